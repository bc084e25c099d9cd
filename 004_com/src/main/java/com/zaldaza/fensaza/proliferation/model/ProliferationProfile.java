/*
 * Holds one proliferation profile: a parameter name, display flags, and a ProliferationConstraints
 * object that shares this profile's change delegate. setElement loads all three from an element
 * holding a profile child and then fires one change event, and getElement writes the parameter and
 * constraints back out. Parameter changes fire the delegate, while the display-flag setters
 * instead ask the owning node's controller to redraw.
 */
package com.zaldaza.fensaza.proliferation.model;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.ListenableDelegate;
import com.zaldaza.lib.xml.SElement;

public class ProliferationProfile {

    /**
     * Each forwarded event is wrapped in a ProliferationProfileChangeEvent whose source is this
     * profile.
     */
    private ChangeDelegate delegate = new ChangeDelegate(this, new ChangeDelegate.ChangeEventFactory() {
        @Override
        public FJChangeEvent create(Object source, FJChangeEvent event) {
            return new ProliferationProfileChangeEvent(event);
        }
    }, false);
    private String parameter;
    private boolean drawSum = false;
    private boolean drawComponents = true;
    private boolean fillComponents = true;
    private boolean showPeakNumbers = false;

    private ProliferationNode fPNode;
    /**
     * Field initializers run in textual order, so delegate already exists when it is handed to the
     * constraints here; declaring this above delegate would pass null.
     */
    private ProliferationConstraints constraints = new ProliferationConstraints(delegate);

    public ProliferationProfile(ProliferationNode fPNode) {
        this.fPNode = fPNode;
    }

    public ProliferationProfile(SElement profileElement, ProliferationNode fPNode) {
        this(fPNode);
        setElement(profileElement);
    }

    /**
     * Null input does nothing and fires nothing. The constraints read the whole profile child, so
     * they also get the parameter for a rebuilt gate, and the three display flags are copied from
     * that same constraint child.
     */
    protected void setElement(SElement pn) {
        if (pn == null) {
            return;
        }

        parameter = pn.getChild(ProliferationML.profile).getString(ProliferationML.parameter);
        SElement pp = pn.getChild(ProliferationML.profile);
        SElement pmod = null;
        SElement cchild = null;
        if (pp != null) {
            pmod = pp.getChild(ProliferationML.Constraints);
        }
        if (pmod != null) {
            cchild = pmod.getChild(ProliferationML.Constraint);
        }

        getConstraints().setElement(pp);
        drawComponents = cchild.getBool(ProliferationML.UseDrawCompAttrib);
        drawSum = cchild.getBool(ProliferationML.UseDrawModelSumAttrib);
        showPeakNumbers = cchild.getBool(ProliferationML.UseShowPeakNumsAttrib);
        delegate.notifyChanged();
    }

    /**
     * The display attributes in the result come from the constraints object, not from this
     * profile's drawSum, drawComponents or showPeakNumbers fields.
     */
    public SElement getElement(boolean annotatedOnly) {
        SElement pp = SElement.withAttrs(ProliferationML.Proliferation, new String[]{ProliferationML.parameter, getParameter()});
        pp.addContent(getConstraints().getElement());
        return pp;
    }

    /**
     * Returns the listen-only side of the delegate, so outside code subscribes while firing stays
     * with this profile and its constraints.
     */
    public ListenableDelegate<FJChangeEvent> getDelegate() {
        return delegate.getListenOnly();
    }

    /**
     * Get the name of the associated parameter.
     */
    public String getParameter() {
        return parameter;
    }

    /**
     * Set the name of the associated parameter.
     */
    public void setParameter(String parameter) {
        // Setting the same non-null name again fires nothing, but setting null when the name is
        // already null still fires.
        if (this.parameter != null && this.parameter.equals(parameter)) {
            return;
        }

        this.parameter = parameter;
        delegate.notifyChanged();
    }

    public boolean isShowPeakNumbers() {
        return showPeakNumbers;
    }

    /**
     * Like the other display setters, this needs a non-null node and fires no profile event; the
     * controller redraws figures and then checks for a group update.
     */
    public void setShowPeakNumbers(boolean showPeakNumbers) {

        this.showPeakNumbers = showPeakNumbers;
        fPNode.getProliferationController().updateFigs();
        fPNode.getProliferationController().checkForGroupUpdate();
    }

    public boolean isDrawSum() {
        return drawSum;
    }

    public void setDrawSum(boolean drawSum) {
        this.drawSum = drawSum;
        fPNode.getProliferationController().updateFigs();
        fPNode.getProliferationController().checkForGroupUpdate();
    }

    public boolean isDrawComponents() {
        return drawComponents;
    }

    public void setDrawComponents(boolean drawComponents) {
        this.drawComponents = drawComponents;
        fPNode.getProliferationController().updateFigs();
        fPNode.getProliferationController().checkForGroupUpdate();
    }

    public boolean isFillComponents() {
        return fillComponents;
    }

    public void setFillComponents(boolean fillComponents) {
        this.fillComponents = fillComponents;
        fPNode.getProliferationController().updateFigs();
        fPNode.getProliferationController().checkForGroupUpdate();
    }

    public void init(FJPrefs prefs) {
    }

    public ProliferationConstraints getConstraints() {
        return constraints;
    }

    protected void setConstraints(ProliferationConstraints constraints) {
        this.constraints = constraints;
    }

    public class ProliferationProfileChangeEvent extends FJChangeEvent {

        /**
         * Uses the enclosing profile as its source and carries the original event.
         */
        public ProliferationProfileChangeEvent(FJChangeEvent evt) {
            super(ProliferationProfile.this, evt);
        }
    }
}
