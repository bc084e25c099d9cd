/*
 * Table model whose statistic columns show each row's statistic compared against the same node in
 * one chosen control sample. It extends StatTableModel and adds only the control sample.
 * setElement and getElement read and write that sample as a Control child holding the sample ID.
 * getCellFig builds a FigStatDifference for every Statistic column and hands other columns to the
 * parent. The control sample is found through the workspace's sample manager, so it stays
 * unresolved unless a workspace is given when loading.
 */
package com.zaldaza.layout.presentation.models;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigStatDifference;
import com.zaldaza.lib.collections.IdentitySet;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class DifferenceTableModel extends StatTableModel {
    /**
     * Sample against which every row is compared; null until set directly or loaded together with
     * a workspace.
     */
    private Sample controlSample;

    public DifferenceTableModel() {

    }

    /**
     * Copy constructor used by clone; the new model refers to the same Sample object as the
     * source.
     */
    protected DifferenceTableModel(DifferenceTableModel clone) {
        super(clone);
        controlSample = clone.getControlSample();
    }

    public DifferenceTableModel(Sample controlSample, List<NodeReference> samples, List<TextPresentable> stats) {
        super(samples, new IdentitySet<>(0), stats, true, true);
        this.controlSample = controlSample;
    }

    /**
     * Without a workspace the stored control sample ID cannot be resolved, so a model built this
     * way has no control sample.
     */
    protected DifferenceTableModel(SElement element) {
        this(element, null);
    }

    public DifferenceTableModel(SElement element, Workspace workspace) {
        this();
        setElement(element, workspace);
    }

    public DifferenceTableModel(Sample controlSample, List<NodeReference> samples, IdentitySet<NodeReference> selectedSamples, List<TextPresentable> stats) {
        super(samples, selectedSamples, stats, false, false);
        this.controlSample = controlSample;
    }

    @Override
    public Object clone() {
        return new DifferenceTableModel(this);
    }

    @Override
    public String getElementName() {
        return "Model";
    }

    @Override
    public void setElement(SElement element, Workspace workspace) {
        // A null element leaves the model unchanged, including the parent's state.
        if (element == null) {
            return;
        }
        super.setElement(element, workspace);
        SElement controlElement = element.getChild("Control");
        if (controlElement != null) {
            String id = controlElement.getString("sampleID");
            // Both the stored ID and a workspace are needed; otherwise any control sample already
            // held is kept.
            if (id != null && workspace != null) {
                controlSample = workspace.getSampleMgr().findSampleForID(id);
            }
        }
    }

    @Override
    public SElement getElement() {
        SElement result = super.getElement();
        if (controlSample != null) {
            SElement controlElement = new SElement("Control");
            controlElement.setString("sampleID", controlSample.getSampleID());
            result.addContent(controlElement);
        }
        return result;
    }

    public Sample getControlSample() {
        return controlSample;
    }

    public void setControlSample(Sample controlSample) {
        this.controlSample = controlSample;
    }

    /**
     * Header cells get no figure in this model.
     */
    @Override
    public Fig getHeaderCellFig(int j, Editor editor) {
        return null;
    }

    @Override
    public Fig getCellFig(int i, int j, Editor editor) {
        // Indices outside the node rows or the columns yield no figure rather than an exception.
        if (i >= getNodeCount() || j >= getColumnCount())
            return null;
        if (i < 0 || j < 0)
            return null;

        NodeReference node = getNode(i);
        if (node == null)
            return makeEmptyCellFig(editor, i, j);
        Object columnDef = getColumnDefs().get(j);
        if (columnDef == null)
            return makeEmptyCellFig(editor, i, j);
        // For a Statistic column the control node is rebuilt from the row's own path inside the
        // control sample, so row i compares path P in its sample with path P in the control
        // sample; the difference figure is drawn with no border line.
        if (columnDef instanceof Statistic) {
            String path = node.getPath();
            NodeReference controlNode = new NodeReference(editor.getWorkspace(), controlSample, path);
            FigStatDifference difference = new FigStatDifference(editor, controlNode, node, (Statistic) columnDef);
            formatCellFig(difference, i, j, false);
            difference.setLineWeight(0);
            return difference;
        } else {
            return super.getCellFig(i, j, editor);
        }
    }
}
