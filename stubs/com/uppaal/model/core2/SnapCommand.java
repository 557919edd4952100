// Stand-in for the model library's SnapCommand: rounds every x and y of a template to the spacing.
package com.uppaal.model.core2;

public class SnapCommand implements Command {
    private final AbstractTemplate template;
    private final double spacing;

    public SnapCommand(AbstractTemplate template, double spacing) {
        this.template = template;
        this.spacing = spacing;
    }

    @Override
    public void execute() {
        template.acceptSafe(e -> {
            for (String n : new String[] {"x", "y"}) {
                if (e.getPropertyValue(n) instanceof Integer v) e.setProperty(n, (int) (Math.round(v / spacing) * spacing));
            }
        });
    }
}
