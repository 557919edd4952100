// Stand-in for the model library's DocumentPrototype: the defaults of a document.
package com.uppaal.model.core2;

import java.awt.Font;

public class DocumentPrototype {
    public static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
}
