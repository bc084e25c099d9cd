/*
 * Runs one classification request and opens a graph of its result. run builds an engine request
 * from the model's population, adds the model's Classification element under FcmlQuery, and
 * executes it through AsynchronousQueryThread. Because runner.run() is called directly, the query
 * executes on this thread rather than on another one. The callback opens a graph window only when
 * the response contains FcmlQuery/Classification, and it exports the sample's analytic parameters
 * on every response.
 */
package com.fensaza.classification;

import com.fensaza.lib.AsynchronousQueryThread;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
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

/**
 * Runs a classification query and shows the result in a graph window.
 */
public class ClassificationThread extends Thread {
	Workspace fWorkspace;
	ClassificationModel fModel;
	static int id = 0;

	public ClassificationThread(Workspace ws, ClassificationModel model) {
		fWorkspace = ws;
		fModel = model;
	}

	@Override
	public void run() {

		fModel.getPopulation().getSample().setNoFastPreview();

		final SElement element = new EngineRequestElement(fModel.getPopulation());
		final SElement fcmlElement = element.getChild("FcmlQuery"); //$NON-NLS-1$
		// The same query id is sent for both algorithms; the engine tells them apart by the child
		// element named after the algorithm's engine name.
		fcmlElement.setString("queryId", "kMeansCluster");
		final SElement clusterParams = fModel.getElement();
		// The run name is read back from the element because getElement may have added a suffix
		// such as "_2", and the callback needs the exact name of the new parameter.
		final String runName = clusterParams.getString("runName");
		fcmlElement.addContent(clusterParams);

		AbstractQueryCallback query = new AbstractQueryCallback(fModel.getPopulation().getSample()) {
			@Override
			public void doCallback(final SElement result) {

				// FcmlQuery -> Classification

				SElement query = result.getChild("FcmlQuery");
				// A missing FcmlQuery or Classification child gives null, so no window is opened
				// for that response.
				SElement kResponse = (query == null) ? null : query.getChild("Classification");
				if (kResponse != null) {
					// The graph window is built on the Swing event thread, because Swing
					// components must be created and shown there.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							Sample s = fModel.fPopulation.getSample();
							// The sample node's graph spec is cloned so the changes below do not
							// alter the original.
							GraphSpec gs = fModel.fPopulation.getSampleNode().getGraphSpec().clone(s);
							gs.setPivot(false);
							// If the x axis name contains "tsne" or "pca" (ignoring case), the
							// plot stays on that embedding and colours it by the median of the new
							// parameter. Otherwise a histogram of the new parameter is shown
							// instead.
							boolean isViSNE = gs.getXAxisName().toLowerCase().contains("tsne") || gs.getXAxisName().toLowerCase().contains("pca");
							if (isViSNE) {
								gs.setType(DisplayType.HeatmapStatistic);
								gs.setHeatMapStatistic(StatKey.Median.getStat());
								gs.setHeatMapStatParameter(runName);
							} else {
								gs.setType(DisplayType.Histogram);
								gs.setXAxisName(runName);
							}
							GateWinController graphController = new GateWinController(s.getSampleNode(), gs);
							graphController.init(WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
							graphController.eval();
							graphController.getFrame().setVisible(true);
						}
					});
				}
				// This runs outside the if, so it happens whether or not a Classification response
				// arrived.
				fModel.fPopulation.getSample().exportAnalyticParameters();
			}

		};

		AsynchronousQueryThread runner = new AsynchronousQueryThread(element, query, fModel.getAlgorithm().getDisplayName(), 
						WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
		// run() is called instead of start(), so the query runs within this thread's own run.
		runner.run();

	}
}
