package unnamed;

import javax.swing.JComponent;
import javax.swing.JTextArea;

/** The comments of a plot, read-only and wrapped. */
final class CommentPane
{
	static JComponent create(String comments)
	{
		JTextArea area = new JTextArea(comments);
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setOpaque(false);
		return area;
	}
}
