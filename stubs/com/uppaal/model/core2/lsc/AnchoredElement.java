// Stand-in for the model library's AnchoredElement: a chart element anchored to instance lines;
// "#instance" is its first anchor.
package com.uppaal.model.core2.lsc;

import java.util.ArrayList;

public abstract class AnchoredElement extends LscElement {
    protected AnchoredElement(String type) {
        super(type);
    }

    public abstract ArrayList getAnchors();

    @Override
    public Object getPropertyValue(String name) {
        return name.equals("#instance") ? getAnchors().get(0) : super.getPropertyValue(name);
    }
}
