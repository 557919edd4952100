/*
 * An empty JPanel subclass with no members of its own.
 */
package unnamed;

import javax.swing.JPanel;

public class ModePanel extends JPanel {
}
