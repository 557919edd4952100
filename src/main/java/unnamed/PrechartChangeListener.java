package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.EventListener;

/** Recomputes the bounds of a changed prechart and repaints it. */
final class PrechartChangeListener implements EventListener {
    private final PrechartRenderer renderer;

    PrechartChangeListener(PrechartRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void changed(Element element) {
        renderer.refresh(element, EditMode.PRECHART);
    }
}
