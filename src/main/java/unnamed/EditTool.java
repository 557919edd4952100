package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/** A way of editing with the mouse and keys; the editor hands each event to its current tool. */
abstract class EditTool {
    protected final EditorPanel editor;

    EditTool(EditorPanel editor) {
        this.editor = editor;
    }

    /** The name EditorPanel.setTool takes. */
    abstract String getName();

    /** Whether holding Alt may swap this tool for the one that fits what is under the mouse. */
    boolean isAltAware() {
        return true;
    }

    void activate() {
    }

    void deactivate() {
    }

    /** Escape: back to the select tool. */
    void cancel() {
        editor.setTool("select-select-tool", true);
    }

    void exited() {
    }

    void handleAction(ActionEvent e) {
    }

    void mouseMoved(Point2D p) {
    }

    void mousePressed(MouseEvent e, Point2D p) {
    }

    void mouseDragged(MouseEvent e, Point2D p) {
    }

    void mouseReleased(MouseEvent e, Point2D p) {
    }

    void mouseClicked(MouseEvent e, Point2D p) {
    }

    /** The kind of the topmost entry at p, or null. */
    final Object kindAt(Point2D p) {
        int i = editor.getCanvas().elementIndexAt(p.getX(), p.getY());
        return i < 0 ? null : editor.getCanvas().elementKindAt(i);
    }

    final int snap(double d) {
        return (int) Math.round(editor.isSnapToGrid() ? editor.snapToGrid(d) : d);
    }
}
