// Stand-in for the model library's Prechart: the chart's prechart over some instance lines, reaching down to its y.
package com.uppaal.model.core2.lsc;

import java.util.ArrayList;

public class Prechart extends AnchoredElement {
    private final ArrayList instances = new ArrayList();

    public Prechart() {
        super("prechart");
    }

    public ArrayList getInstances() {
        return instances;
    }

    @Override
    public ArrayList getAnchors() {
        return instances;
    }
}
