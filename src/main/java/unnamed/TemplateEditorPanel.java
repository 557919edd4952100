/*
 * Edits a timed-automaton template. The constructor maps each element kind to the spec that draws
 * it and builds the canvas from that map. Label toggles update both the view options and the
 * canvas. Moving the pointer picks a tool from whatever element lies under it. Drag and drop
 * accepts element transfers, merges the dropped template into this one, and selects the elements
 * that were added.
 */
package unnamed;

import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Template;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.TransferHandler;

public class TemplateEditorPanel extends EditorPanel {

    /**
     * Creates a new template editor panel with the given actions.
     */
    public TemplateEditorPanel(AbstractAction deleteAction, AbstractAction escapeAction) {
        super();
        // LocationSpec and TransitionSpec name child kinds (labels, comments, nails), and each of
        // those kinds also gets its own entry here.
        Map<ElementKind, ElementRenderer> elementSpecMap = new HashMap<ElementKind, ElementRenderer>();

        elementSpecMap.put(ElementKind.LOCATION, new LocationSpec(12, ElementKind.INVARIANT, ElementKind.STATENAME, ElementKind.EXPONENTIALRATE, ElementKind.COMMENTS));
        elementSpecMap.put(ElementKind.STATENAME, new LabelSpec(viewOptions, 10, "#location", "name"));
        elementSpecMap.put(ElementKind.INVARIANT, new LabelSpec(viewOptions, 10, "#location", "invariant"));
        elementSpecMap.put(ElementKind.EXPONENTIALRATE, new LabelSpec(viewOptions, 10, "#location", "exponentialrate"));

        elementSpecMap.put(ElementKind.TRANSITION, new TransitionSpec(6, ElementKind.SYNC, ElementKind.SELECT, ElementKind.GUARD, ElementKind.ASSIGNMENT,
                ElementKind.PROBABILITY, ElementKind.COMMENTS, ElementKind.NAIL));
        elementSpecMap.put(ElementKind.SELECT, new LabelSpec(viewOptions, 10, "#edge", "select"));
        elementSpecMap.put(ElementKind.GUARD, new LabelSpec(viewOptions, 10, "#edge", "guard"));
        elementSpecMap.put(ElementKind.ASSIGNMENT, new LabelSpec(viewOptions, 10, "#edge", "assignment"));
        elementSpecMap.put(ElementKind.SYNC, new LabelSpec(viewOptions, 10, "#edge", "synchronisation"));
        elementSpecMap.put(ElementKind.PROBABILITY, new LabelSpec(viewOptions, 10, "#edge", "probability"));
        elementSpecMap.put(ElementKind.NAIL, new NailSpec());

        elementSpecMap.put(ElementKind.START, new StartSpec());
        elementSpecMap.put(ElementKind.END, new EndSpec());
        elementSpecMap.put(ElementKind.BRANCH_POINT, new BranchPointSpec());
        elementSpecMap.put(ElementKind.COMMENTS, new CommentsSpec(viewOptions));

        // The canvas receives the map only after every kind has been added to it.
        this.canvas = new TemplateGraphCanvas(this, elementSpecMap, viewOptions, deleteAction, escapeAction);
        initComponents();
    }


    /**
     * Maps a toolbar label name to an element kind and its view-option flag; an unknown name
     * returns before the canvas is touched.
     */
    @Override
    public final void setLabelVisible(String name, boolean selected) {
        ElementKind elementKind;
        if (name.equals("guard")) {
            elementKind = ElementKind.GUARD;
            viewOptions.showGuardLabels = selected;
        } else if (name.equals("select")) {
        	elementKind = ElementKind.SELECT;
            viewOptions.showSelectionLabels = selected;
        } else if (name.equals("assign")) {
        	elementKind = ElementKind.ASSIGNMENT;
        	viewOptions.showUpdateLabels = selected;
        } else if (name.equals("sync")) {
            elementKind = ElementKind.SYNC;
            viewOptions.showSyncLabels = selected;
        } else if (name.equals("invariant")) {
            elementKind = ElementKind.INVARIANT;
            viewOptions.showInvariantLabels = selected;
        } else if (name.equals("exponentialrate")) {
            elementKind = ElementKind.EXPONENTIALRATE;
            viewOptions.showExponentialRateLabels = selected;
        } else if (name.equals("probability")) {
            elementKind = ElementKind.PROBABILITY;
            viewOptions.showProbabilityLabels = selected;
        } else if (name.equals("comments")) {
            elementKind = ElementKind.COMMENTS;
            viewOptions.showCommentsLabels = selected;
        } else {
        	return;
        }
        // The canvas is indexed by the enum ordinal, so reordering the ElementKind constants
        // changes which label layer a name controls.
        canvas.setLabelVisible(elementKind.ordinal(), selected);
    }

    @Override
    protected final void updateMousePoint(Point2D point) {
        // Only the first call stores the current tool, so while pendingTool is non-null, later
        // hovers do not overwrite what was chosen before hovering.
        if (pendingTool == null) {
            pendingTool = getToolName();
            pendingToolLocked = isToolLocked();
        }

        // Empty space gives the location tool, a transition gives the nail tool, a location or
        // branch point gives the transition tool, and any other kind gives the select tool; all of
        // these are set unlocked.
        int i = canvas.elementIndexAt(point.getX(), point.getY());
        if (i == -1) {
            setTool("select-location-tool", false);
        }
        else {
            ElementKind ek = ElementKind.class.cast(canvas.elementKindAt(i));
            switch (ek) {
            case TRANSITION:
            	setTool("select-nail-tool", false);
            	break;
            case BRANCH_POINT:
            case LOCATION:
            	setTool("select-transition-tool", false);
                break;
            default:
                setTool("select-select-tool", false);
            }
        }
    }

    @Override
    public final void activateTool(String toolName, boolean locked) {
        setTool(toolName, locked);
    }

    /**
     * The current tool is deactivated before it is replaced. An unrecognized name leaves the
     * holder unchanged, so for example setTool("foo", true) deactivates and then reactivates the
     * same tool, changing only the lock flag.
     */
    @Override
    public final void setTool(String name, boolean locked) {
        setToolLocked(locked);

        if (toolHolder.current != null) {
            getTool().deactivate();
        }

        if ("select-select-tool".equals(name)) {
            toolHolder.setCurrent(new SelectTool(this));
        }
        else if ("select-nail-tool".equals(name)) {
            toolHolder.setCurrent(new NailTool(this));
        }
        else if ("select-transition-tool".equals(name)) {
            toolHolder.setCurrent(new TransitionTool(this));
        }
        else if ("select-location-tool".equals(name)) {
            toolHolder.setCurrent(new LocationTool(this));
        }
        else if ("select-branching-point-tool".equals(name)) {
            toolHolder.setCurrent(new BranchPointTool(this));
        }

        getTool().activate();
    }
    
    /**
     * Returns the element-transfer flavor when the support offers it, otherwise null.
     */
    private static DataFlavor findTemplateFlavor(TransferHandler.TransferSupport support) {
		if (support.isDataFlavorSupported(ElementTransfer.INSTANCE.flavor)) {
			return ElementTransfer.INSTANCE.flavor;
		}
		return null;
	}

    @Override
	public final boolean canImport(TransferHandler.TransferSupport support) {
		support.getDataFlavors();
		DataFlavor flavor = findTemplateFlavor(support);
    	if (flavor != null) {
			return true;
    	}
		return false;
	}

	@Override
	public final boolean importData(TransferHandler.TransferSupport support) {
		DataFlavor flavor = findTemplateFlavor(support);
		// A null flavor fails DataFlavor.match, so a drop without element data returns false.
		if (ElementTransfer.INSTANCE.flavor.match(flavor)) {
			try {
				Template template = ((Template) support.getTransferable().getTransferData(flavor)).clone();
				// The element counts taken before and after the merge bound the selection; for
				// example, 10 before and 13 after selects indices 10, 11 and 12.
				int first = canvas.elements.size;
				boolean imported = Document.merge(template, this.template);
				int last = canvas.elements.size;
				if (imported) {
					// Existing selections are cleared so that only the merged elements end up
					// selected.
					selectionModel.clear();
					for (int i = first; i < last; i++) {
						selectionModel.select(i);
					}
				}
				return imported;
			} catch (CloneNotSupportedException e) {
				// Each of these failures prints a stack trace and then falls through to return
				// false.
				e.printStackTrace(System.err);
			} catch (UnsupportedFlavorException e) {
				e.printStackTrace(System.err);
			} catch (IOException e) {
				e.printStackTrace(System.err);
			}
		}
		return false;
	}
}
