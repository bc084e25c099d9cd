/*
 * Builds the Cytometers preferences page: a single-selection cytometer list with a notice beneath
 * it on the left, and on the right an InstrumentPrefPanel that the list is constructed with.
 * install reloads the list from the stored cytometer list, selects the first entry and shows its
 * settings in the instrument panel. extract pushes the panel's state out and then hands the list
 * model to FJPrefs. Both rely on init having created the widgets.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.core.CytometerList;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.text.html.HTMLEditorKit;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class PrefsCytometers extends PrefsPanel {
	static final private DictKey CYT_SETTINGS_NOTICE = new DictKey("prefs.32bit.cytoprefsnotice");


	private CytoJList cytolist;
	private JTextPane infoText;
	private InstrumentPrefPanel fInstrumentPrefPanel;

	static final private Dimension BUTTON_DIM = new Dimension(26, 26);

	public PrefsCytometers(PrefsDialogmgr dlogMgr, int btnMask) {
		super(dlogMgr, btnMask);
	}

	public void initUI() {
		super.initUI();
		add(init());
		adjust();
	}

	public HBox init() {

		fInstrumentPrefPanel = new InstrumentPrefPanel(fParentDlogMgr);
		fInstrumentPrefPanel.init();
		infoText = GuiFactory.makeHtmlLabelArea(CYT_SETTINGS_NOTICE.lookup());
		((HTMLEditorKit) infoText.getEditorKit()).getStyleSheet().addRule(" body {font-size:10}");
		cytolist = new CytoJList(fInstrumentPrefPanel);
		cytolist.setBorder(Borders.etched);

		cytolist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
		cytolist.setSelectedIndex(0);
		JScrollPane p = new JScrollPane(cytolist);
		VBox leftPanel = new VBox(false, false, p, Box.createVerticalStrut(5), infoText, Box.createVerticalGlue());
		HBox ret = new HBox(leftPanel, Box.createHorizontalGlue(), fInstrumentPrefPanel);

		return ret;		
	}

	public InstrumentPrefPanel getInsturmentPrefPanel(){
		return fInstrumentPrefPanel;
	}


	public CytoJList getCytoList(){
		return cytolist;
	}

	/**
	 * Makes a small, non-flat, icon-only button fixed at 26 by 26 pixels. The action's icon is
	 * applied only when it has one, and the text is always cleared.
	 */
	FJCommandButton makeButton(FJAction intAction) {

		FJCommandButton r = new FJCommandButton(intAction);
		ResizableIcon ico = intAction.getResizableIcon();
		if (ico != null) r.setIcon(ico);
		r.setText("");
		r.setFlat(false);
		r.setDisplayState(CommandButtonDisplayState.SMALL);

		GuiFactory.setSizes(r, BUTTON_DIM);
		return r;
	}

	public String getPrefsPath() {
		return "Cytometers/";
	}

	public String getPrefsName() {
		return "Cytometers";
	}

	public void install(FJPrefs p) {
		// The model is cleared before the new list is set. Selection is reset to row 0 so the
		// instrument panel shows the first cytometer.
		cytolist.getCytoListModel().clear();
		CytometerList cylist = (CytometerList) p.get(FJPrefsFJML.InstrumentSettings.cytometerList);
		cytolist.getCytoListModel().setCytometers(cylist,cytolist);
		cytolist.setSelectedIndex(0);
		fInstrumentPrefPanel.install(cytolist.getSelectedCytometer());		
	}


	public void extract(FJPrefs p) {
		// List editing is stopped and the instrument panel extracted before the model is read, so
		// both steps finish before p receives the list model.
		cytolist.stopCellEditing();
		fInstrumentPrefPanel.extract();
		p.updateCytometerList(cytolist.getCytoListModel());

	}
}
