/*
 * Builds the plate preferences page: shared name fields, one plate-tool option, and editor options
 * with a scrollable list of keyword/value rows that the user can add to. sync copies the
 * checkboxes, text fields and size combo in the direction its load flag gives. It also rebuilds
 * the rows from a "^^"-joined string on load and joins them back on save. actionPerformed handles
 * the Add button and the colour-border checkbox. adjust keeps the thick-border checkbox enabled
 * only while colour borders is selected.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * Our plate-based preferences screen.
 * 
 */
public class PrefsPlates extends PrefsPanel implements ActionListener {

	/**
	 * Static, so it holds the box built by the most recent getPlateOptionsPanel call across all
	 * instances, and every instance's adjust refreshes that one box.
	 */
	private static HBox plateOptionBox;
	private VBox keyValSubBox;
	private DictKey keyValDictKey = new DictKey("prefs.plates.keyvals");
	private DictKey labelPlateToolDictKey = new DictKey("prefs.plates.platetool");
	private DictKey defaultPlateSize = new DictKey("prefs.plates.defaultsize");
	private DictKey heatmap_PE = new DictKey("prefs.plates.editor.heatmap");
	private DictKey aspect_PT = new DictKey("prefs.plates.tool.aspect");
	private DictKey colorBorders = new DictKey("prefs.plates.colorborders");
	private DictKey thickerBorders = new DictKey("prefs.plates.thickerborders");

	FJCheckBox ckAspectRatio_PE, ckShowHeatMaps_PE, ckAspectRatio_PT, ckShowHeatMaps_PT, ckColorEnums, ckThickBorders;
	private FJLabel keyValLabel = new FJLabel(keyValDictKey);

	private static final long serialVersionUID = 1L;

	/**
	 * A HashSet, so the rows' iteration order is unspecified. The order of pairs in the saved
	 * string and of rows re-added on load follows that order, not insertion order.
	 */
	private Set<KeyValHBox> keyValList;

	private FJTextField tEXP;
	private FJTextField tWELL;
	private FJTextField tPLATE;

	private FJLabel labelWELL;
	private FJLabel labelEXP;
	private FJLabel labelPLATE;
	private FJLabel labelPLATETOOL;
	private FJLabel label_DEFAULT_PLATE_DIMENSION;

	private FJComboBox combo_def_plate_dim;

	private Dimension labelDim = new Dimension(90, 22),
			longDim = new Dimension(220, 22),
			shortDim = new Dimension(140, 22);

	private FJButton addButton;
	private JScrollPane listScroller;
	private FJPanel testPanel;

	/**
	 * Returns the live set, so callers that change it also change what a later save writes.
	 */
	public Set<KeyValHBox> getKVL() {
		return keyValList;
	}

	public PrefsPlates(PrefsDialogmgr dialogmgr, int index) {
		super(dialogmgr, index);
	}

	public JScrollPane getScrollPane() {
		return listScroller;
	}

	public FJPanel getTestPanel() {
		return testPanel;
	}

	@Override
	public void initUI() {
		super.initUI();
		// The set must exist before init, because getPlateOptionsPanel adds its sample row to it.
		keyValList = new HashSet<KeyValHBox>();
		add(init());
		// Sets the thick-border checkbox's enabled state from the colour-border checkbox right
		// after the controls exist.
		adjust();
	}

	@Override
	public String getPrefsName() {
		return "Plate";
	}

	/**
	 * Builds our controls.
	 */
	public VBox init() {
		VBox plateToolOptions = getPlateToolOptions();
		VBox plateOptionsPanel = getPlateOptionsPanel();
		VBox shared = getSharedOptions();
		// Shared options are shown first, although they are built after the other two groups.
		return new VBox(shared, plateToolOptions, plateOptionsPanel);
	}

	private VBox getSharedOptions() {
		VBox sharedOptions = new VBox(new DictKey("prefs.plate.shared"));
		tEXP = new FJTextField(labelDim);
		labelEXP = new FJLabel(new DictKey("dlog.properties.experiment"), shortDim);
		tWELL = new FJTextField(labelDim);
		labelWELL = new FJLabel(new DictKey("fj.appnode.prop.wellid"), shortDim);
		tPLATE = new FJTextField(labelDim);
		labelPLATE = new FJLabel(new DictKey("fj.appnode.prop.plateid"), shortDim);

		labelPLATETOOL = new FJLabel(labelPlateToolDictKey, longDim);
		HBox platetoolCb = new HBox(labelPLATETOOL);
		HBox spaceLabelBox = new HBox(labelEXP, tEXP, labelWELL, tWELL);
		HBox plateBox = new HBox(labelPLATE, tPLATE);
		sharedOptions.add(platetoolCb, spaceLabelBox, plateBox);
		return sharedOptions;
	}

	private VBox getPlateToolOptions() {
		VBox platetoolOptions = new VBox(new DictKey("prefs.plate.options"));
		ckAspectRatio_PT = new FJCheckBox(aspect_PT, longDim);
		platetoolOptions.add(new HBox(ckAspectRatio_PT));
		return platetoolOptions;
	}

	private VBox getPlateOptionsPanel() {

		VBox plateEditorSettingsBox = new VBox(new DictKey("prefs.plate.editoroptions"));

		plateOptionBox = new HBox();

		ckColorEnums = new FJCheckBox(colorBorders, longDim);
		// Toggling colour borders reaches actionPerformed and then adjust, which enables or
		// disables thick borders.
		ckColorEnums.addActionListener(this);
		ckThickBorders = new FJCheckBox(thickerBorders, longDim);
		ckShowHeatMaps_PE = new FJCheckBox(heatmap_PE, longDim);

		label_DEFAULT_PLATE_DIMENSION = new FJLabel(defaultPlateSize, labelDim);

		String combo_plate_sizes[] = { "96", "384", "1536" };
		combo_def_plate_dim = new FJComboBox(combo_plate_sizes);

		VBox left = new VBox();
		HBox ckColorEnumsHB = new HBox(ckColorEnums);
		// The strut indents thick borders under colour borders, since it depends on that option.
		HBox ckThickBorderHB = new HBox(Box.createRigidArea(BoxConstants.SPACE16), ckThickBorders);
		HBox ckShowHeatMapsHB = new HBox(ckShowHeatMaps_PE);
		HBox labelHB= new HBox(label_DEFAULT_PLATE_DIMENSION);
		HBox comboHB = new HBox(combo_def_plate_dim);
		Component pushUpVertGlue = Box.createVerticalGlue();
		left.add(ckColorEnumsHB, ckThickBorderHB, ckShowHeatMapsHB, labelHB, comboHB, pushUpVertGlue);
		plateOptionBox.add(left);

		plateOptionBox.add(Box.createVerticalStrut(20));
		
		addButton = new FJButton("Add");
		addButton.addActionListener(this);
		FJCommandButton removePlateCmdButton = new FJCommandButton(getActionManager().get(PrefsCommand.REMOVE_PLATE),
				CommandButtonDisplayState.SMALL);
		// A placeholder row with index "0". A load with a non-empty stored string clears the set
		// and replaces this row.
		KeyValHBox keyValHBox = new KeyValHBox("treatment", "10ug/L", "0", removePlateCmdButton);
		keyValList.add(keyValHBox);

		testPanel = new FJPanel();
		testPanel.add(keyValHBox);

		// Rows are added to testPanel, and the scroll pane wraps it to show more rows than fit in
		// its fixed 220x100 size.
		listScroller = new JScrollPane(testPanel);

		GuiFactory.setSizes(listScroller, new Dimension(220, 100));

		HBox labelHB2 = new HBox(keyValLabel);
		HBox jsHB= new HBox(listScroller);
		HBox btnHB = new HBox(addButton);
		Component pushAddRemoveAllUpVertGlue = Box.createVerticalGlue();
		keyValSubBox = new VBox(labelHB2, jsHB, btnHB, pushAddRemoveAllUpVertGlue);
		
		plateOptionBox.add(keyValSubBox);
		plateEditorSettingsBox.add(plateOptionBox);
		return plateEditorSettingsBox;
	}

	@Override
	public void sync(FJPrefs prefs, boolean load) {

		// Each call reads the preference into the control when load is true, and stores the
		// control's state otherwise.
		prefs.sync(ckAspectRatio_PT, FJPrefsFJML.Plate.ptSquareWells, load);
		prefs.sync(ckShowHeatMaps_PE, FJPrefsFJML.Plate.peHeatMap, load);
		prefs.sync(ckColorEnums, FJPrefsFJML.Plate.peEnumBorders, load);
		prefs.sync(ckThickBorders, FJPrefsFJML.Plate.peThick, load);

		prefs.sync(tEXP, FJPrefsFJML.Plate.experiment, load);
		prefs.sync(tWELL, FJPrefsFJML.Plate.wellID, load);
		prefs.sync(tPLATE, FJPrefsFJML.Plate.plateID, load);

		prefs.sync(combo_def_plate_dim, FJPrefsFJML.Plate.plateSize, load);

		if (load) {
			// keywords and values are stored as key^^value^^key^^value^^...
			String keyvals = prefs.get(FJPrefsFJML.Plate.keyVals);
			// The one trailing separator is removed first so that split yields only whole pairs. For
			// example, "a^^1^^b^^2^^" becomes "a^^1^^b^^2", which gives four parts and two rows.
			if (keyvals.endsWith("^^")) {
				keyvals = keyvals.substring(0, keyvals.length() - 2);
			}
			// An empty or one-character string skips the rebuild and leaves the current rows,
			// including the placeholder, in place.
			if (keyvals.length() > 1) {
				// The limit of -1 keeps empty trailing parts. For example, a stored "a^^^^" is
				// trimmed to "a^^" and splits to ["a", ""], so an empty value still forms a pair.
				String[] kv = keyvals.split("\\^\\^", -1);

				// This is checked only when assertions are enabled. With an odd part count, the
				// loop's kv[i + 1] goes past the array end on the last step.
				assert (kv.length % 2 <= 0);
				keyValList.clear();

				for (int i = 0; i < kv.length; i = i + 2) {
					FJCommandButton removePlateCmdButton = new FJCommandButton(getActionManager().get(PrefsCommand.REMOVE_PLATE),
							CommandButtonDisplayState.SMALL);
					// The index is the pair number. For example, i = 4 gives "2".
					KeyValHBox keyValHBox = new KeyValHBox(kv[i], kv[i + 1], String.valueOf(i / 2), removePlateCmdButton);
					keyValList.add(keyValHBox);
				}
				// The panel is emptied and refilled from the set, so the placeholder and any older
				// rows disappear from view.
				testPanel.removeAll();
				for (KeyValHBox kvb : keyValList.toArray(new KeyValHBox[] {})) {
					testPanel.add(kvb);
				}

				adjust();// to display the key value panes

			}
		} else { // save
			// Each pair is followed by "^^". For example, rows (a,1) and (b,2) give
			// "a^^1^^b^^2^^", and an empty set stores "".
			String keyvalpairs = "";
			for (KeyValHBox kvp : keyValList) {
				keyvalpairs = keyvalpairs + kvp.getKeyString() + "^^" + kvp.getValString() + "^^";
			}
			prefs.set(FJPrefsFJML.Plate.keyVals, keyvalpairs);
		}

	}

	@Override
	public String getPrefsPath() {
		return "Plate/";
	}

	@Override
	public void adjust() {
		// Revalidation recomputes the layout after rows are added or removed; without it, new rows
		// may not appear.
		plateOptionBox.revalidate();
		plateOptionBox.repaint();

		ckThickBorders.setEnabled(ckColorEnums.isSelected());

		super.repaint();
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// The new row's index is the current row count. For example, with 3 rows it gets "3".
		if (e.getSource() == addButton) {
			FJCommandButton removePlateCmdButton = new FJCommandButton(getActionManager().get(PrefsCommand.REMOVE_PLATE),
					CommandButtonDisplayState.SMALL);
			// Rows made by Add get the delete icon set here. The placeholder row and rows made on
			// load do not.
			removePlateCmdButton.setIcon(new FJDeleteIcon());
			KeyValHBox keyValHBox = new KeyValHBox("Keyword", "Value", String.valueOf(keyValList.size()),
					removePlateCmdButton);
			keyValList.add(keyValHBox);
			testPanel.add(keyValHBox);

			adjust();
		}

		// Runs for every event this listener receives, including colour-border toggles, so the
		// thick-border enabled state always follows that checkbox.
		adjust();
	}
}
