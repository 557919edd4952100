/*
 * Paints a nail as a filled dot centred on its coordinates and matches its hit test to its bounds
 * box.
 */
package unnamed;

import com.uppaal.model.core2.Element;

import java.awt.Graphics2D;

/** A nail of a transition: a small dot the transition bends at. */
final class NailSpec extends ElementRenderer {
    NailSpec() {
        super(7);
    }

    @Override
    public void paintElement(PaintState ps, int i, Graphics2D g) {
        Element n = (Element) ps.elements[i];
        g.setColor(colorFor(ps, i, ColorScheme.getInstance().outline));
        g.fillOval(xOf(n) - 3, yOf(n) - 3, 6, 6);
    }

    @Override
    public boolean hitElement(PaintState ps, int i, double x, double y) {
        Element n = (Element) ps.elements[i];
        // Hits within 4 units on each axis, the same 8 by 8 square computeBounds stores.
        return Math.abs(x - xOf(n)) <= 4 && Math.abs(y - yOf(n)) <= 4;
    }

    @Override
    public void computeBounds(PaintState ps, Element n, int i) {
        ps.setBounds(i, xOf(n) - 4, yOf(n) - 4, xOf(n) + 4, yOf(n) + 4);
    }
}
