/*
 * Tree node for one experiment result, labelled by the string it is created with, which QueryNode
 * passes as the result timestamp; each added data set becomes a PlotNode child tied to the same
 * query.
 */
package unnamed;

import com.uppaal.model.core2.DataSet2D;
import com.uppaal.model.core2.Query;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

final class ResultNode extends FormTreeNode
{
    private JTextField nameField = new JTextField(15);
    private Query query;
    private PlotComposer owner;
    
    
    public final void addDataSet(DataSet2D dataset2d)
    {
        add(new PlotNode(owner, dataset2d, query));
    }
    
    
    public ResultNode(PlotComposer composer, String s, Query query1)
    {
        owner = composer;
        addRow("Experiment result:", nameField);
        nameField.setText(s);
        nameField.getDocument().addDocumentListener(this);
        query=query1;
        setUserObject(nameField.getText());
        addFiller();
    }


    /**
     * Renaming relabels only this tree row.
     */
    public final void onTextChanged(DocumentEvent event)
    {
        if(nameField.getDocument().equals(event.getDocument()))
        {
            setUserObject(nameField.getText());
            owner.treeModel.nodeChanged(this);
        }
    }


}
