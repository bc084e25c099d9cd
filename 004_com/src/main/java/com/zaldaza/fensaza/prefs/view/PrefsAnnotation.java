/*
 * Builds the Annotation preferences page and moves its values between the widgets and an FJPrefs
 * object. initUI lays out four groups: layout annotation checkboxes, extra checkboxes, a grid of
 * legend color buttons and two rows of axis checkboxes. Every widget field is created during
 * initUI, so install and extract must come after it. install(FJPrefs) copies the stored booleans,
 * the axes string and the legend colors into the widgets, then calls adjust to set which
 * checkboxes are enabled. extract(FJPrefs) writes the same keys back from the widgets.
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
	static final private DictKey LGND = new DictKey("prefs.annotation.legend");
	static final private DictKey SELECT = new DictKey("prefs.annotation.select");
	static final private DictKey EXTRAS = new DictKey("prefs.string.extras");
	static final private DictKey ANNOS = new DictKey("prefs.annotation.annotations");
	static final private DictKey SAMPLENAME = new DictKey("prefs.annotation.showsamplename");
	static final private DictKey POP = new DictKey("prefs.annotation.showpop");
	static final private DictKey FULL = new DictKey("prefs.annotation.showfullpath");
	static final private DictKey TITLE = new DictKey("prefs.annotation.showtitle");
	static final private DictKey FREQ = new DictKey("prefs.annotation.showfreq");
	static final private DictKey COUNT = new DictKey("prefs.annotation.showcount");

	static final private DictKey ADJUNCT = new DictKey("prefs.annotation.showadjuncthistograms");
	static final private DictKey LEGEND = new DictKey("prefs.annotation.showlegend");
	static final private DictKey BACKGATING = new DictKey("prefs.annotation.showbackgating");

	static final private DictKey Axes = new DictKey("Axes (in Layout Editor)");
	/**
	 * The same three keys label both the X row and the Y row, so each key backs two checkboxes.
	 */
	static final private DictKey Ticks  = new DictKey("prefs.graphs.hideticks");
	static final private DictKey Numbers  = new DictKey("prefs.graphs.hidenumbers");
	static final private DictKey Label  = new DictKey("prefs.graphs.hidelabel");

	/**
	 * Axis checkboxes: a checked box means its letter is left out of the axes string built by
	 * extractAxesString.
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
	 * One color button per default legend color. The array length is fixed in the constructor, but
	 * its elements stay null until getLegendPalettePanel fills them.
	 */
	private final FJColorSelectorCommandButton[] fBtnLegends;

	public PrefsAnnotation(PrefsDialogmgr dlogMgr, int btnMask) {
		super(dlogMgr, btnMask);
		fBtnLegends = new FJColorSelectorCommandButton[FJPrefsFJML.Annotation.DEFAULT_LEGEND_COLORS.length];
	}

	public void initUI() {
		super.initUI();
		add(init());
	}

	private VBox init() {
		VBox vbox = new VBox();
		// Fixes the page at the standard panel width and 460 pixels high.
		GuiFactory.setSizes(vbox, new Dimension(StdPanelSize.width, 460));

		// Annotations span the top. Below them the legend palette sits left of the extras group,
		// and the axes group is added last beneath both.
		HBox top = new HBox(getAnnotationsPanel());
		VBox left = new VBox(getExtrasPanel());
		HBox bottom = new HBox(getLegendPalettePanel(), left);
		vbox.add(new VBox(top, bottom));

		vbox.add(getAxesPanel());
		return vbox;
	}

	private VBox getAxesPanel() {
		fCkXTicks= GuiFactory.makeCheckBox(Ticks);
		fCkXNums= GuiFactory.makeCheckBox(Numbers);
		fCkXLabels= GuiFactory.makeCheckBox(Label);

		fCkYTicks= GuiFactory.makeCheckBox(Ticks);
		fCKYNums= GuiFactory.makeCheckBox(Numbers);
		fCkYLabels= GuiFactory.makeCheckBox(Label);

		FJLabel xAxis = new FJLabel("X Axis : ");
		FJLabel yAxis = new FJLabel("Y Axis : ");
		HBox xLine = new HBox(xAxis,fCkXTicks,fCkXNums,fCkXLabels);
		HBox yLine = new HBox(yAxis,fCkYTicks,fCKYNums,fCkYLabels);
		VBox b = new VBox(Axes,false);
		b.add(xLine);
		b.add(yLine);
		return b;
	}

	private VBox getAnnotationsPanel() {
		VBox b = new VBox(ANNOS, false);

		// The master checkbox is built from the USEANNO action rather than a plain key; adjust
		// ties the enabled state of the six detail boxes below it to this box.
		fCkShowAnno= GuiFactory.makeCheckBox(getActionManager().get(PrefsCommand.USEANNO));
		fCkShowSampleName= GuiFactory.makeCheckBox(SAMPLENAME);
		fCkShowPopName= GuiFactory.makeCheckBox(POP);
		fCkShowPath= GuiFactory.makeCheckBox(FULL);

		fCkShowGraphTitle= GuiFactory.makeCheckBox(TITLE);
		fCkShowFreq= GuiFactory.makeCheckBox(FREQ);
		fCkShowCt= GuiFactory.makeCheckBox(COUNT);

		VBox b1 = new VBox(fCkShowAnno, fCkShowSampleName, fCkShowPopName, fCkShowPath);
		VBox b2 = new VBox(fCkShowGraphTitle, fCkShowFreq, fCkShowCt);
		// A fixed 110 by 100 gap separates the two checkbox columns.
		HBox b3 = new HBox(b1, Box.createRigidArea(new Dimension(110,100)),b2);
		b.add(b3);
		return b;
	}

	private VBox getLegendPalettePanel() {

		VBox b = new VBox(LGND, false);
		for (int i = 0; i < fBtnLegends.length; i++) {
			// Each button starts white and its action is named by its index; install later
			// replaces the colors with stored ones.
			fBtnLegends[i] = new FJColorSelectorCommandButton(
					new FJAction(i +"",null), Color.white,false);
		}
		List<Component> c = new ArrayList<Component>();
		// Buttons go into ct rows of four, filled column by column: with 16 buttons ct is 4 and
		// row 0 holds buttons 0, 4, 8 and 12. Integer division means 10 buttons give ct 2, so only
		// indices 0 to 7 are placed in a row.
		int ct = fBtnLegends.length / 4;
		c.add(new HBox(new FJLabel(SELECT,false)));
		c.add(Box.createVerticalStrut(20));
		for (int j = 0; j < ct; j++) 
			c.add(new HBox(fBtnLegends[j], fBtnLegends[j+ct],fBtnLegends[j+2*ct], fBtnLegends[j+3*ct]));

		b.add(new VBox(c.toArray(new Component[0])));
		return b;
	}

	private VBox getExtrasPanel() {
		VBox b = new VBox(EXTRAS, false);
		fCkShowLegend= GuiFactory.makeCheckBox(LEGEND);
		// Ancestry is built from the SHOWANCESTRY action, and adjust makes the backgating box
		// depend on it.
		fCkShowAncestry= GuiFactory.makeCheckBox(getActionManager().get(PrefsCommand.SHOWANCESTRY));
		fCkShowBackgating= GuiFactory.makeCheckBox(BACKGATING);

		fCkShowAdjHistos= GuiFactory.makeCheckBox(ADJUNCT);

		HBox z1 = new HBox(fCkShowAdjHistos);
		HBox z2 = new HBox(fCkShowLegend);
		HBox z3 = new HBox(fCkShowAncestry);
		HBox z4 = new HBox(fCkShowBackgating);

		b.add(new VBox(z1, z2, z3, z4));
		return b;
	}

	/**
	 * Copies colors by index and stops at the shorter of the list and the button array. Extra
	 * colors are ignored, buttons past the list's end keep their current color, and an empty list
	 * changes nothing.
	 */
	public void install(List<Color> r){
		for(int i = 0; i < r.size() && i < fBtnLegends.length; i++) {
			fBtnLegends[i].setColor(r.get(i));
		}   
	}

	/**
	 * Returns one color per button in button order. The list length therefore equals the number of
	 * default legend colors, and passing it back to install restores every button.
	 */
	public List<Color> extract() {
		int len = fBtnLegends.length;
		List<Color> ls = new ArrayList<Color>(len);
		for (int i = 0; i < len; i++) {
			ls.add(fBtnLegends[i].getColor());
		}
		return ls;
	}

	public String getPrefsPath() {
		return "Annotation/";
	}

	public String getPrefsName() {
		return "Annotation";
	}

	/**
	 * adjust(null) runs last so that the enabled states and the backgating rule follow the values
	 * just loaded rather than the previous ones.
	 */
	public void install(FJPrefs p) {
		installAxesString((String)p.get((BaseDescriptor)FJPrefsFJML.Layouts.axesLabels));
		fCkShowAnno.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showLayoutAnnotation));
		fCkShowPopName.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showPopulationName));
		fCkShowCt.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showCount));

		fCkShowSampleName.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showSampleName));
		fCkShowGraphTitle.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showGraphTitle));
		fCkShowPath.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showFullPath));
		fCkShowFreq.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showFrequency));
		fCkShowAdjHistos.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showAdjHistos));
		fCkShowLegend.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showLegend));
		fCkShowAncestry.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showAncestry));
		fCkShowBackgating.setSelected((Boolean)p.get((BaseDescriptor)FJPrefsFJML.Annotation.showBackgating));

		install((List<Color>)p.get(FJPrefsFJML.Annotation.legendColors));
		adjust(null);
	}

	/**
	 * Writes the same keys install reads. Backgating is the one exception: adjust may have cleared
	 * it, in which case it is stored as false.
	 */
	public void extract(FJPrefs p) {
		String axesLabels = extractAxesString();
		p.set((BaseDescriptor)FJPrefsFJML.Layouts.axesLabels,axesLabels);
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showLayoutAnnotation,fCkShowAnno.isSelected());
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showPopulationName, fCkShowPopName.isSelected());
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showCount, fCkShowCt.isSelected());

		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showSampleName, fCkShowSampleName.isSelected());
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showGraphTitle, fCkShowGraphTitle.isSelected());
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showFullPath, fCkShowPath.isSelected());
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showFrequency, fCkShowFreq.isSelected());
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showAdjHistos, fCkShowAdjHistos.isSelected());
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showLegend, fCkShowLegend.isSelected());
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showAncestry, fCkShowAncestry.isSelected());
		p.set((BaseDescriptor)FJPrefsFJML.Annotation.showBackgating, fCkShowBackgating.isSelected());

		p.set(FJPrefsFJML.Annotation.legendColors, extract());
	}
	
	/**
	 * Appends one letter for each unchecked box, in a fixed order: t, n, l for the X axis, then T,
	 * N, L for the Y axis. With every box checked the result is empty; unchecking only X numbers
	 * and Y labels gives "nL".
	 */
	private String extractAxesString(){
		String ret = "";
		if (!fCkXTicks.isSelected()) ret += "t";
		if (!fCkXNums.isSelected()) ret += "n";
		if (!fCkXLabels.isSelected()) ret += "l";

		if (!fCkYTicks.isSelected()) ret += "T";
		if (!fCKYNums.isSelected()) ret += "N";
		if (!fCkYLabels.isSelected()) ret += "L";

		//if no axes visible, leave "tnlTNL" as xml representation of this fact 
		return ret;
	}
	/**
	 * Inverse of extractAxesString: letter order does not matter, and case alone separates the
	 * axes. For example, "tT" unchecks both tick boxes and leaves the other four checked. A null
	 * string would throw on contains.
	 */
	private void installAxesString(String s){
		//each letter present marks a hidden axis element
		fCkXTicks.setSelected(!s.contains("t"));
		fCkXNums.setSelected(!s.contains("n"));
		fCkXLabels.setSelected(!s.contains("l"));

		fCkYTicks.setSelected(!s.contains("T"));
		fCKYNums.setSelected(!s.contains("N"));
		fCkYLabels.setSelected(!s.contains("L"));
	}
	public void adjust(ActionEvent e) {
		// The annotation master box enables or disables all six detail boxes at once; their
		// checked states are kept while disabled.
		boolean enable = fCkShowAnno.isSelected();
		fCkShowGraphTitle.setEnabled(enable);
		fCkShowPopName.setEnabled(enable);
		fCkShowSampleName.setEnabled(enable);
		fCkShowPath.setEnabled(enable);
		fCkShowFreq.setEnabled(enable);
		fCkShowCt.setEnabled(enable);

		// Backgating can be used only while ancestry is checked. Turning ancestry off also
		// unchecks backgating, so extract then stores false for it.
		enable = fCkShowAncestry.isSelected();
		fCkShowBackgating.setEnabled(enable);
		if(!enable) {
			fCkShowBackgating.setSelected(false);
		}
	}
}
