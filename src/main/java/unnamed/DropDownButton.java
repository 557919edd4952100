/*
 * An empty JButton subclass that adds no behaviour of its own.
 */
package unnamed;

import javax.swing.JButton;

public class DropDownButton extends JButton {
}
