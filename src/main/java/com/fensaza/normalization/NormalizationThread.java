/*
 * Applies a normalization model to a sample on a separate thread and can then widen that sample's
 * parameter transforms to fit the engine's reported value ranges. run first sets the model on the
 * sample's normalization node, enabled only when the model is non-null. When fAdjustTransforms is
 * set, it builds a ParameterRanges engine query, and the callback matches each returned range to a
 * sample parameter by name, updates that parameter's transform bounds and then notifies the sample
 * once for the whole batch.
 */
package com.fensaza.normalization;

import com.fensaza.lib.AsynchronousQueryThread;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalizationThread extends Thread {
	
	Workspace fWorkspace;
	NormalizationModel fModel;
	Sample fSample;
	boolean fAdjustTransforms;		// whether to adjust other parameter transforms as well
	static int id = 0;
	
	public NormalizationThread(Workspace workspace, NormalizationModel model, Sample sample, boolean adjustTransforms) {
		fWorkspace = workspace;
		fModel = model;
		fSample = sample;
		fAdjustTransforms = adjustTransforms;
	}
	
	public void run() {
		// Update Analysis Tree
		fSample.getSampleNode().getNormalizationNode().setModel(fModel, fModel != null);
		
		if (fAdjustTransforms) {
			// Ask the engine for the parameter ranges
			SElement query = new EngineRequestElement(fSample.getSampleNode());
			SElement subQuery = query.getChild("FcmlQuery");
			subQuery.setString("queryId", "ParameterRanges");
			SElement ranges = new SElement("ParameterRanges");
			subQuery.addContent(ranges);

			// The callback receives the engine reply and tolerates a reply without FcmlQuery or
			// ParameterRanges by leaving every transform unchanged.
			AbstractQueryCallback query_callback = new AbstractQueryCallback(fSample) {
				@Override
				public void doCallback(SElement result) {
					SElement fcmlQuery = result.getChild("FcmlQuery");
					SElement ranges = fcmlQuery == null ? null : fcmlQuery.getChild("ParameterRanges");
					
					// Update transforms to accommodate the new parameter values
					if (ranges != null) {
						Map<String, GParameter> parmMap = new HashMap<String, GParameter>();
						// Builds a name lookup from a snapshot of the sample's parameters, so each
						// range entry is matched by name rather than by position.
						for (GParameter p : new ArrayList<GParameter>(fSample)) {
							parmMap.put(p.getName(), p);
						}
						for (SElement eRange : (List<SElement>)(List)ranges.getChildren("Parameter")) {
							String name = eRange.getString("name");
							GParameter parm = parmMap.get(name);
							// Range entries whose name matches no sample parameter are skipped.
							if (parm != null) {
								float minRange = eRange.getFloat("minValue");
								float maxRange = eRange.getFloat("maxValue");
								Transform transform = parm.getTransform();
								// A linear lower bound of exactly zero is kept at zero, while any
								// other linear minimum moves to the engine minimum; for example,
								// min 5 with an engine min of -20 becomes -20.
								if (transform.isLinear() && transform.getMin() != 0) transform.setMin(minRange);
								if (transform.isLog()) {
									// Log maxima add the transform's shift before the 30%
									// headroom: maxRange 1000 with shift 10 gives 1313.
									transform.setMax((maxRange + ((LogTransform)transform).getShift())*1.3);
								} else {
									// Non-log maxima get 30% headroom, so maxRange 1000 becomes
									// 1300.
									transform.setMax(maxRange*1.3);
								}
							}
						}
						
						// Every sample parameter name is reported as changed, not only those that
						// had a matching range.
						fSample.notifyTransformationChanged(parmMap.keySet());
					}
				}
			};

			AsynchronousQueryThread qt = new AsynchronousQueryThread(query, query_callback, "Normalizing and Adjusting Transforms", WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
			qt.run();
		}
	}
}
