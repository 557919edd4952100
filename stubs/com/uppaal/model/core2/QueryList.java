// Stand-in for the model library's QueryList: a document's queries, telling listeners of additions and removals.
package com.uppaal.model.core2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QueryList implements Iterable<Query> {
    private final List<Query> queries = new ArrayList<>();
    private final List<QueryListListener> listeners = new CopyOnWriteArrayList<>();

    public void add(Query q) {
        queries.add(q);
        for (QueryListListener l : listeners) l.queryAdded(q, queries.size() - 1);
    }

    /** Tells the list's listeners first, then the query's own listeners. */
    public void remove(Query q) {
        int i = queries.indexOf(q);
        if (i < 0) return;
        queries.remove(i);
        for (QueryListListener l : listeners) l.queryRemoved(q, i);
        q.removed();
    }

    public Iterator<Query> iterator() { return Collections.unmodifiableList(queries).iterator(); }

    public void addQueryListListener(QueryListListener l) { listeners.add(l); }

    public void removeQueryListListener(QueryListListener l) { listeners.remove(l); }
}
