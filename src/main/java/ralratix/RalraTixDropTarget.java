package ralratix;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * Adds the files dropped on the input list to the panel, as "Add Input Files..." adds them.
 */
public class RalraTixDropTarget extends DropTargetAdapter {

	private final RalraTixPanel fPanel;

	public RalraTixDropTarget(RalraTixPanel panel) {
		fPanel = panel;
	}

	@SuppressWarnings("unchecked")
	public void drop(DropTargetDropEvent dtde) {
		if (!dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			dtde.rejectDrop();
			return;
		}
		dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
		try {
			List<File> files = (List<File>) dtde.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
			fPanel.addFile(new Vector<File>(files));
			fPanel.adjust();
			dtde.dropComplete(true);
		} catch (Exception e) {
			e.printStackTrace();
			dtde.dropComplete(false);
		}
	}
}
