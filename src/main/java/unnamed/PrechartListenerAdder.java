package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Visitor;
import com.uppaal.model.core2.lsc.Prechart;

/** Visits a template and adds the renderer's listeners of each prechart. */
final class PrechartListenerAdder implements Visitor {
    private final PrechartRenderer renderer;

    PrechartListenerAdder(PrechartRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void visit(Element element) {
        if (element instanceof Prechart) renderer.addListeners(element);
    }
}
