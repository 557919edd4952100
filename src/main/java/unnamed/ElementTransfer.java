/*
 * Call addForTransfer for each element, then prepareTransfer, before the object is offered to the
 * clipboard. getTransferData returns null until prepareTransfer has run. prepareTransfer reads the
 * source template from the first collected element, so the list must not be empty and that
 * template must be a Template.
 */
package unnamed;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.RemoveCommand;
import com.uppaal.model.core2.Template;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

/**
 * Copied elements of a TA template, with the zoom they were copied at: a Template holding copies
 * of the locations and branch points, and of the transitions whose ends are copied too.
 */
final class ElementTransfer implements Transferable {
    /**
     * A shared instance fixed at zoom 1.
     */
    static final ElementTransfer INSTANCE = new ElementTransfer(1);
    final DataFlavor flavor = new DataFlavor(Template.class, "Template");
    final double zoom;
    private final List<Element> elements = new ArrayList<>();
    private Template template;

    ElementTransfer(double zoom) {
        this.zoom = zoom;
    }

    void addForTransfer(Element e) {
        elements.add(e);
    }

    void prepareTransfer() {
        AbstractTemplate source = elements.get(0).getTemplate();
        try {
            // The clone is then pruned; it is assumed to list its children in the same order as
            // the source.
            template = ((Template) source).clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // The loop walks backwards so that removing child i of the clone does not shift the
        // indices still to be visited. For example, with three children where only the middle one
        // is kept, index 2 is removed first, then index 0.
        for (int i = source.getChildren().size() - 1; i >= 0; i--) {
            Element e = source.getChildren().get(i);
            // A transition is kept only when both its source and its target were collected, so a
            // selected transition with one end left out is dropped.
            boolean keep = elements.contains(e) && (!e.type.equals("edge") || elements.contains(e.getPropertyValue("source")) && elements.contains(e.getPropertyValue("target")));
            if (!keep) new RemoveCommand(template.getChildren().get(i)).execute();
        }
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {flavor};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor f) {
        return flavor.equals(f);
    }

    @Override
    public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(f)) throw new UnsupportedFlavorException(f);
        return template;
    }
}
