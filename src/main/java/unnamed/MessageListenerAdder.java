package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Visitor;
import com.uppaal.model.core2.lsc.Message;

/** Visits a template and adds the renderer's listeners of each message. */
final class MessageListenerAdder implements Visitor {
    private final MessageRenderer renderer;

    MessageListenerAdder(MessageRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void visit(Element element) {
        if (element instanceof Message) renderer.addListeners(element);
    }
}
