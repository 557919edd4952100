/*
 * Tests the element renderers on models/demo.xml. The first template is shown in a
 * TemplateEditorPanel and the second in a ChartCanvas, and each is painted into an image, checked
 * for bounds and hit tested point by point. Properties are then changed directly on the model to
 * show that bounds and painting follow without further calls. Pixels are compared with the
 * scheme's fill colour, the selection colour and an element's own colour.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.XMLReader;
import com.uppaal.model.core2.lsc.InstanceLine;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.AbstractAction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RenderersTest {
    Document doc;

    @BeforeEach
    void open() throws Exception {
        doc = XMLReader.read(new File("models/demo.xml"));
    }

    static BufferedImage paint(LscCanvas c) {
        // A 600 by 400 RGB image holds the painted canvas for pixel checks.
        BufferedImage im = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        c.setSize(600, 400);
        c.paint(im.getGraphics());
        return im;
    }

    static void assertBounds(LscCanvas c, Element e, Object kind, double x1, double y1, double x2, double y2) {
        // Bounds are given as corners and compared as a rectangle of width x2 - x1 and height y2 -
        // y1.
        assertEquals(new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1), c.elements.getBounds(c.elements.indexOf(e, kind)));
    }

    @Test
    void taTemplateIsDrawnHitAndSelectedThroughItsRenderers() {
        TemplateEditorPanel editor = new TemplateEditorPanel(null, null);
        AbstractTemplate train = doc.getTemplates().get(0);
        editor.setTemplate(train);
        LscCanvas c = editor.getCanvas();
        Element safe = train.getChildren().get(0), bp = train.getChildren().get(3);
        // (100,100) lies inside the location safe and (100,240) inside the branch point, and both
        // show the fill colour before anything is selected.
        assertEquals(ColorScheme.getInstance().fill.getRGB(), paint(c).getRGB(100, 100));
        assertEquals(ColorScheme.getInstance().fill.getRGB(), paint(c).getRGB(100, 240));
        editor.selectionModel.select(c.elements.indexOf(safe, ElementKind.LOCATION));
        assertEquals(ElementRenderer.SELECTED_COL.getRGB(), paint(c).getRGB(100, 100), "selected in the selection colour");

        // Measured from (100,100), the location's bounds reach 11 left and up and 12 right and
        // down. The branch point's reach 6 each way around (100,240).
        assertBounds(c, safe, ElementKind.LOCATION, 89, 89, 112, 112);
        assertBounds(c, bp, ElementKind.BRANCH_POINT, 94, 234, 106, 246);
        // (100,110) is on the circle's edge and still hits the location; (100,111) is already on
        // the transition below.
        assertEquals(ElementKind.LOCATION, c.elementKindAt(c.elementIndexAt(100, 110)), "the circle's edge counts");
        assertEquals(ElementKind.TRANSITION, c.elementKindAt(c.elementIndexAt(100, 111)));
        // At (104,243) the branch point is hit rather than the transitions that start there.
        assertEquals(ElementKind.BRANCH_POINT, c.elementKindAt(c.elementIndexAt(104, 243)), "over the transitions it starts");
        // (263,170) is within 3 units of a segment and hits it; one unit further, at (264,170),
        // nothing is hit.
        assertEquals(ElementKind.TRANSITION, c.elementKindAt(c.elementIndexAt(263, 170)), "within 3 of the line");
        assertEquals(-1, c.elementIndexAt(264, 170));

        safe.setProperty("x", 140);
        // Setting x to 140 moves the bounds by 40 with no call on the canvas; the selection stays
        // on the moved location.
        assertBounds(c, safe, ElementKind.LOCATION, 129, 89, 152, 112);
        assertEquals(ElementRenderer.SELECTED_COL.getRGB(), paint(c).getRGB(140, 100), "still selected where it moved");
    }

    @Test
    void lscTemplateShowsMessagesAndPrechartAndFollowsTheModel() {
        ChartCanvas c = new ChartCanvas();
        AbstractTemplate lsc = doc.getTemplates().get(1);
        c.setTemplate(lsc);
        Element gate = lsc.getChildren().get(1), prechart = lsc.getChildren().get(3), appr = lsc.getChildren().get(4), go = lsc.getChildren().get(6);
        // The message spans 93 to 267 across and 63 to 77 down, 7 either side of the line at y 70
        // where its colour is checked.
        assertBounds(c, appr, EditMode.MESSAGE, 93, 63, 267, 77);
        // The prechart's box covers the message, so the hit tests below separate the two.
        assertBounds(c, prechart, EditMode.PRECHART, 44, 23, 316, 107);
        assertTrue(c.elements.indexOf(appr, EditMode.MESSAGELABEL) >= 0);
        appr.setProperty("color", Color.MAGENTA);
        BufferedImage im = paint(c);
        assertEquals(Color.MAGENTA.getRGB(), im.getRGB(180, 70), "the message in its own colour");
        // A non-white pixel at (524,200) is where the open end's circle is drawn.
        assertNotEquals(Color.white.getRGB(), im.getRGB(524, 200), "a circle at the open end");

        // At y 72 the message shaft wins over the prechart; at y 74 only the prechart is hit.
        assertEquals(appr, c.getElement(c.elementIndexAt(180, 72)), "on the shaft, over the prechart");
        assertEquals(prechart, c.getElement(c.elementIndexAt(180, 74)));
        assertEquals(appr, c.getElement(c.elementIndexAt(254, 66)), "on a wing of the arrow");
        // The prechart's ends are pointed: (46,65) lies in the left tip, while (46,50) is outside
        // it and hits nothing.
        assertEquals(prechart, c.getElement(c.elementIndexAt(46, 65)), "in the left tip");
        assertEquals(-1, c.elementIndexAt(46, 50));
        assertEquals(prechart, c.getElement(c.elementIndexAt(314, 65)), "in the right tip");

        gate.setProperty("x", 300);
        // Moving the gate to x 300 stretches the message to 307 and the prechart to 356. Both grow
        // by 40, so the prechart anchored to the gate follows it.
        assertBounds(c, appr, EditMode.MESSAGE, 93, 63, 307, 77);
        assertBounds(c, prechart, EditMode.PRECHART, 44, 23, 356, 107);
        go.setProperty("y", 220);
        // Setting go's y to 220 moves its bounds to 213..227, 7 either side of the new line.
        assertBounds(c, go, EditMode.MESSAGE, 413, 213, 527, 227);

        c.elements.setSelected(c.elements.indexOf(appr, EditMode.MESSAGE), true);
        // The selection colour takes precedence over the message's own magenta.
        assertEquals(ElementRenderer.SELECTED_COL.getRGB(), paint(c).getRGB(180, 70), "selection before its own colour");
        c.setTemplate(null);
        ((InstanceLine) gate).setProperty("x", 260);
        // After setTemplate(null) the canvas stays empty, and a later change to an instance of the
        // old template adds nothing back.
        assertEquals(0, c.elements.size);
    }
}
