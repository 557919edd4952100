package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Draws the shape and stroke codes of PlotStyles, in the plot and as icons. */
final class PlotStyle
{
	private final ListCellRenderer<Object> shapeRenderer = new CodeRenderer(true), strokeRenderer = new CodeRenderer(false);

	ListCellRenderer<Object> getShapeRenderer()
	{
		return shapeRenderer;
	}

	ListCellRenderer<Object> getStrokeRenderer()
	{
		return strokeRenderer;
	}

	/** A filled icon is a framed swatch of the colour; otherwise the stroke across and the shape in the middle. */
	Icon createIcon(Color color, char shape, char stroke, int w, int h, boolean filled)
	{
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(color);
		if (filled)
		{
			g.fillRect(0, 0, w - 1, h - 1);
			g.setColor(Color.BLACK);
			g.drawRect(0, 0, w - 1, h - 1);
		}
		if (stroke != 0)
		{
			g.setStroke(stroke(stroke));
			g.drawLine(0, h / 2, w, h / 2);
		}
		drawShape(g, shape, w / 2.0, h / 2.0, h * 0.6);
		g.dispose();
		return new ImageIcon(image);
	}

	/** The stroke of a code, or null for none. */
	static Stroke stroke(char code)
	{
		switch (code)
		{
		case 'l': return new BasicStroke(1.5f);
		case 'd': return new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1, new float[] { 6, 4 }, 0);
		case 'p': return new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1, new float[] { 0.5f, 3.5f }, 0);
		default: return null;
		}
	}

	/** Draws a shape of the given size centred on (x, y); code 0 draws nothing. */
	static void drawShape(Graphics2D g, char code, double x, double y, double size)
	{
		double r = size / 2;
		Path2D.Double p = new Path2D.Double();
		switch (code)
		{
		case 'o': g.fill(new Ellipse2D.Double(x - r, y - r, size, size)); return;
		case 's': g.fill(new Rectangle2D.Double(x - r, y - r, size, size)); return;
		case 't': p.moveTo(x, y - r); p.lineTo(x + r, y + r); p.lineTo(x - r, y + r); break;
		case 'v': p.moveTo(x, y - r); p.lineTo(x + r, y); p.lineTo(x, y + r); p.lineTo(x - r, y); break;
		case 'x':
			g.setStroke(new BasicStroke(1.5f));
			p.moveTo(x - r, y - r); p.lineTo(x + r, y + r); p.moveTo(x - r, y + r); p.lineTo(x + r, y - r);
			g.draw(p);
			return;
		default: return;
		}
		p.closePath();
		g.fill(p);
	}

	/** Shows a code of the combo box as its icon; code 0 as "None". */
	private final class CodeRenderer extends DefaultListCellRenderer
	{
		private final boolean shape;

		CodeRenderer(boolean shape)
		{
			this.shape = shape;
		}

		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus)
		{
			super.getListCellRendererComponent(list, "", index, selected, focus);
			char code = (Character) value;
			int h = getFont().getSize();
			if (code == 0)
				setText("None");
			else
				setIcon(createIcon(getForeground(), shape ? code : 0, shape ? 0 : code, 3 * h, h, false));
			return this;
		}
	}
}
