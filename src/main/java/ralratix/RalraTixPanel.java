/*
 * Builds the conversion window: the user picks an output directory, adds input files by chooser or
 * drag and drop, enters $PnR, bias and delimiter, then converts every listed file on a background
 * worker. Button clicks go to actionPerformed, and both it and every text edit end in adjust.
 * adjust recomputes the four validity flags from the file list, output directory and text fields,
 * updates the status icons and decides which buttons are enabled. During a conversion
 * freezeButtonMode keeps the buttons disabled until the worker clears it. Each ProcessableFile
 * carries processed and success flags, which the list renderer turns into icons.
 */
package ralratix;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class RalraTixPanel extends JPanel implements ActionListener{

	//Buttons
	private ArrayList<JButton> fButtons;
	/**
	 * Each of these five buttons is also held in fButtons, which adjust walks to disable them all
	 * during a conversion.
	 */
	private JButton inputButton;
	private JButton outputButton;
	private JButton convertButton;
	private JButton openOutputButton;
	private JButton removeInputButton;
	//Labels
	private JLabel outputText;
	private JLabel inputIconLabel;
	private JLabel outputIconLabel;
	private JLabel textIconLabel;
	private JLabel pnrLabel;
	private JLabel biasLabel;
	private JLabel delimLabel;
	//Input list and scrollpane
	private JScrollPane inputScroll;
	private JList inputJList;
	//inputs
	private JTextField pnrText;
	private JTextField biasText;
	private JComboBox delimCombo;
	private JLabel versionLabel;
	//user input dialogs
	private JFileChooser inputChooser;
	private JFileChooser outputChooser;
	//user variables
	private Vector<ProcessableFile> fFileList;
	/**
	 * Stays null until a directory is chosen; null makes isValidOutput false and keeps Convert
	 * disabled.
	 */
	private File outputDir;
	//input checks
	private ImageIcon checkIcon;
	private ImageIcon warnIcon;
	/**
	 * Null when the platform has no Desktop support; install then leaves the open-folder button
	 * out of the layout.
	 */
	private Desktop desktop;
	private JProgressBar progressBar;

	/**
	 * These four flags are derived values that adjust rewrites on each call.
	 */
	private boolean isValidInput;
	private boolean isValidOutput;
	/**
	 * While true, adjust disables every button and returns before its enabling logic.
	 */
	private boolean freezeButtonMode;
	private boolean isValidPnR;
	private boolean isValidBias;


	/**
	 * init must run before install and adjust, since both read the components init creates.
	 */
	public RalraTixPanel(final NewVersionChecker verChecker) {
		super();
		init();
		install();
		adjust();
		verChecker.addLabelListener(versionLabel);
	}



	private void init() {
		isValidPnR = false;
		freezeButtonMode = false;
		isValidOutput = false;
		isValidBias = false;
		isValidInput = false;
		if(Desktop.isDesktopSupported()){
			desktop = Desktop.getDesktop();
		}
		fFileList = new Vector<ProcessableFile>();
		outputDir = null;

		fButtons = new ArrayList<JButton>();
		fButtons.add(inputButton = new JButton("Add Input Files..."));
		fButtons.add(removeInputButton = new JButton(this.getImageIcon("img/delete-icon.png")));
		fButtons.add(outputButton = new JButton("Set Output Directory..."));
		fButtons.add(convertButton = new JButton("Convert"));
		fButtons.add(openOutputButton = new JButton(this.getImageIcon("img/folder-icon.png")));

		removeInputButton.setToolTipText("Remove selected input files");
		openOutputButton.setToolTipText("Browse to output folder with the system explorer");
		
		inputButton.addActionListener(this);
		outputButton.addActionListener(this);
		convertButton.addActionListener(this);
		openOutputButton.addActionListener(this);
		removeInputButton.addActionListener(this);

		inputChooser = new JFileChooser();
		inputChooser.setMultiSelectionEnabled(true);
		inputChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		outputChooser = new JFileChooser();
		outputChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// An unbounded width with a 25 pixel height keeps these fields one row tall while
		// BoxLayout stretches them across the row.
		Dimension oneRowDim = new Dimension(Integer.MAX_VALUE, 25);

		// These display names are turned into the real delimiter strings in convert.
		String[] delimiters = {"comma","tab",";"};
		delimCombo = new JComboBox(delimiters);
		delimCombo.setToolTipText("A regular expression delimiting columns in the source data");
		delimCombo.setMaximumSize(oneRowDim);
		pnrText = new JTextField();
		pnrText.setMaximumSize(oneRowDim);
		pnrText.setToolTipText("The number of possible values (range) of the nth parameter.");
		// IntegerDocument refuses any edit that would leave text that is not a parseable int, so
		// this field holds either nothing or an integer.
		pnrText.setDocument(new IntegerDocument());
		// Every insert, remove or attribute change in either text field reruns adjust, so icons
		// and the Convert button follow typing.
		final class TextInputListener implements DocumentListener{

			@Override
			public void changedUpdate(DocumentEvent e) {
				adjust();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				adjust();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				adjust();
			}
		}
		pnrText.getDocument().addDocumentListener(new TextInputListener());
		biasText = new JTextField();
		biasText.setMaximumSize(oneRowDim);
		biasText.setToolTipText("The value to use in case of a blank cell in the source spreadsheet (else 0 )");
		biasText.setDocument(new IntegerDocument());
		biasText.getDocument().addDocumentListener(new TextInputListener());

		this.checkIcon = this.getImageIcon("img/tick-icon_24.png");
		this.warnIcon = this.getImageIcon("img/warning-icon_24.png");
		this.inputIconLabel = new JLabel(warnIcon);
		this.outputIconLabel = new JLabel(this.warnIcon);
		this.textIconLabel = new JLabel(this.warnIcon);
		this.outputText =  new JLabel("[Select Directory]");
		this.delimLabel = new JLabel("Delimiter");
		this.pnrLabel = new JLabel("$PnR");
		this.pnrLabel.setToolTipText(this.pnrText.getToolTipText());
		this.biasLabel = new JLabel("Bias");
		this.biasLabel.setToolTipText(this.biasText.getToolTipText());
		
		this.versionLabel = new JLabel("Version " + RalraTixMain.getVersion());


		this.inputJList = new JList();
		// The list rows use 16 pixel icons, while the section status labels use the 24 pixel ones.
		this.inputJList.setCellRenderer(new RalraTixListCellRenderer(this.getImageIcon("img/tick-icon_16.png"),this.getImageIcon("img/warning-icon_16.png")));
		this.inputJList.setAutoscrolls(false);
		this.inputScroll = new JScrollPane(inputJList);

		this.inputJList.setDropMode(DropMode.INSERT);

		// Drops onto the list go to a RalraTixDropTarget built with this panel, allowing copy or
		// move; the true argument makes the target active at once.
		DropTarget dropTarget = new DropTarget(inputJList,
				DnDConstants.ACTION_COPY_OR_MOVE,
				new RalraTixDropTarget(this),
				true,
				null
				);
		this.inputJList.setDropTarget(dropTarget);
		// Hidden until a file add or a conversion shows it.
		this.progressBar = new JProgressBar();
		this.progressBar.setVisible(false);
	}
	/**
	 * Resolves the path relative to this class's package on the class path; when absent it logs to
	 * stderr and returns null, so the button or label shows no icon.
	 */
	private ImageIcon getImageIcon(String path){
		URL imgURL = getClass().getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}


	private void install() {
		this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		Box hb = Box.createHorizontalBox();
		hb.add(this.outputIconLabel);
		hb.add(this.outputButton);
		// The open-folder button is only placed when desktop exists, so its action can only reach
		// desktop.open in that case.
		if(this.desktop != null){
			hb.add(Box.createRigidArea(new Dimension(5, 0)));
			hb.add(this.openOutputButton);
			hb.add(Box.createHorizontalGlue());
		}
		hb.add(Box.createHorizontalGlue());
		this.add(hb);

		hb = Box.createHorizontalBox();
		// A blank area the width of a status icon indents this row so the path text lines up with
		// the button above; all three status labels start with the same warning icon, so their
		// sizes match.
		hb.add(Box.createRigidArea(this.outputIconLabel.getPreferredSize()));
		hb.add(this.outputText);
		hb.add(Box.createHorizontalGlue());
		this.add(hb);

		this.add(Box.createRigidArea(new Dimension(0, 20)));

		hb = Box.createHorizontalBox();
		hb.add(this.inputIconLabel);
		hb.add(this.inputButton);
		hb.add(Box.createRigidArea(new Dimension(5, 0)));
		hb.add(this.removeInputButton);
		hb.add(Box.createHorizontalGlue());
		this.add(hb);

		hb = Box.createHorizontalBox();
		hb.add(Box.createRigidArea(this.outputIconLabel.getPreferredSize()));
		hb.add(this.inputScroll);
		this.add(hb);
		this.add(Box.createRigidArea(new Dimension(0, 20)));	

		hb = Box.createHorizontalBox();
		hb.add(textIconLabel);
		hb.add(this.pnrLabel);
		hb.add(Box.createRigidArea(new Dimension(5, 0)));
		hb.add(pnrText);		
		hb.add(Box.createRigidArea(new Dimension(10, 0)));
		hb.add(this.delimLabel);
		hb.add(Box.createRigidArea(new Dimension(5, 0)));
		hb.add(delimCombo);
		hb.add(Box.createRigidArea(new Dimension(10, 0)));
		hb.add(this.biasLabel);
		hb.add(Box.createRigidArea(new Dimension(5, 0)));
		hb.add(biasText);
		hb.add(Box.createRigidArea(new Dimension(10, 0)));
		// The glue pushes Convert to the right edge of the row.
		hb.add(Box.createHorizontalGlue());
		hb.add(this.convertButton);
		this.add(hb);	

		this.add(Box.createVerticalStrut(10));
		hb = Box.createHorizontalBox();
		hb.add(this.versionLabel);
		hb.add(Box.createHorizontalGlue());
		this.add(hb);
		this.add(Box.createVerticalStrut(10));
		this.add(progressBar);
	}
	/**
	 * Turning freeze off re-enables only the input and output buttons here; the other three get
	 * their state from the next adjust call.
	 */
	private void setFreezeButtonMode(boolean enable){
		this.freezeButtonMode = enable;
		if(!enable){
			this.inputButton.setEnabled(true);
			this.outputButton.setEnabled(true);
		}
	}
	public void adjust(){
		isValidInput = !fFileList.isEmpty();
		isValidOutput = outputDir != null;
		// Non-empty text is enough because IntegerDocument only admits integers, so "12" passes
		// and "" fails.
		isValidPnR = pnrText.getText().length() > 0;
		isValidBias = biasText.getText().length() > 0;

		if(isValidPnR && isValidBias)
			this.textIconLabel.setIcon(this.checkIcon);
		else
			this.textIconLabel.setIcon(this.warnIcon);
		if(isValidInput)
			this.inputIconLabel.setIcon(this.checkIcon);
		else
			this.inputIconLabel.setIcon(this.warnIcon);
		if(isValidOutput)
			this.outputIconLabel.setIcon(this.checkIcon);
		else 
			this.outputIconLabel.setIcon(this.warnIcon);

		// The JList is refilled from fFileList on every call, so list changes show only after
		// adjust runs.
		this.inputJList.setListData(fFileList);
		
		if(this.freezeButtonMode){
			for(JButton button : fButtons)
				button.setEnabled(false);
			return;
		}
		
		// Open-folder and remove buttons are hidden as well as disabled when they have nothing to
		// act on.
		openOutputButton.setEnabled(isValidOutput);
		openOutputButton.setVisible(isValidOutput);
		removeInputButton.setEnabled(isValidInput);
		removeInputButton.setVisible(isValidInput);
		// Convert needs all four: at least one file, an output directory, and non-empty $PnR and
		// bias.
		convertButton.setEnabled(isValidInput && isValidOutput && isValidPnR && isValidBias);
	}
	/**
	 * Clears every existing processed flag first, so old result icons disappear once files are
	 * added, then adds files and walks directories recursively.
	 */
	public void addFile(Vector<File> files){
		for(ProcessableFile file: fFileList){
			file.setProcessed(false);
		}
		for(File file: files){
			if(file == null)
				continue;
			if(file.isDirectory()){
				// listFiles gives null when the directory cannot be read, and that directory is
				// then skipped.
				if(file.listFiles() != null)
					addFile(new Vector<File>(Arrays.asList(file.listFiles())));
				continue;
			}
			ProcessableFile temp = new ProcessableFile(file.getAbsolutePath());
			// contains uses File.equals, which compares path names, so adding the same file twice,
			// directly or through its folder, keeps one entry.
			if (fFileList.contains(temp))
				continue;
			fFileList.addElement(new ProcessableFile(file.getAbsolutePath()));
		}
	}
	public void convert(){
		// Clearing the flags removes the previous run's icons before the new run starts.
		for(ProcessableFile file: fFileList){
			file.setProcessed(false);
		}
				
		this.setFreezeButtonMode(true);
		// Parsing succeeds here because Convert is enabled only when the field is non-empty and
		// IntegerDocument admits only ints.
		final int pnr = Integer.parseInt(pnrText.getText());
		String comboSelection = delimCombo.getSelectedItem().toString();
		// Maps the combo label to the delimiter: "comma" gives ",", "tab" gives a tab character,
		// and ";" stays ";".
		String selection = "";
		if (comboSelection.equals("comma")){
			selection = ",";
		}
		else if (comboSelection.equals("tab")){
			selection = "\t";
		}
		else if (comboSelection.equals(";")){
			selection = ";";
		}
		final String delim = selection; 		
		final int bias = Integer.valueOf(biasText.getText().trim());
		progressBar.setVisible(true);
		progressBar.setStringPainted(true);
		this.inputJList.clearSelection();

		// The loop runs off the event thread, so the window stays responsive while files are
		// converted one by one in list order.
		SwingWorker thread = new SwingWorker(){
			  public Object doInBackground() {
				  for (ProcessableFile file : fFileList){
					try {
						String name = file.getName().toLowerCase();
						// The type is chosen by extension after lowercasing, so "Scan.TIF" counts
						// as an image and gets only $PnR, while "data.csv" takes the text path
						// with delimiter, $PnR and bias.
						boolean isImg = name.endsWith(".png") || name.endsWith(".bmp") || name.endsWith(".jpg")
								|| name.endsWith(".gif") || name.endsWith(".tif") || name.endsWith(".tiff");
						RalraTixConverter conv = isImg ? new RalraTixConverter(file, outputDir, pnr)
								: new RalraTixConverter(file, outputDir, delim, pnr, bias);
						// Success means the converter produced a non-null result file; an
						// exception is printed and counts as failure, and the loop goes on to the
						// next file.
						file.setSuccessful(conv.getResultFile() != null);
					} catch (Exception e) {
						e.printStackTrace();
						file.setSuccessful(false);
					}
					// Marked processed either way so the renderer shows a check or a warning; the
					// repaint redraws the row icons after each file.
					file.setProcessed(true);
					inputJList.repaint();
				}
				// Unfreezing and calling adjust after the loop bring the buttons back once all
				// files are done.
				RalraTixPanel.this.setFreezeButtonMode(false);
				adjust();
				return null;
			  }

			 // Runs on the event thread after doInBackground returns; the bar stays visible
			 // showing "Done".
			 protected void done() {
				 progressBar.setString("Done");
			 }
		};
		thread.execute();
	}
	/**
	 * Keeps its text a valid int or empty: each insert or remove first builds the text it would
	 * produce and applies the change only if checkInput parses it.
	 */
	private class IntegerDocument extends PlainDocument {

		public void insertString(
				int offset, String string, AttributeSet attributes)
						throws BadLocationException {

			// A null insert is ignored.
			if (string == null) {
				return;
			}

			String newValue;
			int length = getLength();
			if (length == 0) {
				newValue = string;
			} else {
				// Splices the new text in at the offset, so inserting "5" at offset 1 of "12"
				// gives "152".
				String currentContent = getText(0, length);
				StringBuffer currentBuffer =
						new StringBuffer(currentContent);
				currentBuffer.insert(offset, string);
				newValue = currentBuffer.toString();
			}

			// A failed parse throws inside the try and the empty catch drops the edit, so typing
			// "a" into "12" leaves "12"; a lone "-" or "2147483648", past int range, is dropped
			// the same way.
			try {
				checkInput(newValue);
				super.insertString(offset, string, attributes);
			} catch (Exception e) {
			}
		}

		public void remove(int offset, int length)
				throws BadLocationException {

			int currentLength = getLength();
			String currentContent = getText(0, currentLength);
			// Builds the text left after deleting length characters at offset, so removing 1 at
			// offset 0 from "-5" leaves "5".
			String before = currentContent.substring(0, offset);
			String after =
					currentContent.substring(length + offset, currentLength);
			String newValue = before + after;

			try {
				// Removals are checked the same way: deleting the 5 from "-5" would leave "-",
				// which fails to parse, so that deletion is refused.
				checkInput(newValue);
				super.remove(offset, length);
			} catch (Exception e) {
			}
		}

		/**
		 * Empty text counts as valid and yields 0; otherwise Integer.parseInt returns the value or
		 * throws NumberFormatException, which the callers use as the sign to reject.
		 */
		private int checkInput(String proposedValue)
				throws NumberFormatException {

			int newValue = 0;
			if (proposedValue.length() > 0) {
				newValue = Integer.parseInt(proposedValue);
			}
			return newValue;
		}
	}

	/**
	 * Chooses a branch by which button fired; every branch ends in adjust so icons and button
	 * states reflect the change.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(this.inputButton)){
			// The dialog's result is not checked; whatever getSelectedFiles returns is added, with
			// the progress bar shown as indeterminate while the add runs.
			inputChooser.showOpenDialog(this);
			progressBar.setVisible(true);
			progressBar.setIndeterminate(true);
			addFile(new Vector<File>(Arrays.asList(inputChooser.getSelectedFiles())));
			progressBar.setIndeterminate(false);
			progressBar.setVisible(false);
		}
		else if (e.getSource().equals(outputButton)){
			outputChooser.showOpenDialog(this);
			// Whatever the chooser holds becomes the output directory; the label only updates when
			// it is non-null.
			outputDir = outputChooser.getSelectedFile();
			if(outputDir != null)
				outputText.setText(outputDir.getAbsolutePath());
		}
		else if (e.getSource().equals(convertButton)){
			this.convert();
		}
		else if (e.getSource().equals(this.openOutputButton)){
			try {
				// A failure to open the folder is ignored.
				desktop.open(this.outputDir);
			} catch (IOException e1) {}
		}
		else if (e.getSource().equals(this.removeInputButton)){ 
			// Each selected entry is removed from fFileList by equals; the JList shows the change
			// after adjust below.
			for (Object file: inputJList.getSelectedValues()){
				fFileList.remove(file);
			}
		}
		adjust();
	}
}
