/*
 * Attaches its inherited listener to each location of a template once the canvas lays that
 * template out, and detaches it before the next layout.
 */
package unnamed;

import com.uppaal.model.core2.AbstractTemplate;

/** A location: a circle, with the label kinds it owns. */
final class LocationSpec extends CircleRenderer {
    final ElementKind[] labels;

    LocationSpec(int layer, ElementKind... labels) {
        super(layer, 10);
        this.labels = labels;
    }

    @Override
    public void addTemplateListeners(AbstractTemplate t) {
        t.acceptSafe(e -> {
            if (e.type.equals("location")) e.addListener(listener);
        });
    }

    @Override
    public void removeTemplateListeners(AbstractTemplate t) {
        // Removes the listener from every element of the template, whether or not it is a
        // location.
        t.acceptSafe(e -> e.removeListener(listener));
    }
}
