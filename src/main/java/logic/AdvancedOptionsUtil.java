/*
 * Builds an "Advanced" command button, plus a collapsed task pane that shows the committed SC3
 * iteration count and q-value, and opens a modal dialog for editing them. The value labels hold
 * the committed settings as text. Each time the dialog opens, its ranged text fields are loaded
 * from those labels. Save copies the field text back into the labels, runs validation and closes
 * the dialog; Cancel or the window's close button closes it without copying. All widgets are
 * static and shared between openings, so the Save and Cancel listeners are swapped on each opening
 * to bind them to the newest dialog.
 */
package logic;

import com.fensaza.commonplatform.discovery.dimensionalityreduction.AbstractDimensionalityReductionPanel;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.GeneralDRPanel;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.TSNEPanel;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.TextValidator;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.FJMessage;

import ij.gui.Line;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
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
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.pushingpixels.flamingo.api.common.RichTooltip;

public class AdvancedOptionsUtil {
	
	/**
	 * X alignment given to the heading labels, value labels, input boxes and the Advanced button;
	 * 0.5 centres a component along a BoxLayout axis.
	 */
	public static float LabelsNValuesAlignment=0.5f;
	private static Icon gIcon=null;
	
	public static final String cellIdParName = "CellId";
	public static final String Zero="0";
	public static final String One="1";
	public static final String True = "true";
	public static final String False = "false";
	public static final String alreadyExists="AlreadyExists";

	public static final String derParNameOptionName = "derParName";
	public static final String derParNameDefault = "auto";
	public static final String randSeedName = "";	
	private List<String> parameterNames=new ArrayList<String>();
	
	private String selectedOutputFilePath=null;
	private boolean saveRdaObject=false;
	private int clustsFound=0;
	private boolean showOutput=false;
	private boolean SG_PLOT_TREE_HEATMAP = false;
	
	
	/**
	 * Bounds and default for the iteration field; the dialog prints the bounds as a range label,
	 * here "(20 - 5000)".
	 */
	private static int MIN_IT = 20;
	private static int MAX_IT = 5000;	
	private static int DEFAULT_IT = 100;
	public static final String iterToolTip="Set the number of iterations to run for consensus clustering.";
	public static final String iterLabelInfo="   Iterations: ";

	/**
	 * Bounds and default for the q-value field. The default sits at the lower bound, and the range
	 * label prints them with float-to-string as "(0.01 - 0.99)".
	 */
	public static float MIN_Q=0.01f;
	public static float MAX_Q=0.99f;
	public static float DEFAULT_Q=0.01f;
	public static final String qValToolTip="Set the maximum q-Value threshold to accept from Kruskal-Wallis Differential Expression Analysis.";	
	public static final String qValLabelInfo="   q-Value (Maximum): ";
		
	/**
	 * Bounds and default for the SVM training-cell field, whose value label starts as "120".
	 */
	private static int MIN_SVMT = 0;
	private static int MAX_SVMT = 1000;
	private static int DEFAULT_SVMT = 120;
	public static final String svmTToolTip="Number of randomly selected cells for Support Vector Machine training.(set this value below the number of cells for clustering, or no SVM are used)";
	public static final String svmTLabelInfo="SVM Training Cells: ";
	
	/**
	 * Bounds and default for the SVM threshold field, whose value label starts as "200".
	 */
	private static int MIN_SVMM = 100;
	private static int MAX_SVMM = 100000;
	private static int DEFAULT_SVMM = 200;
	public static final String svmMToolTip="Maximum number of cells clustered before Support Vector Machines are used.";	
	public static final String svmMLabelInfo="Min Cells for SVM: ";
		
	private int ksMin=3;
	public static final String KS_MIN="3";
	public static final String ksMinText="Minimum K in KMeans";
	public static final String ksMinToolTip="Minimum number of clusters to consider within the data matrix.";

	private int ksMax=21;
	public static final String KS_MAX="21";
	public static final String ksMaxText="Maximum K in KMeans";
	public static final String ksMaxToolTip="Maximum number of biological clusters to consider within the data matrix at this level.";

	/**
	 * Percentage bounds with a default of 25, which lies inside 0 to 500.
	 */
	public static final int pctMin = 0;
	public static final int pctMax = 500;
	public static final String pctMinName = "";
	public static final String pctMaxName = "";
	public static final String pctLabel="";
	public static final String pctToolTip = "";
	public static final int pctDefault = 25;
		
	//advanced settings input fields
	public static RangedDoubleTextField iterField = AbstractDimensionalityReductionPanel.createRangedIntegerTextField(MIN_IT, MAX_IT, DEFAULT_IT);
	/**
	 * Input fields are static, so their text survives between dialog openings until
	 * setAdvancedSettingsDialogFields overwrites it from the value labels.
	 */
	public static RangedDoubleTextField svmTField = AbstractDimensionalityReductionPanel.createRangedIntegerTextField(MIN_SVMT, MAX_SVMT, DEFAULT_SVMT);
	public static RangedIntegerTextField svmMField = AbstractDimensionalityReductionPanel.createRangedIntegerTextField(MIN_SVMM, MAX_SVMM, DEFAULT_SVMM);
	public static RangedDoubleTextField qValField =createRangedDoubleTextField(MIN_Q, MAX_Q, DEFAULT_Q);
	
	/**
	 * Created once; theButton fills it with the summary grid and the Advanced button.
	 */
	private static FJXTaskPane advancedSettingsTaskPanel=new FJXTaskPane(null);
	private static FJAction advancedSettingsCommandAction;
	private static final String AppropriateLabelSpacing="";
	
	/**
	 * The heading labels are replaced by setAdvancedPanelLabelHeadings, so a container built
	 * earlier keeps the label objects it was given.
	 */
	public static FJLabel sc3iterLabel = new FJLabel(iterLabelInfo);
	private static FJLabel sc3svmMLabel=new FJLabel(svmMLabelInfo);
	private static FJLabel sc3svmTrainLabel=new FJLabel(svmTLabelInfo);
	private static FJLabel sc3qValLabel=new FJLabel(qValLabelInfo);
	
	/**
	 * Value labels are the committed store: their text starts from the defaults, for example "100"
	 * and "0.01", and is changed only by updateValueLabels or resetAdvacedLabelValues.
	 */
	public static FJLabel iterLabel=new FJLabel(DEFAULT_IT + "");
	private static FJLabel svmTrainValueLabel=new FJLabel(DEFAULT_SVMT + "");
	private static FJLabel svmMLabel=new FJLabel(DEFAULT_SVMM + "");
	private static FJLabel qValValueLabel=new FJLabel(DEFAULT_Q + "");	
	

	
	/**
	 * One set of buttons serves every dialog opening, which is why their listeners are replaced
	 * instead of added.
	 */
	private static FJButton cancelButton = new FJButton("Cancel");
	private static FJButton saveButton = new FJButton("Save");
	private static FJButton resetButton = new FJButton("Reset");
	/**
	 * The current listeners are kept so the next opening can remove them; on the first opening
	 * they are null, and removing a null listener does nothing in Swing.
	 */
	private static ActionListener saveListener;
	private static ActionListener cancelListener;

	static Dimension gapComponentDimension=new Dimension(10,10);
	int totalEvents=10000;
	private static FJComboBox knnCombo;


	/**
	 * Lays out the summary pane and creates the action that builds a new dialog on each click.
	 * Returns only the button; the pane stays in the private static field.
	 */
	public static FJCommandButton theButton(){
		
		advancedSettingsTaskPanel.setLayout(new BorderLayout());
		FJPanel advancedSettingsDisplayPanel= new FJPanel();
		// A negative row count acts like zero in GridLayout: the columns stay at 2 and rows are
		// added as needed, so components pair up as heading then value.
		advancedSettingsDisplayPanel.setLayout(new GridLayout(-1,2));
				
		setAdvancedPanelLabelHeadings();
		
		// The action body runs on every click, creating a new frame and a modal dialog each time.
		advancedSettingsCommandAction =new FJAction(){
		    private static final long serialVersionUID = 7777777L;
			public void doAction(ActionEvent e){	
				FJFrame frame=new FJFrame();
				final FJDialog sc3AdvancedDialog = new FJDialog(frame, true);
				// Clearing the preferred size lets pack() size the dialog from its contents.
				sc3AdvancedDialog.setPreferredSize(null);
				// The default close does nothing, and the listener routes the close button through
				// cancelDialog, so closing the window behaves like Cancel and leaves the value
				// labels unchanged.
				sc3AdvancedDialog.setDefaultCloseOperation(FJDialog.DO_NOTHING_ON_CLOSE);
				sc3AdvancedDialog.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
					    FJDialog dialog = (FJDialog)e.getSource();
					    cancelDialog(dialog);
					}
				});
				Container container=sc3AdvancedDialog.getContentPane();
				// With two rows fixed and two components added, GridLayout computes one column, so
				// the inputs sit above the buttons. GridLayout ignores the BorderLayout
				// constraints passed to add.
				container.setLayout(new GridLayout(2,4));
				
								//recreate the heading labels each time the dialog opens
								setAdvancedPanelLabelHeadings();
								String startParenthesis="(";
								String endParenthesis=")";
								String hyphen=" - ";
			
								// Builds range text from the constants, for example "(" + 20 + " -
								// " + 5000 + ")" gives "(20 - 5000)".
								FJLabel iterRangeLabel = new FJLabel(startParenthesis + MIN_IT + hyphen +MAX_IT + endParenthesis) ;
								FJLabel SVMTrainRangeLabel = new FJLabel(startParenthesis + MIN_SVMT + hyphen +MAX_SVMT + endParenthesis);
								FJLabel SVMMRangeLabel = new FJLabel(startParenthesis + MIN_SVMM + hyphen +MAX_SVMM + endParenthesis);
								FJLabel qValRangeLabel = new FJLabel(startParenthesis + MIN_Q + hyphen +MAX_Q  + endParenthesis); 
								
								
								// Listeners are attached to the static fields each time the
								// dialog opens, the Save and Cancel listeners replace those of
								// the last open, and each one is bound to this dialog instance.
								setAdvancedSettingActions(sc3AdvancedDialog); 
															
								// Loads the committed values so the dialog shows them rather than
								// edits left over from a cancelled opening.
								setAdvancedSettingsDialogFields();								
	
								// The fresh heading labels have no tooltip yet, so the iteration
								// and q-value texts are applied to them again, along with their
								// fields and range labels.
								setTooltip(iterToolTip, sc3iterLabel, iterField, iterRangeLabel);
								setTooltip(qValToolTip, sc3qValLabel, qValField, qValRangeLabel);
								
																						
								FJPanel SC3InputsPanel = new FJPanel();
								SC3InputsPanel.setLayout(new GridLayout(-1,2));
					
								// Trailing glue keeps the field and its range label packed to the
								// left.
								HBox iterBox = new HBox(iterField, iterRangeLabel, Box.createHorizontalGlue());
								HBox qValBox = new HBox(qValField, qValRangeLabel, Box.createHorizontalGlue());										
								
								sc3iterLabel.setAlignmentX(LabelsNValuesAlignment);
								iterBox.setAlignmentX(LabelsNValuesAlignment);
								sc3qValLabel.setAlignmentX(LabelsNValuesAlignment);
								qValBox.setAlignmentX(LabelsNValuesAlignment);
								
								cancelButton.setAlignmentX(0.0f);
								saveButton.setAlignmentX(1.0f);
								// Rigid gaps and three glues push Cancel and Save toward the right
								// edge, leaving a 10-pixel gap after Save.
								HBox controlButtonsBox=new HBox(Box.createRigidArea(gapComponentDimension), Box.createRigidArea(gapComponentDimension), Box.createHorizontalGlue(), Box.createHorizontalGlue(), Box.createHorizontalGlue(),cancelButton,saveButton , Box.createRigidArea(gapComponentDimension));
								
								//SC3 input panel
								SC3InputsPanel.add(sc3iterLabel);
								SC3InputsPanel.add(iterBox);
								SC3InputsPanel.add(sc3qValLabel);
								SC3InputsPanel.add(qValBox);
								
								FJLabel emptyLabel = new FJLabel("");
								SC3InputsPanel.add(emptyLabel);
								SC3InputsPanel.add(emptyLabel);
								
								//SC3 dialog panel
								container.add(SC3InputsPanel, BorderLayout.NORTH);									
								container.add(controlButtonsBox, BorderLayout.SOUTH);

					sc3AdvancedDialog.setContentPane(container); 
					sc3AdvancedDialog.setResizable(true);
					sc3AdvancedDialog.setTitle("Adjust SC3 Pipeline Options");
					sc3AdvancedDialog.pack();
	
					// x is half the screen width minus half of ImageJ's Line.getWidth(); y is half
					// the screen height. On a 1920x1080 screen with a line width of 1, integer
					// division gives x = 960 - 0 = 960 and y = 540, so the top-left corner, not
					// the centre, lands at the middle.
					sc3AdvancedDialog.setLocation(Toolkit.getDefaultToolkit().getScreenSize().width / 2 - Line.getWidth() / 2, Toolkit.getDefaultToolkit().getScreenSize().height / 2);
					// The dialog is modal, so this call blocks until Save, Cancel or the close
					// button disposes it.
					sc3AdvancedDialog.setVisible(true);				
			}			
		};
		advancedSettingsCommandAction.setName("   Advanced   ");
		FJCommandButton changeAdvancedSettingsButton = GuiFactory.makeCommandButton(advancedSettingsCommandAction);
		FJPanel buttonPane=new FJPanel();
		buttonPane.add(changeAdvancedSettingsButton);
		changeAdvancedSettingsButton.setActionRichTooltip(new RichTooltip("Edit Advanced Settings", "SC3 Advanced Pipeline Options."));
		
		sc3iterLabel.setAlignmentX(LabelsNValuesAlignment);
		iterLabel.setAlignmentX(LabelsNValuesAlignment);
		
		sc3qValLabel.setAlignmentX(LabelsNValuesAlignment);
		qValValueLabel.setAlignmentX(LabelsNValuesAlignment);
		
		changeAdvancedSettingsButton.setAlignmentX(LabelsNValuesAlignment);
		
		// Summary rows show a heading beside its committed value, filling the two-column grid row
		// by row.
		advancedSettingsDisplayPanel.add(sc3iterLabel);
		advancedSettingsDisplayPanel.add(iterLabel);
		
		advancedSettingsDisplayPanel.add(sc3qValLabel);
		advancedSettingsDisplayPanel.add(qValValueLabel);
		
		FJLabel emptyLabel = new FJLabel();
		advancedSettingsDisplayPanel.add(emptyLabel);
		advancedSettingsDisplayPanel.add(emptyLabel);
		
		HBox initializationBox=new HBox( Box.createHorizontalGlue(), changeAdvancedSettingsButton, Box.createHorizontalGlue());
		
		advancedSettingsTaskPanel.add(advancedSettingsDisplayPanel, BorderLayout.NORTH);
		advancedSettingsTaskPanel.add(initializationBox, BorderLayout.SOUTH );

		
		// The pane starts collapsed, so the summary is hidden until it is expanded.
		advancedSettingsTaskPanel.setCollapsed(true);
		
		// Runs after the headings are recreated, so the tooltips land on the label objects now
		// placed in the summary panel.
		setTooltips();
		
		return changeAdvancedSettingsButton;
	}

	/**
	 * Builds a standalone frame of blank buttons in two grids, each held in the WEST slot of a
	 * BorderLayout so it keeps its preferred width.
	 */
	public void main(String[] args) {
        JFrame frame = new JFrame("Colored Trails");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JPanel mainPanel=new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
        
        
        JPanel firstPanel=new JPanel(new GridLayout(4, 4));
        firstPanel.setPreferredSize(new Dimension(400, 400));
        // Four by four loops add 16 buttons, filling the 4x4 grid.
        for(int i=1;i<=4;i++){
        	for(int j=1;j<=4;j++){
        		firstPanel.add(new JButton());
        	}
        }
        
        JPanel firstGluePanel = new JPanel(new BorderLayout());
        firstGluePanel.add(firstPanel, BorderLayout.WEST);
        firstGluePanel.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
        firstGluePanel.add(Box.createVerticalGlue(), BorderLayout.SOUTH);
        
        
        
        JPanel secondPanel=new JPanel(new GridLayout(13, 5));
        secondPanel.setPreferredSize(new Dimension(200, 520));
        // Five times thirteen loops add 65 buttons, exactly filling the 13-row, 5-column grid.
        for(int i=1;i<=5;i++){
        	for(int j=1;j<=13;j++){
        		secondPanel.add(new JButton());
        	}
        }
        
        JPanel secondGluePanel = new JPanel(new BorderLayout());
        secondGluePanel.add(secondPanel, BorderLayout.WEST);
        secondGluePanel.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
        secondGluePanel.add(Box.createVerticalGlue(), BorderLayout.SOUTH);
        
        mainPanel.add(firstGluePanel);
        mainPanel.add(secondGluePanel);
        
        frame.getContentPane().add(mainPanel);
        frame.pack();
        frame.setVisible(true);	
	}

	/**
	 * Applies one alignment to every given label; with no labels it does nothing.
	 */
	public static void setHorizontalAlignment(int alignment, FJLabel...labels ) {
		for(FJLabel label: labels) {
			label.setHorizontalAlignment(alignment);
		}
	}
	
	/**
	 * Replaces the four static heading references with new labels, all left-aligned. Callers must
	 * add the new objects to a container, because the old ones stay wherever they were placed.
	 */
	public static void setAdvancedPanelLabelHeadings() {
		sc3iterLabel = new FJLabel(iterLabelInfo);
		sc3svmMLabel=new FJLabel(svmMLabelInfo);
		sc3svmTrainLabel=new FJLabel(svmTLabelInfo);
		sc3qValLabel=new FJLabel(qValLabelInfo);
		
		setHorizontalAlignment(FJLabel.LEFT,sc3iterLabel,sc3svmMLabel,sc3svmTrainLabel,sc3qValLabel);
	}
	
	/**
	 * Nothing is copied into the value labels, so the next opening reloads the previous committed
	 * values.
	 */
	public static void cancelDialog(FJDialog dialog) {
		//closes the dialog without saving
		dialog.dispose();
	}
	
	 /**
	  * Creates a 50x20 double field limited to min..max and preset to the default, e.g. 0.01 for
	  * the q-value.
	  */
	 private static RangedDoubleTextField createRangedDoubleTextField(double min, double max, double defaultValue) {
		RangedDoubleTextField returnValue = new RangedDoubleTextField(min, max, new IntlFormatter(2), new Dimension(50,20));
		returnValue.setDouble(defaultValue);
		return returnValue;
	}
	 
	private static void setTooltip(String toolTipText, JComponent...components) {
		for(JComponent component: components)
		{
			component.setToolTipText(toolTipText);
		}
	}

	/**
	 * Covers both the summary labels and the dialog components. It must run again after the
	 * headings are recreated, or the new labels have no tooltip.
	 */
	public static void setTooltips() {
		setTooltip(iterToolTip, iterLabel, iterField, sc3iterLabel);
		setTooltip(svmTToolTip, sc3svmTrainLabel, svmTrainValueLabel);
		setTooltip(svmMToolTip, svmMLabel,sc3svmMLabel, svmMField);
		setTooltip(qValToolTip, qValValueLabel, sc3qValLabel, qValField);
		setTooltip("Save current settings changed." , saveButton);
		setTooltip("Discard current setting changes.", cancelButton);
	}
	
	private static Dimension getTopLevelAncestorSize() {
		return SC3.plotHeatmapsParams.getSize();
	}
	
	private static Point getTopLevelAncestorLocation() {
		return SC3.plotHeatmapsParams.getLocation();
	}

	//no input checks are made yet, so the result is always empty
	public static String[] appendErrorMessages() {
		java.util.List<String> warningMessages=new ArrayList<String>();
		
		// Sizing the array to the list lets toArray fill it in place; an empty list yields a
		// zero-length array.
		String[] warningStringArray=new String[warningMessages.size()];
		warningMessages.toArray(warningStringArray);
		return warningStringArray;
	}
	
	
	/**
	 * When any warning exists, it shows the warnings as errors, repacks the panel, disables the
	 * play button and returns false. With no warnings it leaves the play button's state to
	 * GeneralDRPanel.decidePlayButtonValidity and returns true.
	 */
	public static boolean validateAllSC3Inputs(){
		String[] warningMessages = appendErrorMessages();
		boolean returnValue=true;
		if(warningMessages.length > 0) {
			TSNEPanel.showCustomWarningMessages(warningMessages, FJMessage.Type.ERROR);						
			GeneralDRPanel.localPack();
			GeneralDRPanel.setPlayButtonEnabled(false);
			returnValue=false;
		}else {
			GeneralDRPanel.decidePlayButtonValidity();
		}
		return returnValue;
	}
		
		/**
		 * Must be called before each showing of a dialog, because it binds Save and Cancel to that
		 * dialog instance and attaches focus validators to the four fields.
		 */
		public static void setAdvancedSettingActions(final FJDialog dialog) {
				
				setAllAdvancedFieldsFocuListener();

			saveButton.removeActionListener(saveListener);
			saveListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Labels are updated before validation, and the validation result is not
					// checked, so the typed values are committed and the dialog closes either way.
					updateValueLabels();
					validateAllSC3Inputs();
	//notify DR panel of potential changes

				dialog.dispose();
				}
			};
			saveButton.addActionListener(saveListener);
			
			// Same replace-then-add order as for Save, so a click never reaches a dialog that has
			// already been disposed.
			cancelButton.removeActionListener(cancelListener);
			cancelListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cancelDialog(dialog);
				}
			};
			cancelButton.addActionListener(cancelListener);
				
		}
		
		/**
		 * Adds a single new TextValidator as a focus listener to all four fields, on each call.
		 */
		private static void setAllAdvancedFieldsFocuListener() {
			TextValidator validator = new TextValidator();
			iterField.addFocusListener(validator);
			svmTField.addFocusListener(validator);
			svmMField.addFocusListener(validator);
			qValField.addFocusListener(validator);
		}
		
		private static boolean isNull(Object object) {
			if(object == null)
			{
				return true;
			}
			return false;
		}
				
		/**
		 * Copies raw field text into the labels; for example, typing 250 in the iteration field
		 * makes the summary show "250".
		 */
		public static void updateValueLabels() {
			iterLabel.setText(iterField.getText());
			svmTrainValueLabel.setText(svmTField.getText());
			svmMLabel.setText(svmMField.getText());
			qValValueLabel.setText(qValField.getText());
		}
		
		/**
		 * The reverse of updateValueLabels: committed label text fills the fields when the dialog
		 * opens.
		 */
		public static void setAdvancedSettingsDialogFields() {
			iterField.setText(iterLabel.getText());
			svmTField.setText(svmTrainValueLabel.getText());
			svmMField.setText(svmMLabel.getText());
			qValField.setText(qValValueLabel.getText());
		}
		
		/**
		 * Restores the default texts "100", "120", "200" and "0.01"; the fields pick them up the
		 * next time the dialog opens.
		 */
		public void resetAdvacedLabelValues() {
			iterLabel.setText(DEFAULT_IT + "");
			svmTrainValueLabel.setText(DEFAULT_SVMT + "");
			svmMLabel.setText(DEFAULT_SVMM + "");
			qValValueLabel.setText(DEFAULT_Q + "");
		}
		
		/**
		 * Selects from 0 to the text length, so "100" is selected from 0 to 3 and the next
		 * keystroke replaces the whole value.
		 */
		private void onFocusGained(FocusEvent e) {
			JTextField textField = (JTextField)e.getSource();
			String previousText= textField.getText();
			textField.setSelectionStart(0);
			textField.setSelectionEnd(previousText.length());
	    }
		
		/**
		 * Resets only the value labels; any open dialog keeps its field text until it is reopened.
		 */
		public void resetToDefaults() {
			resetAdvacedLabelValues();
		}
}
