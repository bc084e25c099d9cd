/*
 * Models one measured or computed parameter of a sample: its identity (name plus stain in a
 * ParameterID), its type, and values cached from the sample's $Pn keywords for range, gain,
 * amplification and display. Constructing with an index of 1 or more reads those keywords through
 * updateParameterMap; the copy constructor passes -1 so that read is skipped and fields are copied
 * instead. Transforms are not stored here but fetched from and set on the sample's cytometer, so
 * transform, range and toString calls need a sample with a cytometer. createDefaultTransform picks
 * a transform type through an ordered chain of keyword, preference and name checks.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.compeditor.CompBadgeRenderInfo;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.engine.ParameterRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.threeD.ThreeDNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GParameter implements Graphable {
    String fPGroup = "";
    String fPGroupDescription = "";
    private SElement fParamLegend;
    private Sample fSample = null;
    private Transform fPnDisplayTransform = null;

    /**
     * Parsed $PnE pair; element 0 is used as a decade count and element 1 as an offset, and null
     * means no amplification keyword.
     */
    private double[] fPnE = null;
    /**
     * Parsed $PnR, falling back to 1024.0 through the ParseUtil default in updateParameterMap.
     */
    private double fPnR;
    private double fPnG = 1.0;       // Default value
    /**
     * One-based FCS parameter number used to build $Pn keyword names; values below 1 make
     * updateParameterMap do nothing.
     */
    private int fIndex = 0;
    private ParameterType fType = ParameterType.COLLECTED;

    /**
     * Holds both the name and the stain (secondary name); most naming accessors read from it.
     */
    private ParameterID fId = new ParameterID("");
    /**
     * Only getUserName consults this; getName and the keyword logic ignore it.
     */
    private String fNameOverride = null;

    public GParameter(String name) {
        setName(name);
    }

    /**
     * Index -1 makes updateParameterMap return at once, so nothing is read from keywords; fields
     * are then copied, fPnE by reference, while fIndex stays -1 and the group fields stay empty.
     */
    public GParameter(GParameter other, String name) {
        this(other.getSample(), -1);
        fId = other.getIdentifier().clone();
        setName(name);
        fNameOverride = other.fNameOverride;
        fType = other.fType;
        fPnDisplayTransform = other.fPnDisplayTransform;
        fPnR = other.fPnR;
        fPnG = other.fPnG;
        fPnE = other.fPnE;
    }

    /**
     * With an index of 1 or more this reads name, stain, range, gain, $PnE and display from the
     * sample, so sample must be non-null then.
     */
    public GParameter(Sample sample, int index) {
        fSample = sample;
        fIndex = index;
        updateParameterMap();
    }

    public boolean isParameter() {
        return true;
    }

    public boolean isObservation() {
        return false;
    }

    public boolean isTransient() {
        return false;
    }

    public String getPGroup() {
        return fPGroup;
    }

    public void setPGroup(String value) {
        this.fPGroup = value;
    }

    public String getPGroupDescription() {
        return fPGroupDescription;
    }

    public void setPGroupDescription(String value) {
        this.fPGroupDescription = value;
    }

    protected void setParameterLegend(SElement paramLegend) {
        this.fParamLegend = paramLegend;
    }

    public SElement getParameterLegend() {
        return fParamLegend;
    }

    public Sample getSample() {
        return fSample;
    }

    public void setSample(Sample s) {
        fSample = s;
    }

    public Transform getPnDisplayTransform() {
        return fPnDisplayTransform;
    }

    protected void setPnDisplay(String pnDisplayValue) {
        this.fPnDisplayTransform = FCSUtil.parsePnDisplayValue(this, pnDisplayValue);
    }

    public boolean hasPnDisplayTransform() {
        return getPnDisplayTransform() != null;
    }

    public boolean getPnEIsLog() {
        if (fPnE == null)
            return false;
        // Log amplification is signalled by a non-zero first element: a pair with first element 4
        // is log, one with 0 is linear.
        return (fPnE[0] > .0001);
    }

    public double getPnEOffset() {
        if (!getPnEIsLog())
            return 0.0;
        double res = getPnEPair()[1];
        // An offset of 0 (or anything below 1e-24) is replaced by 1.0 so the max-range product
        // below is not zero.
        if (res < 1.0e-24)
            res = 1.0;
        return res;
    }

    public double getPnEMaxRange() {
        if (!getPnEIsLog())
            return 0.0;
        // For a pair of 4 and 0 the offset becomes 1.0 and the max range is 1.0 * 10^4 = 10000;
        // linear parameters return 0.0.
        return getPnEOffset() * Math.pow(10, getPnEPair()[0]);
    }

    public double[] getPnEPair() {
        return fPnE;
    }

    public double getPnR() {
        return fPnR;
    }

    public double getPnG() {
        return fPnG;
    }

    public void setNewPnG(double g) {
        fPnG = g;
    }

    public int getParameterIndex() {
        return fIndex;
    }

    public void setType(ParameterType type) {
        fType = type;
    }

    public boolean isCollected() {
        return (fType == ParameterType.COLLECTED);
    }

    public boolean isCompensated() {
        return (fType == ParameterType.COMPENSATED);
    }

    public boolean isDerived() {
        return (fType == ParameterType.DERIVED);
    }

    public boolean isSynthetic() {
        return false;
    }

    public boolean isAnalytic() {
        return false;
    }

    public boolean isImported() {
        return false;
    }

    /**
     * Please Don't override this method
     */
    public final String getUserName() {
        return (fNameOverride != null ? fNameOverride : getName());
    }

    /**
     * Please Don't override this method
     */
    public final String getName() {
        return fId.getName();
    }

    public void setName(String name) {
        fId.setName(name);
    }

    public void setNameOverride(String nameOverride) {
        fNameOverride = nameOverride;
    }

    /**
     * Please Don't override this method
     */
    public final String getStain() {
        return fId.getSecondaryName();
    }

    /**
     * Change the $PnS value
     */
    public final void setStain(String stain) {
        // The ID is updated even for null, but only a non-null stain is written to the sample's
        // $PnS keyword, which needs a sample; getCompensatedEquivalent returns null in this class,
        // so the cascade runs only where it yields a parameter.
        fId.setSecondaryName(stain);
        if (stain == null)
            return;
        String key = "$P" + getParameterIndex() + "S";
        getSample().getKeywordList().setKeyword(key, stain);
        GParameter comp = getCompensatedEquivalent();
        if (comp != null) {
            comp.setStain(stain);
        }
    }

    /**
     * Please Don't override this method
     */
    public final String getStainThenName(boolean presentationContext) {
        return getStainThenName(fId, presentationContext);
    }

    /**
     * Chooses the long name (which carries the stain) when the ShowStain preference is on, else
     * the plain name; a null id gives "".
     */
    public static String getStainThenName(ParameterID id, boolean presentationContext) {
        if (id == null)
            return "";

        if (FJPrefs.getPrefs().getShowStain()) {
            return id.getLongName();
        } else {
            return id.getName();
        }
    }

    public boolean hasStain() {
        return (fId.hasSecondaryName());
    }

    /**
     * Please Don't override this method
     */
    public final String getLongName() {
        return fId.getLongName();
    }

    public String getPresentationString() {
        return getStainThenName(true);
    }

    /**
     * Please Don't override this method
     */
    public ParameterID getIdentifier() {
        return fId;
    }

    public boolean matches(ParameterID id) {
        return fId.equals(id);
    }

    public GParameter clone() {
        // The clone shares the sample and copied fields but has index -1.
        return new GParameter(this, getName());
    }

    public final double channelToScale(double value, long detectorVoltage) {
        return getTransform().channelToScale(value, detectorVoltage);
    }

    public final double channelToScale(double value) {
        return getTransform().channelToScale(value);
    }

    public final boolean isForwardScatter() {
        return ParameterUtil.isForwardScatter(getName());
    }

    public final boolean isSideScatter() {
        return ParameterUtil.isSideScatter(getName());
    }

    public final boolean isScatterParameter() {
        return (isForwardScatter() || isSideScatter());
    }

    public boolean isTime() {
        return ParameterUtil.isTime(getName());
    }

    public boolean isEventNumber() {
        return isEventNumber(getName());
    }

    public boolean isFluorescenceParameter() {
        return ParameterUtil.isFluorescenceParameter(getName());
    }

    /**
     * Drops a two-character suffix starting with '-': "FL1-H" becomes "FL1"; trimmed names shorter
     * than three characters come back unchanged.
     */
    public static String trimParameterNameSuffix(String name) {
        if (name == null)
            return "";
        name = name.trim();
        int len = name.length();
        if (len < 3)
            return name;
        if (name.charAt(len - 2) == '-')
            return name.substring(0, len - 2);
        return name;
    }

    public static boolean isEventNumber(String name) {
        if (StringUtil.isEmpty(name)) return false;
        // Case-insensitive substring match, so "Event #" and "EVENT #" both count.
        return name.toLowerCase().contains("event #");
    }

    public boolean isElectronicVolume() {
        return ParameterUtil.isElectronicVolume(getName());
    }

    public boolean isPulseHeight() {
        return ParameterUtil.isPulseHeight(getName());
    }

    public boolean isPulseWidth() {
        return ParameterUtil.isPulseWidth(getName());
    }

    public boolean isPulseArea() {
        return ParameterUtil.isPulseArea(getName());
    }

    public boolean equals(String name) {
        return getName().equals(name);
    }

    /**
     * Two names are views of the same signal when they have equal length of at least 3 and match
     * except for the last two characters: "FSC-A" and "FSC-H" give true.
     */
    public boolean isSingletView(GParameter otherParm) {
        if (otherParm == null)
            return false;
        String myName = getName();
        int len = myName.length();
        String otherName = otherParm.getName();
        if (len != otherName.length())
            return false;
        if (len < 3)
            return false;
        if (myName.substring(0, len - 2).equals(otherName.substring(0, len - 2)))
            return true;
        return false;
    }

    // The transform is held by the cytometer, so all samples sharing it get the same transform.
    public Transform getTransform() {
        return getSample().getCytometer().getTransform(this);
    }

    public Transform getTransformForColormap() {
        return getTransform();
    }

    public boolean isTransformationLocal() {
        return false;
    }

    /**
     * The short overloads always update histograms; this one also suppresses dispatch.
     */
    public boolean setTransform(Transform transform) {
        return setTransform(transform, true, false);
    }

    public boolean setTransform(Transform transform, boolean allowDispatch) {
        return setTransform(transform, true, allowDispatch);
    }

    public boolean setTransform(Transform transform, boolean updateHistograms, boolean allowDispatch) {
        return getSample().getCytometer().setTransform(this, transform, updateHistograms, allowDispatch);
    }

    public Workspace getWorkspace() {
        return (fSample == null) ? null : fSample.getWorkspace();
    }

    /**
     * Strips a prefix and suffix by length only, without checking the text matches: with a
     * 5-character prefix and no suffix, "Comp-FL1-A" becomes "FL1-A"; names no longer than prefix
     * plus suffix are kept whole.
     */
    public GParameter getUncompensatedEquivalent() {
        Workspace ws = getWorkspace();

        int preLen;
        int postLen;
        preLen = (Compensation.getPrefix(ws) == null) ? 0 : Compensation.getPrefix(ws).length();
        postLen = (Compensation.getSuffix(ws) == null) ? 0 : Compensation.getSuffix(ws).length();

        String eqv;
        int len = getName().length();

        eqv = getName();
        if (preLen + postLen < len) {
            eqv = eqv.substring(preLen, len - postLen);
        }

        // Returns null for any parameter that is not compensated, even though the name was already
        // computed.
        return (!isCompensated()) ? null : fSample.getParameter(eqv);
    }

    public GParameter getCompensatedEquivalent() {
        return null;
    }

    public void configureCompBadge(CompBadgeRenderInfo badgeInfo) {
        // Reset first so a badge reused from another parameter carries no earlier state; the
        // sample fills it only for compensated parameters.
        badgeInfo.reset();
        if (!isCompensated()) {
            badgeInfo.setVisible(false);
            return;
        }

        Sample s = getSample();
        s.configureCompBadge(badgeInfo);
    }

    public final String toString() {
        // Needs a non-null transform, so toString fails on a parameter whose sample has no
        // cytometer.
        return ("\"" + getName() + "\" " + getTransform().getPresentationString());
    }

    /**
     * Get the double[] array that contains all the channel values for a particular pop. This
     * is a direct request to the data engine (via the EngineManager).
     */
    public double[] getParameterData(GraphNode ngn, boolean allEvents) {
        PopNode node = ((ngn instanceof ThreeDNode) || (ngn instanceof ThreeDNode)) ? ngn.getParentPop() : (PopNode) ngn;
        int maxEventCount = -1;
        // 3D nodes are read through their parent population and capped at 5000 events; other nodes
        // pass -1 for the cap.
        if (ngn instanceof ThreeDNode)
            maxEventCount = 5000;
        ParameterRequest param = new ParameterRequest(node, this, allEvents, maxEventCount);
        return EngineManager.getInstance().getEngine().getParameterData(param);
    }

    /**
     * Copy the transform attributes from the incoming element into this parameter's transform.
     */
    public void syncFromElement(SElement tmp) {
        getTransform().setAttributes(tmp);
    }

    /**
     * Make a transform element for this parameter.
     */
    public SElement makeTransformElement() {
        // With a transform present, the fallback below is never reached.
        if (getTransform() != null) {
            return (getTransform().getElement(getName()));
        }

        // Fallback: a linear transform element with only the max range and parameter name set.

        SElement mine;
        mine = new SElement("transforms:linear");       // Turn it into a linear scale
        mine.setDouble("transforms:maxRange", getPnR());

        SElement data = new SElement("data-type:parameter");
        data.setAttribute("data-type:name", getName());
        mine.addContent(data);

        return (mine);
    }

    public Transform createDefaultTransform() {
        Cytometer cyt = getSample().getCytometer();

        // Version defaults to 3 and drops to 2 for an FCS 2.0 sample, or for a split-version
        // cytometer without its FCS3 flag.
        int ver = 3;
        if (getSample().getFcsFileVersion() == 2.0f)
            ver = 2;
        if (cyt.isSplitFCSVersion() && !cyt.getFCS3flag())
            ver = 2;

        boolean biex = cyt.getUseTransform();

        Transform.TransformType result = null;
        // Files matched by this cytometer-keyword check start as BIEX, but the pre-FCS3 branch and
        // the unconditional checks below can still replace it.
        if (!isTime() && !isEventNumber() && (Cytometer.isSonySP6800File(cyt.getCytKeyword())))
            result = Transform.TransformType.BIEX;

        boolean isInt = getPnEIsLog();

        if (ver < 3)    // pre-FCS3 file
        {
            // Pre-FCS3 files decide only by $PnE: log amplification gives LOG, otherwise LINEAR.
            result = isInt ? Transform.TransformType.LOG : Transform.TransformType.LINEAR;
        } else {
            String pn = getName();
            if (pn.contains("Cell_"))
                System.out.println();

            // This preference and the keyword check below assign without testing for null, so they
            // override an earlier BIEX choice.
            if (FJPrefs.isRaindance()) {
                result = Transform.TransformType.LINEAR;
            }

            String cyth = cyt.getCytKeyword();
            // A cytometer keyword containing "text2fcs" in any case forces LINEAR.
            if (getSample() != null && cyth != null && cyth.toLowerCase().contains("text2fcs"))
                result = Transform.TransformType.LINEAR;

            // From here each check runs only while result is null, so the first match wins and the
            // order sets priority.
            if (result == null && cyt.isLinear(pn, cyt))
                result = Transform.TransformType.LINEAR;
            if (result == null && cyt.isLog(pn, cyt))
                result = Transform.TransformType.LOG;

            // The identifier text is checked for "lin" before "log", so one containing both ends
            // up LINEAR.
            if (result == null && fId.toString().toLowerCase().contains("lin"))
                result = Transform.TransformType.LINEAR;
            if (result == null && fId.toString().toLowerCase().contains("log"))
                result = Transform.TransformType.LOG;

            if (cyt.isCytofFile() && result == null)
                result = Transform.TransformType.ARCSINH;

            // A $PnDISPLAY transform returns here directly and skips the final LOG-to-BIEX step,
            // since createTransformFromPnDisplay makes that swap itself.
            if (result == null && hasPnDisplayTransform())
                return createTransformFromPnDisplay(biex);
            if (result == null && isFluorescenceParameter()) {
                // Fluorescence parameters get biex (or log when transforms are off)
                // before the remaining lin/log clues are checked
                if (cyt.getUseTransform())
                    result = Transform.TransformType.BIEX;
                else {
                    result = Transform.TransformType.LOG;
                }
            }
            if (result == null && getSample().isIntegerData()) {
                // Integer data: log only if $PnE says so, otherwise linear
                result = isInt ? Transform.TransformType.LOG : Transform.TransformType.LINEAR;
            }
            // Anything still undecided is LINEAR without log amplification and LOG with it, so
            // result is never null at the return.
            if (result == null && !isInt)
                result = Transform.TransformType.LINEAR;
            if (result == null)
                result = Transform.TransformType.LOG;
        }

        // Use biex in place of log when the cytometer is set to use transforms
        if (biex && result == Transform.TransformType.LOG)
            result = Transform.TransformType.BIEX;

        return result.create(this);
    }

    /**
     * Build a transform from the $PnDISPLAY value, letting the cytometer's lin/log range settings
     * override its range, and switching a log transform to biex when requested.
     */
    protected Transform createTransformFromPnDisplay(boolean tryBiex) {
        Cytometer cyt = getSample().getCytometer();
        Transform t = getPnDisplayTransform().clone();
        // The display range is replaced by the cytometer's scaled lin or log limits only when the
        // cytometer is not set to use those keywords.
        if (!cyt.isUseLinKW() && t.isLinear())
            t.setRange(cyt.getScaledLinMin(), cyt.getScaledLinMax());
        if (!cyt.isUseLogKW() && t.isLog())
            t.setRange(cyt.getScaledLogMin(), cyt.getScaledLogMax());

        if (tryBiex && (t.getType() == Transform.TransformType.LOG))
            t = new BiexTransform(this);

        return (t);
    }

    public void updateParameterMap() {
        Sample s = getSample();
        int parmIndex = getParameterIndex();

        // The sample has to know which parm it is
        if (parmIndex < 1)
            return;

        // For index 3 this gives "$P3", and the keywords read are $P3N, $P3S, $P3R and so on.
        String parmIndexKey = "$P" + (parmIndex);

        String name;
        String ptmp = s.get(parmIndexKey + "N");
        if (ptmp != null)
            name = normalizeName(ptmp, false, s.getWorkspace());
        else
            name = "P" + (parmIndex);

        setName(name);
        // Runs setStain, which writes the stain read from $PnS back to the same keyword.
        setStain(s.get(parmIndexKey + "S"));

        // Cache the range, gain and amplification values as parsed numbers
        fPnR = ParseUtil.getDouble(s.get(parmIndexKey + "R"), 1024.0);
        fPnG = ParseUtil.getDouble(s.get(parmIndexKey + "G"), 1.0);
        fPnE = FCSUtil.parsePnEPair(s.get(parmIndexKey + "E"));
        String pnD = s.get(parmIndexKey + "D");
        // Display lookup order is $PnD, then $PnDISPLAY, then PnDISPLAY without the dollar sign;
        // the first non-empty value wins.
        if (StringUtil.isEmpty(pnD))
            pnD = s.get(parmIndexKey + "DISPLAY");
        if (StringUtil.isEmpty(pnD))
            pnD = s.get("P" + (parmIndex) + "DISPLAY");
        setPnDisplay(pnD);
    }

    public boolean getAxisLog() {
        return getTransform().isLog();
    }

    public double getMax() {
        return getTransform().getMax();
    }

    public double getMin() {
        return getTransform().getMin();
    }

    /**
     * The range of the parameter's axis, its transform's min to max, in scale units.
     */
    public Range getRange() {
        return new Range(getMin(), getMax());
    }

    public Range getDefaultDisplayRange() {
        // Spans 0 to the cached $PnR, independent of the current transform.
        return new Range(0, getPnR());
    }

    public double getRangeWidth() {
        return getTransform().getWidth();
    }

    public void setParameterIndex(int index) {
        this.fIndex = index;
    }

    public GParameter getAltCompParm() {
        // Compensated parameters map to their uncompensated form, others to
        // getCompensatedEquivalent, which is null in this class.
        return isCompensated() ? getUncompensatedEquivalent() : getCompensatedEquivalent();
    }

    /**
     * Looks up the bit width in $PnB, then in the alternate compensation parameter's $PnB, then in
     * $P1B; a missing or unparsable value becomes -1 and gives false, while "32" gives true and
     * "8" false.
     */
    public boolean canUseTButton() {
        String pdatatypeKey = fSample.getKey("$P" + fIndex + "B");
        if (pdatatypeKey == null) {
            GParameter alt = getAltCompParm();
            if (alt != null)
                pdatatypeKey = fSample.getKey("$P" + alt.getParameterIndex() + "B");
        }
        pdatatypeKey = (pdatatypeKey == null ? fSample.getKey("$P1B") : pdatatypeKey);
        // In cases where this is not set, use $P1B, the setting for the global data type.

        int pdatatype = ParseUtil.getInteger(pdatatypeKey, -1);
        return (pdatatype >= 16);
    }

    public void resetTransformation() {
        // Dispatch is allowed, then the current undo edit is closed, so the workspace must be
        // non-null.
        setTransform(createDefaultTransform(), true);
        Workspace ws = getWorkspace();
        ws.getUndoMgr().endCurrentEdit();
    }

    public static String normalizeName(String name, boolean isTransformName, Workspace workspace) {
        if (name == null)
            return null;

        // Trims before making the name XML-friendly; a null name returns null.
        name = name.trim();

        // We massage the name here so we can present a more consistant API to the world
        name = EngineUtil.makeXMLFriendly(name, false, true);
        return name;
    }

    /**
     * Get the ParameterId objects from a list of Parameters
     */
    public static List<ParameterID> toIdentifierList(Collection<GParameter> params) {
        // Keeps the collection's iteration order and returns the parameters' own ID objects.
        List<ParameterID> ids = new ArrayList<ParameterID>(params.size());
        for (GParameter p : params) {
            ids.add(p.getIdentifier());
        }
        return ids;
    }

    public String getGateName() {
        return getParameterLabelForGateName();
    }

    public static String posNeg(boolean posBranch) {
        return (posBranch ? "+" : "-");
    }

    public String getBisectorName(boolean posBranch) {
        // Appends the branch sign to the gate label: a stain of "CD4" with posBranch true gives
        // "CD4+".
        String name = getGateName();
        name += posNeg(posBranch);
        return name;
    }

    /**
     * Get the parameter's name for display in gate names: the stain if there is one and the
     * preference allows it, otherwise the parameter name
     */
    public String getParameterLabelForGateName() {
        String parameterLabel = getName();
        // The preference defaults to true; a stain that is blank after trimming falls back to the
        // name. Needs a workspace, so a parameter without a sample fails here.
        if (getWorkspace().getPrefs().getBool("private_useStainForGateName", true)) {
            String stain = getStain() == null ? null : getStain().trim();
            if (stain != null && stain.length() > 0)
                parameterLabel = stain;
            else
                getName();
        }
        return parameterLabel;
    }

    public void forceLinear() {
        // Leaves an already linear transform alone; otherwise sets a new LinearTransform, updating
        // histograms without dispatch.
        if (getTransform().isLinear()) {
            return;
        }
        setTransform(new LinearTransform(this));

    }

    /**
     * Parameter types: collected parameters come from the FCS file, compensated parameters are
     * mapped into the sample through a compensation, and derived parameters are computed from
     * the collected values.
     */
    public enum ParameterType {COLLECTED, COMPENSATED, DERIVED}
}
