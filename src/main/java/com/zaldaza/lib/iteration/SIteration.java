/*
 * Holds one iteration's settings (type, keyword, current value, discriminator, panel size and
 * group name) and converts them to and from an Iteration XML element. Subclasses supply the
 * ordered values through getIterVals, and isFirst, isLast, next, prev, first and last read that
 * list to test or move the current value. Bulk updates go through the six-argument set, which
 * setElement and set(SIteration) call after filling in defaults. adjust tells the workspace
 * through an Iteration property change, and toString builds a readable description for each kind
 * of type.
 */
package com.zaldaza.lib.iteration;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.fjml.FJML;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/*
 * This is an object that holds iteration information.
 */
abstract public class SIteration implements FJML {
    /**
     * May be null; the is* checks then report not off, not panel and not key, but they do report a
     * sample iteration.
     */
    private IterationType type;
    /**
     * No constructor sets it and reset does not clear it, so it stays null until set.
     */
    protected String keyword;
    // Current iteration value, one of the values from getIterVals()
    protected String value;
    /**
     * Empty by default; the six-argument set turns null or the text "null" into null.
     */
    protected String discriminator;
    /**
     * Starts at 1; set(SIteration) raises smaller values to 1, but setElement and setPanelSize
     * pass any int through.
     */
    protected int panelSize;
    protected String groupName;

    /**
     * isFirst and isLast tolerate a null list, but next, prev, first and last call it without a
     * null check.
     */
    abstract public List<String> getIterVals();

    public SWorkspace getWorkspace() {
        return fWorkspace;
    }

    private SWorkspace fWorkspace;
    /**
     * Copied only by set(SIteration) from a non-null source; it is not stored in the element and
     * reset does not clear it.
     */
    private boolean explicitCurrent = false;

    public SIteration(SWorkspace workspace) {
        this(workspace, IterationType.OFF);
    }

    public SIteration(SWorkspace workspace, IterationType type) {
        this.type = type;
        this.fWorkspace = workspace;
        value = null;
        discriminator = "";//$NON-NLS-1$
        panelSize = 1;
        groupName = "workspaceSelection";//$NON-NLS-1$
    }

    /**
     * A null element or one not named Iteration leaves the defaults in place.
     */
    public SIteration(SElement e, SWorkspace workspace) {
        this(workspace);
        setElement(e);
    }

    public SIteration(SIteration iter, SWorkspace workspace) {
        this(workspace);
        set(iter);
    }

    /**
     * Restores the constructor defaults, except that keyword and explicitCurrent keep their
     * values.
     */
    public void reset() {
        type = IterationType.OFF;
        value = null;
        discriminator = "";//$NON-NLS-1$
        panelSize = 1;
        groupName = "workspaceSelection";//$NON-NLS-1$
    }

    /**
     * With asT true the current value is left out and the other settings are kept; type must be
     * non-null because its toString is called.
     */
    public SElement getElement(boolean asT) {
        SElement se = new SElement("Iteration");//$NON-NLS-1$
        se.setString("iterationType", type.toString());//$NON-NLS-1$
        if (!asT) {
            se.setAttribute("iterationValue", value);//$NON-NLS-1$
        }
        se.setString("iterationKeyword", keyword);//$NON-NLS-1$
        se.setString("discriminator", discriminator);//$NON-NLS-1$
        se.setInt("panelSize", panelSize);//$NON-NLS-1$
        se.setString("groupName", groupName);//$NON-NLS-1$
        return se;
    }
    
    public void setElement(SElement e) {
        if (e == null || !"Iteration".equals(e.getName())) {//$NON-NLS-1$
            return;
        }
        IterationType type = IterationType.fromString(e.getString("iterationType"));//$NON-NLS-1$
        // When fromString returns null the type becomes KEYWORD rather than OFF.
        if (type == null) 
            type = IterationType.KEYWORD;
        String iterationValue = e.getString("iterationValue");//$NON-NLS-1$
        String iterationKeyword = e.getString("iterationKeyword");//$NON-NLS-1$
        String discriminator = e.getString("discriminator");//$NON-NLS-1$
        // Unlike set(SIteration), this path does not raise the panel size to at least 1.
        int panelSize = e.getInt("panelSize");//$NON-NLS-1$
        String groupName = e.getString("groupName");//$NON-NLS-1$
        set(type, iterationValue, iterationKeyword, discriminator, panelSize, groupName);
        
    }

    public void set(SIteration si) {
        // A null source gives the default settings but with empty value and keyword instead of
        // null, and explicitCurrent keeps its previous state.
        if (si == null) {
            set(IterationType.OFF, "", "", "", 1, "workspaceSelection");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        } else {
            set(si.getIterationType(), si.getIterationValue(),
                    si.getIterationKeyword(), si.getDiscriminator(),
                    java.lang.Math.max(1, si.getPanelSize()), // panel size is at least 1
                    si.getGroupName());
            setExplicitCurrent(si.explicitCurrent());
        }
    }

    public void set(IterationType type, String value, String keyword,
            String discriminator, int panelSize, String groupName) {
        setIterationType(type);
        setIterationKeyword(keyword);
        setIterationValue(value);
        // For example, a discriminator read back as the text "null" becomes a real null.
        setDiscriminator((discriminator == null || "null".equals(discriminator)) ? //$NON-NLS-1$
                null
                : discriminator);
        setPanelSize(panelSize);
        setGroupName(groupName);
    }

    public boolean isFirst() {
    	// A null value counts as both first and last.
    	if (value == null)
    		return true;
    	
        List<String> ivals = getIterVals();

        // Gives false for a null or empty list; for values [a,b,c], only value a gives true.
        return ivals != null && !ivals.isEmpty() && value.equals(ivals.get(0));
    }

    public boolean isLast() {
    	if (value == null)
    		return true;
        List<String> ivals = getIterVals();
        // Same as isFirst but against the final entry; for [a,b,c] only c gives true.
        return ivals != null && !ivals.isEmpty()
                && value.equals(getIterVals().get(getIterVals().size() - 1));
    }

    public boolean isIterationOff() {
        return type != null && type.isIterationOff();
    }

    public void turnIterationOff() {
        // Only the type changes; value, keyword and the rest are kept, unlike reset.
        type = IterationType.OFF;
    }

    public boolean isSampleIteration() {
        // Unlike the other checks, this one treats a null type as a sample iteration.
        return type == null || type.isSampleIteration();
    }

    public boolean isPanelIteration() {
        return type != null && type.isPanelIteration();
    }

    public boolean isKeyIteration() {
        return type != null && type.isKeyIteration();
    }

    public IterationType getIterationType() {
        return type;
    }

    public void setIterationType(IterationType type) {
        this.type = type;
    }

    public String getIterationValue() {
        return value;
    }

    public void setIterationValue(String a) {
        value = a;
    }

    public String getIterationKeyword() {
        return keyword;
    }

    public void setIterationKeyword(String name) {
        keyword = name;
    }

    public String getDiscriminator() {
        return this.discriminator;
    }

    public void setDiscriminator(String disc) {
        discriminator = disc;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean explicitCurrent() {
        return explicitCurrent;
    }

    public void setExplicitCurrent(boolean isCurrent) {
        explicitCurrent = isCurrent;
    }

    public int getPanelSize() {
        return panelSize;
    }

    public void setPanelSize(int panelSize) {
        this.panelSize = panelSize;
    }

    public void checkIterVal() {
    }

    public void adjust(SWorkspace spi) {
        // Old and new values are both null, so listeners must read the iteration itself rather
        // than the event values.
        spi.firePropertyChange("Iteration", null, null); //$NON-NLS-1$
    }

    public String toString() {
        if (IterationType.OFF == this.getIterationType()) {
            // Returns the localized word for Off instead of the field layout used for the other
            // types.
            return Intl.getInstance().lookup(StringDefs.Off);
        }
        String groupName = this.getGroupName();

        // Group text is added only when the group name is non-empty, e.g. group g gives " in g".
        String groupText = groupName != null && groupName.length() != 0 ? " in " + groupName//$NON-NLS-1$
                : ""; //$NON-NLS-1$

        // A null type also takes this branch, because isSampleIteration accepts it.
        if (this.isSampleIteration()) {
            return this.getIterationType() + " = " + this.getIterationValue() + groupText; //$NON-NLS-1$
        }

        String paneltext = "(" + this.getPanelSize() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
        if (this.isPanelIteration()) {
            // For example, value 3, panel size 4 and group g give "<type> = 3 of (4) in g".
            return this.getIterationType() + " = " + this.getIterationValue() + " of " + paneltext + groupText; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
        }

        // Key and other types show the discriminator, e.g. "<type>@d Value= v in g".
        return this.getIterationType() + "@" + this.getDiscriminator() + " Value= " + this.getIterationValue() + groupText; //$NON-NLS-1$ //$NON-NLS-2$

    }

    public void next() {
        String val = getIterationValue();
        List<String> vals = getIterVals();
        // A null value or one missing from the list gives index -1, so next moves to the first
        // entry; at the last entry, or with an empty list, it plays the clunk sound instead.
        int index = vals.indexOf(val);
        if (index < vals.size() - 1) {
            setIterationValue(vals.get(index + 1));
        } else
            SoundUtil.clunk();
    }

    public void prev() {
        String val = getIterationValue();
        List<String> vals = getIterVals();
        // A value at the first entry or missing from the list (index -1) stays put and plays the
        // clunk sound.
        int index = vals.indexOf(val);
        if (index > 0) {
            setIterationValue(vals.get(index - 1));
        } else
            SoundUtil.clunk();
    }

    public void first() {
        List<String> vals = getIterVals();
        // With an empty list the value is left unchanged and no sound is played, unlike next and
        // prev.
        if (vals.size() > 0)
            setIterationValue(vals.get(0));
    }

    public void last() {
        List<String> vals = getIterVals();
        if (vals.size() > 0)
            setIterationValue(vals.get(vals.size()-1));
    }

}
