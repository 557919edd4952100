package unnamed;

/** The tool an editor uses now. */
final class ToolHolder {
    EditTool current;
    /** Run on each change of tool; the main window's tool bar follows it. */
    Runnable changed = () -> {};

    void setCurrent(EditTool tool) {
        current = tool;
        changed.run();
    }
}
