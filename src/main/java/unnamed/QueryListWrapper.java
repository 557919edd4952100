package unnamed;

import com.uppaal.model.core2.Query;
import com.uppaal.model.core2.QueryList;
import com.uppaal.model.core2.QueryListListener;
import com.uppaal.model.core2.QueryListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The composer's view of a document's query list: the current queries, and listeners that are told
 * queryRemoved() when their query leaves the list.
 */
public final class QueryListWrapper implements QueryListListener
{
	final ArrayList<Query> queries = new ArrayList<>();
	private final QueryList list;
	private final Map<QueryListener, Query> listeners = new LinkedHashMap<>();

	public QueryListWrapper(QueryList list)
	{
		this.list = list;
		for (Query q : list)
			queries.add(q);
		list.addQueryListListener(this);
	}

	void addQueryListListener(QueryListListener l)
	{
		list.addQueryListListener(l);
	}

	void removeQueryListListener(QueryListListener l)
	{
		list.removeQueryListListener(l);
	}

	void addQueryListener(QueryListener l, Query q)
	{
		listeners.put(l, q);
	}

	/** Detaches the listener from the wrapper and from the query. */
	void removeQueryListener(QueryListener l, Query q)
	{
		listeners.remove(l);
		q.removeQueryListener(l);
	}

	public void queryAdded(Query q, int index)
	{
		queries.add(index, q);
	}

	public void queryRemoved(Query q, int index)
	{
		queries.remove(q);
		for (QueryListener l : new ArrayList<>(listeners.keySet()))
			if (listeners.get(l) == q)
			{
				listeners.remove(l);
				l.queryRemoved();
			}
	}
}
