/*
 * Implements selection and moving on the editor canvas. A press changes the selection model, and
 * keepOrigins then records the positions of the selected elements and their children. Drags and
 * arrow actions turn an offset from those recorded positions into SetPropertyCommand edits, which
 * one execute call hands to the template's command manager. Each move starts from the recorded
 * origins rather than from the current positions, so successive drag events replace each other
 * instead of adding up.
 */
package unnamed;

import com.uppaal.model.core2.Command;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.SetPropertyCommand;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A press selects what it hits (Shift adds to the selection), a drag moves the selection, Delete
 * removes it and Shift+arrows move it: by a quarter grid, or with Ctrl by one unit.
 */
final class SelectTool extends EditTool {
    private Point2D start;
    private final Map<Element, Point> origins = new LinkedHashMap<>();

    SelectTool(EditorPanel editor) {
        super(editor);
    }

    @Override
    String getName() {
        return "select-select-tool";
    }

    @Override
    void mousePressed(MouseEvent e, Point2D p) {
        LscCanvas c = editor.getCanvas();
        int i = c.elementIndexAt(p.getX(), p.getY());
        // A press on an element that is already selected keeps the selection, so the whole group
        // can be dragged. Otherwise the selection is cleared unless Shift is held.
        if (i < 0 || !editor.selectionModel.isSelected(i)) {
            if (!e.isShiftDown()) editor.selectionModel.clear();
            // Only elements whose renderer answers isSelectable join the selection.
            if (i >= 0 && c.rendererFor(c.elementKindAt(i)).isSelectable()) editor.selectionModel.select(i);
        }
        start = new Point2D.Double(p.getX(), p.getY());
        keepOrigins();
    }

    /** The positions of the selected elements that have one, and of the nails of selected transitions. */
    private void keepOrigins() {
        origins.clear();
        LscCanvas c = editor.getCanvas();
        for (int i = 0; i < c.elements.size; i++) {
            if (!editor.selectionModel.isSelected(i)) continue;
            Element e = c.getElement(i);
            List<Element> l = new ArrayList<>(e.getChildren());
            l.add(e);
            // Children such as transition nails move with their parent. Only members with an x
            // property get an origin, so entries without a position are not moved.
            for (Element m : l) if (m.getPropertyValue("x") != null) origins.put(m, new Point(ElementRenderer.xOf(m), ElementRenderer.yOf(m)));
        }
    }

    private void move(double dx, double dy, boolean snapped) {
        List<Command> cs = new ArrayList<>();
        origins.forEach((m, o) -> {
            // Drags pass each coordinate through snap; keyboard moves round to the nearest
            // integer. For example, origin 100 plus a quarter of a grid of 10 gives 102.5, which
            // is stored as 103.
            cs.add(new SetPropertyCommand(m, "x", snapped ? snap(o.x + dx) : (int) Math.round(o.x + dx)));
            cs.add(new SetPropertyCommand(m, "y", snapped ? snap(o.y + dy) : (int) Math.round(o.y + dy)));
        });
        // All x and y changes for the move go to the command manager in a single execute call.
        editor.template.getCommandManager().execute(cs.toArray(new Command[0]));
    }

    @Override
    void mouseDragged(MouseEvent e, Point2D p) {
        if (start != null && !origins.isEmpty()) move(p.getX() - start.getX(), p.getY() - start.getY(), true);
    }

    @Override
    void mouseReleased(MouseEvent e, Point2D p) {
        start = null;
    }

    @Override
    void handleAction(ActionEvent e) {
        // With Ctrl held the step is one unit; otherwise it is a quarter of the canvas grid size.
        double d = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0 ? 1 : editor.getCanvas().gridSize / 4.0;
        // Origins are recorded again before each action, so the step is added to the current
        // positions.
        keepOrigins();
        switch (e.getActionCommand()) {
            case "Delete" -> editor.deleteSelection();
            case "Up" -> move(0, -d, false);
            case "Down" -> move(0, d, false);
            case "Left" -> move(-d, 0, false);
            case "Right" -> move(d, 0, false);
        }
    }

    @Override
    void cancel() {
        editor.selectionModel.clear();
    }
}
