/*
 * Runs an R script through Rscript and turns the script's outputs into per-event CSV files. runAlg
 * fills the SC3_Template.R resource in createAlgScript with the sample path, result path, options
 * and parameter list, then writes the script to a timestamped .R file in the output folder. It
 * then runs it through executeRBatch, which puts the Rscript executable from inferRScriptPath in
 * front of the script path. fScriptFile is shared state: it must be set, by runAlg or
 * executeRBatch(File), before executeRBatch(String) reads it, and deleteScriptFile removes it.
 * generateFinalCsvFile and generateDerivedParameterCSVFile read rows keyed by one-based event
 * numbers and write one line per event, filling events without a row with zeros.
 */
package logic;

import com.zaldaza.fensaza.application.embed.FilenameUtils;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.net.FJCommandLineExecuter;
import com.zaldaza.fensaza.engine.utility.RFlowCalculator;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.parsing.interpreter.ParseUtil;

import io.jsonwebtoken.lang.Classes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class RscriptFlowCalculator extends RFlowCalculator {

	public static final String KS_MAX = "21";
	public static final String KS_MIN = "3";
	/**
	 * Static, so it is shared by every instance; it only decides whether the delete methods print
	 * what they removed.
	 */
	protected static boolean verbose = true;
	protected String fScriptOutput = "";
	protected File fScriptFile;
	protected File fOutFile;
	public String getScriptOutput() {
		return fScriptOutput;
	}

	/**
	 * The field must be set first, because the String overload takes the script path from
	 * fScriptFile and uses the name only for the executer.
	 */
	public void executeRBatch(File scriptFile) {
		fScriptFile =scriptFile;
	    executeRBatch(fScriptFile.getName());
	}

	  /**
	   * When true, opens an 800 by 600 window with a text area. It gives that area to
	   * MessageConsole with red for redirectErr, green for redirectOut and a limit of 800 message
	   * lines.
	   */
	  public void showConsoleOutputWindow(boolean showOutput)
	  {
	    if (showOutput)
	    {
	      Dimension size = new Dimension(800, 600);
	      JTextArea textComponent = new JTextArea();
	      textComponent.setBackground(Color.black);
	      Font font = new Font("Andale Mono", Font.PLAIN, 16);
	      textComponent.setFont(font);
	      textComponent.setForeground(new Color(97, 235, 215));
	      textComponent.setSize(size);
	      
	      MessageConsole mc = new MessageConsole(textComponent);
	      mc.redirectErr(Color.RED, null);
	      mc.redirectOut(Color.GREEN, null);
	      mc.setMessageLines(800);
	      
	      JScrollPane scrollPane = new JScrollPane(textComponent);
	      JFrame frame = new JFrame("SC3 R Output");
	      frame.getContentPane().add(scrollPane, "Center");
	      // DISPOSE_ON_CLOSE closes only this frame and leaves the application running.
	      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	      frame.setSize(size);
	      frame.setLocationRelativeTo(null);
	      frame.setVisible(true);
	    }
	  }

	  /**
	   * Appends exactly one executable entry to cmds. A non-empty R exe setting wins over the R
	   * path. On Windows, a name ending in r.exe or R.exe becomes Rscript.exe, and anything else
	   * is treated as a folder. For example, C:\R\bin becomes C:\R\bin\Rscript.exe. On other
	   * systems the exe setting is used unchanged.
	   */
	  private List<String> inferRScriptPath(List<String> cmds)
	  {
		  String rExe = EngineManager.getInstance().getRExe();
		  
	    if (!rExe.isEmpty()) 
	    {
	      if ((EngineManager.isWindows()) || (EngineManager.isWindows7())) {
	        if (rExe.endsWith("r.exe")) {
	          rExe = rExe.replaceAll("r.exe", "Rscript.exe");
	        } else if (rExe.endsWith("R.exe")) {
	          rExe = rExe.replaceAll("R.exe", "Rscript.exe");
	        } else if (!rExe.endsWith(File.separator)) {
	          rExe = rExe + File.separator + "Rscript.exe";
	        } else 
	          rExe = rExe + "Rscript.exe";
	      }
	      cmds.add(rExe);
	    } else {
	      // With no R path set, Mac and Linux fall back to /usr/local/bin/Rscript after a dialog.
	      // On Windows only the dialog is shown and the empty value is added.
	      String rPath = EngineManager.getInstance().getRPath();
	      if (rPath.isEmpty()) 
	      {
	        if ((EngineManager.isMac()) || (EngineManager.isLinux()))
	        {
	          JOptionPane.showMessageDialog(null, "R path is not set, please set R path in Preferences > Diagnostics. Open Terminal, type in which Rscript, paste this to the R path in preferences. Note: R must be installed from internet.");
	          rPath = "/usr/local/bin/Rscript";
	        } else if (EngineManager.isWindows()) {
	          JOptionPane.showMessageDialog(null, "R path is not set, please set R path in Preferences > Diagnostics. Open Command Prompt type in where Rscript, paste this to the R path in preferences. Note: R must be installed from internet.");
	        }
	      } else {
	        // The trimmed path is used only for the existence test. A path that does not exist is
	        // added exactly as configured.
	        File rBin = new File(rPath.trim());
	        if (rBin.exists())
	        {
	          if (rBin.isDirectory()) {
	            if ((EngineManager.isMac()) || (EngineManager.isLinux())) {
	              if (!rPath.endsWith(File.separator)) {
	                rPath = rPath + File.separator;
	              }
	              rPath = rPath + "Rscript";
	            } else if ((EngineManager.isWindows()) || (EngineManager.isWindows7())) {
	              if (!rPath.endsWith(File.separator)) {
	                rPath = rPath + File.separator;
	              }
	              rPath = rPath + "Rscript.exe";
	            }
	          } else if ((EngineManager.isMac()) || (EngineManager.isLinux())) {
	            if (rPath.endsWith("/R")) {
	              rPath = rPath.substring(0, rPath.length() - 1) + "Rscript";
	            } else if (rPath.endsWith("/r")) {
	              rPath = rPath.substring(0, rPath.length() - 1) + "Rscript";
	            }
	          } else if ((EngineManager.isWindows()) || (EngineManager.isWindows7())) {
	            if (rPath.endsWith("R.exe")) {
	              rPath = rPath.replace("R.exe", "Rscript.exe");
	            } else if (rPath.endsWith("r.exe")) {
	              rPath = rPath.replace("r.exe", "Rscript.exe");
	            }
	          }
	        }
	      }
	      System.out.println("Rscript redirected from R path: " + rPath);
	      cmds.add(rPath);
	    }
	    return cmds;
	  }

	  /**
	   * The command order is executable, absolute script path, then the vanilla flag. The name
	   * given here labels the executer; the script path comes from fScriptFile.
	   */
	  protected void executeRBatch(String name)
	  {
		  System.out.println("Initialize R workflow");
	    List<String> cmds = new ArrayList();
	    
	    cmds=inferRScriptPath(cmds);

	    cmds.add(this.fScriptFile.getAbsolutePath());
	    cmds.add(" --vanilla");
	    
	    FJCommandLineExecuter executer = new FJCommandLineExecuter(name);
	    String[] cmdArray = new String[cmds.size()];
	    cmds.toArray(cmdArray);
	    executer.executeFensaZaCommandLine(cmdArray, true);
	  }

	
	  /**
	   * Does nothing for a null or missing file; the message appears only when the delete succeeds
	   * and verbose is set.
	   */
	  public void deleteScriptFile() {
	    if ((this.fScriptFile != null) && (this.fScriptFile.exists()) && 
	      (this.fScriptFile.delete()) && verbose) {
	      System.out.println("Deleted " + this.fScriptFile.getAbsolutePath());
	    }
	  }

	  public void deleteROutFile()
	  {

	    if ((this.fOutFile != null) && (this.fOutFile.exists()) && 
	      (this.fOutFile.delete()) && verbose) {
	      System.out.println("Deleted " + this.fOutFile.getAbsolutePath());
	    }
	  }

	  /**
	   * The field is pointed at the new name whatever renameTo returns. Returns null when there is
	   * no existing out file.
	   */
	  public File renameROutFile()
	  {
	    if ((this.fOutFile != null) && (this.fOutFile.exists())) {
	      String fileName = this.fOutFile.getAbsolutePath();
	      // replaceAll takes a regular expression, so the dot matches any character; for example,
	      // /tmp/a.Rout becomes /tmp/a.txt.
	      fileName = fileName.replaceAll(".Rout", ".txt");
	      File newFile = new File(fileName);
	      this.fOutFile.renameTo(newFile);
	      this.fOutFile = newFile;
	      return this.fOutFile;
	    }
	    return null;
	  }
	        
	  /**
	   * Reads the cluster file and the event-number file in step, line by line, and writes
	   * popName.EPA.csv with no header. Events missing from the input get "0" and listed events
	   * get their cluster number times 100. Example with numEvents 5 and rows (event 2, cluster 3)
	   * and (event 4, cluster 1): the lines are 0, 300, 0, 100, 0. Rows must come in rising event
	   * order, since a smaller number adds no padding.
	   */
	  public FJFileRef generateFinalCsvFile(FJFileRef clusterNumFileRef, FJFileRef origEventNumFileRef, int numEvents, String popName, String outputFolder, boolean isMultiColumn)  throws IOException
	  {
		  //export the results of cluster numbers calculated from the R file
		    File clusterNumFile = clusterNumFileRef.getLocalFile();
		    File origEventNumFile = origEventNumFileRef.getLocalFile();
	    if ((!clusterNumFile.exists()) || (!origEventNumFile.exists())) {
	      return null;
	    }
	    String noClust = Integer.toString(0);
	    File outFile = new File(outputFolder, popName + ".EPA.csv");
	    try (Writer output = new BufferedWriter(new java.io.FileWriter(outFile)))
	    {
	      BufferedReader clusterNumFileReader = new BufferedReader(new java.io.FileReader(clusterNumFile));
	      BufferedReader origEventNumFileReader = new BufferedReader(new java.io.FileReader(origEventNumFile));
	      // Both first lines are headers. Only the event file's header is used, to find the
	      // EventNumberDP column when isMultiColumn is set.
	      String clusterVal = clusterNumFileReader.readLine();
	      String origEventNumVal = origEventNumFileReader.readLine();
	      int colCt = 0;
	      int columnIndex = 0;
	      int ct;
	      // columnIndex counts the tokens before the first one containing EventNumberDP, or all
	      // tokens if none does. StringTokenizer skips empty fields, so they are not counted.
	      if (isMultiColumn)
	      {
	        StringTokenizer tokenizer = new StringTokenizer(origEventNumVal, ",");
	        while (tokenizer.hasMoreTokens()) 
	        {
	          String token = tokenizer.nextToken();
	          if (token.contains("EventNumberDP")) {
	            break;
	          }
	          colCt++;
	        }
	        columnIndex = colCt;
	      }
	      ct = 0;
	      while ((clusterVal = clusterNumFileReader.readLine()) != null)
	      {
	        // Each cluster line is paired with the next event-number line, so both files need the
	        // same row order.
	        origEventNumVal = origEventNumFileReader.readLine();
	        
	        if (isMultiColumn)
	        {
	          colCt = 0;
	          StringTokenizer tokenizer = new StringTokenizer(origEventNumVal, ",");
	          while (tokenizer.hasMoreTokens()) 
	          {
	            String token = tokenizer.nextToken();
	            if (colCt == columnIndex) {
	              origEventNumVal = token;
	              break;
	            }
	            colCt++;
	          }
	        }
	        
	        // Values are parsed as doubles and cut to int, so 2.0 and 2.7 both give 2.
	        int clusterNum = (int)ParseUtil.getDouble(clusterVal);
	        int origEventNum = (int)ParseUtil.getDouble(origEventNumVal);
	        // ct counts lines already written. Padding stops one short of the event number so the
	        // cluster value lands on that one-based line.
	        for (; ct < origEventNum - 1; ct++)
	        {
	          output.write(noClust);
	          output.write("\n");
	        }
	        output.write(Integer.toString(clusterNum * 100));
	        output.write("\n");
	        ct++;
	      }
	      // Pads the tail so the file has numEvents lines, unless the input held event numbers
	      // beyond that.
	      for (; ct < numEvents; ct++)
	      {
	        output.write(noClust);
	        output.write("\n");
	      }
	      clusterNumFileReader.close();
	      origEventNumFileReader.close();
	    }
	    FJFileRef fjFileRef;
	    // The writer is already closed here by the try-with-resources, so the file is complete. If
	    // the reference cannot be made, the result is null.
	    try	    {	      fjFileRef = FJFileRefFactory.make(outFile.getAbsolutePath());
	      if (outFile.exists())
	      {
	        // The inputs are removed only when the output exists. In multi-column mode the
	        // event-number file is kept.
	        clusterNumFile.delete();
	        if (!isMultiColumn) {
	          origEventNumFile.delete();
	        }
	      }
	    } catch (IOException e) {
	      fjFileRef = null;
	    }
	    return fjFileRef;
	  }

	  /**
	   * Defaults to true; when false, generateDerivedParameterCSVFile writes no header row.
	   */
	  private boolean fWriteHeaderForDerivedParameterCSVFile = true;
		  
	  public void setWriteHeaderForDerivedParameterCSVFile(boolean b)
	  {
		  fWriteHeaderForDerivedParameterCSVFile = b;
	  }

	/**
	 * Classpath resource name read by createAlgScript; TRUE and FALSE below are R logical literals
	 * put into that template.
	 */
	private static final String scriptTemplatePath = "SC3_Template.R";
	public static final String TRUE = "TRUE"; 
	public static final String FALSE = "FALSE";
	
	  /**
	   * Copies the columns after EventNumberDP into popName.EPA.csv, one line per event, and
	   * writes zero rows for missing events. Example with numEvents 3, header A,EventNumberDP,X,Y
	   * and rows 1 -> 5,6 and 3 -> 7,8: the header is X,Y and the lines are 5,6, 0,0, 7,8. An
	   * empty input gives empty header and zero lines.
	   */
	  public FJFileRef generateDerivedParameterCSVFile(FJFileRef inputCSVFileRef, int numEvents, String popName, String outputFolder)  throws IOException
{
	    File inputCSVFile = inputCSVFileRef.getLocalFile(); //inputCSV path
	    if (! inputCSVFile.exists()) 
	    {
	      return null;
	    }
	    File outFile;
	try (        
			BufferedReader inputCSVFileReader = new BufferedReader(new FileReader(inputCSVFile))) 
{
	      String csvLine = inputCSVFileReader.readLine();
	      int eventNumColumnIndex = -1;
	      int colCt = 0;
	      
	      String headerLine = "";
	      String noEventLine = "";
	      
	      if (csvLine == null) {
	        csvLine = "";
	      }
	      // Columns before EventNumberDP are left out of both the header and the zero row. At the
	      // end, colCt holds the total header column count.
	      StringTokenizer tokenizer = new StringTokenizer(csvLine, ",");
	      while (tokenizer.hasMoreTokens()) 
	      {
	        String token = tokenizer.nextToken();
	        if (token.contains("EventNumberDP")) {
	          eventNumColumnIndex = colCt;
	        } else if (eventNumColumnIndex >= 0) {
	          headerLine = headerLine + token + ",";
	          noEventLine = noEventLine + "0,";
	        }
	        colCt++;
	      }
	      if (headerLine.endsWith(",")) {
	        headerLine = headerLine.substring(0, headerLine.length() - 1);
	      }
	      headerLine = headerLine + "\n";
	      if (noEventLine.endsWith(",")) {
	        noEventLine = noEventLine.substring(0, noEventLine.length() - 1);
	      }
	      noEventLine = noEventLine + "\n";
	      
	      // Writes to the same popName.EPA.csv name as generateFinalCsvFile, so one replaces the
	      // other's file.
	      outFile = new File(outputFolder, popName + ".EPA.csv"); 

	  try(
			Writer output = new BufferedWriter(new FileWriter(outFile)))
	      {
	        if (this.fWriteHeaderForDerivedParameterCSVFile) {
	          output.write(headerLine);
	        }
	        int ct = 0;
	        int eventNum = 0;
	        // With exactly two header columns, kept values are joined without a comma.
	        String separator = colCt == 2 ? "" : ",";
	        while ((csvLine = inputCSVFileReader.readLine()) != null)
	        {
	          tokenizer = new StringTokenizer(csvLine, ",");
	          colCt = 0;
	          String line = "";
	          while (tokenizer.hasMoreTokens()) 
	          {
	            String token = tokenizer.nextToken();
	            // If no EventNumberDP column exists, every column is kept and eventNum keeps its
	            // previous value, starting at 0.
	            if (colCt == eventNumColumnIndex) {
	              eventNum = (int)ParseUtil.getDouble(token);
	            } else {
	              if (colCt > eventNumColumnIndex) {
	                line = line + (line.isEmpty() ? "" : separator) + token;
	              }
	            }
	            colCt++;
	          }
	          // A negative event number stops reading; the remaining events up to numEvents are
	          // then padded.
	          if (eventNum < 0) {
	            break;
	          }
	          // Padding is capped at numEvents, but the row itself is still written even beyond
	          // that count.
	          for (; (ct < eventNum - 1) && (ct < numEvents); ct++) {
	            output.write(noEventLine);
	          }
	          output.write(line);
	          output.write("\n");
	          ct++;
	        }
	        for (; ct < numEvents; ct++) {
	          output.write(noEventLine);
	        }

        
}
}
	    FJFileRef fjFileRef;
	    // If the reference cannot be made, the method returns null.
	    try	    {	      fjFileRef = FJFileRefFactory.make(outFile.getAbsolutePath());
	    } catch (IOException e) {
	      fjFileRef = null;
	    }
	    
	    return fjFileRef;
}
	  
	  /**
	   * Returns the expected result CSV path from createAlgScript, not the script. Returns null
	   * when the script could not be built, and returns that path's "AlreadyExists" child as a
	   * marker when useExistingFiles is set and the result exists. Exceptions from writing or
	   * running are printed, and the result path is still returned.
	   */
	  public File runAlg(File sampleFile, String sampleName,List<String> parameterNames
					, Map<String, String> options, String outputFolderPath, boolean useExistingFiles)
	  {
	    File algScript = null;
	    try
	    {
	      // These are regular expressions, so each dot matches any character.
	      sampleName = sampleName
	        .replaceAll(".ExtNode", "").replaceAll(".fcs", "")
	        .replaceAll(".LMD", "")
	        .trim();
	          
	      File outputFolder = new File(outputFolderPath);
	      StringWriter scriptWriter = new StringWriter();
	      algScript = createAlgScript(sampleFile, sampleName, parameterNames, options, outputFolder, scriptWriter);
	      if (algScript == null) {
	        return null;
	      }
	      // Skips writing and running the script when a result for the same name is already
	      // present.
	      if ((useExistingFiles) && (algScript.exists())) {
	        return new File(algScript, "AlreadyExists");
	      }
	      // The millisecond timestamp gives each run its own script file in the output folder.
	      String scriptFileName = ("RScript.EmbedSOM." + System.currentTimeMillis() + ".R").replaceAll(" ", "_");
	      this.fScriptFile = new File(outputFolderPath, scriptFileName);
	      FileUtil.write(this.fScriptFile, scriptWriter.toString());
	      executeRBatch(scriptFileName);
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    return algScript;
	  }

	  /**
	   * Fills the template line by line into scriptWriter and returns the result CSV file the
	   * script is told to write. It returns null if the template stream can't be wrapped in a
	   * reader, as happens when the stream is null.
	   */
	  protected File createAlgScript(File sampleFile, String sampleName,
			  List<String> parameterNames,
			  Map<String, String> options,
			  File outputFolder, StringWriter scriptWriter) {
		  
		  InputStream scriptStream = Classes.getResourceAsStream(scriptTemplatePath);

			// The algorithms always write the results to a path based on the input path
		  if (outputFolder == null){
			  outputFolder = sampleFile.getParentFile();
	  }
		    String dataFilePath = sampleFile.getAbsolutePath();
	  // SC3 is used as written; its isSeqGeq result picks the R logical put in the template.
	  String sAddCellIdToResults = (SC3.isSeqGeq())?TRUE:FALSE;
	  // options must hold a "derParName" entry, since a missing one makes isEmpty throw outside
	  // any catch. An empty value or "auto" becomes an empty name.
	  String sDerParName = options.get("derParName");
	  if(sDerParName.isEmpty() || "auto".equalsIgnoreCase(sDerParName))
	  	sDerParName = "";
	  BufferedReader rTemplateReader = null;
	    try {
	      rTemplateReader = new BufferedReader(new InputStreamReader(scriptStream));
	    } catch (Exception e) {
	      e.printStackTrace();
	      return null;
	    }
	    // The flag, parameter names and the three numeric options below are collected in this
	    // order and passed to encodeAlgOptions, so the result file name depends on them.
	    List<String> opt = new ArrayList<>();
	  opt.add(sAddCellIdToResults);
	    opt.addAll(parameterNames);
		  // SC3 selected parameters
		  // script/csv file is based on these
		  String pct_dropout_min = options.get("");
		  // Values outside 0 to 500 become R's NULL literal, and so do values that fail to parse.
		  // The maximum below follows the same rule.
		  try{
		  if (Integer.parseInt(pct_dropout_min) < 0 || Integer.parseInt(pct_dropout_min) > 500){
		  	pct_dropout_min = "NULL";}
		  }
		  catch(Exception y){
		  	pct_dropout_min = "NULL";
		  }

		  String pct_dropout_max = options.get("");
		  try {
			if (Integer.parseInt(pct_dropout_max) < 0 || Integer.parseInt(pct_dropout_max) > 500) {
				pct_dropout_max = "NULL";
			}
		  }
		  catch (Exception y) {
		  	pct_dropout_max = "NULL";
		  }

		  // A parsed seed outside 1 to 100 becomes NULL, but an unparsable or missing value
		  // becomes 7.
		  String rand_seed = options.get("");
		  try {
			  if (Integer.parseInt(rand_seed) < 1 || Integer.parseInt(rand_seed) > 100) {
				  rand_seed = "NULL";
			  }
		  }
		  catch (Exception y) {
		  	rand_seed = String.valueOf(7);
		  }

		  // A missing run ID becomes the R literal NULL.
		  String SG_RUNID = options.get("runID");
		  try {
			  if (SG_RUNID == null) {
				  SG_RUNID = "NULL";
			  }
		  }
		  catch (Exception y) {
		  	SG_RUNID = String.valueOf(12);
		  }
	    opt.add(pct_dropout_min);
	    opt.add(pct_dropout_max);
	  opt.add(rand_seed);
	    // Takes the first six characters of the encoded options; an encoding shorter than six
	    // characters makes substring throw.
	    String prefix = FilenameUtils.encodeAlgOptions(opt).substring(0, 6);          // prefix is used in the result file name
	    String outFileName = FilenameUtils.fixFileNamePart(sampleName) + ".EmbedSOM." + prefix + ".csv";

	    File outFile = new File(outputFolder, outFileName);
	    outFileName = outFile.getAbsolutePath();
		  // Backslashes become forward slashes so R does not read them as escapes inside string
		  // literals. For example, C:\data\s.csv becomes C:/data/s.csv.
		  if (EngineManager.isWindows()) {
			  outFileName = outFileName.replaceAll("\\\\", "/");
		  }

		  if (EngineManager.isWindows()) {
	      dataFilePath = dataFilePath.replaceAll("\\\\", "/");
	    }

	    try {

	    	String scriptLine;
	      // Uses literal replacement, so every occurrence of a placeholder word in a line is
	      // replaced, including plain words such as rand_seed. The derived parameter name is
	      // escaped but not wrapped in quotes, so the template supplies them.
	      while ((scriptLine = rTemplateReader.readLine()) != null)
	      {
	        scriptLine = scriptLine.replace("FJ_DATA_FILE_PATH", dataFilePath);
	        scriptLine = scriptLine.replace("FJ_CSV_OUPUT_FILE", outFileName);
	        scriptLine = scriptLine.replace("FJ_PAR_ADD_CELLIDS_TO_RESULT", sAddCellIdToResults);
	        scriptLine = scriptLine.replace("FJ_PAR_PREFIX", prefix);
	        scriptLine = scriptLine.replace("FJ_PAR_DER_PAR_NAME", escapeRString(sDerParName));
					scriptLine = scriptLine.replace("pct_dropout_min", pct_dropout_min);
	        scriptLine = scriptLine.replace("pct_dropout_max", pct_dropout_max);
					scriptLine = scriptLine.replace("rand_seed", rand_seed);
					scriptLine = scriptLine.replace("SG_RUNID", SG_RUNID);

	        // Builds a comma-separated list of quoted, escaped names that leaves out TIME in any
	        // case. For example, FSC-A, Time, CD3 give "FSC-A","CD3".
	        if (scriptLine.contains("FJ_PARAMS_LIST"))
	        {
	          String parListStr = "";
	          for (String parName :  parameterNames) {
	            if(parName.compareToIgnoreCase("TIME") != 0)  //do not include the TIME parameter in R analysis
	            {
		  	  	  	if(!parListStr.isEmpty())
		  	  	  		parListStr += ",";
		            parListStr += "\"" + escapeRString(parName) + "\"";
	            }
	          }
	          scriptLine = scriptLine.replace("FJ_PARAMS_LIST", parListStr);
	        }
		  	  	scriptWriter.append(scriptLine).append('\n');
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	    }

	    // A read error part-way is only printed, so the partly filled script and the result path
	    // are still returned.
	    if (rTemplateReader != null) {
	      try {
	        rTemplateReader.close();
	      } catch (Exception e) {
	        e.printStackTrace();
	      }
	    }

	    return outFile;
	  }

	  /**
	   * Puts a backslash before backslash, both quote kinds, newline and carriage return so the
	   * value can sit inside an R string literal. For example, a"b becomes a\"b. A null value
	   * throws.
	   */
	  private static String escapeRString(String value) {
		  StringBuilder sb = new StringBuilder(value.length());
		  for (char c : value.toCharArray()) {
			  switch (c) {
				  case '\\': sb.append("\\\\"); break;
				  case '"': sb.append("\\\""); break;
				  case '\'': sb.append("\\'"); break;
				  case '\n': sb.append("\\n"); break;
				  case '\r': sb.append("\\r"); break;
				  default: sb.append(c);
			  }
		  }
		  return sb.toString();
	  }
	    
}
