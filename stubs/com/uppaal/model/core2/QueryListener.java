// Stand-in for the model library's QueryListener: told of changes to one query.
package com.uppaal.model.core2;

public interface QueryListener {
    void queryChanged(Query q, boolean b);

    void resultsChanged(Query q, QueryResult r);

    void queryRemoved();
}
