package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCNode;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.MultivariateCCModel;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Describes one multivariate cell-cycle fit: a Sample child for the events' file and one
 * Parameter child per fitted parameter (DNA first, then the S-phase marker). It also writes the
 * events of the cell-cycle population on those parameters to the CSV file the fit reads.
 */
public class EMElement extends SElement {

	private final transient CCController fController;
	private final List<GParameter> fParameters = new ArrayList<GParameter>();

	public EMElement(CCController controller) {
		super("EM");
		fController = controller;
		CCNode node = controller.getCCNode();
		Sample sample = controller.getSample();
		MultivariateCCModel mv = node == null || node.getModel() == null ? null : node.getModel().getMultivariate();
		if (mv != null && mv.getParameters() != null) {
			for (GParameter p : mv.getParameters())
				if (p != null)
					fParameters.add(p);
		}
		if (sample != null) {
			SElement sampElem = new SElement("Sample");
			sampElem.setString("name", sample.getName());
			addContent(sampElem);
		}
		for (GParameter p : fParameters) {
			SElement pe = new SElement("Parameter");
			pe.setString("name", p.getName());
			addContent(pe);
		}
	}

	/**
	 * Writes the population's events as a CSV file with a header line of parameter names and one
	 * line per event, in the order of the Parameter children. Returns null when there is nothing to
	 * write or the file cannot be written.
	 */
	public File convertFCStoCSV() {
		CCNode node = fController.getCCNode();
		if (node == null || fParameters.isEmpty())
			return null;
		// one array per parameter, all events of the (gated) cell-cycle population
		double[][] data = node.getMultiParameterData(fParameters, Long.MAX_VALUE, true, false);
		if (data == null || data.length < fParameters.size())
			return null;
		try {
			File csv = File.createTempFile("cc_em_", ".csv");
			csv.deleteOnExit();
			try (PrintWriter out = new PrintWriter(csv, "UTF-8")) {
				for (int i = 0; i < fParameters.size(); i++) {
					if (i > 0)
						out.print(',');
					out.print('"' + fParameters.get(i).getName() + '"');
				}
				out.println();
				int nEvents = data[0].length;
				for (int e = 0; e < nEvents; e++) {
					for (int i = 0; i < fParameters.size(); i++) {
						if (i > 0)
							out.print(',');
						out.print(data[i][e]);
					}
					out.println();
				}
			}
			return csv;
		} catch (IOException ex) {
			Log.error("EMElement: could not write the events file: " + ex);
			return null;
		}
	}

	/**
	 * The CSV columns the fit uses: every written parameter, in order.
	 */
	public int[] getUsedIndex() {
		int[] indices = new int[fParameters.size()];
		for (int i = 0; i < indices.length; i++)
			indices[i] = i;
		return indices;
	}
}
