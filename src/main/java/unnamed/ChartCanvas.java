package unnamed;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.lsc.InstanceLine;
import com.uppaal.model.core2.lsc.Message;
import com.uppaal.model.core2.lsc.Prechart;

/** Lays an LSC template out: its instance lines, its prechart, and its messages with their labels. */
final class ChartCanvas extends LscCanvas {
    private final LabelRenderer labelRenderer = new LabelRenderer(9, "#message", "message");

    ChartCanvas() {
        register(EditMode.INSTANCE, new InstanceRenderer());
        register(EditMode.MESSAGE, new MessageRenderer(EditMode.MESSAGE));
        register(EditMode.MESSAGELABEL, labelRenderer);
        register(EditMode.PRECHART, new PrechartRenderer());
    }

    /** Instance lines lowest, then the prechart, messages and their labels. */
    @Override
    int layer(Object kind) {
        return ((EditMode) kind).ordinal();
    }

    @Override
    void lay(AbstractTemplate t) {
        t.acceptSafe(e -> {
            if (e instanceof InstanceLine) elements.add(e, EditMode.INSTANCE);
            if (e instanceof Prechart) elements.add(e, EditMode.PRECHART);
            if (e instanceof Message) {
                elements.add(e, EditMode.MESSAGE);
                if (labelRenderer.textOf(e) != null) elements.add(e, EditMode.MESSAGELABEL);
            }
        });
    }
}
