package unnamed;

import java.awt.datatransfer.Transferable;

import javax.swing.TransferHandler;

/** What the Edit and View menus ask of an editor. */
interface EditActions {
    void deleteSelection();

    void selectAll();

    Transferable createTransferable();

    boolean canImport(TransferHandler.TransferSupport support);

    boolean importData(TransferHandler.TransferSupport support);

    void onCommand(int command);

    void setLabelVisible(String name, boolean visible);
}
