// Stand-in for the model library's LscElement: an element of a live sequence chart.
package com.uppaal.model.core2.lsc;

import com.uppaal.model.core2.Element;

import java.awt.Color;

public class LscElement extends Element {
    public LscElement(String type) {
        super(type);
    }

    /** Moves each component the fraction f of the way to white. */
    public static Color lighter(Color c, float f) {
        return new Color(c.getRed() + Math.round((255 - c.getRed()) * f), c.getGreen() + Math.round((255 - c.getGreen()) * f),
                c.getBlue() + Math.round((255 - c.getBlue()) * f));
    }
}
