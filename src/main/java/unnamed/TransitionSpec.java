/*
 * Draws a transition as a polyline from its source, through each child nail, to its target. points
 * reads these positions from the model for each paint, hit test and bounds computation, so moved
 * ends and nails show without cached geometry. A hit is any point near one of the consecutive
 * segments. The bounds are the box around all the points, widened by a margin.
 */
package unnamed;

import com.uppaal.model.core2.Element;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/** A transition: the line from its source through its nails to its target, with the label kinds it owns. */
final class TransitionSpec extends ElementRenderer {
    final ElementKind[] labels;

    TransitionSpec(int layer, ElementKind... labels) {
        super(layer);
        this.labels = labels;
    }

    /**
     * The list holds at least two points, source first and target last, so every transition has at
     * least one segment.
     */
    static List<Point2D> points(Element edge) {
        List<Point2D> l = new ArrayList<>();
        l.add(point((Element) edge.getPropertyValue("source")));
        for (Element n : edge.getChildren()) l.add(point(n));
        l.add(point((Element) edge.getPropertyValue("target")));
        return l;
    }

    private static Point2D point(Element e) {
        return new Point2D.Double(xOf(e), yOf(e));
    }

    @Override
    public void paintElement(PaintState ps, int i, Graphics2D g) {
        Path2D path = new Path2D.Double();
        for (Point2D p : points((Element) ps.elements[i])) {
            // The first point starts the path; getCurrentPoint is null until moveTo has been
            // called.
            if (path.getCurrentPoint() == null) path.moveTo(p.getX(), p.getY());
            else path.lineTo(p.getX(), p.getY());
        }
        g.setColor(colorFor(ps, i, (Color) ((Element) ps.elements[i]).getPropertyValue("color")));
        g.draw(path);
    }

    /** Within 3 units of a segment. */
    @Override
    public boolean hitElement(PaintState ps, int i, double x, double y) {
        List<Point2D> p = points((Element) ps.elements[i]);
        for (int k = 1; k < p.size(); k++) {
            // Squared distances are compared with 9, which is 3 squared, so no square root is
            // needed.
            if (Line2D.ptSegDistSq(p.get(k - 1).getX(), p.get(k - 1).getY(), p.get(k).getX(), p.get(k).getY(), x, y) <= 9) return true;
        }
        return false;
    }

    @Override
    public void computeBounds(PaintState ps, Element e, int i) {
        Rectangle2D r = null;
        for (Point2D p : points(e)) {
            if (r == null) r = new Rectangle2D.Double(p.getX(), p.getY(), 0, 0);
            else r.add(p);
        }
        // r is set, since points yields at least two entries. The margin is 4: points spanning
        // (100,100) to (260,240) give bounds (96,96) to (264,244).
        ps.setBounds(i, r.getMinX() - 4, r.getMinY() - 4, r.getMaxX() + 4, r.getMaxY() + 4);
    }
}
