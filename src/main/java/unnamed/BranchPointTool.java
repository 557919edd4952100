package unnamed;

/** A press on empty space adds a branch point there. */
final class BranchPointTool extends LocationTool {
    BranchPointTool(EditorPanel editor) {
        super(editor, "branchpoint");
    }

    @Override
    String getName() {
        return "select-branching-point-tool";
    }
}
