// Stand-in for the model library's QueryResult: a checker result with its plots, keyed by title.
package com.uppaal.model.core2;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class QueryResult {
    private final String timestamp;
    private final QueryData data = new QueryData();

    public QueryResult(String timestamp) { this.timestamp = timestamp; }

    public String getTimestamp() { return timestamp; }

    public QueryData getData() { return data; }

    public static class QueryData {
        private final Map<String, DataSet2D> sets = new LinkedHashMap<>();

        public Collection<String> getDataTitles() { return Collections.unmodifiableSet(sets.keySet()); }

        public DataSet2D getData(String title) { return sets.get(title); }

        public void add(DataSet2D d) { sets.put(d.getTitle(), d); }
    }
}
