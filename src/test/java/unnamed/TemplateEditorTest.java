/*
 * Drives a TemplateEditorPanel over the first template of models/demo.xml by sending synthetic
 * mouse events to its canvas and invoking key-bound actions, then checks the model and the
 * selection. open re-reads the file before each test, so edits made by one test never reach
 * another. The pressed coordinates are where that file places its elements. Main.editorOptions is
 * static and shared, so tests that change snapping or label visibility either reset it or turn it
 * back.
 */
package unnamed;

import static java.awt.event.InputEvent.ALT_DOWN_MASK;
import static java.awt.event.InputEvent.SHIFT_DOWN_MASK;
import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import com.uppaal.gui.Main;
import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Template;
import com.uppaal.model.core2.XMLReader;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TemplateEditorTest {
    Document doc;
    AbstractTemplate train;
    TemplateEditorPanel editor;
    /**
     * The template's first four children in file order; bp is looked up as a BRANCH_POINT item.
     */
    Element safe, appr, cross, bp;

    @BeforeEach
    void open() throws Exception {
        // Reset before each test because selectMoveDeleteAndEscape turns snapping on in the shared
        // options.
        Main.editorOptions.snapToGrid = false;
        doc = XMLReader.read(new File("models/demo.xml"));
        train = doc.getTemplates().get(0);
        // A no-op action, passed as both of the constructor's actions.
        AbstractAction none = new AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        };
        editor = new TemplateEditorPanel(none, none);
        editor.setDocument(doc);
        editor.setTemplate(train);
        safe = child(0);
        appr = child(1);
        cross = child(2);
        bp = child(3);
    }

    Element child(int i) {
        return train.getChildren().get(i);
    }

    void mouse(int id, int x, int y, int mods) {
        // Sent to the canvas, not the panel, as a button-1 event with click count 1 and the given
        // modifier mask.
        editor.getCanvas().dispatchEvent(new MouseEvent(editor.getCanvas(), id, 0, mods, x, y, 1, false, BUTTON1));
    }

    void click(int x, int y) {
        mouse(MOUSE_PRESSED, x, y, 0);
        mouse(MOUSE_RELEASED, x, y, 0);
    }

    /**
     * Finds the action bound to the keystroke in the panel's focused input map and runs it through
     * notifyAction, so no focus or key dispatch is needed; a key bound only in another input map
     * would find no action here.
     */
    void key(int code, int mods) {
        KeyStroke ks = KeyStroke.getKeyStroke(code, mods);
        KeyEvent e = new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, mods, code, KeyEvent.CHAR_UNDEFINED);
        SwingUtilities.notifyAction(editor.getActionMap().get(editor.getInputMap().get(ks)), ks, e, editor, e.getModifiers());
    }

    /**
     * Gives -1 when the canvas shows no item of that element and kind, which the label test relies
     * on.
     */
    int index(Element e, ElementKind k) {
        return editor.getCanvas().elements.indexOf(e, k);
    }

    boolean selected(Element e, ElementKind k) {
        return editor.selectionModel.isSelected(index(e, k));
    }

    @Test
    void toolsAddLocationsTransitionsNailsAndBranchPoints() {
        // New elements are appended, so child(n), child(n + 1) and so on are the ones the tools
        // add.
        int n = train.getChildren().size();
        // False leaves the tool unlocked, so after one use it falls back to select.
        editor.setTool("select-location-tool", false);
        click(400, 400);
        Element loc = child(n);
        assertEquals(400, ElementRenderer.xOf(loc));
        assertTrue(index(loc, ElementKind.LOCATION) >= 0, "shown at once");
        assertEquals("select-select-tool", editor.getToolName(), "an unlocked tool falls back to select");

        editor.setTool("select-transition-tool", true);
        // Pressed on safe and released on the new location; the release point, not the drag point,
        // decides the target.
        mouse(MOUSE_PRESSED, 100, 100, 0);
        mouse(MOUSE_DRAGGED, 300, 300, 0);
        mouse(MOUSE_RELEASED, 400, 400, 0);
        Element edge = child(n + 1);
        assertEquals(safe, edge.getPropertyValue("source"));
        assertEquals(loc, edge.getPropertyValue("target"));
        assertEquals("select-transition-tool", editor.getToolName(), "a locked tool stays");
        mouse(MOUSE_PRESSED, 100, 100, 0);
        mouse(MOUSE_RELEASED, 600, 600, 0);
        assertEquals(n + 2, train.getChildren().size(), "a drag ending on nothing adds nothing");

        // The unlocked nail tool falls back after each click, so it is chosen again before the
        // second nail.
        editor.setTool("select-nail-tool", false);
        click(250, 250);
        assertEquals(1, edge.getChildren().size());
        assertEquals(250, ElementRenderer.xOf(edge.getChildren().get(0)));
        editor.setTool("select-nail-tool", false);
        // The press lies on the segment from safe to the first nail, so the new nail is inserted
        // ahead of it and becomes child 0.
        click(150, 150);
        assertEquals(150, ElementRenderer.xOf(edge.getChildren().get(0)), "the nail goes into the segment pressed");

        editor.setTool("select-branching-point-tool", false);
        click(500, 100);
        // n + 2, because the drag that ended on empty space added nothing.
        assertEquals("branchpoint", child(n + 2).type);
    }

    @Test
    void altPicksToolByWhatIsUnderTheMouseAndGivesTheOldOneBack() {
        // With Alt held, a move picks a tool for the spot: empty space gives the location tool,
        // (260, 170) the nail tool, and (100, 240), where bp lies, the transition tool. A move
        // without Alt restores the locked branching-point tool together with its lock.
        editor.setTool("select-branching-point-tool", true);
        mouse(MOUSE_MOVED, 600, 600, ALT_DOWN_MASK);
        assertEquals("select-location-tool", editor.getToolName());
        mouse(MOUSE_MOVED, 260, 170, ALT_DOWN_MASK);
        assertEquals("select-nail-tool", editor.getToolName());
        mouse(MOUSE_MOVED, 100, 240, ALT_DOWN_MASK);
        assertEquals("select-transition-tool", editor.getToolName());
        mouse(MOUSE_MOVED, 600, 600, 0);
        assertEquals("select-branching-point-tool", editor.getToolName());
        assertTrue(editor.isToolLocked());

        int n = train.getChildren().size();
        // The Alt tool acts on the press, yet the locked tool is still the current one afterwards.
        mouse(MOUSE_PRESSED, 600, 600, ALT_DOWN_MASK);
        assertEquals("location", child(n).type, "Alt with a press on empty space adds a location");
        assertEquals("select-branching-point-tool", editor.getToolName());
    }

    @Test
    void selectMoveDeleteAndEscape() {
        click(100, 100);
        assertTrue(selected(safe, ElementKind.LOCATION));
        // With the default grid of 20, a quarter is 5, so dragging safe from (100, 100) to (112,
        // 93) lands at (110, 95).
        Main.editorOptions.snapToGrid = true;
        mouse(MOUSE_PRESSED, 100, 100, 0);
        mouse(MOUSE_DRAGGED, 112, 93, 0);
        assertEquals(110, ElementRenderer.xOf(safe), "snapped to a quarter grid");
        assertEquals(95, ElementRenderer.yOf(safe));
        mouse(MOUSE_RELEASED, 112, 93, 0);
        // Shift+Right steps by 5, from 110 to 115, and Shift+Ctrl+Up by 1, from 95 to 94.
        key(KeyEvent.VK_RIGHT, SHIFT_DOWN_MASK);
        assertEquals(115, ElementRenderer.xOf(safe));
        key(KeyEvent.VK_UP, SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK);
        assertEquals(94, ElementRenderer.yOf(safe));

        // A Shift press on cross, at (260, 240), adds it to the selection.
        mouse(MOUSE_PRESSED, 260, 240, SHIFT_DOWN_MASK);
        assertTrue(selected(safe, ElementKind.LOCATION) && selected(cross, ElementKind.LOCATION), "Shift adds");
        key(KeyEvent.VK_ESCAPE, 0);
        assertFalse(selected(safe, ElementKind.LOCATION), "Escape cancels");

        // Clicks at bp's spot, which does not select it.
        click(100, 240);
        assertFalse(selected(bp, ElementKind.BRANCH_POINT), "a branch point is not selected by a click");
        click(260, 240);
        // Deleting cross also deletes its two transitions, leaving 6 of the 9 children.
        key(KeyEvent.VK_DELETE, 0);
        assertEquals(6, train.getChildren().size(), "the location goes with its two transitions");
        assertFalse(train.getChildren().contains(cross));

        editor.selectAll();
        for (int i = 0; i < editor.getCanvas().elements.size; i++) assertTrue(editor.selectionModel.isSelected(i));
        // Backspace deletes like Delete; since everything is selected, the template is emptied.
        key(KeyEvent.VK_BACK_SPACE, 0);
        assertTrue(train.getChildren().isEmpty());
    }

    @Test
    void gridSnapAndZoom() {
        LscCanvas c = editor.getCanvas();
        // The grid steps by 5 from the default 20: up to 25, and three steps down stop at the
        // minimum 10. Two steps up bring it back to 20, whose quarter of 5 snaps 12.6 to 15 and x
        // 103 to 105.
        editor.increaseGrid();
        assertEquals(25, c.gridSize);
        editor.decreaseGrid();
        editor.decreaseGrid();
        editor.decreaseGrid();
        assertEquals(10, c.gridSize, "not below the minimum grid");
        editor.increaseGrid();
        editor.increaseGrid();
        assertEquals(15.0, editor.snapToGrid(12.6));
        safe.setProperty("x", 103);
        editor.snapSelection();
        assertEquals(105, ElementRenderer.xOf(safe));

        // One zoom-in gives 1.2, and twenty zoom-outs stop at the minimum 0.25.
        editor.zoomIn();
        assertEquals(1.2, c.getZoom(), 1e-9);
        for (int i = 0; i < 20; i++) editor.zoomOut();
        assertEquals(0.25, c.getZoom(), 1e-9);
        // zoomToFit needs a laid-out view, so the editor is put in a 600 by 500 frame first, and
        // the frame is disposed before the assertion.
        javax.swing.JFrame f = new javax.swing.JFrame();
        f.add(editor);
        f.pack();
        f.setSize(600, 500);
        f.validate();
        editor.zoomToFit();
        f.dispose();
        assertTrue(c.getZoom() > 1, "the template fills the view");
    }

    @Test
    void labelsHideAndShow() {
        // Child 5 is a transition that carries a guard label.
        Element edge = child(5);
        assertTrue(index(edge, ElementKind.GUARD) >= 0);
        // Hiding a label kind removes its canvas items and also writes the shared option; both
        // kinds are shown again at the end so later tests do not start with them hidden.
        editor.setLabelVisible("guard", false);
        assertEquals(-1, index(edge, ElementKind.GUARD));
        assertFalse(Main.editorOptions.showGuardLabels);
        editor.setLabelVisible("comments", false);
        assertEquals(-1, index(safe, ElementKind.COMMENTS));
        editor.setLabelVisible("guard", true);
        editor.setLabelVisible("comments", true);
        assertTrue(index(edge, ElementKind.GUARD) >= 0);
    }

    @Test
    void copyAndPasteIntoAnotherTemplateSelectsThePasted() {
        // Three locations and transition child 4 are selected; the copy is taken through
        // createTransferable.
        editor.selectionModel.select(index(safe, ElementKind.LOCATION));
        editor.selectionModel.select(index(appr, ElementKind.LOCATION));
        editor.selectionModel.select(index(child(4), ElementKind.TRANSITION));
        editor.selectionModel.select(index(cross, ElementKind.LOCATION));
        var t = editor.createTransferable();
        Template other = new Template();
        editor.setTemplate(other);
        assertTrue(editor.importData(new TransferHandler.TransferSupport(editor, t)));
        // The three locations come first and the transition is at index 3, with its source
        // pointing at the copied location rather than the original.
        assertEquals(4, other.getChildren().size(), "three locations and the transition between two of them");
        Element edge = other.getChildren().get(3);
        assertEquals(other.getChildren().get(0), edge.getPropertyValue("source"), "the copy joins the copies");
        LscCanvas c = editor.getCanvas();
        for (int i = 0; i < c.elements.size; i++) assertTrue(c.elements.isSelected(i));
        // A second paste adds four more, to 8, and only the newly pasted items stay selected.
        assertTrue(editor.importData(new TransferHandler.TransferSupport(editor, t)), "pasted again");
        assertEquals(8, other.getChildren().size());
        assertFalse(c.elements.isSelected(0), "only the last paste is selected");
        // Plain text is refused.
        assertFalse(editor.canImport(new TransferHandler.TransferSupport(editor, new java.awt.datatransfer.StringSelection("x"))));
    }

    @Test
    void tooltipShowsTheTextsOfTheElementUnderTheMouse() {
        LscCanvas c = editor.getCanvas();
        // Appr lies at (260, 100); the tooltip is HTML, so its invariant shows as "x &lt;= 20",
        // and over empty space there is no tooltip.
        String tip = c.getToolTipText(new MouseEvent(c, MOUSE_MOVED, 0, 0, 260, 100, 0, false));
        assertTrue(tip.contains("Appr") && tip.contains("x &lt;= 20"), tip);
        assertNull(c.getToolTipText(new MouseEvent(c, MOUSE_MOVED, 0, 0, 600, 600, 0, false)));
    }
}
