/*
 * Builds the main window from an XML layout and wires its actions, tool buttons, label menu and
 * tree to a template editor, an LSC chart and a document repository. Loading a model hands the
 * same document to the editor, the chart, the repository and the tree model. Choosing a template
 * node in the tree calls show, which puts either the editor or the chart into the template pane.
 * Copy and paste go through a transfer handler on the editor and a clipboard owned by this window.
 */
package unnamed;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Template;
import com.uppaal.model.core2.XMLReader;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.TransferHandler;

/**
 * The main window, built from xml/MainWindow.xml: the document tree on the left, the selected
 * template on the right, the editor tools above, and the menus.
 */
@Widgets(fieldNames = {"tree", "templatePane", "statusLabel", "lockTool", "toolBar", "labelsMenu"})
public final class MainWindow extends JFrame {
    // Each pair is the editor's tool name, which is also the button's action command, and the
    // button text; this order is the order on the tool bar.
    private static final String[][] TOOLS = {{"select-select-tool", "Select"}, {"select-location-tool", "Location"},
            {"select-transition-tool", "Transition"}, {"select-nail-tool", "Nail"}, {"select-branching-point-tool", "Branch point"}};
    // Each name is passed to setLabelVisible of every registered editor when its Labels menu item
    // is toggled.
    private static final String[] LABELS = {"guard", "select", "assign", "sync", "invariant", "exponentialrate", "probability", "comments"};
    JTree tree;
    JPanel templatePane;
    JLabel statusLabel;
    JCheckBox lockTool;
    JToolBar toolBar;
    JMenu labelsMenu;
    final DocumentRepository repository = new DocumentRepository();
    DocumentTreeModel treeModel;
    // A clipboard of this window alone, so copied elements never pass through the system
    // clipboard.
    final Clipboard clipboard = new Clipboard("elements");
    final ChartCanvas chart = new ChartCanvas();

    // The lambda reads editor only when the action fires, so it can be declared before editor is
    // built.
    public final AbstractAction delete = action("Delete", e -> this.editor.onCommand(2));
    final TemplateEditorPanel editor = new TemplateEditorPanel(delete, action("Cancel", e -> this.editor.cancelTool()));
    public final AbstractAction open = action("Open...", e -> {
        JFileChooser chooser = new JFileChooser(".");
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) load(chooser.getSelectedFile());
    });
    // Exports through the handler set in the constructor, which offers only COPY.
    public final AbstractAction copy = action("Copy", e -> editor.getTransferHandler().exportToClipboard(editor, clipboard, TransferHandler.COPY));
    public final AbstractAction paste = action("Paste", e -> {
        // A null requestor is passed; the action does nothing while the clipboard is empty.
        Transferable t = clipboard.getContents(null);
        if (t != null) editor.getTransferHandler().importData(new TransferHandler.TransferSupport(editor, t));
    });
    public final AbstractAction selectAll = action("Select All", e -> editor.selectAll());
    public final AbstractAction comments = action("Comments...", e -> {
        LscCanvas c = editor.getCanvas();
        // Opens the dialog for the first selected element only, and does nothing when none is
        // selected.
        for (int i = 0; i < c.elements.size; i++) {
            if (c.elements.isSelected(i)) {
                new MultiLineEditorDialog(this, c.getElement(i), "Comments", "comments").setVisible(true);
                return;
            }
        }
    });
    public final AbstractAction zoomIn = action("Zoom In", e -> editor.zoomIn());
    public final AbstractAction zoomOut = action("Zoom Out", e -> editor.zoomOut());
    public final AbstractAction zoomToFit = action("Zoom to Fit", e -> editor.zoomToFit());
    public final AbstractAction showGrid = action("Show Grid", e -> {
        // The editor and the chart both follow the same check state.
        editor.setShowGrid(selected(e));
        chart.setGridVisible(selected(e));
    });
    public final AbstractAction snapToGrid = action("Snap to Grid", e -> editor.setSnapToGrid(selected(e)));
    public final AbstractAction snapSelection = action("Snap Selection", e -> editor.snapSelection());
    public final AbstractAction increaseGrid = action("Increase Grid", e -> editor.increaseGrid());
    public final AbstractAction decreaseGrid = action("Decrease Grid", e -> editor.decreaseGrid());
    // Each press builds a new composer over the queries of the repository's current document.
    public final AbstractAction plotComposer = action("Plot Composer", e -> new PlotComposer(this, new QueryListWrapper(repository.get().getQueryList()), repository).setVisible(true));

    public MainWindow(File model) {
        // Must run first: the lines below use tree, toolBar, lockTool and labelsMenu, which
        // nothing else in this class assigns.
        new SwixmlEngine(this).insertSafely("xml/MainWindow.xml", this);
        editor.setTransferHandler(new TransferHandler() {
            @Override
            protected Transferable createTransferable(JComponent c) {
                return editor.createTransferable();
            }

            @Override
            public int getSourceActions(JComponent c) {
                return COPY;
            }

            @Override
            public boolean canImport(TransferSupport s) {
                return editor.canImport(s);
            }

            @Override
            public boolean importData(TransferSupport s) {
                // Checks canImport again, because the Paste action calls importData directly
                // without asking canImport first.
                return editor.canImport(s) && editor.importData(s);
            }
        });
        ButtonGroup tools = new ButtonGroup();
        for (String[] t : TOOLS) {
            // lockTool is read at each press, so changing it affects the next tool choice.
            JToggleButton b = new JToggleButton(action(t[1], e -> {
                editor.setTool(t[0], lockTool.isSelected());
                editor.requestFocusInWindow();
            }));
            b.setActionCommand(t[0]);
            b.setFocusable(false);
            // Only the first button, Select, starts pressed, because the group is still empty when
            // it is made.
            b.setSelected(tools.getButtonCount() == 0);
            tools.add(b);
            // Inserting at count minus one puts the five buttons at positions 0 to 4 in TOOLS
            // order, ahead of what the layout put on the bar.
            toolBar.add(b, tools.getButtonCount() - 1);
        }
        // Keeps the pressed button in step when the editor changes its tool by itself.
        editor.toolHolder.changed = this::showTool;
        for (String l : LABELS) {
            // Every label starts shown; a toggle applies to all registered editors, not only this
            // window's.
            labelsMenu.add(new JCheckBoxMenuItem(action(l, e -> {
                for (EditorPanel p : EditorRegistry.editors) p.setLabelVisible(l, selected(e));
            }))).setSelected(true);
        }
        tree.setTransferHandler(null);
        tree.setCellRenderer(new ElementTreeCellRenderer());
        tree.addTreeSelectionListener(e -> {
            // Rows other than template nodes leave the shown template as it is.
            if (e.getPath().getLastPathComponent() instanceof TemplateNode n) show(n.template);
        });
        load(model);
        new VersionChecker().versionFuture.whenDone(o -> {
            VersionInfo v = (VersionInfo) o;
            // When no version came back, the status shows the latest notified date instead.
            statusLabel.setText(v.version != null ? "Latest version " + v.version + ": " + v.description : "Latest release notified: " + VersionInfo.getLatestNotifiedDate());
        });
    }

    // Wraps a listener as a named action, so one lambda can serve a button or a menu item.
    private static AbstractAction action(String name, ActionListener l) {
        return new AbstractAction(name) {
            @Override
            public void actionPerformed(ActionEvent e) {
                l.actionPerformed(e);
            }
        };
    }

    private static boolean selected(ActionEvent e) {
        // Precondition: the event must come from a button or menu item, or the cast fails.
        return ((AbstractButton) e.getSource()).isSelected();
    }

    /** Presses the tool bar button of the tool the editor uses. */
    private void showTool() {
        for (Component c : toolBar.getComponents()) {
            // Matches action commands, which hold the tool names from TOOLS.
            if (c instanceof JToggleButton b && b.getActionCommand().equals(editor.getToolName())) b.setSelected(true);
        }
    }

    /** Opens the model file, replacing the document everywhere, and shows its first template. */
    void load(File file) {
        try {
            // If reading fails nothing below runs, so every view keeps the current document.
            Document doc = XMLReader.read(file);
            editor.setDocument(doc);
            chart.setDocument(doc);
            repository.set(doc);
            // The tree model is created on the first load and reused after that.
            if (treeModel == null) tree.setModel(treeModel = new DocumentTreeModel(doc));
            else treeModel.setDocument(doc);
            // The selection listener then calls show for the selected template.
            if (!doc.getTemplates().isEmpty()) tree.setSelectionRow(1);
        } catch (Exception x) {
            JOptionPane.showMessageDialog(this, "Cannot open " + file + ": " + x, "Open", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** A TA template in the editor, an LSC template in the chart. */
    void show(AbstractTemplate t) {
        // Clears the view shown before.
        templatePane.removeAll();
        // Delete is only enabled while a TA template is shown.
        delete.setEnabled(t instanceof Template);
        if (t instanceof Template) {
            // The view that is not shown gets a null template.
            chart.setTemplate(null);
            editor.setTemplate(t);
            templatePane.add(editor);
        } else {
            editor.setTemplate(null);
            chart.setTemplate(t);
            templatePane.add(new JScrollPane(chart));
        }
        templatePane.revalidate();
        templatePane.repaint();
    }
}
