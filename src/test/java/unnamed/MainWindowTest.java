/*
 * Tests MainWindow end to end on models/demo.xml. Opening shows the templates in the tree and the
 * first template in the editor, selecting an LSC template puts the chart in its place, and load
 * replaces the document. The second test drives the tools through key and mouse events. Mouse
 * events go straight to the editor's canvas. Keys are posted to the system event queue so that
 * focus decides where they land.
 */
package unnamed;

import static java.awt.event.InputEvent.ALT_DOWN_MASK;
import static java.awt.event.InputEvent.CTRL_DOWN_MASK;
import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Element;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainWindowTest {
    @Test
    void opensTheModelShowsItsTemplatesAndReplacesItOnOpen() throws Exception {
        System.setProperty("updates.url", "http://127.0.0.1:9");
        MainWindow w = new MainWindow(new File("models/demo.xml"));
        Document first = w.repository.get();
        assertEquals(first, w.tree.getModel().getRoot());
        // The demo model has three templates. The second, at tree row 2, is shown in the chart.
        assertEquals(3, w.tree.getModel().getChildCount(first));
        assertSame(w.editor, w.templatePane.getComponent(0), "the first template in the editor");
        assertSame(first.getTemplates().get(0), w.editor.getTemplate());
        w.tree.setSelectionRow(2);
        assertSame(w.chart, ((JScrollPane) w.templatePane.getComponent(0)).getViewport().getView(), "an LSC template in the chart");
        assertTrue(w.chart.elements.size > 0);

        // A null event is enough to open the Plot Composer; the frame is then found among all
        // frames by its type and visibility.
        w.plotComposer.actionPerformed(null);
        assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof PlotComposer && f.isVisible()), "Tools > Plot Composer");
        w.load(new File("models/demo.xml"));
        assertNotSame(first, w.repository.get());
        assertEquals(w.repository.get(), w.tree.getModel().getRoot(), "the tree follows");
        w.dispose();
    }

    @Test
    void menuKeysAndEscapeReachTheEditorAndTheToolBarShowsItsTool() throws Exception {
        MainWindow w = new MainWindow(new File("models/demo.xml"));
        w.setVisible(true);
        // Waits up to five seconds, 50 steps of 100 ms, for the window to gain focus before keys
        // are sent.
        for (int i = 0; i < 50 && !w.isFocused(); i++) Thread.sleep(100);
        List<Element> train = w.editor.getTemplate().getChildren();
        int n = train.size();
        button(w, "select-location-tool").doClick();
        key(w, KeyEvent.VK_ESCAPE, 0);
        assertTrue(button(w, "select-select-tool").isSelected(), "Escape right after picking a tool cancels it");
        // A press and release after Escape leave the child count unchanged, so no location was
        // added.
        mouse(w, MOUSE_PRESSED, 500, 500, 0);
        mouse(w, MOUSE_RELEASED, 500, 500, 0);
        assertEquals(n, train.size());

        button(w, "select-transition-tool").doClick();
        // A drag from (100,100) to (260,240) in the first template adds exactly one child, the new
        // transition. The tool bar then shows the select tool it falls back to.
        mouse(w, MOUSE_PRESSED, 100, 100, 0);
        mouse(w, MOUSE_RELEASED, 260, 240, 0);
        assertEquals(n + 1, train.size());
        assertTrue(button(w, "select-select-tool").isSelected(), "the tool bar follows the fallback");
        // Holding Alt during a move switches the tool bar to the location tool; a move without Alt
        // switches it back.
        mouse(w, MOUSE_MOVED, 500, 500, ALT_DOWN_MASK);
        assertTrue(button(w, "select-location-tool").isSelected(), "and the tool Alt picks");
        mouse(w, MOUSE_MOVED, 500, 500, 0);
        assertTrue(button(w, "select-select-tool").isSelected(), "until Alt is released");

        // The tree takes the focus so the copy and paste keys are tested while the canvas lacks
        // it. The click at (100,100) in between gives the select tool something to copy.
        w.tree.requestFocusInWindow();
        mouse(w, MOUSE_PRESSED, 100, 100, 0);
        mouse(w, MOUSE_RELEASED, 100, 100, 0);
        w.tree.requestFocusInWindow();
        key(w, KeyEvent.VK_C, CTRL_DOWN_MASK);
        // Row 3 is the third template; after the paste the editor's template has two children.
        w.tree.setSelectionRow(3);
        key(w, KeyEvent.VK_V, CTRL_DOWN_MASK);
        assertEquals(2, w.editor.getTemplate().getChildren().size(), "Ctrl+C and Ctrl+V while the tree has the focus");

        w.tree.setSelectionRow(2);
        // Showing a chart, at row 2, disables Edit > Delete.
        assertFalse(w.delete.isEnabled(), "no Edit > Delete while a chart is shown");
        w.dispose();
    }

    static JToggleButton button(MainWindow w, String tool) {
        // Finds the tool bar button whose action command is the tool's name; get throws if no
        // button matches.
        return (JToggleButton) Arrays.stream(w.toolBar.getComponents()).filter(c -> tool.equals(((AbstractButton) c).getActionCommand())).findFirst().get();
    }

    static void mouse(MainWindow w, int id, int x, int y, int mods) {
        LscCanvas c = w.editor.getCanvas();
        c.dispatchEvent(new MouseEvent(c, id, 0, mods, x, y, 1, false, BUTTON1));
    }

    /** Posted as a typed key is, so it goes to whatever has the keyboard focus. */
    static void key(MainWindow w, int code, int mods) throws Exception {
        for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
            // Each empty invokeAndWait returns only after the events queued before it have run. So
            // each key event is handled before the next one is posted, and all are handled before
            // the assertions.
            SwingUtilities.invokeAndWait(() -> {});
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(w, id, 0, mods, code, KeyEvent.CHAR_UNDEFINED));
        }
        SwingUtilities.invokeAndWait(() -> {});
    }
}
