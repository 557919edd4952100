/*
 * Draws an element as a fixed 10-unit dot centred on its coordinates, with matching bounds and a
 * hit test, and reports it as not selectable. A selection change is still stored in the paint
 * state, and the owner is told to mark that position dirty.
 */
package unnamed;

import com.uppaal.model.core2.Element;

import java.awt.Color;
import java.awt.Graphics2D;

public abstract class DotRenderer extends ElementRenderer {
	public DotRenderer() {
		super(4);
	}

	/**
	 * {@inheritDoc}
	 *
	 * Bounding box of this element's representation
	 */
	@Override
	public final void computeBounds(PaintState ps, Element elem, int i) {
		int w = 10;
		int h = 10;
		// Here w / 2 is integer division and gives 5; for example, an element at (20,20) gives x =
		// 15 and a box from 14 to 26.
		double x = xOf(elem) - w / 2;
		double y = yOf(elem) - h / 2;
		ps.setBounds(i, x - 1.0, y - 1.0, x + w + 1.0, y + h + 1.0);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void paintElement(PaintState ds, int pos, Graphics2D g) {
		Element de = (Element) ds.elements[pos];
		int x = xOf(de);
		int y = yOf(de);
		Color clr = colorFor(ds, pos, ColorScheme.getInstance().fill);

		g.setColor(clr);

		g.fillOval(x - 5, y - 5, 10, 10);
		g.setColor(ColorScheme.getInstance().outline);
		// A full 360-degree arc draws the dot's outline over the fill in the scheme's outline
		// colour.
		g.drawArc(x - 5, y - 5, 10, 10, 0, 360);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hitElement(PaintState ds, int pos, double px, double py) {
		Element de = (Element) ds.elements[pos];
		px -= xOf(de);
		py -= yOf(de);
		// 25.0 is the square of the drawn radius 5, so the hit area matches the dot, rim included.
		return px * px + py * py <= 25.0;
	}

	/**
	 * A DotRenderer is not selectable.
	 */
	@Override
	protected final boolean isSelectable() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 * Updates the selection state and notifies listeners that the element changed.
	 */
	@Override
	public final void setElementSelected(PaintState state, int pos, boolean value) {
		// The selection state is stored even though isSelectable returns false.
		state.setSelected(pos, value);
		owner.markDirty(pos);
	}
}
