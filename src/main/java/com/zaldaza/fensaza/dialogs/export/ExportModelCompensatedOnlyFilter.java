/*
 * Export filter that keeps the default filter's rules, then also drops each parameter whose name
 * appears among the uncompensated fluorescent parameters of any population's sample, and rejects
 * the all-uncompensated parameter set.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.HashSet;
import java.util.Set;

/**
 * Exclude all uncomped detectors.
 */
public class ExportModelCompensatedOnlyFilter extends ExportModel.DefaultFilter
{
	private Set<String> toRemove = new HashSet<String>();

	public ExportModelCompensatedOnlyFilter(ExportNodeModel nodeModel)
	{
		super(nodeModel);
		// Names are gathered once here, so the set reflects the samples as they were at
		// construction.
		for(PopNode pop : nodeModel.getPopNodes())
		{
			Sample s = pop.getSample();
			toRemove.addAll(s.getFluorescentParametersUncomped().getParameterNameList());
		}
	}

	@Override
	public boolean accept(ExportModel.ExportMode normalMode, GParameter param)
	{
		if (super.accept(normalMode, param))
		{
			// A parameter passes only if the default filter accepts it and its name is absent from
			// the set.
			return !toRemove.contains(param.getName());
		}
		return false;
	}

	@Override
	public boolean accept(ExportModel.ExportParameters exportParameters)
	{
		return exportParameters != ExportModel.ExportParameters.ALL_UNCOMPENSATED;
	}
}
