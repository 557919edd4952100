// Stand-in for the model library's insert command: adds an element to a template, or a nail to a transition.
package com.uppaal.model.core2;

public class InsertCommand implements Command {
    private final Element parent, child;
    private final int index;

    public InsertCommand(Element parent, Element child) {
        this(parent, child, -1);
    }

    /** Inserts at that index of the parent's children; -1 appends. */
    public InsertCommand(Element parent, Element child, int index) {
        this.parent = parent;
        this.child = child;
        this.index = index;
    }

    @Override
    public void execute() {
        parent.insert(child, index < 0 ? parent.children.size() : index);
    }
}
