/*
 * Declares a JTabbedPane subclass that adds no members of its own.
 */
package unnamed;

import javax.swing.JTabbedPane;

public class TabPane extends JTabbedPane {
}
