package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Visitor;
import com.uppaal.model.core2.lsc.Message;

/** Visits a template and removes the renderer's listeners of each message. */
final class MessageListenerRemover implements Visitor {
    private final MessageRenderer renderer;

    MessageListenerRemover(MessageRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void visit(Element element) {
        if (element instanceof Message) renderer.removeListeners(element);
    }
}
