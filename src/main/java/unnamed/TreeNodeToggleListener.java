/*
 * Toggles plotting of a data series when its tree row is clicked near the left edge, then tells
 * the tree model the row changed so its icon is redrawn.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

final class TreeNodeToggleListener extends MouseAdapter
{
    private PlotComposer owner;


    TreeNodeToggleListener(PlotComposer composer)
    {
        owner = composer;
    }


    public final void mouseClicked(MouseEvent event)
    {
        TreePath treepath = owner.tree.getPathForLocation(event.getX(), event.getY());
        if (treepath != null)
        {
            // Clicks on any other kind of node do nothing.
            if (treepath.getLastPathComponent() instanceof DataSeriesNode dataseriesnode)
            {
                // E.g. a row starting at x=40 and 18 pixels high toggles on clicks from x=40 to
                // x=57.
                Rectangle rectangle = owner.tree.getPathBounds(treepath);
                // a click on the square icon area at the start of the row toggles plotting
                if (event.getX() >= rectangle.x && event.getX() - rectangle.x < rectangle.height)
                {
                    dataseriesnode.setPlotted(!dataseriesnode.plotted);
                    owner.treeModel.nodeChanged(dataseriesnode);
                }
            }
        }
    }


}
