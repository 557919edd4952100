/*
 * A single shared palette: an outline colour for text and lines, a default fill for entries, and a
 * background.
 */
package unnamed;

import java.awt.Color;

final class ColorScheme {
    private static final ColorScheme INSTANCE = new ColorScheme();
    final Color outline = new Color(0x20, 0x30, 0x70), fill = new Color(0x70, 0xA0, 0xE0), background = Color.white;

    static ColorScheme getInstance() {
        return INSTANCE;
    }
}
