package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The open editors, which the view settings reach. */
final class EditorRegistry {
    static final List<EditorPanel> editors = new ArrayList<>();

    static void register(EditorPanel editor) {
        editors.add(editor);
    }
}
