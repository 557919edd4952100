/*
 * Forwards each query added to the wrapped list to the composer, which builds and registers a tree
 * node for it using the list captured when this listener was created.
 */
package unnamed;

import com.uppaal.model.core2.Query;
import com.uppaal.model.core2.QueryListListener;

final class ComposerQueryListListener implements QueryListListener
{
    private QueryListWrapper queryList;
    private PlotComposer owner;


    ComposerQueryListListener(PlotComposer composer, QueryListWrapper wrappedQueryList)
    {
        owner = composer;
        queryList = wrappedQueryList;
    }


    public final void queryAdded(Query query, int i)
    {
        owner.addQueryNode(query, queryList);
    }


    public final void queryRemoved(Query query, int i)
    {
    }


}
