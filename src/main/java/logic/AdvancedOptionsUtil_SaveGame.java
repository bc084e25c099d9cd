/*
 * Builds and manages the Swing controls for a set of pipeline settings: iterations, SVM training
 * cells, the SVM cell threshold and a q-value threshold. There are two views: a collapsed summary
 * panel with an edit button, and a dialog where the values are edited. The committed value of each
 * setting lives as text in a static value label, not in a field. Opening the dialog copies those
 * labels into the ranged text fields, Save copies the field text back into the labels and then
 * runs validation, and Cancel or the window's close button only dispose the dialog, so edits are
 * dropped. Almost all state is static and shared by every instance, so constructing an object
 * resets the shared labels to defaults and then builds and shows the dialog.
 */
package logic;

import com.fensaza.commonplatform.discovery.dimensionalityreduction.AbstractDimensionalityReductionPanel;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.GeneralDRPanel;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.TSNEPanel;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.TextValidator;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.pushingpixels.flamingo.api.common.RichTooltip;

public class AdvancedOptionsUtil_SaveGame {
	
	/**
	 * Passed to setAlignmentX for headings, value labels and the edit button; 0.5 centres a
	 * component within a BoxLayout column. Because it is public and mutable, a change only affects
	 * components aligned after it.
	 */
	public static float LabelsNValuesAlignment = 0.5f;
	private static Icon gIcon = null;
	
	public static final String cellIdParName = "CellId";
	public static final String Zero = "0";
	public static final String One = "1";
	public static final String True = "true";
	public static final String False = "false";
	public static final String alreadyExists = "AlreadyExists";
	
		private List<String> parameterNames = new ArrayList<String>();

		private String selectedOutputFilePath = null;
		private boolean saveRdaObject = false;

		private int clustsFound = 0;


		private boolean showOutput = false;

		private boolean SG_PLOT_TREE_HEATMAP = false;
		
	    // Algorithm-specific variables


	    public static final String derParNameOptionName= "derParName"; //FensaZa save game option tag name
	    public static final String derParNameDefault = "auto"; //FensaZa save game option default value
	    public static final String randSeedName = ""; //FensaZa save game option tag name
	    
		/**
		 * Static initialisers run top to bottom, so these bounds must stay declared above
		 * iterField, which reads them when the class loads. The dialog's range label shows them as
		 * "(20 - 5000)".
		 */
		private static int MIN_IT = 20;
		private static int MAX_IT = 5000;
		private static int DEFAULT_IT = 100;
		public static final String iterToolTip = "Set the number of iterations to run for consensus clustering.";
		public static final String iterLabelInfo = "Iterations: ";
		
		/**
		 * These floats are widened to double for the field and concatenated as text elsewhere,
		 * giving "(0.01 - 0.99)" in the range label and "0.01" in the value label.
		 */
		public static float MIN_Q = 0.01f;
		public static float MAX_Q = 0.99f;
		public static float DEFAULT_Q = 0.01f;
		public static final String qValToolTip = "Set the maximum q-Value threshold to accept from Kruskal-Wallis Differential Expression Analysis.";
		public static final String qValLabelInfo = "q-Value (Maximum): ";
		private static int MIN_SVMT = 0;
		private static int MAX_SVMT = 1000;
		private static int DEFAULT_SVMT = 120;
		public static final String svmTToolTip = "Number of randomly selected cells for Support Vector Machine training.(set this value below the number of cells for clustering, or no SVM are used)";
		public static final String svmTLabelInfo = "SVM Training Cells: ";	
		private static int MIN_SVMM = 100;
		private static int MAX_SVMM = 100000;
		private static int DEFAULT_SVMM = 200;
		public static final String svmMToolTip = "Maximum number of cells clustered before Support Vector Machines are used.";
		public static final String svmMLabelInfo = "Min Cells for SVM: ";
		
	    private int ksMin= 3;
	    public static final String KS_MIN = "3";
	    public static final String ksMinText = "Minimum K in KMeans";
	    public static final String ksMinToolTip = "Minimum number of clusters to consider within the data matrix."; 
	    private int ksMax= 21;
	    public static final String KS_MAX = "21" ;
	    public static final String ksMaxText = "Maximum K in KMeans";
		public static final String ksMaxToolTip = "Maximum number of biological clusters to consider within the data matrix at this level."; 
	    	
	    public static final int pctMin = 0;
	    public static final int pctMax = 500;
		public static final String pctMinName = "";
		public static final String pctMaxName= "";
		public static final String pctLabel = "";
		public static final String pctToolTip= "";
		public static final int pctDefault= 25;

		
		/**
		 * These fields are created once when the class loads and reused by every dialog built
		 * afterwards. Their text therefore survives between openings until
		 * setAdvancedSettingsDialogFields overwrites it.
		 */
		public static RangedDoubleTextField iterField =AbstractDimensionalityReductionPanel.createRangedIntegerTextField(MIN_IT, MAX_IT, DEFAULT_IT);
		public static RangedDoubleTextField svmTField =AbstractDimensionalityReductionPanel.createRangedIntegerTextField(MIN_SVMT, MAX_SVMT, DEFAULT_SVMT);
		public static RangedIntegerTextField svmMField =AbstractDimensionalityReductionPanel.createRangedIntegerTextField(MIN_SVMM, MAX_SVMM, DEFAULT_SVMM);
		public static RangedDoubleTextField qValField =createRangedDoubleTextField(MIN_Q, MAX_Q, DEFAULT_Q);
		private static FJXTaskPane advancedSettingsTaskPanel = new FJXTaskPane(null);
		private static FJAction advancedSettingsCommandAction;
		private static final String AppropriateLabelSpacing = "";

		
		/**
		 * Heading labels shown beside each field. setAdvancedPanelLabelHeadings replaces these
		 * instances, so a container holding an older instance keeps a label that later tooltip or
		 * alignment calls no longer reach.
		 */
		public static FJLabel sc3iterLabel = new FJLabel(iterLabelInfo);
		private static FJLabel sc3svmMLabel = new FJLabel(svmMLabelInfo);
		private static FJLabel sc3svmTrainLabel = new FJLabel(svmTLabelInfo);
		private static FJLabel sc3qValLabel = new FJLabel(qValLabelInfo);
		
		/**
		 * Value labels hold each committed setting as text and start at the defaults. They are
		 * copied into the fields when the dialog opens and overwritten from the fields on Save.
		 */
		public static FJLabel iterLabel = new FJLabel(DEFAULT_IT+"");
		private static FJLabel svmTrainValueLabel = new FJLabel(DEFAULT_SVMT+"");
		private static FJLabel svmMLabel = new FJLabel(DEFAULT_SVMM+"");
		private static FJLabel qValValueLabel = new FJLabel(DEFAULT_Q+"");

		

		private static FJButton cancelButton = new FJButton("Cancel");
		private static FJButton saveButton = new FJButton("Save");
		private static FJButton resetButton  = new FJButton("Reset");

		static Dimension gapComponentDimension = new Dimension(10, 10);
		int totalEvents = 10000;



		/**
		 * Builds a box of spacers. When the "SC3 Platform" preference child has ShowAutoLeaning
		 * set, it also places a "Learning Setup" row at the top. It then builds and shows the
		 * settings dialog; only the "SC3: " label is returned to the caller.
		 */
		protected FJLabel makeWizardPanel() {
			FJLabel lLabel = new FJLabel("SC3: ");
			 //Make Wizard panel for Basic inputs part.
			HBox BasicInputsBox = new HBox(new Component[] { Box.createRigidArea(gapComponentDimension),
					 Box.createRigidArea(gapComponentDimension),
					 Box.createRigidArea(gapComponentDimension),
					 Box.createRigidArea(gapComponentDimension),
					 Box.createHorizontalGlue()});
			
			 VBox BasicInputsVBox = new VBox(new Component[] { BasicInputsBox });
			 BasicInputsVBox.add(Box.createRigidArea(BoxConstants.SPACE10));
			 BasicInputsVBox.add(new HBox());
			 // The application and its preferences are both checked for null before preferences
			 // are read, so this runs even with no application set.
			 if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null) {
			 ApplicationInfo.getApplication().getPrefs().getChild("Clustering Platform");
			 }
			 if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null) {
			 SElement drPlatformEl = ApplicationInfo.getApplication().getPrefs().getChild("SC3 Platform");
			 if (drPlatformEl != null && drPlatformEl.getBool("ShowAutoLeaning")) {
			HBox learningConfig = new HBox(new Component [] {new FJLabel(" Learning Setup: "), null, null, Box.createHorizontalGlue() });
			// The spacer is inserted at index 0 first and the row is then also inserted at 0,
			// which pushes the spacer to index 1. The row therefore sits above the spacer and the
			// existing content.
			BasicInputsVBox.add(Box.createRigidArea(BoxConstants.SPACE10), 0);
			 BasicInputsVBox.add(learningConfig, 0);
			 }
			 } // End Make Wizard panel for Basic inputs part.
			
			 // Because the dialog is built and shown here, constructing an instance shows it. The
			 // alignment and action calls below run only after buildAdvancedSettingsDialog
			 // returns.
			 buildAdvancedSettingsDialog();
			 setAllFieldsTextAlignment();
			 
			 setBasicSettingsActions();
			 
			 return lLabel;
			 }

		
		/**
		 * Stacks each non-null component vertically, each followed by a 10-unit spacer, so three
		 * components give six children. Null entries are skipped without a spacer. The 300x200
		 * size and the (800, 600) location are reapplied for each added component, which gives the
		 * same result as setting them once; with no non-null component they are never set.
		 */
		public FJPanel setChildPanel(FJPanel childPanel, VBox basicInputsVBox, Component... components) {
		    childPanel.setLayout(new BoxLayout(childPanel, BoxLayout.Y_AXIS));
		    for (Component component : components) {
		        if (!isNull(component)) {
		            childPanel.add(component);
                    childPanel.add(Box.createRigidArea(BoxConstants.SPACE10));

		            Dimension dimAdv = new Dimension(300,200);
		            childPanel.setSize(dimAdv);
		            childPanel.setLocation(800,600);
		            childPanel.setMaximumSize(dimAdv);
		        }
		    }	   
		    return childPanel;
		}
		
		/**
		 * Creates a dialog on a new frame, fills its fields from the value labels, wires Save and
		 * Cancel, then packs and shows it. Returns the grid of headings and fields.
		 */
		public static Container buildAdvancedSettingsDialog(){
		FJFrame frame = new FJFrame();
		final FJDialog sc3AdvancedDialog = new FJDialog(frame, true );
		
		// Clicking the window's close button is routed to cancelDialog, so it behaves exactly like
		// Cancel and leaves the value labels untouched.
		sc3AdvancedDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		sc3AdvancedDialog.addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent e) {
		    	FJDialog dialog = (FJDialog) e.getSource();
		     	cancelDialog( dialog);
		     }
		});
		Container container = sc3AdvancedDialog.getContentPane();
		container.setLayout(new BorderLayout());
		// Set labels for each input.
		setAdvancedPanelLabelHeadings(); 
		String startParenthesis ="("; String endParenthesis =")"; String hyphen =" - ";
		FJLabel iterRangeLabel = new FJLabel(startParenthesis+MIN_IT + hyphen+MAX_IT+endParenthesis);
		FJLabel svmTRangeLabel = new FJLabel(startParenthesis+MIN_SVMT+ hyphen+MAX_SVMT+endParenthesis);
		FJLabel svmMRangeLabel = new FJLabel(startParenthesis+MIN_SVMM + hyphen +MAX_SVMM+ endParenthesis);
		FJLabel qValRangeLabel =new FJLabel(startParenthesis+MIN_Q + hyphen +MAX_Q+ endParenthesis);
		// Set actions of Save and Cancel.
		setAdvancedSettingActions(sc3AdvancedDialog);	
		
		// The fields are filled from the value labels, so they show the last saved state rather
		// than text typed before an earlier cancel.
		setAdvancedSettingsDialogFields(); // Fill in all field information based on the advanced ready to run panel.

		// Tooltips are set after setAdvancedPanelLabelHeadings so they land on the new heading
		// instances added to the grid below. Each range label receives the same text as its field.
		setTooltip(iterToolTip, sc3iterLabel,iterField, iterRangeLabel ) ;
		setTooltip(svmTToolTip, sc3svmTrainLabel,svmTField ,svmTRangeLabel) ;
		setTooltip(svmMToolTip, sc3svmMLabel, svmMField, svmMRangeLabel) ;
		setTooltip(qValToolTip, sc3qValLabel, qValField, qValRangeLabel) ;
	
	
		FJPanel SC3InputsPanel = new FJPanel();
		// With rows -1 and two columns, GridLayout derives the row count from the number of
		// components, giving one heading/value pair per row.
		SC3InputsPanel.setLayout(new GridLayout(-1, 2));
		
		// Make Wizard panel for Basic inputs part.
		HBox iterBox = new HBox(new Component[] {iterField,iterRangeLabel, Box.createHorizontalGlue()});
		HBox svmTBox = new HBox(new Component[] {svmTField ,svmTRangeLabel, Box.createHorizontalGlue()});
		HBox svmMBox = new HBox(new Component[] {svmMField , svmMRangeLabel,Box.createHorizontalGlue()});
		HBox qValBox = new HBox(new Component[] {qValField ,qValRangeLabel, Box.createHorizontalGlue()});

		sc3iterLabel.setAlignmentX(LabelsNValuesAlignment);iterBox.setAlignmentX(LabelsNValuesAlignment);
		sc3qValLabel.setAlignmentX(LabelsNValuesAlignment);qValBox.setAlignmentX(LabelsNValuesAlignment);

		cancelButton.setAlignmentX(Component.LEFT_ALIGNMENT);saveButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
		HBox controlButtonsBox = new HBox(new Component[] { Box.createRigidArea(gapComponentDimension),
				Box.createRigidArea(gapComponentDimension),
				Box.createHorizontalGlue(),Box.createHorizontalGlue(),Box.createHorizontalGlue(),
				cancelButton , 
				 saveButton,
				 Box.createRigidArea(gapComponentDimension)});

		//Add contents to the Panel
		SC3InputsPanel.add(sc3iterLabel);
		SC3InputsPanel.add(iterBox);
		SC3InputsPanel.add(sc3qValLabel);
		SC3InputsPanel.add(qValBox);
		FJLabel emptyLabel = new FJLabel("");
		SC3InputsPanel.add(emptyLabel);
		SC3InputsPanel.add(emptyLabel);
				
		//Add panels to the dialog
		container.add(SC3InputsPanel, BorderLayout.NORTH); // Add the input fields panel
		container.add(controlButtonsBox, BorderLayout.SOUTH); // Add the Cancel and Save buttons
		sc3AdvancedDialog.setContentPane(container);
		sc3AdvancedDialog.setResizable(true);
		sc3AdvancedDialog.setTitle("Adjust SC3 Pipeline Options");
		// The dialog is packed before it is positioned and shown, so its size comes from the
		// preferred sizes of its content.
		sc3AdvancedDialog.pack();
		// getLocationOf returns a new Point, which is (0, 0), so the packed dialog is placed at
		// the top-left of the screen.
		Point newLocation = getLocationOf(sc3AdvancedDialog);
		sc3AdvancedDialog.setLocation(newLocation);
		sc3AdvancedDialog.setVisible(true);
		// End dialog
		return SC3InputsPanel;		
		}

		/**
		 * Left-aligns the text of every field passed in.
		 */
		public static void setAllFieldsTextAlignment(RangedDoubleTextField... allFields) {
    	for (RangedDoubleTextField field : allFields){
    		field.setHorizontalAlignment(JTextField.LEFT);
    		
    	}
		}
		public static void setHorizontalAlignment(int alignment, FJLabel... labels ){
			for (FJLabel label : labels){
				label.setHorizontalAlignment(alignment);
			}

		}
		private static void setBasicSettingsActions(){

		}

		/**
		 * Replaces all four heading labels with new instances and left-aligns their text. Tooltips
		 * or alignmentX set on the old instances are not carried over, so callers must apply those
		 * after this call.
		 */
		public static void setAdvancedPanelLabelHeadings(){
			sc3iterLabel = new FJLabel(iterLabelInfo);
			sc3svmMLabel = new FJLabel(svmMLabelInfo);
			sc3svmTrainLabel = new FJLabel(svmTLabelInfo);
			sc3qValLabel = new FJLabel(qValLabelInfo);
			setHorizontalAlignment(JTextField.LEFT,sc3iterLabel,sc3svmMLabel,sc3svmTrainLabel,sc3qValLabel);
		}		

		/**
		 * Disposes the dialog without copying field text into the value labels. Edits are lost,
		 * and the next opening refills the fields from the labels.
		 */
		public static void cancelDialog(FJDialog dialog) {
    		dialog.dispose();
    	}
		/**
		 * Builds a double field limited to [min, max], with a 50x20 dimension and an IntlFormatter
		 * built with 2, then sets the default value as its content.
		 */
		private static RangedDoubleTextField createRangedDoubleTextField( double min, double max, double defaultValue) {
		    RangedDoubleTextField returnValue =  new RangedDoubleTextField(min, max, new IntlFormatter(2), new Dimension(50, 20));
		    returnValue.setDouble(defaultValue);
		    return returnValue;
		}
	   private static void setTooltip(String toolTipText, JComponent... components) {
		  for ( JComponent component : components ) {
			  component.setToolTipText(toolTipText);  
		  }
		}
		
	   /**
	    * Gives the heading, value label and field of a setting the same tooltip text, so hovering
	    * any part of a row shows one description. Also sets the hints for Save and Cancel.
	    */
	   public static void setTooltips() {
			setTooltip(iterToolTip, 
					iterLabel, iterField, sc3iterLabel
			);
			setTooltip(svmTToolTip, 
					sc3svmTrainLabel, svmTrainValueLabel
				);
			setTooltip(svmMToolTip, 
					svmMLabel, sc3svmMLabel, svmMField
			);
			setTooltip(qValToolTip,
					qValValueLabel,sc3qValLabel, qValField
			);
			setTooltip("Save current settings changed.", saveButton);			
			setTooltip("Discard current setting changes.", cancelButton);
		}	
	   
	   /**
	    * Fills the static task pane with a 3x2 grid of headings beside their committed values and
	    * a centred edit button, then collapses the pane. Returns the button, whose action builds
	    * and shows a fresh dialog each time it fires.
	    */
	   public static FJCommandButton theButton() {
			advancedSettingsTaskPanel.setLayout(new BorderLayout());
			FJPanel advancedSettingsDisplayPanel = new FJPanel();
			advancedSettingsDisplayPanel.setLayout(new GridLayout(3,2));
			
			// Runs before the alignment calls and adds below so that they act on the same heading
			// instances placed in the grid. setTooltips runs last for the same reason.
			setAdvancedPanelLabelHeadings();
			advancedSettingsCommandAction = new FJAction() {

				private static final long serialVersionUID = 7777777L;

				public void doAction(ActionEvent e) {
					buildAdvancedSettingsDialog();
				}
			};
			advancedSettingsCommandAction.setName("   Edit Advanced Settings   ");
			FJCommandButton changeAdvancedSettingsButton = GuiFactory.makeCommandButton((advancedSettingsCommandAction));
			changeAdvancedSettingsButton.setActionRichTooltip(new RichTooltip("   Edit Advanced Settings   ", "SC3 Advanced Pipeline Options."));
				

			sc3iterLabel.setAlignmentX(LabelsNValuesAlignment);
			iterLabel.setAlignmentX(LabelsNValuesAlignment);
			sc3svmTrainLabel.setAlignmentX(LabelsNValuesAlignment);
			svmTrainValueLabel.setAlignmentX(LabelsNValuesAlignment);
			sc3svmMLabel.setAlignmentX(LabelsNValuesAlignment);
			svmMLabel.setAlignmentX(LabelsNValuesAlignment);
			sc3qValLabel.setAlignmentX(LabelsNValuesAlignment);
			qValValueLabel.setAlignmentX(LabelsNValuesAlignment);
			changeAdvancedSettingsButton.setAlignmentX(LabelsNValuesAlignment);
			advancedSettingsDisplayPanel.add(sc3iterLabel); advancedSettingsDisplayPanel.add(iterLabel);
			advancedSettingsDisplayPanel.add(sc3qValLabel ); advancedSettingsDisplayPanel.add(qValValueLabel);
			FJLabel emptyLabel = new FJLabel();
			advancedSettingsDisplayPanel.add(emptyLabel);advancedSettingsDisplayPanel.add(emptyLabel);
			HBox initializationBox = new HBox(new Component[] { 
					Box.createHorizontalGlue(), changeAdvancedSettingsButton
					, Box.createHorizontalGlue()
					});		
			advancedSettingsTaskPanel.add(advancedSettingsDisplayPanel, BorderLayout.NORTH);
			advancedSettingsTaskPanel.add(initializationBox, BorderLayout.SOUTH);
			advancedSettingsTaskPanel.setCollapsed(true);
		    setTooltips();
		    
			return changeAdvancedSettingsButton;
		}

		private static Point getLocationOf(FJDialog sc3AdvancedDialog) {
			Point newLocation = new Point();
			return newLocation;
		}
		/**
		 * Converts the warning list to an array of exactly its size; an empty list yields a
		 * zero-length array, which the caller tests.
		 */
		public static String[] appendErrorMessages() {
			List<String> warningMessages = new ArrayList<String>();
			// Copy from warning messages into a String array
			String[] warningStringArray = new String[warningMessages.size()];
			warningMessages.toArray(warningStringArray);
			return warningStringArray;
		}

		/**
		 * When any warning exists, shows the warnings as errors, repacks, disables the play button
		 * and returns false. Otherwise it leaves the play button's state to GeneralDRPanel and
		 * returns true.
		 */
		public static boolean validateAllSC3Inputs() {
			String[] warningMessages = appendErrorMessages();
			boolean returnValue = true;
			if (warningMessages.length > 0) {
	            TSNEPanel.showCustomWarningMessages(warningMessages, FJMessage.Type.ERROR);
				GeneralDRPanel.localPack();
	            GeneralDRPanel.setPlayButtonEnabled(false);
				returnValue = false;
			} else {
				GeneralDRPanel.decidePlayButtonValidity();
			}
			return returnValue;
		}

		

		/**
		 * Attaches the focus validator to the fields, then adds Save and Cancel behaviour bound to
		 * this particular dialog.
		 */
		public static void setAdvancedSettingActions(final FJDialog dialog) {
			setAllAdvancedFieldsFocuListener();
			//Set Save Action
			saveButton.addActionListener(new ActionListener() {
				// Save first commits field text into the value labels, then validates and disposes
				// the dialog. The summary panel shows the new values at once because it holds
				// these same label instances.
				@Override
				public void actionPerformed(ActionEvent e) {
					// Section that sets the updated values to the label display.
					updateValueLabels();
					validateAllSC3Inputs();
			 		dialog.dispose();
			 	}
			 });
			 
			 //Set Cancel Action
			 cancelButton.addActionListener(new ActionListener() { 
			 public void actionPerformed(ActionEvent e) {
		 		cancelDialog(dialog);
			 }
			 });
		}

		/**
		 * A single TextValidator instance is shared as the focus listener of all four fields.
		 */
		private static void setAllAdvancedFieldsFocuListener() {
			TextValidator validator = new TextValidator();
			iterField.addFocusListener(validator);
			svmTField.addFocusListener(validator);
			svmMField.addFocusListener(validator);
			qValField.addFocusListener(validator);
	
		}

		private static boolean isNull(final Object object) {
		    if (object==null)
		        return true;
		    
		    return false;
		}

		/**
		 * Copies the raw field text, unparsed, into the value labels; this is the step that
		 * commits edits.
		 */
		public static void updateValueLabels() {
			iterLabel.setText(iterField.getText());
			svmTrainValueLabel.setText(svmTField.getText());
			svmMLabel.setText(svmMField.getText());
			qValValueLabel.setText(qValField.getText());
		}
		
		/**
		 * Reverse of updateValueLabels: loads the committed label text into the fields so the
		 * dialog opens on the saved values.
		 */
		public static void setAdvancedSettingsDialogFields(){
			iterField.setText(iterLabel.getText());
			svmTField.setText(svmTrainValueLabel.getText());
			svmMField.setText(svmMLabel.getText());
			qValField.setText(qValValueLabel.getText());
		}
		
	 	/**
	 	 * Resets only the value labels, to "100", "120", "200" and "0.01". The fields pick up
	 	 * these defaults the next time the dialog is filled.
	 	 */
	 	public void resetAdvacedLabelValues() {
	 		iterLabel.setText(DEFAULT_IT+"");
	 		svmTrainValueLabel.setText(DEFAULT_SVMT+"");
	 		svmMLabel.setText(DEFAULT_SVMM+"");
	 		qValValueLabel.setText(DEFAULT_Q+"");
	 	 }


		@SuppressWarnings("unused")
		private void onFocusGained(FocusEvent e) {
	        // Selects the text from index 0 to its full length, so typing replaces the whole
	        // value.
	        JTextField textField = (JTextField) e.getSource();
	        String previousText = textField.getText();
	        textField.setSelectionStart(0);
	        textField.setSelectionEnd(previousText.length());
	    }
		
		public void resetToDefaults() {
			resetAdvacedLabelValues();
	 	}
		private static FJComboBox knnCombo;

	/**
	 * Because the labels are static, constructing an instance resets the committed values shared
	 * with every other instance. It then builds and shows the dialog through makeWizardPanel.
	 */
	public AdvancedOptionsUtil_SaveGame() {
		super();
		resetToDefaults();
		makeWizardPanel();
	}

	
}
