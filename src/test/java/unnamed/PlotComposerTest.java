/*
 * Tests PlotComposer against a document's query list. Each query with results becomes a tree node
 * whose leaves are data series, and clicking a series' square plots it and its overlay in the
 * composite. open sets the repository's document before building the composer, and close disposes
 * the composer after each test. result builds one result holding one plot: a red named series and
 * a blue unnamed overlay, both with the given type code.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.uppaal.model.core2.*;
import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.*;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.*;

class PlotComposerTest {
	Document doc = new Document();
	DocumentRepository repository = new DocumentRepository();
	Query query = new Query("E[<=10; 5](max: x)");
	PlotComposer composer;

	static QueryResult result(String time, String type) {
		QueryResult r = new QueryResult(time);
		DataSet2D plot = new DataSet2D("Max x", "time", "x");
		// The unnamed series is the overlay, which is plotted together with the named series.
		Data2D a = new Data2D("mean", type, Color.RED), overlay = new Data2D("", type, Color.BLUE);
		a.addPoint(0, 1);
		a.addPoint(10, 4);
		overlay.addPoint(5, 2);
		plot.addData2D(a);
		plot.addData2D(overlay);
		r.getData().add(plot);
		return r;
	}

	PlotComposer open() {
		repository.set(doc);
		return composer = new PlotComposer(new JFrame(), new QueryListWrapper(doc.getQueryList()), repository);
	}

	@AfterEach void close() { composer.dispose(); }

	DataSeriesNode series(int query) {
		// The path goes query, then its first result, then that result's plot, then that plot's
		// first series.
		TreeNode n = composer.rootNode.getChildAt(query).getChildAt(0).getChildAt(0).getChildAt(0);
		return (DataSeriesNode) n;
	}

	void clickSquare(DataSeriesNode node) {
		TreePath path = new TreePath(composer.treeModel.getPathToRoot(node));
		// The path is made visible so getPathBounds gives a rectangle instead of null.
		composer.tree.makeVisible(path);
		Rectangle r = composer.tree.getPathBounds(path);
		// The click lands 2 pixels inside the row's top left corner, the spot the test uses for
		// the square.
		composer.tree.dispatchEvent(new MouseEvent(composer.tree, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false));
	}

	static <T> List<T> find(Container c, Class<T> kind, List<T> found) {
		for (Component child : c.getComponents()) {
			if (kind.isInstance(child)) found.add(kind.cast(child));
			if (child instanceof Container) find((Container) child, kind, found);
		}
		return found;
	}

	List<Data2D> plotted() {
		List<Data2D> l = new ArrayList<>();
		// Copies the composite's series into a list so they can be counted and indexed.
		composer.compositeData.forEach(l::add);
		return l;
	}

	@Test void clickingTheSquarePlotsTheSeriesAndItsOverlayAndNamesTheComposite() {
		query.setResult(result("12:00", "ol"));
		doc.getQueryList().add(query);
		open();
		DataSeriesNode node = series(0);
		clickSquare(node);
		assertTrue(node.isPlotted());
		// Two series are plotted: the named one and its overlay.
		assertEquals(2, plotted().size());
		assertEquals("Max x", composer.getTitle());
		assertEquals("time", composer.plotPanel.xLabel);
		assertEquals("x", composer.plotPanel.yLabel);
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		composer.plotPanel.setSize(400, 300);
		composer.plotPanel.paint(image.getGraphics());
		boolean red = false;
		// Scans every pixel for pure red to show that the named series was drawn.
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 300; y++)
				red |= image.getRGB(x, y) == Color.RED.getRGB();
		assertTrue(red);
		// A second click on the same square takes both series off the plot.
		clickSquare(node);
		assertTrue(plotted().isEmpty());
	}

	@Test void styleBoxesKeepOneCodePerKindForSeriesAndOverlayAndTitleRenamesTheRow() {
		query.setResult(result("12:00", "osla"));
		doc.getQueryList().add(query);
		open();
		DataSeriesNode node = series(0);
		List<JComboBox> boxes = find(node.panel, JComboBox.class, new ArrayList<>());
		// Each of the three style boxes gets a choice. Both plotted series then carry the single
		// code tb, whatever codes their types held before.
		boxes.get(0).setSelectedIndex(3);
		boxes.get(1).setSelectedIndex(0);
		boxes.get(2).setSelectedIndex(1);
		node.setPlotted(true);
		for (Data2D d : plotted())
			assertEquals("tb", d.getType());
		find(node.panel, JTextField.class, new ArrayList<>()).get(0).setText("median");
		// The title field renames both the tree row and the plotted series. The root panel's field
		// sets both the window and plot titles.
		assertEquals("median", composer.tree.convertValueToText(node, false, false, true, 0, false));
		assertEquals("median", plotted().get(0).getTitle());
		find(composer.rootNode.panel, JTextField.class, new ArrayList<>()).get(0).setText("Mine");
		assertEquals("Mine", composer.getTitle());
		assertEquals("Mine", composer.plotPanel.title);
	}

	@Test void followsAddedQueriesResultsRemovalAndReplacedDocument() {
		open();
		Query bare = new Query("A[] not deadlock");
		doc.getQueryList().add(bare);
		doc.getQueryList().add(query);
		// Queries without results add no node to the tree.
		assertEquals(0, composer.rootNode.getChildCount());
		query.setResult(result("12:00", "l"));
		query.setResult(result("12:05", "l"));
		// Two results of the same query become two children of one query node.
		assertEquals(2, composer.rootNode.getChildAt(0).getChildCount());
		series(0).setPlotted(true);
		doc.getQueryList().remove(bare);
		doc.getQueryList().remove(query);
		// Removing the queries removes their nodes and takes the plotted series out of the
		// composite.
		assertEquals(0, composer.rootNode.getChildCount());
		assertTrue(plotted().isEmpty());

		Document next = new Document();
		Query kept = new Query("E[<=5; 2](max: y)");
		kept.setResult(result("13:00", "l"));
		next.getQueryList().add(kept);
		doc.getQueryList().add(query);
		series(0).setPlotted(true);
		// Replacing the repository's document drops the old nodes and plotted series, shows next's
		// query and resets the title.
		repository.set(next);
		assertEquals(1, composer.rootNode.getChildCount());
		assertEquals("E[<=5; 2](max: y)", composer.rootNode.getChildAt(0).toString());
		assertTrue(plotted().isEmpty());
		assertEquals("Composite plot", composer.getTitle());
	}

	@Test void closingDetachesEveryNode() throws Exception {
		doc.getQueryList().add(query);
		open().pack();
		composer.dispose();
		// Lets pending Swing events run so disposal is complete. The result that arrives
		// afterwards then adds no node.
		SwingUtilities.invokeAndWait(() -> {});
		query.setResult(result("12:00", "l"));
		assertEquals(0, composer.rootNode.getChildCount());
	}
}
