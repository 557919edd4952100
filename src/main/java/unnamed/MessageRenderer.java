/*
 * Renders LSC messages as horizontal arrows between the x positions of their source and target
 * instance lines, at the message's own y. endpoints supplies the two x values used for painting,
 * hit testing and bounds. When one end has no instance line, the message's own x takes its place
 * and a small circle is drawn there. Listeners on the message and on its instance's x keep the
 * drawing up to date, and updateLabel refreshes the bounds of the message's label entry.
 */
package unnamed;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.EventListener;
import com.uppaal.model.core2.lsc.InstanceLine;
import com.uppaal.model.core2.lsc.Message;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class MessageRenderer extends ElementRenderer {

    private EditMode mode;

    /**
     * Marks the label index dirty before and after its bounds are recomputed, so both the old and
     * new areas get repainted. It does nothing if the element has no paint state or no label
     * entry.
     */
    protected final void updateLabel(Element element) {
        PaintState ps;
        int i;
        if ((ps = stateOf(element)) != null && (i = ps.indexOf(element, EditMode.MESSAGELABEL)) >= 0) {
            owner.beginUpdate();
            owner.markDirty(i);
            ((LabelRenderer) owner.rendererFor(EditMode.MESSAGELABEL)).computeBounds(ps, element, i);
            owner.markDirty(i);
        }
    }

    private EventListener messageListener = new MessageChangeListener(this);
    private EventListener instanceListener = new MessageInstanceListener(this);

    public MessageRenderer(EditMode mode) {
        super(8);
        this.mode = mode;
    }

    @Override
    public final void addTemplateListeners(AbstractTemplate at) {
        at.acceptSafe(new MessageListenerAdder(this));
    }

    @Override
    public final void removeTemplateListeners(AbstractTemplate at) {
        at.acceptSafe(new MessageListenerRemover(this));
    }

    /**
     * Watches the message element, its x and y, and its instance's x. removeListeners detaches the
     * same set, so the two methods must stay matched.
     */
    @Override
    public final void addListeners(Element element) {
        Element e = (Element) element.getPropertyValue("#message");
        e.addListener(messageListener);
        e.getProperty("y").addListener(messageListener);
        e.getProperty("x").addListener(messageListener);
        e = (Element) element.getPropertyValue("#instance");
        e.getProperty("x").addListener(instanceListener);
    }

    @Override
    public final void removeListeners(Element element) {
        Element e = (Element) element.getPropertyValue("#message");
        e.removeListener(messageListener);
        e.getProperty("y").removeListener(messageListener);
        e.getProperty("x").removeListener(messageListener);
        e = (Element) element.getPropertyValue("#instance");
        e.getProperty("x").removeListener(instanceListener);
    }

    private double arrowHalfWidth = 3.0, arrowLength = 6.0;
    private int radius = 4;
    private GeneralPath arrowPath = new GeneralPath();

    @Override
    public final void paintElement(PaintState ps, int i, Graphics2D g) {
        Message m = (Message) ps.elements[i];
        // Colour priority: selected, then related, emphasized, partial coverage and trace
        // coverage, then the element's own colour property.
        if (ps.isSelected(i)) {
            g.setColor(SELECTED_COL);
        } else if (ps.isRelated(i)) {
            g.setColor(MOUSE_OVER_REL_COL);
        } else if (ps.isEmphasized(i)) {
            g.setColor(EMPH_COL);
        } else if (ps.partialCoverage(i) != 0) {
            g.setColor(PART_COV_COL);
        } else if (ps.traceCoverage(i) != 0) {
            g.setColor(TRACE_COV_COL);
        } else {
            g.setColor(colorFor(ps, i, (Color) m.getPropertyValue("color")));
        }
        int[] ends = endpoints(m);
        int x1 = ends[0];
        int x2 = ends[1];
        int y = yOf(m);
        // The circle marks the end that has no instance line, at the message's own x.
        if (m.getTarget() == null) {
            g.drawOval(x2 - radius, y - radius, 2 * radius, 2 * radius);
        } else if (m.getSource() == null) {
            g.drawOval(x1 - radius, y - radius, 2 * radius, 2 * radius);
        }
        g.fillOval(x1 - 2, y - 2, 4, 4);
        g.drawLine(x1, y, x2, y);
        // The arrow head sits at x2 and points away from x1. For x1 = 100 and x2 = 200, d is 194,
        // and the head runs from (194, y-3) to (200, y) to (194, y+3).
        double d = x2;
        if (x1 > x2) {
            d += arrowLength;
        } else {
            d -= arrowLength;
        }
        arrowPath.reset();
        arrowPath.moveTo((float) d, (float) (y - arrowHalfWidth));
        arrowPath.lineTo(x2, y);
        arrowPath.lineTo((float) d, (float) (y + arrowHalfWidth));
        g.draw(arrowPath);
    }

    @Override
    public final boolean hitElement(PaintState ps, int i, double x, double y) {
        Message m = (Message) ps.elements[i];
        int[] ends = endpoints(m);
        int x1 = ends[0];
        int x2 = ends[1];
        int y1 = yOf(m);
        // A hit is any point within 3 units (squared distance 9) of the shaft or of either
        // arrow-head stroke.
        if (Line2D.ptSegDistSq(x1, y1, x2, y1, x, y) <= 9) {
            return true;
        }
        double arrowX = (x1 > x2) ? x2 + arrowLength : x2 - arrowLength;
        if (Line2D.ptSegDistSq(arrowX, y1 - arrowHalfWidth, x2, y1, x, y) <= 9) {
            return true;
        }
        if (Line2D.ptSegDistSq(arrowX, y1 + arrowHalfWidth, x2, y1, x, y) <= 9) {
            return true;
        }
        return false;
    }

    @Override
    public final void setElementSelected(PaintState ps, int i, boolean selected) {
        Message m = (Message) ps.elements[i];
        setLocalSelected(mode, m.getLocalProperty("message"), selected);
        ps.setSelected(i, selected);
        owner.markDirty(i);
    }

    @Override
    public final void computeBounds(PaintState ps, Element elem, int i) {
        Message m = (Message) elem;
        int[] ends = endpoints(m);
        int x1 = ends[0];
        int x2 = ends[1];
        int y = yOf(m);
        int r = x2;
        int l = x1;
        if (x1 > x2) {
            r = x1;
            l = x2;
        }
        // The horizontal padding of arrowLength + 1 and the vertical padding of arrowHalfWidth + 4
        // cover the arrow head and the radius-4 end circle.
        ps.setBounds(i, l - arrowLength - 1, y - arrowHalfWidth - 4, r + arrowLength + 1, y + arrowHalfWidth + 4);
    }

    /**
     * Returns {start x, arrow x}. With no target, the line runs from the source to the message's
     * x. With no source, it runs from the message's x to the target.
     */
    private int[] endpoints(Message m) {
        int x1, x2;
        InstanceLine ti = m.getTarget();
        InstanceLine si = m.getSource();
        if (ti == null) {
            x1 = xOf(si);
            x2 = xOf(m);
        } else {
            if (si == null) {
                x1 = xOf(m);
            } else {
                x1 = xOf(si);
            }
            x2 = xOf(ti);
        }
        return new int[]{x1, x2};
    }

}
