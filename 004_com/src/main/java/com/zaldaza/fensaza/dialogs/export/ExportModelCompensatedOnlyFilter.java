/*
 * Filters export parameters down to compensated ones. At construction it gathers the uncompensated
 * fluorescent parameter names of each population node's sample, then rejects those names and the
 * ALL_UNCOMPENSATED choice.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.HashSet;
import java.util.Set;

public class ExportModelCompensatedOnlyFilter implements ExportModel.IExportModelFilter {

    /**
     * Built once in the constructor, so a name shared by several samples appears once, and later
     * changes to the node model are not seen.
     */
    private Set<String> toRemove;

    public ExportModelCompensatedOnlyFilter(ExportNodeModel nodeModel) {
        toRemove = new HashSet<String>();

        for (PopNode popNode : nodeModel.getPopNodes()) {
            Sample sample = popNode.getSample();
            toRemove.addAll(sample.getFluorescentParametersUncomped().getParameterNameList());
        }
    }

    @Override
    public boolean accept(String parameter) {
        return !toRemove.contains(parameter);
    }

    @Override
    public boolean accept(ExportModel.ExportParameters parameters) {
        return parameters != ExportModel.ExportParameters.ALL_UNCOMPENSATED;

    }
}
