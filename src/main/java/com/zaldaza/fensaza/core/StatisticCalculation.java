/*
 * Interface for a statistic whose value is computed and tied to a Sample that can be swapped. It
 * can be saved to XML, described in HTML and tested for equivalence with another calculation.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.xml.SElement;

public interface StatisticCalculation {

	public static class Factory {

		public static StatisticCalculation fromElement(SElement elem, Workspace ws) {
			// Only elements named ScaledStatistic are recognized; any other name yields null, so
			// callers must handle a null result.
			if ("ScaledStatistic".equals(elem.getName())) {
				return new ScaledStatistic(elem, ws);
			}
			return null;
		}
	}

	public abstract double getValue();

	public abstract SElement getElement();

	public abstract void changeSampleReference(Sample newRef);

	public abstract Sample getSampleReference();

	public abstract String describeInHtml();

	public abstract boolean isEquivalent(StatisticCalculation other);
}
