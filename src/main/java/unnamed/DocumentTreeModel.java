/*
 * Adapts a Document to Swing's TreeModel by backing it with a DefaultTreeModel whose hidden root
 * node stands in for the Document. Each query first maps the Document to that hidden node and then
 * delegates to the backing model. Change events from the backing model are fired again with this
 * model as their source and the Document at the head of their path, so they reach the
 * ElementTreeEventForwarder that the constructor registers. setDocument must have run before any
 * query, because the root that is returned is the document field.
 */
package unnamed;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;

import java.util.Arrays;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The document tree: the Document as root, one TemplateNode per template. It shows a wrapped tree whose events reach
 * it through an ElementTreeEventForwarder, with the wrapped root in their paths replaced by the Document.
 */
public final class DocumentTreeModel implements TreeModel {
	final EventListenerList listenerList = new EventListenerList();
	private final DefaultMutableTreeNode top = new DefaultMutableTreeNode();
	private final DefaultTreeModel tree = new DefaultTreeModel(top) {
		@Override
		protected void fireTreeNodesChanged(Object source, Object[] path, int[] indices, Object[] children) {
			// Listeners see this model as the source and the Document as the root, instead of the
			// private backing node.
			super.fireTreeNodesChanged(DocumentTreeModel.this, rooted(path), indices, children);
		}

		@Override
		protected void fireTreeStructureChanged(Object source, Object[] path, int[] indices, Object[] children) {
			super.fireTreeStructureChanged(DocumentTreeModel.this, rooted(path), indices, children);
		}
	};
	private Document document;

	public DocumentTreeModel(Document document) {
		// The forwarder is registered before setDocument runs, so the first structure event
		// already passes through it.
		tree.addTreeModelListener(new ElementTreeEventForwarder(this));
		setDocument(document);
	}

	/** Shows another document (File > Open); a renamed template shows its new name. */
	public void setDocument(Document document) {
		this.document = document;
		top.removeAllChildren();
		for (AbstractTemplate t : document.getTemplates()) {
			TemplateNode node = new TemplateNode(t);
			top.add(node);
			// A rename fires nodeChanged for that node only, which goes through the overridden
			// fireTreeNodesChanged above.
			t.getProperty("name").addListener(e -> tree.nodeChanged(node));
		}
		// Announces the whole new set of template nodes in one structure event for the root.
		tree.nodeStructureChanged(top);
	}

	private Object[] rooted(Object[] path) {
		// Copies the path so the backing model's own array is left untouched; for example [top,
		// node] becomes [document, node].
		Object[] p = Arrays.copyOf(path, path.length, Object[].class);
		p[0] = document;
		return p;
	}

	private Object node(Object o) {
		// Only the Document is mapped to the hidden node; TemplateNodes and any other objects pass
		// through unchanged.
		return o == document ? top : o;
	}

	void fireTreeStructureChanged(TreeModelEvent e) {
		for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) l.treeStructureChanged(e);
	}

	@Override
	public Object getRoot() {
		return document;
	}

	@Override
	public Object getChild(Object parent, int index) {
		return tree.getChild(node(parent), index);
	}

	@Override
	public int getChildCount(Object parent) {
		return tree.getChildCount(node(parent));
	}

	@Override
	public boolean isLeaf(Object node) {
		return tree.isLeaf(node(node));
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		return tree.getIndexOfChild(node(parent), child);
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
		listenerList.add(TreeModelListener.class, l);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		listenerList.remove(TreeModelListener.class, l);
	}
}
