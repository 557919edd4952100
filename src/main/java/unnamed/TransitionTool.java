/*
 * Adds a transition by dragging. A press remembers the location or branch point under the pointer
 * as the source. A release over a different location or branch point inserts an edge element, with
 * source and target properties, through the template's command manager, and then resumes the
 * pending tool.
 */
package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.InsertCommand;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/** A drag from a location or branch point to another adds a transition between them. */
final class TransitionTool extends EditTool {
    private Element source;

    TransitionTool(EditorPanel editor) {
        super(editor);
    }

    @Override
    String getName() {
        return "select-transition-tool";
    }

    /** Not while a transition is being drawn. */
    @Override
    boolean isAltAware() {
        return source == null;
    }

    /**
     * Returns null unless the pointer is over a location or a branch point, so a press or release
     * anywhere else adds nothing.
     */
    private Element endAt(Point2D p) {
        Object k = kindAt(p);
        LscCanvas c = editor.getCanvas();
        return k == ElementKind.LOCATION || k == ElementKind.BRANCH_POINT ? c.getElement(c.elementIndexAt(p.getX(), p.getY())) : null;
    }

    @Override
    void mousePressed(MouseEvent e, Point2D p) {
        source = endAt(p);
    }

    @Override
    void mouseReleased(MouseEvent e, Point2D p) {
        Element s = source, target = endAt(p);
        // The source is cleared before the checks, so a release that adds nothing leaves no stale
        // source for the next drag.
        source = null;
        // Releasing on the source itself adds no edge and keeps this tool active.
        if (s != null && target != null && target != s) {
            Element edge = new Element("edge");
            edge.setProperty("source", s);
            edge.setProperty("target", target);
            editor.template.getCommandManager().execute(new InsertCommand(editor.template, edge));
            editor.resumePendingTool();
        }
    }

    @Override
    void cancel() {
        source = null;
        super.cancel();
    }
}
