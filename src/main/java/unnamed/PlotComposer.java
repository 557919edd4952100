/*
 * Opens a window that composes one plot from data series found in query results: the left tree
 * lists queries, results, plots and series, and the right side stacks the selected node's form
 * above the plot panel. A query node is created for each query in the wrapped list and for each
 * query added later, while the root node owns the composite data set the panel draws. When the
 * repository reports a replaced document, all query nodes are dropped, the composite is reset and
 * nodes are rebuilt from the new document's query list. Closing the window unregisters every query
 * node.
 */
package unnamed;

import com.uppaal.gui.Main;
import com.uppaal.model.core2.DataSet2D;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Query;
import com.uppaal.model.core2.QueryListListener;
import com.uppaal.plugin.Repository;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public final class PlotComposer extends JFrame
{
	private static Insets insets = new Insets(0, 0, 0, 0);
	/**
	 * Shared row layout: labels sit right-aligned with no horizontal weight, fields fill the rest
	 * of the row and take all horizontal weight, both padded 3 pixels wide.
	 */
	protected static final GridBagConstraints labelConstraints = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 3, 0);
	protected static final GridBagConstraints fieldConstraints = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 3, 0);
	JTree tree;
	DefaultTreeModel treeModel;
	private QueryListWrapper queryList;
	PlotPanel plotPanel;
	DataSet2D compositeData;
	CompositePlotNode rootNode;
	JSplitPane splitPane;
	ArrayList<QueryNode> queryNodes = new ArrayList<>();
	private DocumentRepository repository;
	private QueryListListener queryListener;

	/**
	 * The node listens to the wrapped list for its own query and to the query itself; it enters
	 * the tree only once the query has result data.
	 */
	final void addQueryNode(Query query, QueryListWrapper wrappedQueryList)
	{
		QueryNode queryNode = new QueryNode(this, query, wrappedQueryList);

		wrappedQueryList.addQueryListener(queryNode, query);
		query.addQueryListener(queryNode);
		queryNodes.add(queryNode);
		// Expands the root so newly inserted query rows are visible.
		tree.expandRow(0);
	}

	public PlotComposer(Component owner, QueryListWrapper wrappedQueryList, DocumentRepository repository)
	{
		super("Plot Composer");
		this.queryList = wrappedQueryList;
		this.repository = repository;
		// a replaced document discards all query nodes and starts over with its query list
		this.repository.addListener(Repository.ChangeType.REPLACED, event -> {
        // Runs only when the repository holds a new document; the old query list is still in
        // queryList here.
        if (PlotComposer.this.repository.get() != null)
        {
            System.out.println("Please flush");
            // Unregisters and drops the node of each query in the old list, matched by query
            // equality.
            for (Iterator qlIter = queryList.queries.iterator(); qlIter.hasNext(); ) {
                Query query = (Query) qlIter.next();
                QueryNode removeNode = null;
                for (QueryNode queryNode : queryNodes)
                    if (query.equals(queryNode.query)) {
                        removeNode = queryNode;
                        break;
                    }

                if (removeNode != null) {
                    removeNode.unregister();
                    queryNodes.remove(removeNode);
                }
            }

            // Any nodes left over are unregistered as well, so the list can be cleared.
            for (QueryNode node : queryNodes)
                node.unregister();
            queryNodes.clear();
            rootNode.setTitle("Composite plot");
            rootNode.setXLabel("x-axis");
            rootNode.setYLabel("y-axis");
            // A fresh composite replaces the old one, so previously plotted series no longer
            // appear.
            compositeData = new DataSet2D("Composite plot", "x-axis", "y-axis");
            plotPanel.setDataSet(compositeData);
            plotPanel.refresh();
            plotPanel.repaint();
            // The same listener moves from the old document's query list to the new one's.
            queryList.removeQueryListListener(queryListener);
            queryList = new QueryListWrapper(((Document) PlotComposer.this.repository.get()).getQueryList());
            queryList.addQueryListListener(queryListener);
            if (!queryList.queries.isEmpty()) {
                for (Iterator iterator = queryList.queries.iterator(); iterator.hasNext(); ) {
                    Query query = (Query) iterator.next();
                    addQueryNode(query, queryList);
                }

            }
        }    });
        // Creating the root also creates plotPanel and compositeData, so it must precede the split
        // pane that shows the panel.
        rootNode = new CompositePlotNode(this, "Composite plot", "x-axis", "y-axis");
		treeModel = new DefaultTreeModel(rootNode);
		tree = new JTree(treeModel);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(new PlotTreeSelectionListener(this));
		tree.addMouseListener(new TreeNodeToggleListener(this));
		PlotTreeCellRenderer treeCellRenderer = new PlotTreeCellRenderer();
		tree.setCellRenderer(treeCellRenderer);
		tree.setRowHeight(treeCellRenderer.getHeight());
        int treeFontSize = tree.getFont().getSize();
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, rootNode.scrollPane, plotPanel);
		splitPane.setOneTouchExpandable(true);
		splitPane.setContinuousLayout(true);
		splitPane.setResizeWeight(0.0D);
		// The form area starts five times the tree font size high.
		splitPane.setDividerLocation(5 * treeFontSize);
		JSplitPane mainSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), splitPane);
        mainSplitPane.setOneTouchExpandable(true);
		add(mainSplitPane);
		pack();
		mainSplitPane.setResizeWeight(0.2D);
		// The tree column width scales 190 by the application font scale; e.g. a scale of 1.5
		// gives 285 pixels.
		mainSplitPane.setDividerLocation(Math.round(190.0F * Main.mainOptions.fontScale));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new ComposerWindowCloseListener(this));
		// Existing queries get nodes before the list listener is attached, so later additions
		// reach addQueryNode only through that listener.
		for (Query query : wrappedQueryList.queries)
		{
			addQueryNode(query, wrappedQueryList);
		}

		queryListener = new ComposerQueryListListener(this, wrappedQueryList);
		wrappedQueryList.addQueryListListener(queryListener);
		Frame ownerFrame = JOptionPane.getFrameForComponent(owner);
		setIconImages(ownerFrame.getIconImages());
		setLocationRelativeTo(ownerFrame);
	}
}
