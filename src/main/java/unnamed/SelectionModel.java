package unnamed;

/** The selected entries of an editor's canvas, by index; their renderers show the selection. */
final class SelectionModel {
    private final EditorPanel editor;

    SelectionModel(EditorPanel editor) {
        this.editor = editor;
    }

    boolean isSelected(int i) {
        return editor.getCanvas().elements.isSelected(i);
    }

    void setSelected(int i, boolean b) {
        LscCanvas c = editor.getCanvas();
        c.rendererFor(c.elementKindAt(i)).setElementSelected(c.elements, i, b);
    }

    void select(int i) {
        setSelected(i, true);
    }

    void clear() {
        for (int i = 0; i < editor.getCanvas().elements.size; i++) setSelected(i, false);
    }
}
