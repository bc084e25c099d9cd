/*
 * Runs a clustering or classification job for a model's population. It builds an engine query from
 * the sample's header request, describes the run, algorithm and parameters in a Classification
 * element, and hands the query to an asynchronous query thread. When the reply holds a
 * Classification element, a plot of the new parameter opens on the Swing event thread. The
 * sample's analytic parameters are exported after every reply.
 */
package com.fensaza.classification;

import com.fensaza.lib.AsynchronousQueryThread;
import com.fensaza.lib.GeneSetUtil;
import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import javax.swing.SwingUtilities;

public class ClassificationThread extends Thread {
	Workspace fWorkspace;
	ClassificationModel fModel;
	static int id = 0;

	public ClassificationThread(Workspace workspace, ClassificationModel model) {
		fWorkspace = workspace;
		fModel = model;
	}

	public void run() {
		HeaderRequest headReq = new HeaderRequest(fModel.getPopulation().getSample());

		SElement query = headReq.getChild("FcmlQuery");
		query.removeChild("Header");
		SElement classification = new SElement("Classification");
		query.addContent(classification);

		// find a unique name
		String fullName = fModel.getRunName() + "_k" + fModel.getK();
		Sample theS = fModel.getPopulation().getSample();

		// Suffixes start at 2. For run name Run and k 5, Run_k5 is tried first, then Run_k5_2,
		// Run_k5_3 and so on, until the sample has no parameter of that name.
		int i = 2;
		while (theS.hasParameter(fullName)) {
			fullName = fModel.getRunName() + "_k" + fModel.getK() + "_" + String.valueOf(i++);
		}
		// Copied to a final local so the callback and its Runnable can capture it.
		final String uniqueName = fullName;

		// The query and the plot below use the unique name found above.
		classification.setString("runName", uniqueName);
		classification.setBool("randomSeed", true);

		SElement algorithm = new SElement(fModel.getAlgorithm().getEngineName());
		classification.addContent(algorithm);
		// K-means gets only k and the distance metric. KNN also sends the class labels, the
		// training sample's data set tag and the standardize flag. Any other algorithm gets an
		// element with no attributes.
		if (fModel.getAlgorithm() == ClassificationModel.ClassificationAlgorithm.KMEANSCLUSTER) {
			algorithm.setInt("k", fModel.getK());
			algorithm.setString("distanceMetric", fModel.getDistanceMetric().getEngineName());
		} else if (fModel.getAlgorithm() == ClassificationModel.ClassificationAlgorithm.KNNCLASSIFY) {
			algorithm.setInt("k", fModel.getK());
			algorithm.setString("classLabels", fModel.getClassLabels());
			algorithm.addContent(fModel.getTrainingPopulation().getSample().getDataSetTag());
			algorithm.setString("distanceMetric", fModel.getDistanceMetric().getEngineName());
			algorithm.setBool("standardize", fModel.isStandardize());
		}

		GeneSetUtil.encodeParameterList(fModel.getPopulation().getSample(), fModel.getParameters(), classification, true);

		AbstractQueryCallback callback = new AbstractQueryCallback(fModel.getPopulation().getSample()) {
			public void doCallback(SElement header) {
				SElement query = header.getChild("FcmlQuery");
				SElement classification = query == null ? null : query.getChild("Classification");

				// The plot opens only when the returned header holds FcmlQuery/Classification. Its
				// windows are built on the event dispatch thread through invokeLater.
				if (classification != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							Sample theS = fModel.getPopulation().getSample();
							GraphSpec spec = fModel.getPopulation().getSampleNode().getGraphSpec().clone(theS);
							spec.setPivot(false);
							// If the x axis name contains tsne or pca, in any case, that layout is
							// kept and colored by the median of the new parameter. Otherwise the
							// new parameter is shown as a histogram.
							boolean pivot = spec.getXAxisName().toLowerCase().contains("tsne") || spec.getXAxisName().toLowerCase().contains("pca");
							if (pivot) {
								spec.setType(DisplayType.HeatmapStatistic);
								spec.setHeatMapStatistic(StatKey.Median.getStat());
								spec.setHeatMapStatParameter(uniqueName);
							} else {
								spec.setType(DisplayType.Histogram);
								spec.setXAxisName(uniqueName);
							}

							GateWinController fac = new GateWinController(theS.getSampleNode(), spec);
							fac.init(WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
							fac.eval();
							fac.getFrame().setVisible(true);
						}
					});
				}

				// store the new analytic parameters with the sample
				fModel.fPopulation.getSample().exportAnalyticParameters();
			}
		};

		AsynchronousQueryThread eThread = new AsynchronousQueryThread(headReq, callback, fModel.getAlgorithm().getDisplayName(), WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
		// Calling run rather than start executes the query inside this thread instead of in a
		// further one.
		eThread.run();
	}
}
