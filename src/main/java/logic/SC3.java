/*
 * Runs the SC3 clustering R script as a host population plugin and maps its output files back into
 * gates, a results table, layout images and parameter sets. The host is expected to call
 * promptForOptions before invokeAlgorithm: an accepted dialog stores the chosen parameters and
 * flags and sets runAgain, and invokeAlgorithm refuses to run without that flag. invokeAlgorithm
 * fills the classpath R template with paths and tuning values, runs it through
 * RscriptFlowCalculator, and then reads files named with runID from the output folder. The
 * estimated cluster count drives both addGatingML and the per-cluster parameter-set import.
 * getElement and setElement persist all state under keys suffixed with runID.
 */
package logic;

import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.sun.javafx.fxml.expression.Expression;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.PluginHelper;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.PopulationPluginInterface;
import com.zaldaza.lib.core.SeqGeqExternalAlgorithmResults;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;

/**
 * Plugin entry point that runs the SC3 clustering R script on an exported sample. It turns the
 * estimated cluster count into gates and turns the per-cluster gene lists into parameter sets.
 * The run flags and runID are held per instance, so each plugin node keeps its own.
 */
public class SC3 implements PopulationPluginInterface {

    /**
     * Alignment of labels and values, set to centre.
     */
    public float LabelsNValuesAlignment = 0.5f;

    /**
     * Static, so every plugin instance shares one label; promptForOptions rewrites its text on
     * each open.
     */
    public static FJLabel explainTextFJLabel = new FJLabel();
    /**
     * Static and shared by all instances; promptForOptions forces it back to selected on every
     * open, so a previous choice is not carried over.
     */
    public static JCheckBox plotHeatmapsParams = new JCheckBox("Add Heatmap & Dendrogram plots");

    /**
     * True once getName has generated the random ID; restored by setElement so a reloaded node
     * keeps its name.
     */
    private boolean nameSet = false;
    /**
     * Set by an accepted prompt, or by re-opening after a finished run, and cleared by
     * invokeAlgorithm; getParameters, useExportFileType and invokeAlgorithm all depend on it.
     */
    private boolean runAgain = false;
    /**
     * Set as soon as invokeAlgorithm passes its runAgain gate, even when the input file turns out
     * to be missing.
     */
    private boolean runFinish = false;
    /**
     * Held per instance. It is rewritten by getName, setElement and the
     * collision check in promptForOptions.
     */
    public String runID = "1";
    public static String SG_RUNID ="";
    private static Icon gIcon = null;
    public static final String cellIdParName = "CellId";
    public static final String Zero = "0";
    public static final String One = "1";
    public static final String True = "true";
    public static final String False = "false";
    public static final String alreadyExists = "AlreadyExists";
    public static final String derParNameOptionName = "derParName";
    public static final String derParNameDefault = "auto";
    /**
     * Name of the "pseudorandom number seed" parameter for R.
     */
    public static final String randSeedName = "";

    private String pluginName = "SC3";
    /**
     * Returned by getVersion and shown in the options dialog title.
     */
    private static final String gVersion = "0.6";
    /**
     * Resolved by Class.getResourceAsStream without a leading slash, so it is looked up in this
     * class's own package folder inside the jar.
     */
    private final String SC3_R_Script_Path = "SC3_Template.R";
    /**
     * Leading slash makes this resolve from the jar root rather than from the package.
     */
    private final String plugin_Icon = "/images/SC3Image.png";

    /**
     * promptForOptions makes this field refer to the list the host passes in, so its later clear
     * and addAll act on that same list object.
     */
    private List<String> parameterNames = new ArrayList<String>();
    /**
     * Null means invokeAlgorithm creates a random subfolder; once a folder is chosen or created,
     * its path is kept and persisted, so later runs write into it.
     */
    private String selectedOutputFilePath = null;
    private boolean saveRdaObject = false;
    private int clustsFound =0;
    /**
     * When true, invokeAlgorithm opens the folder holding the generated script after the R run.
     */
    private boolean showOutput = false;
    /**
     * Written into the R template as TRUE or FALSE and also decides whether invokeAlgorithm looks
     * for the plot images.
     */
    private boolean SG_PLOT_TREE_HEATMAP = false;

    /**
     * False when there is no application instance or it has no name; the name match ignores case.
     */
    public static boolean isSeqGeq() {
        return FJApplication.getInstance() != null && FJApplication.getInstance().getAppName() != null && FJApplication
                .getInstance().getAppName().toLowerCase()
                .contains("seqgeq");
    }

    /**
     * Splits on commas together with any surrounding whitespace, trims, and drops empty pieces;
     * for example " a , b,,c " gives [a, b, c]. Null input gives an empty list.
     */
    protected static ArrayList<String> csvtoArrayList(String crunchifyCSV) {

        ArrayList<String> crunchifyResult = new ArrayList<>();

        if (crunchifyCSV != null) {
            String[] splitData = crunchifyCSV.split("\\s*,\\s*");
            for (String splitData1 : splitData) {
                if (splitData1 != null && splitData1.length() != 0) {
                    crunchifyResult.add(splitData1.trim());
                }
            }
        }

        return crunchifyResult;

    }

    @Override
    public String getName() {
        // The random run ID is created once per instance, on the first call. Later calls return
        // the same name, so the name saved in getElement stays stable. The ID is also written to
        // this instance's runID.
        if (!nameSet) {
            runID = Utilities_MVP.getSaltString(4);
            // The name is the prefix followed by the ID; an ID of AB12 gives SC3_ID_AB12.
            pluginName = "SC3_ID_" + runID;
            nameSet = true;
            System.out.println("Set plugin name SET to: " + pluginName);
            return pluginName;
        } else {
            return pluginName;
        }
    }

    @Override
    public String getVersion() {
        return gVersion;
    }

    @Override
    public Icon getIcon() {

        // Cached in a static field, so the image is loaded once for all instances; when the
        // resource is missing null is returned and the lookup is retried on the next call.
        if (gIcon == null) {

            URL url = SC3.class.getResource(plugin_Icon);
            if (url == null) {

                System.out.println("Could not find icon in jar");

                return null;
            }

            gIcon = new ImageIcon(url);
        }

        return gIcon;
    }

    @Override
    public List<String> getParameters() {
        // Only allow invoked if being run again.
        if (runAgain)
            return parameterNames;
        // Once invokeAlgorithm clears runAgain, the host gets null instead of the last selection.
        return null;
    }

    @Override
    public ExportFileTypes useExportFileType() {
        // Kept in step with getParameters: a CSV export is requested only while a run is pending.
        if (runAgain)
            return ExportFileTypes.CSV_PIR_SCALE;
        else
            return ExportFileTypes.NONE;
    }

    @Override
    public SElement getElement() {
        // getName runs first, so on a fresh instance it generates runID before the runID-suffixed
        // keys below are built.
        SElement result = new SElement(getName());
        // The Parameters child is written only for a non-empty list; setElement leaves its list
        // untouched when the child is absent.
        if (!parameterNames.isEmpty()) {
            SElement elem = new SElement("Parameters");
            result.addContent(elem);

            parameterNames.stream().map((pName) -> {
                SElement e = new SElement("P");
                e.setString("name", pName);
                return e;
            }).forEachOrdered((e) -> {
                elem.addContent(e);
            });
        }
        // runID is stored under a fixed key because every other key carries it as a suffix; with
        // runID X1 the run flag is saved as runAgainX1.
        result.setString("runID", runID);
        result.setBool("nameSet" + runID, nameSet);
        result.setBool("runAgain" + runID, runAgain);
        result.setBool("runFinish" + runID, runFinish);
        result.setString("pluginName" + runID, pluginName);
        result.setBool("SG_PLOT_TREE_HEATMAP" + runID, SG_PLOT_TREE_HEATMAP);
        result.setBool("showOutput" + runID, showOutput);
        // SC3 parameters
        result.setInt("kReturned" + runID, kReturned);
        result.setInt("iteration" + runID, iteration);
        result.setFloat("qVal" + runID, qVal);
        result.setInt("svmTrain" + runID, svmTrain);
        result.setInt("svmMax" + runID, svmMax);
        result.setInt("ksMin" + runID, ksMin);
        result.setInt("ksMax" + runID, ksMax);
        result.setBool("saveRdaObject" + runID, saveRdaObject);
        result.setInt("clustsFound" + runID, clustsFound);
        if (selectedOutputFilePath != null) {
            result.setString("selectedOutputFile" + runID, selectedOutputFilePath);
        }
        return result;
    }

    @Override
    public void setElement(SElement element) {

        // Must be read first: each later key is built from the restored runID. Every getter passes
        // the current field value as its default, so a missing key leaves that field unchanged.
        runID = element.getString("runID", runID);
        // Restoring nameSet stops getName from generating a new ID, so the pluginName restored
        // next is the one returned.
        nameSet = element.getBool("nameSet" + runID, nameSet);
        pluginName = element.getString("pluginName" + runID, pluginName);
        SElement params = element.getChild("Parameters");
        if (params != null) {
            // Cleared before refilling so the restored list replaces rather than extends the
            // current one.
            parameterNames.clear();
            params.getChildren().forEach((elem) -> {
                parameterNames.add(elem.getString("name"));
            });
        }
        SG_RUNID = element.getString(runID, SG_RUNID);
        SG_PLOT_TREE_HEATMAP = element.getBool("SG_PLOT_TREE_HEATMAP" + runID, SG_PLOT_TREE_HEATMAP);
        selectedOutputFilePath = element.getString("selectedOutputFile" + runID, selectedOutputFilePath);
        showOutput = element.getBool("showOutput" + runID, showOutput);
        runAgain = element.getBool("runAgain" + runID, runAgain);
        runFinish = element.getBool("runFinish" + runID, runFinish);
        kReturned = element.getInt("kReturned" + runID, kReturned);
        saveRdaObject = element.getBool("saveRdaObject" + runID, saveRdaObject);
        clustsFound = element.getInt("clustsFound" + runID, clustsFound);
        iteration = element.getInt("iteration" + runID , iteration);
        qVal = element.getFloat("qVal" + runID , qVal);
        svmMax = element.getInt("svmMax" + runID , svmMax);
        svmTrain = element.getInt("svmTrain" + runID , svmTrain);
        ksMin = element.getInt("ksMin" + runID, ksMin);
        ksMax = element.getInt("ksMax" + runID, ksMax);

    }

    public StyledDocument SummonDoc(String labelText, String textBoxName) {
        GridBagLayout layout = new GridBagLayout();
        JTextField textField = new JTextField(20);
        JTextArea textArea = new JTextArea(5, 20);
        textArea.insert(labelText, 1);

        // Disallow editing.
        textArea.setEditable(false);

        JScrollPane scrollPane = new JScrollPane(textArea);
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        Expression.add(textField, c);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        StyledDocument document = new DefaultStyledDocument();
        MutableAttributeSet attributes = new SimpleAttributeSet();
        try {
            document.insertString(1, labelText, attributes);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
        return document;
    }

    /**
     * Uses the parent population's name when the query element has a parent node, otherwise the
     * sample name; invokeAlgorithm uses it in the layout label and the parameter-set collection
     * name.
     */
    protected String popName(SElement fcmlQueryElement) {
        String pN = null;
        if (FJPluginHelper.getParentPopNode(fcmlQueryElement) != null) {
            pN = FJPluginHelper.getParentPopNode(fcmlQueryElement).getName();
            return pN;
        } else {
            pN = FJPluginHelper.getSampleName(fcmlQueryElement);
            return pN;
        }

    }

    @Override
    public boolean promptForOptions(SElement fcmlQueryElement, List<String> pNames) {

        // After a finished run, the first re-open only rearms runAgain and returns false without a
        // dialog; the next call passes this check and shows the dialog.
        if (runFinish && !runAgain) {
            System.out.println("Plugin Has Already Finished Running.");
            runAgain = true;
            return false;
        }

        parameterNames = pNames;

        ParameterSetMgrInterface mgr = PluginHelper.getParameterSetMgr(fcmlQueryElement);
        // Without a parameter manager no dialog is shown and the run is refused.
        if (mgr == null) {
            System.out.println("Parameter manager interface is null");
            return false;
        }

        List<Object> guiObjects = new ArrayList<>();

        String textToDisplay = "<html><body>";
        textToDisplay += "<h4><center>SC3 Hierarchical Clustering Pipeline<center></h4>";
        textToDisplay += "<ul>";
        textToDisplay +=    "<p>+ Run Unbiased Clustering</p>";
        textToDisplay +=    "<p>+ Based on Hierarchical Tree Building</p>";
        textToDisplay +=    "<p>+ <b>SC3</b> stands for: </p>";
        textToDisplay +=    "<p style=\"margin-left:15px\">- <u><b>S</b></u>ingle-<u><b>C</b></u>ell <u><b>C</b></u>onsensus <u><b>C</b></u>lustering</p>";
        textToDisplay +="</ul>";
        textToDisplay += "</body></html>";
        explainTextFJLabel.setText(textToDisplay);
        guiObjects.add(explainTextFJLabel);


        // Reset on each open, so plots are pre-selected whenever the dialog appears.
        plotHeatmapsParams.setSelected(true);
        plotHeatmapsParams.setToolTipText("SC3 will plot heatmaps of clusters and genesets.");

        Component[] components = {Box.createHorizontalGlue(), plotHeatmapsParams, Box.createHorizontalGlue()};
        HBox plotHeatmapsParamsBox = new HBox(components);
        guiObjects.add(plotHeatmapsParamsBox);


        // Parameter selection panel
        ParameterSelectionPanel pane = new ParameterSelectionPanel(mgr, ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, true, false, false, true);

        Dimension dim = new Dimension(300, 300);
        pane.setMaximumSize(dim);
        pane.setMinimumSize(dim);
        pane.setPreferredSize(dim);
        // Pre-selection uses the incoming names, and the list is emptied only afterwards; after
        // that it is filled solely from the dialog result.
        pane.setSelectedParameters(parameterNames);
        parameterNames.clear();
        guiObjects.add(pane);

        // Adding Select All Parameters option.
        JCheckBox selectAllParams = new JCheckBox("Select All Parameters");
        selectAllParams.setSelected(false);
        selectAllParams.setToolTipText("Select all parameters without having to select above.");

        Component[] cAS = {Box.createHorizontalGlue(), selectAllParams, Box.createHorizontalGlue()};
        HBox selectAllParamsBox = new HBox(cAS);
        guiObjects.add(selectAllParamsBox);

        // Check to change output folder
        JCheckBox changeOutputFolder = new JCheckBox("Change SC3 working directory");
        changeOutputFolder.setSelected(false);
        changeOutputFolder.setToolTipText(
                "Checking will re-direct output folder, leave as default, unless you have permissions issues.");

        Component[] cOF = {Box.createHorizontalGlue(), changeOutputFolder, Box.createHorizontalGlue()};
        HBox changeOutputFolderBox = new HBox(cOF);
        guiObjects.add(changeOutputFolderBox);

        // Adding whether to show output or not.
        JCheckBox showOutputParams = new JCheckBox("Monitor SC3 Output");
        showOutputParams.setSelected(false);
        showOutputParams.setToolTipText("A window showing SC3 output from R will open.");

        Component[] componentsZ = {Box.createHorizontalGlue(), showOutputParams, Box.createHorizontalGlue()};
        HBox showOutputParamsBox = new HBox(componentsZ);
        guiObjects.add(showOutputParamsBox);

        
        // Add advanced options.
        new AdvancedOptionsUtil();
        FJCommandButton advancedButton = AdvancedOptionsUtil.theButton();
        
        
        // The same size is used as minimum, maximum and preferred, so the layout cannot stretch or
        // shrink the button.
        Dimension butDim = new Dimension(80, 30);
        advancedButton.setMaximumSize(butDim);
        advancedButton.setMinimumSize(butDim);
        advancedButton.setPreferredSize(butDim);
        
        
        JPanel buttonPane = new JPanel();
        buttonPane.add(advancedButton);
        guiObjects.add(buttonPane);
        
        // Citation
        FJLabel citationFJLabel = new FJLabel();
        
        // The label is added before its text is complete; this works because setText at the end
        // still runs before the dialog opens.
        guiObjects.add(citationFJLabel);
        String citationText = "<html><body>";
        citationText +=	"<b></b><br>";
        citationText +=	"<b style=\"font-size:10px\"> Citation </b><br>";
        citationText +=	"<b></b><br>";
        citationText +=	"The SC3 pipeline is developed and maintained by <b>the Hemberg lab.</b><br>";
        citationText +=	"For more information on the algorithm read their paper in Nature Methods: <br>";
        
        
        FJLabel hyperlinkFJLabel = new FJLabel("www.ncbi.nlm.nih.gov/pmc/articles/PMC5410170");
        guiObjects.add(hyperlinkFJLabel);
        hyperlinkFJLabel.setForeground(Color.BLUE.darker());
        hyperlinkFJLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         
        
         // A click opens the article page in the default browser through Desktop.browse; failures
         // are only printed.
         hyperlinkFJLabel.addMouseListener(new MouseAdapter() {
             @Override
             public void mouseClicked(MouseEvent e) {
                 try {
                     Desktop.getDesktop().browse(new URI("https://www.ncbi.nlm.nih.gov/pmc/articles/PMC5410170"));
                 } catch (IOException | URISyntaxException e1) {
                     e1.printStackTrace();
                 }
             }
             
          // Hovering swaps in HTML anchor markup so the text looks like a link, and leaving
          // restores the plain text.
          public void mouseEntered(MouseEvent e) {
    		    hyperlinkFJLabel.setText(
    		        "<html><a href='https://www.ncbi.nlm.nih.gov/pmc/articles/PMC5410170'>www.ncbi.nlm.nih.gov/pmc/articles/PMC5410170<a/></html>");
    		}
            
    		public void mouseExited(MouseEvent e) {
    		    hyperlinkFJLabel.setText("www.ncbi.nlm.nih.gov/pmc/articles/PMC5410170");
    		}
    	});

        citationText += "</body></html>";
        citationFJLabel.setText(citationText);

        // Passing an Object array makes JOptionPane stack each entry as its own row. The result is
        // OK_OPTION, CANCEL_OPTION, or -1 when the window is closed.
        int option = JOptionPane.showConfirmDialog(null, guiObjects.toArray(), "SC3 Plugin v" + gVersion, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null);

        if (option == JOptionPane.OK_OPTION) {

            // Either the panel's current selection or every parameter it offers is used, never
            // both.
            if (!selectAllParams.isSelected()) {
                parameterNames.addAll(pane.getParameterSelection());
            } else {
                parameterNames.addAll(pane.getAllParameters());
            }

            // CellId is appended when missing, so it is always among the parameters returned by
            // getParameters for this run.
            if (!parameterNames.contains(cellIdParName)) {
                parameterNames.add(cellIdParName);
            }

            // If a selected parameter already has the name runID or SC3_ plus runID, a 1 is
            // appended: AB12 becomes AB121. The check runs only once, so the new ID is not tested
            // again.
            if (parameterNames.contains(runID) | parameterNames.contains("SC3_" + runID)) {
                runID = runID + "1";
            }
            showOutput = showOutputParams.isSelected();
            // Set before the optional folder dialog, so a cancelled folder choice still leaves
            // runAgain true even though false is returned.
            runAgain = true;

            SG_PLOT_TREE_HEATMAP = plotHeatmapsParams.isSelected();

             // Check if need to change output folder.
            if (changeOutputFolder.isSelected()) {
                List<Object> guiObjects2 = new ArrayList<>();
                JFileChooserMV panel = new JFileChooserMV();
                guiObjects2.add(panel);

                int option1 = JOptionPane.showConfirmDialog(null, guiObjects2.toArray(), "Select Directory", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null);

                if (option1 == JOptionPane.OK_OPTION) {
                    // Stored as an absolute path; invokeAlgorithm then uses this folder directly
                    // without creating it.
                    selectedOutputFilePath = panel.getSelection().getAbsolutePath();
                    return true;
                } else if (option1 == JOptionPane.CANCEL_OPTION || option1 == -1) {
                    selectedOutputFilePath = null;
                    JOptionPane.showMessageDialog(null, "Directory was not selected, uncheck select directory for automatic selection by SeqGeq");
                    return false;
                }
            }

            return true;
        } else if (option == JOptionPane.CANCEL_OPTION || option == -1) {
            return false;
        }

        // Reached only when the dialog returns a value other than OK, cancel or closed.
        runFinish = false;
        return false;
    }

    /**
     * Writes the SC3 R script into the output folder.
     */
    public File driverSC3Script(File sampleFile, String sampleName, List<String> parameterNames, File outputFolderPath) {
        // A FileNotFoundException from opening the output file is turned into a message, and null
        // is returned.
        File sc3Script = null;
        try {
            sc3Script = writeSC3Script(sampleFile, sampleName, parameterNames, outputFolderPath);
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(null, "Could not find script file, run from Terminal.");
        }

        if (sc3Script == null) {
            System.out.println("Script file could not be created at " + outputFolderPath);
            return null;
        }
        if (sc3Script.exists()) {
            return sc3Script;
        }

        return sc3Script;
    }

    protected File writeSC3Script(File sampleFile, String sampleName, List<String> parameterNames,
            File outputFolder) throws FileNotFoundException {

        // The file name is fixed, so each run in the same folder overwrites the previous script.
        String outFileName = "SeqGeqPlugin" + "_SC3" + ".R";
        File outFile = new File(outputFolder, outFileName);

        InputStream scriptStream = SC3.class.getResourceAsStream(SC3_R_Script_Path);
        StringWriter scriptWriter = new StringWriter();
        BufferedReader rTemplateReader = null;
        try {
            // The reader is created only when the template resource was found.
            if (scriptStream != null) {
                rTemplateReader = new BufferedReader(new InputStreamReader(scriptStream));
            }

        } catch (Exception e) {
        }
        String scriptLine;

        // Write the R script from the template.
        BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(outFile.getAbsolutePath())));
        try {
            {
                String sampleFilePath = sampleFile.getAbsolutePath();
                // The canonical path ends with a separator so the template can append file names
                // directly.
                String outputFolderPath = outputFolder.getCanonicalPath() + File.separator;

                // On Windows, backslashes become forward slashes, because a backslash starts an
                // escape inside an R string literal while R accepts forward slashes as separators.
                if (EngineManager.isWindows()) {
                    sampleFilePath = sampleFilePath.replace("\\", "/");
                    outputFolderPath = outputFolderPath.replace("\\", "/");
                }

                // Each template line has every placeholder replaced in turn; the full script is
                // collected in memory and written in one go afterwards.
                while ((scriptLine = rTemplateReader.readLine()) != null) {

                    // Replace the template placeholders.
                    scriptLine = scriptLine.replace("SG_SAMPLE_DATA_PATH", sampleFilePath);

                    scriptLine = scriptLine.replace("SG_OUTPUT_DIRECTORY_PATH", outputFolderPath);

                    // Parsing and re-printing normalises the typed value, for example 0100 becomes
                    // 100 and 0.010 becomes 0.01; the field text must be a plain number.
                    scriptLine = scriptLine.replace("ITERATION",
                            Integer.toString(Integer.parseInt(AdvancedOptionsUtil.iterField.getText())));

                    scriptLine = scriptLine.replace("QVAL",
                            Float.toString(Float.parseFloat(AdvancedOptionsUtil.qValField.getText())));

                    // ksMin and ksMax start at 3 and 21 and can only change through setElement in
                    // this class.
                    scriptLine = scriptLine.replace("KS_MIN", Integer.toString(ksMin));

                    scriptLine = scriptLine.replace("KS_MAX", Integer.toString(ksMax));

                    // Java prints true or false, and upper-casing gives R's logical literals TRUE
                    // and FALSE.
                    String FigureString = SG_PLOT_TREE_HEATMAP+"";
                    scriptLine = scriptLine.replace("SG_PLOT_TREE_HEATMAP", FigureString.toUpperCase());

                    scriptLine = scriptLine.replace("SG_RUNID", runID);

                    scriptWriter.append(scriptLine).append('\n');
                }

                if (writer == null) {
                    System.out.println("Buffered writer is null");
                }
                writer.write(scriptWriter.toString());
                writer.newLine();
            }
            // Closing flushes the buffered text. An IOException while reading or writing is
            // swallowed, and the file is still returned, possibly incomplete.
            writer.close();
        } catch (IOException ex) {
        }

        System.out.println("Wrote SC3 script.");
        return outFile;
    }

    /**
     * The string defaults match the int defaults of ksMin and ksMax below.
     */
    public static final String KS_MIN = "3";
    public static final String ksMinText = "Minimum K in KMeans";
    public static final String ksMinToolTip = "Minimum number of clusters to consider within the data matrix.";

    public static final String KS_MAX = "21";
    public static final String ksMaxText = "Maximum K in KMeans";
    public static final String ksMaxToolTip = "Maximum number of biological clusters to consider within the data matrix at this level.";

    public static final int pctMin = 0;
    public static final int pctMax = 500;
    public static final String pctMinName = "";
    public static final String pctMaxName = "";
    public static final String pctLabel = "";
    public static final String pctToolTip = "";
    public static final int pctDefault = 25;
    /**
     * iteration, qVal, svmTrain and svmMax are saved and restored with the node; the script takes
     * its iteration and q-value from the advanced option fields instead.
     */
    public int iteration = 100;
    public float qVal = .01f;
    public int svmTrain = 120;
    public int svmMax = 200;
    private int ksMin = 3;
    private int ksMax = 21;
    /**
     * Stays 1 until an estimated-k file is read; with 1 no parameter sets are imported, because
     * invokeAlgorithm requires more than one cluster.
     */
    private int kReturned = 1;

    /**
     * Reads the file line by line and prints each line; the first line that parses as an int sets
     * kReturned and stops the loop, so a header line is skipped. For lines x then 5, kReturned
     * becomes 5. If no line parses, or the file cannot be opened, the previous kReturned is
     * returned.
     */
    private int getMaxLevel(String maxClustLevel) {
        // read clusters
        BufferedReader sampleFileReader = null;
        try {
            sampleFileReader = new BufferedReader(new FileReader(maxClustLevel));
            boolean keepReading = true;

            // skip lines that are not a number
            while (keepReading) {
                String line = sampleFileReader.readLine();

                // End of file ends the loop without changing kReturned.
                if (line == null) {
                    keepReading = true;
                    break;
                }
                System.out.println(line);
                try {
                    int output = Integer.parseInt(line);
                    kReturned = output;
                    break;
                } catch (Exception e) {

                }


            }
        } catch (IOException e) {
        } finally {
            // The reader is closed in finally, so it is released whether a number was found or an
            // exception occurred.
            if (sampleFileReader != null) {
                try {
                    sampleFileReader.close();
                } catch (IOException e) {

                }
            }
        }
        return kReturned;
    }

    @Override
    public ExternalAlgorithmResults invokeAlgorithm(SElement fcmlQueryElement, File sampleFile,
            File outputFolder) {
        
         // Without a pending prompt an empty result is returned, and nothing is written or run.
         if (!runAgain){
            System.out.println("Blocked run again, can only be invoked by opening plugin node.");
             return new SeqGeqExternalAlgorithmResults();
         }
        
        if (this.selectedOutputFilePath != null) {
            outputFolder = new File(selectedOutputFilePath);
            System.out.println("Output folder changed: " + selectedOutputFilePath);
        } else {
            String ranFolder;

            // The folder name is a 16-character random prefix, then runID, an underscore, and the
            // sample name with spaces removed. replaceAll takes a regex here, so any character
            // followed by csv is removed, not just the literal .csv suffix.
            ranFolder = Utilities_MVP.getSaltString(16) + runID + "_" + FJPluginHelper.getSampleName(
                    fcmlQueryElement)
                    .replaceAll(".csv", "").replaceAll(" ", "").trim();

            boolean success = new File(outputFolder, ranFolder).mkdirs();

            // On success the new path is kept, so later runs and the saved node reuse it; on
            // failure a message is shown and the host-supplied folder is used.
            if (success) {
                File ranFolderLoc = new File(outputFolder, ranFolder);
                outputFolder = ranFolderLoc;
                selectedOutputFilePath = outputFolder.getAbsolutePath();
                System.out.println("Random Output folder generated: " + this.selectedOutputFilePath);
            } else {
                JOptionPane.showMessageDialog(null,
                        "Could not create folder in " + outputFolder.getAbsolutePath());

            }

        }

        System.out.println("Entered Invoke algorithm method.");
        SeqGeqExternalAlgorithmResults results = new SeqGeqExternalAlgorithmResults();
        // The flags change before the input check, so even a failed run counts as finished and
        // needs a re-open to be rearmed.
        runFinish = true;
        runAgain = false;
        if (!sampleFile.exists()) {
            JOptionPane.showMessageDialog(null, "Input file did not exist.", getName() + " error",
                    JOptionPane.ERROR_MESSAGE);
            results.setWorkspaceString("Failed");
            return results;
        }

        if (sampleFile.exists()) {


            // The following steps read only files that the R script writes into outputFolder,
            // named with runID.
            File scriptFile = driverSC3Script(sampleFile, sampleFile.getName(), parameterNames, outputFolder);

            System.out.println("Folder path: " + outputFolder.getAbsolutePath());

            // Run R Batch.
            RscriptFlowCalculator rs = new RscriptFlowCalculator();
            rs.executeRBatch(scriptFile);


            // Analysis File
            File dimReduxResults = new File(outputFolder, "SC3_Analysis_" + runID + ".csv");
            if (dimReduxResults.exists()) {
                // Set the results to be displayed as a table.
                results.setCSVFile(dimReduxResults);
            }

            if (showOutput) {
                try {
                    Utilities_MVP.openFolder(scriptFile.getParentFile());
                } catch (IOException ex) {
                    Logger.getLogger(SC3.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            // Maximum cluster return from computation, number of gates to draw.
            File maxClustLevel = new File(outputFolder, "Estimated_k_" + runID + ".csv");
            if (maxClustLevel.exists()) {
                kReturned = getMaxLevel(maxClustLevel.getAbsolutePath());
                addGatingML(results);
            }

            List<Object> guiObjects2 = new ArrayList<>();
            JFileChooserMV panel = new JFileChooserMV();
            guiObjects2.add(panel);

            Sample sample = FJPluginHelper.getSample(fcmlQueryElement);
            String parentName = popName(fcmlQueryElement);

            // When plotting is off, this block is skipped and no workspace status string is set
            // here.
            if (SG_PLOT_TREE_HEATMAP) {
                List<File> sc3plots            = new ArrayList<>();
                List<File> legends         = new ArrayList<>();

                URL folderURI = null;
                URL legendURI = null;
                try {
                    folderURI = outputFolder.toURI().toURL();
                    legendURI = outputFolder.toURI().toURL();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                sc3plots.add(new File(outputFolder,"Clust_Sq_" + runID + ".png"));
                sc3plots.add(new File(outputFolder,"Tree_Heatmap_" + runID + ".png"));

                // Check if the file is not empty before adding.


                File firstPlot = sc3plots.get(0);

                // A plot counts as produced only when its file is longer than 30 bytes;
                // File.length gives 0 for a missing file, so a missing plot takes the failure
                // branch.
                if (firstPlot.length() > 30) {
                    try {
                        Utilities_MVP.addLabeledImagetoLE(legends, sc3plots, sample, "SC3 Heatmaps " + runID + " of " + parentName, 4,
                                true, true);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                } else {

                    System.out.println("SC3 Calculation Failed to Produce Figures.");
                    results.setWorkspaceString("Calculation Failed");
                    results.setStatValue(Double.parseDouble("NaN"));
                }

                    if (sc3plots!=null) results.setImageURL(folderURI);

                    if (legends!=null) results.setImageURL(legendURI);

                    legends.clear();
                    sc3plots.clear();


                // List out the figures in the folder.
                File[] listOfFiles = outputFolder.listFiles();
                Arrays.sort(listOfFiles);

                // Adding sc3 plots to SeqGeq LE if user wishes.
                sc3plots         = new ArrayList<File>();

                sc3plots.add(new File(outputFolder,"Clust_Sq_" + runID + ".png"));
                sc3plots.add(new File(outputFolder,"Tree_Heatmap_" + runID + ".png"));

                // Check if the file is not empty before adding.
                firstPlot = sc3plots.get(0);

                if (SG_PLOT_TREE_HEATMAP & firstPlot.length()>30){
                    sample.getWorkspace().getLayoutEditor().show();
                }

                // The same size test sets the final status, Finished or Calculation Failed; the
                // stat value is NaN either way.
                if (firstPlot.length()>30) {
                    results.setWorkspaceString("Finished");
                    results.setStatValue(Double.parseDouble("NaN"));
                } else {
                    System.out.println("SC3 Calculation Failed to Produce Figures. Please try again with adjusted input.");
                    results.setWorkspaceString("Calculation Failed");
                    results.setStatValue(Double.parseDouble("NaN"));
                }

                sc3plots.clear();
            }
            
            // Create a collection of parameter sets for the results
            Map<String, ParameterSet> paramSets = new HashMap<>();
            // The collection is added to the results in addGeneSetsToResult whenever more than one
            // cluster was found.
            String collectionName = parentName + "SC3 RunID: " + runID + " ParameterSets";
            ParameterSetCollection psc = new ParameterSetCollection(collectionName);

            System.out.println("kReturned is:   " + kReturned);
        
            // Sets are imported only for more than one cluster; a single cluster yields none.
            if (kReturned>1){

                
                // Clusters are numbered from 1; kReturned 3 with runID AB12 reads
                // Cluster_1_DEG_AB12.csv through Cluster_3_DEG_AB12.csv from the output folder.
                for (int i = 1; i <= kReturned; i++) {
                    paramSets.put("DEG Cluster " + (i) + " RunID: " + runID, (ParameterSet) ParameterSetUtil.importParameterSet(new File(outputFolder +"/Cluster_" + i + "_DEG_" +runID + ".csv")));
                }
                System.out.println("What are the ParameterSet lists created?:   " + paramSets);
                addGeneSetsToResult(results, collectionName, paramSets, psc);
            }
            else {
                paramSets.clear();
            }

        }

        return results;
    }
        
    /**
     * One rectangle gate is built per cluster from 1 to kReturned, on a dimension named SC3
     * Clustering plus runID. Each covers the cluster number plus or minus 0.40, so cluster 2 spans
     * 1.6 to 2.4 and neighbouring gates never overlap. With kReturned 0 the Gating-ML element
     * stays empty.
     */
    protected void addGatingML(ExternalAlgorithmResults result) {
        SElement gate = new SElement("gating:Gating-ML");
        for (int i = 1; i <= kReturned; i++) {
            int val = (i);
            SElement rangeGateElem = new SElement("gating:RectangleGate");
            // Gate ids carry runID, so gates from different runs of this plugin have different
            // ids.
            rangeGateElem.setString("gating:id", "SC3_" + runID + " Cluster " + i);
            gate.addContent(rangeGateElem);
            SElement dimElem = new SElement("gating:dimension");

            dimElem.setDouble("gating:min", val-0.40);
            dimElem.setDouble("gating:max", val+0.40);


            rangeGateElem.addContent(dimElem);
            SElement fcsDimElem = new SElement("data-type:fcs-dimension");
            fcsDimElem.setString("data-type:name", "SC3 Clustering " + runID);
            dimElem.addContent(fcsDimElem);


        }
        System.out.println("Added SC3 populations");
        // The whole gate tree is handed over as one XML string.
        result.setGatingML(gate.toString());
    }

    /**
     * Only non-null imported sets are added, so a cluster whose import produced null is left out.
     * The collection is attached to the result even if every set was null; the returned collection
     * is ignored by invokeAlgorithm.
     */
    private ParameterSetCollection addGeneSetsToResult(SeqGeqExternalAlgorithmResults result, String collectionName, Map<String, ParameterSet> paramSets,
                        ParameterSetCollection psc)
    {
        System.out.println("Started adding gene sets to SeqGeq.");
        for (Map.Entry<String, ParameterSet> entry : paramSets.entrySet()) {
            ParameterSet paramSet = entry.getValue();
            if (paramSet == null) continue;

            psc.addParameterSet(paramSet);
        }
        System.out.println("Done writing gene sets to SeqGeq.");

        // Add results to SeqGeq interface
        result.addParameterSetCollection(psc);

        return psc;
    }

}
