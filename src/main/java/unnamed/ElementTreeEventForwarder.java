package unnamed;

import java.util.Arrays;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Passes tree events on to the listeners registered on the given model; only node changes and
 * structure changes reach them.
 */
final class ElementTreeEventForwarder implements TreeModelListener {

    private DocumentTreeModel model;

    ElementTreeEventForwarder(DocumentTreeModel model) {
        this.model = model;
    }
    
    @Override
    public final void treeNodesChanged(final TreeModelEvent e) {
      // A change event is dropped if any child index reaches past its parent's children. An event
      // with no indices is still forwarded.
      if (e.getChildIndices() == null || Arrays.stream(e.getChildIndices())
                .allMatch((i) -> i < model.getChildCount(e.getTreePath().getLastPathComponent()))) {
            TreeModelListener[] listeners = model.listenerList.getListeners(TreeModelListener.class);
            for (int i = 0; i < listeners.length; i++) {
                listeners[i].treeNodesChanged(e);
            }
        }
    }

    @Override
    public final void treeNodesInserted(final TreeModelEvent e) {
        // Insertions are not forwarded
    }

    @Override
    public final void treeNodesRemoved(final TreeModelEvent e) {
        // Removals are not forwarded
    }
    
    @Override
    public final void treeStructureChanged(final TreeModelEvent e) {
        model.fireTreeStructureChanged(e);
    }


}
