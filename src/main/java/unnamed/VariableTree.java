/*
 * Declares a JTree subclass that adds no members of its own.
 */
package unnamed;

import javax.swing.JTree;

public class VariableTree extends JTree {
}
