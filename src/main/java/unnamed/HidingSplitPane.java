/*
 * A JSplitPane subclass that adds nothing, so it works as any JSplitPane.
 */
package unnamed;

import javax.swing.JSplitPane;

public class HidingSplitPane extends JSplitPane {
}
