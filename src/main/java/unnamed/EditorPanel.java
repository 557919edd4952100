/*
 * Abstract Swing editor that shows an LSC canvas in a scroll pane and sends mouse, key and action
 * events to the current edit tool held in toolHolder. Before each tool call, mouse positions are
 * mapped into model space through the canvas transform. Selection is tracked by canvas element
 * index in selectionModel, and deletion and copy gather the selected elements by those indices.
 * Subclasses must assign canvas before calling initComponents, which wires listeners, key bindings
 * and the default select tool; subclasses also supply setTool, activateTool and updateMousePoint.
 * A tool name and its lock flag can be queued in pendingTool and are restored later by
 * resumePendingTool.
 */
package unnamed;

import com.uppaal.gui.Main;
import com.uppaal.gui.ViewOptions;
import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Command;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.SnapCommand;
import com.uppaal.model.core2.lsc.AnchoredElement;
import com.uppaal.model.core2.lsc.InstanceLine;
import com.uppaal.model.core2.lsc.LscConstants;

import java.awt.BorderLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;

public abstract class EditorPanel extends JPanel implements EditActions, ActionListener, MouseListener, MouseMotionListener {

    static final ResourceBundle resources = ResourceBundle.getBundle("locale.Editor");

    // Looks up the undo accelerator at class load; the value itself is not kept.
    static {
        ResourceBundle.getBundle("locale.SystemInspector").getString("si_mb_edit_undo_acc");
    }

    protected ViewOptions viewOptions = Main.editorOptions;
    protected AbstractTemplate template = null;
    protected LscCanvas canvas;
    private JScrollPane scrollPane;
    protected ToolHolder toolHolder = new ToolHolder();
    /**
     * When true, resumePendingTool with nothing pending keeps the current tool instead of falling
     * back to the select tool.
     */
    private boolean toolLocked = false;
    /**
     * Tool name waiting for resumePendingTool; null means nothing is queued.
     */
    protected String pendingTool = null;
    protected boolean pendingToolLocked = false;
    Action toolAction;
    protected SelectionModel selectionModel = new SelectionModel(this);

    private Action deleteAction = new EditorKeyAction(this);
    private Action escapeAction = new EditorEscapeAction(this);
    /**
     * Reused output buffer for toModelPoint, so each call overwrites the point returned by the
     * previous call.
     */
    private final Point2D scratchPoint;

    public EditorPanel() {
        super(new BorderLayout());
        new ElementTooltips();
        scratchPoint = new Point2D.Double();
    }

    /**
     * Precondition: canvas is already assigned, because every step here registers on it or wraps
     * it.
     */
    protected final void initComponents() {
        canvas.addMouseMotionListener(this);
        canvas.addMouseListener(this);
        canvas.setAutoscrolls(true);
        ToolTipManager.sharedInstance().registerComponent(canvas);

        scrollPane = new JScrollPane(canvas);
        scrollPane.getViewport().setScrollMode(JViewport.BLIT_SCROLL_MODE);
        scrollPane.getVerticalScrollBar().setUnitIncrement(LscConstants.GRIDMIN);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(LscConstants.GRIDMIN);
        add(scrollPane, BorderLayout.CENTER);

        EditorRegistry.register(this);

        // Backspace and Delete both fire deleteAction with the command name Delete. That action
        // only forwards to the current tool's handleAction, so the tool decides what the keys do.
        registerKeyboardAction(deleteAction, "Delete", KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), JComponent.WHEN_FOCUSED);
        registerKeyboardAction(deleteAction, "Delete", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_FOCUSED);
        registerKeyboardAction(escapeAction, "Escape", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
        registerArrowKey("Up", KeyEvent.VK_UP);
        registerArrowKey("Down", KeyEvent.VK_DOWN);
        registerArrowKey("Left", KeyEvent.VK_LEFT);
        registerArrowKey("Right", KeyEvent.VK_RIGHT);
        // Starts in the select tool, locked.
        setTool("select-select-tool", true);
        // The bindings above are WHEN_FOCUSED, so they fire only once this panel can take focus.
        setFocusable(true);
    }

    /**
     * Binds Shift+arrow and Ctrl+Shift+arrow to the same forwarding action. The direction name is
     * used as the action command so the tool can tell the keys apart.
     */
    private void registerArrowKey(String name, int keyCode) {
        registerKeyboardAction(deleteAction, name, KeyStroke.getKeyStroke(keyCode, InputEvent.SHIFT_DOWN_MASK), JComponent.WHEN_FOCUSED);
        registerKeyboardAction(deleteAction, name, KeyStroke.getKeyStroke(keyCode, InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_FOCUSED);
    }

    /**
     * Returns the shared scratchPoint rather than a new object, so callers must copy it before
     * converting again. Returns null when the canvas transform cannot be inverted.
     */
    public final Point2D toModelPoint(Point2D p) {
        try {
            canvas.transform.inverseTransform(p, scratchPoint);
            return scratchPoint;
        } catch (NoninvertibleTransformException nte) {
        }
        return null;
    }

    public final void setDocument(Document p) {
        // Clears the template first, so the selection is emptied and the canvas drops the old
        // template before the new document is attached.
        setTemplate((AbstractTemplate) null);
        canvas.setDocument(p);
    }

    public final void setTemplate(AbstractTemplate t) {
        // The selection is cleared before the canvas switches, because selected indices refer to
        // the old template's element positions.
        selectionModel.clear();
        canvas.setTemplate(t);
        template = t;
    }

    public final AbstractTemplate getTemplate() {
        return template;
    }

    public final void setSnapToGrid(boolean b) {
        viewOptions.snapToGrid = b;
    }

    public final boolean isSnapToGrid() {
        return viewOptions.snapToGrid;
    }

    public final void increaseGrid() {
        int d = canvas.gridSize + LscConstants.GRIDCHANGE;
        canvas.setGridSize(d);
    }

    public final void decreaseGrid() {
        int d = canvas.gridSize - LscConstants.GRIDCHANGE;
        canvas.setGridSize(d);
    }

    /**
     * Snapping spacing is a quarter of the canvas grid, for example a gridSize of 40 gives 10.
     */
    private double gridSpacing() {
        return 1d * canvas.gridSize / 4.0d;
    }

    public final void setShowGrid(boolean b) {
        canvas.setGridVisible(b);
    }

    public abstract void activateTool(String toolName, boolean locked);

    /**
     * With spacing 10, 23 becomes round(2.3) * 10 = 20 and 26 becomes 30. A spacing of zero or
     * less returns the value unchanged.
     */
    public final double snapToGrid(double d) {
        double di = gridSpacing();
        if (di > 0) {
            return Math.round(d / di) * di;
        }
        return d;
    }

    public final void snapSelection() {
        if (template != null) {
            // Runs as a command through the template's command manager instead of moving elements
            // directly; it does nothing when no template is set.
            template.getCommandManager().execute(new SnapCommand(template, gridSpacing()));
        }
    }

    public final void zoomIn() {
        // Zooming in has no upper bound here.
        setZoom(1.2d * canvas.getZoom());
    }

    public final void zoomOut() {
        // Zooming out stops at 0.25; for example 0.28 / 1.2 is about 0.233, which is raised to
        // 0.25.
        setZoom(Math.max(canvas.getZoom() / 1.2d, 0.25d));
    }

    public final void setZoom(double zoom) {
        canvas.setZoom(zoom);
    }

    public final void zoomToFit() {
        // With no elements there are no bounds to fit, so the zoom stays as it is.
        if (canvas.elements.size != 0) {
            Rectangle2D r = canvas.elements.getBounds();
            // Adds a 10-unit margin on every side of the elements' bounding box.
            canvas.zoomTo(r.getMinX() - 10, r.getMinY() - 10, r.getMaxX() + 10, r.getMaxY() + 10);
        }
    }

    public final String getToolName() {
        return getTool().getName();
    }

    public final void setToolLocked(boolean locked) {
        toolLocked = locked;
    }

    public final boolean isToolLocked() {
        return toolLocked;
    }

    protected abstract void updateMousePoint(Point2D p);

    public abstract void setTool(String name, boolean locked);

    /**
     * A queued tool wins and is then cleared. With nothing queued, an unlocked panel falls back to
     * the locked select tool.
     */
    public final void resumePendingTool() {
        if (pendingTool != null) {
            setTool(pendingTool, pendingToolLocked);
            pendingTool = null;
            pendingToolLocked = false;
        } else if (!toolLocked) {
            setTool("select-select-tool", true);
        }
    }

    protected final EditTool getTool() {
        return toolHolder.current;
    }

    static boolean isPanButton(MouseEvent evt) {
        // Evaluated as (Alt plus button 1) or button 2, so the middle button pans with or without
        // Alt.
        if (evt.isAltDown() && evt.getButton() == MouseEvent.BUTTON1 || evt.getButton() == MouseEvent.BUTTON2) {
            return true;
        }
        return false;
    }

    /**
     * Precondition: anchored has at least one anchor, since the first one is read before any
     * check. The pointer x is truncated to int, and on a tie the earlier anchor is kept; for
     * example, with lines at 100 and 120 and x = 110, the line at 100 is returned.
     */
    static InstanceLine nearestInstanceLine(AnchoredElement anchored, Point2D p) {
        double x = p.getX();
        ArrayList anchors = anchored.getAnchors();
        int distance = Math.abs((int) x - ((InstanceLine) anchors.get(0)).getX());
        int ans = 0;
        int size = anchors.size();
        if (size == 1) {
            return (InstanceLine) anchors.get(0);
        }
        for (int i = 1; i < size; i++) {
            int newDist = Math.abs((int) x - ((InstanceLine) anchors.get(i)).getX());
            if (newDist < distance) {
                distance = newDist;
                ans = i;
            }
        }
        return (InstanceLine) anchors.get(ans);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        getTool().handleAction(evt);
    }

    @Override
    public void mouseMoved(MouseEvent evt) {
        // For Alt-aware tools, holding Alt only updates the mouse point. Moving without Alt
        // restores any queued tool before the move is passed on.
        if (getTool().isAltAware()) {
            if (evt.isAltDown()) {
                updateMousePoint(toModelPoint(evt.getPoint()));
            } else if (pendingTool != null) {
                resumePendingTool();
            }
        }
        getTool().mouseMoved(toModelPoint(evt.getPoint()));
    }

    @Override
    public void mouseExited(MouseEvent evt) {
        getTool().exited();
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        // Focus is taken on press so the WHEN_FOCUSED key bindings apply to this panel.
        if (!hasFocus()) {
            requestFocus();
        }
        if (getTool().isAltAware()) {
            if (isPanButton(evt)) {
                updateMousePoint(toModelPoint(evt.getPoint()));
            } else if (pendingTool != null) {
                resumePendingTool();
            }
        }
        // On a chart canvas, any tool other than select first switches the canvas into instance
        // edit mode for the current template.
        if (!(getTool() instanceof SelectTool) && canvas instanceof ChartCanvas) {
            canvas.modeHandler(EditMode.INSTANCE).activate(template);
        }
        getTool().mousePressed(evt, toModelPoint(evt.getPoint()));
    }

    @Override
    public void mouseDragged(MouseEvent evt) {
        getTool().mouseDragged(evt, toModelPoint(evt.getPoint()));
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
        getTool().mouseReleased(evt, toModelPoint(evt.getPoint()));
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        getTool().mouseClicked(evt, toModelPoint(evt.getPoint()));
    }

    @Override
    public void mouseEntered(MouseEvent evt) {
    }

    public final void cancelTool() {
        getTool().cancel();
    }

    public final void applyOptions() {
        if (template != null) {
            canvas.setOptions(Main.editorOptions);
        }
    }

    public final LscCanvas getCanvas() {
        return canvas;
    }

    @Override
    public final void deleteSelection() {
        // Collects the selected elements by index and hands them to applyCommands, so every
        // deletion goes through the command manager.
        List v = new ArrayList();
        for (int i = 0; i < canvas.elements.size; i++) {
            if (selectionModel.isSelected(i)) {
                v.add(canvas.getElement(i));
            }
        }
        applyCommands(v);
    }

    /**
     * A CommandCollector is given the elements, visits the template to build commands for them,
     * and all the commands are executed in one call. Precondition: template is non-null.
     */
    final void applyCommands(Iterable v) {
        CommandCollector c = new CommandCollector();
        Iterator it = v.iterator();
        while (it.hasNext()) {
            c.elements.add((Element) it.next());
        }
        // Sized from the element count as a starting capacity; the visit may add any number of
        // commands.
        c.commands = new ArrayList(c.elements.size());
        template.acceptSafe(c);
        Command[] commands = (Command[]) c.commands.toArray(new Command[c.commands.size()]);
        template.getCommandManager().execute(commands);
    }

    @Override
    public final void selectAll() {
        for (int i = 0; i < canvas.elements.size; i++) {
            selectionModel.setSelected(i, true);
        }
    }

    // TRANSFER HANDLER SUPPORT
    
    @Override
    public final Transferable createTransferable() {
        // The transfer records the current zoom along with the selected elements.
        ElementTransfer t = new ElementTransfer(canvas.getZoom());
        boolean some = false;
        for (int i = 0; i < canvas.elements.size; i++) {
            if (selectionModel.isSelected(i)) {
                Element p = canvas.getElement(i);
                t.addForTransfer(p);
                some = true;
            }
        }
        // With nothing selected there is nothing to transfer, so null is returned and
        // prepareTransfer is skipped.
        if (some) {
            t.prepareTransfer();
            return t;
        } else {
            return null;
        }
    }

    @Override
    public final void onCommand(int command) {
        // Only command code 2 is acted on, by deleting the selection; every other code is ignored.
        switch (command) {
            case 2:
                deleteSelection();
                break;
        }
    }

}
