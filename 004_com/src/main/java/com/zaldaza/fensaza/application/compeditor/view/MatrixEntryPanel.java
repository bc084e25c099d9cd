/*
 * Shows a compensation matrix as a grid of number fields, with one row per channel and one column
 * per detector, and lets the user edit spillover values in it. setMatrix picks a mode (plain
 * spillover, or a read-only SSM, DSSM or CSM view) and calls resetInstall. That method first
 * builds the grid with rebuildFieldGrid and then fills labels and values with install. install
 * indexes arrays that only the rebuild sizes, so the two must run in that order and in the same
 * mode. Edits go back through extractMatrixField on Enter or focus loss. Row checkboxes switch
 * channel visibility through the controller.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.DoubleDocument;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

// This class displays the editable matrix field 
public class MatrixEntryPanel extends FJPanel implements ActionListener, FocusListener {
	private MatrixController fController;
	private CompensationMatrix fMatrix;
	/**
	 * Mode flags, set only by setMatrix. Each can be true only if the matrix has that sub-matrix.
	 * Where several are set, the else-if chains below prefer SSM, then DSSM, then CSM.
	 */
	private boolean fShowSSM = false;
	private boolean  fShowDSSM = false;
	private boolean fShowCSM = false;
	MatrixEditorPerspective fPerspective;
	/**
	 * Added once in the constructor; its children are removed and rebuilt on every
	 * rebuildFieldGrid.
	 */
	FJPanel fieldGrid = new FJPanel();

	/**
	 * Indexed [channel row][detector column]. In SSM and DSSM mode there is one extra row and one
	 * extra column for the sums.
	 */
	private RangedDoubleTextField[][] editMatrixInputFields;
	/**
	 * Slot 0 is the spacer over the checkbox column, slots 1..detectorRows hold the detector
	 * labels, and in SSM/DSSM mode the last slot holds "Sum".
	 */
	private FJLabel[] headerRow;
	private FJCheckBox showAllChk;
	private FJLabel numHiddenLbl;
	/**
	 * One checkbox per channel row, carrying the channel name as data. In SSM/DSSM mode the slot
	 * at channelRows labels the Sum row.
	 */
	private FJCheckBox[] parameterCheckboxes;

	/**
	 * Attached as data to each value field so that extractMatrixField knows which spillover entry
	 * to write: from the row's channel into the column's detector.
	 */
	public static class SpillInfoPair {
		private String fSpillFrom;
		private String fSpillInto;

		public SpillInfoPair(String spillFrom, String spillInto) {
			fSpillFrom = spillFrom;
			fSpillInto = spillInto;
		}

		public String getSpillFrom() {
			return fSpillFrom;
		}

		public String getSpillInto() {
			return fSpillInto;
		}
	}

	/**
	 * Tooltip format for detector headers in non-CSM modes.
	 */
	private static final FormatKey SPILLOVER_INTO = new FormatKey("ws.comp.spillover.into");
	/**
	 * Format for the hidden-channel count shown next to the show-all checkbox.
	 */
	private static final FormatKey NUM_HIDDEN = new FormatKey("ws.comp.params.numhidden");

	/**
	 * Shared sizes: every value field uses the input size, and the checkbox column and top-left
	 * corner use the label size so that the columns line up across rows.
	 */
	public static Dimension editMatrixInputFieldSize = new Dimension(62, 18);
	public static Dimension editMatrixLabelSize = new Dimension(200, 18);
	/**
	 * Background for disabled diagonal cells in non-SSM modes.
	 */
	static Color gray = Color.lightGray;

	/**
	 * The show-all checkbox is bound to the controller's action, so its click is handled there and
	 * not here. The grid stays empty until setMatrix or resetInstall runs.
	 */
	public MatrixEntryPanel(MatrixController controller, MatrixEditorPerspective perspective) {
		fController = controller;
		fPerspective = perspective;
		showAllChk = new FJCheckBox(fController.getActionManager().getShowAllAction());
		numHiddenLbl = new FJLabel();
		showAllChk.setFont(FontUtil.dlog10);
		numHiddenLbl.setFont(FontUtil.withStyle(FontUtil.dlog9, Font.ITALIC));
		numHiddenLbl.setForeground(Color.gray.darker());

		add(fieldGrid);
	}

	public void resetInstall() {
		rebuildFieldGrid();
		install();
	}

	// Add all fields.
	private void rebuildFieldGrid() {
		// Derived matrices are shown with 2 decimals; spillover percentages get 4.
		IntlFormatter intlFormatter = fShowSSM || fShowDSSM || fShowCSM ? new IntlFormatter(2) : new IntlFormatter(4);
		fieldGrid.setLayout(new BoxLayout(fieldGrid, BoxLayout.PAGE_AXIS));
		// Cleared before the early returns, so a missing matrix or sub-matrix leaves an empty
		// grid.
		fieldGrid.removeAll();

		CompensationMatrix matrix = getMatrix();
		if (matrix == null) return;							    // Nothing to do
		if (fShowSSM && matrix.getSSM() == null)  return;
		if (fShowDSSM && matrix.getDSSM() == null)  return;
		if (fShowCSM && matrix.getCSM() == null)  return;
		
		// In plain mode the rows and columns come from the controller's visibility lists. In a
		// derived mode both come from that matrix's own parameter list, which makes the grid
		// square.
		List<String> visibleChannels = fController.getVisibleChannelsList();
		if (fShowSSM) {
			visibleChannels = matrix.getSSM().getParametersList();
		}  else if (fShowDSSM) {
			visibleChannels = matrix.getDSSM().getParametersList();
		} else if (fShowCSM) {
			visibleChannels = matrix.getCSM().getParametersList();
		}

		List<String> visibleDetectors = fController.getVisibleDetectorsList();
		if (fShowSSM) {
			visibleDetectors= matrix.getSSM().getParametersList();
		}  else if (fShowDSSM){
			visibleDetectors = matrix.getDSSM().getParametersList();
		} else if (fShowCSM) {
			visibleDetectors= matrix.getCSM().getParametersList();
		}
		int channelRows = visibleChannels.size();
		int detectorRows = visibleDetectors.size();
		// Example: SSM with 3 parameters gives headerRow length 5 (spacer, 3 detectors, Sum), 5
		// checkbox slots and a 4x4 field array.
		headerRow = new FJLabel[(fShowSSM || fShowDSSM)? 1 + detectorRows + 1: 1 + detectorRows ];
		parameterCheckboxes = new FJCheckBox[(fShowSSM || fShowDSSM)? 1 + channelRows + 1: 1 + channelRows ];
		editMatrixInputFields = new RangedDoubleTextField[(fShowSSM || fShowDSSM)? channelRows + 1: channelRows][(fShowSSM || fShowDSSM)? detectorRows + 1: detectorRows ];

		headerRow[0] = new FJLabel("", editMatrixLabelSize);          // Spacer for the channel label column

		HBox jp = new  HBox();
		// The top-left cell holds the show-all checkbox and the hidden-count label. It takes the
		// place of headerRow[0], which is created but not added.
		Box spacerBox = SwingUtil.hbox(showAllChk, Box.createHorizontalGlue(),numHiddenLbl, Box.createHorizontalStrut(10));
		SwingUtil.setSizes(editMatrixLabelSize, spacerBox);
		jp.add(spacerBox);

		prepareHeaderRow(detectorRows, jp);

		jp.add(Box.createHorizontalGlue());
		fieldGrid.add(jp);

		for (int ch = 0; ch < channelRows; ch++) {
			// Create the parameters as entry header for each data row
			String channel = (String) visibleChannels.get(ch);			
			HBox hb = new HBox();
			// Checked by default; install later sets the real visibility. The channel name set as
			// data is what actionPerformed reads.
			parameterCheckboxes[ch] = new FJCheckBox(editMatrixLabelSize);
			parameterCheckboxes[ch].setSelected(true);
			parameterCheckboxes[ch].addActionListener(this);
			parameterCheckboxes[ch].setData(channel);
			hb.add(parameterCheckboxes[ch]);

			populateChannelFields(intlFormatter, visibleDetectors, visibleDetectors.size(), ch, channel, hb);

			// SSM/DSSM rows get an extra disabled field in column detectorRows for the row sum.
			// install fills it after the row values are set.
			if (fShowSSM || fShowDSSM) {
				parameterCheckboxes[ch].setEnabled(false);				
				RangedDoubleTextField input;

				input = new RangedDoubleTextField(intlFormatter);
				input.setData(0.00d);
				input.setFont(FontUtil.SansSerif10);
				input.supportArrowKeyIncrement();
				input.setHorizontalAlignment(SwingConstants.TRAILING);

				GuiFactory.setSizes(input, editMatrixInputFieldSize);
				editMatrixInputFields[ch][detectorRows] = input;
				editMatrixInputFields[ch][detectorRows].setEnabled(false);	// Covers SSM.
				editMatrixInputFields[ch][detectorRows].rememberOriginal();
				editMatrixInputFields[ch][detectorRows].setVisible(true);
				hb.add(input);
			}

			hb.add(Box.createRigidArea(BoxConstants.SPACE16));
			hb.add(Box.createHorizontalGlue());
			fieldGrid.add(hb);
		}
		
		// Sum row: one field per detector column plus the grand total at
		// [channelRows][detectorRows], hence j <= detectorRows.
		if (fShowSSM || fShowDSSM) {
			
			HBox hb = new HBox();
			parameterCheckboxes[channelRows] = new FJCheckBox(editMatrixLabelSize);
			parameterCheckboxes[channelRows].setSelected(true);
			hb.add(parameterCheckboxes[channelRows]);
			parameterCheckboxes[channelRows].setEnabled(false);
			
			for (int j = 0; j <= detectorRows; j++) {
				RangedDoubleTextField input;

				input = new RangedDoubleTextField(intlFormatter);
				input.setData(0.00d);
				input.setFont(FontUtil.SansSerif10);
				input.supportArrowKeyIncrement();
				input.setHorizontalAlignment(SwingConstants.TRAILING);

				GuiFactory.setSizes(input, editMatrixInputFieldSize);
				editMatrixInputFields[channelRows][j] = input;
				editMatrixInputFields[channelRows][j].setEnabled(false); // Covers SSM.
				editMatrixInputFields[channelRows][j].rememberOriginal();
				editMatrixInputFields[channelRows][j].setVisible(true);
				hb.add(input);
			}

			hb.add(Box.createRigidArea(BoxConstants.SPACE16));
			hb.add(Box.createHorizontalGlue());
			fieldGrid.add(hb);
		}
		fieldGrid.add(Box.createVerticalGlue());
		repaint();
	}

	/**
	 * Each field carries a SpillInfoPair, and both Enter and focus loss commit it through
	 * extractMatrixField.
	 */
	private void populateChannelFields(FJNumberFormatter  intlFormatter, List<String> visibleDetectors, int detectorRows, int ch, String channel, HBox hb) {
		for (int j = 0; j < detectorRows; j++) {
			String detector = (String) visibleDetectors.get(j);				
			RangedDoubleTextField input;

			input = new RangedDoubleTextField( intlFormatter);
			input.setData(new SpillInfoPair(channel, detector));
			input.setFont(FontUtil.SansSerif10);
			input.supportArrowKeyIncrement();
			input.setHorizontalAlignment(SwingConstants.TRAILING);

			GuiFactory.setSizes(input, editMatrixInputFieldSize);
			input.addFocusListener(this);
			input.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					extractMatrixField(input);
				}
			});			
			editMatrixInputFields[ch][j] = input;

			// Outside SSM mode, diagonal cells are found by position (ch == j), greyed and
			// disabled. Off-diagonal cells get a DoubleDocument. In SSM mode neither happens here.
			if (fShowSSM == false) {
				if (ch == j) {                       // If on diag
					input.setEnabled(false);         // Can't set
					input.setOpaque(false);
					input.setBackground(gray);
				} else {
					input.setDocument(new DoubleDocument(input));
				}
			}
			hb.add(input);
		}
	}

	private  void prepareHeaderRow(int detectorRows, HBox jp) {
		// The upper bound equals headerRow.length. The loop starts at 1 because slot 0 is the
		// spacer.
		for (int j = 1; j < ((fShowSSM || fShowDSSM) ? 1 + detectorRows + 1 : 1 + detectorRows); j++) {
			headerRow[j] = new FJLabel();
			headerRow[j].setFont(FontUtil.dlog8);
			headerRow[j].setHorizontalAlignment(SwingConstants.CENTER);
			GuiFactory.setSizes(headerRow[j], editMatrixInputFieldSize);
			jp.add(headerRow[j]);
		}
	}

	/**
	 * Fills the grid built by rebuildFieldGrid: header texts, checkbox labels and states, cell
	 * values and colours, and in SSM/DSSM mode the row, column and grand sums. It then refreshes
	 * the show-all controls.
	 */
	public void install() {		
		// Get params and headers from Compensation Matrix.
		CompensationMatrix matrix = getMatrix();
		if (matrix == null) return;                 // Nothing to do
		if (fShowSSM && matrix.getSSM() == null) return;
		if (fShowDSSM && matrix.getDSSM() == null) return;
		if (fShowCSM && matrix.getCSM() == null) return;

		List<String> visibleChannels = fController.getVisibleChannelsList();
		if (fShowSSM) {
			visibleChannels = matrix.getSSM().getParametersList();
		}  else if (fShowDSSM) {
			visibleChannels = matrix.getDSSM().getParametersList();
		} else if (fShowCSM) {
			visibleChannels = matrix.getCSM().getParametersList();
		}
		List<String> visibleDetectors = fController.getVisibleDetectorsList();			
		if (fShowSSM) {
			visibleDetectors= matrix.getSSM().getParametersList();
		}  else if (fShowDSSM){
			visibleDetectors = matrix.getDSSM().getParametersList();
		} else if (fShowCSM) {
			visibleDetectors= matrix.getCSM().getParametersList();
		}
		boolean editable = matrix.isEditable();

		// Cells are editable only in plain spillover mode and only if the matrix allows editing.
		editable = editable && !(fShowSSM || fShowDSSM || fShowCSM);

		int channelRows = visibleChannels.size();
		int detectorRows = visibleDetectors.size();

		// If there are no channels, or more channels than the grid has rows, no cell is filled;
		// only the show-all state is refreshed.
		boolean sizecheck = channelRows<=0 || channelRows>editMatrixInputFields.length;
		if (visibleChannels.isEmpty() || sizecheck) {
			Debug.p("Matrix entry panel: bad news");
			validate();
			adjust();

			return;
		}

		// Holds the shown derived matrix, indexed by position. It stays null in plain mode, where
		// values are looked up by name instead.
		double[][] ssm = null;
		if (fShowSSM) {
			ssm = matrix.getSSM().getMatrix();
		} else if (fShowDSSM) {
			ssm = matrix.getDSSM().getMatrix();
		} else if (fShowCSM) {
			ssm=matrix.getCSM().getMatrix();
		}


		// CSM headers use the compensated parameter name. Other modes use the stain's long name,
		// with a "spillover into" tooltip.
		if (fShowCSM) {
			for (int i = 0; i < detectorRows; i++) {
				String detector = (String) visibleDetectors.get(i);
				String label = getFinalName(fController, matrix, true, detector);			
				headerRow[i + 1].setText(label);
				headerRow[i + 1].setToolTipText(label);
			}
		} else {
			
			for (int i = 0; i < detectorRows; i++) {
				String detector = (String) visibleDetectors.get(i);
				// Get the external name
				String stainName = fController.getWorkspace().getSampleMgr().lookupParameterStainInfo(detector).getLongName();
				String tipName = SPILLOVER_INTO.format(stainName);

				headerRow[i + 1].setText(stainName);
				headerRow[i + 1].setToolTipText(tipName);
			}
		}
		
		if (fShowSSM || fShowDSSM) {
			String label = "Sum";
			headerRow[detectorRows + 1].setText(label);
			headerRow[detectorRows + 1].setToolTipText(label);
			headerRow[detectorRows + 1].setFontStyle(Font.BOLD);
		}

		// Fill table with data and line up headers
		for (int ch = 0; ch < channelRows; ch++) {
			String channel = (String) visibleChannels.get(ch);
			// The checkbox reflects the controller's current visibility for the channel,
			// overriding the default set during rebuild.
			boolean visible = fController.isChannelVisible(channel, true);

			// Get external name
			String stainName = getFinalName(fController, matrix, fShowSSM|| fShowDSSM|| fShowCSM, channel);
			parameterCheckboxes[ch].setText(stainName);
			parameterCheckboxes[ch].setToolTipText(stainName);
			parameterCheckboxes[ch].setSelected(visible);

			if (fShowCSM) {
				parameterCheckboxes[ch].setEnabled(false);
			}
			
			fillMatrixDataRows(matrix, visibleDetectors, editable, ssm, ch, channel);
		}
		// Hides cells outside the current channel count. In SSM/DSSM mode this also hides the Sum
		// row, which the block below makes visible again.
		for (int i = 0; i < editMatrixInputFields.length; i++) {
			headerRow[i].setVisible((fShowSSM|| fShowDSSM)? i <= channelRows: i < channelRows);
			parameterCheckboxes[i].setVisible(i < channelRows);		// Hide checkbox
			for (int j = 0; j < editMatrixInputFields.length; j++) {
				editMatrixInputFields[i][j].setVisible(i < channelRows && j < channelRows);
			}
		}
		
		if (fShowSSM || fShowDSSM) {
			String label = "Sum";
			parameterCheckboxes[channelRows].setText(label);
			parameterCheckboxes[channelRows].setToolTipText(label);
			parameterCheckboxes[channelRows].setSelected(true);
			Font boldFont = new Font(parameterCheckboxes[channelRows].getFont().getFontName(), Font.BOLD ,parameterCheckboxes[channelRows].getFont().getSize());
			parameterCheckboxes[channelRows].setFont(boldFont);
			
			double allsum = 0.0;	
			// Row sums are read back from the fields just filled, not from the matrix array.
			// Example: a row showing 0.10, 0.20 and 0.70 gives 1.00. allsum adds up the row sums
			// to give the grand total.
			for (int ch = 0; ch < channelRows; ch++) {
				double sum = 0.0;  
				sum = sumSSM(channelRows, ch, sum, true);					
				editMatrixInputFields[ch][detectorRows].setDouble(sum);
				editMatrixInputFields[ch][detectorRows].setVisible(true);
				editMatrixInputFields[ch][detectorRows].setFont(boldFont);
				allsum += sum;
			}
			
			parameterCheckboxes[channelRows].setVisible(true);	
			// Column sums use the same helper with fix = false, walking down column j.
			for (int j = 0; j < visibleDetectors.size(); j++) {
				double sum = 0.0;  
				sum = sumSSM(channelRows, j, sum, false);									
				editMatrixInputFields[channelRows][j].setDouble(sum);
				editMatrixInputFields[channelRows][j].setVisible(true);
				editMatrixInputFields[channelRows][j].setFont(boldFont);
			}

			editMatrixInputFields[channelRows][detectorRows].setDouble(allsum);
			editMatrixInputFields[channelRows][detectorRows].setVisible(true);
			editMatrixInputFields[channelRows][detectorRows].setFont(boldFont);
		}		
		adjust();
	}


	/**
	 * Starts from the stain's long name. When showCSM is set and the channel has a non-empty
	 * compensated parameter name, that name is used instead. Either way any compensation prefix is
	 * then removed.
	 */
	public static String getFinalName(MatrixController controller, CompensationMatrix matrix, boolean showCSM, String param) { 
		// Prefer the channel's compensated parameter name when requested
		CompensationNode.ParameterStainInfo psi = controller.getWorkspace().getSampleMgr().lookupParameterStainInfo(param);
		String label = psi.getLongName();		
		var chan = matrix.findChannelByName(psi.getName());
		if (showCSM &&  (chan != null) && ((chan.getParamCompName() != null) && chan.getParamCompName().isEmpty() == false)) {
			label = matrix.findChannelByName(psi.getName()).getParamCompName();
		}		
		return stripComp(label);		
	}


	/**
	 * Null or empty text, and text without compensation naming, are returned unchanged. Otherwise
	 * the compensation prefix is trimmed from the left with StringUtil.ltrim.
	 */
	public static String stripComp(String txt) {
		if(txt == null || txt.isEmpty())	return txt;
		if (! Compensation.hasCompNaming(txt))  return txt;
		txt = StringUtil.ltrim(txt, Compensation.getPrefix(), 1);
		return txt;
	}

	/**
	 * Adds the first channelRows cells of row ch (fix true) or of column ch (fix false) to the
	 * starting sum. The same bound is used for both directions, so the matrix must be square.
	 */
	private double sumSSM(int channelRows, int ch, double sum, boolean fix) {
		for (int j = 0; j < channelRows; j++) {
			if (fix) {
				sum += editMatrixInputFields[ch][j].getDouble();
			} else {
				sum += editMatrixInputFields[j][ch].getDouble();
			}
		}
		return sum;
	}

	private void fillMatrixDataRows(CompensationMatrix matrix, List<String> visibleDetectors, boolean editable, double[][] ssm,
			int row, String channel) {
		for (int col = 0; col < visibleDetectors.size(); col++) {
			String detector = visibleDetectors.get(col);
			// Derived modes read the array by row and column position; plain mode asks the matrix
			// for the spillover by channel and detector name.
			double spillval = (fShowSSM || fShowDSSM || fShowCSM)? ssm[row][col] : matrix.getSpillover(channel, detector);
			// Small negatives such as -0.0004 become 0, so the field does not show a negative
			// zero.
			if( spillval<0 && spillval >-.001) spillval=0;				// Filter out -0.0000000
			fillMatrixDataRowsForChannel(matrix, visibleDetectors, editable, ssm, row, channel, col, detector, spillval);
		}
	}

	private void fillMatrixDataRowsForChannel(CompensationMatrix matrix, List<String> visibleDetectors, boolean editable, double[][] ssm,
			int row, String channel, int col, String detector, double spillval) {
		double sval;

		// Spillover is stored as a fraction and shown as a percent: 0.0125 is displayed as 1.25.
		// extractMatrixField divides by 100 to undo this.
		sval = (fShowSSM || fShowDSSM || fShowCSM)? spillval: spillval * 100;  // SPILL = 0..1 versus maybe spill *100.
		editMatrixInputFields[row][col].setValue(sval);
		editMatrixInputFields[row][col].setVisible(true);
		editMatrixInputFields[row][col].setEnabled(editable);
		// The shown value becomes the baseline that extractMatrixField compares against when it
		// decides on the edited border.
		editMatrixInputFields[row][col].rememberOriginal();

		// Here the diagonal is found by name equality, not by position. Diagonal cells lose their
		// border and are read-only.
		if (channel.equals(detector)) {                   // If on diag
			editMatrixInputFields[row][col].setBorder(null);
			editMatrixInputFields[row][col].setEditable(false);
		} else if (fShowSSM) {					
			editMatrixInputFields[row][col].setBackground(ColorUtil.getSSMBackgroundColor(spillval));
		} else if (fShowDSSM){
			
		} else if (fShowCSM) {
			editMatrixInputFields[row][col].setBackground(ColorUtil.getCompensationBackgroundColor(spillval));
		} else {
			editMatrixInputFields[row][col].setBackground(ColorUtil.getCompensationBackgroundColor(spillval));
		} 
	}

	/**
	 * Show-all is enabled only when the controller reports hidden channels and no derived matrix
	 * is shown. The label uses the separately queried count.
	 */
	public void adjust() {
		// "Show All" - disabled if nothing hidden
		boolean hasHidden = fController.getHiddenChannelCount(true) > 0;
		int numHidden = fController.getHiddenChannelCount(false);
		showAllChk.setSelected(fController.isShowAllChannels());
		showAllChk.setEnabled(hasHidden && !(fShowSSM || fShowDSSM || fShowCSM)) ;
		setNumHiddenLabel(numHidden);
	}

	protected void setNumHiddenLabel(int numHidden) {
		// The label is blank when nothing is hidden.
		numHiddenLbl.setText(((numHidden > 0) ? NUM_HIDDEN.format(numHidden) : ""));
	}


	public void setMatrix(CompensationMatrix m) {
		// Plain spillover view.
		setMatrix(m, false, false, false);
	}

	/**
	 * Flags are reset first. A requested view whose sub-matrix is missing stays off, so the panel
	 * falls back to the spillover view. The grid is always rebuilt.
	 */
	public void setMatrix(CompensationMatrix m, boolean showSSM, boolean showDSSM, boolean showCSM) {
		fMatrix = m;
		fShowSSM = false;
		fShowDSSM = false;
		fShowCSM = false;

		if (fMatrix != null) {
			if (fMatrix.getSSM() != null && showSSM )  fShowSSM = true;
			if (fMatrix.getDSSM() != null && showDSSM )  fShowDSSM= true;
			if (fMatrix.getCSM() != null && showCSM )  fShowCSM= true;
		}
		resetInstall();
	}


	public CompensationMatrix getMatrix() {
		return fMatrix;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		Object s = evt.getSource();
		// Toggle visibility of the checkbox's channel
		if (s instanceof FJCheckBox) {
			FJCheckBox cb = (FJCheckBox) s;
			String channel = (String) cb.getData();
			fController.setChannelVisible(channel, cb.isSelected());
		}
	}

	@Override
	public void focusGained(FocusEvent evt) {
		Object s = evt.getSource();
		if (s instanceof RangedDoubleTextField) {
			final RangedDoubleTextField field = (RangedDoubleTextField) s;
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {                               // Select after lost focus posted
					field.selectAll();
				}
			});
		}
	}

	@Override
	public void focusLost(FocusEvent evt) {
		Object s = evt.getSource();
		if (s instanceof RangedDoubleTextField) {
			extractMatrixField((RangedDoubleTextField) s);
		}
	}

	/**
	 * The field shows a percent, so its value is divided by 100 to get the fraction to store.
	 * Example: typing 2 while 1.25 is stored (0.0125) writes 0.02. Re-reading 1.2500 over a stored
	 * 0.0125 writes nothing.
	 */
	protected void extractMatrixField(RangedDoubleTextField valueField) {
		CompensationMatrix matrix = getMatrix();
		if (matrix == null) return;                  // Nothing to do

		SpillInfoPair spillPair = (SpillInfoPair) valueField.getData();
		double newValue = (valueField.getDouble() /100);
		// The row's channel is looked up by name; the detector name then selects the spillover
		// entry inside it.
		CompensationMatrix.ChannelDataPointer chan = matrix.findChannel(spillPair.getSpillFrom());	// Internal access
		double oldFromValue = chan.getSpillover(spillPair.getSpillInto());

		// Writes back only when the value moved by more than 0.001 as a percent, so re-reading a
		// formatted, rounded field on focus loss does not overwrite the stored spillover.
		if (MathUtil.different(valueField.getDouble(), oldFromValue * 100, 0.001)) {        // Fuzz 0.001
			if (MathUtil.different(newValue, valueField.getOriginalValue(),0.001)) {
				valueField.setEditedBorder();
			} else {
				valueField.resetBorder();
			}
			chan.setSpillover(spillPair.getSpillInto(), newValue);
		}
	}

	@Override
	public void enable(boolean enable) {
		if (editMatrixInputFields == null) return;
		int numChannels = editMatrixInputFields.length;
		for (int i = 0; i < numChannels; i++) {
			for (int j = 0; j < numChannels; j++) {
				if (i != j) // Skip over diagonal.
					editMatrixInputFields[i][j].setEnabled(enable);
			}
		}
	}

	/**
	 * True only while the SSM view is shown.
	 */
	public boolean isSSMShown() {
		return fShowSSM;
	}
	
	/**
	 * True only while the DSSM view is shown.
	 */
	public boolean isDSSMShown() {
		return fShowDSSM;
	}
	
	/**
	 * True only while the CSM view is shown.
	 */
	public boolean isCSMShown() {
		return fShowCSM;
	}
	
	
}
