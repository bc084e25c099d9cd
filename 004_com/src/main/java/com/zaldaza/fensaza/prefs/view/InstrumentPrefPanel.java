/*
 * Builds and drives a Swing preferences panel that edits one Cytometer: its $CYT keyword, an FCS 3
 * flag, log and linear scaling ranges, transform options and a list of parameter-filter rows.
 * init() must run first, because it creates the number formatter and the widgets that every other
 * method reads. install() copies a Cytometer into the widgets and remembers it, and extract()
 * writes the widgets back into that same remembered Cytometer. adjust() recomputes derived state:
 * row numbering, whether Add is enabled, and which check boxes and transform controls are enabled.
 * Filter rows travel as strings of the form key^^operator, split by install and rebuilt by
 * extract.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJEditorPane;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * The panel is itself the ActionListener for the Add button, while check-box clicks go to the
 * separate actionListener field.
 */
public class InstrumentPrefPanel extends FJPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Shared fonts: dlog9 is used for small labels and the read-only text panes, dlog10 for fields
	 * and check boxes, and dlog10BI for the blue explanation line.
	 */
	private static Font dlog9 = FontUtil.dlog9;
	private static Font dlog10 = FontUtil.dlog10;
	private static Font dlog10BI = FontUtil.dlogBI10;

	// Dimensions of stuff
	static Dimension fldSize = BoxConstants.COMBO50;
	static Dimension fldSizeSmall = BoxConstants.COMBO50;
	/**
	 * dim3 sizes the max fields, the column headings and the width-basis field; dim100 sizes the
	 * always-lin/log labels; dim4 sizes the parameter-list fields and the keyword prompt.
	 */
	Dimension dim3 = BoxConstants.COMBO60;
	Dimension dim100 = BoxConstants.COMBO100;
	Dimension dim4 = BoxConstants.COMBO200;
	/**
	 * Vertical gap that init places between sections.
	 */
	static Dimension VBREAK = BoxConstants.SPACE5;

	private JScrollPane listScroller;
	private FJButton addButton;
	private FJPanel filterPanel;

	private final static DictKey CUSTOM_NAME = new DictKey("prefs.32bit.customname");
	private final static DictKey RESCALE = new DictKey("prefs.32bit.rescale");
	private final static DictKey EXPLAIN = new DictKey("prefs.32bit.rescale.explain");
	private final static DictKey RESCALETIPLOG = new DictKey("prefs.32bit.rescaletiplog");
	private final static DictKey RESCALETIPLIN = new DictKey("prefs.32bit.rescaletiplin");

	private final static DictKey TRANSFORMOPTIONS = new DictKey("prefs.32bit.transformlabel");
	private final static DictKey REMOVEPARMS = new DictKey("prefs.32bit.removeparms");

	/**
	 * Each scaling check box shows the first key of its pair when checked and the .unchecked key
	 * otherwise; adjustLabels picks between them.
	 */
	private final static DictKey LOGDISPLAY = new DictKey("prefs.32bit.decadesdsiplay");
	private final static DictKey LINDISPLAY = new DictKey("prefs.32bit.lindisplay");
	private final static DictKey LOGDISPLAYMAN = new DictKey("prefs.32bit.decadesdsiplay.unchecked");
	private final static DictKey LINDISPLAYMAN = new DictKey("prefs.32bit.lindisplay.unchecked");
	private final static DictKey MIN = new DictKey("prefs.32bit.minval");
	private final static DictKey MAX = new DictKey("prefs.32bit.maxval");

	private final static DictKey SCALINGLABEL = new DictKey("prefs.32bit.scalinglabel");

	private final static DictKey COULTERFCS3 = new DictKey("prefs.32bit.coulterfcs3");
	private final static DictKey NOGAINNOPAIN = new DictKey("prefs.32bit.useGain");

	private final static DictKey SPECIALBOX = new DictKey("prefs.32bit.coulterfcs3.label");

	private final static DictKey NUMDECADES = new DictKey("prefs.32bit.numdecades");
	private final static DictKey ADDLNEGDECADES = new DictKey("prefs.32bit.addlnegdecades");
	private final static DictKey WIDTHBASIS = new DictKey("prefs.32bit.widthbasis");


	/**
	 * USETRANSFORM and USELOGICLE also decide which branch actionListener takes, because that
	 * listener matches them against the clicked button's text.
	 */
	private final static DictKey USETRANSFORM = new DictKey("prefs.32bit.autotransform");

	private final static DictKey USELOGICLE = new DictKey("prefs.32bit.uselogicle");
	private final static DictKey USELOGICLETIP = new DictKey("prefs.32bit.uselogicle.tooltip");

	private final static DictKey USEKEYWORDS = new DictKey("prefs.32bit.usekeys");

	private final static FormatKey LABEL = new FormatKey("prefs.32bit.cytometeridentification");


	private final static DictKey ALWAYSLOG =    new DictKey("prefs.32bit.logParams");
	private final static DictKey ALWAYSLIN =    new DictKey("prefs.32bit.linParams");

	/**
	 * The log/lin min, max and rescale fields report range errors to the dialog footer's error
	 * label; the width-basis field is built without one.
	 */
	private RangedDoubleTextField logMinInputField;
	private RangedDoubleTextField jTextWidthBasis;

	private RangedDoubleTextField logMaxInputField;
	private RangedIntegerTextField logRescaleField;
	private RangedIntegerTextField linRescaleField;
	private RangedDoubleTextField linMinInputField;
	private RangedDoubleTextField linMaxInputField;
	/**
	 * Holds the $CYT keyword; adjust makes it read-only, and its text gates both extract and the
	 * FCS3 check box.
	 */
	private JFormattedTextField jTextCYT;
	private JFormattedTextField jTextComp;
	private JFormattedTextField jTextParamFilterStrings;
	private JFormattedTextField jLinParamStrings;
	private JFormattedTextField jLogParamStrings;
	private FJLabel jTextCustomName;

	private FJCheckBox jCkUseTransform;
	private FJCheckBox jCkUseLogicle;
	private FJCheckBox jCkLin;
	private FJCheckBox jCkLog;
	private FJCheckBox jCkFCS3;
	private FJCheckBox jCkGain;

	private FJLabel cytLabel;
	private FJLabel customName;
	private FJLabel numLabel;
	private FJLabel extraLabel;
	private FJLabel widthLabel;

	/**
	 * Supplies the footer error label, the action manager for delete buttons and the workspace
	 * used for help.
	 */
	private PrefsDialogmgr fParentDlogMgr;
	/**
	 * Created at the start of init, before any ranged double field, because those fields all share
	 * it.
	 */
	private IntlFormatter fNumberFormatter;
	/**
	 * Set by install and read by extract; a null passed to install leaves the previous value in
	 * place.
	 */
	private Cytometer fInstalledCyto;

	public JScrollPane getScrollPane() {
		return listScroller;
	}

	public FJPanel getFilterPanel()
	{
		return filterPanel;
	}

	/**
	 * Shared by the FCS3, transform and Logicle check boxes. It picks its branch by matching the
	 * button text against dictionary keys, so changing a box's label changes which branch runs.
	 */
	private ActionListener actionListener = new ActionListener()
	{

		public void actionPerformed(ActionEvent e) {
			// Non-button sources are ignored so that the cast below cannot fail.
			if (!(e.getSource() instanceof AbstractButton)) return;
			AbstractButton b = (AbstractButton)e.getSource();

			// Read from the model after the click, so this is the new state.
			boolean isSelected = b.getModel().isSelected();
			String compString = b.getText();

		// Turning the transform on enables the Logicle box, the three labels and the width field;
		// turning it off disables them.
		if (USETRANSFORM.match(compString)) {
			Component[] tc = getTransformComponents();
			for (Component c : tc) {
				c.setEnabled(isSelected);
			}
		}

		// Toggling Logicle only resets the label texts.
		if (USELOGICLE.match(compString)) {
			transformLabelSetter(isSelected);
		}
	}};

	private static final HelpKey HALP = new HelpKey("prefs.32bit.help", "setting-your-preferences/tools/prefs-cytometers/");

	/**
	 * Add is disabled when the row count equals this value.
	 */
	private static final int MAX_PARAM_FILTERS = 5;

	/**
	 * @param fParentDlogMgr the preferences dialog manager that owns this panel
	 */
	public InstrumentPrefPanel(PrefsDialogmgr fParentDlogMgr) {
		// Only the manager is stored here; no widget exists until init runs.
		this.fParentDlogMgr = fParentDlogMgr;
	}

	public void init()
	{
		fNumberFormatter = new IntlFormatter( 3);
		FJButton helpBtn = new FJButton(getHelpAction());

		addButton = new FJButton("Add");
		addButton.addActionListener(this);
		// Sections are stacked in this order with VBREAK gaps; getFilters runs last and assigns
		// filterPanel and listScroller.
		add(new VBox(Box.createRigidArea(VBREAK), getLabelFields(), Box.createRigidArea(VBREAK), getFCS3Fields(), Box.createRigidArea(VBREAK), getScalingFields(), Box.createRigidArea(VBREAK), getTransformationFields(), Box.createRigidArea(VBREAK), getFilters()));
		add(new HBox(addButton, helpBtn));
	}

	private VBox getFilters() {

		// filterPanel holds one ParameterFilterHbox per filter inside a scroller fixed at 230x80
		// that scrolls only vertically.
		filterPanel = new FJPanel();
		listScroller = new JScrollPane(filterPanel);
		FJLabel filterModeLabel = new FJLabel("use this interface to hide some parameters:", BoxConstants.COMBO230, dlog9);
		VBox vbox= new VBox(new DictKey("Parameter Filtering Options"), false);
		HBox hbox = new HBox(filterModeLabel, Box.createRigidArea(BoxConstants.SPACE5));
		HBox scrollBox = new HBox(listScroller);
		vbox.add(hbox);
		vbox.add(scrollBox);
		GuiFactory.setSizes(scrollBox, new Dimension(230, 80));

		listScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		listScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		return vbox;

	}


	private VBox getLabelFields()
	{
		// Only the $CYT label and field are placed in the box; jTextComp and jTextCustomName are
		// still filled by install, and extract reads jTextComp back into the comp rules.
		VBox vb = new VBox(LABEL, false);
		jTextCYT = new JFormattedTextField();
		jTextCustomName = new FJLabel();
		jTextComp = new JFormattedTextField();
		cytLabel = new FJLabel("$CYT", dlog10, false);
		customName = new FJLabel(CUSTOM_NAME, dlog10);
		customName.setEnabled(true);
		vb.add(new HBox(cytLabel, jTextCYT, Box.createRigidArea(BoxConstants.SPACE5)));
		return vb;
	}

	private VBox getFCS3Fields()
	{
		VBox vb = new VBox(SPECIALBOX, false);
		jCkFCS3 = new FJCheckBox(COULTERFCS3);
		jCkFCS3.setFont(dlog10);
		jCkGain = new FJCheckBox(NOGAINNOPAIN);
		jCkGain.setFont(dlog10);
		jCkFCS3.addActionListener(actionListener);
		GuiFactory.setSizes(jCkFCS3, BoxConstants.COMBO250);
		HBox hb = null;
		// The gain box is shown only for developer builds, but install and extract read and write
		// it in every case.
		if (FJApplicationInfo.isDeveloper())
		{
			hb = new HBox(jCkFCS3, jCkGain);
		} 
		else 
		{
			hb = new HBox(jCkFCS3);
		}
		vb.add(hb);
		return vb;
	}

	@SuppressWarnings("unused")
	private VBox getScalingFields()
	{

		// Layout: a prompt with the two check boxes in one column, then min, max and rescale
		// columns, each with the log row above the lin row, followed by the always-lin and
		// always-log rows.
		VBox vb = new VBox(SCALINGLABEL, false);
		float al = 0.0f;
		jCkLog = new FJCheckBox();
		jCkLog.setFont(dlog10);
		GuiFactory.setSizes(jCkLog, BoxConstants.COMBO140);
		jCkLin = new FJCheckBox();
		jCkLin.setFont(dlog10);
		GuiFactory.setSizes(jCkLin, BoxConstants.COMBO140);
		// Called before any listener exists so both boxes start with their unchecked labels; the
		// boxes must already be created because adjustLabels reads them.
		adjustLabels();

		jLinParamStrings = new JFormattedTextField();
		jLogParamStrings = new JFormattedTextField();

		// Ranges: log min .0001 to 100, log max from .001, rescale values at least 1, lin min
		// anywhere in the int range, and lin max at least 1.
		logMinInputField = makeRangedDouble(.0001, 100, RESCALETIPLOG, fldSizeSmall);
		logMaxInputField = makeRangedDouble(.001, Double.MAX_VALUE, RESCALETIPLOG, dim3);
		logRescaleField = makeRangedIntegerField(1, Integer.MAX_VALUE, RESCALETIPLOG, fldSizeSmall);
		linMinInputField = makeRangedDouble(Integer.MIN_VALUE, Integer.MAX_VALUE, RESCALETIPLIN, fldSizeSmall);
		linMaxInputField = makeRangedDouble(1, Integer.MAX_VALUE, RESCALETIPLIN, dim3);
		linRescaleField = makeRangedIntegerField(1, Integer.MAX_VALUE, RESCALETIPLIN, fldSizeSmall);


		jTextParamFilterStrings = new JFormattedTextField();
		GuiFactory.setSizes(jTextParamFilterStrings, BoxConstants.COMBO230);


		// Checking the log box hands the log range over to keywords, so the three manual log
		// fields are disabled; unchecking enables them again. An item listener runs on each
		// selection change, including the changes install makes with setSelected.
		jCkLog.addItemListener( new ItemListener() {

			public void itemStateChanged( ItemEvent ie) {
				logMinInputField.setEnabled( !jCkLog.isSelected());
				logMaxInputField.setEnabled( !jCkLog.isSelected());
				logRescaleField.setEnabled( !jCkLog.isSelected());
				adjustLabels();
			}
	});

		jCkLin.addItemListener( new ItemListener() {

			public void itemStateChanged( ItemEvent ie) {
				linMinInputField.setEnabled( !jCkLin.isSelected() );
				linMaxInputField.setEnabled( !jCkLin.isSelected() );
				linRescaleField.setEnabled( !jCkLin.isSelected() );
				adjustLabels();
			}
		});


		
		final FJEditorPane fld = makePrompt(USEKEYWORDS);
		GuiFactory.setSizes(fld, BoxConstants.COMBO140);
		FJEditorPane tl = makeText(MIN, dim3);
		FJEditorPane tlm = makeText(MAX, dim3);
		FJEditorPane rl = makeText(RESCALE, dim3);
		
		HBox hb0a = new HBox(new FJLabel(ALWAYSLIN, dim100), jLinParamStrings);
		jLinParamStrings.setFont(dlog10);
		GuiFactory.setSizes(jLinParamStrings, dim4);
		HBox hb0 = new HBox(new FJLabel(ALWAYSLOG, dim100), jLogParamStrings);
		jLogParamStrings.setFont(dlog10);
		GuiFactory.setSizes(jLogParamStrings, dim4);
		// Blue bold-italic explanation shown above the scaling grid.
		FJLabel explainLabel = new FJLabel(EXPLAIN, dlog10BI, false);
		explainLabel.setForeground(Color.blue);
		HBox hb1a = new HBox(explainLabel);
		VBox vb1b = new VBox(fld, jCkLog, jCkLin);
		VBox vb2b = new VBox(tl, logMinInputField,linMinInputField);
		vb2b.setAlignmentX(al);
		VBox vb3b = new VBox(tlm, logMaxInputField,linMaxInputField);
		vb3b.setAlignmentX(al);
		VBox vb5b = new VBox(rl, logRescaleField, linRescaleField);

		HBox hb1b = new HBox(vb1b);
		HBox hb2b = new HBox(vb2b, vb3b, vb5b);
		HBox hb3b = new HBox(hb1b, hb2b);
		vb.add(hb1a,hb3b, hb0a, hb0);
		return vb;
	}

	/**
	 * Example: with log checked and lin unchecked, the log box shows the LOGDISPLAY text and the
	 * lin box shows the LINDISPLAYMAN text.
	 */
	private void adjustLabels() {
		String logLabel = (jCkLog.isSelected()) ? LOGDISPLAY.lookup() :LOGDISPLAYMAN.lookup();
		jCkLog.setText(logLabel);
		String linLabel = (jCkLin.isSelected()) ? LINDISPLAY.lookup() :LINDISPLAYMAN.lookup();
		jCkLin.setText(linLabel);
	}

	private VBox getTransformationFields() {

		VBox vb = new VBox(TRANSFORMOPTIONS, false);
		jCkUseTransform = new FJCheckBox(USETRANSFORM,dlog10);
		jCkUseTransform.addActionListener(actionListener);
		
		jCkUseLogicle = new FJCheckBox(USELOGICLE, dlog10);
		jCkUseLogicle.setToolTipText(USELOGICLETIP.lookup());
		
		// Only widthLabel appears in the layout; numLabel and extraLabel are still enabled and
		// disabled together with the transform controls.
		numLabel = new FJLabel(NUMDECADES, BoxConstants.LINE70, dlog9);
		numLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		extraLabel = new FJLabel(ADDLNEGDECADES, BoxConstants.LINE70, dlog9);
		extraLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		widthLabel = new FJLabel(WIDTHBASIS, BoxConstants.LINE70, dlog9);
		widthLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		jCkUseLogicle.addActionListener(actionListener);
		
		// Accepts only negative values, from -10000 to -0.01.
		jTextWidthBasis = makeRangedDoubleTextField(-10000.0, -0.01, dim3);

		HBox hb1 = new HBox(jCkUseTransform);
		HBox hb2 = new HBox(widthLabel, jTextWidthBasis);	
		
		vb.add(new HBox (hb1, hb2));
		return vb;
	}

	/**
	 * Needs init's formatter and the parent's footer. Alignment 0 left-aligns the field so the
	 * column lines up under its heading.
	 */
	private RangedDoubleTextField makeRangedDouble(double min, double max, DictKey toolTipText, Dimension size) {

		RangedDoubleTextField fld = new RangedDoubleTextField(min, max, fNumberFormatter);

		fld.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
		GuiFactory.setSizes(fld, size);
		fld.setFont(dlog10);
		fld.setToolTipText(toolTipText.lookup());
		fld.setAlignmentX(0.0f);

		return fld;
	}
	
	private RangedIntegerTextField makeRangedIntegerField(int min, int max, DictKey toolTipText, Dimension size) {

		RangedIntegerTextField fld = new RangedIntegerTextField(min, max);

		fld.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
		GuiFactory.setSizes(fld, size);
		fld.setFont(dlog10);
		fld.setToolTipText(toolTipText.lookup());
		fld.setAlignmentX(0.0f);

		return fld;
	}

	/**
	 * A transparent, read-only pane showing dictionary text, used for headings and the prompt.
	 */
	private  FJEditorPane  makeText (DictKey reason, Dimension sz) {

		FJEditorPane fld = new FJEditorPane(dlog9, reason);
		fld.setOpaque(false);
		fld.setEditable(false);
		fld.setAlignmentX(0.0f);
		GuiFactory.setSizes(fld, sz);
		return fld;
	}

	/**
	 * The background is set to the look-and-feel "control" colour on the event dispatch thread.
	 */
	private FJEditorPane makePrompt(DictKey key) {

		final FJEditorPane fld  = makeText(key, dim4);
		SwingUtil.invokeOnEDT( new Runnable() { public void run() {
			fld.setBackground(UIManager.getColor("control"));
		}}, true);
		return fld;
	}



	/**
	 * Unlike makeRangedDouble, this sets no error label, tooltip or alignment.
	 */
	private RangedDoubleTextField makeRangedDoubleTextField(double min, double max, Dimension d) {

		RangedDoubleTextField fld = new RangedDoubleTextField(min, max, fNumberFormatter);

		fld.setFont(dlog10);
		GuiFactory.setSizes(fld, d);

		return fld;
	}

	public void install(Cytometer cyto)
	{
		// Rows are cleared before the null check, so a null cytometer leaves an empty filter list
		// while the other widgets keep their values.
		filterPanel.removeAll();
		if ( cyto == null ) return;
		String[] params = cyto.getFilterParams();
		if (params.length > 0) {
			int i=0;
			for (String s: params) {
				// Example: "FSC-A^^AND" gives two parts and becomes a row. "FSC-A^^" gives
				// ["FSC-A",""], which the -1 limit keeps, so it also becomes a row. A string with
				// no ^^ or with two of them gives another count, is skipped and does not advance
				// i.
				String[] showParams = s.split("\\^\\^", -1);
				if (showParams.length == 2) {
					FJCommandButton deleteCommand = new FJCommandButton(fParentDlogMgr.getActionManager().get(PrefsCommand.REMOVE_PARAMETERFILTER), CommandButtonDisplayState.SMALL);
					ParameterFilterHbox pHBox;
					// Only the first row gets true, which matches adjust hiding the operator on
					// row 0.
					if (i==0) {
						pHBox = new ParameterFilterHbox(true,showParams[0], showParams[1],deleteCommand);
					}
					else {
						pHBox = new ParameterFilterHbox(false,showParams[0], showParams[1],deleteCommand);
					}
					filterPanel.add(pHBox);
					i++;
				}
			}
		}
		setInstalledCyto(cyto);
		jTextWidthBasis.setValue(cyto.getWidthBasis());
		// A cytometer that is not a split FCS version always shows FCS3 checked; extract applies
		// the same rule.
		if (cyto.isSplitFCSVersion()) {
			jCkFCS3.setSelected(cyto.getFCS3flag());
		} else {
			jCkFCS3.setSelected(true);
		}
		jCkGain.setSelected(cyto.getGainFlag());
		jTextCYT.setText(cyto.getCytKeyword());
		jTextCustomName.setText(cyto.getName());
		jTextComp.setText(cyto.getCompRules());
		// Lists are joined with ", ", so ["FL1","FL2"] shows as "FL1, FL2".
		String wishLin = StringUtil.join(", ", cyto.getLinParams());
		jLinParamStrings.setText(wishLin);
		String wishLog = StringUtil.join(", ", cyto.getLogParams());
		jLogParamStrings.setText(wishLog);
		jCkLog.setSelected(cyto.isUseLogKW());
		jCkLin.setSelected(cyto.isUseLinKW());
		logMinInputField.setValue(cyto.getLogMin());
		logMaxInputField.setValue(cyto.getLogMax());
		logRescaleField.setInt((int)cyto.getLogRescale());
		linMinInputField.setValue(cyto.getLinMin());
		linMaxInputField.setValue(cyto.getLinMax());
		linRescaleField.setInt((int)cyto.getLinRescale());
		jCkUseTransform.setSelected(cyto.getUseTransform());
		jCkUseLogicle.setSelected(false); // always starts unchecked when a cytometer is installed
		// Renumbers the rows and sets the enabled states from the values just loaded.
		adjust();
	}

	public Cytometer getInstalledCyto() {
		return fInstalledCyto;
	}

	protected void setInstalledCyto(Cytometer fInstalledCyto) {
		this.fInstalledCyto = fInstalledCyto;
	}

	/**
	 * Writes into the remembered cytometer, and does nothing if none is installed or the $CYT text
	 * is empty.
	 */
	public void extract()
	{
		Cytometer fi = getInstalledCyto();
		if (fi==null) return;
		String text = jTextCYT.getText();
		if (text.isEmpty()) {
			return;
		}
		fi.setCompRules( jTextComp.getText());
		// The two splits differ: "FL1, FL2," gives ["FL1"," FL2",""] for lin but ["FL1"," FL2"]
		// for log. Spaces after the commas are kept in both.
		fi.setLinParams(jLinParamStrings.getText().split(",", -1));
		fi.setLogParams(jLogParamStrings.getText().split(","));
		fi.setLog(logMinInputField.getDouble(),
				logMaxInputField.getDouble(), logRescaleField.getInt(), jCkLog.isSelected());
		fi.setLin(linMinInputField.getDouble(),
				linMaxInputField.getDouble(), linRescaleField.getInt(), jCkLin.isSelected());
		fi.setBiex(jCkUseTransform.isSelected(), jTextWidthBasis.getDouble());
		fi.setLogicle(jCkUseLogicle.isSelected());
		fi.setGainFlag(jCkGain.isSelected());
		fi.setFCS3flag(fi.isSplitFCSVersion() ? jCkFCS3.isSelected() : true);

		// The array is sized to the component count, and each row writes to the slot named by its
		// own index string. Slots that no row claims stay null, and a non-numeric index throws
		// NumberFormatException.
		String[] newOut = new String[filterPanel.getComponentCount()];
		for (Component currentComponent : filterPanel.getComponents()) {
			if (currentComponent instanceof ParameterFilterHbox) {
				ParameterFilterHbox pHbox = (ParameterFilterHbox) currentComponent;
				int newIndex = Integer.parseInt(pHbox.getIndex());
				// Rebuilds the key^^operator form that install splits.
				String newString = pHbox.getKey()+"^^"+pHbox.getOperator();
				newOut[newIndex] = newString;
			}
		}

		fi.setFilterParams(newOut);

	}

	/**
	 * One list serves both actionListener and adjust, so both enable the same controls.
	 */
	private Component[] getTransformComponents() {
		return new Component[] { jCkUseLogicle, numLabel, extraLabel, widthLabel, jTextWidthBasis };
	}

	/**
	 * Sets the three labels back to their dictionary text; the flag does not change which text is
	 * used.
	 */
	private void transformLabelSetter(boolean useLogicle) {
		String[] labels = { NUMDECADES.lookup(), ADDLNEGDECADES.lookup(), WIDTHBASIS.lookup() };
		numLabel.setText(labels[0]);
		extraLabel.setText(labels[1]);
		widthLabel.setText(labels[2]);
	}
	
	public void adjust() {

		int index=0;
		// Rows are numbered 0, 1, 2 in panel order; row 0 hides its operator and the others show
		// theirs.
		for (Component currentComponent : filterPanel.getComponents()) {
			if (currentComponent instanceof ParameterFilterHbox) {
				((ParameterFilterHbox)currentComponent).renameButton(index);
				if (index==0) {
					((ParameterFilterHbox)currentComponent).toggleShowOperator(false);
				} else {
					((ParameterFilterHbox)currentComponent).toggleShowOperator(true);
				}
				index++;
			}
		}
		// Every row is removed and re-added in its current order, then validate and repaint run at
		// the end.
		Component[] ac = filterPanel.getComponents();
		filterPanel.removeAll();
		for (Component c: ac ) {
			filterPanel.add(c);
		}


		// Example: with four rows Add stays enabled; with five it is disabled.
		addButton.setEnabled(filterPanel.getComponentCount() != MAX_PARAM_FILTERS);

		boolean eng = jCkUseTransform.isSelected();

		// The $CYT field is made read-only on every adjust.
		jTextCYT.setEditable(false);

		boolean isValidBc = false;
		String cytVal = jTextCYT.getText();

		// Only cytVal is lower-cased; the FCS3 box is enabled only when that text contains one of
		// the bcCytStrings entries.
		for (String cyto : Cytometer.bcCytStrings) {
			if (cytVal.toLowerCase().contains(cyto)) {
				isValidBc = true; break;
			}
		}
		jCkFCS3.setEnabled(isValidBc);
		// The transform controls follow the transform box here too, since install's setSelected
		// gives actionListener no click to react to.
		for (Component c : getTransformComponents()) {
			c.setEnabled(eng);
		}
		validate(); repaint();
	}

	/**
	 * Builds a new help action on each call.
	 */
	public HelpAction getHelpAction()
	{
		return new FJHelpAction(HALP, fParentDlogMgr.getWorkspace().getActionManager());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Adds a row with an empty key and the "None" operator, marked first only when the panel
		// was empty.
		if (e.getSource()==addButton) {

			FJCommandButton deleteCommand = new FJCommandButton(fParentDlogMgr.getActionManager().get(PrefsCommand.REMOVE_PARAMETERFILTER), CommandButtonDisplayState.SMALL);
			boolean isFirst = filterPanel.getComponentCount() == 0;
			ParameterFilterHbox pHBox = new ParameterFilterHbox(isFirst, "", "None", deleteCommand);  //FIXME what are the defaults here?
			filterPanel.add(pHBox);
			deleteCommand.setIcon(new FJDeleteIcon());
			// The name is the count after adding, so the first row's delete button is named "1".
			deleteCommand.setName(""+filterPanel.getComponentCount());
			if (filterPanel.getComponentCount() == MAX_PARAM_FILTERS) {
				addButton.setEnabled(false);
			}
			adjust();
		}
		// adjust runs for any event that reaches this listener, so the Add path runs it twice.
		adjust();
	}

}
