package unnamed;

import com.uppaal.gui.ViewOptions;
import com.uppaal.model.core2.AbstractTemplate;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Lays a TA template out: each element as the entry of its kind, a transition with its start and
 * end, and after each element the labels its renderer owns that have text and are not hidden.
 */
class GraphPanel extends LscCanvas {

    GraphPanel(Map<ElementKind, ElementRenderer> renderers, ViewOptions viewOptions, AbstractAction deleteAction, AbstractAction escapeAction) {
        renderers.forEach(this::register);
        setOptions(viewOptions);
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "delete");
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
        getActionMap().put("delete", deleteAction);
        getActionMap().put("escape", escapeAction);
    }

    /** Transitions lowest, then their ends, nails, branch points, locations, and labels on top. */
    @Override
    final int layer(Object kind) {
        return switch ((ElementKind) kind) {
            case TRANSITION -> 0;
            case START, END -> 1;
            case NAIL -> 2;
            case BRANCH_POINT -> 3;
            case LOCATION -> 4;
            default -> 5;
        };
    }

    @Override
    final void lay(AbstractTemplate t) {
        t.acceptSafe(e -> {
            ElementKind k = switch (e.type) {
                case "location" -> ElementKind.LOCATION;
                case "branchpoint" -> ElementKind.BRANCH_POINT;
                case "nail" -> ElementKind.NAIL;
                default -> ElementKind.TRANSITION;
            };
            elements.add(e, k);
            ElementKind[] labels = {};
            if (rendererFor(k) instanceof LocationSpec s) labels = s.labels;
            if (rendererFor(k) instanceof TransitionSpec s) {
                labels = s.labels;
                elements.add(e, ElementKind.START);
                elements.add(e, ElementKind.END);
            }
            for (ElementKind l : labels) {
                if (!hidden[l.ordinal()] && rendererFor(l) instanceof LabelRenderer r && r.textOf(e) != null) elements.add(e, l);
            }
        });
    }
}
