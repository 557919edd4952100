package unnamed;

import com.uppaal.model.core2.Command;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.RemoveCommand;
import com.uppaal.model.core2.Visitor;

import java.util.ArrayList;
import java.util.List;

/** Visits a template and adds a command removing each collected element, and each transition of a removed location or branch point. */
final class CommandCollector implements Visitor {
    final List<Element> elements = new ArrayList<>();
    List<Command> commands;

    @Override
    public void visit(Element e) {
        if (elements.contains(e) || elements.contains(e.getPropertyValue("source")) || elements.contains(e.getPropertyValue("target"))) {
            commands.add(new RemoveCommand(e));
        }
    }
}
