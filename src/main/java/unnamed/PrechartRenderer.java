/*
 * Renders an LSC prechart as a dashed hexagon across the x range of its instance lines, padded 20
 * units on each side. The hexagon runs from the header down to the prechart's y, and each instance
 * gets a small circle on the header. Painting, hit testing and bounds all use the same xRange and
 * prechartHeight values, so the shape and its clickable and repaint areas match. Listeners on the
 * prechart's y and colour and on its instance's x let changes trigger updates.
 */
package unnamed;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.EventListener;
import com.uppaal.model.core2.lsc.InstanceLine;
import com.uppaal.model.core2.lsc.LscConstants;
import com.uppaal.model.core2.lsc.LscElement;
import com.uppaal.model.core2.lsc.Prechart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

public final class PrechartRenderer extends ElementRenderer implements LscConstants {

    private int instanceTop = 30, headerY = 30, padding = 20, circleRadius = 6;
    private EventListener prechartListener = new PrechartChangeListener(this);
    private EventListener instanceListener = new PrechartInstanceListener(this);

    public PrechartRenderer() {
        super(14);
    }

    @Override
    public final void paintElement(PaintState ps, int i, Graphics2D g) {
        Prechart p = (Prechart) ps.elements[i];
        ArrayList l = p.getInstances();
        int[] range = xRange(l);
        // The width covers the instance range plus padding on both sides; xmin is then moved left
        // by the padding to the hexagon's edge.
        int xmin = range[0], width = range[1] - xmin + 2 * padding;
        xmin -= padding;
        Color color = Color.white, col;
        if (ps.isSelected(i)) {
            color = LscElement.lighter(col = SELECTED_COL, 0.9f);
        } else if (ps.isEmphasized(i)) {
            color = LscElement.lighter(col = EMPH_COL, 0.9f);
        } else if (ps.partialCoverage(i) != 0) {
            col = PART_COV_COL;
        } else if (ps.traceCoverage(i) != 0) {
            col = TRACE_COV_COL;
        } else {
            col = colorFor(ps, i, (Color) p.getPropertyValue("color"));
        } 
        float[] dash = new float[] {5};
        BasicStroke s = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
        // Only selected or emphasized precharts get a light fill; all other states draw just the
        // outline.
        if (color.equals(Color.white) == false) {
            g.setColor(color);
            g.fill(new HexagonShape(xmin, headerY + 1, width, prechartHeight(p) - 1));
        }
        g.setStroke(s);
        g.setColor(col);
        g.draw(new HexagonShape(xmin, headerY, width, prechartHeight(p)));
        g.setStroke(new BasicStroke(0.8f));
        for (Iterator it = l.iterator(); it.hasNext();) {
            InstanceLine line = (InstanceLine) it.next();
            g.drawOval(xOf(line) - circleRadius, headerY - circleRadius, 2 * circleRadius, 2 * circleRadius);
        }
        // Resets to the default stroke so later drawing on the same Graphics does not inherit the
        // dashed or thin stroke.
        g.setStroke(new BasicStroke());
    }

    /**
     * Precondition: the list is non-empty, because the first instance seeds both min and max.
     */
    private int[] xRange(ArrayList l) {
        int xmin, xmax, x;
        xmin = xmax = xOf((InstanceLine) l.get(0));
        for (Iterator it = l.iterator(); it.hasNext();) {
            InstanceLine line = (InstanceLine) it.next();
            if ((x = xOf(line)) > xmax) {
                xmax = x;
            }
            if (x < xmin) {
                xmin = x;
            }
        }
        return new int[] {xmin, xmax};
    }

    private int prechartHeight(Prechart p) {
        // Height is at least instanceTop; for example y = 100 gives 70, and y = 50 gives max(30,
        // 20) = 30.
        return Math.max(instanceTop, ((Integer) p.getPropertyValue("y")).intValue() - headerY);
    }

    /**
     * Tests the central rectangle, then the left and right triangular tips, each reaching height/2
     * beyond the rectangle. For instances at 100 and 200 with height 70, the rectangle spans x 80
     * to 220 and y 30 to 100, and the left tip narrows to its point at x 45. The tests use integer
     * division throughout.
     */
    @Override
    public final boolean hitElement(PaintState ps, int i, double x, double y) {
        Prechart p = (Prechart) ps.elements[i];
        ArrayList l = p.getInstances();
        int[] range = xRange(l);
        int x0 = (range[1] + range[0]) / 2;
        int width = range[1] - range[0] + 2 * padding;
        int height = prechartHeight(p);
        int y0 = headerY + height / 2;
        double dx = Math.abs(x - x0);
        double dy = Math.abs(y - y0);
        if (dx <= width / 2 && dy <= height / 2) {
            return true;
        }
        double d = x - (x0 - width / 2 - height / 2);
        dy = y - y0;
        // In the left tip, d is the distance from the tip point, and the allowed vertical offset
        // grows with d.
        if (d <= height / 2 && d >= 0 && dy <= 0 && -dy <= d) {
            return true;
        }
        if (d <= height / 2 && d >= 0 && dy >= 0 && dy <= d) {
            return true;
        }
        d = x - (x0 + width / 2 + height / 2);
        // In the right tip, d is negative, so -d is the distance from the right point and bounds
        // |dy|.
        if (d >= -height / 2 && d <= 0 && dy <= 0 && -dy <= -d) {
            return true;
        }
        if (d >= -height / 2 && d <= 0 && dy >= 0 && dy <= -d) {
            return true;
        }
        return false;
    }

    @Override
    public final void addListeners(Element elem) {
        Element e = (Element) elem.getPropertyValue("#prechart");
        e.addListener(prechartListener);
        e.getProperty("y").addListener(prechartListener);
        e.getProperty("color").addListener(prechartListener);
        e = (Element) elem.getPropertyValue("#instance");
        e.getProperty("x").addListener(instanceListener);
    }

    @Override
    public final void removeListeners(Element elem) {
        Element e = (LscElement) elem.getPropertyValue("#prechart");
        e.removeListener(prechartListener);
        e.getProperty("y").removeListener(prechartListener);
        e.getProperty("color").removeListener(prechartListener);
        e = (Element) elem.getPropertyValue("#instance");
        e.getProperty("x").removeListener(instanceListener);
    }

    @Override
    public final void computeBounds(PaintState ps, Element elem, int i) {
        Prechart p = (Prechart) elem;
        int[] range = xRange(p.getInstances());
        int height = prechartHeight(p);
        // Adds height to the width for the two tips of height/2 each. For a range of 100 to 200
        // and height 70, the bounds are x 44 to 256 and y 23 to 107, including the header circles.
        int width = range[1] - range[0] + 2 * padding + height;
        int xmin = range[0] - padding - height / 2;
        ps.setBounds(i, xmin - 1, headerY - circleRadius - 1, xmin + width + 1, headerY + height + circleRadius + 1);
    }

    @Override
    public final void setElementSelected(PaintState ps, int i, boolean selected) {
        ps.setSelected(i, selected);
        owner.markDirty(i);
    }

    @Override
    public final void addTemplateListeners(AbstractTemplate at) {
        at.acceptSafe(new PrechartListenerAdder(this));
    }

    @Override
    public final void removeTemplateListeners(AbstractTemplate at) {
        at.acceptSafe(new PrechartListenerRemover(this));
    }

}
