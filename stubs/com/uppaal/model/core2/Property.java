// Stand-in for the model library's Property: a named value of an element, with its own listeners.
package com.uppaal.model.core2;

import java.util.ArrayList;
import java.util.List;

public class Property {
    final Element owner;
    Object value;
    private final List<EventListener> listeners = new ArrayList<>();

    Property(Element owner) {
        this.owner = owner;
    }

    void setValue(Object v) {
        value = v;
        for (EventListener l : new ArrayList<>(listeners)) l.changed(owner);
        owner.fireChanged();
    }

    public void addListener(EventListener l) {
        listeners.add(l);
    }

    public void removeListener(EventListener l) {
        listeners.remove(l);
    }
}
