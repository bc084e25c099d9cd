/*
 * Helpers for engine-backed population statistics. They create a transient per-population mean
 * observation, ask the engine for an observation's value range, and choose a rounded p-value
 * floor. createExpressionObservation calls getDerivedObservationRange synchronously before it
 * installs a log transform.
 */
package com.fensaza.lib;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SyntheticObservation;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class PopulationUtil {
	/**
	 * Create one transient expression (population mean) observation and add it to the sample
	 */
	public static SyntheticObservation createExpressionObservation(Sample sample, String marker) {
		SElement e = new SElement("DerivedObservation");
		e.setString("name", marker);
		e.setString("type", "synthetic");
		e.setString("formula", "Mean(Pop(0))");
		// The marker "All Cells" is sent with an empty population name.
		e.setString("PopulationName", "All Cells".equals(marker) ? "" : marker);
		e.setBool("transient", true);
		SyntheticObservation derivedObservation = new SyntheticObservation(marker, e);
		sample.addDerivedObservation(derivedObservation);
		getDerivedObservationRange(sample, derivedObservation);
		// When both bounds are 0 after the range query, max is raised to 20 so the range is not
		// empty.
		if (derivedObservation.getTransform().getMin() == 0 && derivedObservation.getTransform().getMax() == 0) {
			derivedObservation.getTransform().setMax(20.0);
		}
		derivedObservation.setTransform(new LogTransform(derivedObservation, 1.0, false), false, false);
		return derivedObservation;
	}

	public static void getDerivedObservationRange(Sample sample, DerivedObservation observation) {
		Transform transform = observation.getTransform();
		// Builds a request for the sample, appends the observation to its DataSet element and runs
		// the query synchronously.
		EngineRequestElement request = new EngineRequestElement(sample.getSampleNode());
		SElement e = request.findAnyChildWithName("DataSet");
		e.addContent(observation.getElement(true));
		SimpleQueryCallback callback = new SimpleQueryCallback();
		Query query = new Query(request, callback);
		query.executeQuery();
		SElement response = callback.getResultElement().getChild("FcmlQuery");
		if (response != null) {
			List<SElement> resultList = (List<SElement>) (List) response.getChildren("DerivedObservation");
			for (SElement observationElement : resultList) {
				String minStr = observationElement.getAttribute("minValue");
				String maxStr = observationElement.getAttribute("maxValue");
				try {
					// Bounds are widened by 1.3: minValue 10 and maxValue 100 give about 7.69 and
					// 130. A missing attribute raises NullPointerException, which is printed, and
					// an unparsable one is ignored. Each parsed value overwrites any set by an
					// earlier element.
					transform.setMin(Double.valueOf(minStr) / 1.3);
				} catch (NumberFormatException ignored) {
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				}
				try {
					transform.setMax(Double.valueOf(maxStr) * 1.3);
				} catch (NumberFormatException ignored) {
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				}
			}
		}
	}

	public static double getAppropriatePValueMinimum(double p, String method) {
		double min = 1e-18;
		double max = 1e-4;
		if ("bonferroni".equals(method)) {
			min = 1e-14;
		}
		// NaN or anything below min gives min, and values below 1e-4 round down to a power of ten,
		// so 3.2e-7 gives 1e-7. Values of 1e-4 and above give 1e-4.
		if (Double.isNaN(p) || p < min) {
			return min;
		} else {
			if (p < max) {
				return Math.pow(10, Math.floor(Math.log10(p)));
			} else {
				return max;
			}
		}
	}
}
