/*
 * Subclasses register a renderer for each kind, then call setTemplate. A template event, a change
 * of options or a new template all run relayout. relayout rebuilds the entries through lay,
 * computes their bounds, carries selection over and sorts the paint order by layer. Entries are
 * kept in model units, and transform turns them into pixels for painting and repainting. Painting
 * walks order from the lowest layer up, and hit-testing walks it from the top down, so the entry
 * painted last is the one hit first.
 */
package unnamed;

import com.uppaal.gui.ViewOptions;
import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.DocumentPrototype;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.EventListener;
import com.uppaal.model.core2.Property;
import com.uppaal.model.core2.lsc.LscConstants;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Shows one template as entries drawn by the renderers of their kinds. Any change of the template
 * lays it out anew; selected entries stay selected.
 */
public abstract class LscCanvas extends JComponent {
    final AffineTransform transform = new AffineTransform();
    int gridSize = 20;
    PaintState elements = new PaintState();
    AbstractTemplate template;
    Document document;
    EditMode mode;
    final Map<Property, EditMode> localSelection = new HashMap<>();
    private boolean gridVisible = true;
    private final Map<Object, ElementRenderer> renderers = new HashMap<>();
    /**
     * Indexed by ElementKind ordinal on every canvas, and read by GraphPanel.lay when it decides
     * which labels to add.
     */
    final boolean[] hidden = new boolean[ElementKind.values().length];
    /**
     * Entry indices sorted by layer; the array is empty before the first relayout, so
     * elementIndexAt then returns -1.
     */
    private Integer[] order = {};
    /**
     * Any event from the shown template lays out the whole template again.
     */
    private final EventListener templateListener = e -> relayout();

    final void register(Object kind, ElementRenderer r) {
        // Setting the owner lets the renderer reach this canvas's entries and repaint it; a
        // renderer registered on two canvases belongs to the last one.
        r.owner = this;
        renderers.put(kind, r);
    }

    final ElementRenderer rendererFor(Object kind) {
        return renderers.get(kind);
    }

    /** Adds the entries of the template to elements. */
    abstract void lay(AbstractTemplate t);

    /** Entries are painted by ascending layer of their kinds, and hit-tested in the reverse order. */
    abstract int layer(Object kind);

    final void setDocument(Document d) {
        document = d;
    }

    final void setTemplate(AbstractTemplate t) {
        // The old template's listeners are detached first, so its later events no longer trigger
        // layouts of the new template.
        if (template != null) {
            template.removeListener(templateListener);
            for (ElementRenderer r : renderers.values()) r.removeTemplateListeners(template);
        }
        template = t;
        if (t != null) t.addListener(templateListener);
        // This also runs when t is null, which leaves an empty layout.
        relayout();
    }

    final void relayout() {
        // The previous entries are kept only so that their selection can be copied across.
        PaintState old = elements;
        elements = new PaintState();
        if (template != null) {
            // Renderer listeners are removed before lay and added after it, so each layout
            // attaches them once.
            for (ElementRenderer r : renderers.values()) r.removeTemplateListeners(template);
            lay(template);
            for (ElementRenderer r : renderers.values()) r.addTemplateListeners(template);
        }
        for (int i = 0; i < elements.size; i++) {
            // Bounds are computed in entry order, not layer order.
            rendererFor(elements.kinds[i]).computeBounds(elements, getElement(i), i);
            // Selection is matched by element and kind, so a selected location stays selected
            // after its template changes; new entries start unselected.
            int o = old.indexOf(getElement(i), elements.kinds[i]);
            elements.setSelected(i, o >= 0 && old.isSelected(o));
        }
        order = new Integer[elements.size];
        Arrays.setAll(order, i -> i);
        // Arrays.sort on objects is stable, so entries of the same layer keep the order lay gave
        // them; in GraphPanel, transitions (layer 0) are painted before locations (layer 4).
        Arrays.sort(order, Comparator.comparingInt(i -> layer(elements.kinds[i])));
        beginUpdate();
        repaint();
    }

    /** The bounds of the entries may change: the scroll pane learns the new size. */
    final void beginUpdate() {
        revalidate();
    }

    final void markDirty(int i) {
        Rectangle2D b = elements.getBounds(i);
        if (b != null) {
            // Model bounds are transformed to pixels and grown by 2 pixels on each side before
            // that area is repainted.
            Rectangle r = transform.createTransformedShape(b).getBounds();
            r.grow(2, 2);
            repaint(r);
        }
    }

    final Element getElement(int i) {
        return (Element) elements.elements[i];
    }

    final Object elementKindAt(int i) {
        return elements.kinds[i];
    }

    /** The topmost entry hit at the model point, or -1. */
    final int elementIndexAt(double x, double y) {
        // Walks from the end of the paint order, so the entry on top wins.
        for (int k = order.length - 1; k >= 0; k--) {
            if (rendererFor(elements.kinds[order[k]]).hitElement(elements, order[k], x, y)) return order[k];
        }
        return -1;
    }

    final void setGridSize(int d) {
        // A size below LscConstants.GRIDMIN is raised to it.
        gridSize = Math.max(d, LscConstants.GRIDMIN);
        repaint();
    }

    final void setGridVisible(boolean b) {
        gridVisible = b;
        repaint();
    }

    final double getZoom() {
        // The zoom is read from the x scale; setZoom always sets equal x and y scales.
        return transform.getScaleX();
    }

    final void setZoom(double zoom) {
        // setToScale replaces the whole transform.
        transform.setToScale(zoom, zoom);
        revalidate();
        repaint();
    }

    /** Zooms so that the model rectangle fills the visible area, and scrolls to it. */
    final void zoomTo(double x1, double y1, double x2, double y2) {
        Rectangle v = getVisibleRect();
        // Taking the smaller ratio makes the whole rectangle fit. For an 800 by 600 view and a
        // rectangle from (0,0) to (400,200), z = min(2, 3) = 2. A reversed rectangle gives a
        // negative z and changes nothing.
        double z = Math.min(v.width / (x2 - x1), v.height / (y2 - y1));
        if (z > 0) {
            setZoom(z);
            // Scrolls in pixels, to the model corner multiplied by the new zoom.
            scrollRectToVisible(new Rectangle((int) (x1 * z), (int) (y1 * z), v.width, v.height));
        }
    }

    final void setOptions(ViewOptions o) {
        hidden[ElementKind.GUARD.ordinal()] = !o.showGuardLabels;
        hidden[ElementKind.SELECT.ordinal()] = !o.showSelectionLabels;
        hidden[ElementKind.ASSIGNMENT.ordinal()] = !o.showUpdateLabels;
        hidden[ElementKind.SYNC.ordinal()] = !o.showSyncLabels;
        hidden[ElementKind.INVARIANT.ordinal()] = !o.showInvariantLabels;
        hidden[ElementKind.EXPONENTIALRATE.ordinal()] = !o.showExponentialRateLabels;
        hidden[ElementKind.PROBABILITY.ordinal()] = !o.showProbabilityLabels;
        hidden[ElementKind.COMMENTS.ordinal()] = !o.showCommentsLabels;
        // Hidden labels are left out when the template is laid out, not when it is painted, so a
        // change needs a relayout.
        relayout();
    }

    final void setLabelVisible(int kindOrdinal, boolean visible) {
        // kindOrdinal indexes hidden directly; a value outside the ElementKind range throws.
        hidden[kindOrdinal] = !visible;
        relayout();
    }

    interface ModeHandler {
        void activate(AbstractTemplate t);
    }

    /** Activating a mode on the shown template makes it the canvas's edit mode. */
    final ModeHandler modeHandler(EditMode m) {
        return t -> {
            // An activation for any other template leaves the mode unchanged.
            if (t == template) mode = m;
        };
    }

    @Override
    public Dimension getPreferredSize() {
        Rectangle2D b = elements.getBounds();
        // The extent of the entries plus a margin of 50 model units, scaled to pixels by the
        // current zoom.
        return new Dimension((int) ((b.getMaxX() + 50) * getZoom()), (int) ((b.getMaxY() + 50) * getZoom()));
    }

    @Override
    protected void paintComponent(Graphics g0) {
        // Works on a copy, so the transform and hints do not reach the caller's Graphics; the copy
        // is disposed at the end.
        Graphics2D g = (Graphics2D) g0.create();
        g.setColor(ColorScheme.getInstance().background);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.transform(transform);
        if (gridVisible) {
            g.setColor(new java.awt.Color(0xE8, 0xE8, 0xE8));
            // The grid covers the component in model units; at zoom 2 an 800-pixel width spans 400
            // units, with a line every gridSize units.
            int w = (int) (getWidth() / getZoom()), h = (int) (getHeight() / getZoom());
            for (int x = 0; x < w; x += gridSize) g.drawLine(x, 0, x, h);
            for (int y = 0; y < h; y += gridSize) g.drawLine(0, y, w, y);
        }
        g.setFont(DocumentPrototype.FONT);
        // Painting follows order, so higher layers are drawn over lower ones.
        for (int i : order) rendererFor(elements.kinds[i]).paintElement(elements, i, g);
        g.dispose();
    }
}
