package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.ListenableDelegate;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * A CCProfile controls the template from which histogram models are created.
 * and holds display options.
 *
 */
public class CCProfile {

    // CCProfile must notify any changes it has potentially made to listeners
    private ChangeDelegate delegate = new ChangeDelegate(this, new ChangeDelegate.ChangeEventFactory() {
        public FJChangeEvent create(Object employer, FJChangeEvent cause) {
            // Each notification is wrapped in a ProfileChangeEvent whose source is this profile.
            return new ProfileChangeEvent(cause);
        }
    }, false);

    /**
     * Parameter to be modeled
     */
    private String parameter;

    /**
     * Draw sum curves.
     */
    private boolean drawSum = true;

    /**
     * Draw phase components
     */
    private boolean drawComponents = true;

    /**
     * fill components.
     */
    private boolean fillComponents = true;

    /**
     * CCNode registered with this profile
     */
    private CCNode fCCNode;

    /**
     * Automatically generate gates on model change
     */
    private boolean autoGate;
    /**
     * Written to XML only for the DeanJettFox model.
     */
    private boolean syncPeak;

    /**
     * Automatically generate g1 gate on model change
     */
    private boolean gateG1;

    /**
     * Automatically generate g2 gate on model change
     */
    private boolean gateG2;

    /**
     * Automaticallly generate s gate on  model change
     */
    private boolean gateS;

    /**
     * Constraints share the profile's delegate, so constraint edits reach profile listeners.
     */
    private CCConstraints constraints = new CCConstraints(delegate);

    private CCModelType model = new Watson();

    public CCProfile(CCNode node) {
        // reference to parent node
        this.fCCNode = node;

    }

    // profile creation from SElement description.
    public CCProfile(SElement e, CCNode node) {
        // reference to parent node
        this.fCCNode = node;
        // Loads fields from XML and then notifies listeners.
        setElement(e);

    }

    protected void setElement(SElement e) {
        if (e == null) {
            return;
        }

        parameter = e.getString("parameter");
        // An unknown or missing model name sets the model to null, and getElement then writes an
        // empty model name.
        setModel(CCModelType.create(e.getString("model")));

        // handle different constraints
        getConstraints().setElement(e.getChild("Constraints"));

        // handle display settings and global options
        autoGate = e.getBool("autoGate", autoGate);
        gateG1 = e.getBool("gateG1", gateG1);
        gateG2 = e.getBool("gateG2", gateG2);
        gateS = e.getBool("gateS", gateS);
        syncPeak = e.getBool("syncPeak", syncPeak);

        SElement displayElem = e.getChild("display");
        if (displayElem != null) {
            SElement sumElem = displayElem.getChild("sum");
            if (sumElem != null) {
                drawSum = sumElem.getBool("enabled", drawSum);
            }
            SElement componentsElem = displayElem.getChild("components");
            if (componentsElem != null) {
                drawComponents = componentsElem.getBool("enabled", drawComponents);
                fillComponents = componentsElem.getBool("fill", fillComponents);
            }
        }

        // the fields above are set directly, so listeners must be notified here
        delegate.notifyChanged();
    }

    /**
     * With engine set, only model inputs are written, so display or gating changes do not alter
     * the engine document.
     */
    public SElement getElement(boolean engine) {
        CCModelType model = getModel();
        String modelName = model == null ? "" : model.getModelName();

        SElement e = SElement.withAttrs("CellCycle", "parameter", getParameter(),
                "model", modelName);


        if ("DeanJettFox".equals(modelName)) {
            e.setBool("syncPeak", syncPeak);
        }

        e.addContent(getConstraints().getElement());

        // engine stores only model parameters, not appearance parameters or global params
        if (!engine) {
            e.setBool("autoGate", isAutoGate());
            e.setBool("gateG1", isGateG1());
            e.setBool("gateG2", isGateG2());
            e.setBool("gateS", isGateS());
            SElement display = e.addContent(new SElement("display"));
            SElement sum = display.addContent(new SElement("sum"));
            sum.setBool("enabled", isDrawSum());

            SElement components = display.addContent(new SElement("components"));
            components.setBool("enabled", isDrawComponents());
            components.setBool("fill", isFillComponents());
        }
        return e;
    }

    /**
     * Return a delegate for listening for changes to the profile.
     */
    public ListenableDelegate<FJChangeEvent> getDelegate() {
        return delegate.getListenOnly();
    }

    /**
     * Returns the parameter to be modeled.
     */
    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        // Compares by reference, so an equal but distinct string still notifies.
        if (this.parameter == parameter) {
            return;
        }
        this.parameter = parameter;
        delegate.notifyChanged();
    }

    public boolean isDrawSum() {
        return drawSum;
    }

    public void setDrawSum(boolean drawSum) {
        // Display setters refresh figures directly and do not notify listeners.
        this.drawSum = drawSum;
        // Requires a node with a controller; the single-argument constructor may be given null.
        fCCNode.getCellCycleController().updateFigs();
        fCCNode.getCellCycleController().checkForGroupUpdate();
    }

    public boolean isDrawComponents() {
        return drawComponents;
    }

    public void setDrawComponents(boolean drawComponents) {
        this.drawComponents = drawComponents;
        fCCNode.getCellCycleController().updateFigs();
        fCCNode.getCellCycleController().checkForGroupUpdate();
    }

    public boolean isFillComponents() {
        return fillComponents;
    }

    public void setFillComponents(boolean fillComponents) {
        this.fillComponents = fillComponents;
        fCCNode.getCellCycleController().updateFigs();
        fCCNode.getCellCycleController().checkForGroupUpdate();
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

    // initialize the auto-gating options from the preferences
    public void init(FJPrefs prefs) {
        // Sets fields without notifying listeners.
        autoGate = prefs.get(FJPrefsFJML.CellCycle.autoGate);
        gateG1 = prefs.get(FJPrefsFJML.CellCycle.autoG1);
        gateG2 = prefs.get(FJPrefsFJML.CellCycle.autoG2);
        gateS = prefs.get(FJPrefsFJML.CellCycle.autoS);
    }

    public void setAutoGate(boolean autoGate) {
        this.autoGate = autoGate;
        // The group update is checked before listeners are notified.
        fCCNode.getCellCycleController().checkForGroupUpdate();
        delegate.notifyChanged();
    }

    public void setSynchPeak(boolean sync) {
        this.syncPeak = sync;
        fCCNode.getCellCycleController().checkForGroupUpdate();
        delegate.notifyChanged();
    }

    public CCModelType getModel() {
        return model;
    }

    public void setModel(CCModelType model) {
        // Null is accepted and notifies like any other value.
        this.model = model;
        delegate.notifyChanged();
    }

    public CCConstraints getConstraints() {
        return constraints;
    }

    public List<CCConstraint> getConstraintsList() {
        return constraints.getConstraints();
    }

    // FJChangeEvent for interaction with listeners
    public class ProfileChangeEvent extends FJChangeEvent {
        public ProfileChangeEvent(FJChangeEvent cause) {
            super(CCProfile.this, cause);
        }
    }
}
