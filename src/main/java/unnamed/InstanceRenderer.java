/*
 * Uses fixed model coordinates: the name's baseline is at y 20 and the line starts at y 30, so
 * only x comes from the element.
 */
package unnamed;

import com.uppaal.model.core2.Element;

import java.awt.Graphics2D;

/** An instance line: its name at the top and a line down past the lowest message. */
final class InstanceRenderer extends ElementRenderer {
    InstanceRenderer() {
        super(2);
    }

    private static int bottom(Element e) {
        // The line reaches at least y 200, otherwise 40 below the lowest child of the template
        // that has an Integer y. A message at y 250 gives 290; children without such a y are
        // skipped.
        int b = 200;
        for (Element c : e.getTemplate().getChildren()) if (c.getPropertyValue("y") instanceof Integer y) b = Math.max(b, y + 40);
        return b;
    }

    @Override
    public void paintElement(PaintState ps, int i, Graphics2D g) {
        Element e = (Element) ps.elements[i];
        String name = String.valueOf(e.getPropertyValue("name"));
        g.setColor(colorFor(ps, i, ColorScheme.getInstance().outline));
        g.drawString(name, xOf(e) - g.getFontMetrics().stringWidth(name) / 2, 20);
        g.drawLine(xOf(e), 30, xOf(e), bottom(e));
    }

    @Override
    public boolean hitElement(PaintState ps, int i, double x, double y) {
        Element e = (Element) ps.elements[i];
        // A hit is within 3 units of the line horizontally, from just above the name down to the
        // bottom.
        return Math.abs(x - xOf(e)) <= 3 && y >= 8 && y <= bottom(e);
    }

    @Override
    public void computeBounds(PaintState ps, Element e, int i) {
        // The bounds are 80 units wide, centred on the line so the name fits, and end one unit
        // below the bottom.
        ps.setBounds(i, xOf(e) - 40, 5, xOf(e) + 40, bottom(e) + 1);
    }
}
