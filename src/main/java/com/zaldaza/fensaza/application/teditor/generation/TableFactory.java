/*
 * Turns table templates into output. makeTable runs a TableGenerator and sends the result to a
 * print job, a window, a file, the clipboard or a layout, according to the destination. Other
 * entry points open a window on existing data or return the generated data directly. readFile goes
 * the other way, parsing a comma-separated file into TableData; processHeader and process share
 * the header, rows and expected field count in fields during one read.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.view.TableFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpecList;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigTableDisplay;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.iteration.BatchLoggable;
import com.zaldaza.lib.logging.ActionLoggerManager;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class TableFactory
{
	private static ErrorKey errSAVE = new ErrorKey("te.table.factory.err.save");
	private static ErrorKey errEMPTY = new ErrorKey("te.table.factory.err.empty");

	/**
	 * Returns null on success or an error message otherwise; the destination argument wins, and
	 * the preference is used only when it is null.
	 */
	public String makeTable(TableTemplate template, Workspace workspace, TableTemplate.TableDestination destination)
    {
		// Logged before the default is applied, so a null destination is logged as null.
		ActionLoggerManager.getInstance().logLoggable(new BatchLoggable(template.getTEditor(), destination));

		if (destination == null)
			destination = workspace.getPrefs().getTableDestination();

        String err = null;
        // Generation runs before the destination is examined, so every destination receives
        // computed data.
        TableGenerator generator = new TableGenerator(template, workspace, null);
        generator.calculate();
        String tableName = template.getName();

        boolean doingPrint = destination.equals(TableTemplate.TableDestination.PRINT);
        boolean doingShow = destination.equals(TableTemplate.TableDestination.DISPLAY);
        if(doingPrint || doingShow)
            buildTableFrame(tableName, template, generator, workspace, doingPrint);
        else
        {
            FJDocumentType fmt = template.getOutputFormat();
            // Print and display build their own view; for the other destinations the formatted
            // bytes are produced here. A null result is reported as errEMPTY followed by the
            // format. The clipboard and layout paths use the bytes only for this check.
            byte[] outBuff = generator.createTableByFileType(fmt);
            if (outBuff == null) {
                err = errEMPTY.toString()+ fmt;
            } else {
                if (destination.equals(TableTemplate.TableDestination.FILE)) {
                    err = saveData(template, outBuff);
                } else if (destination.equals(TableTemplate.TableDestination.CLIPBOARD)) {
                	// The clipboard needs both HTML and plain text, so a controller is built just
                	// to produce them, and it registers with the template editor like any other.
                	TableController table = new TableController(generator, template, workspace, false);
                	FormattedTextTransferable sel=table.getAsTransferable(false);
                    Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
                    cb.setContents(sel,null);
                    SoundUtil.success();
                } else if (destination.equals(TableTemplate.TableDestination.LAYOUT)) {
                	sendToLayout(workspace, generator.getTableData());
                }
            }
        }
        return err;
    }

    public TableData getTableData(TableTemplate template, Workspace workspace, ColumnSpecList specList)
    {
        TableGenerator generator = new TableGenerator(template, workspace, specList);
        generator.calculate();
        return generator.getTableData();
    }

	private void sendToLayout(Workspace workspace, TableData tableData)
	{
		LEditor layoutEditor = workspace.getLayoutEditor();
		layoutEditor.show();
		Editor figEditor = layoutEditor.getEditor();
		figEditor.deselectAll();
		FigTableDisplay display = FigFactory.makeTable(layoutEditor);
		figEditor.addFig(display, true);
		display.install(tableData);
		layoutEditor.getExplorerFrame().requestFocus();
		// The workspace title is marked dirty because the layout gained a figure.
		workspace.setTitleDirty();
		figEditor.repaint();
	}

	private void buildTableFrame(String tableName, TableTemplate template, TableGenerator generator, Workspace workspace, boolean doingPrint)
	{
		TableController controller = new TableController(generator, template, workspace, doingPrint );
		controller.getTableData().showSummaryStats(workspace.getPrefs().get(FJPrefsFJML.Tables.showSummaryStats));
		TableFrame tf = new TableFrame(tableName, controller, doingPrint);
		// A print run prints the table and then disposes the frame, so no window remains;
		// otherwise the frame is placed at the point the template editor supplies.
		if(doingPrint)
		{
			controller.getTable().print();
			tf.dispose();
		}
		else
			tf.setLocation(workspace.getTableEditor().getBottonLeftShoulder());
	}

    /**
     * Opens a window for data with no template or generator behind it; the controller is not
     * registered with the template editor, so edits there don't reach this window.
     */
    public void buildTableFrame(String tableName, TableData data, Workspace workspace)
    {
        TableController controller = new TableController(data, workspace, false );
        controller.getTable().setupRowHeight();

        new TableFrame(tableName, controller, false);
    }
    /**
     * These fields belong to the read in progress; each readFile call resets rowList and replaces
     * the header.
     */
    private ArrayList<String[]> rowList;
    private String [] colHeads;
    int expectedTokenCount = -1;
    
    /**
     * Any failure, including an empty file or a row whose field count differs, stops reading and
     * returns null.
     */
    public TableData readFile(File theFile, Workspace workspace)
    {
        rowList = new ArrayList<String[]>();
        BufferedReader br = null;
        String strLine = null;
        try
        {
           FileReader fstream = new FileReader(theFile);
           br = new BufferedReader(fstream);
           strLine = br.readLine();
           // The first line supplies the column names and the field count that every later row
           // must match.
           processHeader(strLine);
           
           while( (strLine  = br.readLine()) != null)
           {
               process(strLine);
           }
        }
        catch (Exception e)
        {
           e.printStackTrace();
           return null;
        }
        finally
        {
            if (br != null)
            {
                try {br.close();}
                catch (IOException e) {e.printStackTrace();}
            }
        }
        
        return new TableData(rowList, colHeads, workspace);
    }

    private void processHeader(String line)
    {
        // StringTokenizer skips empty fields, so "a,,b" gives two headings, not three.
        StringTokenizer stoke = new StringTokenizer(line, ",");
        int len = stoke.countTokens();
        colHeads = new String[len];
        for (int i = 0; i < len; i++)
        {
            colHeads[i] = stoke.nextToken();
        }
        expectedTokenCount = len;
    }

    private void process(String line) throws ParseException
    {
        StringTokenizer stoke = new StringTokenizer(line, ",");
        int len = stoke.countTokens();
        // Rows are checked against the header's count. A header of zero fields, such as a blank
        // first line, turns the check off until a row sets a count. For example, header "x,y,z"
        // with row "1,2" fails with a ParseException, which ends the read.
        if (expectedTokenCount > 0 && len != expectedTokenCount)
            throw new ParseException(line, -1);
        String[] row = new String[len];
        for (int i = 0; i < len; i++)
            row[i] = stoke.nextToken();
        rowList.add(row);
        expectedTokenCount = len;
    }

    private String saveData(TableTemplate template, byte[] buff)
    {
        FJPrefs prefs = (FJPrefs)template.getWorkspace().getPrefs();
        String err = null;
        String suffix = template.getOutputFormat().getDefaultSuffix();

        String path = template.getOutputFile().getAbsolutePath();
        // The format's suffix is added when the path lacks it, compared in lower case; with
        // ".csv", "out" becomes "out.csv" while "OUT.CSV" is kept.
        if (!path.toLowerCase().endsWith(suffix))
        	path += suffix;
		boolean shoudUniq = template.getWorkspace().isHeadless();
		// In a headless workspace the path is used as it stands; otherwise FileUtil.uniqueName
		// picks the name.
		File file = new File(shoudUniq ? path : FileUtil.uniqueName(path));
        try
        {
            FileOutputStream outs = new FileOutputStream(file);
            outs.write(buff);
            outs.close();
            SoundUtil.success();

            // Opening in the desktop application follows the autoopen preference and is skipped in
            // headless runs; a failure to open is only logged, so the save still counts as done.
            if(prefs.get(FJPrefsFJML.Tables.autoopen) && !Main.isHeadless())
            {
                try
                {
                    Desktop.getDesktop().open(file);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            // Errors come back as errSAVE followed by the exception message rather than being
            // thrown.
            err = errSAVE + e.getMessage();
        }
        return err;
    }

}
