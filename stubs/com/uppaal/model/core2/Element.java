// Stand-in for the model library's Element: a node of the model with named properties and listeners.
// A change is told to the element's listeners and to those of every element it lies in.
package com.uppaal.model.core2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Element {
    public final String type;
    Element parent;
    final List<Element> children = new ArrayList<>();
    final Map<String, Property> properties = new HashMap<>();
    private final List<EventListener> listeners = new ArrayList<>();

    public Element(String type) {
        this.type = type;
    }

    /** "#kind" names the element of that kind this one lies in (itself when it is one). */
    public Object getPropertyValue(String name) {
        if (name.equals("#tree.label")) return "name";
        if (name.startsWith("#")) {
            for (Element e = this; e != null; e = e.parent) if (name.equals("#" + e.type)) return e;
            return null;
        }
        Property p = properties.get(name);
        return p == null ? null : p.value;
    }

    public Property getProperty(String name) {
        return properties.computeIfAbsent(name, n -> new Property(this));
    }

    public Property getLocalProperty(String name) {
        return getProperty(name);
    }

    public void setProperty(String name, Object value) {
        getProperty(name).setValue(value);
    }

    public List<Element> getChildren() {
        return children;
    }

    void insert(Element child, int index) {
        child.parent = this;
        children.add(index, child);
        fireChanged();
    }

    void remove(Element child) {
        children.remove(child);
        fireChanged();
    }

    Element copy(Map<Element, Element> map) {
        Element c = new Element(type);
        map.put(this, c);
        properties.forEach((n, p) -> c.getProperty(n).value = p.value);
        for (Element k : children) c.insert(k.copy(map), c.children.size());
        return c;
    }

    public AbstractTemplate getTemplate() {
        Element e = this;
        while (e != null && !(e instanceof AbstractTemplate)) e = e.parent;
        return (AbstractTemplate) e;
    }

    void fireChanged() {
        for (Element e = this; e != null; e = e.parent) {
            for (EventListener l : new ArrayList<>(e.listeners)) l.changed(this);
        }
    }

    public void addListener(EventListener l) {
        listeners.add(l);
    }

    public void removeListener(EventListener l) {
        listeners.remove(l);
    }
}
