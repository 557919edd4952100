/*
 * An empty JTextField subclass that adds no behaviour of its own.
 */
package unnamed;

import javax.swing.JTextField;

public class DomTextField extends JTextField {
}
