/*
 * Declares a JPanel subclass that adds no members of its own.
 */
package unnamed;

import javax.swing.JPanel;

public class TrajectoryPane extends JPanel {
}
