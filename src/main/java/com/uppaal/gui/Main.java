package com.uppaal.gui;

import java.io.File;

import javax.swing.SwingUtilities;

import unnamed.MainWindow;

/** The program's start: opens the model file named on the command line in the main window. */
public class Main {
    public static final Options mainOptions = new Options();
    public static final ViewOptions editorOptions = new ViewOptions();

    public static class Options {
        public float fontScale = 1;
        public String latestReleaseNotifiedDate = "";
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new MainWindow(new File(args.length > 0 ? args[0] : "models/demo.xml")).setVisible(true));
    }
}
