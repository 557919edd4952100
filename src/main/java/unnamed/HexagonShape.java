package unnamed;

import java.awt.geom.Path2D;

/** A rectangle with a tip of h/2 on each side. */
final class HexagonShape extends Path2D.Double {
    HexagonShape(double x, double y, double w, double h) {
        moveTo(x, y);
        lineTo(x + w, y);
        lineTo(x + w + h / 2, y + h / 2);
        lineTo(x + w, y + h);
        lineTo(x, y + h);
        lineTo(x - h / 2, y + h / 2);
        closePath();
    }
}
