/*
 * Declares a JTextArea subclass that adds no members of its own.
 */
package unnamed;

import javax.swing.JTextArea;

public class QueryEditor extends JTextArea {
}
