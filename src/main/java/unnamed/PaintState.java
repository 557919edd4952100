/*
 * Holds parallel arrays indexed by entry: element, kind, bounds, selection, relation, emphasis and
 * two coverage counts. Renderers set bounds and read state by index, and indexOf finds an entry by
 * element and kind.
 */
package unnamed;

import com.uppaal.model.core2.Element;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;

/**
 * The entries a canvas draws: an element with the kind that says which renderer draws it, its
 * bounds and its state. Relation, emphasis and coverage come from a checker's trace.
 */
final class PaintState {
    Object[] elements = new Object[0], kinds = new Object[0];
    int size;
    private Rectangle2D[] bounds = new Rectangle2D[0];
    private boolean[] selected = new boolean[0], related = new boolean[0], emphasized = new boolean[0];
    private int[] partial = new int[0], trace = new int[0];

    void add(Element e, Object kind) {
        // All arrays grow together, so each index stays valid in every array; capacity goes 0, 8,
        // 24, 56.
        if (size == elements.length) {
            int n = size * 2 + 8;
            elements = Arrays.copyOf(elements, n);
            kinds = Arrays.copyOf(kinds, n);
            bounds = Arrays.copyOf(bounds, n);
            selected = Arrays.copyOf(selected, n);
            related = Arrays.copyOf(related, n);
            emphasized = Arrays.copyOf(emphasized, n);
            partial = Arrays.copyOf(partial, n);
            trace = Arrays.copyOf(trace, n);
        }
        elements[size] = e;
        kinds[size++] = kind;
    }

    /** The union of all entries' bounds, empty when there are none. */
    Rectangle2D getBounds() {
        Rectangle2D r = null;
        for (int i = 0; i < size; i++) {
            // Clones the first rectangle so the union never changes a stored bounds; each entry's
            // bounds must be set first.
            if (r == null) r = (Rectangle2D) bounds[i].clone();
            else r.add(bounds[i]);
        }
        return r == null ? new Rectangle2D.Double() : r;
    }

    Rectangle2D getBounds(int i) {
        return bounds[i];
    }

    void setBounds(int i, double x1, double y1, double x2, double y2) {
        // Takes two corners, not a width and height.
        bounds[i] = new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
    }

    boolean isSelected(int i) {
        return selected[i];
    }

    void setSelected(int i, boolean b) {
        selected[i] = b;
    }

    boolean isRelated(int i) {
        return related[i];
    }

    boolean isEmphasized(int i) {
        return emphasized[i];
    }

    int partialCoverage(int i) {
        return partial[i];
    }

    int traceCoverage(int i) {
        return trace[i];
    }

    int indexOf(Element e, Object kind) {
        // Compares element and kind by identity; one element can have several entries of different
        // kinds.
        for (int i = 0; i < size; i++) if (elements[i] == e && kinds[i] == kind) return i;
        return -1;
    }
}
