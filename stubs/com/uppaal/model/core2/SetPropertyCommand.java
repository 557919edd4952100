// Stand-in for the model library's SetPropertyCommand: sets (or, with null, clears) a property.
package com.uppaal.model.core2;

public class SetPropertyCommand implements Command {
    private final Element element;
    private final String name;
    private final Object value;

    public SetPropertyCommand(Element element, String name, Object value) {
        this.element = element;
        this.name = name;
        this.value = value;
    }

    @Override
    public void execute() {
        element.setProperty(name, value);
    }
}
