package unnamed;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Property;

import java.awt.Color;
import java.awt.Graphics2D;

/** Draws, bounds, hit-tests and selects the entries of one kind on its owner canvas. */
public abstract class ElementRenderer {
    static final Color SELECTED_COL = new Color(0xE0, 0x20, 0x20), MOUSE_OVER_REL_COL = new Color(0xF0, 0x90, 0x10),
            EMPH_COL = new Color(0xC0, 0x20, 0xC0), PART_COV_COL = new Color(0xC0, 0xC0, 0x00), TRACE_COV_COL = new Color(0x20, 0xA0, 0x20);
    LscCanvas owner;

    /** The factory number names the renderer's kind in the model library; the canvas decides the order. */
    ElementRenderer(int factory) {
    }

    public abstract void paintElement(PaintState ps, int i, Graphics2D g);

    public abstract boolean hitElement(PaintState ps, int i, double x, double y);

    public abstract void computeBounds(PaintState ps, Element e, int i);

    public void setElementSelected(PaintState ps, int i, boolean selected) {
        ps.setSelected(i, selected);
        owner.markDirty(i);
    }

    protected boolean isSelectable() {
        return true;
    }

    public void addListeners(Element e) {
    }

    public void removeListeners(Element e) {
    }

    public void addTemplateListeners(AbstractTemplate t) {
    }

    public void removeTemplateListeners(AbstractTemplate t) {
    }

    /** Selection, relation and emphasis colour an entry first; then its own colour, or the fill. */
    final Color colorFor(PaintState ps, int i, Color c) {
        if (ps.isSelected(i)) return SELECTED_COL;
        if (ps.isRelated(i)) return MOUSE_OVER_REL_COL;
        if (ps.isEmphasized(i)) return EMPH_COL;
        return c != null ? c : ColorScheme.getInstance().fill;
    }

    /** The entries of the element's template, or null when the owner does not show it. */
    final PaintState stateOf(Element e) {
        return owner != null && owner.template != null && e.getTemplate() == owner.template ? owner.elements : null;
    }

    final void setLocalSelected(EditMode mode, Property p, boolean selected) {
        if (selected) owner.localSelection.put(p, mode);
        else owner.localSelection.remove(p);
    }

    /** Recomputes the bounds of the element's entry of that kind, repainting its old and new area. */
    final void refresh(Element e, Object kind) {
        PaintState ps = stateOf(e);
        int i;
        if (ps != null && (i = ps.indexOf(e, kind)) >= 0) {
            owner.beginUpdate();
            owner.markDirty(i);
            computeBounds(ps, e, i);
            owner.markDirty(i);
        }
    }

    static int xOf(Element e) {
        return ((Integer) e.getPropertyValue("x")).intValue();
    }

    static int yOf(Element e) {
        return ((Integer) e.getPropertyValue("y")).intValue();
    }
}
