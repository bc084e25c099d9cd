/*
 * Holds the display settings of one graph window. These cover flags for gates, gate frequencies,
 * gate names, medians, uncompensated data, grid and an event parameter, plus an axis-flag string,
 * four text traits, a window state and the open or collapsed state of the side panels.
 * readEnvironment loads these from an SElement and writeEnvironment stores them as a
 * "GraphEnvironment" child. diff and resetAttribute exchange single changed settings as
 * attribute/value pairs, and diffTextTraits collects changed text traits. The text traits fields
 * stay null until init or setTextTraits runs, so init should come before readEnvironment or
 * diffTextTraits. When the window bounds are written, they are narrowed and shifted to make room
 * for any open side panels.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.TextTraitsElementDescriptor;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementDiffer;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class GraphEnvironment extends SElement {

    /**
     * The side panel flags and size feed getAppropriateFrameSize. sizeOfSidePanels is the width
     * taken by one open panel.
     */
    public boolean isLeftPanelCollapsed = true;
    public boolean isRightPanelCollapsed = true;
    public int sizeOfSidePanels = 222;
    private boolean fAddEventParam = false;
    private boolean fShowGateFreqs = true;
    private boolean fShowGateNames = true;
    /**
     * Backing field for the show-medians setting.
     */
    private boolean fRedCross = false;
    private boolean fShowUncomped = false;

    private TextTraits fTextTraits;
    private TextTraits fGateTextTraits;
    private TextTraits fNumTextTraits;
    private TextTraits fLegendTextTraits;
    /**
     * When true, writeEnvironment writes attributes straight onto the element it is given instead
     * of onto a "GraphEnvironment" child.
     */
    boolean OLDSTYLE = false;
    /**
     * Axis flags: lowercase t, n and l mean x-axis ticks, numbers and label, and uppercase T, N
     * and L mean the same for the y axis. Methods that search this string need it to be non-null.
     */
    private String fShowAxes = FJPrefs.getPrefs().get(FJPrefsFJML.Layouts.axesLabels);
    public String fLastYAxisName = "";
    private boolean fShowGrid = false;
    private boolean fShowGates = false;
    private DisplayType fLast2DDisplayType = DisplayType.Pseudocolor;
    /**
     * May be null. getWindowState and getWindowPosition create a window state on demand.
     */
    private WindowState fWindowState;

    /**
     * Only the median, gate-name and gate-frequency flags come from the preferences here; the text
     * traits remain null until init runs.
     */
    GraphEnvironment() {
        super("GraphEnvironment");
        FJPrefs prefs = FJPrefs.getPrefs();
        setShowMedians(prefs.showMedians());
        setShowGateNames(prefs.showPopName());
        setShowGateFreqs(prefs.showPopFreq());
    }

    /**
     * Resets every flag from the global preferences and forces gates on. It also loads the four
     * text traits that readTextTraits later updates in place.
     */
    public void init() {
        FJPrefs prefs = FJPrefs.getPrefs();
        setShowGrid(prefs.getShowGrid());
        setShowGates(true);
        setShowGateFreqs(prefs.get(FJPrefsFJML.Gates.showFreqOnPlots));
        setShowGateNames(prefs.showPopName());
        setShowUncomped(prefs.get(FJPrefsFJML.Graph.showUncomped));
        setEventParam(prefs.get(FJPrefsFJML.Graph.addEventParam));
        fTextTraits = prefs.get(FJPrefsFJML.Stylesheet.labels);
        fGateTextTraits = prefs.get(FJPrefsFJML.Stylesheet.layoutGates);
        fNumTextTraits = prefs.get(FJPrefsFJML.Stylesheet.numbers);
        fLegendTextTraits = prefs.get(FJPrefsFJML.Stylesheet.legend);
    }

    /**
     * Accepts either a window element that has a "GraphEnvironment" child or an element that holds
     * the settings itself. This matches both layouts that writeEnvironment can produce.
     */
    public void readEnvironment(SElement graphWin) {
        SElement e = graphWin.getChild("GraphEnvironment");
        if (e == null) {
            e = graphWin;   // settings stored directly on the given element
        }
        setShowGrid(e.getBool(GraphDef.showGrid));
        setShowAxes(e.getString(GraphDef.showAxes));
        // showGates and showFreqOnPlots default to true when the attribute is absent; the other
        // flags use getBool's own default.
        setShowGates(e.getBool(GraphDef.showGates, true));        // on by default

        setShowGateFreqs(e.getBool(GraphDef.showFreqOnPlots, true));
        setShowGateNames(e.getBool(GraphDef.showGateNameOnPlots));
        setShowMedians(e.getBool(GraphDef.showMedians));
        setShowUncomped(e.getBool(GraphDef.showUncomped));
        setEventParam(e.getBool(GraphDef.addEventParam));

        fWindowState = new WindowState(e.getChild(GraphDef.WindowPosition));

        // set current traits
        for (SElement e2 : (List<SElement>) (List) e.getChildren("TextTraits")) {
            readTextTraits(e2);
        }
        // A null name is ignored, so the previous last y-axis name is kept.
        setLastYAxisName(e.getString(GraphDef.lastYAxisName));
    }

    /**
     * Read a text traits element
     */
    private void readTextTraits(SElement tti) {
        String ty = tti.getAttributeValue("name");
        if (GraphDef.LayoutGates.equals(ty)) {
            fGateTextTraits.setFromElement(tti);
        } else if (GraphDef.Labels.equals(ty)) {
            fTextTraits.setFromElement(tti);
        } else if (GraphDef.Numbers.equals(ty)) {
            fNumTextTraits.setFromElement(tti);
        } else if (GraphDef.Legend.equals(ty)) {
            fLegendTextTraits.setFromElement(tti);
        }
    }

    public void writeEnvironment(SElement rval) {
        // The new element is added to rval before it is filled. Attributes set afterwards still
        // appear because the same object is modified.
        SElement geNode = new SElement("GraphEnvironment");

        if (OLDSTYLE) {
            geNode = rval;
        } else {
            rval.addOrReplace(geNode);
        }

        geNode.setBool(GraphDef.showGrid, fShowGrid);
        geNode.setAttribute(GraphDef.showAxes, fShowAxes);
        geNode.setBool(GraphDef.showGates, getShowGates());
        geNode.setBool(GraphDef.showFreqOnPlots, getShowGateFreqs());
        geNode.setBool(GraphDef.showGateNameOnPlots, getShowGateNames());
        geNode.setBool(GraphDef.showMedians, getShowMedians());
        geNode.setBool(GraphDef.showUncomped, getShowUncomped());
        geNode.setBool(GraphDef.addEventParam, getEventParam());
        // A null name is written as an empty string so the attribute is always present.
        geNode.setAttribute(GraphDef.lastYAxisName, fLastYAxisName == null ? "" : fLastYAxisName);
        addEnvironmentContent(geNode);
    }

    /**
     * Appends each non-null text traits element, then the window position element.
     */
    public void addEnvironmentContent(SElement branch) {
        if (fTextTraits != null) {
            branch.addContent(fTextTraits.getAsElement());
        }
        if (fGateTextTraits != null) {
            branch.addContent(fGateTextTraits.getAsElement());
        }
        if (fNumTextTraits != null) {
            branch.addContent(fNumTextTraits.getAsElement());
        }
        if (fLegendTextTraits != null) {
            branch.addContent(fLegendTextTraits.getAsElement());
        }

        if (fWindowState != null) {
            // The bounds are adjusted on a copy and written, and then the saved bounds are
            // restored, so the live window state keeps its unadjusted size. For example, x=30 and
            // width=1000 with both panels open and a panel size of 222 are written as x=252 and
            // width=556, provided the width passes checkCorrectFrameSize.
            Rectangle saved = fWindowState.getBounds();
            Rectangle rect = new Rectangle(saved);

            checkCorrectFrameSize(rect);
            fWindowState.setBounds(rect);
            branch.addContent(fWindowState.getElement());
            fWindowState.setBounds(saved);
        }
    }

    public final String getShowAxes() {
        return fShowAxes;
    }

    /**
     * The value "o" is stored as an empty string, meaning no axis flags.
     */
    public final void setShowAxes(String showAxes) {
        if ("o".equals(showAxes)) {
            showAxes = "";
        }
        fShowAxes = showAxes;
    }

    public final void showFullAxisLabels() {
        // Sets all six flags, ticks, numbers and label on both axes.
        setShowAxes("tnlTNL");
    }

    public final void hideAllAxisLabels() {
        // "H" contains none of the six flag letters, so every axis getter then returns false.
        setShowAxes("H");
    }

    /**
     * Keeps the x-axis flags and the y-axis label but drops the y-axis ticks and numbers. The
     * result is rebuilt in the fixed order t, n, l, L, so "tnlTNL" becomes "tnlL" and "Llt"
     * becomes "tlL".
     */
    public final void stripYAxis() {
        boolean xt = (fShowAxes.indexOf('t') >= 0);
        boolean xn = (fShowAxes.indexOf('n') >= 0);
        boolean xl = (fShowAxes.indexOf('l') >= 0);
        boolean yl = (fShowAxes.indexOf('L') >= 0);
        fShowAxes = "";
        if (xt) {
            fShowAxes += "t";
        }
        if (xn) {
            fShowAxes += "n";
        }
        if (xl) {
            fShowAxes += "l";
        }
        if (yl) {
            fShowAxes += "L";
        }
    }

    /**
     * Each getter below checks for one flag letter in the axis string.
     */
    public boolean getXShowNumbers() {
        return (fShowAxes.indexOf('n') >= 0);
    }

    public boolean getXShowTicks() {
        return (fShowAxes.indexOf('t') >= 0);
    }

    public boolean getXShowLabel() {
        return (fShowAxes.indexOf('l') >= 0);
    }

    public boolean getYShowNumbers() {
        return (fShowAxes.indexOf('N') >= 0);
    }

    public boolean getYShowTicks() {
        return (fShowAxes.indexOf('T') >= 0);
    }

    public boolean getYShowLabel() {
        return (fShowAxes.indexOf('L') >= 0);
    }

    public final void setLastYAxisName(String n) {
        if (n != null) {
            fLastYAxisName = n;
        }
    }

    public final String getLastYAxisName() {
        return fLastYAxisName;
    }

    /**
     * Report differences before and after environment settings were changed.
     */
    public List<AttributeValuePair> diff(GraphEnvironment prev) {
        List<AttributeValuePair> rval = new ArrayList<AttributeValuePair>();
        if (getShowGates() != prev.getShowGates()) {
            rval.add(new AttributeValuePair(GraphDef.showGates, ParseUtil.boolToString(getShowGates())));
        }
        if (getShowGateFreqs() != prev.getShowGateFreqs()) {
            rval.add(new AttributeValuePair(GraphDef.showFreqOnPlots, ParseUtil.boolToString(getShowGateFreqs())));
        }
        if (getShowGateNames() != prev.getShowGateNames()) {
            rval.add(new AttributeValuePair(GraphDef.showGateNameOnPlots, ParseUtil.boolToString(getShowGateNames())));
        }
        if (getShowMedians() != prev.getShowMedians()) {
            rval.add(new AttributeValuePair(GraphDef.showMedians, ParseUtil.boolToString(getShowMedians())));
        }
        if (getShowUncomped() != prev.getShowUncomped()) {
            rval.add(new AttributeValuePair(GraphDef.showUncomped, ParseUtil.boolToString(getShowUncomped())));
        }
        if (!getShowAxes().equals(prev.getShowAxes())) {
            rval.add(new AttributeValuePair(GraphDef.showAxes, getShowAxes()));
        }
        if (getShowGrid() != prev.getShowGrid()) {
            rval.add(new AttributeValuePair(GraphDef.showGrid, ParseUtil.boolToString(getShowGrid())));
        }
        return rval;
    }

    /**
     * Reset text traits from an SElement
     */
    public void resetTextTraits(SElement tt) {
        readTextTraits(tt);
    }

    /**
     * Collect differences between two environments' text traits.
     */
    public SElement diffTextTraits(GraphEnvironment prev) {
        SElement rval = new SElement("diff");

        SElementDiffer dl = new SElementDiffer(fTextTraits.getAsElement(), prev.fTextTraits.getAsElement());
        if (!dl.equals()) {
            rval.addContent(fTextTraits.getAsElement());
        }

        SElementDiffer dg = new SElementDiffer(fGateTextTraits.getAsElement(), prev.fGateTextTraits.getAsElement());
        if (!dg.equals()) {
            rval.addContent(fGateTextTraits.getAsElement());
        }

        SElementDiffer dn = new SElementDiffer(fNumTextTraits.getAsElement(), prev.fNumTextTraits.getAsElement());
        if (!dn.equals()) {
            rval.addContent(fNumTextTraits.getAsElement());
        }

        SElementDiffer dc = new SElementDiffer(fLegendTextTraits.getAsElement(), prev.fLegendTextTraits.getAsElement());
        if (!dc.equals()) {
            rval.addContent(fLegendTextTraits.getAsElement());
        }
        return rval;
    }

    /**
     * Applies one pair produced by diff. Only grid, gates, gate frequencies, medians, axes and
     * gate names are handled, and any other attribute is ignored.
     */
    public void resetAttribute(AttributeValuePair avp) {
        String x = avp.getAttribute();
        String v = avp.getValue();
        if (GraphDef.showGrid.equals(x)) {
            setShowGrid(ParseUtil.getBool(v));
        } else if (GraphDef.showGates.equals(x)) {
            setShowGates(ParseUtil.getBool(v));
        } else if (GraphDef.showFreqOnPlots.equals(x)) {
            setShowGateFreqs(ParseUtil.getBool(v));
        } else if (GraphDef.showMedians.equals(x)) {
            setShowMedians(ParseUtil.getBool(v));
        } else if (GraphDef.showAxes.equals(x)) {
            setShowAxes(v);
        } else if (GraphDef.showGateNameOnPlots.equals(x)) {
            setShowGateNames(ParseUtil.getBool(v));
        }
    }

    public boolean getShowGateFreqs() {
        return fShowGateFreqs;
    }

    public void setShowGateFreqs(boolean newSetting) {
        fShowGateFreqs = newSetting;
    }

    public void toggleShowGateFreqs() {
        fShowGateFreqs = !fShowGateFreqs;
    }

    public void setShowGateNames(boolean newSetting) {
        fShowGateNames = newSetting;
    }

    public boolean getShowGateNames() {
        return fShowGateNames;
    }

    public void toggleShowGateNames() {
        fShowGateNames = !fShowGateNames;
    }

    /**
     * Medians are stored in fRedCross.
     */
    public void setShowMedians(boolean newSetting) {
        fRedCross = newSetting;
    }

    public boolean getShowMedians() {
        return fRedCross;
    }

    public void toggleShowMedians() {
        fRedCross = !fRedCross;
    }

    public void setShowUncomped(boolean newSetting) {
        fShowUncomped = newSetting;
    }

    public boolean getShowUncomped() {
        return fShowUncomped;
    }

    public void toggleShowUncomped() {
        fShowUncomped = !fShowUncomped;
    }

    public void setEventParam(boolean newSetting) {
        fAddEventParam = newSetting;
    }

    public boolean getEventParam() {
        return fAddEventParam;
    }

    public void toggleEventParam() {
        fAddEventParam = !fAddEventParam;
    }

    public void setShowGrid(boolean newSetting) {
        fShowGrid = newSetting;
    }

    public boolean getShowGrid() {
        return fShowGrid;
    }

    public void toggleShowGrid() {
        fShowGrid = !fShowGrid;
    }

    public final boolean getShowGates() {
        return fShowGates;
    }

    public final void setShowGates(boolean showGates) {
        this.fShowGates = showGates;
    }

    /**
     * Only the display type is stored.
     */
    public void saveLast2DType(DisplayType newType, int count) {
        fLast2DDisplayType = newType;
    }

    public DisplayType getLast2DDisplayType() {
        return fLast2DDisplayType;
    }

    public final void setWindowState(WindowState state) {
        fWindowState = state;
    }

    /**
     * After this call, getWindowState or getWindowPosition builds a fresh window state.
     */
    public void forgetWindowState() {
        fWindowState = null;
    }

    public final WindowState getWindowState() {
        if (fWindowState == null) {
            fWindowState = new WindowState();
        }
        return fWindowState;
    }

    public final void installWindowState(WindowState ststate) {
        fWindowState = ststate;
    }

    /**
     * A null rect becomes the logical window size placed at the origin. A window state is created
     * when none exists; otherwise only its bounds change.
     */
    public final void setWindowPosition(Rectangle rect, boolean resize) {
        if (rect == null) {
            rect = new Rectangle(new Point(0, 0), GateWinController.LOGICAL_SIZE);
        }
        if (fWindowState == null) {
            fWindowState = new WindowState(rect, true, "");
        } else {
            fWindowState.setBounds(rect);
        }
    }

    public final Rectangle getWindowPosition() {
        return getWindowPosition(null, null);
    }

    /**
     * When no window state exists, one is created with the simple-mode or logical size. Simple
     * mode is read from the workspace preferences if ws is given, otherwise from the global
     * preferences. The window is placed at 30,30 unless ws supplies a location from its view for
     * scrSize.
     */
    public final Rectangle getWindowPosition(Workspace ws, Dimension scrSize) {
        if (fWindowState == null) {
            Dimension sz;
            if (ws != null) {
                sz = ws.getPrefs().isSimpleMode() ? GateWinController.SIMPLE_SIZE : GateWinController.LOGICAL_SIZE;
            } else {
                sz = FJPrefs.getPrefs().isSimpleMode() ? GateWinController.SIMPLE_SIZE : GateWinController.LOGICAL_SIZE;
            }
            Rectangle r = new Rectangle(30, 30, sz.width, sz.height);
            if (ws != null) {
                Point startPoint = ws.getView().getNewWindowLocation(scrSize);
                r.setLocation(startPoint);
            }
            fWindowState = new WindowState(r);
        }
        return fWindowState.getBounds();
    }

    /**
     * Returns the text traits for the given stylesheet descriptor, or null if it is not recognized.
     */
    public TextTraits getTextTraits(TextTraitsElementDescriptor type) {
        if (FJPrefsFJML.Stylesheet.numbers.equals(type)) {
            return fNumTextTraits;
        }
        if (FJPrefsFJML.Stylesheet.layoutGates.equals(type)) {
            return fGateTextTraits;
        }
        if (FJPrefsFJML.Stylesheet.labels.equals(type)) {
            return fTextTraits;
        }
        if (FJPrefsFJML.Stylesheet.legend.equals(type)) {
            return fLegendTextTraits;
        }
        if (FJPrefsFJML.Stylesheet.graph.equals(type)) {
            return fLegendTextTraits;
        }
        if (FJPrefsFJML.Stylesheet.parsedText.equals(type)) {
            return fLegendTextTraits;
        }
        Log.error(" bad context in getTextTraits: " + type);
        return null;
    }

    /**
     * Only the four stored traits can be replaced. Graph and parsed-text descriptors are logged as
     * errors even though getTextTraits accepts them.
     */
    public final void setTextTraits(TextTraitsElementDescriptor cx, TextTraits r) {
        if (FJPrefsFJML.Stylesheet.numbers.equals(cx)) {
            fNumTextTraits = r;
        } else if (FJPrefsFJML.Stylesheet.layoutGates.equals(cx)) {
            fGateTextTraits = r;
        } else if (FJPrefsFJML.Stylesheet.labels.equals(cx)) {
            fTextTraits = r;
        } else if (FJPrefsFJML.Stylesheet.legend.equals(cx)) {
            fLegendTextTraits = r;
        } else {
            Log.error("bad context in setTextTraits: " + cx);
        }
    }

    /**
     * Refreshes the flags from the preferences of the node's workspace; the axes, gates and text
     * traits are left unchanged.
     */
    public void updateSpecFromPrefs(GraphNode gn, boolean concat) {
        FJPrefs prefs = gn.getWorkspace().getPrefs();

        setShowGrid(prefs.getShowGrid());
        setShowGateFreqs(prefs.get(FJPrefsFJML.Gates.showFreqOnPlots));
        setShowGateNames(prefs.get(FJPrefsFJML.Gates.showGateNameOnPlots));
        setShowMedians(prefs.showMedians());
        setShowUncomped(prefs.get(FJPrefsFJML.Graph.showUncomped));
        setEventParam(prefs.get(FJPrefsFJML.Graph.addEventParam));
    }

    @Override
    public String toString() {
        // The axis flag string stands in for the whole environment here.
        return fShowAxes;
    }

    /**
     * This method remembers the state of the Inspector side panels and the size of the panels
     * which collapsed last
     */
    public void setSidePanelsState(boolean isLeftButtonClicked, boolean collapsed, int correspondingDivLoc) {
        if (isLeftButtonClicked) {
            isRightPanelCollapsed = collapsed;
        } else {
            isLeftPanelCollapsed = collapsed;
        }
        if (!collapsed && sizeOfSidePanels != correspondingDivLoc) {
            sizeOfSidePanels = correspondingDivLoc;
        }
    }

    /**
     * This method "corrects" the frame size before drawing it in order to avoid cropping when
     * opening the plot with opened inspector side panels
     */
    private void getAppropriateFrameSize(Rectangle rect) {
        int decreaseScaleBy = 0;
        int translationOnAbscissa = 0;

        if (!isRightPanelCollapsed) {
            decreaseScaleBy += sizeOfSidePanels;
        }
        if (!isLeftPanelCollapsed) {
            decreaseScaleBy += sizeOfSidePanels;
            translationOnAbscissa += sizeOfSidePanels;
        }
        if (rect != null) {
            rect.width -= decreaseScaleBy;
            rect.x += translationOnAbscissa;
        }
    }

    /**
     * This method controls that the frame to draw is not squeezed more than justified
     * If so the frame's drawing is justified and the method getAppropriateFrameSize is invoked
     */
    private void checkCorrectFrameSize(Rectangle rect) {
        int minSimpleModeWidth = GateWinController.SIMPLE_SIZE.width;
        int appropriateWidth = minSimpleModeWidth + sizeOfSidePanels;
        if (rect.getSize().width >= appropriateWidth) {
            getAppropriateFrameSize(rect);
        }
    }
}
