// Stand-in for the model library's QueryListListener: told of queries added to and removed from a list.
package com.uppaal.model.core2;

public interface QueryListListener {
    void queryAdded(Query q, int index);

    void queryRemoved(Query q, int index);
}
