// Stand-in for the model library's SwingFuture: a future whose value is handed on on the Swing thread.
package com.uppaal.engine;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import javax.swing.SwingUtilities;

public class SwingFuture extends CompletableFuture<Object> {
    public void whenDone(Consumer<Object> consumer) {
        thenAcceptAsync(consumer, SwingUtilities::invokeLater);
    }
}
