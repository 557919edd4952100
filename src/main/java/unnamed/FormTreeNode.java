/*
 * Base for every tree node that carries an edit form: each node owns a grid-bag panel in a scroll
 * pane, which the composer shows when the node is selected. Subclasses add label and field rows,
 * then one filler, and receive text inserts and removals through onTextChanged.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;

abstract class FormTreeNode extends DefaultMutableTreeNode implements DocumentListener
{
    private GridBagLayout layout = new GridBagLayout();
    protected JPanel panel;
    JScrollPane scrollPane;


    public FormTreeNode()
    {
		panel = new JPanel(layout);
		scrollPane = new JScrollPane(panel);
		panel.setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
    }


    /**
     * The field's constraints take the remainder of the row, so each call fills one full row.
     */
    protected final void addRow(String title, Component comp)
    {
        JLabel label = new JLabel(title);
        label.setLabelFor(comp);
        panel.add(label, PlotComposer.labelConstraints);
        panel.add(comp, PlotComposer.fieldConstraints);
    }


    /**
     * The filler takes all spare vertical space, keeping the rows at the top, so call it after the
     * last row.
     */
    protected final void addFiller()
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weighty = 1.0D;
        panel.add(new JPanel(), gbc);
    }


    protected abstract void onTextChanged(DocumentEvent event);

	public void insertUpdate(DocumentEvent event)
	{
		onTextChanged(event);
	}

	public void removeUpdate(DocumentEvent event)
	{
		onTextChanged(event);
	}

	public void changedUpdate(DocumentEvent event)
    {
    }


}
