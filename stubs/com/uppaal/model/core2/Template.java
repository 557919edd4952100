// Stand-in for the model library's Template: a timed automaton template (locations, branch points, transitions).
package com.uppaal.model.core2;

import java.util.HashMap;
import java.util.Map;

public class Template extends AbstractTemplate {
    public Template() {
        super("template");
    }

    /** A deep copy; a transition's source and target point at the copies where those are copied too. */
    @Override
    public Template clone() throws CloneNotSupportedException {
        Map<Element, Element> map = new HashMap<>();
        Template t = new Template();
        for (Element e : children) t.insert(e.copy(map), t.children.size());
        for (Element c : map.values())
            for (Property p : c.properties.values()) if (map.containsKey(p.value)) p.value = map.get(p.value);
        return t;
    }
}
