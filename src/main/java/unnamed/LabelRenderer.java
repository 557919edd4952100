package unnamed;

import com.uppaal.model.core2.DocumentPrototype;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.lsc.InstanceLine;
import com.uppaal.model.core2.lsc.Message;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Draws the text of a property beside the element it belongs to (found by the anchor name, or the
 * entry's element itself). Labels of one element are stacked in the order of their entries.
 */
class LabelRenderer extends ElementRenderer {
    private final String anchor, property;

    LabelRenderer(int layer, String anchor, String property) {
        super(layer);
        this.anchor = anchor;
        this.property = property;
    }

    /** The text, or null when there is none. */
    final String textOf(Element e) {
        Object v = e.getPropertyValue(property);
        return v == null || v.toString().isEmpty() ? null : v.toString();
    }

    /** A positioned element's point, the middle of a transition, or the middle of a message. */
    static Point2D anchorPoint(Element a) {
        if (a instanceof Message m) {
            InstanceLine s = m.getSource(), t = m.getTarget();
            return new Point2D.Double(((s != null ? s.getX() : xOf(m)) + (t != null ? t.getX() : xOf(m))) / 2.0, yOf(m));
        }
        if (a.type.equals("edge")) {
            List<Point2D> p = TransitionSpec.points(a);
            int n = p.size() / 2;
            return p.size() % 2 == 1 ? p.get(n) : new Point2D.Double((p.get(n - 1).getX() + p.get(n).getX()) / 2, (p.get(n - 1).getY() + p.get(n).getY()) / 2);
        }
        return new Point2D.Double(xOf(a), yOf(a));
    }

    @Override
    public final void computeBounds(PaintState ps, Element e, int i) {
        FontMetrics fm = owner.getFontMetrics(DocumentPrototype.FONT);
        int row = 0;
        for (int j = i - 1; j >= 0 && ps.elements[j] == e; j--) if (owner.rendererFor(ps.kinds[j]) instanceof LabelRenderer) row++;
        String[] lines = textOf(e).split("\n");
        int w = 0;
        for (String l : lines) w = Math.max(w, fm.stringWidth(l));
        Point2D a = anchorPoint(anchor == null ? e : (Element) e.getPropertyValue(anchor));
        double x = a.getX() + 10, y = a.getY() - 10 - fm.getHeight() + row * fm.getHeight();
        ps.setBounds(i, x, y, x + w, y + lines.length * fm.getHeight());
    }

    @Override
    public final void paintElement(PaintState ps, int i, Graphics2D g) {
        Rectangle2D b = ps.getBounds(i);
        FontMetrics fm = g.getFontMetrics();
        g.setColor(colorFor(ps, i, ColorScheme.getInstance().outline));
        String[] lines = textOf((Element) ps.elements[i]).split("\n");
        for (int k = 0; k < lines.length; k++) g.drawString(lines[k], (float) b.getX(), (float) b.getY() + fm.getAscent() + k * fm.getHeight());
    }

    @Override
    public final boolean hitElement(PaintState ps, int i, double x, double y) {
        return ps.getBounds(i).contains(x, y);
    }
}
