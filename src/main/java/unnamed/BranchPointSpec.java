package unnamed;

/** A branch point: a dot. */
final class BranchPointSpec extends DotRenderer {
}
