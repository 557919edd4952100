/*
 * Graph canvas for a template editor, keeping a reference back to the editor so it can turn mouse
 * positions into model coordinates for tooltips.
 */
package unnamed;

import com.uppaal.gui.ViewOptions;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Map;

import javax.swing.AbstractAction;

final class TemplateGraphCanvas extends GraphPanel {

    private TemplateEditorPanel editor;

    TemplateGraphCanvas(TemplateEditorPanel editor, Map<ElementKind, ElementRenderer> elementSpecMap, ViewOptions viewOptions, AbstractAction deleteAction, AbstractAction escapeAction) {
        super(elementSpecMap, viewOptions, deleteAction, escapeAction);
        this.editor = editor;
    }

    @Override
	public final String getToolTipText(MouseEvent e) {
        // The mouse position is converted to model coordinates before hit-testing, so the lookup
        // matches element positions at any zoom or scroll.
        Point2D p = editor.toModelPoint(e.getPoint());
        int index = elementIndexAt(p.getX(), p.getY());
        // Returning null over empty space means Swing shows no tooltip there.
        if (index == -1) {
            return null;
        }
        return ElementTooltips.tooltipFor(getElement(index), null);
    }
}
