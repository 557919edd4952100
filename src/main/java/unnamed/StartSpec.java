package unnamed;

import com.uppaal.model.core2.Element;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.List;

/** The start of a transition: a small dot where it leaves its source, in the transition's colour. */
class StartSpec extends ElementRenderer {
    StartSpec() {
        super(8);
    }

    /** {tip, the point before it}: the end of the transition cut back to the edge of its location or branch point. */
    Point2D[] tip(Element edge) {
        List<Point2D> p = TransitionSpec.points(edge);
        return cut(p.get(0), p.get(1), (Element) edge.getPropertyValue("source"));
    }

    static Point2D[] cut(Point2D end, Point2D toward, Element at) {
        double r = at.type.equals("location") ? 10 : 5, d = Math.max(end.distance(toward), 1);
        return new Point2D[] {new Point2D.Double(end.getX() + (toward.getX() - end.getX()) * r / d, end.getY() + (toward.getY() - end.getY()) * r / d), toward};
    }

    final Color transitionColor(PaintState ps, Element edge) {
        return colorFor(ps, ps.indexOf(edge, ElementKind.TRANSITION), (Color) edge.getPropertyValue("color"));
    }

    @Override
    public void paintElement(PaintState ps, int i, Graphics2D g) {
        Element e = (Element) ps.elements[i];
        Point2D t = tip(e)[0];
        g.setColor(transitionColor(ps, e));
        g.fillOval((int) t.getX() - 2, (int) t.getY() - 2, 4, 4);
    }

    @Override
    public final boolean hitElement(PaintState ps, int i, double x, double y) {
        return false;
    }

    @Override
    public final void computeBounds(PaintState ps, Element e, int i) {
        Point2D t = tip(e)[0];
        ps.setBounds(i, t.getX() - 9, t.getY() - 9, t.getX() + 9, t.getY() + 9);
    }
}
