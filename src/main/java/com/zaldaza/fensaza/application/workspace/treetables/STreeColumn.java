/*
 * Builds a Swing table column bound to one AppNodePropertyProxy, which acts as the header value,
 * the key for the cell editor and the column's saved identity. Each constructor sets the proxy
 * first and only then calls init. It is set either directly or by parsing a saved TColumn element.
 * The order matters because init reads the proxy to choose cell alignment and default width.
 * getElement writes the proxy element plus the current width, and setElement reads it back. When
 * the element has no child proxy, setElement falls back to the legacy name attribute and finally
 * to an empty keyword proxy.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.TreeTableCellRenderer;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.TreeTableModel;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

/**
 * Stores attributes for a STreeTable column
 */
public class STreeColumn extends TableColumn {

    private static final int DEFAULT_WIDTH = 80;
    private static final int DEFAULT_NAME_COL_WIDTH = 240;

    /**
     * Stays null when the element constructor receives a null element; alignment and default width
     * then fall back to CENTER and 80.
     */
    private AppNodePropertyProxy fPropertyRef;

    /**
     * Construct a column for a property key
     */
    public STreeColumn(STreeTable view, int index, AppNodePropertyKey propertyKey) {
        this(view, index, new AppNodePropertyKey.PropertyProxy(propertyKey));
    }

    /**
     * Construct a column for a property proxy
     */
    public STreeColumn(STreeTable view, int index, AppNodePropertyProxy propertyProxy) {
        super(index);
        fPropertyRef = propertyProxy;
        init(view);
    }

    /**
     * Re-create a column from an element
     */
    public STreeColumn(STreeTable view, int index, SElement elem) {
        super(index);
        setElement(elem);
        init(view);
        // For a saved Name column without a width attribute this yields 240; for other columns the
        // fallback is 80.
        if (elem != null)
            setPreferredWidth(elem.getInt("width", getDefaultWidth()));
    }

    /**
     * Share init code
     */
    protected void init(STreeTable sampleTreeTable) {
        setHeaderRenderer(sampleTreeTable.getHeaderRenderer());
        TreeTableCellRenderer renderer = new TreeTableCellRenderer(sampleTreeTable, (TreeTableModel) sampleTreeTable.getModel());

        // Alignment is fixed here from the proxy of the moment, so later changes to fPropertyRef
        // do not realign this renderer.
        renderer.setHorizontalAlignment(getCellAlignment());

        setCellRenderer(renderer);
        setCellEditor(new SampleTableCellEditor(fPropertyRef));
        setPreferredWidth(getDefaultWidth());
    }

    public AppNodePropertyProxy getPropertyRef() {
        return fPropertyRef;
    }

    public String toString() {
        return fPropertyRef != null ? fPropertyRef.toString() : "";
    }

    protected void setElement(SElement elem) {
        if (elem == null)
            return;
        // Factory.make interprets the element's child; the legacy name attribute is consulted only
        // when it yields null.
        fPropertyRef = AppNodePropertyProxy.Factory.make(elem.getChild());

        if (fPropertyRef == null) {

            String colName = elem.getString("name");
            if (!StringUtil.isEmpty(colName))
                readLegacyColumnName(colName);
            // Ensures every non-null element produces a non-null proxy, even one with neither a
            // child proxy nor a usable name.
            if (fPropertyRef == null)
                fPropertyRef = new SampleKeywordProxy("");
        }

        // A saved width overrides the default that init would otherwise set; init runs afterwards
        // and resets the preferred width, so the element constructor applies the saved width again.
        setPreferredWidth(elem.getInt("width", getDefaultWidth()));

    }

    public SElement getElement() {
        SElement res = new SElement("TColumn");
        res.addContent(fPropertyRef.getElement());
        // Saves the current width rather than the preferred width, so a width the user set by
        // dragging is what is stored.
        res.setInt("width", getWidth());
        return res;
    }

    /**
     * Read a column named by the old scheme
     * This must be looked up in dictionaries, and may be old
     */
    public void readLegacyColumnName(String colName) {
        // Enum keys are tried first, so a legacy name that matches a property key never becomes a
        // reagent or keyword column.
        for (AppNodePropertyKey pkey : AppNodePropertyKey.values()) {
            if (pkey.match(colName)) {
                fPropertyRef = new AppNodePropertyKey.PropertyProxy(pkey);
                return;
            }
        }
        // A name containing the looked-up reagent word becomes a reagent proxy for the trimmed
        // text before that word, which reverses SampleReagentProxy.getPresentationString; e.g.
        // "FITC" followed by the reagent word gives channel FITC.
        int reagentOffset = colName.indexOf(WSGroupMgr.reagent.lookup());
        if (reagentOffset >= 0) {
            String channel = colName.substring(0, reagentOffset).trim();
            fPropertyRef = new SampleReagentProxy(channel);
            return;
        }

        // might be a custom keyword - check for it?
        fPropertyRef = new SampleKeywordProxy(colName);
    }

    public Object getHeaderValue() {
        return fPropertyRef;
    }

    protected int getCellAlignment() {
        if (fPropertyRef instanceof AppNodePropertyKey.PropertyProxy) {
            AppNodePropertyKey pkey = ((AppNodePropertyKey.PropertyProxy) fPropertyRef).getPropertyKey();
            if (pkey == AppNodePropertyKey.Statistic || pkey == AppNodePropertyKey.Cells)
                return SwingConstants.RIGHT;
        }

        return SwingConstants.CENTER;
    }

    protected int getDefaultWidth() {
        if (fPropertyRef instanceof AppNodePropertyKey.PropertyProxy) {
            AppNodePropertyKey pkey = ((AppNodePropertyKey.PropertyProxy) fPropertyRef).getPropertyKey();
            if (pkey == AppNodePropertyKey.Name)
                return DEFAULT_NAME_COL_WIDTH;
        }
        return DEFAULT_WIDTH;
    }

    public boolean isNameColumn() {
        // Detects the Name column through the key attribute of the proxy's element rather than by
        // proxy type.
        SElement elem = fPropertyRef.getElement();
        if (elem == null)
            return false;
        if (AppNodePropertyKey.Name.match(elem.getString("key")))
            return true;
        return false;
    }

    public SampleTableCellEditor getCellEditor() {
        return (SampleTableCellEditor) super.getCellEditor();
    }
}
