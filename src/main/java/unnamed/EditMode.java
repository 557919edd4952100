package unnamed;

/** The kinds of entries an LSC template is laid out in. */
enum EditMode {
    INSTANCE, MESSAGE, MESSAGELABEL, PRECHART
}
