/*
 * Holds the well grid of one plate in a plate editor, with its row and column header buttons, and
 * covers its saving and loading, selection, highlighting and CSV import and export. Each
 * constructor sets its fields and then calls init, which builds fresh wells and headers; when rows
 * or columns are zero or less, init takes the size from preferences instead. readProperties then
 * replaces wells with the stored Protocol children at their recorded row and column. Wells live in
 * fWells[row][col], but getWell1 and getWell0 take (column, row), 1-based and 0-based, and the
 * selection methods use both conventions. Setters for IDs and display flags notify the editor's
 * perspective or repaint the editor, and importString adds CSV values to wells matched by well ID
 * before refreshing the editor.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.PlateSelection;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.models.WellID;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.explorer.Template;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.parsing.interpreter.CSVReader;
import com.zaldaza.lib.parsing.interpreter.CSVUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;

/**
 * A Template whose state is the plate size, the grid of wells and headers, identifying strings,
 * display flags and an optional metadata child element, all tied to one PlateEditor.
 */
public class PlateModel extends Template {

	/** XML tag storing the element representation of this object */
	public static final String ELEMENT_NAME = "PlateModel";

	/**
	 * A size of zero is never used as is: init treats it as "not given" and falls back to the
	 * preferred plate size.
	 */
	private static final int DEFAULT_ROWS = 0;
	private static final int DEFAULT_COLS = 0;

	/**
	 * Rebuilt by every init call, so arrays obtained earlier from getWells or the header getters
	 * no longer match the model after setPlateSize.
	 */
	protected PlateWell[][] fWells;
	protected HeaderButton[] fColHeads;
	protected HeaderButton[] fRowHeads;
	/**
	 * Width counts columns and height counts rows; changing them alone does not resize fWells,
	 * only init does.
	 */
	protected int fPlateWidth, fPlateHeight;

	/**
	 * Used to build headers and wells and to repaint and notify the editor, so it must be set
	 * before init runs and must not be null.
	 */
	PlateEditor fEditor;


	public static final DictKey UNTITLED_PLATE = new DictKey("pe.plate.untitled");
	public static final String METADATA_TAG = "experiment";


	private String plateID;
	private String experimentID;
	private String format;
	private String keywordFilter;
	private boolean showNEntries;
	private boolean peHeatmap;
	private boolean peShowEnums;
	private boolean peThickBorders;
	private SElement metadata;

	public PlateModel(String name, PlateEditor ed) {
		// Passing zero rows and columns makes init pick the size from preferences.
		this(name, ed, DEFAULT_ROWS, DEFAULT_COLS);
	}

	public PlateModel(String name, PlateEditor ed, int rows, int cols) {
		// Dereferences ed at once, so a null editor fails here.
		super(ed.getWorkspace());
		fEditor = ed;
		super.setName(name); // Template info
		format = "Plate";
		plateID = "00000";
		experimentID = "000-00000";
		keywordFilter = null;
		showNEntries = FJPrefs.getPrefs().plateShowNEntries();
		peHeatmap = FJPrefs.getPrefs().plateHeatmap();
		peShowEnums = FJPrefs.getPrefs().plateEnumBorders();
		peThickBorders = FJPrefs.getPrefs().plateThick();

		fPlateWidth = cols;
		fPlateHeight = rows;
		// Runs last because headers and wells are built with fEditor and the final dimensions.
		init();
	}

	/**
	 * Builds a new empty grid of the same size for the same editor and copies the names and flags;
	 * well contents and metadata are not copied, since init creates fresh wells.
	 */
	public PlateModel(PlateModel orig) {
		this(orig.getName(), orig.getExplorer(), orig.getPlateHeight(), orig.getPlateWidth());
		// Uses the superclass setter, so no perspective or table notification fires during
		// construction.
		super.setName(orig.getName());
		format = orig.getFormat();
		plateID = orig.getPlateID();
		experimentID = orig.getExperimentID();
		keywordFilter = orig.getKeywordFilter();
		showNEntries = orig.getShowNEntries();
		peHeatmap = orig.getPEHeatMap();
		peShowEnums = orig.getPEShowEnums();
		peThickBorders = orig.getPEThickBorders();
	}

	public PlateModel(SElement e, PlateEditor ed) {
		// Rows and columns are read here first so that init builds a grid of the stored size
		// before readProperties fills it.
		this(e.getName(), ed, e.getInt("rows", DEFAULT_ROWS), e.getInt("columns", DEFAULT_COLS));
		readProperties(e);
	}


	// INIT


	private void init() {
		if (fPlateHeight <= 0 || fPlateWidth <= 0) {
			// No size was specified - load from prefs
			String size = Prefs.getPrefs().get(FJPrefsFJML.Plate.plateSize);
			// Only the ending of the preference string is tested; for example a value ending in
			// "384" gives 16 rows by 24 columns, and anything unmatched gives 8 by 12.
			if (size.endsWith("1536")) {
				fPlateHeight = 32;
				fPlateWidth = 48;
			} else if (size.endsWith("384")) {
				fPlateHeight = 16;
				fPlateWidth = 24;
			} else {
				// Default to a 96 well plate
				fPlateHeight = 8;
				fPlateWidth = 12;
			}
		}
		int inCols = getPlateWidth();
		int inRows = getPlateHeight();

		fWells = new PlateWell[inRows][inCols];

		fColHeads = new HeaderButton[inCols];
		fRowHeads = new HeaderButton[inRows];

		String colName;

		for (int col = 0; col < inCols; col++) {
			// Column labels are 1-based, so column index 0 is labelled "1".
			colName = "" + (col + 1);
			fColHeads[col] = new HeaderButton(fEditor, colName);
			fColHeads[col].setBorder(BorderFactory.createEtchedBorder());
		}

		String name;
		for (int row = 0; row < inRows; row++) {

			// Row index picks a letter, for example row 0 gives "A" and row 8 gives "I"; the
			// string has 32 characters, so this labels at most 32 rows, as the 1536-well layout
			// needs.
			name = "" + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdef".charAt(row);
			fRowHeads[row] = new HeaderButton(fEditor, name);
			fRowHeads[row].setBorder(BorderFactory.createEtchedBorder());

			for (int col = 0; col < getPlateWidth(); col++) {
				// Well names join the row letter and the 1-based column, so row 1, column 2
				// becomes "B3".
				PlateWell well = new PlateWell(name + (col + 1), fEditor);
				fWells[row][col] = well;
			}
		}
	}

	@Override
	public PlateModel clone() {
		// Goes through the copy constructor, so the clone starts with an empty grid of the same
		// size.
		return new PlateModel(this);
	}

	@Override
	public PlateEditor getExplorer() {
		return fEditor;
	}

	public String getElementName() {
		return ELEMENT_NAME;
	}

	/** Figures out whether the given element represents a plate or not. */
	public static boolean isPlate(SElement elem) {
		// Only an element whose format attribute is exactly "Plate" counts; that is also the
		// default format of a new model.
		return "Plate".equals(elem.getString("format"));
	}

	// PERSISTENCE
	@Override
	protected void readProperties(SElement e) {
		super.readProperties(e);

		// Read without defaults, unlike the string and boolean properties below, which keep their
		// current values when an attribute is absent.
		fPlateWidth = e.getInt("columns");
		fPlateHeight = e.getInt("rows");

		plateID = e.getString("plateID", plateID);
		experimentID = e.getString("expID", experimentID);
		format = e.getString("format", format);
		keywordFilter = e.getAttribute("peKeywordFilter");

		showNEntries = e.getBool("showNEntries", showNEntries);
		peHeatmap = e.getBool("peHeatmap", peHeatmap);
		peShowEnums = e.getBool("peShowEnums", peShowEnums);
		peThickBorders = e.getBool("peThickBorders", peThickBorders);

		// this could be null, that is okay
		metadata = e.getChild(METADATA_TAG);

		// Each stored Protocol element becomes a new well that replaces the one init made at that
		// 0-based position; an element that lacks row or column gets -1 and is dropped.
		for (SElement protocolElement : e.getChildren("Protocol")) {
			PlateWell well = new PlateWell("", fEditor);
			well.setElement(protocolElement);
			int row = protocolElement.getInt("row", -1);
			int col = protocolElement.getInt("column", -1);

			if (row >= 0 && col >= 0) {
				fWells[row][col] = well;
			}
		}

		// Tells the editor to show the wells just loaded.
		fEditor.refreshTemplate();

	}

	@Override
	protected void writeProperties(SElement e) {
		super.writeProperties(e);
		e.setInt("rows", fPlateHeight);
		e.setInt("columns", fPlateWidth);
		e.setString("plateID", plateID);
		e.setString("expID", experimentID);
		// An empty filter is omitted, so a later read sees no such attribute.
		if (!StringUtil.isEmpty(keywordFilter)) {
			e.setString("peKeywordFilter", keywordFilter);
		} // else don't write
		e.setString("format", format);
		e.setBool("showNEntries", showNEntries);
		e.setBool("peHeatmap", peHeatmap);
		e.setBool("peShowEnums", peShowEnums);
		e.setBool("peThickBorders", peThickBorders);
		if (metadata != null)
			e.addContent(metadata);

		// Writes wells in row-major order with 0-based row and column attributes, which
		// readProperties uses to put each well back; wells whose getElement returns null are
		// skipped.
		for (int i = 0; i < getPlateHeight(); i++) {
			for (int j = 0; j < getPlateWidth(); j++) {
				// Column comes first here, so i = 1, j = 2 gives "B3".
				String name = wellNotation(j, i);
				SElement wellElement = fWells[i][j].getElement(name);
				if (wellElement != null) {
					wellElement.setInt("row", i);
					wellElement.setInt("column", j);
					e.addContent(wellElement);
				}
			}
		}
	}

	public String getPlateID() {
		return plateID;
	}

	public String getExperimentID() {
		return experimentID;
	}

	public String getFormat() {
		return format;
	}

	public String getKeywordFilter() {
		return keywordFilter;
	}

	public boolean getShowNEntries() {
		return showNEntries;
	}

	public boolean getPEHeatMap() {
		return peHeatmap;
	}

	public boolean getPEShowEnums() {
		return peShowEnums;
	}

	public boolean getPEThickBorders() {
		return peThickBorders;
	}

	public SElement getMetadata() {
		return metadata;
	}

	@Override
	public void setName(String s) {
		super.setName(s); // Template info
		// The perspective may be absent here, so it is checked before firing; the table model is
		// always refreshed.
		if (fEditor.getPerspective() != null)
			fEditor.getPerspective().fireAnnotationChanged();
		fEditor.getTemplateListModel().fireTableDataChanged();
	}

	public void setPlateID(String s) {
		this.plateID = s;
		// Unlike setName, this dereferences the perspective without a check, so it must exist when
		// this is called.
		fEditor.getPerspective().fireAnnotationChanged();
	}

	public void setExperimentID(String s) {
		this.experimentID = s;
		fEditor.getPerspective().fireAnnotationChanged();
	}

	public void setFormat(String s) {
		// No repaint or notification; a value other than "Plate" makes isPlate false for the saved
		// element.
		this.format = s;
	}

	public void setKeywordFilter(String s) {
		this.keywordFilter = s;
	}

	public void setShowNEntries(boolean b) {
		this.showNEntries = b;
		// Each display flag setter repaints the editor so the new mode shows at once; the toggle
		// methods go through these setters.
		fEditor.repaint();
	}

	public void setPEHeatMap(boolean b) {
		this.peHeatmap = b;
		fEditor.repaint();
	}

	public void setPEShowEnums(boolean b) {
		this.peShowEnums = b;
		fEditor.repaint();
	}

	public void setPEThickBorders(boolean b) {
		this.peThickBorders = b;
		fEditor.repaint();
	}

	public void setMetadata(SElement e) {
		this.metadata = e;
	}

	public void toggleShowNEntries() {
		setShowNEntries(!getShowNEntries());
	}

	public void togglePEHeatMap() {
		setPEHeatMap(!getPEHeatMap());
	}

	public void togglePEShowEnums() {
		setPEShowEnums(!getPEShowEnums());
	}

	public void togglePEThickBorders() {
		setPEThickBorders(!getPEThickBorders());
	}

	public int getPlateSize() {
		// Number of wells, for example 8 rows times 12 columns gives 96.
		return fPlateWidth * fPlateHeight;
	}

	public int getPlateWidth() {
		return fPlateWidth;
	}

	public int getPlateHeight() {
		return fPlateHeight;
	}

	public void setPlateWidth(int inW) {
		// Changes only the field; use setPlateSize to rebuild the grid to match.
		fPlateWidth = inW;
	}

	public void setPlateHeight(int inH) {
		fPlateHeight = inH;
	}

	public void setPlateSize(int w, int h) {
		setPlateWidth(w);
		setPlateHeight(h);
		// Rebuilds all wells and headers, so every existing well's contents are lost; a width or
		// height of zero or less is replaced by the preferred size.
		init();
	}

	public PlateWell[][] getWells() {
		return fWells;
	}

	public HeaderButton[] getRowHeaders() {
		return fRowHeads;
	}

	public HeaderButton[] getColumnHeaders() {
		return fColHeads;
	}

	/**
	 * removes an attribute from all selected wells
	 *
	 * @param cmd "key value" where value is unused
	 */
	public void removeAttributeFromSelectedWells(String cmd) {
		if (cmd == null || cmd.length() == 0) {
			return;
		}

		// The key is the text before the first space, for example "conc 5" removes "conc"; cmd
		// must contain a space, and a leading space gives an empty key, which returns without
		// change.
		String attr = cmd.substring(0, cmd.indexOf(' '));
		if (attr.length() == 0) {
			return;
		}

		// Loops run 1-based because getWell1 takes 1-based column and row.
		for (int row = 1; row <= getPlateHeight(); row++) {
			for (int col = 1; col <= getPlateWidth(); col++) {
				PlateWell w = getWell1(col, row);
				if (w != null && w.isSelected()) {
					w.removeAttribute(attr);
					w.repaint();
				}
			}
		}
	}

	/**
	 * Gather all of the keywords to which wells in the fWells field know.
	 *
	 * @return a set of the keywords to which wells could possibly refer.
	 */
	public Set<String> getKeywords() {
		// The set merges duplicate attribute names found in different wells.
		Set<String> keys = new HashSet<>();
		for (PlateWell[] row : fWells) {
			for (PlateWell well : row) {
				for (Keyword key : well.getAttributes()) {
					keys.add(key.getAttribute());
				}
			}
		}
		return keys;
	}

	public void clear() {
		// Empties every well in place; the plate size and the well objects stay the same.
		for (int row = 0; row < fWells.length; row++) {
			for (int col = 0; col < fWells[0].length; col++) {
				fWells[row][col].clear();
			}
		}
	}


	/**
	 * Create a csv table of text that represents this Plate in table format.
	 *
	 * @return
	 */
	public StringBuffer makeTable() {
		// TODO All of these string literals probably should be externalized.
		// Presume that the delimiter is a comma
		char SEPARATOR = ',';
		char EOL = '\n';

		// Gather all of the column headers
		HashSet<String> columnHeaders = new HashSet<>();
		// The CSV columns are the union of keyword names over all wells; a HashSet fixes no order,
		// so column order is whatever it iterates.
		for (PlateWell[] row : fWells) {
			for (PlateWell well : row) {
				columnHeaders.addAll(well.getAttributes().getKeywordNames());
			}
		}

		// Write the column headers
		StringBuffer buffer = new StringBuffer();
		// The first column always holds the well label.
		buffer.append("WELL ID");
		buffer.append(SEPARATOR);
		Iterator<String> i = columnHeaders.iterator();
		while (i.hasNext()) {
			buffer.append(CSVUtil.escapeEntry(i.next()));
			if (i.hasNext()) {
				buffer.append(SEPARATOR);
			}
		}
		buffer.append(EOL);

		// For each well, write out the values in the columns
		for (PlateWell[] row : fWells) {
			for (PlateWell well : row) {
				buffer.append(CSVUtil.escapeEntry(well.getWellLabel()));
				buffer.append(SEPARATOR);
				i = columnHeaders.iterator();
				while (i.hasNext()) {
					String value = well.getAttributeValue(i.next());
					if (!StringUtil.isEmpty(value)) {
						buffer.append(CSVUtil.escapeEntry(value));
					}
					if (i.hasNext()) {
						buffer.append(SEPARATOR);
					}
				}
				buffer.append(EOL);
			}
		}

		return buffer;
	}

	/**
	 * Reads a KeywordList from the given element.
	 *
	 * @param elem the parent of the keywords list.
	 * @return a KeywordList with all of the keywords found in the element.
	 */
	public static KeywordList readKeys(SElement elem) {
		KeywordList output = new KeywordList();

		// Each child named "Keyword" becomes one entry; other children are ignored.
		for (SElement key : elem.getChildren("Keyword")) {
			output.add(new Keyword(key));
		}

		return output;
	}

	/**
	 * Save the header and footer to the workspace prefs so they can be reused in other plates.
	 *
	 * @param header
	 * @param footer
	 */
	public void saveToPrefs(String header, String footer) {
		// Stores into the workspace's own preferences, not the global ones used by init.
		Prefs p = getWorkspace().getPrefs();
		p.set(FJPrefsFJML.Layouts.header, header);
		p.set(FJPrefsFJML.Layouts.footer, footer);
	}

	public BaseDescriptor<URI> getOutputFolderDescriptor() {
		// Always null here, so callers must handle a missing output folder.
		return null;
	}


// SELECTION

	/**
	 * Method selectAll.
	 *
	 * @param inSel boolean If true select all, else select none.
	 */
	public void selectAll(boolean inSel) {
		if (inSel)
			selectAll();
		else selectNone();
	}

	public int nSelectedWells() {
		// Counts plate wells only; selected wells in the staging area are not included.
		int ct = 0;
		for (int row = 1; row <= getPlateHeight(); row++)
			for (int col = 1; col <= getPlateWidth(); col++) {
				PlateWell w = getWell1(col, row);
				if (w != null && w.isSelected())
					ct++;
			}
		return ct;
	}

	public boolean anySelectedWells() {
		// Also true when only a staging-area well is selected, since getSelectedWell checks those
		// too.
		return getSelectedWell() != null;
	}

	public Point getSelectionAnchor() {
		Well w = getSelectedWell();
		// Only a PlateWell has a plate location, so a selected staging well yields null.
		return (w != null && w instanceof PlateWell) ? ((PlateWell) w).getWellLocation() : null;
	}

	public Well getSelectedWell() {
		// Returns the first selected well in row-major order, for example A12 before B1, and
		// checks the staging area only when no plate well is selected.
		for (int row = 1; row <= getPlateHeight(); row++)
			for (int col = 1; col <= getPlateWidth(); col++) {
				PlateWell w = getWell1(col, row);
				if (w != null && w.isSelected())
					return w;
			}
		for (Well w : fEditor.getStagingArea().getStagingWells())
			if (w.isSelected())
				return w;
		return null;
	}

	/**
	 * Get a list of all selected wells in this plate and in the staging area.
	 *
	 * @return
	 */
	public ArrayList<Well> getSelectedWells() {
		ArrayList<Well> wells = new ArrayList<>();
		// Plate wells come first in row-major order, then selected staging wells.
		wells.addAll(getSelectedPlateWells());
		for (Well w : fEditor.getStagingArea().getStagingWells())
			if (w.isSelected())
				wells.add(w);
		return wells;
	}

	public ArrayList<PlateWell> getSelectedPlateWells() {
		ArrayList<PlateWell> plateWells = new ArrayList<>();
		for (int row = 1; row <= getPlateHeight(); row++)
			for (int col = 1; col <= getPlateWidth(); col++) {
				PlateWell w = getWell1(col, row);
				if (w != null && w.isSelected())
					plateWells.add(w);
			}
		return plateWells;
	}

	/**
	 * Method selectAll.
	 */
	public void selectAll() {
		for (int row = 0; row < getPlateHeight(); row++)
			selectRow(row, true);
	}

	public void selectNone() {
		for (int row = 0; row < getPlateHeight(); row++)
			selectRow(row, false);
	}

	/**
	 * Takes a 0-based row; only negative values are guarded, so a row past the end throws.
	 */
	public void selectRow(int row, boolean inSel) {
		if (row < 0)
			return;
		for (int col = 0; col < getPlateWidth(); col++)
			fWells[row][col].setSelected(inSel);
	}

	public boolean isColSelected(int col) {
		if (col < 0)
			return false;
		// True only when every well in the column is selected; a plate of zero height gives true.
		for (int row = 0; row < getPlateHeight(); row++)
			if (!fWells[row][col].isSelected())
				return false;
		return true;
	}

	public boolean isRowSelected(int row) {
		if (row < 0)
			return false;
		for (int col = 0; col < getPlateWidth(); col++)
			if (!fWells[row][col].isSelected())
				return false;
		return true;
	}

	public void selectCol(int col, boolean inSel) {
		if (col < 0)
			return;
		for (int row = 0; row < getPlateHeight(); row++)
			fWells[row][col].setSelected(inSel);
	}

	public boolean isSelected(int col, int row) {
		// Arguments are (column, row), 0-based, and are swapped for the [row][col] array.
		return fWells[row][col].isSelected();
	}

	public void selectWell(int col, int row, boolean inSel) {
		fWells[row][col].setSelected(inSel);
	}

	public void selectGroup(String name) {
		// Clears first, so an unknown group name leaves nothing selected.
		selectNone();
		Group g = fEditor.getWorkspace().getGroupMgr().findGroup(name);
		if (g == null)
			return;
		for (Sample s : g.getSampleList()) {
			if (s == null)
				continue;
			WellID well = s.getWellID();
			if (well == null)
				continue;
			// The sample's WellID row and column are used directly as 0-based array indices.
			fWells[well.getRow()][well.getColumn()].setSelected(true);
		}
	}

	/**
	 * Method invertSelection.
	 */
	public void invertSelection() {
		for (int row = 0; row < getPlateHeight(); row++) {
			for (int col = 0; col < getPlateWidth(); col++) {
				fWells[row][col].toggle();
			}
		}
	}

	/**
	 * Method getWellValueRange. Iterates through the plate to find the min and max value of the given filter.
	 * Attributes of value that aren't numbers are ignored.
	 *
	 * @param filter the name of the attribute to take the range on.
	 * @return the Range of the numeric values of that attribute.
	 */
	public Range getWellValueRange(String filter) {
		// Only values that parse as numbers widen the range, for example "2", "x" and "7" give 2
		// to 7; what a plate with no numbers yields depends on the initial bounds of Range.
		Range r = new Range();
		for (int row = 0; row < getPlateHeight(); row++) {
			for (int col = 0; col < getPlateWidth(); col++) {
				String value = fWells[row][col].getAttributeValue(filter);
				if (!ParseUtil.isNumber(value))
					continue;
				double d = ParseUtil.getDouble(value);
				if (d < r.getMin())
					r.setMin(d);
				if (d > r.getMax())
					r.setMax(d);
			}
		}
		return r;
	}

	/**
	 * Select all the wells in the region between top left and bottom right (inclusive).
	 *
	 * @param start
	 * @param current
	 */
	public void selectRange(Point start, Point current) {
		if (start == null || current == null)
			return;

		// Corners are sorted so the drag may go in any direction, for example (3,2) and (1,4)
		// become columns 1..3 and rows 2..4, then 0-based 0..2 and 1..3.
		int minX = Math.min(start.x, current.x);
		int maxX = Math.max(start.x, current.x);
		int minY = Math.min(start.y, current.y);
		int maxY = Math.max(start.y, current.y);
		minX -= 1;
		minY -= 1;
		maxX -= 1;
		maxY -= 1; // conv to array
		// If any corner falls outside the grid nothing is selected; otherwise wells are added to
		// the current selection without clearing it.
		if (minX < 0 || minY < 0)
			return;
		if (maxX >= fPlateWidth || maxY >= fPlateHeight)
			return;
		for (int i = minX; i <= maxX; i++) {
			for (int j = minY; j <= maxY; j++) {
				fWells[j][i].setSelected(true);
			}
		}
	}

	public PlateSelection getSelection() {
		// The snapshot uses 0-based (column, row) indices, while the wells are read with 1-based
		// getWell1.
		PlateSelection s = new PlateSelection(getPlateWidth(), getPlateHeight());
		for (int col = 1; col <= getPlateWidth(); col++)
			for (int row = 1; row <= getPlateHeight(); row++)
				if (getWell1(col, row).isSelected())
					s.select(col - 1, row - 1);
		return s;
	}

	/**
	 * @param selection
	 * @return sample ids of selected wells
	 */
	public List<String> getSelectedSamples(PlateSelection selection) {

		ArrayList<String> strs = new ArrayList<>();
		if (selection == null) {
			return strs;
		}
		// Walks the selection's own dimensions, so positions beyond this plate get null from
		// getWell1 and are skipped; IDs come out in column-major order.
		for (int col = 1; col <= selection.getNCols(); col++) {
			for (int row = 1; row <= selection.getNRows(); row++) {
				if (selection.isSelected(col - 1, row - 1)) {
					PlateWell w = getWell1(col, row);
					if (w != null) {
						Sample s = w.getSample();
						if (s != null)
							strs.add(s.getSampleID());
					}
				}
			}
		}
		return strs;
	}

	/**
	 * Set the selection of wells in the plate to exactly the selection parameter. Nothing changes if the selection
	 * size does not match the plate size.
	 */
	public void setSelection(PlateSelection sel) {
		// A snapshot of a different size is ignored without any change, so it cannot index past
		// the grid.
		if (sel.getNCols() != getPlateWidth() || sel.getNRows() != getPlateHeight())
			return;
		for (int col = 1; col <= getPlateWidth(); col++)
			for (int row = 1; row <= getPlateHeight(); row++) {
				getWell1(col, row).setSelected(sel.isSelected(col - 1, row - 1));
			}
	}

	/**
	 * Set the selection to be the specified selection. If shiftDown then allow the given selection to be unioned with
	 * currently selected wells.
	 *
	 * @param sel
	 * @param shiftDown
	 */
	public void setSelection(PlateSelection sel, boolean shiftDown) {
		if (sel.getNCols() != getPlateWidth() || sel.getNRows() != getPlateHeight())
			return;
		for (int col = 1; col <= getPlateWidth(); col++)
			for (int row = 1; row <= getPlateHeight(); row++) {
				PlateWell w = getWell1(col, row);
				boolean wasSelected = w.isSelected();
				// With shiftDown a well stays selected if it already was, giving the union;
				// without it the new snapshot replaces the old selection.
				w.setSelected(sel.isSelected(col - 1, row - 1) || (shiftDown && wasSelected));
			}
	}

	public void shiftSelection(int x, int y, boolean shiftDown) {
		// Moves a snapshot of the current selection by x and y and applies it back, keeping the
		// old selection as well when shiftDown is set.
		PlateSelection newSel = getSelection();
		newSel.shift(x, y);
		setSelection(newSel, shiftDown);
	}

	/**
	 * Set the highlighted state of all wells in a row.
	 *
	 * @param x
	 */
	public void hiliteRow(int x) {
		// Passes each y with a fixed x to hiliteWell; each call moves the single highlight, so
		// only the last position stays highlighted.
		for (int y = 0; y < getPlateHeight(); y++)
			hiliteWell(x, y);
	}

	/**
	 * Set the highlighted state of all wells in a column.
	 *
	 * @param y
	 */
	public void hiliteColumn(int y) {
		for (int x = 0; x < getPlateWidth(); x++)
			hiliteWell(x, y);
	}

	/**
	 * Last position passed to hiliteWell, starting at (0,0); a repeated request for the same
	 * position returns early.
	 */
	int hiliteX = 0;
	int hiliteY = 0;

	/**
	 * Highlight the well at the given 1-based position and remove the highlight from the previous one.
	 *
	 * @param x
	 * @param y
	 */
	public void hiliteWell(int x, int y) {
		if (x == hiliteX && y == hiliteY)
			return;
		// Position is 1-based (column, row); an out-of-range position clears the old highlight,
		// leaves none, yet is still recorded.
		PlateWell newHilite = getWell1(x, y);

		hiliteX = x;
		hiliteY = y;

		if (fHilitedWell != null) {
			fHilitedWell.setHilite(false);
			// A fixed 100 by 100 rectangle is painted at once so the whole well is redrawn without
			// waiting for the repaint queue.
			Rectangle r = new Rectangle(0, 0, 100, 100); // force redraw of entire well
			fHilitedWell.paintImmediately(r);
		}

		// Now, remember the new highlight.
		fHilitedWell = null;
		if (newHilite != null) {
			fHilitedWell = newHilite;
			fHilitedWell.setHilite(true);
			Rectangle r = new Rectangle(0, 0, 100, 100);
			fHilitedWell.paintImmediately(r);
		}
	}

	public PlateWell getWell(Point pt) {
		if (pt == null)
			return null;
		// A zero coordinate means no well under 1-based indexing.
		if (pt.x == 0 || pt.y == 0)
			return null;
		return getWell1(pt.x, pt.y);
	}

	public PlateWell getWell1(int x, int y) // x, y ranges from (1..getPlateWidth()), (1..getPlateHeight())
	{

		// 1-based well indexing

		if ((x <= 0) || (y <= 0))
			return null;

		if ((x > getPlateWidth()) || (y > getPlateHeight()))
			return null;

		// x is the column and y the row, so the indices swap for the [row][col] array.
		return fWells[y - 1][x - 1];
	}

	public PlateWell getWell0(int x, int y) // x, y ranges from (0..getPlateWidth()-1), (0..getPlateHeight()-1)
	{

		// 0-based well indexing

		if ((x < 0) || (y < 0))
			return null;

		if ((x >= getPlateWidth()) || (y >= getPlateHeight()))
			return null;

		// Same swap as getWell1 but without the 1-based offset.
		return fWells[y][x];
	}

	public PlateWell getWell(String wellName) {
		// The name is turned into a point by PlateWell and looked up 1-based; a null point gives
		// null.
		return getWell(PlateWell.nameToPoint(wellName));
	}

	public String wellNotation(int col, int row) {
		if (row > getPlateHeight() || col > getPlateWidth()) {
			return "BAD";
		}
		// Takes 0-based column and row, so (0,0) gives "A1" and (11,7) gives "H12".
		return "" + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdef".charAt(row) + (col + 1);
	}

	public String wellNotation(Point pt) {
		return wellNotation(pt.x, pt.y);
	}

	/**
	 * The one well currently highlighted, or null; hiliteWell and clearHilite keep it in step.
	 */
	private PlateWell fHilitedWell = null;

	public void hiliteWell(Point pt) {
		if (pt != null)
			hiliteWell(pt.x, pt.y);
	}

	/**
	 * Clear any highlighted wells.
	 */
	public void clearHilite() {
		if (fHilitedWell != null) {
			Rectangle r = new Rectangle(0, 0, 100, 100);
			fHilitedWell.setHilite(false);
			fHilitedWell.paintImmediately(r);
		}
		fHilitedWell = null;
	}

	// PLATE CONTENTS

	private class WellParseException extends Exception {
		/**
		 * Raised only inside importString when no header matches a well-ID keyword, and turned
		 * there into a dialog.
		 */
		public WellParseException(String m) {
			super(m);
		}
	}

	static DictKey prompt = new DictKey("Select a text file with as CSV or Text table");

	public void doImport() {
		File directory = fEditor.getWorkspace().getDoc().getWorkspaceDirectory();
		// Opens a file chooser at the workspace directory limited to txt and csv; a cancelled
		// dialog or unreadable file does nothing.
		File f = SDialogs.askUserOpenFile(fEditor.getRibbonFrame(), directory, prompt, new String[]{"txt", "csv"});
		if (null != f) {
			String table = FileUtil.readFile(f);
			if (null != table)
				importString(table);
		}
	}

	public boolean hasSamples() {
		// Stops at the first well that has a sample.
		for (PlateWell[] row : fWells) {
			for (PlateWell well : row) {
				if (well.getSample() != null)
					return true;
			}
		}
		return false;
	}

	/**
	 * Takes a string of comma separated values and attempts to read the data as CSV.
	 *
	 * @param importString
	 */
	public void importString(String importString) {
		try {
			CSVReader reader = new CSVReader(new StringReader(importString));

			// Load the header
			String[] headers = reader.readNext();
			int wellIndex = -1;
			// Locate the well id header.
			String[] possibleWellIDs = Sample.getWellIDKeywordPossibilities();
			if (headers != null) {
				// Headers are compared to the known well-ID keywords ignoring case and outer
				// spaces; the loop does not stop early, so the last matching column wins.
				for (int i = 0; i < headers.length; i++) {
					String wellid = headers[i].toLowerCase().trim();
					for (String testMatch : possibleWellIDs) {
						if (wellid.equalsIgnoreCase(testMatch)) {
							wellIndex = i;
						}
					}
				}
			}
			if (wellIndex < 0) {
				throw new WellParseException("The well id (or anything containing \"well\") was"
						+ " not found in any column.");
			}

			String[] wellLine = null;
			while ((wellLine = reader.readNext()) != null) {
				// Rows too short to reach the well-ID column, or with an empty well ID, are
				// skipped.
				if (wellLine.length < (wellIndex + 1)) {
					continue;
				}
				String wellID = wellLine[wellIndex];
				if (StringUtil.isEmpty(wellID)) {
					continue;
				}
				if (!PlateWell.isWellDesignation(wellID)) {
					// TODO We should bulk report line errors like this to
					// the user.
					Debug.println("Line Ignored, well id not found in first position: "
							+ Arrays.deepToString(wellLine));
				}
				// Rows whose ID names no well on this plate are logged and skipped.
				PlateWell well = getWell(wellID);
				if (well == null) {
					Debug.println("Line Ignored, well id could not be matched to existing well in plate: "
							+ Arrays.deepToString(wellLine));
					continue;
				}

				// Every other non-empty cell becomes an attribute of the well, named by the header
				// of its column.
				for (int i = 0; i < wellLine.length; i++) {
					if (well != null && i != wellIndex && !StringUtil.isEmpty(wellLine[i])) {
						well.addAttribute(headers[i], wellLine[i]);
					}
				}
			}
			// Refreshes once after all rows so the editor shows the new attributes, then drops any
			// highlight.
			fEditor.refreshTemplate();
			clearHilite();
		} catch (IOException ioe) {
			// A read failure and a missing well-ID column each show their own message in the same
			// dialog.
			handleImportException(CSV_ERROR_FILE_READ);
		} catch (WellParseException wpe) {
			handleImportException(CSV_ERROR_MISSING_WELL_ID);
		}
	}

	/**
	 * Help path passed to the error dialog with every import error.
	 */
	private final static String CSV_URL = "experiment-based-platforms/plate-editor/importing-metadata-from-a-csv-file/";
	private static final DictKey CSV_ERROR_DIALOG = new DictKey("plat.plate.import.csverror.dialogtitle");
	private static final ErrorKey CSV_ERROR_FILE_READ = new ErrorKey("plat.plate.import.csverror.fileread.error");
	private static final ErrorKey CSV_ERROR_MISSING_WELL_ID = new ErrorKey(
			"plat.plate.import.csverror.missingwellid.error");

	private void handleImportException(ErrorKey message) {
		SDialogs.notify(message, CSV_ERROR_DIALOG, CSV_URL);
	}

}
