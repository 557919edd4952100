/*
 * Shows the selected node's form in the top of the composer's right split pane, restoring the
 * divider position that swapping the component would otherwise move.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class PlotTreeSelectionListener implements TreeSelectionListener
{
    private PlotComposer owner;


    PlotTreeSelectionListener(PlotComposer composer)
    {
        owner = composer;
    }


    public final void valueChanged(TreeSelectionEvent event)
    {
        FormTreeNode formtreenode = (FormTreeNode) owner.tree.getLastSelectedPathComponent();
        // Null when the selection is cleared; the current form then stays shown.
        if (formtreenode != null)
        {
            int dividerLocation = owner.splitPane.getDividerLocation();
            owner.splitPane.setTopComponent(formtreenode.scrollPane);
            owner.splitPane.setDividerLocation(dividerLocation);
        }
    }


}
