/*
 * Builds the Workspace tab of the preferences dialog: sample naming radio buttons, drawing and
 * behaviour check boxes, a line color button, and a choice between fixed decimals and significant
 * figures with a live number preview. One sync method serves both directions, reading prefs into
 * widgets when read is true (install) and writing widgets back when false (extract). The spinners
 * get this panel as their listener, so their changes reach stateChanged, which rebuilds the
 * preview through updateExampleFormat and notationPreview. adjust enables only the spinner that
 * matches the selected radio button. initUI must run before install, extract or adjust, because
 * they use the widget fields it creates.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.PrefsStringDefs;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.Intl;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.Box;
import javax.swing.JRadioButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class PrefsWorkspace extends PrefsPanel  implements PrefsStringDefs {
	private static final long serialVersionUID = 1L;

	private static final DictKey DRAWBORDERS = new DictKey("prefs.ws.drawborders");
	private static final DictKey DRAWCOLUMNS = new DictKey("prefs.ws.drawcolumns");
	private static final DictKey MUTE = new DictKey("prefs.ws.mute");
	private static final DictKey SQ = new DictKey("prefs.ws.sq");
	private static final DictKey NO_UNDO = new DictKey("prefs.ws.noundo");
	private static final DictKey QUIT_ON_CLOSE = new DictKey("prefs.ws.quit.on.close");
	private static final FormatKey NUMPREVIEW = new FormatKey("prefs.ws.numpreview");
	private static final DictKey SORTORDERLABEL = new DictKey("prefs.ws.sortorderlabel");
	private static final DictKey SAMPLENAMING = new DictKey("prefs.ws.sampledisplaynaming");
	private static final DictKey SelectSimple = new DictKey("fj.string.select");
	private static final DictKey FGCOLOR = new DictKey("prefs.ws.cellcolor");
	private static final DictKey SKIPSPLASH = new DictKey("prefs.ws.skipsplash");
	
	private FJLabel previewLabel;

	private FJButton fResetDontAsk;
	private FJButton fClrBtn;
	private FJCheckBox fCkResetOnExit;
	
	private FJCheckBox fCkSkipSplash;
	private FJCheckBox fCkDrawBorders;
	private FJCheckBox fCkDrawColumns;
	private FJCheckBox fCkMute;
	private FJCheckBox fCkSQ;
	private FJCheckBox fCkNoUndo;
	private FJCheckBox fCkQuitOnClose;
	
	private FJRadioButton fUseFileName;
	private FJRadioButton fUseFilepath;
	
	private FJRadioButton fRbDecimalPrecision;
	private FJRadioButton fRbSigFigs;
	private FJSpinner fSigFigs;
	private FJSpinner fDecimals;
	private ColorMenuButton fBtnWSLinesColors;

	/**
	 * Supplies the actions behind the radio buttons and the reset button; it is fetched in the
	 * constructor, so it is ready before initUI builds those widgets.
	 */
	private PrefsActionManager mgr;
	
	/**
	 * True only while install runs; the finally block in install clears it even if sync throws.
	 */
	boolean installing;

	public PrefsWorkspace(PrefsDialogmgr manager, int index) {
		super(manager, index);
		mgr = getActionManager();
	}
	
	@Override
	public String getPrefsPath() {
		return "Workspace/";
	}
	
	@Override
	public String getPrefsName() {
		return "Workspace";
	}
    
	@Override
	public void initUI() {
		super.initUI();
		add(init());
		// Runs once the widgets exist, so the enable states and preview text are set before any
		// prefs are installed. No radio is selected yet, so fDecimals is enabled and the preview
		// uses its default of 2.
		adjust();
	}
	
	private VBox init() {
		VBox box = new VBox();
		GuiFactory.setSizes(box, PrefsPanel.StdPanelSize);
		box.add(new VBox(new Component[] {getSampleNamePanel(), getAppearancePanel()}));
		return box;
	}
	
    
    private VBox getSampleNamePanel() {
        VBox fld = new VBox(SAMPLENAMING, false);
        fUseFileName = new FJRadioButton(mgr.get(PrefsCommand.FILENAME));	// Filename
        fUseFilepath = new FJRadioButton(mgr.get(PrefsCommand.FILEPATH));
        // Makes the two naming choices mutually exclusive.
        new FJButtonGroup(new JRadioButton[]{fUseFileName, fUseFilepath});
        VBox vb = new VBox(new Component[]{
                new HBox(new Component[]{fUseFileName, Box.createHorizontalGlue()}),
                new HBox(new Component[] {fUseFilepath}),
                Box.createRigidArea(BoxConstants.SPACE5)
                });
        
        fld.add(new HBox(new Component[] {vb}));

        return fld;
    }
    
    public void clearKeywordLabel() {
    }
	
	/**
	 * Returns a panel pertaining to panel appearance
	 * 
	 * @return - VBox, appearance panel
	 */
	private VBox getAppearancePanel() {
		VBox fld = new VBox(APPEARANCE, false);
		// Checkbox row borders		
		fCkDrawBorders = GuiFactory.makeCheckBox(DRAWBORDERS, BoxConstants.LINE230);
		
		// Checkbox column borders
		fCkDrawColumns = GuiFactory.makeCheckBox(DRAWCOLUMNS);
		
		// Line color
		fBtnWSLinesColors = new ColorMenuButton(FGCOLOR, Color.black, true);
		
		// Decimal precision
		fRbDecimalPrecision = new FJRadioButton(mgr.get(PrefsCommand.DECIMALPRECISION));
		// Decimal places start at 2 and range from 0 to 8 in steps of 1.
		SpinnerNumberModel decModel = new SpinnerNumberModel(2, 0, 8, 1);
		fDecimals = new FJSpinner(decModel, "fDecimals", BoxConstants.LINE40, this);
		fRbSigFigs = new FJRadioButton(mgr.get(PrefsCommand.SIGFIG));
		// Significant figures start at 2 and range from 1 to 6. The minimum of 1 keeps the
		// decrement in notationPreview from going below zero.
		SpinnerNumberModel sfModel = new SpinnerNumberModel(2, 1, 6, 1);
		fSigFigs = new FJSpinner(sfModel, "fSigFigs", BoxConstants.LINE40, this);
		new FJButtonGroup(new JRadioButton[]{fRbDecimalPrecision, fRbSigFigs});
		previewLabel = new FJLabel("", BoxConstants.LINE600);
		previewLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		
		// Checkbox auto sound muting
		fCkMute = GuiFactory.makeCheckBox(MUTE, BoxConstants.LINE150);
		
		// Checkbox auto sample quality checking
		fCkSQ = GuiFactory.makeCheckBox(SQ, BoxConstants.LINE150);
	
		// Checkbox Disable Undo
		fCkNoUndo = GuiFactory.makeCheckBox(NO_UNDO, BoxConstants.LINE150);
		
		// Checkbox Quit On Close
		fCkQuitOnClose = GuiFactory.makeCheckBox(QUIT_ON_CLOSE, BoxConstants.LINE300);
		
		// Checkbox skip splash checking
		fCkSkipSplash = GuiFactory.makeCheckBox(SKIPSPLASH);
			
		// Dont Ask Reset
		fResetDontAsk = new FJButton(mgr.get(PrefsCommand.RESET_DONTASK), FontUtil.dlog9);
		// Dont Ask Reset on Exit
	    fCkResetOnExit = new FJCheckBox(DONTASK_SESSION);
	   
		HBox hb3 = new HBox(new Component[] {fCkResetOnExit, fResetDontAsk});
	
		HBox hb4 = new HBox(new Component[] {fCkDrawBorders, fCkDrawColumns, new FJLabel(FGCOLOR, BoxConstants.LINE40), fBtnWSLinesColors});
		HBox hb5 = new HBox(new Component[] {
			new HBox(BoxConstants.LINE230, new Component[] {fRbDecimalPrecision, fDecimals}), 
			new HBox(BoxConstants.LINE210, new Component[] {fRbSigFigs, fSigFigs})});
		HBox hb51 = new HBox(new Component[] { Box.createRigidArea(BoxConstants.LINE100), previewLabel });
		HBox hb6 = new HBox(new Component[] {fCkMute});
		HBox hb7 = new HBox(new Component[] {fCkSQ, fCkSkipSplash});
		HBox hb8 = new HBox(new Component[] {fCkNoUndo, fCkQuitOnClose});
		fld.add(new HBox(new Component[] {new VBox(new Component[] {hb4, hb5, hb51, hb6, hb8, hb7, hb3})}));

		return fld;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		// Any event that does not come from the significant-figures spinner, such as one from
		// fDecimals, is previewed as fixed decimals.
		boolean isSigFigs = (fSigFigs == e.getSource());
		updateExampleFormat(isSigFigs);
	}
	
	/**
	 * Builds a DecimalFormat pattern and applies it to the fixed sample 123456.70809. In decimals
	 * mode the pattern is "#", then ".", then one "#" per place, so 2 gives "#.##" and 0 gives
	 * just "#". In significant-figures mode the leading "#" takes one digit, so 3 gives "#.##E0".
	 */
	private String notationPreview(int sigfigs, boolean isSigFigs) {
		// '.' is DecimalFormat's pattern character for the decimal point; the symbol actually
		// shown comes from the locale symbols passed below.
		int decimalPoint = '.';
		double val = 123456.70809;
		StringBuffer sb = new StringBuffer("#");
		if (sigfigs > 0) {
			sb.append((char) decimalPoint);
		}
		
		if (isSigFigs) {
			sigfigs--;
		}
		// Eleven '#' characters. The substring needs a count of at most 11, and the spinner maxima
		// of 8 and 6 keep it within that.
		String twelveSigFigNet = "###########";
		sb.append(twelveSigFigNet.substring(0, sigfigs));
		if (isSigFigs) {
			sb.append("E0");
		}
		DecimalFormat fmt = new DecimalFormat(sb.toString(), Intl.getInstanceDecimalFormatSymbols());
		
		// The formatted sample is inserted into the localized NUMPREVIEW message that the label
		// shows.
		return StringUtil.format(NUMPREVIEW, new Object[] {fmt.format(val)});
	}
	
	private void updateExampleFormat(boolean isSigFigs) {
		// Reads the active spinner's value through its string form and parses it as an int.
		int sigfigs = Integer.parseInt((isSigFigs ? fSigFigs : fDecimals).getValue().toString());
		previewLabel.setText(notationPreview(sigfigs, isSigFigs));
		previewLabel.setToolTipText("Numerical Formatting Preview");
	}
		
	@Override
	public void adjust() {
		// The selected radio button decides the mode: only its spinner stays editable, and the
		// preview follows it.
		boolean enableSF = fRbSigFigs.isSelected();
		fSigFigs.setEnabled(enableSF);
		fDecimals.setEnabled(!enableSF);
		updateExampleFormat(enableSF);
	}

	@Override
	public void sync(FJPrefs pf, boolean read) {	
		pf.sync(fUseFileName, FJPrefsFJML.Workspace.useDataFileName, read);
		pf.sync(fUseFilepath, FJPrefsFJML.Workspace.useFilepath, read);
		pf.sync(fCkDrawBorders, FJPrefsFJML.Workspace.drawRowBorders, read);
		pf.sync(fCkDrawColumns, FJPrefsFJML.Workspace.drawColumnBorders, read);
		pf.sync(fCkMute, FJPrefsFJML.Workspace.muteSounds, read);
		pf.sync(fCkSQ, FJPrefsFJML.Workspace.checkSampleQuality, read);	
		pf.sync(fSigFigs, FJPrefsFJML.Workspace.sigFigs, read);
		// Restores the radio from the stored flag. install then selects a radio explicitly so that
		// the other choice is shown when the flag is false.
		pf.sync(fRbSigFigs, FJPrefsFJML.Workspace.useSigFigs, read);
		pf.sync(fDecimals, FJPrefsFJML.Workspace.decimals, read);
		pf.sync(fCkNoUndo, FJPrefsFJML.Workspace.noUndo, read);
		pf.sync(fCkQuitOnClose, FJPrefsFJML.Workspace.quitOnClose, read);
		pf.sync(fBtnWSLinesColors, FJPrefsFJML.Workspace.lineColor, read);	// This is ColorMenuButton
		pf.sync(fCkSkipSplash, PrefsFJML.skipSplash, read);	
		pf.sync(fCkResetOnExit, FJPrefsFJML.Workspace.resetDontAskOnExit, read);
		
		super.fParentDlogMgr.fWorkspace.getSampleMgr().hasSamples();
	}
	
	@Override
	public void install(FJPrefs pf) {		
		try {
			String[] names = {"$FIL", "$DATE", "$Cells", "$CYT" };		// Don't localize
			// With no workspace, install returns before any widget is touched; the finally block
			// still runs.
			if (super.fParentDlogMgr.fWorkspace== null) {
				return;
			}
			installing = true;
		
			sync(pf, true);
			
			// The exclusive group means that setting one radio clears the other, so exactly one
			// choice ends up selected to match the stored flag.
			boolean useSigFigs = pf.get(FJPrefsFJML.Workspace.useSigFigs);
			if (useSigFigs) {
				fRbSigFigs.setSelected(true);
			} else {
				fRbDecimalPrecision.setSelected(true);
			}
			
			// Runs after the radio is restored, so the spinner enable states and the preview match
			// the loaded setting.
			adjust();
		} finally {
			installing = false;
		}
	}
	
	@Override
	public void extract(FJPrefs pf) {
		sync(pf, false);
		// getSpecifiedKeyword always returns null here, so null is what gets stored under
		// specifiedKeyword.
		String specifyKeyword = getSpecifiedKeyword();			
		pf.set(FJPrefsFJML.Workspace.specifiedKeyword, specifyKeyword);
	}
		
	public boolean isSpecifyKeywordsSelected() {
		return false;
	}
	
	public String getSpecifiedKeyword() {
		return null;
	}
	
	public FJLabel getSpecifiedKeywordLabel() {
		// Returns a new, empty label on every call.
		return new FJLabel();
	}

}
