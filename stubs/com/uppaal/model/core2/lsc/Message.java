// Stand-in for the model library's Message: an arrow between two instance lines at its y; an open end is null.
package com.uppaal.model.core2.lsc;

import java.util.ArrayList;

public class Message extends AnchoredElement {
    public Message() {
        super("message");
    }

    public InstanceLine getSource() {
        return (InstanceLine) getPropertyValue("source");
    }

    public InstanceLine getTarget() {
        return (InstanceLine) getPropertyValue("target");
    }

    @Override
    public ArrayList getAnchors() {
        ArrayList l = new ArrayList();
        if (getSource() != null) l.add(getSource());
        if (getTarget() != null) l.add(getTarget());
        return l;
    }
}
