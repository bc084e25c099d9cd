/*
 * An analysis tree node that selects which compensation matrix its sample uses, or follows the
 * sample's predefined matrix when no explicit ID is stored. Each matrix change, add or detach is
 * reported to the owning sample through notifyCompMatrixChange. The node also configures the badge
 * for its own row icon, so the icon reads the current matrix and sample each time it is painted.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

import javax.swing.Icon;

public class CompMatrixNode extends AppNode implements CompBadgeRenderInfo.Configurer {


    private final static DictKey EMPTY_COMP_NODE = new DictKey("plat.comp.matrixnode.empty");

    /**
     * An explicit matrix choice; null means getMatrixID falls back to the sample's predefined
     * matrix ID.
     */
    private CompensationMatrix.MatrixID fMatrix;

    /**
     * The icon gets this node as its configurer, so each paint re-reads the matrix through
     * configureCompBadge.
     */
    CompIcon fMyIcon = new CompIcon(this);

    public CompMatrixNode(Workspace ws, CompensationMatrix.MatrixID matrixUse) {
        super(ws);
        setMatrix(matrixUse, false);
    }

    public CompMatrixNode(Workspace ws, SElement e) {
        super(ws);

        setElement(e);
    }

    @Override
    public boolean isCompMatrixNode() {
        return true;
    }

    @Override
    public String getName() {
        CompensationMatrix matrix = getMatrix();
        if (null != matrix) {
            return matrix.getName();
        } else {
            return EMPTY_COMP_NODE.lookup();

        }
    }

    /**
     * Unlike getName, this returns null rather than the placeholder text when no matrix resolves.
     */
    public String getMatrixName() {
        CompensationMatrix matrix = getMatrix();
        if (null != matrix) {
            return matrix.getName();
        } else {
            return null;
        }
    }

    public void setMatrix(CompensationMatrix newMatrix, boolean validate) {
        setMatrix(null == newMatrix ? null : newMatrix.getID(), validate);
    }

    public void setMatrix(CompensationMatrix.MatrixID newMatrixID, boolean validate) {
        // When areEqual reports no change, the method returns before storing anything or notifying
        // the sample.
        if (StringUtil.areEqual(newMatrixID, fMatrix)) {
            return; // not changing
        }
        // Only a non-null ID is checked: null clears the explicit choice unconditionally, and with
        // validate false any ID is stored as given.
        if (validate && newMatrixID != null) {
            CompensationMatrix matrixNew = getWorkspace().getMatrices().get(newMatrixID);
            // reject unknown matrices and those not usable for this sample
            if (null == matrixNew || !matrixNew.valid(getSample())) {
                return;
            }
        }
        fMatrix = newMatrixID;
        notifyCompMatrixChange();
    }

    public CompensationMatrix.MatrixID getMatrixID() {
        if (null != fMatrix) {
            return fMatrix;
        }
        Sample samp = getSample();
        if (samp != null) {
            return samp.getPredefinedMatrixID();
        } else {
            return null;
        }
    }

    public CompensationMatrix getMatrix() {

        // Resolves the explicit or fallback ID against the workspace's matrices on every call
        // rather than caching a matrix object.
        return getWorkspace().getMatrices().get(getMatrixID());
    }

    @Override
    public void postAdd() {
        notifyCompMatrixChange();
    }

    @Override
    public void setParent(ParentNode parent) {

        // The notice goes out before super.setParent runs, while the node is still attached to its
        // current parent.
        if (null == parent) {
            //removing this node from its sample
            notifyCompMatrixChange();
        }
        super.setParent(parent);
    }

    protected void notifyCompMatrixChange() {
        Sample samp = getSample();
        if (null != samp) {
            samp.notifyCompMatrixChange();
        }
    }

    public void restoreToAquisition() {
        // Stores the predefined ID as an explicit choice without validation; this needs getSample
        // to return a sample, since its result is not checked for null.
        setMatrix(getSample().getPredefinedMatrixID(), false);
    }

    public String findStatNodeValue(ColumnSpec cs) {
        return "TBD: CompMatrixNodeStatValue";
    }

    public String getElementName() {
        return "Compensation";
    }

    public void setElement(SElement e) {
        super.setElement(e);
    }

    public SElement getElement() {
        SElement e = null;

        return e;
    }

    public Icon getRowIcon() {
        return fMyIcon;
    }

    /**
     * Starts from a reset render info and lets the matrix style it. The sample then sets the
     * background from its evaluation of that matrix. With no resolvable matrix, the badge is
     * hidden instead.
     */
    public void configureCompBadge(CompBadgeRenderInfo cbri) {
        cbri.reset();
        CompensationMatrix cm = getMatrix();
        if (cm != null) {
            cm.configureCompBadge(cbri);
            Sample samp = getSample();
            if (null != samp) {
                cbri.setBackColor(samp.evaluateMatrixUsage(cm));
            } //else leave as is
        } else {
            cbri.setVisible(false);
        }
    }

    @Override
    public void collectDirtyNodes(List<AppNode> list, int flags) {
    }
}
