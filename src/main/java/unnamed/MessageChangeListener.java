package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.EventListener;

/** Recomputes the bounds of a changed message and of its label, and repaints them. */
final class MessageChangeListener implements EventListener {
    private final MessageRenderer renderer;

    MessageChangeListener(MessageRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void changed(Element element) {
        renderer.refresh(element, EditMode.MESSAGE);
        renderer.updateLabel(element);
    }
}
