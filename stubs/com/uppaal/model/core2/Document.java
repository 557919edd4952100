// Stand-in for the model library's Document: a model file's templates and queries; "name" is its file name.
package com.uppaal.model.core2;

import java.util.ArrayList;
import java.util.List;

public class Document extends Element {
    private final QueryList queries = new QueryList();

    public Document() {
        super("document");
    }

    public List<AbstractTemplate> getTemplates() {
        List<AbstractTemplate> l = new ArrayList<>();
        for (Element e : children) l.add((AbstractTemplate) e);
        return l;
    }

    public QueryList getQueryList() {
        return queries;
    }

    /** Adds copies' elements to into through its command manager; true when something was added. */
    public static boolean merge(Template from, AbstractTemplate into) {
        Command[] cs = from.children.stream().map(e -> new InsertCommand(into, e)).toArray(Command[]::new);
        into.getCommandManager().execute(cs);
        return cs.length > 0;
    }
}
