package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Visitor;
import com.uppaal.model.core2.lsc.Prechart;

/** Visits a template and removes the renderer's listeners of each prechart. */
final class PrechartListenerRemover implements Visitor {
    private final PrechartRenderer renderer;

    PrechartListenerRemover(PrechartRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void visit(Element element) {
        if (element instanceof Prechart) renderer.removeListeners(element);
    }
}
