package unnamed;

import com.uppaal.model.core2.Element;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Modal dialog editing an element, filled from a SwiXML view whose ids bind the fields below (and those of the
 * subclass). OK commits, Cancel closes.
 */
public abstract class EditorDialog extends JDialog {
	protected final Element element;
	protected JPanel editorPanel;
	protected JButton okTextButton, cancelTextButton;

	protected EditorDialog(JFrame parent, Element element, String title, String xml) {
		super(parent, title, true);
		this.element = element;
		new SwixmlEngine(this).insertSafely(xml, this);
		okTextButton.addActionListener(e -> commit());
		cancelTextButton.addActionListener(e -> dispose());
	}

	/** The element's property value as text, "" when it has none. */
	protected String readProperty(String name) {
		Object value = element.getPropertyValue(name);
		return value == null ? "" : value.toString();
	}

	public abstract void commit();
}
