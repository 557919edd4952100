/*
 * Form node for one data series in a plot: it shows the series title, a colour swatch and shape,
 * stroke and area choices, and writes each change into the series' type string or colour. Untitled
 * series that follow it in the same data set are held in overlaidData and get every style change
 * too. Toggling plotted adds or removes the series and its overlays from the composer's composite
 * data set and redraws the panel, and a query removal unplots it.
 */
package unnamed;

import com.uppaal.model.core2.Data2D;
import com.uppaal.model.core2.DataSet2D;
import com.uppaal.model.core2.Query;
import com.uppaal.model.core2.QueryListener;
import com.uppaal.model.core2.QueryResult;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

final class DataSeriesNode extends FormTreeNode implements QueryListener, ActionListener, MouseListener
{
	private Data2D data;
	/**
	 * Untitled series drawn together with this one; stays null until PlotNode attaches the first
	 * overlay.
	 */
	ArrayList<Data2D> overlaidData = null;
	private JTextField titleField = new JTextField(15);
	private JLabel colorLabel = new JLabel("Color:");
	private JComboBox shapeBox;
	private JComboBox strokeBox;
	private JComboBox areaBox;
	private String areaOptions[] = new String[] { "", "Bars", "Polygon" };
	/**
	 * Read directly by TreeNodeToggleListener; change it only through setPlotted so the composite
	 * data set stays in step.
	 */
	protected boolean plotted = false;
	private PlotComposer owner;

	/**
	 * On the first series plotted into an empty composite, the composite title and axis labels are
	 * copied from the parent's data set, so the parent must be a PlotNode.
	 */
	public final void setPlotted(boolean plotted)
	{
		this.plotted = plotted;
		if (plotted)
		{
			if (owner.compositeData.isEmpty())
			{
				DataSet2D dataset2d = ((PlotNode)getParent()).dataSet;
				owner.rootNode.setTitle(dataset2d.getTitle());
				owner.rootNode.setXLabel(dataset2d.getXLabel());
				owner.rootNode.setYLabel(dataset2d.getYLabel());
			}
			owner.compositeData.addData2D(data);
			if (overlaidData != null)
			{
				for (Data2D data2d : overlaidData)
					owner.compositeData.addData2D(data2d);
			}
		} else
		{
			// Removal walks the same overlay list as adding, so a series and its overlays leave
			// the composite together.
			owner.compositeData.removeData2D(data);
			if (overlaidData != null)
			{
				for (Data2D data2d : overlaidData)
					owner.compositeData.removeData2D(data2d);
			}
		}
		// After each add or remove, the panel is handed the composite again, then refreshed and
		// repainted.
		owner.plotPanel.setDataSet(owner.compositeData);
		owner.plotPanel.refresh();
		owner.plotPanel.repaint();
	}

	public final boolean isPlotted()
	{
		return plotted;
	}

	/**
	 * Pre-selects the title and the three boxes from the series before any listener is attached,
	 * so the initial selections write nothing back into the data.
	 */
	public DataSeriesNode(PlotComposer composer, Data2D data2d)
	{
		super();
		owner = composer;
		data = data2d;
		shapeBox = new JComboBox(PlotStyles.shapeItems);
		shapeBox.setRenderer(composer.plotPanel.getPlotStyle().getShapeRenderer());
		shapeBox.setMaximumRowCount(10);
		strokeBox = new JComboBox(PlotStyles.strokeItems);
		strokeBox.setRenderer(composer.plotPanel.getPlotStyle().getStrokeRenderer());
		areaBox = new JComboBox(areaOptions);
		addRow("Dataset:", titleField);
		titleField.setText(data2d.getTitle());
		int fontSize = titleField.getFont().getSize();
		// The colour swatch is a square icon whose side equals the title field's font size.
		colorLabel.setIcon(composer.plotPanel.getPlotStyle().createIcon(data2d.getColor(), '\0', '\0', fontSize, fontSize, true));
		colorLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		JPanel plotOptionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(plotOptionsPanel, PlotComposer.fieldConstraints);
		// The type string holds one-character codes for shape, stroke and area; each box is set
		// from the first code it finds, and index 0 means no code.
		String s = data2d.getType();
		shapeBox.setSelectedIndex(0);
		// Box index is code index plus one; e.g. a type holding shapeCodes[2] selects index 3.
		for (int i1 = 0; i1 < PlotStyles.shapeCodes.length; i1++)
		{
			if (s.indexOf(PlotStyles.shapeCodes[i1]) < 0)
				continue;
			shapeBox.setSelectedIndex(i1 + 1);
			break;
		}

		strokeBox.setSelectedIndex(0);
		for (int i = 0; i < PlotStyles.strokeCodes.length; i++)
		{
			if (s.indexOf(PlotStyles.strokeCodes[i]) < 0)
				continue;
			strokeBox.setSelectedIndex(i + 1);
			break;
		}

		// Since 'b' is checked first, a type holding both shows Bars.
		if (s.indexOf('b') >= 0)
			areaBox.setSelectedIndex(1);
		else
		if (s.indexOf('a') >= 0)
			areaBox.setSelectedIndex(2);
		else
			areaBox.setSelectedIndex(0);
		plotOptionsPanel.add(colorLabel);
		plotOptionsPanel.add(new JLabel("Shape:"));
		plotOptionsPanel.add(shapeBox);
		plotOptionsPanel.add(new JLabel("Stroke:"));
		plotOptionsPanel.add(strokeBox);
		plotOptionsPanel.add(new JLabel("Area:"));
		plotOptionsPanel.add(areaBox);
		addRow("Draw:", plotOptionsPanel);
		setUserObject(this);
		titleField.getDocument().addDocumentListener(this);
		colorLabel.addMouseListener(this);
		shapeBox.addActionListener(this);
		strokeBox.addActionListener(this);
		areaBox.addActionListener(this);
		addFiller();
	}

	/**
	 * Each box rewrites only its own codes: all of its code characters are removed from the type,
	 * the selected one is appended, and the same type is copied onto every overlaid series.
	 */
	public final void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (shapeBox.equals(source))
		{
			String s = data.getType();
			for (char c : PlotStyles.shapeCodes)
				s = s.replaceAll(String.valueOf(c), "");

			// Index 0 leaves the type with no shape code.
			if (shapeBox.getSelectedIndex() > 0)
				s += PlotStyles.shapeCodes[shapeBox.getSelectedIndex() - 1];
			data.setType(s);
			if (overlaidData != null)
			{
				for (Data2D data2d : overlaidData)
					data2d.setType(s);
			}
			// Only a plotted series is on the panel, so an unplotted one needs no refresh.
			if (plotted)
				owner.plotPanel.refresh();
		} else
		if (strokeBox.equals(source))
		{
			String s1 = data.getType();
			for (char c : PlotStyles.strokeCodes)
				s1 = s1.replaceAll(String.valueOf(c), "");

			if (strokeBox.getSelectedIndex() > 0)
				s1 += PlotStyles.strokeCodes[strokeBox.getSelectedIndex() - 1];
			data.setType(s1);
			if (overlaidData != null)
			{
				for (Data2D data2d : overlaidData)
					data2d.setType(s1);
			}
			if (plotted)
				owner.plotPanel.refresh();
		} else
		if (areaBox.equals(source))
		{
			String s2 = data.getType();
			// Index 1 appends b for Bars, index 2 appends a for Polygon, index 0 leaves neither.
			s2 = s2.replaceAll("b", "");
			s2 = s2.replaceAll("a", "");
			switch (areaBox.getSelectedIndex())
			{
			case 1:
				s2 += "b";
				break;

			case 2:
				s2 += "a";
				break;
			}
			data.setType(s2);
			if (overlaidData != null)
			{
				for (Data2D data2d : overlaidData)
					data2d.setType(s2);
			}
			if (plotted)
				owner.plotPanel.refresh();
		}
	}

	public final void mouseClicked(MouseEvent event)
	{
		if (colorLabel.equals(event.getSource()))
		{
			Color color;
			// A cancelled chooser returns null, leaving the colour and icon unchanged.
			if((color = JColorChooser.showDialog(owner, "Choose Data Color", data.getColor())) != null)
			{
				int fontSize = titleField.getFont().getSize();
				colorLabel.setIcon(owner.plotPanel.getPlotStyle().createIcon(color, '\0', '\0', fontSize, fontSize, true));
				data.setColor(color);
				if(overlaidData != null)
				{
					for (Data2D data2d : overlaidData)
						data2d.setColor(color);
				}
				if(plotted)
				{
					owner.plotPanel.refresh();
				}
			}
		}
	}

	public final void mouseEntered(MouseEvent mouseevent)
	{
	}

	public final void mouseExited(MouseEvent mouseevent)
	{
	}

	public final void mousePressed(MouseEvent mouseevent)
	{
	}

	public final void mouseReleased(MouseEvent mouseevent)
	{
	}

	/**
	 * The tree labels this node by toString, so the row text always follows the title field.
	 */
	public final String toString()
	{
		return titleField.getText();
	}

	/**
	 * Title edits rename the series data, relabel the tree row and refresh the panel only when
	 * plotted.
	 */
	public final void onTextChanged(DocumentEvent event)
	{
		if (titleField.getDocument().equals(event.getDocument()))
		{
			data.setTitle(titleField.getText());
			owner.treeModel.nodeChanged(this);
			if (plotted)
				owner.plotPanel.refresh();
		}
	}

	public final void queryChanged(Query query, boolean flag)
	{
	}

	public final void resultsChanged(Query query, QueryResult queryresult)
	{
	}

	/**
	 * A removed query takes this series and its overlays off the composite plot.
	 */
	public final void queryRemoved()
	{
		setPlotted(false);
	}
}
