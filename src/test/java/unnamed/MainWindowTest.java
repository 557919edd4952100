package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.uppaal.model.core2.Document;

import java.awt.Frame;
import java.io.File;
import java.util.Arrays;

import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

class MainWindowTest {
    @Test
    void opensTheModelShowsItsTemplatesAndReplacesItOnOpen() throws Exception {
        System.setProperty("updates.url", "http://127.0.0.1:9");
        MainWindow w = new MainWindow(new File("models/demo.xml"));
        Document first = w.repository.get();
        assertEquals(first, w.tree.getModel().getRoot());
        assertEquals(3, w.tree.getModel().getChildCount(first));
        assertSame(w.editor, w.templatePane.getComponent(0), "the first template in the editor");
        assertSame(first.getTemplates().get(0), w.editor.getTemplate2());
        w.tree.setSelectionRow(2);
        assertSame(w.chart, ((JScrollPane) w.templatePane.getComponent(0)).getViewport().getView(), "an LSC template in the chart");
        assertTrue(w.chart.elements.size > 0);

        w.plotComposer.actionPerformed(null);
        assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof PlotComposer && f.isVisible()), "Tools > Plot Composer");
        w.load(new File("models/demo.xml"));
        assertNotSame(first, w.repository.get());
        assertEquals(w.repository.get(), w.tree.getModel().getRoot(), "the tree follows");
        w.dispose();
    }
}
