/*
 * A JPanel subclass that adds nothing, so it behaves as any JPanel.
 */
package unnamed;

import javax.swing.JPanel;

public class GanttPane extends JPanel {
}
