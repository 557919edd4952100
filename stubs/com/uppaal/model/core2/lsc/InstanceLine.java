// Stand-in for the model library's InstanceLine: a vertical instance line of a chart at its x.
package com.uppaal.model.core2.lsc;

public class InstanceLine extends LscElement {
    public InstanceLine() {
        super("instance");
    }

    public int getX() {
        return (Integer) getPropertyValue("x");
    }
}
