/*
 * Builds a PlotPanel and gives it the data set.
 */
package unnamed;

import com.uppaal.model.core2.DataSet2D;

final class PlotPanelFactory
{
	static PlotPanel create(PlotComposer composer, DataSet2D data)
	{
		PlotPanel panel = new PlotPanel();
		panel.setDataSet(data);
		return panel;
	}
}
