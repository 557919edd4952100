package unnamed;

/** The kinds of entries an LSC template is laid out in, from the lowest. */
enum EditMode {
    INSTANCE, PRECHART, MESSAGE, MESSAGELABEL
}
