/*
 * When an instance line changes, refreshes the message entries in the renderer's paint state whose
 * anchors include that instance.
 */
package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.EventListener;
import com.uppaal.model.core2.lsc.AnchoredElement;

/** Recomputes the bounds of every message anchored to a moved instance line. */
final class MessageInstanceListener implements EventListener {
    private final MessageRenderer renderer;

    MessageInstanceListener(MessageRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void changed(Element instance) {
        PaintState ps = renderer.stateOf(instance);
        // A null paint state means nothing is drawn yet, and the loop does nothing.
        for (int i = 0; ps != null && i < ps.size; i++) {
            // Assumes every MESSAGE entry holds an AnchoredElement.
            if (ps.kinds[i] == EditMode.MESSAGE && ((AnchoredElement) ps.elements[i]).getAnchors().contains(instance)) renderer.refresh((Element) ps.elements[i], EditMode.MESSAGE);
        }
    }
}
