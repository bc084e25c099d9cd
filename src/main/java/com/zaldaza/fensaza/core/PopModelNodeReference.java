/*
 * A node reference that also records a discriminator value, a panel modulo, a control flag and the
 * reference it was derived from, and saves them to and restores them from its XML element.
 * getPanelModulo works the modulo out from the iteration's group and caches it in a field, so a
 * later getElement writes the cached value.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.xml.SElement;

public class PopModelNodeReference extends NodeReference {
    /**
     * Null after the sample-and-path constructor; the copy constructor shares the source's object,
     * or its null.
     */
    private NodeReference fOriginalNodeRef;      // the original node
    private String fDiscriminatorValue = "";
    /**
     * Zero means not yet known; a positive value is cached and returned directly by
     * getPanelModulo.
     */
    private int fPanelModulo = 0;
    private boolean fIsControl = false;

    public PopModelNodeReference(Workspace ws, SElement refElem) {
        super(ws, refElem);
        fDiscriminatorValue = refElem.getString("discriminatorValue");
        fPanelModulo = refElem.getInt("panelValue");
        fIsControl = refElem.getBool("control");

        SElement origElem = refElem.getChild("OriginalNodeReference");
        if (origElem != null) {
            fOriginalNodeRef = new NodeReference(ws, origElem);
        } else {
            // no saved original reference; use this reference as the original
            fOriginalNodeRef = new NodeReference(ws, refElem);
        }
    }

    public PopModelNodeReference(Workspace ws, Sample sample, String path) {
        super(ws, sample, path);
    }

    /**
     * Only the original reference and the discriminator carry over; the panel modulo starts at 0
     * and the control flag at false.
     */
    public PopModelNodeReference(PopModelNodeReference ref, Sample currentSample, String discrim) {
        super(ref.getWorkspace(), currentSample, ref.getPath());
        fOriginalNodeRef = ref.fOriginalNodeRef;
        fDiscriminatorValue = discrim;
    }

    public PopModelNodeReference(AppNode node) {
        super(node);
        // original will be the same
        fOriginalNodeRef = new NodeReference(node);
    }

    public String getDiscriminatorValue() {
        return fDiscriminatorValue;
    }

    public void setControl(boolean b) {
        fIsControl = b;
    }

    /**
     * The control flag is written only when set; otherwise it reloads as whatever getBool returns
     * for a missing attribute.
     */
    @Override
    public SElement getElement() {
        SElement elem = super.getElement();
        if (!fDiscriminatorValue.isEmpty()) {
            elem.setString("discriminatorValue", fDiscriminatorValue);
        }
        if (fPanelModulo > 0) {
            elem.setInt("panelValue", fPanelModulo);
        }
        if (fIsControl) {
            elem.setBool("control", true);
        }
        if (fOriginalNodeRef != null) {
            SElement e = fOriginalNodeRef.getElement();
            // The child is renamed so the element-reading constructor finds it with
            // getChild("OriginalNodeReference").
            e.setName("OriginalNodeReference");
            elem.addContent(e);
        }
        return elem;
    }

    public boolean isControl() {
        return fIsControl;
    }

    /**
     * Returns 1 when there is no original reference or the group lacks its sample, but 0 when the
     * iteration or its group is null.
     */
    public int getPanelModulo(Iteration i) {
        if (fPanelModulo > 0) {
            return fPanelModulo;
        }
        if (fOriginalNodeRef == null) {
            return Math.max(1, fPanelModulo);
        }
        Sample sample = fOriginalNodeRef.getSample();
        int panelSize = i == null ? 0 : i.getPanelSize();
        if (i == null)
            return 0;
        // A panel size of 0 or less is raised to 1 before the modulo is computed.
        if (panelSize < 1)
            panelSize = 1;
        Group g = i.getGroup();
        if (g == null)
            return 0;
        if (g.containsSample(sample)) {
            // A result of 0 or less is not kept as a cache, so the next call computes it again.
            fPanelModulo = g.getSampleModulo(sample, panelSize);
        }
        return Math.max(1, fPanelModulo);
    }
}
