/*
 * An empty JPanel subclass that adds no behaviour of its own.
 */
package unnamed;

import javax.swing.JPanel;

public class ConcreteTransitionChooser extends JPanel {
}
