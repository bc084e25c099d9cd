/*
 * Holds a named, ordered set of sample IDs that belong to one workspace, and pushes the matching
 * group node's analyses, derived parameters and keywords onto those member samples. Membership can
 * be rebuilt from a GroupCriteria: criteria matches, minus a blacklist, plus a whitelist. State
 * round-trips through SElement trees. The element constructor only stores the SampleRefs child,
 * and resolveSampleIDList must run once the sample manager can find samples, to turn those
 * references into member IDs. Gate, magnetism, platform and external-population edits made on one
 * member are copied into the group node and into the other members by path. Role maps stored
 * strings to group roles.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.TimePoint;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.core.nodes.actions.AddRemoveSampleToGroupEdit;
import com.zaldaza.fensaza.core.nodes.templating.BindingNode;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.BetterStrComparator;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class Group {
    /**
     * Matched case-sensitively as a substring of the group name by isControlGroup, so a name
     * containing "Control" counts as a control group whatever its role.
     */
    private static final CharSequence CONTROL = "Control";

    // roles
    public static final String Compensation = "Compensation";
    /**
     * Its looked-up text is prefixed to the missing parameter's name in the notices that
     * addTreeToMembers raises for samples that cannot take a copied gate.
     */
    private static final DictKey MISSING_PARM = new DictKey("ws.group.dlog.missingparm");

    /**
     * Defaults to the AllSamples text, so a group built with a null name is treated as the
     * all-samples group by isAllSamples.
     */
    private String fName = StringDefs.AllSamples.lookup();
    /**
     * Member order matters: nextSample, getSampleModulo, getFirstSample, getIndexOfSample and the
     * time series all follow it. Copy-on-write iterators work on a snapshot, so the many loops
     * over this list do not fail if membership changes meanwhile. sort replaces the list object
     * instead of editing it.
     */
    private List<String> fSampleIDList;// the source of our sample nodes

    /**
     * IDs that fillByCriteria appends after the criteria matches even when the criteria reject
     * them. They are read and written only while the group is live, and removeSampleID drops an ID
     * from here.
     */
    private final Set<String> fWhiteListedIDList = new HashSet<>();
    /**
     * IDs that fillByCriteria strips from the criteria matches. removeSampleID adds to it when
     * live, and addSampleID takes an ID back out, so a sample that is added manually is no longer
     * excluded.
     */
    private final Set<String> fBlackListedIDList = new HashSet<>();
    private final Workspace fWorkspace;
    /**
     * Derived parameter definitions stored as element copies and keyed by their "name" string.
     * They are applied only to samples that lack a parameter of that name.
     */
    private final List<SElement> fDerivedParameters = new ArrayList<>();

    /**
     * Empty means no matrix: makeLeafElement omits the attribute, and hasCompMatrix returns false.
     */
    private String fCompMatrixName = "";

    private String fKey = "";

    /**
     * New groups start as TEST until a role is set or read.
     */
    private Role fRole = Role.TEST;
    private KeywordList fKeywords;

    /**
     * Kept from the element constructor until resolveSampleIDList turns its SampleRef children
     * into member IDs. It is never cleared.
     */
    private SElement fSampleRefsElement = null;// used to convert this
    // to samplenodes

    private boolean synch = false;
    /**
     * Gates whether the white and black lists are saved or loaded, and whether removeSampleID
     * blacklists a removed sample.
     */
    private boolean live = true;

    /**
     * The element constructor creates this only when a Criteria child exists, so it can stay null.
     * fillByCriteria then does nothing.
     */
    private GroupCriteria fCriteria = null;

    private Color fForeground = Color.black;
    /**
     * Null means getFont falls back to a bold relative font.
     */
    private Font fFont;

    // debugging
    public static boolean verbose = false;

    /**
     * Returns the group's own list, so changes made by callers affect what is later pushed to
     * samples and saved.
     */
    public KeywordList getKeywords() {
        return fKeywords;
    }

    /**
     * Inserts at the front, ahead of existing keywords.
     */
    public void addKeyword(Keyword k) {
        fKeywords.add(0, k);
    }

    public void addKeyword(int index, Keyword k) {
        fKeywords.add(index, k);
    }

    /**
     * Needs a workspace with a group manager, because the constructor takes the first unused
     * colour from it.
     */
    public Group(Workspace ws, String name) {
        if (null != name) {
            fName = name;
        }
        fWorkspace = ws;
        // make sure group contains allsamples criteria
        fSampleIDList = new CopyOnWriteArrayList<String>();
        // Must follow the name assignment, because isAllSamples reads fName to tell the criteria
        // whether this is the all-samples group.
        fCriteria = new GroupCriteria(isAllSamples());
        setForeground(fWorkspace.getGroupMgr().findFirstUnusedColor());// unique color
        fKeywords = new KeywordList();//start with an empty list
    }

    /**
     * Restores settings from a saved Group element. The name stays the AllSamples default if the
     * "name" attribute is missing. Member IDs are not filled here: the SampleRefs child is only
     * stored.
     */
    @SuppressWarnings("unchecked")
    public Group(SElement parentEl, Workspace ws) {
        fWorkspace = ws;
        fSampleIDList = new CopyOnWriteArrayList<String>();
        //extract the useful bits of information
        String attrName = parentEl.getAttributeValue("name");
        if (null != attrName)
            setName(attrName);

        fCompMatrixName = parentEl.getString("compMatrix");

        Color color = parentEl.getColor("foreground");
        if (null != color)
            setForeground(color);

        // The group-level live value is read first so that the Criteria child, when present, can
        // override it with this value as the fallback.
        setLive(parentEl.getBool("live"));
        setSynch(parentEl.getBool("synchronized"));

        setRole(parentEl.getString("role"));
        setKey(parentEl.getString("key"));

        attrName = parentEl.getAttributeValue("fontStyle");

        if (null != attrName)
            setFont(FontUtil.fontStyleFromString(attrName));

        SElement criteria = parentEl.getChild("Criteria");

        // This runs before the white and black lists are read, because that reading depends on the
        // final live value.
        if (null != criteria) {
            if (null == fCriteria)
                fCriteria = new GroupCriteria(isAllSamples());

            fCriteria.stateFromElement(criteria);

            //xferred from Group to Criteria.  Read from criteria (preferred) with fall back
            //to group node for backward compatibility.
            live = criteria.getBool("live", live);
        }

        SElement der = parentEl.getChild("DerivedParameters");

        if (null != der) {
            // getChildren returns a raw list, hence the double cast. Each child is copied, so
            // later edits to the source element do not reach the stored definitions.
            for (SElement param : (List<SElement>) (List) der.getChildren())
                fDerivedParameters.add(new SElement(param));
        }

        // Mirrors getElement, which writes these two children only while live. A non-live group
        // loads with both lists empty.
        if (getLive()) {
            fWhiteListedIDList.addAll(readSampleRefArrayElem(parentEl.getChild("ManuallyIncludedSamples")));
            fBlackListedIDList.addAll(readSampleRefArrayElem(parentEl.getChild("BlacklistedSamples")));
        }

        fSampleRefsElement = parentEl.getChild("SampleRefs");
        // actual nodes get added here in resolve method
        fKeywords = new KeywordList(parentEl.getChild("Keywords"));

    }

    public void setSampleRefsElement(SElement el) {
        fSampleRefsElement = el;
    }

    /**
     * Each SampleRef child is looked up by its "uri" attribute when present, otherwise by its
     * "sampleID" attribute. Children with other names, and references that find no sample, are
     * skipped without notice. Found samples are added without undo, and each one leaves the
     * blacklist.
     */
    public void resolveSampleIDList() {
        if (fSampleRefsElement != null) {
            List<?> free = fSampleRefsElement.getChildren();

            WSSampleMgr sampleMan = fWorkspace.getSampleMgr();

            for (Object F : free) {
                SElement child = (SElement) F;

                if (!"SampleRef".equals(child.getName()))
                    continue;
                String analysisuri = child.getAttributeValue("uri");
                String oldID = null;
                Sample sample = null;

                if (null == analysisuri) {
                    oldID = child.getAttributeValue("sampleID");
                    sample = sampleMan.findSampleForID(oldID);
                } else {
                    sample = sampleMan.findSample(analysisuri);
                }

                // Stores the sample's own current ID, not the value read from the reference, so a
                // URI reference still yields an ID.
                if (null != sample)
                    addSampleID(sample.getSampleID(), false);

            }
        }
        // While the workspace is opening, criteria filling is left for later. The true flag keeps
        // fillByCriteria from stripping group references from former members.
        if (!fWorkspace.isOpening()) {
            fillByCriteria(fWorkspace, true);
        }
    }

    /**
     * Applies every setting before refilling, so the new criteria and live flag drive the fill.
     * The false flag makes samples that drop out lose this group's references. The sort comes last
     * so that newly matched members are ordered too.
     */
    public void set(String group, Color fore, Font font, GroupCriteria criteria, boolean live, boolean synch, Role role, String key) {
        setName(group);
        setForeground(fore);
        setFont(font);
        setCriteria(criteria);
        setLive(live);
        setSynch(synch);
        setRole(role);
        setKey(key);
        fillByCriteria(fWorkspace, false);
        sort(getWorkspace().getPrefs().getWSSorter());
    }


    public void setSynch(boolean synch) {
        this.synch = synch;
    }

    public boolean getSynch() {
        return synch;
    }


    public final boolean getLive() {
        return live;
    }

    public final void setLive(boolean live) {
        this.live = live;
    }

    public boolean isAllSamples() {
        return StringDefs.AllSamples.match(fName);
    }

    public String getName() {
        return fName;
    }

    public void setName(String theName) {
        fName = theName;
    }

    public Role getRole() {
        return fRole;
    }

    public void setRole(Role fRole) {
        this.fRole = fRole;
    }

    public void setRole(String roleStr) {
        this.fRole = Role.fromString(roleStr);
    }

    public String getKey() {
        return fKey;
    }

    public void setKey(String key) {
        fKey = key;
    }

    /**
     * Decided by role alone; the name plays no part, unlike isControlGroup.
     */
    public boolean isCompGroup()  {
        return Role.COMPENSATION == fRole;
    }

    public String getElementName() {
        return "Group";
    }

    public Workspace getWorkspace() {
        return fWorkspace;
    }

    @Override
    public final String toString() {
        return "Group(" + getName() + "[" + getSampleCount() + "])";
    }

    public final GroupCriteria getCriteria() {
        return fCriteria;
    }

    public void setCriteria(GroupCriteria crit) {
        fCriteria = crit;
    }

    /**
     * Builds a new SampleList from the sample manager and the ID list on every call.
     */
    public final SampleList getSampleList() {
        return new SampleList(fWorkspace.getSampleMgr(), fSampleIDList);
    }

    /**
     * Looked up by the current name on each call, so it follows setName. It may be null, and
     * fillByCriteria and reAddGroupAnalyses then skip copying analyses.
     */
    public GroupNode getNode() {
        return fWorkspace.getGroupMgr().findGroupNode(getName());// define in WSGroupMgr
    }

    public final void setForeground(Color color) {
        fForeground = color;
    }

    public final Color getForeground() {
        return fForeground;
    }

    public final void setFont(Font font) {
        fFont = font;
    }

    public final Font getFont() {
        // A null font falls back to a bold font from FontManager with offset 0, so callers always
        // receive a font.
        return (fFont == null) ? FontManager
                .getRelativeFont(Font.BOLD, 0)
                : fFont;
    }

    /**
     * Does nothing unless the criteria exist and are defined. Otherwise it rebuilds membership:
     * criteria matches, minus the blacklist, plus any whitelisted IDs not already present. For
     * example, matches [A,B,C], blacklist {B} and whitelist {D} give [A,C,D]. Each member then
     * receives the group node's analyses, the group's derived parameters and its keywords, and is
     * marked dirty.
     */
    public final void fillByCriteria(Workspace ws, boolean isReading) {
        // Populate sample nodes based on filter criteria and add analyses.
        if (null != fCriteria && fCriteria.isDefined()) {
            // Sample IDs for criteria matching samples.
            List<String> formerSampleIDList = new ArrayList<String>(fSampleIDList);
            // The former members are copied first, so the old membership survives for the
            // reference cleanup below.
            fSampleIDList.clear();

            // remove(Object) on this list drops only the first occurrence of each blacklisted ID.
            List<String> sampleIDList = ws.getGroupMgr().getGroupList(this, fCriteria);
            // removes samples from the list of those matching, those that are explicitly blacklisted
            for (String sampleID : fBlackListedIDList)
                sampleIDList.remove(sampleID);

            // add the matches
            fSampleIDList.addAll(sampleIDList);

            // add whitelisted samples
            for (String sampleID : fWhiteListedIDList)
                if (!fSampleIDList.contains(sampleID))
                    fSampleIDList.add(sampleID);

            // Skipped while reading, so loading a workspace does not strip references.
            if (!isReading) {
                // Samples that no longer belong lose the group's references; members keep theirs.
                for (String sampleID : formerSampleIDList) { // need to remove group
                    Sample sample = ws.getSampleMgr().findSampleForID(sampleID);
                    if (null != sample && !fSampleIDList.contains(sampleID))
                        sample.getSampleNode().removeReferences(getName());
                }
            }

            // Use the group definition node as an analysis template.
            GroupNode node = getNode();

            // Add analyses from group definition node to all matching samples.
            if (node != null) {
                for (String sampleUID : fSampleIDList) {
                    Sample sample = fWorkspace.getSampleMgr().findSampleForID(sampleUID);
                    if (null != sample) {
                        node.addAnalysesToSample(sample.getSampleNode(), null);
                        addGroupDerivedParametersToSample(sample);
                        sample.getKeywordList().addAll(fKeywords);
                        sample.getSampleNode().setDirty();
                    }
                }
            }

            // Fired with the whole member list, even if nothing changed.
            fWorkspace.firePropertyChange(this, WSPropertyChange.SAMPLES_ADDED_TO_GROUP, null, fSampleIDList);
        }
    }

    /**
     * Writes the leaf attributes, then Criteria, DerivedParameters (only if any exist), the two
     * manual lists (only when live), SampleRefs and Keywords. createSampleRefArrayElem returns
     * null for an empty collection, so for an empty list addContent is given null.
     */
    public SElement getElement() {
        SElement el = makeLeafElement();// <Group - build it

        if (fCriteria != null) {
            el.addContent(fCriteria.getElement());// <Criteria
        }

        if (fDerivedParameters.size() > 0) {
            SElement ders = new SElement("DerivedParameters");

            for (SElement der : fDerivedParameters)
                ders.addContent(new SElement(der));

            el.addContent(ders);
        }

        if (getLive()) {
            SElement free = createSampleRefArrayElem("ManuallyIncludedSamples", fWhiteListedIDList);
            el.addContent(free);

            SElement nbots = createSampleRefArrayElem("BlacklistedSamples", fBlackListedIDList);
            el.addContent(nbots);
        }

        el.addContent(createSampleRefArrayElem("SampleRefs", fSampleIDList));

        el.addContent(fKeywords.getElement());

        return el;
    }

    /**
     * The role is stored as its action command, which Role.fromString matches exactly on reading.
     * compMatrix is written only when it is non-empty.
     */
    public final SElement makeLeafElement() {
        SElement el = new SElement("Group");
        if (getName() != null)
            el.setAttribute("name", getName());

        el.setBool("live", getLive());
        el.setString("role", getRole().getActionCommand());
        el.setString("key", getKey());

        if (fCompMatrixName != null && fCompMatrixName.length() > 0) {
            el.setString("compMatrix", fCompMatrixName);
        }
        el.setBool("synchronized", getSynch());

        el.setAttribute("foreground", ColorUtil.colorToString(getForeground()));

        el.setAttribute("fontStyle", FontUtil.fontStyleToString(getFont()));

        return el;
    }

    /**
     * Includes only IDs that the sample manager still resolves, so it can be shorter than
     * getSampleCount.
     */
    public final List<String> getSampleIDList() {
        ArrayList<String> list = new ArrayList<String>();

        WSSampleMgr sMan = fWorkspace.getSampleMgr();

        for (String sampleID : fSampleIDList) {
            Sample sample = sMan.findSampleForID(sampleID);
            if (null != sample)
                list.add(sample.getSampleID());
        }

        return list;
    }

    /**
     * Like getSampleIDList, but collects the resolved samples' nodes. Unresolved IDs are skipped.
     */
    public final NodeList getSampleNodeList() {
        NodeList list = new NodeList();

        WSSampleMgr sMan = fWorkspace.getSampleMgr();

        for (String sampleID : fSampleIDList) {
            Sample sample = sMan.findSampleForID(sampleID);
            if (null != sample)
                list.add(sample.getSampleNode());
        }

        return list;
    }

    /**
     * The iteration value is passed to findSampleByID, so it can match either a sample ID or a
     * sample name.
     */
    public Sample findSample(SIteration sIteration)    {
        return findSampleByID(sIteration.getIterationValue());
    }

    /**
     * Returns the first member, in list order, whose keyword value for key equals keyValue
     * exactly. A null argument returns null without searching.
     */
    public Sample findSample(String key, String keyValue)    {
        if ((key == null) || (keyValue == null)) {
            return null;
        }
        for (Sample sam : getSampleList()) {
            if (sam == null)    {
                continue;
            }
            String sval = sam.get(key);
            if ((sval != null) && (sval.equals(keyValue))) {
                return sam;
            }
        }
        return null;
    }


    /**
     * An empty name or value disables its filter, and a sample must pass both filters. For
     * example, annotName "" with iName "Well" and iValue "A1" returns the first member whose Well
     * is A1. A null argument returns null.
     */
    public Sample findSample(IterationType iType, String annotName, String annotValue, String iName, String iValue)    {
        if ((annotName == null) || (annotValue == null) || (iName == null) || (iValue == null)) {
            return null;
        }
        WSSampleMgr sMgr = fWorkspace.getSampleMgr();
        Iterator<String> it = fSampleIDList.iterator();
        while (it.hasNext()) {
            String key = it.next();
            Sample sam = sMgr.findSampleForID(key);
            if (sam == null) {
                continue;
            }
            String anVal = sam.get(annotName);
            String sval = sam.get(iName);
            boolean annok = true;
            if ((annotName.length() != 0) && (annotValue.length() != 0) && (!annotValue.equals(anVal))) {
                annok = false;
            }
            boolean iok = true;
            if ((iName.length() != 0) && (iValue.length() != 0) && (!iValue.equals(sval))) {
                iok = false;
            }
            if ((annok) && (iok)) {
                return sam;
            }
        }
        return null;
    }


    /**
     * A member matches when its stored ID or its name equals the argument, and the first match in
     * list order wins. IDs the manager cannot resolve are never matched.
     */
    public Sample findSampleByID(String sampleUID) {
        WSSampleMgr sMgr = fWorkspace.getSampleMgr();
        Iterator<String> it = fSampleIDList.iterator();
        while (it.hasNext()) {
            String key = it.next();
            Sample sam = sMgr.findSampleForID(key);
            if ((sam != null) && (key.equals(sampleUID))) {
                return sam;
            }
            if ((sam != null) && (sam.getName().equals(sampleUID))) {
                return sam;
            }
        }
        return null;
    }

    /**
     * Collects, in member order, every resolved sample whose value for key equals value.
     */
    public List<Sample> getSampleList(String key, String value) {
        ArrayList<Sample> nSamples = new ArrayList<Sample>();
        Iterator<String> it = fSampleIDList.iterator();
        while (it.hasNext()) {
            String sampleUID = it.next();
            Sample sam = fWorkspace.getSampleMgr().findSampleForID(sampleUID);
            if (sam == null) {
                continue;
            }
            String val = sam.get(key);
            if ((val != null) && (value.equals(val))) {
                nSamples.add(sam);
            }
        }
        return nSamples;
    }

    /**
     * Null for an empty group, or when the first ID no longer resolves.
     */
    public Sample getFirstSample()    {
        if ((fSampleIDList == null) || (fSampleIDList.size() == 0)) {
            return null;
        }
        return fWorkspace.getSampleMgr().findSampleForID(fSampleIDList.get(0));
    }

    /**
     * The TreeSet gives the distinct non-null values in sorted order.
     */
    public TreeSet<String> getKeyValSet(String key) {
        TreeSet<String> vals = new TreeSet<String>();
        for (Sample s : getSampleList()) {
            if (s != null) {
                String tmp = s.get(key);
                if (tmp != null) {
                    vals.add(tmp);
                }
            }
        }
        return vals;
    }

    /**
     * Union of every member's keyword names, sorted.
     */
    public TreeSet<String> getKeySet() {
        TreeSet<String> keys = new TreeSet<String>();
        for (Sample s : getSampleList()) {
            keys.addAll(s.getKeys());
        }
        return keys;
    }

    /**
     * Counts raw IDs, including any the sample manager can no longer resolve.
     */
    public final int getSampleCount() {
        return fSampleIDList.size();
    }

    public final void addDroppedSample(Sample sample) {
    }

    public final void addSampleID(String sampleID) {
        addSampleID(sampleID, true);
    }

    /**
     * The blacklist entry goes even if the ID is already a member, and an undo edit is still
     * recorded in that case when undoable is set. The edit holds the manager's lookup for the ID.
     */
    public final void addSampleID(String sampleID, boolean undoable) {
        fBlackListedIDList.remove(sampleID);// clean up our lists for added samples
        if (!fSampleIDList.contains(sampleID))
            fSampleIDList.add(sampleID);

        if (undoable)
            fWorkspace.getUndoMgr().addEdit(new AddRemoveSampleToGroupEdit(fWorkspace.getSampleMgr().findSampleForID(sampleID), this, true));
    }

    /**
     * Unlike addSampleID, this leaves the blacklist untouched and records no undo.
     */
    public final void addSampleIDs(List<String> sampleIDs) {
        for (String sampleID : sampleIDs)
            if (!fSampleIDList.contains(sampleID))
                fSampleIDList.add(sampleID);

    }

    public void addSample(Sample sample) {
        addSample(sample, true);
    }

    /**
     * After the ID is added, the sample receives every group derived parameter it lacks by name,
     * and then the group analyses. The listeners get an event carrying only this sample's ID.
     */
    public void addSample(Sample sample, boolean undoable) {
        addSampleID(sample.getSampleID(), undoable);

        for (SElement der : fDerivedParameters) {
            if (!sample.hasParameter(der.getString("name")))
                sample.addParameter(DerivedParameter.elementToState(der));
        }

        // The value from silent is handed back to restore in the finally block. The undo state is
        // saved so it can be restored after being switched off for a non-undoable add.
        boolean vis = fWorkspace.silent();
        boolean undo = fWorkspace.getUndoMgr().getEnabled();

        try {
            // If we're not undoable we should prevent any analysis
            // changes from happening
            if (!undoable)
                fWorkspace.getUndoMgr().setEnabled(false);

            // A null path list asks for every analysis of the group node.
            reAddGroupAnalyses(sample, null);
        } finally {
            fWorkspace.restore(vis);
            if (!undoable)
                fWorkspace.getUndoMgr().setEnabled(undo);
        }

        List<String>sampleIDList = new ArrayList<String>();
        sampleIDList.add(sample.getSampleID());

        fWorkspace.firePropertyChange(this, WSPropertyChange.SAMPLES_ADDED_TO_GROUP, null, sampleIDList);
    }


    /**
     * Sets the matrix on every resolved member, passing false as the second argument.
     */
    public void applyMatrix(CompensationMatrix.MatrixID mid) {
        for (Sample s : getSampleList())
            s.setCompensationMatrix(mid, false);
    }

    public final void removeSampleID(String sampleID) {
        removeSampleID(sampleID, true);
    }


    /**
     * Non-members are ignored. A removed ID also leaves the whitelist. While live it is
     * blacklisted, so the next fillByCriteria will not bring it back through the criteria.
     */
    public final void removeSampleID(String sampleID, boolean undoable) {
        if (!fSampleIDList.remove(sampleID))// sample not in group so do nothing
            return;
        fWhiteListedIDList.remove(sampleID);

        if (getLive())
            fBlackListedIDList.add(sampleID);
        if (undoable)
            fWorkspace.getUndoMgr().addEdit(new AddRemoveSampleToGroupEdit(fWorkspace.getSampleMgr().findSampleForID(sampleID), this, false));
    }


    /**
     * Only the member list is cleared. The white and black lists stay, so a later fillByCriteria
     * rebuilds membership from them.
     */
    public final void removeAllSamples() {
        fSampleIDList.clear();
    }

    public final boolean containsSampleID(Object sampleID) {
        return fSampleIDList.contains(sampleID);
    }

    public final boolean containsSample(Sample sample) {
        return sample != null && fSampleIDList.contains(sample.getSampleID());
    }

    /**
     * Only the sign of offset matters: positive moves forward, zero or negative moves back. Both
     * directions wrap. With [A,B,C], C forward gives A, A backward gives C, and B backward gives
     * A. Returns null for an empty group, or when curr is not a member.
     */
    public final Sample nextSample(Workspace ws, Sample curr, int offset) {
        boolean forward = (offset > 0);

        if (fSampleIDList.isEmpty())
            return null;

        // Starting with the final element is what makes moving backward from the first member wrap
        // to the last.
        String last = fSampleIDList.get(fSampleIDList.size() - 1);
        String result = null;

        Iterator<String> iter = fSampleIDList.iterator();

        while (iter.hasNext()) {
            String next = iter.next();
            if (curr.getSampleID().equals(next)) {
                // Moving forward past the end wraps to the first sample;
                // otherwise take the following sample, or the previous one
                // when moving backward.
                if (forward && !iter.hasNext())
                    result = fSampleIDList.get(0);
                else
                    result = (forward) ? iter.next() : last;
                return ws.getSampleMgr().findSampleForID(result);
            }

            // Remember the previous element for moving backward.
            last = next;
        }
        return null;
    }

    // this call should get any newly created analysis nodes added to our samples
    public void reAddGroupAnalyses(Sample datesample, List<String> paths) {
        // The keywords are added before the membership check, so a non-member passed here still
        // receives them. Analyses are added only to members.
        GroupNode gn = getNode();
        if (datesample == null || gn == null)
            return;

        datesample.getKeywordList().addAll(fKeywords);

        if (containsSampleID(datesample.getSampleID())) {
            SampleNode sampleNode = datesample.getSampleNode();

            // Only need to rebuild the sample node if the group adds
            // analyses to the sample.
            if (gn.addAnalysesToSample(sampleNode, paths)) {
                // There was a change, reinitialize the found node, or the
                // whole sample node when the path isn't found.
                if (paths != null) {
                    // With several paths, each path that is not found reinitialises the whole
                    // sample node again.
                    for (String nodePath : paths) {
                        AppNode appNode = sampleNode.findAnalysisNodeDeep(nodePath);
                        if (appNode != null) {
                            appNode.init();
                            appNode.setDirty();
                        } else {
                            sampleNode.init();
                            sampleNode.setDirty();
                        }
                    }
                } else {
                    sampleNode.init();
                    sampleNode.setDirty();
                }
            }
        }
    }

    /**
     * Only the group references inside members' sample nodes change here. fName stays the same, so
     * the caller must call setName as well. A null or empty old or new name aborts.
     */
    public void rename(String newName) {
        String oldName = getName();
        if ((oldName == null) || (oldName.length() == 0)) {
            return;
        }
        if ((newName == null) || (newName.length() == 0)) {
            return;
        }
        WSSampleMgr sMgr = fWorkspace.getSampleMgr();
        Iterator<String> it = fSampleIDList.iterator();
        while (it.hasNext()) {
            String key = it.next();
            Sample sam = sMgr.findSampleForID(key);
            if (sam == null) {
                continue;
            }
            sam.getSampleNode().renameGroup(oldName, newName);
        }
    }


    /**
     * Copies the subtree under inChild into each member, at the node whose path matches inTarget.
     * Each copy is built from one element, with the matching node as its parent, and then
     * initialised. Members that cannot accept the child instead get a missing-parameter notice.
     * BindingNode copies do not mark the population or sample dirty.
     */
    public void addTreeToMembers(ParentNode inTarget, AppNode inChild) {
        //Get an element for the detached tree, so we can create an identical tree
        //in all of the equivalent gates for the group

        if (verbose) System.out.println("ADDTREE, inChild: " + inChild.getName() + ", inTarget: " + inTarget.getName());

        List<String> nodePath = inTarget.getPath();
        ParentNode oldParent = inChild.getParent();

        // Cleared before getElement and restored at the end, so that the parent does not take part
        // in the subtree's element.
        inChild.setParent(null);

        SElement el = inChild.getElement();

        for (Sample sample : getSampleList()) {

            SampleNode oldRoot = sample.getSampleNode();

            if (oldRoot.canAcceptAsChild(inChild)) {
                // findChild walks nodePath from index 0. A member without that path gets a copy
                // built with a null parent and is then not grafted.
                PopNode equivNode = (PopNode) oldRoot.findChild(nodePath, 0);
                AppNode cloneChild = NodeFactory.create(el, fWorkspace, equivNode);
                cloneChild.init();

                if (equivNode != null) {
                    equivNode.graftAnalysisTree(cloneChild, this);

                    if (verbose) System.out.println("calling graft, cloneChild: " + cloneChild.toString()
                            + ", equivNode: " + equivNode.toString());

                    if (!(inChild instanceof BindingNode)) {
                        equivNode.setDirty();
                        oldRoot.setSampleDirty();
                    }

                    equivNode.expandAncestry(true);
                }
            } else {
                if (inChild.isPopNode()) {
                    PopNode pNode = (PopNode) inChild;
                    Gate g = pNode.getGate();
                    String XPName = g.getPrimaryParameterName();
                    String YPName = g.getSecondaryParameterName();
                    // 0 means both parameters exist, -1 means the X parameter is missing, and -2
                    // means a Y parameter is named but missing. X is checked first, so only one
                    // name is reported.
                    int toShow = 0;

                    if (!sample.hasParameter(XPName))
                        toShow = -1;
                    else if (!"".equals(YPName) && !sample.hasParameter(YPName))
                        toShow = -2;

                    if (toShow != 0) {
                        String showPName = toShow == -1 ? XPName : YPName;
                        SDialogs.notify(MISSING_PARM.lookup() + showPName);
                    }

                } else if (inChild.isPlatformNode()) {
                    SDialogs.notify(MISSING_PARM.lookup());
                }
            }
        }

        fWorkspace.inval();
        inChild.setParent(oldParent);
    }

    /**
     * Platform and external-population nodes are pushed straight to the other members. For a
     * PopNode, the gate at the same analysis path in the group node is updated first, then copied
     * to every other member. The source sample is skipped by identity.
     */
    public void updateGate(AppNode gnode) {
        String path = gnode.getAnalysisPathString();

        if (gnode.isPlatformNode()) {
            updatePlatformNodes(path, gnode.getSample(), gnode.getElement());
        }
        if (gnode.isExternalPopNode()) {
            updateExternalPopNodes(path, gnode.getSample(), gnode.getElement());
        }

        if (gnode instanceof PopNode == false)
            return;

        GroupNode gNode = getNode();//group node

        AppNode equivNode = gNode.findAnalysisNodeDeep(path);//tree node in groupNode

        if (equivNode instanceof PopNode == false) {
            Log.error("Original synchronize node is not a PopNode");
            return;
        }

        //modify the tree node's contained Gate
        PopNode pNode = (PopNode) equivNode;
        Gate g = ((PopNode) gnode).getGate();

        // Exact class comparison: a gate of any other class, subclasses included, replaces the
        // group's gate with a clone.
        if (g.getClass() == pNode.getGate().getClass()) {
            pNode.getGate().stateFromElement(g.getElement(true));
        } else
            pNode.setGate((Gate) g.clone());// so different, copy the whole thing

        //Now that the modification has been made in the group node, make the equivalent
        //modifications to all of the nodes in the samples in the group

        pNode.invalidateGate();
        // True makes each updated member node and its sample dirty.
        updateGate(path, g, true, gnode.getSample());
    }

    /**
     * Runs only for a node that belongs to a sample and has a gate, and only when the group node
     * exists. The flag goes to the group's copy and to every member, including the source. Turning
     * magnetism off also clears each member gate's adjustment.
     */
    public void updateMagnetism(AppNode appNode) {
        if (appNode.getSample() != null) {
            if ((appNode.getGate() != null) && (getNode() != null)) {
                String path = appNode.getAnalysisPathString();
                boolean magnetic = appNode.getGate().getMagnetic();
                AppNode equivNode = getNode().findAnalysisNodeDeep(path);

                if ((equivNode != null) && (equivNode.isPopNode())) {
                    PopNode pNode = (PopNode) equivNode;

                    pNode.getGate().setMagnetic(magnetic);
                }

                for (Sample samp : getSampleList()) {
                    // Errors are caught per sample and logged, so one member's failure does not
                    // stop the others.
                    try {
                        AppNode pNode = samp.getSampleNode().findAnalysisNodeDeep(path);

                        if ((pNode != null) && (pNode instanceof PopNode)) {
                            PopNode pn = (PopNode) pNode;

                            if (pn.getGate() == null)
                                continue;

                            pn.invalidateGate();
                            pn.getGate().setMagnetic(magnetic);

                            if (!pn.getGate().getMagnetic())
                                pn.getGate().clearAdjustment();

                            pn.setDirty();
                            pn.getSampleNode().setSampleDirty();
                        }
                    } catch (Exception e) {
                        Log.error("Exception caught in updateMagnetism " + e);
                    }
                }
            }
        }
    }

    /**
     * Pushes the platform element to the matching platform node of every member except the source,
     * comparing samples by identity. Errors are logged per sample.
     */
    private void updatePlatformNodes(String path, Sample srcsample, SElement platformInfoElem) {
        for (Sample samp : getSampleList()) {
            if (srcsample == samp)
                continue;

            try {
                AppNode pNode = samp.getSampleNode().findAnalysisNodeDeep(path);

                if ((pNode != null) && (pNode.isPlatformNode()))
                    ((PlatformNode) pNode).updateFromGroup(platformInfoElem);
            } catch (Exception e) {
                Log.error("Exception caught in Group.updatePlatformNodes " + e);
            }
        }
    }

    /**
     * Same pattern as updatePlatformNodes, for external population nodes.
     */
    private void updateExternalPopNodes(String path, Sample srcsample, SElement extPopInfoElem) {
        for (Sample samp : getSampleList()) {
            if (srcsample == samp)
                continue;

            try {
                AppNode pNode = samp.getSampleNode().findAnalysisNodeDeep(path);

                if ((pNode != null) && (pNode.isExternalPopNode())) {
                    ((ExternalPopNode) pNode).updateFromGroup(extPopInfoElem);
                }
            } catch (Exception e) {
                Log.error("Exception caught in Group.updateExternalPopNodes " + e);
            }
        }
    }


    /**
     * Copies g's values into the gate at path in every member except srcsample. A failed
     * updateValues is logged with the member gate's ID, and the loop continues. Any exception,
     * including a node without a gate, is caught and logged per sample.
     */
    public void updateGate(String path, Gate g, boolean updateStoreRange, Sample srcsample) {
        for (Sample samp : getSampleList()) {
            if (srcsample == samp)
                continue;

            try {
                AppNode pNode = samp.getSampleNode().findAnalysisNodeDeep(path);

                if ((pNode != null) && (pNode instanceof PopNode)) {
                    PopNode pn = (PopNode) pNode;

                    if( !pn.getGate().updateValues(g)){
                        String gateID = pn.getGate().getGateId();
                        Log.error("Group.updateGate: gate.updateValues failed for gate " + gateID + " on path " + path);
                    }

                    if (updateStoreRange) {
                        pn.setDirty();
                        pn.getSampleNode().setSampleDirty();
                    }
                }
            } catch (Exception e) {
                Log.error("Exception caught in updateGate " + e);
            }
        }
    }

    /**
     * Each member's node at fromPath is renamed and its view refreshed, then fromNode itself is
     * renamed through setName.
     */
    public void renameGroupNode(PopNode fromNode, List<String> fromPath, String name) {
        for (Sample samp : getSampleList()) {
            AppNode pNode = samp.getSampleNode().findChild(fromPath, 0);

            if (pNode != null) {
                pNode.setName(name);
                fWorkspace.nodeChanged(pNode);// get the view updated
            }
        }
        fromNode.setName(name);
    }

    /**
     * fromPath is taken before any renaming, so the lookups in members and in the group node use
     * the old name. fromNode must be a PopNode, or the cast throws.
     */
    public void renamePops(AppNode fromNode, String name) {
        List<String> fromPath = fromNode.getFullPath();
        AppNode groupNode = this.getNode().findChild(fromPath, 0);

        renameGroupNode((PopNode) fromNode, fromPath, name);
        groupNode.rename(name);
    }

    public void setKeyValue(String keyName, String keyValue) {
        for (Sample samp : getSampleList()) {
            samp.getKeywordList().setKeyword(keyName, keyValue);
        }
    }

    /**
     * The view refresh happens for every member, even when that member has no parameter by that
     * channel name.
     */
    public void setChannelStain(String channelName, String stainName) {
        Workspace ws = getWorkspace();
        for (Sample samp : getSampleList()) {
            GParameter param = samp.getParameter(channelName);

            if (param != null)
                param.setStain(stainName);

            ws.nodeChanged(samp.getSampleNode());// get the view updated
        }
    }

    /**
     * Writes each group keyword's attribute and value into every member's keyword list.
     */
    public void assignKeywordsToSamples() {
        for (Keyword k : fKeywords) {
            setKeyValue(k.getAttribute(), k.getValue());
        }
    }

    /**
     * Strips this group's name from the references of every resolved member's sample node.
     */
    public void removeReferences() {
        for (String sampleID : fSampleIDList) {
            Sample sample = fWorkspace.getSampleMgr().findSampleForID(sampleID);
            if (null != sample)
                sample.getSampleNode().removeReferences(getName());
        }
    }

    /**
     * An empty group returns early. The sorted IDs go into a new list that replaces the field.
     * Iterations that already hold the old list keep the old order.
     */
    public synchronized void sort(SampleComparator comparator) {
        if (fSampleIDList.isEmpty())
            return;

        if (null == comparator)
            Debug.st("Sorting group with null sorter");

        ArrayList<Sample> slist = getSampleList();
        Collections.sort(slist, comparator);

        fSampleIDList = new CopyOnWriteArrayList<String>();

        for (Sample sample : slist)
            fSampleIDList.add(sample.getSampleID());
    }

    /**
     * Gives the member's 1-based place within repeating cycles of Nth. With Nth 3, indexes 0, 1, 2
     * and 3 give 1, 2, 3 and 1. A non-member has index -1, and -1 % 3 is -1, so the result is 0. A
     * null sample or an Nth below 1 also returns 0.
     */
    public int getSampleModulo(Sample sample, int Nth) {
        if ((sample == null) || (Nth < 1)) {
            return 0;
        }
        int index = fSampleIDList.indexOf(sample.getSampleID());
        return 1 + index % Nth;
    }

    /**
     * Recalculates the matching statistic in each member that has one, and skips the others.
     */
    public void recalcStatNode(StatKey statKey, String param, double per, String ancestry) {
        for (Sample s : getSampleList()) {
            StatisticNode sn = s.getSampleNode().findStatNode(statKey, param, per, ancestry);
            if (sn != null) {
                sn.recalc();
            }
        }
    }

    public boolean isControlGroup() {
        return getName().contains(CONTROL) || Role.CONTROLS == getRole();
    }

    public String getCompMatrixName() {
        return fCompMatrixName;
    }

    public void setCompMatrixName(String compMatrixName) {
        this.fCompMatrixName = compMatrixName;
    }

    public boolean hasCompMatrix() {
        return fCompMatrixName != null && fCompMatrixName.length() > 0;
    }

    public Color getCompMatrixColor() {
        return this.getForeground();
    }


    /**
     * Replaces any definition of the same name. The second removal also strips same-named derived
     * parameters from members when the group had no such definition. The new definition then goes
     * to every member lacking that name, and views are invalidated.
     */
    public void addDerivedParameter(DerivedParameter param) {
        SElement el = param.getElement();

        String name = el.getString("name");

        removeDerivedParameter(name);
        removeDerivedParameterFromSamples(name);
        fDerivedParameters.add(el);
        addDerivedParametersToSamples();

        fWorkspace.getViewMgr().inval();
    }

    private void addDerivedParametersToSamples() {
        for (Sample s : getSampleList())
            addGroupDerivedParametersToSample(s);
    }

    /**
     * Matches are gathered first and removed afterwards, so the list is not changed while it is
     * being iterated.
     */
    public void removeDerivedParameter(String name) {
        ArrayList<SElement> removeThese = new ArrayList<SElement>();
        for (SElement e : fDerivedParameters) {
            if (e.getString("name").equals(name)) {
                removeThese.add(e);
                removeDerivedParameterFromSamples(name);
            }
        }

        fDerivedParameters.removeAll(removeThese);
    }

    /**
     * Removes every group derived parameter from the members, then empties the definitions, so the
     * group no longer adds them.
     */
    public void removeDerivedParametersFromSamples() {
        for (SElement e : fDerivedParameters) {
            removeDerivedParameterFromSamples(e.getString("name"));
        }

        // do now, as we need to do it just once
        fDerivedParameters.clear();
    }

    /**
     * Only derived parameters are removed, so an acquired parameter of the same name survives.
     */
    private void removeDerivedParameterFromSamples(String name) {
        for (Sample s : getSampleList()) {

            GParameter param = s.getParameter(name);

            if (param != null && param.isDerived())
                s.removeParameter(param);
        }
    }

    /**
     * An existing parameter of the same name wins over the group's definition.
     */
    private void addGroupDerivedParametersToSample(Sample s) {
        for (SElement derP : fDerivedParameters) {
            if (!s.hasParameter(derP.getString("name")))
                s.addParameter(DerivedParameter.elementToState(derP));
        }
    }

    public boolean hasDerivedParameters() {
        return !fDerivedParameters.isEmpty();
    }

    /**
     * An nth below 1 is treated as 1. The index counts only non-null samples. For example, nth 2
     * over [A,B,C,D,E] returns A, C and E.
     */
    public List<Sample> getEveryNthSample(int nth)    {
        if (nth < 1)     {
            nth = 1;
        }
        List<Sample> nsam = new ArrayList<Sample>();
        List<Sample> samCol = getSampleList();
        int index = 0;
        for (Sample sam : samCol)     {
            if (sam == null)    {
                continue;
            }
            if (((index++) % nth) != 0)    {
                continue;
            }
            nsam.add(sam);
        }
        return nsam;
    }

    public int getIndexOfSample(String sampleID) {
        return fSampleIDList.indexOf(sampleID);
    }

    /**
     * Distinct non-null values, ordered by BetterStrComparator.
     */
    public List<String> getUniqueKeywordValues(String attr) {
        HashSet<String> vals = new HashSet<String>();
        for (Sample sam : getSampleList())    {
            if ((sam != null) && (sam.get(attr) != null))    {
                vals.add(sam.get(attr));
            }
        }
        ArrayList<String> val = new ArrayList<String>(vals);
        Collections.sort(val, new BetterStrComparator());
        return val;
    }

    /**
     * Keys ending in the reagent suffix are first converted to a stain key through the first
     * member, so an empty group returns false for them. The key is then tested against the
     * criteria's stains, and then against the criteria references.
     */
    public boolean references(String keyID) {
        // reagent keys are converted to stain keys using the first sample
        if (keyID.endsWith(WSGroupMgr.reagent.lookup())) {
            if (getSampleList().size() == 0)
                return false;
            keyID = getSampleList().get(0).convertReagentToStainKey(keyID);
        }

        if (getCriteria().hasMatchingStains(keyID))
            return true;
        if (getCriteria().references(keyID))
            return true;

        return false;
    }

    /**
     * Returns null for an empty collection instead of an empty element. Each ID is written as a
     * SampleRef with a "sampleID" attribute, which resolveSampleIDList reads when no "uri" is
     * present.
     */
    public static SElement createSampleRefArrayElem(String elName, Collection<String> sampleIDs) {
        if (ArrayUtil.isEmpty(sampleIDs))
            return null;

        SElement el = new SElement(elName);
        for (String sampleID : sampleIDs) {
            SElement refEl = new SElement("SampleRef");
            refEl.setAttribute("sampleID", sampleID);
            el.addContent(refEl);
        }

        return el;
    }

    @SuppressWarnings("unchecked")
    public static List<String> readSampleRefArrayElem(SElement el) {
        List<String> list = new ArrayList<String>();
        if (el == null)
            return list;

        for (SElement child : (List<SElement>) (List) el.getChildren()) {
            String id = child.getAttribute("sampleID");
            if (!StringUtil.isEmpty(id))
                list.add(id);
        }
        return list;
    }

    /**
     * The array is sized to all IDs, but i advances only for resolved samples. Five IDs with one
     * unresolved give four points and a trailing null. A member without the equivalent statistic
     * gets 0.0.
     */
    public final TimePoint[] getTimeSeries(StatisticNode statNode) {
        TimePoint[] tPoints = new TimePoint[fSampleIDList.size()];

        WSSampleMgr sMan = fWorkspace.getSampleMgr();

        int i = 0;
        for (String sampleID : fSampleIDList) {
            Sample sample = sMan.findSampleForID(sampleID);

            if (null != sample) {
                SampleNode sNode = sample.getSampleNode();
                double statValue = 0.0;
                StatisticNode dataStatNode = sNode.getEquivStat(statNode);

                if (dataStatNode != null)
                    statValue = dataStatNode.getValue();

                tPoints[i++] = new TimePoint(sample.getTime(), statValue);
            }
        }

        return tPoints;
    }

    /**
     * Members without a population node at the analysis path, and members without an acquisition
     * time, are skipped, which leaves trailing nulls. A missing statistic gives NaN, except that
     * the frequency-of-parent key falls back to the node's frequency.
     */
    public final TimePoint[] getTimeSeries(ColumnSpec colSpec) {
        TimePoint[] tPoints = new TimePoint[fSampleIDList.size()];

        WSSampleMgr sMan = fWorkspace.getSampleMgr();

        String anPath = colSpec.getAnalysisPath();
        StatKey statKey = StatKey.find(colSpec.getColumnName());
        String grannies = colSpec.getAncestryPath();
        String param = colSpec.getParameterName();
        double per = colSpec.getPercentile();
        colSpec.isFormula();

        int i = 0;
        for (String sampleID : fSampleIDList) {
            Sample sample = sMan.findSampleForID(sampleID);

            if (null != sample) {
                SampleNode sNode = sample.getSampleNode();

                AppNode gateNode = sNode.findAnalysisNodeDeep(anPath);

                if (gateNode == null || !gateNode.isPopNode())
                    continue;

                double statValue = Double.NaN;
                PopNode popNode = (PopNode) gateNode;

                if (popNode != null) {
                    StatisticNode statNode = popNode.findStatNode(statKey, param, per, grannies);

                    if (statNode != null)
                        statValue = statNode.getValue();
                    else if (statKey.match("fj.stat.freqofparent"))
                        statValue = popNode.getFrequency();
                }

                Calendar acquisition = sample.getTime();
                if (acquisition != null) {
                    tPoints[i++] = new TimePoint(acquisition, statValue);
                }
            }
        }

        return tPoints;
    }

    // keywords whose values match across all samples of the group
    public KeywordList getCommonKeywords() {
        // Keeps each keyword of the first member that every other member's list matches. For
        // example, if three samples share Plate=1 but only two share Well=A1, only Plate=1 is
        // kept. An empty group yields an empty list.
        KeywordList common = new KeywordList();
        SampleList samples = getSampleList();
        int count = samples.size();
        if (samples.size() < 1)
            return common;

        for (Keyword k : samples.get(0).getKeywordList()) {
            boolean mismatch = false;
            for (int j = 1; j < count; j++) {
                if (!samples.get(j).getKeywordList().match(k)) {
                    mismatch = true;
                    break;
                }
            }
            if (!mismatch)
                common.add(k);
        }
        return common;
    }

    /**
     * After this, the next fillByCriteria readmits criteria matches that were removed by hand
     * earlier.
     */
    public void clearBlacklistedSamples() {
        fBlackListedIDList.clear();
    }

    /**
     * Each role's action command is a dictionary key. It is the stored form written by
     * makeLeafElement, and it is looked up for display by toString.
     */
    public static enum Role implements ActionCommand {
        UNDEFINED("ws.group.dlog.undefined"), TEST("ws.group.dlog.test"),
        CONTROLS("ws.group.dlog.controls"), REPLICATE("ws.group.dlog.replicate"),
        COMPENSATION("ws.group.dlog.compensation"),
        INSTRUMENTATION("ws.group.dlog.instrumentation"),
        BASELINE("ws.group.dlog.baseline"),
        GATELEVEL("ws.group.dlog.gatinglevel");

        private final String actionCommand;

        Role(String cmd) {
            actionCommand = cmd;
        }

        @Override
        public String getActionCommand() {
            return actionCommand;
        }

        @Override
        public boolean match(String str) {
            // Exact and case-sensitive. A null string never matches.
            return actionCommand.equals(str);
        }

        public ResizableIcon getResizableIcon() {
            return null;
        }

        @Override
        public String toString() {
            return Intl.lookup(actionCommand);
        }

        /**
         * A string equal to a role's action command yields that role; otherwise matching is by
         * substring on the upper-cased text, tested in the order shown, so a string
         * containing both "TEST" and "CONTROLS" yields TEST; anything unmatched becomes UNDEFINED.
         * A null string throws on toUpperCase.
         */
        public static Role fromString(String str) {
            for (Role r : values())
                if (r.match(str))
                    return r;
            String strU = str.toUpperCase();
            // For example, "my copy" upper-cases to "MY COPY", misses every earlier test and
            // returns REPLICATE. BASELINE can only be reached by an exact action command, since no
            // substring test yields it.
            if (strU.contains("TEST"))
                return TEST;
            else if (strU.contains("CONTROLS"))
                return CONTROLS;
            else if (strU.contains("COMPENSATION"))
                return COMPENSATION;
            else if (strU.contains("INSTRUMENTATION"))
                return INSTRUMENTATION;
            else if (strU.contains("MFO"))
                return GATELEVEL;
            else if (strU.contains("COPY"))
                return REPLICATE;
            else
                return UNDEFINED;
        }

        /**
         * Equivalent to comparing with COMPENSATION, as isCompGroup does.
         */
        public boolean isCompensation()  {
            return COMPENSATION == this;
        }

    }
}
