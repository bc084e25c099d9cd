/*
 * Builds the Workspace preferences page, which holds sample naming choices, appearance and
 * number-format settings, and auto-save controls laid out in nested VBox and HBox rows. initUI
 * creates the widgets, then adjust enables the controls that match the radio selections and
 * refreshes the number preview. install fills the combos from the workspace keyword manager, loads
 * stored values through sync with load true, and restores the keyword label. extract runs sync
 * with load false and then writes the keyword label back. The installing flag, true only during
 * install, keeps the keyword listener from appending the current selection to the restored
 * keywords.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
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
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboBoxModel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.Intl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;

import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.JRadioButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class PrefsWorkspace extends PrefsPanel implements PrefsStringDefs {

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
	/**
	 * getSpecifiedKeyword compares this key with the keyword label text to detect the placeholder
	 * shown when no keyword has been chosen.
	 */
	private static final DictKey SelectSimple = new DictKey("fj.string.select");
	private static final DictKey FGCOLOR = new DictKey("prefs.ws.cellcolor");

	private static final DictKey SKIPSPLASH = new DictKey("prefs.ws.skipsplash");

	private FJLabel previewLabel;
	private FJLabel fKeywordLabel;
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
	private FJCheckBox fCkAutoSave;
	private FJRadioButton fUseFIL;
	private FJRadioButton fUseKey;
	private FJRadioButton fUseFileName;
	private FJRadioButton fUseFilepath;
	private FJRadioButton fRbDecimalPrecision;
	private FJRadioButton fRbSigFigs;
	private FJComboBox fCbSortOrder;
	private KeywordsComboBox fKeywords;
	private FJSpinner fSigFigs;
	private FJSpinner fDecimals;

	private ColorMenuButton fBtnWSLinesColors;
	private RangedIntegerTextField fAutoSaveMinsField;

	/**
	 * Supplies the actions behind the radio buttons and buttons; the field initializer runs after
	 * the PrefsPanel constructor has returned.
	 */
	private PrefsActionManager mgr = getActionManager();
	/**
	 * Set to true only inside install's try block and cleared in its finally clause, so an
	 * exception during install still leaves it false.
	 */
	boolean installing;

	public PrefsWorkspace(PrefsDialogmgr dlog, int prefsGrp) {
		super(dlog, prefsGrp);
		}

	public String getPrefsPath() {
		return "Workspace/";
		}

	public String getPrefsName() {
		return "Workspace";
		}

	/**
	 * The widgets must exist before adjust runs, because adjust reads the radio buttons and
	 * spinners that init creates.
	 */
	public void initUI() {
		super.initUI();
		VBox vb = init();
		add(vb);
		adjust();
		}

	private VBox init() {
		VBox prefsPanel = new VBox();
		GuiFactory.setSizes(prefsPanel, new Dimension(515, 380));

		Component[] cmps = new Component[] {getSampleNamePanel(), getAppearancePanel(), getAutoSavePanel()};
		VBox contentPanel = new VBox(cmps);
		prefsPanel.add(contentPanel);
		return prefsPanel;
		}

	private VBox getSampleNamePanel() {
		VBox vb = new VBox(SAMPLENAMING, false);
		fCbSortOrder = new FJComboBox(BoxConstants.COMBO180);
		fUseFIL = new FJRadioButton(mgr.get(PrefsCommand.FIL));
		fUseFileName = new FJRadioButton(mgr.get(PrefsCommand.FILENAME));
		fUseKey = new FJRadioButton(mgr.get(PrefsCommand.KEYWORD));
		fUseFilepath = new FJRadioButton(mgr.get(PrefsCommand.FILEPATH));
		// Makes the four sample naming radio buttons one exclusive choice.
		new FJButtonGroup(new JRadioButton[] {fUseFIL, fUseFileName, fUseKey, fUseFilepath});
		fKeywords = new KeywordsComboBox(BoxConstants.COMBO230);
		fKeywordLabel = new FJLabel();
		fClrBtn = new FJButton(mgr.get(PrefsCommand.CLEAR), FontUtil.dlog9);
		VBox permittedSubsetOfStandardNames = new VBox(new Component[] {
				new HBox(new Component[]{fUseFIL,Box.createHorizontalGlue(),new FJLabel(SORTORDERLABEL)}),
				new HBox(new Component[]{fUseFileName,Box.createHorizontalGlue(),fCbSortOrder}),
				new HBox(new Component[]{fUseFilepath}),
				new HBox(new Component[]{fUseKey,fKeywords}),
				Box.createRigidArea(BoxConstants.SPACE5),
				new HBox(new Component[]{fClrBtn, fKeywordLabel}),
				});
		vb.add(new HBox(new Component[]{permittedSubsetOfStandardNames}));

		// In keyword mode each newly selected keyword is appended to the label, joined by " + ".
		// For example, label "A" plus selection "B" gives "A + B", while selecting "A" again
		// leaves the label unchanged. The duplicate check also absorbs the second item event that
		// the combo fires for the same change.
		fKeywords.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (!fUseKey.isSelected()) {
					return;
					}

				Object key = fKeywords.getSelectedItem();
				if (key == null) {
					return;
					}
				String keys = fKeywordLabel.getText();
				if (keys.length() > 0) {
					// The plus sign is escaped because split takes a regular expression.
					String[] vals = keys.split(" \\+ ");
					for (String val : vals) {
						if (val.equals(key)) {
							return; // already there
							}
						}
					keys += " + ";
					}

				// while installing, the selected key is not appended to the restored keywords
				if (installing && keys.length() != 0) {
					if (keys.endsWith(" + ")) {
						keys = keys.substring(0, keys.length() - 3);
						}
					} else {
					keys += key;
					}
				fKeywordLabel.setText(keys);
				}
			});
		return vb;
		}

	/**
	 * Replaces the accumulated keyword list with just the current combo selection, so a selected
	 * item is required.
	 */
	public void clearKeywordLabel() {
		fKeywordLabel.setText(fKeywords.getSelectedItem().toString());
		}

	private VBox getAppearancePanel() {
		VBox appearancePanel = new VBox(APPEARANCE, false);
		fCkDrawBorders = GuiFactory.makeCheckBox(DRAWBORDERS, BoxConstants.LINE230);
		fCkDrawColumns = GuiFactory.makeCheckBox(DRAWCOLUMNS);

		// Custom workspace cell color
		fBtnWSLinesColors = new ColorMenuButton(FGCOLOR, Color.black, true);
		fRbDecimalPrecision = new FJRadioButton(mgr.get(PrefsCommand.DECIMALPRECISION));
		// Decimal places range from 0 to 8 and start at 2. Passing this to the spinner lets
		// stateChanged receive its changes.
		SpinnerNumberModel dmodel = new SpinnerNumberModel(2, 0, 8, 1);
		fDecimals = new FJSpinner(dmodel, "fDecimals", BoxConstants.LINE40, this);
		fRbSigFigs = new FJRadioButton(mgr.get(PrefsCommand.SIGFIG));
		// Significant figures start at 1, so notationPreview never computes a negative digit count
		// (len - 1).
		SpinnerNumberModel model = new SpinnerNumberModel(2, 1, 6, 1);
		fSigFigs = new FJSpinner(model, "fSigFigs", BoxConstants.LINE40, this);
		new FJButtonGroup(new JRadioButton[] {fRbDecimalPrecision, fRbSigFigs});
		previewLabel = new FJLabel("", BoxConstants.LINE600);
		previewLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		fCkMute = GuiFactory.makeCheckBox(MUTE, BoxConstants.LINE150);
		fCkSQ = GuiFactory.makeCheckBox(SQ, BoxConstants.LINE150);
		fCkNoUndo = GuiFactory.makeCheckBox(NO_UNDO, BoxConstants.LINE150);
		fCkQuitOnClose = GuiFactory.makeCheckBox(QUIT_ON_CLOSE, BoxConstants.LINE300);
		fCkSkipSplash = GuiFactory.makeCheckBox(SKIPSPLASH);
		fResetDontAsk = new FJButton(mgr.get(PrefsCommand.RESET_DONTASK), FontUtil.dlog9);
		fCkResetOnExit = new FJCheckBox(DONTASK_SESSION);
		HBox hb1 = new HBox(new Component[] { fCkResetOnExit, fResetDontAsk });
		HBox colorLines = new HBox(new Component[] {
				fCkDrawBorders,fCkDrawColumns, new FJLabel(FGCOLOR,BoxConstants.LINE40),
		fBtnWSLinesColors,	});

		HBox box = new HBox(new Component[] {
			new HBox(BoxConstants.LINE230,new Component[] {fRbDecimalPrecision, fDecimals} ),
			new HBox(BoxConstants.LINE210,new Component[] {fRbSigFigs, fSigFigs} ),
			});
		HBox hbPreview = new HBox(new Component[] { Box.createRigidArea(BoxConstants.LINE100), previewLabel });
		HBox hbExtras = new HBox(new Component[] {
			fCkSQ,
			fCkSkipSplash,
			fCkMute  });
		HBox hbConfirm = new HBox(new Component[] {
			fCkNoUndo,
			fCkQuitOnClose,
			});

		appearancePanel.add(new HBox(new Component[] {new VBox(
				new Component[] { colorLines, box, hbPreview, hbConfirm, hbExtras, hb1 })}));
		return appearancePanel;
		}

	private VBox getAutoSavePanel() {
		VBox vb = new VBox(new DictKey("prefs.ws.autosave.panel"), false);
		fCkAutoSave = GuiFactory.makeCheckBox(new DictKey("prefs.ws.autosave"), BoxConstants.LINE230);

		// The auto-save interval is limited to between 1 and 30 minutes.
		fAutoSaveMinsField = new RangedIntegerTextField(1, 30, new DictKey("prefs.ws.autosave.interval.tooltip"), BoxConstants.COMBO50);
		HBox hb1 = new HBox(new Component[] {
			fCkAutoSave,
			Box.createRigidArea(BoxConstants.LINE5),
			new FJLabel(new DictKey("prefs.ws.autosave.interval"), BoxConstants.LINE120),
			fAutoSaveMinsField,
			Box.createRigidArea(BoxConstants.LINE5),
			});

		vb.add(new HBox(new Component[] {new VBox(new Component[] { hb1 })}));
		return vb;
		}

	public void stateChanged(ChangeEvent event) {
		// A change from fSigFigs previews significant figures, and a change from any other source
		// previews decimal places.
		updateExampleFormat(fSigFigs == event.getSource());
		}

	/**
	 * Builds a DecimalFormat pattern from len. For example, 2 decimals gives "#.##", which formats
	 * 123456.70809 as 123456.71, and 3 significant figures gives "#.##E0".
	 */
	private String notationPreview(int len, boolean sigFigs) {
		// formats a sample number with the chosen precision, in scientific notation for significant figures
		final char DOT = ('.');
		final String POUNDS = "###########";
		final double ORIGINAL = 123456.70809;
		// The decimal point is added only when len is above zero, so 0 decimals gives "#" and the
		// sample shows as 123457.
		StringBuffer buf = new StringBuffer("#");
		if (len > 0) {
			buf.append(DOT);
			}
		// In scientific form one digit stands before the point, so only len - 1 digits follow it.
		// The limits of 8 and 6 stay within the eleven available '#' characters.
		int decpt = sigFigs ? len - 1 : len;
		buf.append(POUNDS.substring(0, decpt));
		if (sigFigs) {
			buf.append("E0");
			}
		// Uses the decimal format symbols from Intl, so the separators in the preview follow the
		// current locale.
		DecimalFormat f = new DecimalFormat(buf.toString(), Intl.getInstanceDecimalFormatSymbols());
		String num = f.format(ORIGINAL);
		String txt = StringUtil.format(NUMPREVIEW, new Object[] { num });
		return txt;
		}

	private void updateExampleFormat(boolean sigfigs) {
		FJSpinner spinner = sigfigs ? fSigFigs : fDecimals;
		String len = spinner.getValue().toString();
		// The spinner value is converted to text and then parsed back into an int.
		int actualinput = Integer.parseInt(len);
		String text = notationPreview(actualinput, sigfigs);
		previewLabel.setText(text);
		previewLabel.setToolTipText("Numerical Formatting Preview");
		}

	/**
	 * Only the spinner that matches the chosen precision mode is enabled, and the keyword controls
	 * are enabled only in keyword mode.
	 */
	public void adjust() {
		boolean sigfigs = fRbSigFigs.isSelected();
		fSigFigs.setEnabled(sigfigs);
		fDecimals.setEnabled(!sigfigs);

		updateExampleFormat(sigfigs);

		boolean keywords = fUseKey.isSelected();
		fKeywords.setEnabled(keywords);
		fClrBtn.setEnabled(keywords);
		fKeywordLabel.setEnabled(keywords);
		}

	/**
	 * Each call binds one control to one preference key, and load decides the direction.
	 * fKeywordLabel and fKeywords share the specifiedKeyword key.
	 */
	public void sync(FJPrefs fPreferences, boolean load) {
		fPreferences.sync(fUseFIL,FJPrefsFJML.Workspace.useFCSStandardID,load);
		fPreferences.sync(fUseFileName,FJPrefsFJML.Workspace.useDataFileName,load);
		fPreferences.sync(fUseFilepath,FJPrefsFJML.Workspace.useFilepath,load);
		fPreferences.sync(fUseKey,FJPrefsFJML.Workspace.useSpecifiedKeyword,load);
		fPreferences.sync(fKeywordLabel,FJPrefsFJML.Workspace.specifiedKeyword,load);
		fPreferences.sync(fCkDrawBorders,FJPrefsFJML.Workspace.drawRowBorders,load);
		fPreferences.sync(fCkDrawColumns,FJPrefsFJML.Workspace.drawColumnBorders,load);
		fPreferences.sync(fCkMute,FJPrefsFJML.Workspace.muteSounds,load);
		fPreferences.sync(fCkSQ,FJPrefsFJML.Workspace.checkSampleQuality,load);
		fPreferences.sync(fSigFigs,FJPrefsFJML.Workspace.sigFigs,load);
		fPreferences.sync(fRbSigFigs,FJPrefsFJML.Workspace.useSigFigs,load);
		fPreferences.sync(fDecimals,FJPrefsFJML.Workspace.decimals,load);
		fPreferences.sync(fKeywords,FJPrefsFJML.Workspace.specifiedKeyword,load);
		fPreferences.sync(fCkNoUndo, FJPrefsFJML.Workspace.noUndo, load);
		fPreferences.sync(fCkQuitOnClose, FJPrefsFJML.Workspace.quitOnClose, load);
		fPreferences.sync(fBtnWSLinesColors, FJPrefsFJML.Workspace.lineColor, load);
		fPreferences.sync(fCkSkipSplash, PrefsFJML.skipSplash, load);
		fPreferences.sync(fCkResetOnExit, FJPrefsFJML.Workspace.resetDontAskOnExit, load);
		// The stored auto-save values are read before the auto-save controls are synced, so the
		// comparison below sees the values that existed before these calls.
		boolean autoSavePref = ((Boolean) FJPrefs.getPrefs().get(FJPrefsFJML.Workspace.autoSave)).booleanValue();
		int autoSaveMinsPref = ((Integer) FJPrefs.getPrefs().get(FJPrefsFJML.Workspace.autoSaveMins)).intValue();
		fPreferences.sync(fCkAutoSave, FJPrefsFJML.Workspace.autoSave, load);
		fPreferences.sync(fAutoSaveMinsField, FJPrefsFJML.Workspace.autoSaveMins, load);

		if (!load) {
			if (!fCkAutoSave.isSelected()) {
				FJApplication.getInstance().stopAutoSave();
				} else {
				// start auto-save when it was off or the interval differs from the stored preference
				if (!autoSavePref || fAutoSaveMinsField.getInt() != autoSaveMinsPref) {
					// Converts minutes to milliseconds, so 5 minutes becomes 300000. The 30-minute
					// maximum (1800000) fits within int arithmetic.
					long interval = fAutoSaveMinsField.getInt() * 60 * 1000;
					FJApplication.getInstance().startAutoSave(interval);
					}
				}
			}
		// The sort order is synced only when the workspace has samples.
		if (super.fParentDlogMgr.fWorkspace.getSampleMgr().hasSamples()) {
			fPreferences.sync(fCbSortOrder, FJPrefsFJML.Workspace.wsSortOrder, load);
			}
		}

	public void install(FJPrefs p) {

		try {
			// Each of these entries is removed from the keyword combo and reinserted at index 2.
			// Because each insertion pushes the earlier ones down, the final order from index 2 is
			// $CYT, $Cells, $DATE, $FIL.
			String[] ai = new String[] {  "$FIL", "$DATE", "$Cells", "$CYT" };
			Workspace wsp = super.fParentDlogMgr.fWorkspace;

			// Returning here still runs the finally clause, which leaves installing false.
			if (wsp == null) {
				return;
				}

			// Set before the combos are filled and synced, because those steps can fire the
			// keyword listener.
			installing = true;
			wsp.getKeywordMgr().fillKeywordCombo(fCbSortOrder, false, false);
			sync(p, true);

			// The precision radio button is chosen explicitly from useSigFigs. When the value is
			// false the decimal button is selected, rather than fRbSigFigs being cleared.
			if (((Boolean) p.get(FJPrefsFJML.Workspace.useSigFigs)).booleanValue()) {
				fRbSigFigs.setSelected(true);
				} else {
				fRbDecimalPrecision.setSelected(true);
				}

			// restore the saved keyword selection
			String keys = (String) p.get(FJPrefsFJML.Workspace.specifiedKeyword);
			// Puts the stored keyword string back into the label after sync, overriding anything
			// the listener wrote there.
			getSpecifiedKeywordLabel().setText(keys);

			adjust();
			wsp.getKeywordMgr().fillKeywordCombo(fKeywords, true, false);

			// The special entries are moved only when the combo has more than two items and uses
			// an FJComboBoxModel.
			if (fKeywords.getItemCount() > 2) {
				ComboBoxModel cbm = fKeywords.getModel();
				if (cbm instanceof FJComboBoxModel) {
					for (String element : ai) {
						((FJComboBoxModel) cbm).removeElement(element);
						fKeywords.insertItemAt(element, 2);
						}
					}
				}
			} finally {
			installing = false;
			}
		}

	/**
	 * specifiedKeyword is written again after sync, so the stored value is the label text, or null
	 * when the label shows the placeholder.
	 */
	public void extract(FJPrefs p) {
		sync(p, false);
		String spec_keywordes = getSpecifiedKeyword();
		p.set(FJPrefsFJML.Workspace.specifiedKeyword, spec_keywordes);
		}

	public boolean isSpecifyKeywordsSelected() {
		return fUseKey.isSelected();
		}

	/**
	 * Returns null when the label still shows the placeholder, and otherwise returns the " +
	 * "-joined keyword list.
	 */
	public String getSpecifiedKeyword() {
		// language independent way of finding out what's selected
		if (SelectSimple.equals(fKeywordLabel.getText())) {
			return null;
			}

		return fKeywordLabel.getText();
		}

	public FJLabel getSpecifiedKeywordLabel() {
		return fKeywordLabel;
		}
	}
