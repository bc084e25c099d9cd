/*
 * Builds a preferences panel that shows and edits one Cytometer's settings: its $CYT
 * identification, an FCS3 option, log and linear scaling ranges with keyword-based alternatives,
 * lists of parameter names, and a transform width basis. Callers must run init before install,
 * extract or adjust, because init creates every widget those methods touch. install copies a
 * cytometer's values into the widgets and remembers it, adjust then sets which controls are
 * enabled, and extract writes the edited values back into that same cytometer. Item listeners on
 * the log and linear checkboxes and one shared action listener keep enabled states and label text
 * in step as the user clicks.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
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
import com.zaldaza.lib.gui.swing.FJEditorPane;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;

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
import javax.swing.ButtonModel;
import javax.swing.JFormattedTextField;
import javax.swing.UIManager;

/**
 * The only model state is fInstalledCyto; every other field is a widget built during init and
 * reused by install, extract and adjust.
 */
public class InstrumentPrefPanel extends FJPanel
{
	private static final long serialVersionUID = 1L;
	private static Font dlog9 = FontUtil.dlog9;
	private static Font dlog10 = FontUtil.dlog10;
	private static Font dlog10BI = FontUtil.dlogBI10;
	static Dimension fldSize = BoxConstants.COMBO50;
	static Dimension fldSizeSmall = BoxConstants.COMBO50;
	Dimension dim3 = BoxConstants.COMBO60;
	Dimension dim100 = BoxConstants.COMBO100;
	Dimension dim4 = BoxConstants.COMBO200;
	static Dimension VBREAK = BoxConstants.SPACE5;
	
	private static final DictKey CUSTOM_NAME = new DictKey( "prefs.32bit.customname" );
	private static final DictKey RESCALE = new DictKey( "prefs.32bit.rescale" );
	private static final DictKey EXPLAIN = new DictKey( "prefs.32bit.rescale.explain" );
	private static final DictKey RESCALETIPLOG = new DictKey( "prefs.32bit.rescaletiplog" );
	private static final DictKey RESCALETIPLIN = new DictKey( "prefs.32bit.rescaletiplin" );
	private static final DictKey TRANSFORMOPTIONS = new DictKey( "prefs.32bit.transformlabel" );
	private static final DictKey REMOVEPARMS = new DictKey( "prefs.32bit.removeparms" );
	private static final DictKey LOGDISPLAY = new DictKey( "prefs.32bit.decadesdsiplay" );
	private static final DictKey LINDISPLAY = new DictKey( "prefs.32bit.lindisplay" );
	private static final DictKey LOGDISPLAYMAN = new DictKey( "prefs.32bit.decadesdsiplay.unchecked" );
	private static final DictKey LINDISPLAYMAN = new DictKey( "prefs.32bit.lindisplay.unchecked" );
	private static final DictKey MIN = new DictKey( "prefs.32bit.minval" );
	private static final DictKey MAX = new DictKey( "prefs.32bit.maxval" );
	private static final DictKey SCALINGLABEL = new DictKey( "prefs.32bit.scalinglabel" );
	private static final DictKey COULTERFCS3 = new DictKey( "prefs.32bit.coulterfcs3" );
	private static final DictKey NOGAINNOPAIN = new DictKey( "prefs.32bit.useGain" );
	private static final DictKey SPECIALBOX = new DictKey( "prefs.32bit.coulterfcs3.label" );
	private static final DictKey NUMDECADES = new DictKey( "prefs.32bit.numdecades" );
	private static final DictKey ADDLNEGDECADES = new DictKey( "prefs.32bit.addlnegdecades" );
	private static final DictKey WIDTHBASIS = new DictKey( "prefs.32bit.widthbasis" );
	private static final DictKey USETRANSFORM = new DictKey( "prefs.32bit.autotransform" );
	private static final DictKey USELOGICLE = new DictKey( "prefs.32bit.uselogicle" );
	private static final DictKey USELOGICLETIP = new DictKey( "prefs.32bit.uselogicle.tooltip" );
	private static final DictKey USEKEYWORDS = new DictKey( "prefs.32bit.usekeys" );
	private static final FormatKey LABEL = new FormatKey( "prefs.32bit.cytometeridentification" );
	private static final DictKey ALWAYSLOG = new DictKey( "prefs.32bit.logParams" );
	private static final DictKey ALWAYSLIN = new DictKey( "prefs.32bit.linParams" );
	private RangedDoubleTextField logMinInputField;
	private RangedDoubleTextField jTextWidthBasis ;
	private RangedDoubleTextField logMaxInputField;
	private RangedIntegerTextField logRescaleField;
	private RangedIntegerTextField linRescaleField;
	private RangedDoubleTextField linMinInputField;
	private RangedDoubleTextField linMaxInputField;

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
	 * Supplies the footer error label used by the ranged fields and the workspace whose action
	 * manager backs the help button.
	 */
	private PrefsDialogmgr fParentDlogMgr;
	/**
	 * Created at the start of init, because makeRangedDouble and makeRangedDoubleTextField pass it
	 * to each double field they build.
	 */
	private IntlFormatter fNumberFormatter;
	private Cytometer fInstalledCyto;

	/**
	 * Only stores the manager; no widgets exist until init runs.
	 */
	public InstrumentPrefPanel(PrefsDialogmgr parentdmg )
	{
		fParentDlogMgr = parentdmg;
	}

	/**
	 * Builds the four groups top to bottom with a fixed gap between them and the help button last;
	 * the formatter is set first because the scaling and transform groups need it.
	 */
	public void init()
	{
		fNumberFormatter = new IntlFormatter(3);
		FJButton helpbtn = new FJButton( getHelpAction() );

		add( new VBox(  
				Box.createRigidArea( VBREAK ),
				getLabelFields(),
				Box.createRigidArea( VBREAK ),
				getFCS3Fields(),
				Box.createRigidArea( VBREAK ), 
				getScalingFields(),
				Box.createRigidArea( VBREAK ), 
				getTransformationFields(),
				new HBox( true,true, helpbtn)
				) );
	}

	

	/**
	 * Creates the $CYT, custom-name and compensation fields, but lays out only the $CYT label and
	 * field; the others must still exist because install and extract read or write them.
	 */
	private VBox getLabelFields() 
	{
		VBox labels = new VBox( LABEL, false );
		jTextCYT = new JFormattedTextField();
		jTextCustomName = new FJLabel();
		jTextComp = new JFormattedTextField();
		cytLabel = new FJLabel("$CYT",dlog10,false);
		customName =new FJLabel(CUSTOM_NAME,dlog10);
		
		customName.setEnabled(true);

		labels.add( new HBox( new Component[] { cytLabel,
														jTextCYT,
														Box.createRigidArea(BoxConstants.SPACE5)
		}));
		return labels;
	}

	/**
	 * The gain checkbox is created in every case but shown only in developer mode; install and
	 * extract use it either way.
	 */
	private VBox getFCS3Fields() 
	{
		VBox fcs3 = new VBox( SPECIALBOX, false );

		jCkFCS3 = new FJCheckBox( COULTERFCS3 );
		jCkFCS3.setFont(dlog10); 
		jCkGain = new FJCheckBox( NOGAINNOPAIN );
		jCkGain.setFont(dlog10);
		jCkFCS3.addActionListener( actionListener );
		GuiFactory.setSizes( jCkFCS3, BoxConstants.COMBO250 );

		HBox hb;
		if( FJApplicationInfo.isDeveloper() )
			hb = new HBox( jCkFCS3 ,jCkGain);
		else
			hb = new HBox( jCkFCS3 );

		fcs3.add( hb);
		return fcs3;
	}

	/**
	 * Lays out the checkbox column next to a min/max/rescale grid, with the log row above the
	 * linear row, followed by the three parameter-name text lines.
	 */
	private VBox getScalingFields()
	{
		VBox scales = new VBox( SCALINGLABEL, false );
		float aXa = 0f;
		jCkLog  = new FJCheckBox();
		jCkLog.setFont(dlog10);
		GuiFactory.setSizes( jCkLog, BoxConstants.COMBO140 );
		jCkLin  = new FJCheckBox();
		jCkLin.setFont(dlog10);
		GuiFactory.setSizes( jCkLin, BoxConstants.COMBO140 );
		
		// Both checkboxes are built without text, so their first label comes from here; it must
		// run after both exist, since adjustLabels reads jCkLog and jCkLin.
		adjustLabels();

		jLinParamStrings = new JFormattedTextField();
		jLogParamStrings = new JFormattedTextField();
		
		// Log min accepts 1e-24 up to 100 and log max accepts 1e-23 up to Double.MAX_VALUE, so
		// neither can be zero or negative; the linear min takes the whole int span, for example
		// -500.
		logMinInputField = makeRangedDouble( 1.0e-24, 100, RESCALETIPLOG,fldSizeSmall );
		logMaxInputField = makeRangedDouble( 1.0e-23, Double.MAX_VALUE, RESCALETIPLOG,dim3);
		logRescaleField = makeRangedIntegerField(1, Integer.MAX_VALUE, RESCALETIPLOG,fldSizeSmall);
		linMinInputField = makeRangedDouble( Integer.MIN_VALUE, Integer.MAX_VALUE, RESCALETIPLIN ,fldSizeSmall);
		linMaxInputField = makeRangedDouble( 1, Integer.MAX_VALUE, RESCALETIPLIN ,dim3);
		linRescaleField = makeRangedIntegerField(1, Integer.MAX_VALUE, RESCALETIPLIN, fldSizeSmall);

		jTextParamFilterStrings = new JFormattedTextField();
		GuiFactory.setSizes( jTextParamFilterStrings, BoxConstants.COMBO230 );
		
		// when the keyword-based scaling is checked, the manual fields are disabled
		jCkLog.addItemListener( new ItemListener()
		{
			public void itemStateChanged(ItemEvent e) {
				logMinInputField.setEnabled( !jCkLog.isSelected() );
				logMaxInputField.setEnabled( !jCkLog.isSelected() );
				logRescaleField.setEnabled( !jCkLog.isSelected() );
				// Refreshing the label here keeps the checkbox text matched to its state after
				// each toggle, including toggles caused by install calling setSelected.
				adjustLabels();

			}});
		jCkLin.addItemListener( new ItemListener()
		{
			public void itemStateChanged(ItemEvent e) {
				linMinInputField.setEnabled( !jCkLin.isSelected() );
				linMaxInputField.setEnabled( !jCkLin.isSelected() );
				linRescaleField.setEnabled( !jCkLin.isSelected() );
				adjustLabels();

			}});

		
		
		final FJEditorPane fld = makePrompt( USEKEYWORDS );
		GuiFactory.setSizes( fld, BoxConstants.COMBO140 );
		final FJEditorPane fMin = makeText( MIN,dim3 );
		final FJEditorPane fMax = makeText( MAX,dim3 );
		final FJEditorPane fRescale = makeText( RESCALE,dim3 );

		
		HBox linstring = new HBox(   new FJLabel( ALWAYSLIN,dim100), jLinParamStrings );
		jLinParamStrings.setFont(dlog10);
		GuiFactory.setSizes( jLinParamStrings, dim4 );
		
		HBox logstring = new HBox(   new FJLabel( ALWAYSLOG,dim100), jLogParamStrings );
		jLogParamStrings.setFont(dlog10);
		GuiFactory.setSizes( jLogParamStrings, dim4 );
		

		HBox remstring = new HBox(   new FJLabel( REMOVEPARMS,dim100), jTextParamFilterStrings );
		jTextParamFilterStrings.setFont(dlog10);
		GuiFactory.setSizes( jTextParamFilterStrings, dim4 );

		
		FJLabel lbl = new FJLabel(EXPLAIN,dlog10BI,false);
		lbl.setForeground( Color.blue);
		HBox explain = new HBox( lbl );

		// The rows of col1 line up with those of col2 to col4, so the log checkbox sits beside the
		// log fields and the linear checkbox beside the linear fields.
		VBox col1 = new VBox( fld,  jCkLog, jCkLin  );
		VBox col2 = new VBox( fMin, logMinInputField, linMinInputField );
		col2.setAlignmentX(aXa);
		VBox col3 = new VBox( fMax, logMaxInputField , linMaxInputField  );
		col3.setAlignmentX(aXa);

		VBox col4 = new VBox(  fRescale ,  logRescaleField , linRescaleField );

		HBox firstRow = new HBox( col1 );
		HBox second = new HBox( col2, col3, col4 );

		HBox allRows = new HBox( firstRow, second );
		
		scales.add( new Component[] { explain, allRows,linstring, logstring, remstring } );
		
		return scales;
	}
	
	/**
	 * Chooses each checkbox's text from its current state; for example, a selected log box shows
	 * LOGDISPLAY and an unselected one shows LOGDISPLAYMAN, and the linear box works the same way.
	 */
	private void adjustLabels()
	{
		String ld = jCkLog.isSelected()? LOGDISPLAY.lookup() : LOGDISPLAYMAN.lookup();
		jCkLog.setText( ld );
		String ln = jCkLin.isSelected()? LINDISPLAY.lookup() : LINDISPLAYMAN.lookup();
		jCkLin.setText( ln );
	}

	/**
	 * jCkUseLogicle and the decade labels are created here but only the transform checkbox, width
	 * label and width field are laid out; all of them are still enabled or disabled together
	 * through getTransformComponents.
	 */
	private VBox getTransformationFields() 
	{
		VBox transform = new VBox( TRANSFORMOPTIONS, false );
		jCkUseTransform = new FJCheckBox( USETRANSFORM ,dlog10);
		jCkUseTransform.addActionListener(actionListener);
		jCkUseLogicle = new FJCheckBox( USELOGICLE ,dlog10);
		jCkUseLogicle.setToolTipText( USELOGICLETIP.lookup() );
		
		numLabel = new FJLabel( NUMDECADES, BoxConstants.LINE70,dlog9 );
		numLabel.setHorizontalAlignment( FJLabel.RIGHT );

		extraLabel = new FJLabel( ADDLNEGDECADES, BoxConstants.LINE70 ,dlog9);
		extraLabel.setHorizontalAlignment( FJLabel.RIGHT );

		widthLabel  = new FJLabel( WIDTHBASIS,  BoxConstants.LINE70,dlog9) ;
		widthLabel.setHorizontalAlignment( FJLabel.RIGHT );

		jCkUseLogicle.addActionListener(actionListener);

		// Accepts only negative values from -10000 to -0.01, so -10 passes and 0 is out of range;
		// unlike makeRangedDouble, this field gets no footer error label and no tooltip.
		jTextWidthBasis = makeRangedDoubleTextField( -10000, -0.01 , dim3 );

		HBox col1 = new HBox(  jCkUseTransform );
		HBox col2 = new HBox(  widthLabel, jTextWidthBasis );

		HBox allrows = new HBox( col1, col2 );

		transform.add( allrows );
		return transform;
	}
	
	/**
	 * Depends on fNumberFormatter and the parent's footer, so it can only run from init after the
	 * formatter is set; validation errors go to the shared footer label.
	 */
	private RangedDoubleTextField makeRangedDouble( double min, double max, DictKey key,Dimension size )
	{
		RangedDoubleTextField field = new RangedDoubleTextField(min,max, fNumberFormatter );
		field.setErrorLabel( fParentDlogMgr.getFooter().getErrorLabel() );
		GuiFactory.setSizes( field, size );
		field.setFont(dlog10); 
		field.setToolTipText( key.lookup() );
		field.setAlignmentX( 0 );
		return field;
	}
	
	
	private RangedIntegerTextField makeRangedIntegerField( int min, int max, DictKey key,Dimension size )
	{
		RangedIntegerTextField field = new RangedIntegerTextField(min,max);
		field.setErrorLabel( fParentDlogMgr.getFooter().getErrorLabel() );
		GuiFactory.setSizes( field, size );
		field.setFont(dlog10); 
		field.setToolTipText( key.lookup() );
		field.setAlignmentX( 0 );
		return field;
	}

	private FJEditorPane makeText( DictKey key,Dimension size )
	{
		FJEditorPane fld = new FJEditorPane( dlog9, key );
		fld.setOpaque( false );
		fld.setEditable( false );
		
		fld.setAlignmentX(0);
		GuiFactory.setSizes( fld, size );

		return fld;
	}

	/**
	 * The background is set through SwingUtil.invokeOnEDT so the change happens on the Swing event
	 * thread, using the look-and-feel "control" colour.
	 */
	private FJEditorPane makePrompt( DictKey key )
	{
		final FJEditorPane fld = makeText( key,dim4 );
		SwingUtil.invokeOnEDT( new Runnable() {
			@Override public void run() {
				fld.setBackground( UIManager.getColor( "control" ) );
			}}, true );

		return fld;
	}
	
	private RangedDoubleTextField makeRangedDoubleTextField( double min, double max,Dimension size )
	{
		RangedDoubleTextField field = new RangedDoubleTextField(min,max, fNumberFormatter );
		field.setFont(dlog10); 
		GuiFactory.setSizes( field, size );
		return field;
	}


	/**
	 * A null cytometer is ignored, which leaves the previous cytometer and all field values as
	 * they were.
	 */
	public void install( Cytometer cy )
	{
		if( cy == null )
			return;
		setInstalledCyto( cy );
		
		jTextWidthBasis.setValue( cy.getWidthBasis() );
		boolean fcs3flag = false;
		// Only split-version cytometers carry their own FCS3 flag; for any other cytometer the box
		// is always checked, and extract applies the same rule when writing back.
		if( cy.isSplitFCSVersion() )
		{
			 fcs3flag  = cy.getFCS3flag();
			 
		} else
			fcs3flag  = true;
		jCkFCS3.setSelected(  fcs3flag  );
		
		boolean usegain = cy.getGainFlag();
		jCkGain.setSelected( usegain );
		jTextCYT.setText( cy.getCytKeyword() );
		jTextCustomName.setText( cy.getName() );
		jTextComp.setText( cy.getCompRules() );
		
		// Lists are joined with ", ", so a cytometer with FSC and SSC shows "FSC, SSC".
		String ps = StringUtil.join(", ", cy.getLinParams() );
		jLinParamStrings.setText( ps );
		
		ps = StringUtil.join(", ", cy.getLogParams() );
		jLogParamStrings.setText( ps );

		// setSelected fires the item listeners when the state changes, which enables or disables
		// the manual fields and refreshes the labels.
		jCkLog.setSelected(cy.isUseLogKW() );
		jCkLin.setSelected(cy.isUseLinKW() );

		logMinInputField.setValue( cy.getLogMin() );
		logMaxInputField.setValue( cy.getLogMax() );
		// The cast drops any fraction, so a rescale of 1024.7 is shown as 1024.
		logRescaleField.setInt( (int)cy.getLogRescale() );
		linMinInputField.setValue( cy.getLinMin() );
		linMaxInputField.setValue( cy.getLinMax() );
		linRescaleField.setInt( (int)cy.getLinRescale() );

		jCkUseTransform.setSelected( cy.getUseTransform() );
		// The second transform option is always cleared on install instead of being read from the
		// cytometer.
		jCkUseLogicle.setSelected(false);
		
		ps = StringUtil.join(", ", cy.getFilterParams() );
		jTextParamFilterStrings.setText(ps );

		// Needed because setSelected does not fire ActionEvents, so the shared action listener
		// never sees these programmatic changes; adjust applies the enabled states directly.
		adjust();
	}


	public Cytometer getInstalledCyto()
	{
		return fInstalledCyto;
	}


	protected void setInstalledCyto(Cytometer fInstalledCyto)
	{
		this.fInstalledCyto = fInstalledCyto;
	}

	/**
	 * Writes every widget back into the installed cytometer; it does nothing when none is
	 * installed or the $CYT field is empty.
	 */
	public void extract()
	{
		Cytometer cyto = getInstalledCyto();
		if( cyto == null )
			return;
		// a cytometer without a $CYT keyword is not written back
		if( jTextCYT.getText().isEmpty() )
			return;

		cyto.setCompRules(jTextComp.getText() );
		// Splitting on a bare comma leaves the space that install inserted, so "FSC, SSC" becomes
		// "FSC" and " SSC"; the -1 limit keeps trailing empty items, so "A," gives "A" and ""
		// here, but just "A" for the log list.
		cyto.setLinParams( jLinParamStrings.getText().split(",", -1) );
		cyto.setLogParams( jLogParamStrings.getText().split(",") );
		
		cyto.setLog(logMinInputField.getDouble(), logMaxInputField.getDouble(), logRescaleField.getInt()
				, jCkLog.isSelected() );
		cyto.setLin(linMinInputField.getDouble(), linMaxInputField.getDouble(), linRescaleField.getInt()
				, jCkLin.isSelected() );

		cyto.setBiex( jCkUseTransform.isSelected(), jTextWidthBasis.getDouble() );
		cyto.setLogicle(jCkUseLogicle.isSelected());
		cyto.setGainFlag( jCkGain.isSelected()  );
		// Mirrors install: non-split cytometers are always stored with the flag set to true.
		cyto.setFCS3flag( cyto.isSplitFCSVersion() ? jCkFCS3.isSelected() : true );
		cyto.setFilterParams(jTextParamFilterStrings.getText().split(","));
	}
	
	
	/**
	 * The one list of transform controls, shared by adjust and the action listener so both enable
	 * and disable the same set.
	 */
	private Component[] getTransformComponents()
	{
		return new Component[] { 
				jCkUseLogicle, numLabel, extraLabel,
				widthLabel, jTextWidthBasis };
	}
	
	/**
	 * Reloads the three transform labels from the dictionary; the resulting text does not vary
	 * with the isDefault argument.
	 */
	private void transformLabelSetter( boolean isDefault )
	{
		String[] names = new String[] { NUMDECADES.lookup(), ADDLNEGDECADES.lookup(),
				WIDTHBASIS.lookup() };
		numLabel.setText( names[0] );
		extraLabel.setText( names[1] );
		widthLabel.setText( names[2] );
	}

	/**
	 * Locks the $CYT field read-only and enables the FCS3 box only when the lowercased $CYT text
	 * contains one of Cytometer.bcCytStrings; transform controls follow the transform checkbox.
	 */
	@Override
	public void adjust() 
	{	
		boolean useTransform = jCkUseTransform.isSelected();

		jTextCYT.setEditable(false);
		boolean iscoulter = false;
		String cyt = jTextCYT.getText();
		// the FCS3 option only applies to cytometers matching one of the known strings
		for( String bc : Cytometer.bcCytStrings )
		{
			// Only the $CYT text is lowercased; each entry in the list is compared exactly as
			// stored, and the first match ends the search.
			if( cyt.toLowerCase().contains( bc ) )
			{
				iscoulter = true;
				break;
			}
		}
		jCkFCS3.setEnabled(  iscoulter );
		Component[] comps = getTransformComponents();
		for( Component c : comps )
		{
			c.setEnabled( useTransform );
		}
	}

	/**
	 * A field initializer runs during construction, so this listener already exists when init
	 * attaches it to the FCS3 and transform checkboxes.
	 */
	private ActionListener actionListener = new ActionListener()
	{
		public void actionPerformed( ActionEvent e )
		{
			if( !( e.getSource() instanceof AbstractButton ) ) 
				return;      
			AbstractButton but1 = (AbstractButton) e.getSource();
			ButtonModel model = but1.getModel();
			boolean selected = model.isSelected();
			String text = but1.getText();
			// Buttons are identified by their current text through DictKey.match; the transform
			// box toggles the shared component list, while the other option only reloads the
			// labels.
			if( USETRANSFORM.match( text) )
			{
				Component[] comps = getTransformComponents();
				for( Component comp : comps )
					comp.setEnabled( selected );
			}	
			if( USELOGICLE.match( text) )
			{
				transformLabelSetter(selected);
			}

		}
	};
	
	

	/**
	 * Builds a new help action on each call, so the parent manager must already have a workspace
	 * when init runs.
	 */
	public HelpAction getHelpAction()
	{
		return 	new FJHelpAction( HALP, fParentDlogMgr.getWorkspace().getActionManager() );
	}
	
	/**
	 * Pairs a dictionary key with a help-page path; being static, it is set when the class loads,
	 * before any panel calls getHelpAction.
	 */
	private static final HelpKey HALP = new HelpKey( "prefs.32bit.help", "setting-your-preferences/tools/prefs-cytometers/" );

}
