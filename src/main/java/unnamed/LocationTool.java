/*
 * The type string chosen at construction sets which kind of element a press creates;
 * BranchPointTool passes "branchpoint".
 */
package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.InsertCommand;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/** A press on empty space adds a location there. */
class LocationTool extends EditTool {
    private final String type;

    LocationTool(EditorPanel editor) {
        this(editor, "location");
    }

    LocationTool(EditorPanel editor, String type) {
        super(editor);
        this.type = type;
    }

    @Override
    String getName() {
        return "select-location-tool";
    }

    @Override
    void mousePressed(MouseEvent e, Point2D p) {
        // A press on any entry, labels included, does nothing.
        if (kindAt(p) == null) {
            Element l = new Element(type);
            // Coordinates are rounded to whole units, and snapped to the grid first when snapping
            // is on.
            l.setProperty("x", snap(p.getX()));
            l.setProperty("y", snap(p.getY()));
            // The insertion goes through the template's command manager instead of changing the
            // template directly.
            editor.template.getCommandManager().execute(new InsertCommand(editor.template, l));
            editor.resumePendingTool();
        }
    }
}
