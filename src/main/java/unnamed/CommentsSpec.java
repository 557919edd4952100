package unnamed;

import com.uppaal.gui.ViewOptions;

/** The comments of a location or a transition. */
final class CommentsSpec extends LabelSpec {
    CommentsSpec(ViewOptions viewOptions) {
        super(viewOptions, 10, null, "comments");
    }
}
