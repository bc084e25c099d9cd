/*
 * Builds the Tables tab of the preferences dialog and moves four boolean table settings between
 * its check boxes and an FJPrefs store. initUI builds the widgets through init, so it must run
 * before install or extract, which use the check box fields. install copies the stored values into
 * the boxes and also places the table-extension combo box, taken from the formats tab, into an
 * empty holder panel. extract writes only the four box states back.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.PrefsStringDefs;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.TypedComboBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * The Tables preferences tab.
 *
 */
public class PrefsTables extends PrefsPanel implements PrefsStringDefs {
	
	private static final long serialVersionUID = 1L;
	
	private static final DictKey FORMAT = new DictKey("prefs.tables.formats");
	private static final DictKey OPEN = new DictKey("prefs.tables.open");
	private static final DictKey SUMMARY = new DictKey("prefs.tables.showSummary");
	private static final DictKey CLOSE = new DictKey("prefs.tables.close");	
	private static final DictKey HEADER  = new DictKey("prefs.tables.header");
	private static final DictKey FOOTER  = new DictKey("prefs.tables.footer");
	private static final DictKey TABLES = new DictKey("te.ribbon.band.tables");
	
	private FJCheckBox fCkOpenAfterSaving;

	private FJCheckBox fCkShowHeader;
	private FJCheckBox fCkShowFooter;
	private FJCheckBox fCkShowSummaryStats;
	
	/**
	 * Empty panel of fixed size that install fills with the extension combo box from the formats
	 * tab, so this tab can show that same control next to its label.
	 */
	private JPanel fPlaceHolder;

	
	public PrefsTables(PrefsDialogmgr dialogmgr, int index) {
		super(dialogmgr, index);
	}
	
	@Override
	public String getPrefsPath() {
		return "Tables/";
	}
	
	@Override
	public String getPrefsName() {
		return "Tables";
	}
	
	@Override
	public void initUI() {
		super.initUI();
		add(init());
	}
	
	private VBox init() {
		VBox vbox = new VBox(TABLES);
		GuiFactory.setSizes(vbox, PrefsPanel.StdPanelSize);
	
		// The fixed 100x30 size keeps the format row's layout stable before install adds the combo
		// box, and leaves a blank gap if none is added.
		Dimension phSize = new Dimension(100, 30);
		fPlaceHolder = new JPanel();
		GuiFactory.setSizes(fPlaceHolder, phSize);
		fCkOpenAfterSaving = GuiFactory.makeCheckBox(OPEN);
		fCkShowHeader = GuiFactory.makeCheckBox(HEADER);
		fCkShowFooter = GuiFactory.makeCheckBox(FOOTER);
		fCkShowSummaryStats = GuiFactory.makeCheckBox(SUMMARY);

		vbox.add(new VBox(new Component[] { new HBox(new Component[] {new FJLabel(FORMAT), fPlaceHolder}), 
				Box.createRigidArea(BoxConstants.SPACE24), new HBox(new Component[] {fCkShowSummaryStats}),
				new HBox(new Component[] {fCkOpenAfterSaving}), 
				new HBox(new Component[] {fCkShowHeader}),
				new HBox(new Component[] {fCkShowFooter})}));
		
		return vbox;
	}
	
	@Override
	public void install(FJPrefs pf) {
		// Each box is set from its stored boolean, so the tab shows the saved state when it opens.
		fCkShowSummaryStats.setSelected(pf.get(FJPrefsFJML.Tables.showSummaryStats));
		fCkOpenAfterSaving.setSelected(pf.get(FJPrefsFJML.Tables.autoopen));
		fCkShowHeader.setSelected(pf.get(FJPrefsFJML.Tables.showHeader));
		fCkShowFooter.setSelected(pf.get(FJPrefsFJML.Tables.showFooter));
		// The combo box comes from the formats tab rather than being built here; Swing lets a
		// component have only one parent, so adding it moves it into this panel.
		TypedComboBox formats = fParentDlogMgr.getPrefsFormats().getTEExtensionCB();
		// When the formats tab supplies no combo box, the holder panel stays empty and the tab
		// still works.
		if (formats != null) {
			fPlaceHolder.add(formats);
		}
	}

	@Override
	public void extract(FJPrefs pf) {
		// Boolean.valueOf wraps each box state so it can be stored under the matching Tables key.
		pf.set(FJPrefsFJML.Tables.showSummaryStats, Boolean.valueOf(fCkShowSummaryStats.isSelected()));	
		pf.set(FJPrefsFJML.Tables.autoopen, Boolean.valueOf(fCkOpenAfterSaving.isSelected()));
		pf.set(FJPrefsFJML.Tables.showHeader, Boolean.valueOf(fCkShowHeader.isSelected()));
		pf.set(FJPrefsFJML.Tables.showFooter, Boolean.valueOf(fCkShowFooter.isSelected()));
	}
}
