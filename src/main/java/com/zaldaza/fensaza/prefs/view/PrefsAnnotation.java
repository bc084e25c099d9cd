/*
 * A preferences page for layout annotation, legend colours and axis elements. The constructor only
 * stores its arguments, while initUI builds every checkbox and the twelve colour buttons into
 * fields, so initUI must run before install, extract or adjust, which all dereference them.
 * install(FJPrefs) copies stored values into the controls and then calls adjust so that enabled
 * states match. extract(FJPrefs) writes the controls back. The six axis checkboxes round-trip
 * through a short letter string, and the legend colours round-trip as a list of twelve.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.PrefsStringDefs;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJColorSelectorCommandButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;

public class PrefsAnnotation extends PrefsPanel implements PrefsStringDefs {

    private static final long serialVersionUID = 1L;

    private static final DictKey LGND = new DictKey("prefs.annotation.legend");
    private static final DictKey SELECT12 = new DictKey("prefs.annotation.select12");
    private static final DictKey EXTRAS = new DictKey("prefs.string.extras");

    private static final DictKey ANNOS = new DictKey("prefs.annotation.annotations");
    private static final DictKey SAMPLENAME = new DictKey("prefs.annotation.showsamplename");
    private static final DictKey POP = new DictKey("prefs.annotation.showpop");
    private static final DictKey FULL = new DictKey("prefs.annotation.showfullpath");
    private static final DictKey TITLE = new DictKey("prefs.annotation.showtitle");
    private static final DictKey FREQ = new DictKey("prefs.annotation.showfreq");
    private static final DictKey COUNT = new DictKey("prefs.annotation.showcount");
    private static final DictKey ADJUNCT = new DictKey("prefs.annotation.showadjuncthistograms");
    private static final DictKey LEGEND = new DictKey("prefs.annotation.showlegend");
    private static final DictKey BACKGATING = new DictKey("prefs.annotation.showbackgating");
    private static final DictKey Axes = new DictKey("Axes (in Layout Editor)");
    private static final DictKey Ticks = new DictKey("prefs.graphs.hideticks");
    private static final DictKey Numbers = new DictKey("prefs.graphs.hidenumbers");
    private static final DictKey Label = new DictKey("prefs.graphs.hidelabel");

    /**
     * Six axis checkboxes, X then Y; a checked box means its letter is absent from the axes
     * string.
     */
    private FJCheckBox fCkXTicks;
    private FJCheckBox fCkXNums;
    private FJCheckBox fCkXLabels;
    private FJCheckBox fCkYTicks;
    private FJCheckBox fCKYNums;
    private FJCheckBox fCkYLabels;
    private FJCheckBox fCkShowAnno;
    private FJCheckBox fCkShowPopName;
    private FJCheckBox fCkShowCt;
    private FJCheckBox fCkShowSampleName;
    private FJCheckBox fCkShowGraphTitle;
    private FJCheckBox fCkShowPath;
    private FJCheckBox fCkShowFreq;
    private FJCheckBox fCkShowAdjHistos;
    private FJCheckBox fCkShowLegend;
    private FJCheckBox fCkShowAncestry;
    private FJCheckBox fCkShowBackgating;

    /**
     * Twelve legend colour buttons indexed 0 to 11. The same index order is used by the grid,
     * install and extract.
     */
    private final FJColorSelectorCommandButton[] fBtnLegends = new FJColorSelectorCommandButton[12];

    /**
     * Only passes the manager and type on; no controls exist until initUI runs.
     */
    public PrefsAnnotation(PrefsDialogmgr mgr, int type) {
        super(mgr, type);
    }


    @Override
    public void initUI() {
        super.initUI();
        VBox all = init();
        add(all);
    }


    private VBox init() {
        VBox hb = new VBox();
        GuiFactory.setSizes(hb, StdPanelSize);

        // Layout: the annotations group on top, then the legend palette beside the extras group,
        // and the axes group at the bottom.
        HBox annoBoth = new HBox(new Component[]{getAnnotationsPanel()});
        VBox equalSize = new VBox(new Component[]{getExtrasPanel()});
        HBox ancPnl = new HBox(new Component[]{getLegendPalettePanel(), equalSize});
        VBox all = new VBox(new Component[]{annoBoth, ancPnl});
        hb.add(all);
        hb.add(getAxesPanel());
        return hb;
    }


    private VBox getAxesPanel() {

        // X and Y rows reuse the same three label keys; only each row's leading label tells them
        // apart.
        fCkXTicks = GuiFactory.makeCheckBox(Ticks);
        fCkXNums = GuiFactory.makeCheckBox(Numbers);
        fCkXLabels = GuiFactory.makeCheckBox(Label);
        fCkYTicks = GuiFactory.makeCheckBox(Ticks);
        fCKYNums = GuiFactory.makeCheckBox(Numbers);
        fCkYLabels = GuiFactory.makeCheckBox(Label);

        FJLabel x = new FJLabel("X Axis : ");
        FJLabel y = new FJLabel("Y Axis : ");
        HBox xb = new HBox(new Component[]{x, fCkXTicks, fCkXNums, fCkXLabels});
        HBox yb = new HBox(new Component[]{y, fCkYTicks, fCKYNums, fCkYLabels});
        VBox whole = new VBox(Axes, false, new Component[0]);
        whole.add(xb);
        whole.add(yb);

        return whole;
    }


    private VBox getAnnotationsPanel() {
        VBox lftBox = new VBox(ANNOS, false, new Component[0]);
        // Built from a PrefsCommand action rather than a plain label key, so its behaviour comes
        // from the action manager.
        fCkShowAnno = GuiFactory.makeCheckBox(getActionManager().get(PrefsCommand.USEANNO));
        fCkShowSampleName = GuiFactory.makeCheckBox(SAMPLENAME);
        fCkShowPopName = GuiFactory.makeCheckBox(POP);
        fCkShowPath = GuiFactory.makeCheckBox(FULL);
        fCkShowGraphTitle = GuiFactory.makeCheckBox(TITLE);
        fCkShowFreq = GuiFactory.makeCheckBox(FREQ);
        fCkShowCt = GuiFactory.makeCheckBox(COUNT);
        VBox left = new VBox(new Component[]{fCkShowAnno, fCkShowSampleName, fCkShowPopName, fCkShowPath});
        VBox right = new VBox(new Component[]{fCkShowGraphTitle, fCkShowFreq, fCkShowCt});
        // The 110x100 rigid area holds the two checkbox columns apart.
        lftBox.add(new HBox(new Component[]{left, Box.createRigidArea(new Dimension(110, 100)), right}));

        return lftBox;
    }


    private VBox getLegendPalettePanel() {
        VBox legendPnl = new VBox(LGND, false, new Component[0]);

        for (int ii = 0; ii < 12; ii++) {
            // Each button's action is named by its index ("0" to "11"), and each button starts
            // white until install sets real colours.
            fBtnLegends[ii] = new FJColorSelectorCommandButton(new FJAction(ii + "", null), Color.white, false);
        }

        HBox topLabels = new HBox(new Component[]{new FJLabel(SELECT12, false)});

        // Filled column by column: button ii sits in row ii % 3 and column ii / 3. For example,
        // index 7 lands in row 1, column 2.
        HBox r0 = new HBox(new Component[]{fBtnLegends[0], fBtnLegends[3], fBtnLegends[6], fBtnLegends[9]});
        HBox r1 = new HBox(new Component[]{fBtnLegends[1], fBtnLegends[4], fBtnLegends[7], fBtnLegends[10]});
        HBox r2 = new HBox(new Component[]{fBtnLegends[2], fBtnLegends[5], fBtnLegends[8], fBtnLegends[11]});

        VBox all = new VBox(new Component[]{topLabels, Box.createVerticalStrut(20), r0, r1, r2});

        legendPnl.add(all);
        return legendPnl;
    }


    private VBox getExtrasPanel() {

        VBox miscPnl = new VBox(EXTRAS, false, new Component[0]);
        fCkShowLegend = GuiFactory.makeCheckBox(LEGEND);
        fCkShowAncestry = GuiFactory.makeCheckBox(getActionManager().get(PrefsCommand.SHOWANCESTRY));
        fCkShowBackgating = GuiFactory.makeCheckBox(BACKGATING);
        fCkShowAdjHistos = GuiFactory.makeCheckBox(ADJUNCT);

        HBox r0 = new HBox(new Component[]{fCkShowAdjHistos});
        HBox r1 = new HBox(new Component[]{fCkShowLegend});
        HBox r2 = new HBox(new Component[]{fCkShowAncestry});
        HBox r3 = new HBox(new Component[]{fCkShowBackgating});
        VBox both = new VBox(new Component[]{r0, r1, r2, r3});

        miscPnl.add(both);
        return miscPnl;
    }

    /**
     * Sets buttons 0 to c.size()-1 in order. A shorter list leaves the remaining buttons
     * unchanged, and the list must not hold more than twelve entries or the array index overflows.
     */
    public void install(List<Color> c) {
        for (int ii = 0; ii < c.size(); ii++) {
            fBtnLegends[ii].setColor(c.get(ii));
        }
    }

    /**
     * Always returns twelve colours in index order, so its result can be fed straight back to
     * install(List<Color>).
     */
    public List<Color> extract() {
        ArrayList<Color> r = new ArrayList<Color>(fBtnLegends.length);
        for (int ii = 0; ii < fBtnLegends.length; ii++) {
            r.add(fBtnLegends[ii].getColor());
        }

        return r;
    }

    @Override
    public void install(FJPrefs fjPrefs) {
        // The stored value must be a non-null String, because installAxesString calls contains on
        // it.
        String axesLabels = (String) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Layouts.axesLabels);
        installAxesString(axesLabels);

        // Each stored flag must be a non-null Boolean, since setSelected unboxes it.
        fCkShowAnno.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showLayoutAnnotation));
        fCkShowPopName.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showPopulationName));

        fCkShowCt.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showCount));

        fCkShowSampleName.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showSampleName));
        fCkShowGraphTitle.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showGraphTitle));

        fCkShowPath.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showFullPath));

        fCkShowFreq.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showFrequency));

        fCkShowAdjHistos.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showAdjHistos));

        fCkShowLegend.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showLegend));
        fCkShowAncestry.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showAncestry));
        fCkShowBackgating.setSelected((Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Annotation.showBackgating));

        install(fjPrefs.get(FJPrefsFJML.Annotation.legendColors));
        // Runs last, after every checkbox holds its loaded state, so the enabled states follow the
        // loaded values; adjust ignores its event argument, hence null.
        adjust(null);
    }

    @Override
    public void extract(FJPrefs fjPrefs) {
        // Axis letters go to the Layouts group while the other flags go to Annotation, mirroring
        // install.
        String axesLabels = extractAxesString();
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Layouts.axesLabels, axesLabels);

        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showLayoutAnnotation, fCkShowAnno.isSelected());
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showPopulationName, fCkShowPopName.isSelected());
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showCount, fCkShowCt.isSelected());

        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showSampleName, fCkShowSampleName.isSelected());
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showGraphTitle, fCkShowGraphTitle.isSelected());
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showFullPath, fCkShowPath.isSelected());
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showFrequency, fCkShowFreq.isSelected());
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showAdjHistos, fCkShowAdjHistos.isSelected());
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showLegend, fCkShowLegend.isSelected());
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showAncestry, fCkShowAncestry.isSelected());
        fjPrefs.set((BaseDescriptor) FJPrefsFJML.Annotation.showBackgating, fCkShowBackgating.isSelected());

        fjPrefs.set(FJPrefsFJML.Annotation.legendColors, extract());
    }

    /**
     * Appends one letter per unchecked box in a fixed order: lower-case t, n, l for X and
     * upper-case T, N, L for Y. All boxes checked gives "", and unchecking X ticks and Y labels
     * gives "tL".
     */
    private String extractAxesString() {
        String r = "";
        if (!fCkXTicks.isSelected()) {
            r = r + "t";
        }
        if (!fCkXNums.isSelected()) {
            r = r + "n";
        }
        if (!fCkXLabels.isSelected()) {
            r = r + "l";
        }
        if (!fCkYTicks.isSelected()) {
            r = r + "T";
        }
        if (!fCKYNums.isSelected()) {
            r = r + "N";
        }
        if (!fCkYLabels.isSelected()) {
            r = r + "L";
        }
        return r;
    }

    /**
     * Inverse of extractAxesString: the match is case-sensitive, letter order does not matter and
     * other characters are ignored. For example, "tL" unchecks X ticks and Y labels and checks the
     * other four.
     */
    private void installAxesString(String s) {
        fCkXTicks.setSelected(!s.contains("t"));  // if the string contains t, then don't check the ticks for x-axis
        fCkXNums.setSelected(!s.contains("n"));
        fCkXLabels.setSelected(!s.contains("l"));

        fCkYTicks.setSelected(!s.contains("T"));
        fCKYNums.setSelected(!s.contains("N"));
        fCkYLabels.setSelected(!s.contains("L"));
    }

    /**
     * The six annotation detail boxes are only disabled when annotations are off, so they keep
     * their values. Backgating, by contrast, is also cleared when ancestry is off, so extract then
     * stores false for it.
     */
    public void adjust(ActionEvent e) {
        boolean showAnno = fCkShowAnno.isSelected();
        fCkShowGraphTitle.setEnabled(showAnno);
        fCkShowPopName.setEnabled(showAnno);
        fCkShowSampleName.setEnabled(showAnno);
        fCkShowPath.setEnabled(showAnno);
        fCkShowFreq.setEnabled(showAnno);
        fCkShowCt.setEnabled(showAnno);

        boolean showAnce = fCkShowAncestry.isSelected();
        fCkShowBackgating.setEnabled(showAnce);
        if (!showAnce) {
            fCkShowBackgating.setSelected(false);
        }
    }

    @Override
    public String getPrefsPath() {
        // Path and display name are fixed strings that identify this page to the preferences
        // framework.
        return "Annotation/";
    }

    @Override
    public String getPrefsName() {
        return "Annotation";
    }
}
