/*
 * Holds one table definition for the table editor: its ordered column specs, output format,
 * destination, quick-close flag, auto-naming prefix and its own undo manager. A new table takes
 * its iteration type, quick-close flag, print-layout header and footer switches and output format
 * from the workspace preferences, and its destination starts as DISPLAY. A table read from disk
 * gets those same defaults first, and readProperties then replaces them with the stored element's
 * values. writeProperties is the inverse and writes the columns back as child content. Columns
 * added through addColumnSpec are renamed by checkForColumnNaming only when autoColumnName is
 * non-empty.
 */
package com.zaldaza.fensaza.application.teditor;

import com.obberex.print.PrintLayout;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.ColumnSpecList;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.undo.UndoRedoManager;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.gui.icons.te_batch_clipboard;
import com.zaldaza.lib.gui.icons.te_batch_current;
import com.zaldaza.lib.gui.icons.te_batch_fensaza;
import com.zaldaza.lib.gui.icons.te_batch_pdf;
import com.zaldaza.lib.gui.icons.te_batch_print;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.iteration.IterationElement;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Describes a table, containing a list of iteration paths and the columns.
 */
public final class TableTemplate extends IterationElement {
    public static final String ELEMENT_NAME = "Table";

    /**
     * Each destination pairs a dictionary key for its on-screen label, an icon, and the string
     * stored in the table element. toString returns the stored string, not the label, so display
     * code should use getPresentationString.
     */
    public enum TableDestination implements FCMLable, Iconable, TextPresentable {
        PRINT("te.destination.print", new te_batch_print(), "toPrinter"), //$NON-NLS-1$ //$NON-NLS-2$
        DISPLAY("te.destination.display", new te_batch_fensaza(), "toDisplay"), //$NON-NLS-1$ //$NON-NLS-2$
        FILE("te.destination.file", new te_batch_pdf(), "toFile"), //$NON-NLS-1$ //$NON-NLS-2$
        LAYOUT("te.destination.layout", new te_batch_current(), "toLayout"), //$NON-NLS-1$ //$NON-NLS-2$
        CLIPBOARD("te.destination.clipboard", new te_batch_clipboard(), "toClipboard"); //$NON-NLS-1$ //$NON-NLS-2$

        private String fFCML;
        private DictKey fKey;
        private ResizableIcon fIcon;

        private TableDestination(String theKey, ResizableIcon icon, String theFCML) {
            fKey = new DictKey(theKey);
            fFCML = theFCML;
            fIcon = icon;
        }

        public String toString() {
            return toFCML();
        }

        public String toFCML() {
            return fFCML;
        }

        public String getPresentationString() {
            return fKey.lookup();
        }

        /**
         * Scans the constants linearly, comparing stored strings; an unknown or null string
         * matches nothing and yields null, which readProperties stores as is.
         */
        public static TableDestination find(String theFCML) {
            TableDestination[] vals = values();
            for (TableDestination dest : vals) {
                if (dest.toFCML().equals(theFCML))
                    return dest;
            }
            return null;
        }

        public ResizableIcon getIcon() {
            return fIcon;
        }
    }

    /**
     * Order matters: list positions are the indices used by getColSpec, removeColumns and the
     * indexed addColumnSpec.
     */
    private List<ColumnSpec> columns;
    /**
     * May be null after reading a table without a usable outputFormat; getOutputFormat then falls
     * back to the preferences.
     */
    private FJDocumentType fOutputFormat;
    private TableDestination fDestination;
    private boolean quickclose;
    private String autoColumnName;
    private final UndoRedoManager fUndo;
    private final TEditor fTEditor;

    /**
     * Used for reading in from disk
     */
    public TableTemplate(SElement el, TEditor tEditor) {
        // Running the preference-based constructor first means any attribute absent from the
        // element keeps its preference default; quickclose, for example, uses its current value as
        // the read default.
        this("", tEditor);
        setElement(el);
    }

    /**
     * Creates fIteration as a core Iteration for the given type, bound to the given workspace.
     */
    protected void makeIteration(IterationType type, SWorkspace ws) {
        fIteration = new Iteration(type, ws);
    }

    public TableTemplate(ID id, TEditor tEditor) {
        this(id.get(), tEditor);
    }

    /**
     * Only used internal to creating new tables
     *
     * @param id
     * @param tEditor
     */
    public TableTemplate(String id, final TEditor tEditor) {
        super(tEditor.getWorkspace());
        fTEditor = tEditor;
        // Each table gets its own undo manager, tied to the editor's action manager.
        fUndo = new UndoRedoManager(fTEditor.getActionManager());
        columns = new ArrayList<ColumnSpec>();
        setName(id);
        FJPrefs prefs = getPrefs();
        IterationType type = IterationType.fromString(prefs.getTableIteration());
        // The preference holds the iteration type as a string and is converted with
        // IterationType.fromString.
        fIteration.setIterationType(type);
        quickclose = prefs.getTableQuickClose();
        // The preferences' print layout has its header and footer flags set before it is applied
        // to this table's own print layout.
        PrintLayout printLayout = prefs.getPrintLayout();
        // headers and footers follow what the preferences are set to
        printLayout.setHeaderActive(prefs.get(FJPrefsFJML.Tables.showHeader));
        printLayout.setFooterActive(prefs.get(FJPrefsFJML.Tables.showFooter));
        getPrintLayout().setLayout(printLayout);
        adorn();
        fOutputFormat = prefs.getTableFormat();
        // New tables send their output to the display until the user picks another destination.
        setDestination(TableDestination.DISPLAY);
    }

    public UndoRedoManager getUndoMgr() {
        return fUndo;
    }

    public TEditor getTEditor() {
        return fTEditor;
    }

    public String getElementName() {
        return ELEMENT_NAME;
    }

    protected void readProperties(SElement node) {
        super.readProperties(node);
        quickclose = node.getBool("quickclose", quickclose);
        // The output format is looked up from the stored attribute; getOutputFormat falls back to
        // the preferences if this leaves it null.
        fOutputFormat = FJDocumentType.findByDoc(node.getAttribute("outputFormat"));
        // Null when the attribute is missing or unrecognised, since find returns null for those
        // cases.
        fDestination = TableDestination.find(node.getString("destination"));

        // tables without an Iteration element iterate over samples
        if (node.getChild("Iteration") == null)
            fIteration.setIterationType(IterationType.SAMPLE);

        // Applied last, so an explicit iterationType attribute wins over both the preference value
        // and the SAMPLE fallback.
        String attr = node.getAttribute("iterationType");
        if (attr != null)
            fIteration.setIterationType(IterationType.fromString(attr));

        // Clearing first makes reading replace the column list rather than append to it.
        columns.clear();
        // getChildren is cast through a raw List to get SElement children; children with any other
        // name are skipped.
        for (SElement child : (List<SElement>) (List) node.getChildren()) {
            String childName = child.getName();
            // columns may be stored under any of these element names
            if ("TColumn".equals(childName) || "Column".equals(childName) || "NodeSpec".equals(childName)) {
                ColumnSpec spec = new ColumnSpec(child);
                columns.add(spec);
            }
        }
        autoColumnName = node.getString("autoColumnName");
    }

    protected void writeProperties(SElement el) {
        super.writeProperties(el);
        el.setBool("quickclose", quickclose);
        // Destination, output format and autoColumnName are written only when non-null, so reading
        // such an element back leaves them null.
        if (fDestination != null) {
            el.setString("destination", fDestination.toFCML());
        }
        if (fOutputFormat != null)
            el.setString("outputFormat", fOutputFormat.toFCML());

        if (autoColumnName != null)
            el.setString("autoColumnName", autoColumnName);

        for (ColumnSpec spec : columns) {
            // A new ColumnSpec built from each live spec is added, not the live object itself.
            el.addContent(new ColumnSpec(spec));
        }
    }

    FJPrefs getPrefs() {
        return fTEditor.getWorkspace().getPrefs();
    }

    public FJDocumentType getOutputFormat() {
        if (fOutputFormat != null)
            return fOutputFormat;
        // With no stored format, the current preference is returned, so such a table follows later
        // preference changes.
        return getPrefs().getTableFormat();
    }

    public void setOutputFormat(FJDocumentType pdfDestination) {
        fOutputFormat = pdfDestination;
    }

    public BaseDescriptor<URI> getOutputFolderDescriptor() {
        return FJPrefsFJML.Tables.outputFolder;
    }

    public TableDestination getDestination() {
        return fDestination;
    }

    public void setDestination(TableDestination destination) {
        fDestination = destination;
    }

    public String getAutoColumnName() {
        return autoColumnName;
    }

    public void setAutoColumnName(String autoColumnName) {
        this.autoColumnName = autoColumnName;
    }

    /**
     * Stores the given strings under the table header and footer keys of the workspace
     * preferences.
     */
    public void saveToPrefs(String head, String foot) {
        Prefs prefs = getWorkspace().getPrefs();
        prefs.set(FJPrefsFJML.Tables.header, head);
        prefs.set(FJPrefsFJML.Tables.footer, foot);
    }

    public void createHeaderFooter() {
        // sections the table doesn't have yet are taken from the preferences
        String header = null;
        // A header is looked up only when the table has none; otherwise header stays null.
        if (getHeader() == null) {
            header = Prefs.getPrefs().get(FJPrefsFJML.Tables.header);

            // With no saved header, the default page section is used. A saved header has every %s
            // replaced by the URI of images/fj_icon.png, which File.toURI resolves against the
            // working directory.
            if (header == null)
                header = Prefs.getPrefs().getDefaultPageSection(false, "header").toString(); //$NON-NLS-1$
            else
                header = header.replace("%s", new File("images/", "fj_icon.png").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
        }

        String footer = null;
        if (getFooter() == null) {
            footer = Prefs.getPrefs().get(FJPrefsFJML.Tables.footer);
            // Unlike the header, a saved footer is used without any %s substitution.
            if (footer == null)
                footer = Prefs.getPrefs().getDefaultPageSection(false, "footer").toString(); //$NON-NLS-1$
        }
        // Either argument may be null here, when the table already had that section.
        setHeaderFooter(header, footer);
    }

    // get all names for col specs including stats
    public List<String> getColSpecNames() {
        // Returns one name per column, in column order. length() is called on each getString
        // result, so that result must not be null.
        List<String> strs = new ArrayList<String>();
        for (ColumnSpec cs : columns) {
            // if the column is renamed, columnRename is set
            String name = cs.getString("columnRename"); //$NON-NLS-1$

            // otherwise fall back to rename
            if (name.length() == 0)
                name = cs.getString("rename"); //$NON-NLS-1$

            // and finally to the column name
            if (name.length() == 0)
                name = cs.getString("name"); //$NON-NLS-1$
            strs.add(name);
        }
        return strs;
    }

    public ColumnSpec getColSpec(int i) {
        // Out-of-range indices, including negatives, give null instead of throwing.
        if ((i >= 0) && (i < columns.size()))
            return columns.get(i);
        return null;
    }

    public ColumnSpecList getColSpecs() {
        // A new ColumnSpecList is built around the columns on every call.
        return new ColumnSpecList(columns);
    }

    public int getColumnCount() {
        return columns.size();
    }

    public void clearColumns() {
        columns.clear();
    }

    public void removeColumns(int... inds) {
        ArrayUtil.removeIndices(columns, ArrayUtil.toList(inds), 1);
    }

    public void removeColumn(ColumnSpec cs) {
        // List.remove removes only the first equal element and does nothing if the spec is absent.
        columns.remove(cs);
    }

    // header strings of all columns except those equal to the given one
    public List<String> getColSpecNames(String ignoreThis) {
        // ignoreThis must not be null because equals is called on it; every column whose header
        // equals it is left out, e.g. headers [A, B, A] with "A" give [B].
        List<String> strs = new ArrayList<String>(columns.size());
        for (ColumnSpec cs : columns) {
            String hdr = cs.getHeaderStr();
            if (!ignoreThis.equals(hdr))
                strs.add(hdr);
        }
        return strs;
    }

    /**
     * @param newIteration The new iteration to replace the old iteration
     * @param theWS the workspace holding the node that contains the new iteration.
     */
    public void resetIteration(SIteration newIteration, Workspace theWS) {
        // Does nothing if either argument is null; it updates each non-null column spec, not this
        // table's own fIteration.
        if ((newIteration == null) || (theWS == null))
            return;

        for (ColumnSpec spec : columns) {
            if (spec != null)
                spec.resetIteration(newIteration, theWS);
        }
    }

    public String getSectionHtmlString(String key) {
        String ret = super.getSectionHtmlString(key);

        boolean isHeader = "header".equals(key);
        // A section the base class already holds wins; only when it returns null is the table
        // preference used.
        if (ret != null)
            return ret;

        // Any key other than "header", not just "footer", reads the footer preference.
        return getPrefs().get(isHeader ? FJPrefsFJML.Tables.header : FJPrefsFJML.Tables.footer);
    }

    public void addColumnSpec(String strPath) {
        addColumnSpec(new ColumnSpec(strPath));
    }

    public void addColumnSpec(ColumnSpec newSpec) {
        // Null specs are ignored; the spec is appended and then offered for auto-naming.
        if (newSpec != null) {
            columns.add(newSpec);
            checkForColumnNaming(newSpec);
        }
    }

    public void addColumnSpec(int ind, ColumnSpec newSpec) {
        if (newSpec != null) {
            // Indices above the count are clamped so the spec is appended, e.g. ind 10 with 3
            // columns inserts at 3; ind must not be negative.
            columns.add(Math.min(ind, getColumnCount()), newSpec);
            checkForColumnNaming(newSpec);
        }
    }

    public void addColumnSpecs(List<ColumnSpec> colSpecs) {
        // Goes through addColumnSpec, so nulls are skipped and each spec gets the naming check.
        for (ColumnSpec cs : colSpecs)
            addColumnSpec(cs);
    }

    public void checkForColumnNaming(ColumnSpec newSpec) {
        //If we have autoColumnName explicitly set, auto-name all columns except for functions and keywords because
        //all functions and all except number keywords would have the same results.
        if (autoColumnName == null || autoColumnName.isEmpty())
            return;

        if (newSpec.isFormula() || newSpec.isKeyword())
            return;

        newSpec.setRename(ColumnSpecUtil.getHeaderStrForColumn(this, newSpec));

    }
}
