/*
 * Dataset descriptor for CSV samples: both element builders take the base class result and append
 * the CSV sample's header to it.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class CSVDataSetDescriptor extends DataSetDescriptor
{
	public CSVDataSetDescriptor(Sample sample, SElement parent) throws IOException
	{
		super(sample, parent);
	}

	public CSVDataSetDescriptor(Sample sample, FJFileRef file)
	{
		super(sample, file);
	}

	private CSVSample getCSVSample()
	{
		// The sample must be a CSVSample, otherwise the cast throws ClassCastException.
		return (CSVSample) fSample;
	}

	public SElement getDataSetElement()
	{
		SElement el = super.getDataSetElement();
		getCSVSample().addHeaderForDataSet(el);
		return el;
	}

	public SElement getDataSetTag(boolean includeData, boolean includeGates, boolean includeStats, GraphNode node)
	{
		SElement el = super.getDataSetTag(includeData, includeGates, includeStats, node);
		getCSVSample().addHeaderForDataSet(el);
		return el;
	}
}
