/*
 * Reads a binary workspace file into a Workspace XML element. openJoFile opens a single BinReader
 * and calls the proc methods in a fixed order, because each one consumes the next section of the
 * same stream. The reader, the group and sample managers and the boolean path list live on this
 * object, and the managers are built with `this`, so they can reach that state while they read.
 * Once reading has finished, each manager that was created adds its XML as a child of one element,
 * along with the file version.
 */
package com.zaldaza.fensaza.application.workspace.fjmac;

import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.BinReader;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.CalibrationTable;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.FCalcDimMgr;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.FCalibrationMgr;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.FGroupMgr;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.FLayoutEditor;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.FSample;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.FSampleMgr;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.FTableEditor;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.FileHeader;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.KeywordList;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.SVColumnMgr;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.SampleIDT;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.SciBook;
import com.zaldaza.fensaza.fjml.types.FJElement;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MacWorkspace {
    private static final ErrorKey CouldNotRead = new ErrorKey("ws.mac.readerror");
    private static final ErrorKey Exception = new ErrorKey("ws.mac.exception");
    
	private final File file;
	/**
	 * This static flag is passed to the BinReader and controls printing of the extra prefs string
	 * in procPrefs.
	 */
	public static boolean debugON = true; 
	
	private BinReader br;
	private final FJElement wsElement;
	
	private FileHeader fileHeader;
	private SVColumnMgr columnMgr;
	
	private FGroupMgr fGroupMgr;
	private FSampleMgr fSampleMgr;
	private FCalcDimMgr fCalcDimMgr;
	private FCalibrationMgr fCalibMgr;
	private FTableEditor fTableEditor;
	private FLayoutEditor fLayoutEditor;

	// Boolean gate dependency paths (tab separated) of file versions 120 and later: a gate
	// refers to one by its index, adding a new one the first time it is written.
	public final List<String> fBooleanPaths = new ArrayList<String>();
	
	/**
	 * Only the name is set here; the reader and all managers stay null until openJoFile runs.
	 */
	public MacWorkspace(File jofile, boolean debugON) {
		file = jofile;
		br = null;
		wsElement = new FJElement("Workspace");

		if (file != null) {
			wsElement.setString("name", file.getName());
		}		
	}

	public void addBoolPath(String booleanPath) {
		fBooleanPaths.add(booleanPath);
	}

	public BinReader getBinReader () {
		return br;
	}
	
	public FGroupMgr getGroupMgr () {
		return fGroupMgr;
	}
	
	public FSampleMgr getSampleMgr() {
		return fSampleMgr;
	}

	/**
	 * This only works after procSamples has created the sample manager; before that fSampleMgr is
	 * null.
	 */
	public List<FSample> getSampleList () {
		return fSampleMgr.getSampleList();
	}
	
	public String getJoFileDir () {
		return file.getParent().toString();
	}

	/**
	 * Returns null after telling the user about the failure if any section fails to read; the XML
	 * is built only when all of them succeeded.
	 */
	public FJElement openJoFile() {
		try {
            br = new BinReader(new DataInputStream(new FileInputStream(file)), debugON);
            procFileHeader();
            procKeywordList();
            procStainChannelsList();
            procColumnMgr();
            procLastRealizedSamples();
            procCalibTable();
            procSciBook();
            procSampleSortCriteria();
            procAutoCompensator();
            procPrefs();
            procGroups();
            procSamples();
            procCalcDim();
            procCalibration();
            procTables();
            procLayouts();
            br.close();
            System.out.println ("JO file closed.");
        } catch (Exception e) {
            System.err.println(Exception.lookup());
            SDialogs.notify(CouldNotRead.lookup() + e.getMessage());
        	return null;
        }
		
		SElement colMgr;
		SElement smpMgr;
		SElement grpMgr;
		SElement calcDimMgr;
		SElement calibMgr;
		SElement smpWin;
		SElement layWin;
		SElement tabWin;
		
		// Managers whose section was skipped or absent stay null and are left out through
		// addIfPresent.
		colMgr = columnMgr == null ? null : columnMgr.getXML();
		smpMgr = fSampleMgr == null ? null : fSampleMgr.getXML();
		grpMgr = fGroupMgr == null ? null : fGroupMgr.getXML();
		calibMgr = fCalibMgr == null ? null : fCalibMgr.getXML();
		smpWin = null;
		layWin = fLayoutEditor == null ? null : fLayoutEditor.getXML();
		tabWin = fTableEditor == null ? null : fTableEditor.getXML();
		
		SElement winPos = new SElement("WindowPosition");
		// The window position comes from the browser rectangle in the layout data that the file
		// header stored.
		winPos.setRect(fileHeader.getLayoutSave().browserRect);
		
		if (layWin != null) {
			layWin.setString("title", "FensaZa Layouts - " + file.getAbsolutePath());
		}

		// No null check is needed, since procCalcDim always creates this manager once reading has
		// succeeded.
		calcDimMgr = fCalcDimMgr.getXML();
		
        addIfPresent(colMgr);
        addIfPresent(grpMgr);
        addIfPresent(calibMgr);
        addIfPresent(smpMgr);
        addIfPresent(tabWin);
        addIfPresent(layWin);
        addIfPresent(smpWin);
        addIfPresent(calcDimMgr);

        // The reader is closed by now, but it still reports the version it read from the header.
        wsElement.setInt("joFileVersion", br.getFileVersion() );
        
        return wsElement;
	}

    private void addIfPresent(SElement element) {
    	if (element != null)
    		wsElement.addOrReplace(element);
    }

    private void procFileHeader() throws IOException, Exception {
        br.start("procFileHeader()");
        fileHeader = new FileHeader(br, this);
        br.endLocation();
    }

    private void procKeywordList() throws IOException {
        br.start("procKeywordList()");
        new KeywordList(br);
        br.endLocation();
    }

    private void procStainChannelsList() throws IOException {
        br.start("procStainChannelsList()");
        br.readSStringArray("stainList");
        br.endLocation();
    }

    private void procColumnMgr() throws IOException {
        br.start("procColumnMgr()");
        columnMgr = new SVColumnMgr(br);
        br.endLocation();
    }

    private void procLastRealizedSamples() throws IOException {
        br.start("procLastRealizedSamples()");
        // A negative count means the data is corrupt and stops the whole read; zero reads no
        // records.
        short rcount = br.readShort("nRealiases");
        if (rcount < 0) {
            throw new IOException("Invalid realias count: " + rcount);
        }
        List<SampleIDT> aliases = new ArrayList<SampleIDT>();
        for (int i = 0; i < rcount; i++) {
           aliases.add(new SampleIDT(br));
        }
        br.endLocation();
    }

    private void procCalibTable() throws IOException {
        br.start("procCalibTable()");
        new CalibrationTable(br);
        br.endLocation();
    }

    private void procSciBook() throws IOException {
        br.start("procSciBook()");
        new SciBook(br);
        br.endLocation();
    }

    private void procSampleSortCriteria() throws IOException {
        br.start("procSampleSortCriteria()");
        int count = br.readInt("nCriteria");
        // With zero or a negative count, nothing more is read, not even handleLength.
        if (count > 0) {
            // handleLength covers the whole handle. With 2 criteria and a handle of 150, the skip
            // after the records is 150 - 140 = 10.
            int handleLen = br.readInt("handleLength");
            List<SampleSortCriteria> criteria = new ArrayList<SampleSortCriteria>();
            for (int i = 0; i < count; i++) {
               criteria.add(new SampleSortCriteria(br));
            }
            // skip the rest of the handle after the 70-byte criteria records
            br.addOffset(handleLen - 70 * count);
        }
        br.endLocation();
    }

    private void procAutoCompensator() throws IOException {
        br.start("procAutoCompensator()");
        br.readSStringTable("autoComp");
        br.endLocation();
    }

    private void procPrefs() throws IOException {
       // The prefs section exists only after version 98: version 99 reads one string, versions
       // above 101 read a second, and 98 or lower reads nothing.
       if (br.getFileVersion() > 98) {
            br.start("procPrefs()");
            @SuppressWarnings("unused")
			String strPrefs = br.readSString("strPrefs");
            if (br.getFileVersion() > 101) {
   	            String someString = br.readSString("someString");
   	            if (debugON) System.out.println(someString);
            }
            br.endLocation();            
       }
    }
    
    private void procGroups() throws IOException {    // handled by fGroupMgr
        br.start("procGroups()");
        fGroupMgr = new FGroupMgr(this);
        fGroupMgr.Read(br);
        br.endLocation();
    }

    
    private void procSamples() throws IOException {    // handled mostly by fSampleMgr
        // This is true only from the start of procSamples until its read returns, so code holding
        // this workspace can tell that samples are being read.
        processingSamples = true; 
        br.start("procSamples()");
        fSampleMgr = new FSampleMgr(this);
        fSampleMgr.Read(br);
        br.endLocation();
        processingSamples = false;
    }

    private void procCalcDim() throws IOException {    // handled by fCalcDimMgr
    	br.start("procCalcDim()");
    	fCalcDimMgr = new FCalcDimMgr(this);
    	fCalcDimMgr.Read(br);
    	br.endLocation();
    }
    
    private void procCalibration() throws IOException {    // handled by fCalibMgr
    	br.start("procCalibration()");
    	fCalibMgr = new FCalibrationMgr(this);
    	fCalibMgr.Read(br);
    	br.endLocation();
    }

    private void procTables() throws IOException {    // handled by fTableEditor
    	br.start("procTables()");
       // The table and layout sections may be missing at the end of the file. When the reader
       // reports done, their editors stay null and add no XML.
       if (!br.isDone()) {
           fTableEditor = new FTableEditor(this);
           fTableEditor.Read(br);
       }
       br.endLocation();
    }

    private void procLayouts() throws IOException {    // handled by fLayoutEditor
    	br.start("procLayouts()");
       if (!br.isDone()) {
           fLayoutEditor = new FLayoutEditor(this);
           fLayoutEditor.Read(br);
       }
       br.endLocation();
    }

    /**
     * Reads one sort criterion record: four fixed fields, then a heading padded to a fixed width.
     */
    private class SampleSortCriteria {
        private final String heading;

        public SampleSortCriteria(BinReader br) throws IOException {
            @SuppressWarnings("unused")
			short startPos = br.readShort("tabPosition");                // tabPosition
            @SuppressWarnings("unused")
			short width = br.readShort("columnWidth");                   // ColumnWidth
            @SuppressWarnings("unused")
            short justification = br.readByte("justification");             // justification
            @SuppressWarnings("unused")
            short fieldType = br.readByte("valueType");                   // fieldtype
            int headingStart = br.getOffset();
            heading = br.readPString("heading");
            // The amount added is 63 minus (heading bytes read - 1), so bytes read plus bytes
            // added always total 64. For example, a 6-byte heading adds 58. This keeps the next
            // record aligned with the fixed record size used in procSampleSortCriteria.
            br.addOffset(63 - (br.getOffset() - headingStart - 1));
        }
    }
 
	public boolean processingSamples = false;
   
}
