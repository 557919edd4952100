package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws the composer's tree rows. A data series row starts with a square as wide as the row is
 * high, filled while the series is plotted.
 */
final class PlotTreeCellRenderer implements TreeCellRenderer, Icon
{
	private final DefaultTreeCellRenderer label = new DefaultTreeCellRenderer();
	private final int height = label.getFontMetrics(UIManager.getFont("Tree.font")).getHeight() + 4;
	private boolean plotted;

	/** The row height. */
	int getHeight()
	{
		return height;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus)
	{
		label.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
		if (value instanceof DataSeriesNode)
		{
			plotted = ((DataSeriesNode) value).isPlotted();
			label.setIcon(this);
		}
		return label;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		g.setColor(Color.DARK_GRAY);
		g.drawRect(x + 3, y + 3, height - 7, height - 7);
		if (plotted)
			g.fillRect(x + 5, y + 5, height - 10, height - 10);
	}

	public int getIconWidth()
	{
		return height;
	}

	public int getIconHeight()
	{
		return height;
	}
}
