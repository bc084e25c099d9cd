/*
 * Drives a live table window by wrapping generated TableData in a CalculatedTable view with its
 * action manager. When built from a generator and template, it also listens to the template editor
 * so that edits trigger recalculation. Recalculation runs the generator, sorts the view,
 * reinstalls the data into the registered scatter plots and repaints. The controller also exports
 * the table to the clipboard or to files in several formats, and decides at close whether to save.
 * The listener added by the template constructor is removed in exitAction.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.fensaza.application.leditor.actions.CloseAction;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.application.teditor.generation.view.FJTableActionManager;
import com.zaldaza.fensaza.application.teditor.generation.view.TableRecalculationListener;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.scatterplot.ScatterPlot;
import com.zaldaza.layout.presentation.FigTableDisplay;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.enumerations.OverWritePolicy;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class TableController extends FJAbstractController implements TableRecalculationListener
{
    /**
     * Null when constructed with null table data, in which case internalRecalculate returns at
     * once.
     */
    private CalculatedTable table = null;
    private FJTableActionManager fActionMgr = null;
    private TableGenerator generator  = null;
    private TableTemplate currentTemplate = null;
    /**
     * setDirty keeps shouldSave equal to dirty, but shouldntSave and shouldSave(boolean) change
     * shouldSave on its own.
     */
    private boolean dirty = false;
    boolean fPrinting = false;
    private boolean shouldSave = true;
    private final ArrayList<ColumnSpec> colSpecs = new ArrayList<ColumnSpec>();
    /**
     * Debug switch shared by every controller; when true, internalRecalculate returns before doing
     * anything.
     */
    static boolean fDebugNoRecalc = false;
    
    private JFrame fFrame;
    private final List<ScatterPlot> fPlotList = new ArrayList<ScatterPlot>();
    private final List<FigTableDisplay> fFigTableList = new ArrayList<FigTableDisplay>();
    /**
     * Last answer from askToSave, held in a static field and so shared by all controllers.
     */
    static int response = -1;
    static DictKey SAVE_TABLE = new DictKey("fj.tableaction.save");
    /**
     * Starting location for the next save dialog, shared by all controllers; saveAs sets it to the
     * last chosen file.
     */
    private static File lastFileDirectory = null;

    public boolean isPrinting()
    {
        return fPrinting;
    }

    public TableController(TableData tableData, Workspace workspace, boolean printing)
    {
        super(workspace);
        // With null data the table and action manager stay null; the template constructor still
        // stores its generator and registers as a listener.
        if (tableData == null)
            return;
        fPrinting = printing;
        table = new CalculatedTable(tableData, this, null);
        table.setupRowHeight();
        // The action manager is built on the view, so the view has to exist first.
        fActionMgr = new FJTableActionManager(table, workspace);
        fActionMgr.createActions();
    }

    TEditor getTableEditor()
    {
        return ((Workspace)fWorkspace).getTableEditor();
    }

    public TableController(TableGenerator generator, TableTemplate currentTemplate, Workspace workspace, boolean printing)
    {
        // Delegating first means the view and actions exist before the template and generator are
        // stored and before this controller starts receiving recalculation callbacks.
        this(generator.getTableData(), workspace, printing);
        this.currentTemplate = currentTemplate;
        assert (this.currentTemplate != null);
        this.generator = generator;
        assert (this.generator != null);

        getTableEditor().addTableRecalculationListener(this);
    }

    public boolean isDirty()
    {
        return dirty;
    }

    /**
     * Clearing dirty also clears shouldSave, as happens after a successful save or recalculation.
     */
    public void setDirty(boolean dirty)
    {
        shouldSave(dirty);
        this.dirty = dirty;
    }

    public void shouldntSave()
    {
        shouldSave = false;
    }

    public boolean shouldSave()
    {
        return shouldSave;
 	}
    
    public void shouldSave(boolean b)
    {
 		shouldSave = b;
 		
 	}

    public void doEval()
    { //do nothing
    }

    @Override
    public synchronized void recalculateTable()
    {
         internalRecalculate();
    }

    TableData getTableData()
    {
        return table.getData();
    }
    
    public CalculatedTable getTable()
    {
        return table;
    }

    @Override
    public TableTemplate getCurrentTemplate()
    {
        return currentTemplate;
    }

    public FJTableActionManager getActionMgr()
    {
        return fActionMgr;
    }

    public TableGenerator getGenerator()
    {
        return generator;
    }

	@Override
	public JFrame getJFrame() {return fFrame;}

	public void setJFrame(JFrame f)
	{
		fFrame=f;
		// Listeners are installed on each frame passed in.
		installListeners(fFrame);
	}
	
    public boolean hasFrame()
    {
        return true;
    }

	@Override
	public void exitAction()
	{
	    // Closes through the CLOSE action when there is one, then unregisters from the template
	    // editor before the base class exit runs.
	    if (getActionMgr() != null)
        {
		    CloseAction a = (CloseAction)getActionMgr().get(FJCommand.CLOSE);
		    if (a != null)
			    a.doClose();

            getTableEditor().removeTableRecalculationListener(this);
	   }
	   super.exitAction();
	}

    public void internalRecalculate()
    {
        if(fDebugNoRecalc || table == null)
            return;

        List<ColumnSpec> list = currentTemplate == null ? null : currentTemplate.getColSpecs();
        // No template or no columns means nothing to compute, so the table is marked clean and
        // left as it is.
        if (currentTemplate ==null || list.isEmpty())
        {
            dirty = false;
            return;
        }
        // A copy of the template's specs replaces any kept from the previous run.
        colSpecs.clear();
        colSpecs.addAll(list);

        int len = getTableData().getLength();
        int wid = getTableData().getWidth();
        if (table == null || len == 0|| wid == 0)
            return;
        // A one-row table is left untouched, so generation, sorting and plot updates run only from
        // two rows up; for example, len 1 and wid 5 return here.
        if (len == 1)
            return;

        // Order matters: the generator fills the data, the view then sorts it, and only after that
        // are plots given the data and dirty cleared, which also clears shouldSave.
        generator.calculate();

        table.sort();
        updateCorrelationPlots(getTableData());
        
        setDirty(false);
        table.repaint();
    }

    @Override
    public void recalculateTableForNode(AppNode appNode)
    {
        // Updates only what depends on the given node, without sorting, then refreshes plots and
        // view.
        generator.updateForNode(appNode);
        updateCorrelationPlots(getTableData());
        table.repaint();
    }

    public List<ScatterPlot> getPlots()
    {
        return fPlotList;
    }
    public void addScatterPlot(ScatterPlot scatterPlot) {fPlotList.add(scatterPlot);}
    public void removeScatterPlot(ScatterPlot scatterPlot) {fPlotList.remove(scatterPlot);}
    public List<FigTableDisplay> getFigTables()
    {
        return fFigTableList;
    }
    public void addFigTable(FigTableDisplay fig) {fFigTableList.add(fig);}
    public void removeFigTable(FigTableDisplay fig) {fFigTableList.remove(fig);}
    /**
     * Only drops this controller's references to plots and figure tables.
     */
    public void closePlots()
    {
        for(int i = fPlotList.size() - 1; i >= 0; i--)
            fPlotList.remove(i);
        fFigTableList.clear();
    }

    private void updateCorrelationPlots(TableData table)
    {
        for (ScatterPlot plot : getPlots())
			plot.install(table);
    }

	public FormattedTextTransferable getAsTransferable(boolean includeStats)
    {
        TableGenerator generator = getGenerator();
        byte[] html = generator.createTableByFileType(FJDocumentType.HTML);
        byte[] plain = generator.createTableByFileType(FJDocumentType.TAB);
        String htmlStr = new String(html);
        // Only the text between the first <body> and the last </body> is kept, so the clipboard
        // gets a fragment. For example, "<html><body><table>…</table></body></html>" yields
        // "<table>…</table>". The whole document is kept unless the start tag lies after index 0
        // and before the end tag.
        int indexBodyStart = htmlStr.indexOf("<body>");
        int indexBodyEnd = htmlStr.lastIndexOf("</body>");
        if (indexBodyStart>0 && indexBodyEnd>0 && indexBodyStart<indexBodyEnd)
            htmlStr = htmlStr.substring(indexBodyStart+"<body>".length(),indexBodyEnd);
    	return new FormattedTextTransferable(includeStats, htmlStr,new String(plain));
	}

	public void doSampleChanged()
	{
        internalRecalculate();
	}

    @Override
    public FJActionManager getActionManager()
    {
        return fActionMgr;
    }

    @Override
    public WSUndoManager getUndoManager()
    {
        return null;
    }

    @Override
    public Workspace getWorkspace()
    {
        return (Workspace)fWorkspace;
    }
    
    public boolean askToSave() {
    	// Returns true when the table may close. With the quick-close preference it closes at once
    	// without saving.
    	if (getWorkspace().getPrefs().getTableQuickClose()) {
    		close();
    		return true;
    	}
		
   	 	// Under the ASK overwrite policy the user chooses; otherwise the answer is taken as 3,
   	 	// which means save.
   	 	if (getWorkspace().getPrefs().getOverwritePolicy()==OverWritePolicy.ASK) {
   	 		response = SDialogs.yesNoCancel(SAVE_TABLE, fFrame);
   	 	}
		else {
			response = 3;
		}
		
		// Answers of 2 or more allow closing. An answer of 3 closes only if the HTML save
		// succeeds, so a cancelled or failed save keeps the window open.
		boolean respVal = response >= 2;
		if (response == 3) {   // save
			respVal = saveAs(FJDocumentType.HTML);
		}
		
		if (respVal) {
			close();
		}
		return respVal;
	}

	public void saveAsBioBook() {
		// Writes the table as CSV to a fixed location without asking. The directory comes from a
		// bms.txt file in the working directory when that file names an existing directory, else
		// from the bmsSavePath preference.
		File file = null;
		// A workspace name containing ".wsp" loses its last four characters, so "run.wsp" becomes
		// "run.csv", while "run" also becomes "run.csv".
		String fileName = fWorkspace.getDocName().contains(".wsp") ?
				fWorkspace.getDocName().substring(0,fWorkspace.getDocName().length()-4) + ".csv" : fWorkspace.getDocName() + ".csv";
		String defaultDir = null;
		File bms = new File("bms.txt");
		if (bms.exists()) {
			String filePath = FileUtil.readFile(bms).trim();
			// When the path holds a doubled backslash, every backslash is turned into a forward
			// slash.
			while (filePath.contains("\\\\")) {
				filePath = filePath.replaceAll("\\\\", "/");
			}
			if (new File(filePath).isDirectory()) {
				defaultDir = filePath;
			}
		}
		if (defaultDir == null) {
			defaultDir = fWorkspace.getPrefs().get(FJPrefsFJML.Diagnostics.bmsSavePath);
		}
		String fullFilePath = defaultDir + File.separator + fileName;
		file = new File(fullFilePath);
		try {
            byte[] buff = getGenerator().createTableByFileType(FJDocumentType.CSV);
            if (buff == null)
                throw new Exception(FJTableActionManager.DATA_ERROR.getErrorMessage());
            // Any existing file at that path is replaced.
            file.delete();
            file.createNewFile();
            FileOutputStream outs = new FileOutputStream(file);
            outs.write(buff);
            outs.close();
            SoundUtil.success();
            setDirty(false);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(getTable(), FJTableActionManager.ERROR_MESSAGE + e.getMessage(),
                    FJTableActionManager.ERROR_TITLE.getErrorMessage(), JOptionPane.OK_OPTION);
            e.printStackTrace();
        }
	}

	public boolean saveAs(FJDocumentType fmt) {
	    // Returns false when the user cancels the dialog or writing fails; errors are shown in a
	    // dialog and not rethrown.
	    String defaultName = getWorkspace().getName() + " " + FJTableActionManager.FILE_EXAMPLE.lookup() + fmt.getDefaultSuffix();
	    File file = SDialogs.askUserSaveFile (lastFileDirectory, defaultName, fmt.getDefaultSuffix(), new DictKey("fj.tableaction.dosave"), getWorkspace().getViewMgr().getWindow());
	    if (file == null)
	        return false;

	    lastFileDirectory=file;
	    try {
            byte[] buff = getGenerator().createTableByFileType(fmt);
            if (buff == null)
                throw new Exception(FJTableActionManager.DATA_ERROR.getErrorMessage());
            file.delete();
            file.createNewFile();
            FileOutputStream outs = new FileOutputStream(file);
            outs.write(buff);
            outs.close();
            // On macOS, CSV and TAB exports get TEXT as both type and creator code through the
            // SetFile tool.
            if (HomeEnv.isMac() && (fmt == FJDocumentType.CSV || fmt == FJDocumentType.TAB)) {
                // path passed as its own argument so no shell parses it
                String [] cmmd = {"SetFile", "-type", "TEXT", "-creator", "TEXT", file.getAbsolutePath()};
                Runtime.getRuntime().exec(cmmd);
            }
            SoundUtil.success();
            setDirty(false);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(getTable(), FJTableActionManager.ERROR_MESSAGE + e.getMessage(),
                    FJTableActionManager.ERROR_TITLE.getErrorMessage(), JOptionPane.OK_OPTION);
            e.printStackTrace();
            return false;
        }
	    return true;
    }

    @Override
    public FJAction getMoveToSiblingNextAction()
    {
        return null;
    }

    @Override
    public FJAction getMoveToSiblingPreviousAction()
    {
        return null;
    }

    @Override
    public Object getNode()
    {
        return null;
    }
}
