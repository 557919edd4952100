package unnamed;

/** The kinds of entries a TA template is laid out in: an element, or one of its labels. */
enum ElementKind {
    LOCATION, INVARIANT, STATENAME, EXPONENTIALRATE, COMMENTS, TRANSITION, SYNC, SELECT, GUARD, ASSIGNMENT, PROBABILITY, NAIL, START, END, BRANCH_POINT
}
