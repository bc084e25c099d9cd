/*
 * Holds the ordered STreeColumn list of a tree table together with the current sort comparator,
 * and converts both to and from SElement trees. setElement rebuilds the columns from TColumn
 * children and takes the sort setting from those children or from workspace preferences.
 * getElement writes the columns back and tags the sort column. The model listens to its own column
 * events only to tell the owning table, set through setTreeTable, that a margin changed. Other
 * methods size columns from rendered text, find or remove columns by proxy, and assemble the
 * entries offered in the column chooser.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSKeywordMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.SampleComparator;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.xml.SElement;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Column model for the STreeTable component Stores TableColumn objects that
 * hold a reference to an AppNodePropertyProxy Keeps track of sort column and sort
 * direction
 */
public final class SampleColumnModel extends DefaultTableColumnModel implements TableColumnModelListener {
    private static final long serialVersionUID = 1L;
    /**
     * Must be set through setTreeTable before buildColumnChoiceArray is called; until then margin
     * changes are not passed on.
     */
    STreeTable fTreeTable; // a reference back to the tabel that contains or uses me
    private SampleComparator fSorter = null;

    public SampleColumnModel(Workspace workspace) {
        super();
        // Self-registration is what routes DefaultTableColumnModel margin events to
        // columnMarginChanged below.
        addColumnModelListener(this);
        SampleComparator sorter = workspace.getPrefs().getWSSorter();
        setSorter(sorter);
    }

    /**
     * Sets the tree table that contains this model
     */
    public void setTreeTable(STreeTable table) {
        fTreeTable = table;
    }

    public final void setElement(SElement elem, STreeTable view) {
        if (elem == null)
            return;

        List children = elem.getChildren("TColumn");
        List<STreeColumn> newColumns = new ArrayList<STreeColumn>(children.size());

        int index = 0;
        SampleComparator newSorter = null;

        // Null children are skipped without using up an index, so each index equals the column's
        // position in the new list.
        for (Object obj : children) {
            SElement child = (SElement) obj;
            if (child == null)
                continue;

            STreeColumn column = new STreeColumn(view, index, child);
            // If several children carry a positive sortPriority, the last one determines the
            // sorter.
            if (child.getInt("sortPriority", 0) > 0) {
                boolean asc = child.getBool("wsSortAscending", true);
                newSorter = new SampleComparator(column.getPropertyRef(), asc);
            }
            newColumns.add(column);
            index++;
        }

        // once parsing is complete, assign to this object
        if (!newColumns.isEmpty()) {
            // An element without TColumn children leaves the current columns in place, though the
            // sorter below is still replaced.
            removeAllColumns();
            for (STreeColumn column : newColumns) {
                addColumn(column);
            }
        }
        if (newSorter == null) {
            newSorter = view.getWorkspace().getPrefs().getWSSorter();
        }
        setSorter(newSorter);
    }

    public final SElement getElement() {
        SElement res = new SElement("Columns");

        for (int i = 0, num = getColumnCount(); i < num; i++) {
            TableColumn colObj = getColumn(i);
            // Columns of any other type are reported on standard error and left out of the saved
            // element.
            if (!(colObj instanceof STreeColumn)) {
                System.err.println("Error in Sample Column Model: Column has wrong type: " + colObj);
                continue;
            }
            STreeColumn sc = (STreeColumn) colObj;

            SElement child = sc.getElement();
            AppNodePropertyProxy colKey = sc.getPropertyRef();
            // setting in XML
            if (colKey.equals(getSortCol())) {
                // Only the column equal to the sort proxy is tagged, and always with priority 1,
                // which is the value setElement tests for.
                child.setInt("sortPriority", 1);
                child.setBool("wsSortAscending", getSortAscending());
            }
            res.addContent(child);
        }
        return res;
    }

    public STreeColumn getColumn(int index) {
        return (STreeColumn) super.getColumn(index);
    }

    public boolean onColumnEdge(int x) {
        // x is tested before each subtraction, so the points checked are 0 and each boundary
        // between columns, never the right edge of the last one; with widths 80 and 240, x = 83
        // lies 3 pixels past the first boundary and returns true.
        for (int i = 0, num = getColumnCount(); i < num; i++) {
            if (x > -5 && x < 5) // if you're between -5 and 5 of the edge
                return true; // then return true;
            x -= getColumn(i).getWidth(); // else look for the next column
        }
        return false;
    }

    /**
     * Locate a TreeColumn that has a representation for the given AppNodeProperty
     * Do this if you want to append a keyword column...
     */
    public STreeColumn findColumn(AppNodePropertyProxy propKey) {
        if (propKey == null)
            return null;
        for (int i = 0, num = getColumnCount(); i < num; i++) {
            STreeColumn col = getColumn(i);
            if (propKey.equals(getColumn(i).getPropertyRef()))
                return col;
        }
        return null;
    }

    public void removeColumn(AppNodePropertyProxy propRef) {
        STreeColumn col = findColumn(propRef);
        if (col != null)
            removeColumn(col);
    }

    public void removeAllColumns() {

        // Removal runs from the end so the indices of the columns still to be removed do not
        // shift.
        for (int i = getColumnCount() - 1; i >= 0; i--) {
            removeColumn(getColumn(i));
        }
    }

    public AppNodePropertyProxy getSortCol() {
        return fSorter != null ? fSorter.getPropertyRef() : null;
    }

    public boolean getSortAscending() {
        return fSorter != null ? fSorter.isAscending() : false;
    }

    public SampleComparator getSorter() {
        return fSorter;
    }

    /**
     * Set the sort column and direction
     * 
     * @param sorter
     */
    public void setSorter(SampleComparator sorter) {
        fSorter = sorter;
    }

    /**
     * Sets a default set of columns for the given sample tree table.
     * 
     * @param table
     */
    public final void setDefaultModel(STreeTable table) {

        // New columns are appended after any existing ones; for non-keyword proxies getKeyName
        // yields null, and that value is passed to cacheKeyword as is.
        Workspace workspace = table.getWorkspace();
        WSKeywordMgr keywordMgr = workspace.getKeywordMgr();

        List defaultColumns = workspace.getPrefs().getDefaultColumns();

        int index = 0;
        for (Object obj : defaultColumns) {
            AppNodePropertyProxy col = (AppNodePropertyProxy) obj;

            STreeColumn newCol = new STreeColumn(table, index, col);

            addColumn(newCol);
            keywordMgr.cacheKeyword(SampleKeywordProxy.getKeyName(col));
            index++;
        }
    }

    public void autocalcWidths(Workspace workspace, FontMetrics fontMetrics) {
        if (workspace == null || fontMetrics == null)
            return;

        int ncols = getColumnCount();
        int treeColWidth = 30;
        // Row values are read from the workspace's SampleTreeTable, not from fTreeTable.
        SampleTreeTable stt = workspace.getSampleTreeTable();
        int rowHeight = stt.getRowHeight();

        TableModel tableModel = stt.getModel();
        int rcount = tableModel.getRowCount();

        for (int col = 0; col < ncols; col++) {
            TableColumn column = getColumn(col);

            // The header text sets the starting minimum, so no column ends up narrower than its
            // header text plus the 12-pixel border.
            int colWidth = fontMetrics.stringWidth("" + column.getHeaderValue());

            for (int row = 0; row < rcount; row++) {

                int indent = 0;
                String str;
                Object valueObj = tableModel.getValueAt(row, col);
                str = "" + valueObj;
                if (valueObj instanceof STree) {
                    STree tree = (STree) valueObj;
                    AppNode appNode = tree.getAppNode();
                    if (appNode != null) {
                        str = "" + appNode.getName();
                        // In the first column the text is shifted by the tree indentation; with
                        // rowHeight 16 and depth 2 the offset is 30 + 3 × 28 = 114 pixels.
                        if (col == 0)
                            indent = treeColWidth + (1 + appNode.getDepth()) * (rowHeight + 12);
                    }
                }

                int textWidth = fontMetrics.stringWidth(str);
                colWidth = Math.max(colWidth, indent + textWidth);
            }
            // Column 0 receives 100 extra pixels on top of the 12 for the border that every column
            // gets.
            if (col == 0)
                colWidth += 100;

            column.setPreferredWidth(colWidth + 12); // adding space for border
        }
    }

    public final SElement columnsToPrefsElement() {
        SElement res = new SElement("DefaultColumns");
        int numTableColumns = getColumnCount();
        // Uses flat attributes name0, width0, name1, width1 and so on instead of child elements,
        // with numColumns holding the number of pairs.
        res.setInt("numColumns", numTableColumns);

        for (int i = 0; i < numTableColumns; i++) {
            TableColumn TC = getColumn(i);
            Object headerValue = TC.getHeaderValue();
            String key = headerValue != null ? headerValue.toString() : null;
            // The name is the header value's toString, which for an STreeColumn is the proxy's
            // toString; it is null when a column has no header value.
            res.setString("name" + i, key);
            res.setInt("width" + i, TC.getWidth());
        }
        return res;
    }

    /**
     * Return a vector containing columns to choose from, from the workspace
     * Includes also all keywords found on samples of the current group
     */
    public List<AppNodePropertyProxy> buildColumnChoiceArray(Workspace workspace, boolean includeKeywordListKeywords) {

        // add keywords from current group
        Group group = fTreeTable.getWorkspace().getGroupMgr().getCurrentGroup();
        // The current group is taken from fTreeTable's workspace, while the keyword list comes
        // from the workspace argument.
        KeywordList groupKeywords = null;
        int nCurrentGroupKeywords = 0;
        if (group != null) {
            groupKeywords = group.getKeywords();
            nCurrentGroupKeywords = groupKeywords.size();
        }

        List<AppNodePropertyProxy> choiceArray = workspace.getKeywordMgr().getKeywordsForChooser();
        choiceArray.add(0, null); // blank item on top

        // each property is inserted at the top, ending up in reverse order
        for (AppNodePropertyKey key : AppNodePropertyKey.possibleColumnArray) {
            choiceArray.add(0, key.toProxy());
        }

        // Group keywords follow the chooser keywords and are closed by a null entry; e.g. with
        // possibleColumnArray [A, B] and one group keyword K, the list reads B, A, null, chooser
        // keywords, K, null.
        if (nCurrentGroupKeywords > 0) {
            for (Keyword keyword : groupKeywords) {
                SampleKeywordProxy ast = new SampleKeywordProxy(keyword.getAttribute());
                choiceArray.add(ast);
            }
            choiceArray.add(null);
        }
        return choiceArray;
    }

    @Override
    public void columnAdded(TableColumnModelEvent arg0) {
    }

    @Override
    public void columnMarginChanged(ChangeEvent arg0) {
        // Has no effect until setTreeTable has run; the other column events need no action in this
        // model.
        if (fTreeTable != null)
            fTreeTable.setResized();
    }

    @Override
    public void columnMoved(TableColumnModelEvent arg0) {
    }

    @Override
    public void columnRemoved(TableColumnModelEvent arg0) {
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent arg0) {
    }
}
