// Stand-in for the model library's remove command: takes an element out of what holds it.
package com.uppaal.model.core2;

public class RemoveCommand implements Command {
    private final Element element;

    public RemoveCommand(Element element) {
        this.element = element;
    }

    @Override
    public void execute() {
        element.parent.remove(element);
    }
}
