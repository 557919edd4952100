/*
 * Tests the document tree. DocumentTreeModel with ElementTreeCellRenderer shows the document's
 * name as the root and one row per template. The tests check that the tree follows setDocument and
 * template renames, and that ElementTreeEventForwarder passes on a change of the root. doc builds
 * documents by inserting each named template through an InsertCommand.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.DocumentPrototype;
import com.uppaal.model.core2.InsertCommand;
import com.uppaal.model.core2.SetPropertyCommand;
import com.uppaal.model.core2.Template;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;

class DocumentTreeTest {
	static Document doc(String name, String... templates) {
		Document d = new Document();
		d.setProperty("name", name);
		for (String n : templates) {
			Template t = new Template();
			t.setProperty("name", n);
			new InsertCommand(d, t).execute();
		}
		return d;
	}

	static JLabel row(JTree tree, int row) {
		// The path's last component is the model node that the renderer is asked to draw.
		Object v = tree.getPathForRow(row).getLastPathComponent();
		// Renders the row as an expanded leaf that is neither selected nor focused, and casts the
		// component to a JLabel.
		return (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, v, false, true, false, row, false);
	}

	@Test
	void showsDocumentNameAndTemplatesInDocumentFont() {
		JTree tree = new JTree(new DocumentTreeModel(doc("a.xml", "P", "Q")));
		tree.setCellRenderer(new ElementTreeCellRenderer());
		// The root plus two templates gives three rows, so the root row is shown and expanded.
		assertEquals(3, tree.getRowCount());
		assertEquals("a.xml", row(tree, 0).getText());
		JLabel q = row(tree, 2);
		assertEquals("Q", q.getText());
		// Template rows carry no icon and use the font family of DocumentPrototype.FONT.
		assertNull(q.getIcon());
		assertEquals(DocumentPrototype.FONT.getFamily(), q.getFont().getFamily());
	}

	@Test
	void followsOpenedDocumentAndRenamedTemplate() {
		DocumentTreeModel model = new DocumentTreeModel(doc("a.xml", "P", "Q"));
		JTree tree = new JTree(model);
		Document b = doc("b.xml", "R");
		model.setDocument(b);
		// Replacing the document rebuilds the rows as b.xml and its single template R.
		assertEquals(2, tree.getRowCount());
		assertSame(b, tree.getPathForRow(0).getLastPathComponent());
		int w = tree.getRowBounds(1).width;
		AbstractTemplate r = b.getTemplates().get(0);
		r.getCommandManager().execute(new SetPropertyCommand(r, "name", "Renamed template"));
		// A longer name gives a wider row. That shows the tree measured the row again after the
		// command renamed the template.
		assertTrue(tree.getRowBounds(1).width > w);
	}

	@Test
	void forwardsChangeOfTheRootWithoutChildIndices() {
		Document d = doc("a.xml", "P");
		DocumentTreeModel model = new DocumentTreeModel(d);
		List<TreeModelEvent> seen = new ArrayList<>();
		model.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) { seen.add(e); }
			public void treeNodesInserted(TreeModelEvent e) {}
			public void treeNodesRemoved(TreeModelEvent e) {}
			public void treeStructureChanged(TreeModelEvent e) {}
		});
		// An event for the root has null child indices and children; the forwarder still passes it
		// on, exactly once.
		new ElementTreeEventForwarder(model).treeNodesChanged(new TreeModelEvent(model, new Object[] {d}, null, null));
		assertEquals(1, seen.size());
	}
}
