/*
 * Extends the statistic table with a control sample so that statistic columns show, for each row,
 * the difference between that row's population and the population at the same path in the control
 * sample. The control sample is written as a Control child holding its sampleID and is resolved on
 * load through the workspace's sample manager. Cells in every other column kind come from the base
 * table.
 */
package com.zaldaza.layout.presentation.models;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.PopModelNodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigStatDifference;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class DifferenceTableModel extends StatTableModel
{
    private Sample controlSample;

    public DifferenceTableModel()
    {
        super();
    }

    protected DifferenceTableModel(DifferenceTableModel copy)
    {
        super(copy);
        // The copy shares the same Sample object as the original.
        this.controlSample = copy.getControlSample();
    }

    public DifferenceTableModel(Sample controlSample, List<NodeReference> nodes, List<TextPresentable> columns)
    {
        // Controls start as an empty ArrayList, and both the header and content iteration are
        // enabled.
        super(nodes, new ArrayList(), columns, true, true);
        this.controlSample = controlSample;
    }

    protected DifferenceTableModel(SElement elem)
    {
        this(elem, null);
    }

    public DifferenceTableModel(SElement elem, Workspace workspace)
    {
        this();
        // Default state is built first and then overlaid from the element; without a workspace the
        // control sample is not resolved.
        setElement(elem, workspace);
    }

    public DifferenceTableModel(Sample controlSample, List<NodeReference> nodes,
                                List<NodeReference> controls, List<TextPresentable> columns)
    {
        // Unlike the three-list constructor, this one turns both the header and content iteration
        // off.
        super(nodes, controls, columns, false, false);
        this.controlSample = controlSample;
    }

    public Object clone()
    {
        return new DifferenceTableModel(this);
    }

    public String getElementName()
    {
        return "Model";
    }

    public void setElement(SElement elem, Workspace workspace)
    {
        // A null element leaves the model untouched. A missing Control child, missing sampleID or
        // null workspace keeps the current controlSample.
        if (elem == null) return;
        super.setElement(elem, workspace);
        SElement controlSampleElem = elem.getChild("Control");
        if (controlSampleElem != null)
        {
            String controlSampleID = controlSampleElem.getString("sampleID");
            if (controlSampleID != null && workspace != null)
                controlSample = workspace.getSampleMgr().findSampleForID(controlSampleID);
        }
    }

    public SElement getElement()
    {
        SElement elem = super.getElement();
        // The Control child is written only when a control sample is set, matching what setElement
        // reads back.
        if (controlSample != null)
        {
            SElement controlSampleElem = new SElement("Control");
            controlSampleElem.setString("sampleID", controlSample.getSampleID());
            elem.addContent(controlSampleElem);
        }
        return elem;
    }

    public Sample getControlSample()
    {
        return controlSample;
    }

    public void setControlSample(Sample controlSample)
    {
        this.controlSample = controlSample;
    }

    public Fig getHeaderCellFig(int col, Editor editor)
    {
        Fig fig = null;
        return fig;
    }

    public Fig getCellFig(int row, int col, Editor editor)
    {
        if (row >= getNodeCount() || col >= getColumnCount())
            return null;
        if (row < 0 || col < 0)
            return null;
        NodeReference node = getNode(row);
        if (node == null)
            return makeEmptyCellFig(editor, row, col);
        Object columnDef = getColumnDefs().get(col);
        if (columnDef == null)
            return makeEmptyCellFig(editor, row, col);
        Fig fig = null;
        if (columnDef instanceof Statistic)
        {
            Statistic stat = (Statistic) columnDef;
            // The control reference is built from controlSample and the row node's path, so row
            // and control are matched by path alone.
            PopModelNodeReference controlNode = new PopModelNodeReference(editor.getWorkspace(), controlSample, node.getPath());
            FigStatDifference figDiff = new FigStatDifference(editor, controlNode, node, stat);
            // isControl is passed as false, so control-row formatting is never applied to
            // difference cells; line weight 0 leaves the cell without an outline.
            formatCellFig(figDiff, row, col, false);
            figDiff.setLineWeight(0);
            fig = figDiff;
        }
        else
        {
            fig = super.getCellFig(row, col, editor);
        }

        return fig;
    }
}
