/*
 * Inserts a new nail into a transition where the user presses, choosing the segment under the
 * press.
 */
package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.InsertCommand;

import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.List;

/** A press on a transition adds a nail there, in the segment pressed. */
final class NailTool extends EditTool {
    NailTool(EditorPanel editor) {
        super(editor);
    }

    @Override
    String getName() {
        return "select-nail-tool";
    }

    @Override
    void mousePressed(MouseEvent e, Point2D p) {
        // Presses anywhere other than a transition are ignored.
        if (kindAt(p) != ElementKind.TRANSITION) return;
        LscCanvas c = editor.getCanvas();
        Element edge = c.getElement(c.elementIndexAt(p.getX(), p.getY()));
        List<Point2D> pts = TransitionSpec.points(edge);
        int seg = 0;
        // Keeps the last segment within 3 units (squared distance 9); with points A, B, C, a press
        // near B to C gives seg 1, and a press near none leaves seg 0.
        for (int k = 1; k < pts.size(); k++) {
            if (Line2D.ptSegDistSq(pts.get(k - 1).getX(), pts.get(k - 1).getY(), pts.get(k).getX(), pts.get(k).getY(), p.getX(), p.getY()) <= 9) seg = k - 1;
        }
        Element nail = new Element("nail");
        // The nail gets snapped coordinates, not the raw press point.
        nail.setProperty("x", snap(p.getX()));
        nail.setProperty("y", snap(p.getY()));
        editor.template.getCommandManager().execute(new InsertCommand(edge, nail, seg));
        // Returns to the tool that was pending before this one.
        editor.resumePendingTool();
    }
}
