/*
 * When the composer window is closed, unregisters every query node from its query list and takes
 * it out of the tree.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ComposerWindowCloseListener extends WindowAdapter
{
    private PlotComposer owner;


    ComposerWindowCloseListener(PlotComposer composer)
    {
        owner = composer;
    }


    public final void windowClosed(WindowEvent event)
    {
        for (QueryNode node : owner.queryNodes) node.unregister();
    }


}
