/*
 * Draws an element as a filled, outlined circle of a fixed radius centred on the element's
 * coordinates, and gives the matching bounding box and hit test. One Arc2D and one Ellipse2D are
 * shared by every drawing call, so each call resets the shape's frame before it draws.
 */
package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.EventListener;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;

public abstract class CircleRenderer extends ElementRenderer {
	private int radius;
	private int diameter;
	private Arc2D arc;
	private Ellipse2D ellipse;
	protected EventListener listener;

	public CircleRenderer(int factory, int radius) {
		super(factory);
		this.arc = new Arc2D.Double(Arc2D.OPEN);
		this.ellipse = new Ellipse2D.Double();

		this.listener = new ElementListener(this);
		this.radius = radius;
		this.diameter = radius * 2;
	}

	/**
	 * The handle circle always has radius 8, whatever the radius field holds.
	 */
	protected final void drawHandle(Graphics2D g, double x, double y, Color col) {
		ellipse.setFrame(x - 8, y - 8, 2 * 8, 2 * 8);
		g.setColor(col);
		g.draw(ellipse);
	}

	protected final void drawArc(Graphics2D g, double x, double y, Color col, int sta, int len) {
		// Start angle and extent are in degrees, as Arc2D takes them, and the arc radius is fixed
		// at 5.
		arc.setArcByCenter(x, y, 5, sta, len, Arc2D.OPEN);
		g.setColor(col);
		g.draw(arc);
	}

	/**
	 * {@inheritDoc}
	 *
	 * Bounding box of this element's representation
	 */
	@Override
	public final void computeBounds(PaintState ps, Element elem, int i) {
		double x = xOf(elem) - radius;
		double y = yOf(elem) - radius;
		// The box is padded by about one unit on each side; for example, radius 10 at (50,50)
		// gives x = 40 and bounds from 39 to 62 on each axis.
		ps.setBounds(i, x - 1, y - 1, x + diameter + 2, y + diameter + 2);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void paintElement(PaintState ds, int pos, Graphics2D g) {
		Element de = (Element) ds.elements[pos];
		int x = xOf(de);
		int y = yOf(de);
		Color color = (Color) de.getPropertyValue("color");
		Color c = ColorScheme.getInstance().outline;
		// Partial coverage wins over trace coverage, and with neither the scheme's outline colour
		// is kept.
		if (ds.partialCoverage(pos) > 0)
			c = PART_COV_COL;
		else if (ds.traceCoverage(pos) > 0)
			c = TRACE_COV_COL;

		int r = radius;
		Color fillColor = colorFor(ds, pos, color);
		ellipse.setFrame(x - r, y - r, r + r, r + r);

		// Fill goes first so the outline drawn afterwards stays visible on the circle's edge.
		g.setColor(fillColor);
		g.fill(ellipse);

		g.setColor(c);
		g.draw(ellipse);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hitElement(PaintState ds, int pos, double px, double py) {
		Element de = (Element) ds.elements[pos];
		px -= xOf(de);
		py -= yOf(de);
		// Compares squared distances, so no square root is needed, and a point exactly on the rim
		// counts as a hit.
		return px * px + py * py <= radius * radius;
	}
}
