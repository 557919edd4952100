// Stand-in for the model library's EventListener: told when an element or one of its properties changes.
package com.uppaal.model.core2;

public interface EventListener {
    void changed(Element element);
}
