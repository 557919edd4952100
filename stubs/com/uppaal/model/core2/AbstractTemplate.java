// Stand-in for the model library's AbstractTemplate: a template of a document, changed through its commands.
package com.uppaal.model.core2;

public abstract class AbstractTemplate extends Element {
    private final CommandManager commandManager = new CommandManager();

    protected AbstractTemplate(String type) {
        super(type);
    }

    public void acceptSafe(Visitor v) {
        visit(this, v);
    }

    private static void visit(Element e, Visitor v) {
        for (Element c : new java.util.ArrayList<>(e.children)) {
            v.visit(c);
            visit(c, v);
        }
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }
}
