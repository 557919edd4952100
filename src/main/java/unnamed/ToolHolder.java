package unnamed;

/** The tool an editor uses now. */
final class ToolHolder {
    EditTool current;

    void setCurrent(EditTool tool) {
        current = tool;
    }
}
