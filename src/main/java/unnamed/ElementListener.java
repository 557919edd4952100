package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.EventListener;

/** Recomputes the bounds of a changed location and repaints it. */
final class ElementListener implements EventListener {
    private final CircleRenderer renderer;

    ElementListener(CircleRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void changed(Element element) {
        renderer.refresh(element, ElementKind.LOCATION);
    }
}
