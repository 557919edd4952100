/*
 * Keeps a reference to one editor and turns every action it receives, whatever its source, into
 * that editor's cancelTool call.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Escape cancels the editor's current tool. */
final class EditorEscapeAction extends AbstractAction {
    private final EditorPanel editor;

    EditorEscapeAction(EditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.cancelTool();
    }
}
