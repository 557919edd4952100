// Stand-in for the model library's Query: a formula, its latest result and the listeners told of new results.
package com.uppaal.model.core2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Query {
    private final String formula;
    private QueryResult result = new QueryResult("");
    private final List<QueryListener> listeners = new CopyOnWriteArrayList<>();

    public Query(String formula) { this.formula = formula; }

    public String getFormula() { return formula; }

    public QueryResult getResult() { return result; }

    /** Delivers a new result (the checker's call): stores it, then tells every listener. */
    public void setResult(QueryResult r) {
        result = r;
        for (QueryListener l : listeners) l.resultsChanged(this, r);
    }

    public void addQueryListener(QueryListener l) { listeners.add(l); }

    public void removeQueryListener(QueryListener l) { listeners.remove(l); }

    void removed() {
        for (QueryListener l : listeners) l.queryRemoved();
    }
}
