// Stand-in for the model library's template visitor: sees every element of a template.
package com.uppaal.model.core2;

public interface Visitor {
    void visit(Element element);
}
