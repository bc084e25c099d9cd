/*
 * Builds an engine request under the given key whose FcmlQuery child receives the sample's
 * data-set tag for its sample node.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.SElement;

public class CompensationRequest extends EngineRequestElement {
	public CompensationRequest(String key, Sample sample) {
		super(key);
		SElement query = getChild("FcmlQuery");
		query.addContent(sample.getDataSetTag(sample.getSampleNode()));
	}
}
