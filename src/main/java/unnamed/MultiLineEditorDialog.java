/*
 * Edits one named property of an element in a multi-line text area. The area opens with the
 * property's current value, and commit writes the trimmed text back through the template's command
 * manager before closing the dialog.
 */
package unnamed;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.SetPropertyCommand;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Dialog for editing a multi-line text property of an element.
 */
@Widgets(fieldNames = {"editorPanel", "textArea", "okTextButton", "cancelTextButton"})
public final class MultiLineEditorDialog extends EditorDialog {
    
    // Used right after the superclass constructor returns, so it must already be set by then.
    private JTextArea textArea;
    private String propertyName;

    public MultiLineEditorDialog(JFrame parent, Element element, String template, String propertyName) {
        super(parent, element, template, "xml/MultiLineEditor.xml");
        this.propertyName = propertyName;

        Font font = UIManager.getFont("TextField.font");
        textArea.setText(readProperty(propertyName));
        textArea.setFont(font);
        textArea.setBackground(ColorScheme.getInstance().background);

        pack();
        setLocationRelativeTo(parent);
    }

    @Override
    public final void commit() {
        // Trimming turns text with only whitespace, such as "  \n", into an empty string, which
        // clears the property instead of storing blank text.
        String value = textArea.getText().trim();
        SetPropertyCommand command;
        if (value == null || value.length() == 0) {
            command = new SetPropertyCommand(element, propertyName, null);
        } else {
            command = new SetPropertyCommand(element, propertyName, value);
        }
        // The change goes through the owning template's command manager rather than being set on
        // the element directly.
        this.element.getTemplate().getCommandManager().execute(command);
        dispose();
    }
}
