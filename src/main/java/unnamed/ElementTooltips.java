package unnamed;

import com.uppaal.model.core2.Element;

/** The tooltip of an element: its name and label texts, one a line. */
final class ElementTooltips {
    private static final String[] PROPERTIES = {"name", "invariant", "exponentialrate", "select", "guard", "synchronisation", "assignment", "probability", "message", "comments"};

    /** Null when the element has no text; a title given goes first. */
    static String tooltipFor(Element e, String title) {
        StringBuilder b = new StringBuilder();
        if (title != null) b.append("<b>").append(title).append("</b>");
        for (String p : PROPERTIES) {
            Object v = e.getPropertyValue(p);
            if (v != null && !v.toString().isEmpty()) b.append(b.length() > 0 ? "<br>" : "").append(p).append(": ").append(escape(v.toString()));
        }
        return b.length() == 0 ? null : "<html>" + b + "</html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");
    }
}
