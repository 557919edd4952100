/*
 * Reuses StartSpec's cutting and colour, but works on the last two points of the path and cuts at
 * the target instead of the source.
 */
package unnamed;

import com.uppaal.model.core2.Element;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.List;

/** The end of a transition: its arrowhead at the edge of its target. */
final class EndSpec extends StartSpec {
    @Override
    Point2D[] tip(Element edge) {
        List<Point2D> p = TransitionSpec.points(edge);
        return cut(p.get(p.size() - 1), p.get(p.size() - 2), (Element) edge.getPropertyValue("target"));
    }

    @Override
    public void paintElement(PaintState ps, int i, Graphics2D g) {
        Element e = (Element) ps.elements[i];
        Point2D[] t = tip(e);
        // This is the unit vector from the point before the tip toward the tip; the minimum of 1
        // prevents a division by zero when the two points coincide.
        double d = Math.max(t[0].distance(t[1]), 1), ux = (t[0].getX() - t[1].getX()) / d, uy = (t[0].getY() - t[1].getY()) / d;
        Path2D head = new Path2D.Double();
        head.moveTo(t[0].getX(), t[0].getY());
        // The base corners sit 8 back along the direction and 4 to either side. For a tip at
        // (100,50) heading along (1,0), the corners are (92,54) and (92,46).
        head.lineTo(t[0].getX() - 8 * ux - 4 * uy, t[0].getY() - 8 * uy + 4 * ux);
        head.lineTo(t[0].getX() - 8 * ux + 4 * uy, t[0].getY() - 8 * uy - 4 * ux);
        head.closePath();
        g.setColor(transitionColor(ps, e));
        g.fill(head);
    }
}
