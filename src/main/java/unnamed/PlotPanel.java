/*
 * Plots a data set: it scans all points for the value range, lays out margins from the font, then
 * draws the title, a framed box with five ticks per axis, the axis labels, and each series clipped
 * to the box. Series drawing picks shape and stroke codes from the type string and draws bars or a
 * filled area down to the zero line before the line and markers. setDataSet must be called before
 * the panel first paints.
 */
package unnamed;

import com.uppaal.model.core2.Data2D;
import com.uppaal.model.core2.DataSet2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

/**
 * Draws a data set: title, framed axes with five ticks each and labels, and every series in its
 * colour with the shape, stroke and area (b bars, a polygon down to zero) codes of its type.
 */
final class PlotPanel extends JPanel
{
	private final PlotStyle plotStyle = new PlotStyle();
	private DataSet2D dataSet;
	String title = "", xLabel = "", yLabel = "";
	private double x0, x1, y0, y1;
	private int left, right, top, bottom;

	PlotPanel()
	{
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(400, 300));
	}

	PlotStyle getPlotStyle()
	{
		return plotStyle;
	}

	void setDataSet(DataSet2D data)
	{
		dataSet = data;
	}

	/** Takes up changes of the data set's series, their points and styles. */
	void refresh()
	{
		repaint();
	}

	void setPlotTitle(String s)
	{
		title = s;
		repaint();
	}

	void setXLabel(String s)
	{
		xLabel = s;
		repaint();
	}

	void setYLabel(String s)
	{
		yLabel = s;
		repaint();
	}

	private double px(double x)
	{
		// Maps a data x linearly onto left to right.
		return left + (x - x0) / (x1 - x0) * (right - left);
	}

	private double py(double y)
	{
		// Screen y grows downwards, so y0 maps to bottom and y1 to top.
		return bottom - (y - y0) / (y1 - y0) * (bottom - top);
	}

	protected void paintComponent(Graphics g0)
	{
		super.paintComponent(g0);
		Graphics2D g = (Graphics2D) g0.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		FontMetrics fm = g.getFontMetrics();
		int fh = fm.getHeight();
		x0 = y0 = Double.MAX_VALUE;
		x1 = y1 = -Double.MAX_VALUE;
		for (Data2D d : dataSet)
			for (Point2D.Double p : d)
			{
				x0 = Math.min(x0, p.x); x1 = Math.max(x1, p.x);
				y0 = Math.min(y0, p.y); y1 = Math.max(y1, p.y);
			}
		// With no points the range becomes 0 to 1 on both axes.
		if (x0 > x1) { x0 = y0 = 0; x1 = y1 = 1; }
		// A single x or y value widens by 1 each side, so px and py never divide by zero.
		if (x0 == x1) { x0 -= 1; x1 += 1; }
		if (y0 == y1) { y0 -= 1; y1 += 1; }
		// Leaves room for two font heights and a label as wide as the sample number text.
		left = 2 * fh + fm.stringWidth("-0.000e+00");
		right = getWidth() - fm.stringWidth("-0.000e+00") / 2;
		top = 2 * fh;
		bottom = getHeight() - 3 * fh;
		g.setColor(Color.BLACK);
		g.drawString(title, (getWidth() - fm.stringWidth(title)) / 2, fh);
		g.drawRect(left, top, right - left, bottom - top);
		for (int i = 0; i <= 4; i++)
		{
			String xs = String.format("%.4g", x0 + (x1 - x0) * i / 4), ys = String.format("%.4g", y0 + (y1 - y0) * i / 4);
			// Five ticks at quarters of the range, from i equals 0 at the low end to 4 at the high
			// end.
			int x = (int) px(x0 + (x1 - x0) * i / 4), y = (int) py(y0 + (y1 - y0) * i / 4);
			g.drawLine(x, bottom, x, bottom + 4);
			g.drawString(xs, x - fm.stringWidth(xs) / 2, bottom + 4 + fm.getAscent());
			g.drawLine(left - 4, y, left, y);
			g.drawString(ys, left - 6 - fm.stringWidth(ys), y + fm.getAscent() / 2);
		}
		g.drawString(xLabel, (left + right - fm.stringWidth(xLabel)) / 2, getHeight() - fm.getDescent() - 2);
		Graphics2D gy = (Graphics2D) g.create();
		gy.rotate(-Math.PI / 2);
		// After the quarter turn the drawing x runs along negative screen y, so this centres the
		// label between top and bottom.
		gy.drawString(yLabel, -(top + bottom + fm.stringWidth(yLabel)) / 2, fm.getAscent());
		gy.dispose();
		// One extra pixel keeps the frame's right and bottom edges inside the clip.
		g.clipRect(left, top, right - left + 1, bottom - top + 1);
		// Base is the pixel y of zero clamped into the range; for y from 2 to 10 it is py(2), the
		// bottom edge.
		double base = py(Math.max(y0, Math.min(y1, 0)));
		for (Data2D d : dataSet)
			drawSeries(g, d, base);
		g.dispose();
	}

	private void drawSeries(Graphics2D g, Data2D d, double base)
	{
		String type = d.getType();
		g.setStroke(new BasicStroke());
		char shape = 0, stroke = 0;
		// Takes the first code of each list found in the type string, in list order; none found
		// leaves 0.
		for (char c : PlotStyles.shapeCodes)
			if (shape == 0 && type.indexOf(c) >= 0)
				shape = c;
		for (char c : PlotStyles.strokeCodes)
			if (stroke == 0 && type.indexOf(c) >= 0)
				stroke = c;
		Path2D.Double line = new Path2D.Double(), area = new Path2D.Double();
		int n = 0;
		double x = 0;
		for (Point2D.Double p : d)
		{
			x = px(p.x);
			if (n++ == 0)
			{
				line.moveTo(x, py(p.y));
				area.moveTo(x, base);
			} else
				line.lineTo(x, py(p.y));
			// The area path starts at the base under the first point and is closed back down to
			// the base after the last.
			area.lineTo(x, py(p.y));
		}
		if (n == 0)
			return;
		area.lineTo(x, base);
		Color color = d.getColor(), fill = new Color(color.getRed(), color.getGreen(), color.getBlue(), 96);
		if (type.indexOf('b') >= 0)
		{
			// Half the average point spacing, at least 2 pixels; a plot 400 pixels wide with 10
			// points gives bars 20 wide.
			double w = Math.max(2, (right - left) / (2.0 * n));
			for (Point2D.Double p : d)
			{
				Rectangle2D.Double bar = new Rectangle2D.Double(px(p.x) - w / 2, Math.min(py(p.y), base), w, Math.abs(base - py(p.y)));
				g.setColor(fill);
				g.fill(bar);
				g.setColor(color);
				g.draw(bar);
			}
		} else if (type.indexOf('a') >= 0)
		{
			g.setColor(fill);
			g.fill(area);
		}
		g.setColor(color);
		Stroke s = PlotStyle.stroke(stroke);
		// An unknown or absent stroke code draws no line, only markers and area.
		if (s != null)
		{
			g.setStroke(s);
			g.draw(line);
		}
		for (Point2D.Double p : d)
			PlotStyle.drawShape(g, shape, px(p.x), py(p.y), 7);
	}
}
