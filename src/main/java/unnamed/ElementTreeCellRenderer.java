/*
 * Draws each row of a document tree. For an Element row, the text is the value of the property
 * whose name is stored in the element's "#tree.label" property, and the icon comes from
 * "#tree.icon" when that is set. For a TemplateNode row, the text is the node's string, the font
 * is derived from DocumentPrototype.FONT, and no icon is shown. The first font the renderer sees
 * is cached as the base font.
 */
package unnamed;

import com.uppaal.gui.Main;
import com.uppaal.model.core2.DocumentPrototype;
import com.uppaal.model.core2.Element;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public final class ElementTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Scales with the font scale option; for example, 1.5 gives round(24.0) = 24 pixels.
     */
    private final int iconSize = Math.round(16.0F * Main.mainOptions.fontScale);
    private Font baseFont;

    public ElementTreeCellRenderer() {
    	IconResources.get("timedauto.svg", iconSize, iconSize);
    	new ImageIcon(ImageResources.get("lsctemplateicon.svg"));
    }

    @Override
	public final Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf, int row, final boolean hasFocus) {
        // One renderer instance draws every row, so a font set for a TemplateNode row would carry
        // over to the next row; caching the first font lets Element rows reset to it.
        if (baseFont == null) {
            baseFont = getFont();
        }
        if (value instanceof Element) {
        	Element element = (Element) value;
            setFont(baseFont);
            String treeLabelProperty = element.getPropertyValue("#tree.label").toString();
            Object label = element.getPropertyValue(treeLabelProperty);
            // The leaf flag is true for every node except the model root, so non-root elements get
            // the leaf icon by default.
            super.getTreeCellRendererComponent(tree, label.toString(), sel, expanded, (tree.getModel().getRoot() != value), row, hasFocus);
            Icon icon = (Icon) element.getPropertyValue("#tree.icon"); 
            // With no "#tree.icon" value, the icon chosen by the superclass call stays.
            if (icon != null) {
            	setIcon(icon);
            }
        } else if (value instanceof TemplateNode) {
        	// Takes its size from the base font, so template rows follow the tree's font scaling.
        	setFont(DocumentPrototype.FONT.deriveFont((float)baseFont.getSize()));
            super.getTreeCellRendererComponent(tree, value.toString(), sel, expanded, leaf, row, hasFocus);
            setIcon(null);
        }
        // Any other value type gets no update and keeps whatever text and icon the previous row
        // left.
        return this;
    }
}
