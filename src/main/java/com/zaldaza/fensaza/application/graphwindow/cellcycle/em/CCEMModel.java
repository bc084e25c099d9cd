package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCNode;
import com.zaldaza.fensaza.core.nodes.MaskGatePopNode;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.logging.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The bivariate cell-cycle mixture: four Gaussian components on DNA and S-phase marker, of
 * which component 0 is G1, component 3 is G2 and components 1 and 2 together are S. After the
 * fit every event's class is written to a CLR file beside the events file, and the classes come
 * back as the EM_G1, EM_G2 and EM_S gates under the cell-cycle node.
 */
public class CCEMModel extends EMModel {

	/** G1, the two S components, G2. */
	public static final int N_COMPONENTS = 4;

	private final EMElement fElement;
	private final CCController fController;
	private EMDataset fDataset;

	public CCEMModel(EMElement element, EMDataset ds, CCController controller, ProgressListener listener) {
		super(ds, N_COMPONENTS, listener);
		fElement = element;
		fController = controller;
		fDataset = ds;
	}

	/**
	 * The data set whose file path names the CLR file; it must hold the same events as the one
	 * the model was made with.
	 */
	public void setupDatasets(EMDataset ds) {
		fDataset = ds;
	}

	@Override
	public void run() throws EMException {
		if (fDataset == null || fDataset.isEmpty())
			throw new EMException("no events to fit");
		super.run();
		if (getResult() == null || fDataset.getFilePath() == null)
			return;
		String path = fDataset.getFilePath();
		File clr = new File(path.endsWith(".csv") ? path.substring(0, path.length() - 4) + ".clr" : path + ".clr");
		try {
			new CCCLRFileBuilder(fDataset, getResult(), null).write(clr);
		} catch (IOException ex) {
			Log.error("CCEMModel: could not write " + clr + ": " + ex);
			return;
		}
		CCNode node = fController.getCCNode();
		if (node == null)
			return;
		List<MaskGatePopNode> gates = new FlowCAPUtil().importClrGate(node, clr.getAbsolutePath());
		if (gates == null)
			return;
		// the gates keep the CLR header names (EM_G1, EM_G2, EM_S), which is what the model looks
		// for before fitting again
		String[] names = "EM_G1,EM_G2,EM_S".split(",");
		for (int i = 0; i < gates.size() && i < names.length; i++)
			gates.get(i).setName(names[i]);
		Log.debug("CCEMModel: " + fElement.getChildren("Parameter").size() + "-parameter fit imported as " + gates.size() + " gates");
	}
}
