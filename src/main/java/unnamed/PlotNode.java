/*
 * Tree node for one data set of a result: it makes a series node for each titled series and gives
 * the data set's name and comments a form. Untitled series are folded into the preceding series
 * node as overlays, so they are styled and plotted with it.
 */
package unnamed;

import com.uppaal.model.core2.Data2D;
import com.uppaal.model.core2.DataSet2D;
import com.uppaal.model.core2.Query;

import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

final class PlotNode extends FormTreeNode
{
    DataSet2D dataSet;
    private JTextField nameField = new JTextField(15);
    private PlotComposer owner;


    public PlotNode(PlotComposer composer, DataSet2D dataset2d, Query query)
    {
        owner = composer;
        dataSet = dataset2d;
        DataSeriesNode dataseriesnode = null;
		for (Data2D data2d : dataset2d)
        {
            String s = data2d.getTitle();
            // A new series node starts on any titled series, and on the first series even if
            // untitled, since nothing precedes it; e.g. titles "A", "", "B" give two nodes with
            // the second series overlaid on A.
            if(s != null && s.length() > 0 || dataseriesnode == null)
            {
                dataseriesnode = new DataSeriesNode(composer, data2d);
                // Each series node listens to the query so it can unplot itself when the query is
                // removed.
                query.addQueryListener(dataseriesnode);
                add(dataseriesnode);
            } else
            {
            	// untitled data goes along with the preceding series
            	if (dataseriesnode.overlaidData == null)
                {
            		dataseriesnode.overlaidData = new ArrayList<>();
                }
            	dataseriesnode.overlaidData.add(data2d);
            }
        }

		addRow("Plot:", nameField);
		panel.add(CommentPane.create(dataset2d.getComments()), PlotComposer.fieldConstraints);
		nameField.setText(dataset2d.getTitle());
		nameField.getDocument().addDocumentListener(this);
		// Renaming the plot relabels only its tree row, not the data set.
		setUserObject(nameField.getText());
		addFiller();
	}

	public final void onTextChanged(DocumentEvent event)
	{
		if (nameField.getDocument().equals(event.getDocument()))
		{
			setUserObject(nameField.getText());
			owner.treeModel.nodeChanged(this);
		}
	}


}
