/*
 * A JDialog subclass that adds nothing, so it acts as any JDialog.
 */
package unnamed;

import javax.swing.JDialog;

public class FindDialog extends JDialog {
}
