/*
 * Cell-cycle analysis settings for one node, loaded from and saved to a CellCycle element. Model,
 * parameter, constraint and gating edits notify listeners through one change delegate, which the
 * constraints share. Display toggles instead ask the node's controller to redraw and to check for
 * group updates. Saving with a result present leaves out the gate flags and display settings.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.ListenableDelegate;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * The <code>CCProfile</code> holds the settings of a cell-cycle analysis:
 * the parameter, the model, its constraints, and the gating and display
 * options, along with their xml-based representation.
 *
 */
public class CCProfile {

    /**
     * Wraps each cause in a ProfileChangeEvent whose source is this profile; listeners attach
     * through getDelegate.
     */
    private ChangeDelegate delegate = new ChangeDelegate(this, new ChangeDelegate.ChangeEventFactory() {
        public FJChangeEvent create(Object source, FJChangeEvent cause) {
            return new ProfileChangeEvent(cause);
        }
    }, false);
    private String parameter;
    private boolean drawSum = true;
    private boolean drawComponents = true;
    private boolean fillComponents = true;

    private CCNode fCCNode;

    private boolean autoGate;
    private boolean syncPeak;
    private boolean gateG1;
    private boolean gateG2;
    private boolean gateS;

    /**
     * Shares the profile's delegate, so edits inside any constraint notify profile listeners.
     */
    private CCConstraints constraints = new CCConstraints(delegate);
    /**
     * Watson until setModel or setElement changes it; setElement may set it to null.
     */
    private CCModelType model = new Watson();

    /**
     * Gate flags stay false until init or setElement sets them.
     */
    public CCProfile(CCNode ccNode) {
        this.fCCNode = ccNode;
    }

    public CCProfile(SElement cc, CCNode fCCNode) {
        this.fCCNode = fCCNode;
        setElement(cc);
    }

    /**
     * A null element is a no-op. Absent boolean attributes and display children keep their current
     * values. Listeners are notified twice, once by setModel and once at the end.
     */
    protected void setElement(SElement cc) {
        if (cc == null)
            return;
        this.parameter = cc.getString(CCML.parameter);

        setModel(CCModelType.create(cc.getString(CCML.model)));
        getConstraints().setElement(cc.getChild(CCML.Constraints));

        autoGate = cc.getBool(CCML.autoGate, autoGate);
        gateG1 = cc.getBool(CCML.gateG1, gateG1);
        gateG2 = cc.getBool(CCML.gateG2, gateG2);
        gateS = cc.getBool(CCML.gateS, gateS);
        syncPeak = cc.getBool(CCML.syncPeak, syncPeak);

        SElement display = cc.getChild(CCML.display);
        if (display != null) {
            SElement sum = display.getChild(CCML.sum);
            if (sum != null) {
                drawSum = sum.getBool(CCML.enabled, drawSum);
            }
            SElement comp = display.getChild(CCML.components);
            if (comp != null) {
                drawComponents = comp.getBool(CCML.enabled, drawComponents);
                fillComponents = comp.getBool(CCML.fill, fillComponents);
            }
        }
        delegate.notifyChanged();
    }


    /**
     * A null model is written as an empty name, which CCModelType.create reads back as null;
     * syncPeak is written only for DeanJettFox.
     */
    public SElement getElement(boolean hasResult) {
        CCModelType modelType = getModel();
        String modelName = modelType == null ? "" : modelType.getModelName();
        SElement cc = SElement.withAttrs(CCML.CellCycle, new String[]{
                CCML.parameter, getParameter(),
                CCML.model, modelName
        });

        if ("DeanJettFox".equals(modelName)) {
            cc.setBool(CCML.syncPeak, syncPeak);
        }

        cc.addContent(getConstraints().getElement());
        // With a result present, gate flags and display settings are left out, so reloading such
        // an element keeps their existing values.
        if (!hasResult) {
            cc.setBool(CCML.autoGate, isAutoGate());
            cc.setBool(CCML.gateG1, isGateG1());
            cc.setBool(CCML.gateG2, isGateG2());
            cc.setBool(CCML.gateS, isGateS());

            SElement display = cc.addContent(new SElement(CCML.display));
            SElement sum = display.addContent(new SElement(CCML.sum));
            sum.setBool(CCML.enabled, isDrawSum());

            SElement comp = display.addContent(new SElement(CCML.components));
            comp.setBool(CCML.enabled, isDrawComponents());
            comp.setBool(CCML.fill, isFillComponents());
        }
        return cc;
    }

    /**
     * Listen-only view, so outside code can subscribe but cannot fire events.
     */
    public ListenableDelegate<FJChangeEvent> getDelegate() {
        return delegate.getListenOnly();
    }

    public String getParameter() {
        return parameter;
    }

    /**
     * Compares references, so only the same String object, or two nulls, skips the notification.
     */
    public void setParameter(String parameter) {
        if (this.parameter == parameter)
            return;
        this.parameter = parameter;
        delegate.notifyChanged();
    }

    // =======================
    // paint settings
    // =======================
    public boolean isDrawSum() {
        return drawSum;
    }

    /**
     * Display setters redraw even when the value is unchanged and do not notify delegate
     * listeners; fCCNode must be non-null.
     */
    public void setDrawSum(boolean drawSum) {
        this.drawSum = drawSum;

        this.fCCNode.getCellCycleController().updateFigs();
        this.fCCNode.getCellCycleController().checkForGroupUpdate();
    }

    public boolean isDrawComponents() {
        return drawComponents;
    }

    public void setDrawComponents(boolean drawComponents) {
        this.drawComponents = drawComponents;
        this.fCCNode.getCellCycleController().updateFigs();
        this.fCCNode.getCellCycleController().checkForGroupUpdate();
    }

    public boolean isFillComponents() {
        return fillComponents;
    }

    public void setFillComponents(boolean fillComponents) {
        this.fillComponents = fillComponents;

        this.fCCNode.getCellCycleController().updateFigs();
        this.fCCNode.getCellCycleController().checkForGroupUpdate();
    }

    public boolean isAutoGate() {
        return autoGate;
    }

    public boolean isGateG1() {
        return gateG1;
    }

    public boolean isGateG2() {
        return gateG2;
    }

    public boolean isGateS() {
        return gateS;
    }

    public boolean isSyncPeak() {
        return syncPeak;
    }

    /**
     * Loads the four gate defaults from preferences without notifying; a null preference value
     * would throw when unboxed.
     */
    public void init(FJPrefs prefs) {
        autoGate = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.autoGate);
        gateG1 = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.autoG1);
        gateG2 = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.autoG2);
        gateS = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.autoS);
    }

    /**
     * The controller's group check runs before listeners are notified.
     */
    public void setAutoGate(boolean autoGate) {
        this.autoGate = autoGate;

        this.fCCNode.getCellCycleController().checkForGroupUpdate();
        delegate.notifyChanged();
    }


    /**
     * Same order as setAutoGate: the group check runs first, then the notification.
     */
    public void setSynchPeak(boolean synchronizeData) {
        this.syncPeak = synchronizeData;
        this.fCCNode.getCellCycleController().checkForGroupUpdate();
        delegate.notifyChanged();
    }

    public CCModelType getModel() {
        return model;
    }

    /**
     * Always notifies, even for the same model or a null one.
     */
    public void setModel(CCModelType model) {
        this.model = model;
        delegate.notifyChanged();
    }

    public CCConstraints getConstraints() {
        return constraints;
    }

    /**
     * Live list of the current constraints; a later setElement on the set replaces it.
     */
    public List<CCConstraint> getConstraintsList() {
        return constraints.getConstraints();
    }


    /**
     * The event source is the enclosing profile, and the triggering event is kept as the cause.
     */
    public class ProfileChangeEvent extends FJChangeEvent {
        public ProfileChangeEvent(FJChangeEvent cause) {
            super(CCProfile.this, cause);
        }
    }
}
