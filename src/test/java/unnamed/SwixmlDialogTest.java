/*
 * Tests the multi-line comment dialog, which writes trimmed text into an element's "comments"
 * property, and the SwiXML engine's rendering, its widget-field checks and its error logging. The
 * helpers build a location placed in a fresh Template through the template's command manager. They
 * also reach the dialog's text area and capture what a job prints to System.err, so tests can
 * assert on logged messages.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.InsertCommand;
import com.uppaal.model.core2.Template;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class SwixmlDialogTest {
	/**
	 * Of the three names, "bound" gets a matching tag id in the test XML, "unbound" is a real
	 * field left without one, and "gone" has no field at all, so each reported outcome is reached.
	 */
	@Widgets(fieldNames = {"bound", "unbound", "gone"})
	static class Form extends JPanel { JLabel bound, unbound; }
	static class Plain extends JPanel {}
	/**
	 * Lets the lambdas given to stderr throw checked exceptions.
	 */
	interface Job { void run() throws Exception; }

	/**
	 * Swaps in an autoflushing stream into a buffer, runs the job and restores the old stream in
	 * finally, so a throwing job still leaves System.err as it was; the captured bytes are decoded
	 * with the default charset.
	 */
	static String stderr(Job job) throws Exception {
		PrintStream old = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try { job.run(); } finally { System.setErr(old); }
		return out.toString();
	}

	static Element location(String comments) {
		Template t = new Template();
		Element loc = new Element("location");
		// The location is inserted into its template before its comments are set, and the listener
		// a test adds afterwards counts only the dialog's changes.
		t.getCommandManager().execute(new InsertCommand(t, loc));
		loc.setProperty("comments", comments);
		return loc;
	}

	static JTextArea text(EditorDialog d) {
		// The text area is the view of the scroll pane that is the editor panel's first component;
		// a different layout of that panel breaks these casts.
		return (JTextArea) ((JScrollPane) d.editorPanel.getComponent(0)).getViewport().getView();
	}

	@Test
	void okWritesTrimmedCommentsOnceAndCloses() {
		Element loc = location("old");
		// An array, so the lambda can bump the counter.
		int[] changes = {0};
		loc.addListener(e -> changes[0]++);
		MultiLineEditorDialog d = new MultiLineEditorDialog(null, loc, "Comments", "comments");
		assertEquals("old", text(d).getText());
		// Leading and trailing blanks and the final newline are expected to be trimmed, leaving
		// "new\ntext", and a count of one shows the property is set once.
		text(d).setText("  new\ntext \n");
		d.okTextButton.doClick();
		assertEquals("new\ntext", loc.getPropertyValue("comments"));
		assertEquals(1, changes[0]);
		assertFalse(d.isDisplayable());
	}

	@Test
	void cancelKeepsAndEmptyClears() {
		Element loc = location("old");
		MultiLineEditorDialog d = new MultiLineEditorDialog(null, loc, "Comments", "comments");
		text(d).setText("x");
		d.cancelTextButton.doClick();
		assertEquals("old", loc.getPropertyValue("comments"));
		assertFalse(d.isDisplayable());
		// A new dialog is needed because the first one was disposed by Cancel.
		d = new MultiLineEditorDialog(null, loc, "Comments", "comments");
		// Text of only whitespace trims to nothing, and the property is then cleared to null
		// rather than set to "".
		text(d).setText(" \n ");
		d.okTextButton.doClick();
		assertNull(loc.getPropertyValue("comments"));
	}

	@Test
	void widgetCheckReportsNullAbsentAndUnannotated() throws Exception {
		Form f = new Form();
		String err = stderr(() -> new SwixmlEngine(f).insert(new StringReader("<panel><label id='bound'/></panel>"), f));
		assertNotNull(f.bound);
		// Class names appear in binary form, with $ before the nested class.
		assertTrue(err.contains("SwiXML field is null: unnamed.SwixmlDialogTest$Form.unbound"), err);
		assertTrue(err.contains("SwiXML field is absent: unnamed.SwixmlDialogTest$Form.gone"), err);
		Plain p = new Plain();
		err = stderr(() -> new SwixmlEngine(p).insert(new StringReader("<panel/>"), p));
		assertTrue(err.contains("unnamed.SwixmlDialogTest$Plain lacks @Widgets"), err);
	}

	@Test
	void customTagsAndIconsParseAndFailuresAreLogged() throws Exception {
		JPanel view = (JPanel) new SwixmlEngine().render(new StringReader("<panel><strut/><label icon='timedauto.svg'/></panel>"));
		assertInstanceOf(Strut.class, view.getComponent(0));
		assertEquals(16, ((JLabel) view.getComponent(1)).getIcon().getIconWidth());
		Form f = new Form();
		String err = stderr(() -> {
			assertNull(new SwixmlEngine().renderSafely("xml/none.xml"));
			new SwixmlEngine(f).insertSafely("xml/none.xml", f);
		});
		// The split gives three pieces when the message appears twice, once for renderSafely and
		// once for insertSafely, as long as some text follows the last one.
		assertEquals(3, err.split("Exception loading SWIXML: xml/none.xml").length, err);
	}
}
