package unnamed;

import com.uppaal.gui.ViewOptions;

/** A label of a location or a transition; the canvas hides it by the view options. */
class LabelSpec extends LabelRenderer {
    LabelSpec(ViewOptions viewOptions, int layer, String anchor, String property) {
        super(layer, anchor, property);
    }
}
