/*
 * An empty JComboBox subclass that adds no behaviour of its own.
 */
package unnamed;

import javax.swing.JComboBox;

public class DomComboBox extends JComboBox<Object> {
}
