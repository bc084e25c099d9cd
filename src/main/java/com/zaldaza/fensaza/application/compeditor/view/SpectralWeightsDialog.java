/*
 * A modal dialog that shows detector weights in a read-only three-column table, lets the user
 * import them from a CSV file or export them to one, and hands them back to the workspace when
 * closed. The constructor copies the workspace's weight map into a local insertion-ordered map,
 * then initWizard builds the table and buttons and shows the dialog; because the dialog is modal,
 * the constructor does not return until the dialog is hidden. Import builds a candidate map,
 * checks its names against the node's channel list, and only after that check replaces the local
 * map and refreshes the table through prepareData and setDataVector. close pushes the local map to
 * the workspace and marks the matrix dirty.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserMethods;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class SpectralWeightsDialog extends FJDialog implements CompensationML{

	private static final long serialVersionUID = 808394836393230357L;
	/**
	 * Working copy of the weights; insertion order fixes the order of table rows and exported
	 * lines, and the workspace only sees changes when close stores this map.
	 */
	private Map<String, Double> fDetectorWeightsMap = null; 
	private FJAction closeAction = null;
	private FJAction importAction = null;
	private FJAction exportAction = null;
	private FJButton closeButton = null;
	private FJButton importButton = null;
	private FJButton exportButton = null;
	/**
	 * Origin of the dialog, taken from the workspace frame's shoulder location so the dialog opens
	 * offset from that window.
	 */
	private Point offset = null;
	private AbstractController fController = null;
	private JTable table = null;
	private DefaultTableModel tableModel = null;

	
	/**
	 * Layout of an imported CSV, decided from its first non-empty line by isDataColumnBased.
	 */
	enum DataChecker {
		DataInColumns,
		DataInRows,
		NoData;
	}
	
	public SpectralWeightsDialog(AbstractController controller){
		
		// A fresh map is filled here, so entries added or removed while the dialog is open do not
		// touch the workspace map until close.
		fDetectorWeightsMap = new LinkedHashMap<String, Double>();
		fController = controller;
		Workspace workspace = (Workspace)fController.getWorkspace();
		if(!workspace.getDetectorsWeightsMap().isEmpty()){
			fDetectorWeightsMap.putAll(workspace.getDetectorsWeightsMap());
		}

		offset = WindowManager.getShoulderLocation(fController.getWorkspace().getJFrame());
		
		initWizard();
	}
	
	private void initWizard(){
		FJFrame.initializeIconFor(this);
		
		// 35% of the screen width and 25% of its height; on a 1920x1080 display this gives
		// 672x270.
		Dimension initialDimension = initialSize(0.35f, 0.25f);
		setModal(true);

		setBounds(offset.x, offset.y, (int)initialDimension.getWidth(), (int)initialDimension.getHeight());
		
		String[][] data = prepareData();
		String[] col = getHeaderString(); 
		// Cells are read-only, so weights can only change through import.
		tableModel = new DefaultTableModel() {
            
			private static final long serialVersionUID = -2232843462223686306L;

			@Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        
		table = new JTable(tableModel);
		// The viewport asks for a quarter of the dialog size, e.g. 168x67 for a 672x270 dialog.
		table.setPreferredScrollableViewportSize(new Dimension(initialDimension.width / 4, initialDimension.height / 4));
		// Must follow table creation, because setDataVector sets column widths through the table's
		// column model.
		setDataVector(data, col);
		
		JScrollPane scroll = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		// Creates the three buttons, so it must run before buttonsBox is built or the box would
		// receive null components.
		createActions();
		JPanel previewPanel = new JPanel(new BorderLayout());
		TitledBorder titleBorder = BorderFactory.createTitledBorder("Weights Preview");
		titleBorder.setTitleFont(titleBorder.getTitleFont().deriveFont(Font.BOLD));
		previewPanel.setBorder(titleBorder);
		previewPanel.add(scroll);
		Box weightsBox = SwingUtil.hbox(new Component[]{previewPanel});
		Border BorderWithFiveSpaces = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		weightsBox.setBorder(BorderWithFiveSpaces);
		
		Box buttonsBox = SwingUtil.hbox(new Component[]{Box.createHorizontalGlue(),
				importButton, Box.createRigidArea(new Dimension(10, 0)),
				exportButton, Box.createRigidArea(new Dimension(10, 0)),closeButton, Box.createHorizontalGlue()});
		buttonsBox.setBorder(BorderWithFiveSpaces);
		
		Box layoutBox = SwingUtil.vbox(new Component[]{weightsBox, buttonsBox});
		add(layoutBox);
		
		// Since the dialog is modal, this call blocks until close disposes it.
		setVisible(true);
	
	}
	
	/**
	 * Setting preferred, minimum and maximum to the same width pins the column so table resizing
	 * leaves it fixed.
	 */
	private void setParticularColumnsWidth(int columnNumber, int width) {
		table.getColumnModel().getColumn(columnNumber).setPreferredWidth(width);
		table.getColumnModel().getColumn(columnNumber).setMinWidth(width);
		table.getColumnModel().getColumn(columnNumber).setMaxWidth(width);
	}
	
	private String[] getHeaderString(){
		return new String[]{"S#", "Detectors", "Weights"};
	}

	/**
	 * Row numbers start at 1 and weights are shown through Double.toString, so 1 appears as "1.0";
	 * an empty map gives a table with no rows.
	 */
	private String[][] prepareData(){
		String[][] data = new String[fDetectorWeightsMap.size()][3];
		Iterator<String> keyIterator = fDetectorWeightsMap.keySet().iterator();
		int i=0;
		while(keyIterator.hasNext()){
			String key = keyIterator.next();
			data[i][0] = ""+(i+1);
			data[i][1] = key;
			data[i][2] = fDetectorWeightsMap.get(key).toString();
			i++;
		}
	
		return data;
	} 
	
	/**
	 * Falls back to 400x600 when no default screen device is returned; otherwise the result scales
	 * the current display mode by the two weights.
	 */
	public static Dimension initialSize(float widthWeight, float heightWeight){
		GraphicsDevice gd =  GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
    	if(gd == null)
    		return new Dimension(400, 600);
    	int width = gd.getDisplayMode().getWidth();
    	int height = gd.getDisplayMode().getHeight();
    	Dimension initDimension = new Dimension((int)(width * widthWeight), (int)(height * heightWeight));
    	return initDimension;
	}
	
	public void createActions(){
		closeAction = new FJAction(CompCommand.S_WEIGHTS_CLOSE) {

			private static final long serialVersionUID = 8016296518055500625L;

			@Override
			public void doAction(ActionEvent e) 
			{
				SpectralWeightsDialog.this.close();
			}
		};
		closeButton = GuiFactory.makeButton(closeAction);
		
		importAction = new FJAction(CompCommand.S_WEIGHTS_IMPORT) {

			private static final long serialVersionUID = -2493138923823277607L;

			@Override
			public void doAction(ActionEvent e) 
			{
				SpectralWeightsDialog.this.importWeights();				
			}
		};
		importButton = GuiFactory.makeButton(importAction);
		
		exportAction = new FJAction(CompCommand.S_WEIGHTS_EXPORT) {

			private static final long serialVersionUID = -7220071501638821078L;

			@Override
			public void doAction(ActionEvent e) 
			{
				SpectralWeightsDialog.this.exportWeights();				
			}
		};
		exportButton = GuiFactory.makeButton(exportAction);
		
		
		// Only windowClosing acts: it routes the title-bar close through close so the weights are
		// stored the same way as with the Close button.
		addWindowListener(new WindowListener() {
			public void windowOpened(WindowEvent e) {

			}

			public void windowIconified(WindowEvent e) {

			}

			public void windowDeiconified(WindowEvent e) {

			}

			public void windowDeactivated(WindowEvent e) {

			}

			public void windowClosing(WindowEvent e) {
				SpectralWeightsDialog.this.close();
			}

			public void windowClosed(WindowEvent e) {

			}

			public void windowActivated(WindowEvent e) {

			}
		});
	}

	/**
	 * Order matters: the matrix is flagged as calculating and the perspective adjusted before the
	 * weights are stored and the dialog disposed. If the controller has no matrix or no
	 * perspective, the method returns early, leaving the dialog open and the workspace weights
	 * unchanged.
	 */
	protected void close()
	{
		WizardMatrix wizardMatrix = (((CompController) fController).getCompensationMatrix());
		if (wizardMatrix == null)
			return;
	
		wizardMatrix.setStatus(CompensationMatrix.CompensationStatus.CALCULATING);
		CompPerspective perspective = ((CompController) fController).getPerspective();
		if(perspective == null)
			return;
		perspective.adjust();
		Workspace workspace = (Workspace)fController.getWorkspace();
		workspace.setDetectorsWeightsMap(fDetectorWeightsMap);
		dispose();
		((CompController) fController).setMatrixDirty(true);
		
	}
	
	/**
	 * Asks for a CSV file, parses it in either layout into a fresh map, and only replaces the
	 * dialog's weights when every name in that map is a channel of the node.
	 */
	protected void importWeights(){
		FileChooserRequest r = new FileChooserRequest();
		r.title = new DictKey("Import Weights");

		ExtensionFileFilter csvFilter = new ExtensionFileFilter(new DictKey("fj.document.type.csv"), true, new String[]{"csv"});
		r.filter = csvFilter;
		r.filesOnly = true;
		r.startLocation = FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory);
		FJFileRef fref = new FileChooserMethods(null).askUserFindFile(r);
		if (fref == null)
			return;
		File file = fref.getLocalFile();
		// When the chosen file does not exist, the user is told and asked to pick once more; that
		// second choice is used without another existence check.
		if (!file.exists())
		{
			SDialogs.notify(new FormatKey("ws.doc.thefilenotfound", new Object[0]).format(new Object[]{fref.toString()}));
			fref = new FileChooserMethods(null).askUserFindFile(r);
			if (fref == null)
				return;
			file = fref.getLocalFile();
		}
		FileReader csvReader = null;
		try {
			csvReader = new FileReader(file);
		} catch (FileNotFoundException fileError) {
			fileError.printStackTrace();
		}
	     
	    BufferedReader input =  new BufferedReader(csvReader);
	    String firstLine = "";
		try {
			// Skips leading blank lines and keeps the first non-empty line trimmed; it decides the
			// layout and, for rows, holds the detector names.
			while (firstLine.isEmpty()){
				firstLine = input.readLine().trim();
			}
		} catch (IOException ioError) {
			ioError.printStackTrace();
		}
		Map<String, Double> localMap = new LinkedHashMap<String, Double>();
		CompController compController = (CompController)fController;
		
		List<String> paramEntryList = ((CompensationNode)compController.getNode()).getAllChannelsList();
		
		// Every channel starts at weight 1.0, so channels the file does not mention keep that
		// weight after import.
		Double initialWeight = 1.0;
		for(String detector : paramEntryList){
			localMap.put(detector,initialWeight);
		}
		
		DataChecker dataFormat = isDataColumnBased(firstLine);
		
		if (dataFormat == DataChecker.NoData) {
			SDialogs.notify("Data Format is not Valid");
		}
		else if (dataFormat == DataChecker.DataInRows) {
			try {
				
				// Rows layout: the first line holds the names and the next line the weights, with
				// field 0 of both skipped as a label. For "Name,FL1,FL2" followed by
				// "Weight,0.5,2", FL1 becomes 0.5 and FL2 becomes 2.0.
				String lastLine = input.readLine();
				String[] splittedFirstLine = firstLine.split(",");
				String[] splittedLastLine = lastLine.split(",");
				for (int i = 1; i < splittedFirstLine.length; i++) {
					if(localMap.containsKey(splittedFirstLine[i])){
						localMap.replace(splittedFirstLine[i], Double.parseDouble(splittedLastLine[i]));
					}
					else{
						localMap.put(splittedFirstLine[i], Double.parseDouble(splittedLastLine[i]));
					}
				} 	
			} catch (IOException ioError) {
				ioError.printStackTrace();
			}
			
		}
		else if(dataFormat == DataChecker.DataInColumns){
			// Columns layout: the first line is treated as a header and skipped, and this loop
			// moves to the next non-empty line, the first name,weight pair. The exported format,
			// "Detector Name,Weights" then "FL1,0.5", takes this path.
			try {
				while((firstLine=input.readLine()) != null && (firstLine=firstLine.trim()).isEmpty());
			} catch (IOException ioError) {
				ioError.printStackTrace();
			}
			// A file holding only a header ends here and leaves the current weights unchanged.
			if (firstLine == null)
				return;
			String[] splittedFirstLine = firstLine.split(",");
			localMap.put(splittedFirstLine[0], Double.parseDouble(splittedFirstLine[1]));
			try {
				while ((firstLine = input.readLine()) != null) {
					if(firstLine.isEmpty())
						continue;
					firstLine = firstLine.trim();
					splittedFirstLine = firstLine.split(",");

					if(localMap.containsKey(splittedFirstLine[0])){
						localMap.replace(splittedFirstLine[0], Double.parseDouble(splittedFirstLine[1]));
					}
					else{
						localMap.put(splittedFirstLine[0], Double.parseDouble(splittedFirstLine[1]));
					}
				}
			} catch (NumberFormatException | IOException error) {
				// A weight that fails Double.parseDouble abandons the import with a notice,
				// leaving the current weights untouched.
				error.printStackTrace();
				SDialogs.notify("Data Format is not Valid");
				return;
			}
		}
		
		//Check If the Detector Names matched the detector names of the sample(s) in the Workspace
		Set<String> keySet = localMap.keySet();
		// localMap already holds every channel, so only names brought in by the file can fail
		// here; one unknown name aborts the whole import without changing the current weights.
		for(String detectWeightName : keySet){
			if(paramEntryList.contains(detectWeightName))
				continue;
			else{
				SDialogs.notify("Detector Names Don't match the detector names of the sample(s) in the Workspace...");
				return;
			}
		}
		
		// if Detector names match, then update the Map
		fDetectorWeightsMap.clear();
		// Cleared first so no stale entry survives, then refilled in the order of localMap:
		// channels first, then any further names in file order.
		fDetectorWeightsMap.putAll(localMap);
		
		String[][] data = prepareData();
		String[] col = getHeaderString(); 
		setDataVector(data, col);
	}	
	
	// A non-empty third field on the first line means the detectors run along the row
	private DataChecker isDataColumnBased(String firstLine) {

		// String.split drops trailing empty fields, so a line made only of commas such as ",,,"
		// yields length 0 and NoData, while "FL1,0.5," yields length 2 and the columns layout.
		String splittedFirstLine[] = firstLine.split(",");
		
		if(splittedFirstLine.length==0)
			return DataChecker.NoData;
		
		DataChecker returnResult = DataChecker.DataInRows;
		
		// "FL1,0.5" has two fields and gives DataInColumns; "Name,FL1,FL2" has a non-blank third
		// field and gives DataInRows.
		if (!(splittedFirstLine.length > 2 && !splittedFirstLine[2].trim().isEmpty())) {
			returnResult =  DataChecker.DataInColumns;
		}
		
		return returnResult;
	}

	/**
	 * Writes a header line "Detector Name,Weights" and then one "name,value" line per entry in map
	 * order, each ended with CRLF, so a file written here reads back through the columns layout of
	 * importWeights.
	 */
	protected void exportWeights(){

		Writer writer = null;
		String[] colNames = new String[]{"Detector Name", "Weights"};
		FileChooserRequest r = new FileChooserRequest();
		r.title = new DictKey("Export Weights");

		ExtensionFileFilter csvFilter = new ExtensionFileFilter(new DictKey("fj.document.type.csv"), true, new String[]{"csv"});
		r.filter = csvFilter;

		r.saveFile = true;
		r.defaultFilename = "detectorweights.csv";
		r.filesOnly = true;
		FJFileRef fref = fController.getWorkspace().askUserFindFile(r);
		if (fref != null) 
		{
		    try {
		    	writer = new BufferedWriter(new OutputStreamWriter(
		                                      new FileOutputStream(fref.getLocalFilepath())));
		    	StringBuffer bufferHeader = new StringBuffer();
		    	 for (int j = 0; j < colNames.length; j++) {
		      			bufferHeader.append(colNames[j]);
		      			bufferHeader.append(",");
		      	    }
		    	// Removes the comma appended after the last column name.
		    	bufferHeader.delete(bufferHeader.length()-1, bufferHeader.length());
				writer.write(bufferHeader.toString()+"\r\n");
				Iterator<String> weightsIterator = fDetectorWeightsMap.keySet().iterator();
				while (weightsIterator.hasNext()) {
					StringBuffer buffer1 = new StringBuffer();
					String key = weightsIterator.next();
					buffer1.append(key);
					buffer1.append(",");
					buffer1.append(fDetectorWeightsMap.get(key).toString());
					writer.write(buffer1.toString()+"\r\n");
				}
		        writer.close();
		    } catch (UnsupportedEncodingException | FileNotFoundException encodingError) {
		    	encodingError.printStackTrace();
		    } catch (IOException ioError) {
		    	ioError.printStackTrace();
				}finally{
		    	   // Closing again here also covers a write that failed partway; any error from
		    	   // this second close is ignored.
		    	   try{ writer.close(); } catch(Exception closeError){}
		    }		
		}
	}
	
	/**
	 * Returns the index of the last header equal to heading, or 0 when none matches, so an unknown
	 * heading targets the first column.
	 */
	public int getIndexOf(String heading){
		int index = 0;
		for(int i = 0; i < getHeaderString().length; i++){
			if(getHeaderString()[i].equals(heading)){
				index = i;
			}
		}
		return index;
	}
	
	/**
	 * Replacing the data vector rebuilds the columns and drops earlier widths, so the S# and
	 * Weights columns are pinned again on each call: width/20 and width/10 of the initial size,
	 * e.g. 33 and 67 pixels for a width of 672.
	 */
	public void setDataVector( Object[][] dataVector, Object[] columnIdentifiers){
		tableModel.setDataVector(dataVector, columnIdentifiers);
		Dimension initialDimension = initialSize(0.35f, 0.25f);
		int widthOfFirstColumn =(int) (initialDimension.getWidth()/20);
		int widthOfLastColumn =(int) (initialDimension.getWidth()/10);
		setParticularColumnsWidth(getIndexOf("S#"), widthOfFirstColumn);
		setParticularColumnsWidth(getIndexOf("Weights"), widthOfLastColumn);
	}
		
}
