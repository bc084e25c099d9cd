/*
 * Builds a "bdfacs" element marked "Version 4.1" whose only child is an "experiment" element made
 * from the source's "experiment" child. That experiment element carries the caller's name, a new
 * date element, and copies of a fixed list of settings children.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.xml.DateElement;
import com.zaldaza.lib.xml.SElement;

public class BDFACS extends DiVaLeech {

	public BDFACS(SElement bdfacs, String pName) {
		super("bdfacs", bdfacs);
		setAttribute("version", "Version 4.1");

		// The experiment child is read from fOriginal, the element the parent built from bdfacs,
		// not from the argument itself.
		ExperimentLeech experimentLeech = new ExperimentLeech(fOriginal
				.getChild("experiment"), pName);
		this.addContent(experimentLeech);
	}

	private class ExperimentLeech extends DiVaLeech {
		ExperimentLeech(SElement experiment, String pName) {
			super("experiment", experiment);
			setAttribute("name", pName);

			// Children keep call order: the date element first, then each listed copy, skipping
			// any the source lacks.
			addContent(new DateElement());
			copyContent("is_use_global_settings");
			copyContent("log_decades");
			copyContent("owner_name");
			copyContent("worksheet_config");
			copyContent("worksheet");
			copyContent("instrument_settings");
			copyContent("threshold_op");
			copyContent("flow_rate");
			copyContent("auto_compensation");
			copyContent("compensation_enabled");
			copyContent("scales_recorded");
			copyContent("carousel_mgr");
		}
	}
}
