/*
 * Swing key-binding action that passes each triggered key event to the tool currently held by its
 * editor panel.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EditorKeyAction extends AbstractAction {

    private EditorPanel editor;

    EditorKeyAction(EditorPanel e) {
        editor = e;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        editor.getTool().handleAction(evt);
    }

}
