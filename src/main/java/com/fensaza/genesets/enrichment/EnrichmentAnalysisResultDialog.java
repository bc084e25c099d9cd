/*
 * Shows the outcome of one enrichment analysis in a window: a summary of the settings above a
 * multi-column list of result rows, and a footer with help, CSV export and close buttons. The
 * constructor stores the workspace, model and results. It then calls initialize, which creates the
 * info pane and the result list and lays them out through buildGUI and makeDialogFooter. Next,
 * adjust fills the info pane from the model. Export runs chooseSaveDestination and passes the
 * chosen file, or null on cancel, to exportToCsv, which writes a metadata block and a data block
 * built from the same model and results.
 */
package com.fensaza.genesets.enrichment;

import com.obberex.swing.DialogFooter;
import com.fensaza.lib.MultiColumnListSelectionPanel;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ui.FJFileChooser;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextPane;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * Window showing the results of an enrichment analysis, with the analysis settings and an export to CSV.
 *
 */
public class EnrichmentAnalysisResultDialog extends FJFrame implements WorkspaceOwner {

	/**
	 * Returned through getWorkspace so the frame can act as a WorkspaceOwner.
	 */
	private Workspace fWorkspace;
	private EnrichmentAnalysisModel fModel;
	private EnrichmentAnalysisResults fResults;

	private FJTextPane fInfoTextPane;
	/**
	 * Column headers come from the first result only, so rows are expected to share that result's
	 * column layout.
	 */
	MultiColumnListSelectionPanel<EnrichmentAnalysisResults.EnrichmentResult> fResultsPane;

	private DialogFooter fFooter;

	private static final int BORDER_PADDING = 8;

	/**
	 * Static, so the folder last approved in a save dialog becomes the starting folder for every
	 * later export from any result window in the session.
	 */
	private static File lastDirectory = new File(System.getProperty("user.home"));

	public EnrichmentAnalysisResultDialog(Workspace fWorkspace, EnrichmentAnalysisModel fModel, EnrichmentAnalysisResults fResults) {
		setTitle("Enrichment Analysis of " + fModel.getParamSet().getName());

		this.fWorkspace = fWorkspace;
		this.fModel = fModel;
		this.fResults = fResults;
		setLocationRelativeTo(getParent());
		// initialize must run before adjust, because adjust writes into fInfoTextPane, which
		// initialize creates; pack comes last so the window size reflects the filled info text.
		initialize();
		adjust();
		pack();
	}

	/**
	 * @return the default workspace this dialog pertains to.
	 * @see com.zaldaza.lib.gui.WorkspaceOwner#getWorkspace()
	 */
	public Workspace getWorkspace() {
		return fWorkspace;
	}

	/**
	 * Fills the info pane with the settings of the analysis.
	 */
	public void adjust() {
		// Builds an HTML table of label and value rows from the model; each call replaces the
		// whole text, so it can be run again to refresh the summary.
		fInfoTextPane.setText("<html><table><tr> <td align = \"right\"><b> Parameter Set: </b></td><td>  " +
				fModel.getParamSet().getName() + " </td> </tr><tr> <td align = \"right\"><b> \tAlgorithm: </b></td><td> " + fModel.getAlgorithm().getDisplayName() + "</td></tr> " +
				"<tr> <td align = \"right\"><b> \tGene Model: </b></td><td> " + fModel.getGeneModel().getName() + " </td></tr> " +
				"<tr> <td align = \"right\"><b> \tGene Set Library: </b></td><td> " + fModel.getGeneSetLibrary().getLocalFilepath() + " </td></tr> " +
				"<tr> <td align = \"right\"><b> \tP-Value Cutoff: </b></td><td> " + fModel.getPCutoff() + "</td></tr> " +
				"</table></html>");
	}


	/**
	 * Initializes the GUI
	 */
	private void initialize() {

		fInfoTextPane = new FJTextPane();
		fInfoTextPane.setContentType("text/html");
		
		String[] columnNames = new String[] {"Gene Set"};
		// With no results there is no row to ask for headers, so the list falls back to a single
		// "Gene Set" column.
		if(fResults.size() > 0)
			columnNames = fResults.getFirstResult().getColumnNames();
		
			// The results list is passed directly, so the panel shows rows in the order
			// EnrichmentAnalysisResults sorted them.
			fResultsPane = new MultiColumnListSelectionPanel<>("Results", fResults.getResultsList(), true, null, false,
				columnNames, true);

		buildGUI();
	}


	private void buildGUI() {
		final JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

		// analysis settings
		Box fInfoBox = SwingUtil.hbox(fInfoTextPane);
		
		// results list
		Box mainBox = SwingUtil.hbox(fResultsPane);

		// Dialog Footer
		final Box fFooterBox = makeDialogFooter();

		// Rigid areas put BORDER_PADDING pixels of space on all four sides and a small gap between
		// the info table and the result list.
		contentPane.add(SwingUtil.hbox(Box.createRigidArea(new Dimension(BORDER_PADDING, 1)),
				SwingUtil.vbox(
						Box.createRigidArea(new Dimension(1, BORDER_PADDING)),
						fInfoBox,
						Box.createRigidArea(new Dimension(4, 1)),
						mainBox,
						fFooterBox,
						Box.createRigidArea(new Dimension(1, BORDER_PADDING))
						),
				Box.createRigidArea(new Dimension(BORDER_PADDING, 1))));
	}



	private Box makeDialogFooter() {
		FJCommandButton help = GuiFactory.makeIconButton(new FJAction(EnrichmentAnalysisCommand.HELP) {
			@Override
			public void doAction(ActionEvent self) {
				Help.help("http://docs.example/gene-set-enrichment/");
			}
		});

		FJCommandButton exportButton = GuiFactory.makeCommandButton(new FJAction(EnrichmentAnalysisCommand.EXPORT_TO_CSV) {
			@Override
			public void doAction(ActionEvent self) {
				// chooseSaveDestination returns null when the save dialog is cancelled, and
				// exportToCsv then writes nothing.
				exportToCsv(chooseSaveDestination());
			}
		});

		FJCommandButton done = GuiFactory.makeCommandButton(new FJAction(EnrichmentAnalysisCommand.CLOSE) {
			@Override
			public void doAction(ActionEvent self) {
				dispose();
			}
		});

		// Close and export sit on the right of the footer, and help sits alone on the left.
		FJCommandButton[] buttonsRight = new FJCommandButton[] {done, exportButton};
		FJCommandButton[] buttonsLeft = new FJCommandButton[] {help};

		GuiFactory.setSizesEqualMaxPreferred(new Component[] {done});

		// Setting Up Buttons on BaseDialog
		fFooter = new DialogFooter(buttonsLeft, buttonsRight, false, null, false);

		final Box fFooterBox = SwingUtil.vbox(fFooter);
		SwingUtil.pad(fFooterBox, new double[] {8});

		return fFooterBox;
	}

	/**
	 * Opens a save dialog in lastDirectory with a suggested name made of the parameter set name
	 * followed by "-EnrichmentResults.csv". Returns the chosen file, or null for any response
	 * other than approve; lastDirectory is updated only on approve.
	 */
	private File chooseSaveDestination() {
		FJFileChooser fc = new FJFileChooser();
		fc.setFileFilter(new FileFilter() {

			// Only directories pass this filter, so the chooser lists folders for navigation but
			// not existing files.
			public boolean accept(File f) {
				return f.isDirectory();
			}

			public String getDescription() {
				return "CSV Files (*.csv)";
			}
		});

		fc.setSelectedFile(new File(fModel.getParamSet().getName() + "-EnrichmentResults.csv"));

		fc.setCurrentDirectory(lastDirectory);
		fc.setMultiSelectionEnabled(false);
		final int response = fc.showSaveDialog(new FJDialog());
		if (response == JFileChooser.APPROVE_OPTION) {
			lastDirectory = fc.getCurrentDirectory();
			return fc.getSelectedFile();
		}
		return null;
	}

	/**
	 * Writes a "[Metadata]" block of "$Key,value" lines describing the analysis, then a blank
	 * line, then "[Data]" with one header line and one line per result in list order. A null file
	 * does nothing, and a write error is shown to the user as a notification instead of being
	 * thrown.
	 */
	private void exportToCsv(File aSelectedFile) {

		if(aSelectedFile != null){

			List<String> lines = new ArrayList<>();

			lines.add("[Metadata]");
			lines.add("$DataType,EnrichmentAnalysisResults");
			lines.add("$GeneSetName," + String.valueOf(fModel.getParamSet().getName()));
			// The size recorded is the number of parameter names in the set.
			lines.add("$GeneSetSize," + fModel.getParamSet().getParameterNames().size());
			lines.add("$GeneModel," + fModel.getGeneModel().getName());
			lines.add("$GeneSetLibrary," + fModel.getGeneSetLibrary().getName());
			lines.add("$Algorithm," + fModel.getAlgorithm().getDisplayName());
			lines.add("$PValueAdjustment,bonferroni");
			lines.add("");
			lines.add("[Data]");

			// The header line uses the first result's column names; with no results, both the
			// header and the data lines are absent and "[Data]" is the last line.
			EnrichmentAnalysisResults.EnrichmentResult result = fResults.getFirstResult();
			if(result != null){
				String line = "";
				boolean first = true;

				for(String name : result.getColumnNames()){
					if(!first) line += ",";

					boolean quote = false;
					// Only values containing character code 44 are quoted: quoting wraps the value
					// in double quotes and doubles each double quote inside it. A value that
					// contains a double quote but not that character is written unchanged.
					if(name.indexOf(44) >= 0){
						quote = true;
					}

					if(quote){
						line += "\"" +name.replace("\"", "\"\"")+ "\"";
					}
					else line += name;

					first = false;
				}

				lines.add(line);
			}


			for(EnrichmentAnalysisResults.EnrichmentResult res : fResults.getResultsList()){
				String line = "";
				boolean first = true;

				// Applies the same quoting rule as the header line to each cell of the row.
				for(String s : res.getColumns()){
					if(!first) line += ",";

					boolean quote = false;
					if(s.indexOf(44) >= 0){
						quote = true;
					}

					if(quote){
						line += "\"" + s.replace("\"", "\"\"") + "\"";
					}
					else line += s;

					first = false;
				}

				lines.add(line);
			}

			try {
				// Files.write with default options creates the file or truncates an existing one,
				// and ends every line with the platform line separator, in UTF-8.
				Files.write(aSelectedFile.toPath(), lines, Charset.forName("UTF-8"));
			} catch (IOException e) {
				SDialogs.notify("Unable to write file: " + e.getMessage());
			}
		}
	}
}
