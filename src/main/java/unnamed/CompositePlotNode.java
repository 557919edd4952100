/*
 * Root form of the plot tree: three text fields hold the composite plot's title and axis labels,
 * and each edit is mirrored into the tree label, the plot panel and the window title. The
 * constructor also creates the composer's shared composite data set and the plot panel that draws
 * it, so it must run before anything reads those two composer fields.
 */
package unnamed;

import com.uppaal.model.core2.DataSet2D;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

final class CompositePlotNode extends FormTreeNode
{
    private JTextField titleField;
    private JTextField xLabelField;
    private JTextField yLabelField;
    private PlotComposer owner;


    /**
     * setText on the field already fires onTextChanged through the document listener, which
     * applies the same updates, so these calls repeat them.
     */
    public final void setTitle(String s)
    {
        titleField.setText(s);
        setUserObject(s);
        owner.treeModel.nodeChanged(this);
        owner.plotPanel.setPlotTitle(s);
        owner.setTitle(s);
        
    }


    public final void setXLabel(String s)
    {
        xLabelField.setText(s);
        owner.plotPanel.setXLabel(s);
       
    }


    public final void setYLabel(String s)
    {
        yLabelField.setText(s);
        owner.plotPanel.setYLabel(s);
    }


    /**
     * Identifies the edited field by comparing documents, then mirrors that field's text; only a
     * title edit also renames the tree node and the window.
     */
    public final void onTextChanged(DocumentEvent event)
    {
        Document document = event.getDocument();
        if(titleField.getDocument().equals(document))
        {
            setUserObject(titleField.getText());
            owner.treeModel.nodeChanged(this);
            owner.plotPanel.setPlotTitle(titleField.getText());
            owner.setTitle(titleField.getText());
        } else
        if(xLabelField.getDocument().equals(document))
        {
            owner.plotPanel.setXLabel(xLabelField.getText());
        } else
        if(yLabelField.getDocument().equals(document))
        {
            owner.plotPanel.setYLabel(yLabelField.getText());
        }
    }


    public CompositePlotNode(PlotComposer composer, String s, String s1, String s2)
    {
        titleField = new JTextField(10);
        xLabelField = new JTextField(10);
        yLabelField = new JTextField(10);
        owner = composer;
        titleField.setText(s);
        titleField.getDocument().addDocumentListener(this);
        xLabelField.setText(s1);
        xLabelField.getDocument().addDocumentListener(this);
        yLabelField.setText(s2);
        yLabelField.getDocument().addDocumentListener(this);
        addRow("Title:", titleField);
        addRow("X-axis label:", xLabelField);
        addRow("Y-axis label:", yLabelField);
        setUserObject(titleField.getText());
        // The panel is built from this data set, so the data set has to exist first; both are then
        // shared through the composer.
        owner.compositeData = new DataSet2D(s, s1, s2);
        owner.plotPanel = PlotPanelFactory.create(composer, owner.compositeData);
        addFiller();
    }
}
