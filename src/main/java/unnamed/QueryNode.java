/*
 * Tree node for one query: it shows the query formula and holds a result node for each result that
 * carries data. It joins the tree under the root only once its query has result data, either at
 * construction or on a later results event. unregister drops its registration with the wrapped
 * list and queryRemoved its registration with the query, and both take the node out of the tree.
 */
package unnamed;

import com.uppaal.model.core2.Query;
import com.uppaal.model.core2.QueryListener;
import com.uppaal.model.core2.QueryResult;

import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

final class QueryNode extends FormTreeNode implements QueryListener
{
    final Query query;
    private QueryListWrapper queryList;
    private ArrayList resultNodes;
    private JTextField formulaField;
    private PlotComposer owner;


    /**
     * Reads the query's current result rather than the one passed in; each results event with data
     * titles appends a new result node and keeps the earlier ones.
     */
    public final void resultsChanged(Query query1, QueryResult queryresult)
    {
        ResultNode resultnode;
        if(!this.query.getResult().getData().getDataTitles().isEmpty())
        {
            resultnode = new ResultNode(owner, this.query.getResult().getTimestamp(), query1);
            resultNodes.add(resultnode);
            for (String title : this.query.getResult().getData().getDataTitles()) resultnode.addDataSet(this.query.getResult().getData().getData(title));
            // The first results for a query not yet in the tree place it as the root's last child.
            if(getParent() == null)
            {
                owner.treeModel.insertNodeInto(this, owner.rootNode, owner.rootNode.getChildCount());
            }
            owner.treeModel.insertNodeInto(resultnode, this, getChildCount());
            owner.treeModel.reload();
        }
    }


    public final void queryChanged(Query query1, boolean flag)
    {
        formulaField.setText(query1.getFormula());
        // setText also fires onTextChanged, which sets the user object again and notifies the tree
        // model.
        setUserObject(formulaField.getText());
    }


    /**
     * Called when the query is removed: stops listening to the query and leaves the tree if it is
     * in it.
     */
    public final void queryRemoved()
    {
        query.removeQueryListener(this);
        if(getParent() != null)
            owner.treeModel.removeNodeFromParent(this);
    }


    public final void unregister()
    {
        queryList.removeQueryListener(this, query);
        if(getParent() != null)
            owner.treeModel.removeNodeFromParent(this);
    }


    public QueryNode(PlotComposer composer, Query query1, QueryListWrapper wrappedQueryList)
    {
        resultNodes = new ArrayList();
        formulaField = new JTextField(15);
        owner = composer;

        query=query1;
        queryList = wrappedQueryList;
        addRow("Property:", formulaField);
        formulaField.setText(query1.getFormula());
        formulaField.getDocument().addDocumentListener(this);
        setUserObject(formulaField.getText());
        // With existing data the result node is attached with add, since this node is not yet in
        // the model, and then the whole node is inserted under the root; without data it stays out
        // of the tree until resultsChanged.
        if (!this.query.getResult().getData().getDataTitles().isEmpty())
        {
            ResultNode resultnode = new ResultNode(owner, this.query.getResult().getTimestamp(), query);
            resultNodes.add(resultnode);
            for (String title : this.query.getResult().getData().getDataTitles()) resultnode.addDataSet(this.query.getResult().getData().getData(title));
            if (resultnode.getChildCount() > 0)
            {
                add(resultnode);
            }
            owner.treeModel.insertNodeInto(this, owner.rootNode, owner.rootNode.getChildCount());
        }
        addFiller();
    }


    public final void onTextChanged(DocumentEvent event)
    {
        if(formulaField.getDocument().equals(event.getDocument()))
        {
            setUserObject(formulaField.getText());
            owner.treeModel.nodeChanged(this);
        }
    }


}
