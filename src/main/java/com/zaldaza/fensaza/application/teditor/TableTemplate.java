/*
 * Models one table template: its columns, iteration, print layout, output format, destination,
 * naming formula and quick-close flag. A new template takes its defaults from the workspace
 * preferences, and a saved one applies those defaults first and then reads its element.
 * readProperties and writeProperties move the columns and settings between the template and an
 * SElement. Column editing works on the shared columns list, which getColSpecs, getColSpecNames
 * and the editor's actions read. The output format, header and footer fall back to the preferences
 * when the template has no value of its own.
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
 * A template for a fensaza table, modeling the preferences for that table, complete with iteration and output folder
 * preferences.
 */
public final class TableTemplate extends IterationElement {
    public static final String ELEMENT_NAME = "Table";

    /**
     * Each destination holds a dictionary key for its display text, a ribbon icon and an FCML key.
     * The FCML key is what gets saved and parsed back, and toString also returns it.
     */
    public enum TableDestination implements FCMLable, Iconable, TextPresentable {
        PRINT("te.destination.print", new te_batch_print(), "toPrinter"),
        DISPLAY("te.destination.display", new te_batch_fensaza(), "toDisplay"),
        FILE("te.destination.file", new te_batch_pdf(), "toFile"),
        LAYOUT("te.destination.layout", new te_batch_current(), "toLayout"),
        CLIPBOARD("te.destination.clipboard", new te_batch_clipboard(), "toClipboard");

        TableDestination(String dictKey, ResizableIcon icon, String fcmlKey) {
            this.fKey = new DictKey(dictKey);
            this.fFCML = fcmlKey;
            this.fIcon = icon;
        }

        @Override
        public String toString() {
            return toFCML();
        }

        public String toFCML() {
            return fFCML;
        }

        @Override
        public String getPresentationString() {
            return fKey.lookup();
        }

        private String fFCML;
        private DictKey fKey;
        private ResizableIcon fIcon;

        /**
         * Compares name against each constant's FCML key, not the enum name. For example "toFile"
         * gives FILE, while "FILE" or null gives null.
         */
        public static TableDestination find(String name) {
            for (TableDestination dest : values()) {
                if (dest.toFCML().equals(name)) {
                    return dest;
                }
            }
            return null;
        }

        @Override
        public ResizableIcon getIcon() {
            return fIcon;
        }
    }

    /**
     * Holds the table's columns in output order. Every add method skips null specs, but
     * readProperties and the editing methods can replace or empty the whole list.
     */
    private List<ColumnSpec> columns = new ArrayList<>();
    private FJDocumentType fOutputFormat;
    private TableDestination fDestination;
    // URI-encoded naming formula applied to the column headers, or null
    private String autoColumnName;
    private boolean quickclose;
    private final UndoRedoManager fUndo;
    private final TEditor fTEditor;

    // constructs from a saved element
    public TableTemplate(SElement e, TEditor editor) {
        // Sets up the preference defaults first. readProperties then uses the current quick-close
        // value as the fallback when the element has none.
        this("", editor);
        setElement(e);
    }

    protected void makeIteration(IterationType type, SWorkspace ws) {
        fIteration = new Iteration(type, ws);
    }

    public TableTemplate(ID id, TEditor teditor) {
        this(id.get(), teditor);
    }

    /**
     * fTEditor is assigned before getPrefs() is called, because getPrefs reaches the preferences
     * through the editor's workspace.
     */
    public TableTemplate(String name, TEditor teditor) {
        super(teditor.getWorkspace());
        fTEditor = teditor;
        fUndo = new UndoRedoManager(fTEditor.getActionManager());
        setName(name);
        FJPrefs p = getPrefs();

        IterationType type = IterationType.fromString(p.getTableIteration());
        fIteration.setIterationType(type);
        quickclose = p.getTableQuickClose();

        PrintLayout pl = p.getPrintLayout();
        // Changes the print layout taken from preferences so its header and footer match the table
        // settings, then applies that layout to this template.
        pl.setHeaderActive(p.get(FJPrefsFJML.Tables.showHeader));
        pl.setFooterActive(p.get(FJPrefsFJML.Tables.showFooter));
        getPrintLayout().setLayout(pl);
        adorn();
        fOutputFormat = p.getTableFormat();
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

    @Override
    protected void readProperties(SElement e) {
        super.readProperties(e);

        // The destination is looked up by its FCML key, so an unknown or missing value leaves
        // fDestination null.
        quickclose = e.getBool("quickclose", quickclose);
        fOutputFormat = FJDocumentType.findByDoc(e.getAttribute("outputFormat"));

        String dest = e.getString("destination");
        fDestination = TableDestination.find(dest);

        // When the element has no Iteration child, the iteration type defaults to SAMPLE.
        if (e.getChild("Iteration") == null) {
            fIteration.setIterationType(IterationType.SAMPLE);
        }

        // an explicit iteration type attribute overrides the default
        String iterType = e.getAttribute("iterationType");
        if (iterType != null) {
            fIteration.setIterationType(IterationType.fromString(iterType));
        }

        // read the column specs
        columns.clear();
        // Only children named TColumn, Column or NodeSpec become columns, and any other child is
        // skipped. The list is cleared first, so reading twice does not duplicate columns.
        for (SElement child : (List<SElement>) (List) e.getChildren()) {
            // want to deal with column, column-spec and nodespecs
            String childName = child.getName();
            if ("TColumn".equals(childName) || "Column".equals(childName) || "NodeSpec".equals(childName)) {
                ColumnSpec cs = new ColumnSpec(child);
                columns.add(cs);
            }
        }
        autoColumnName = e.getString("autoColumnName");
    }

    @Override
    protected void writeProperties(SElement e) {
        super.writeProperties(e);

        // persist the quick-close flag
        e.setBool("quickclose", quickclose);

        // Null destination, output format and naming formula are left out of the element, and
        // reading it back then leaves them null.
        if (fDestination != null) {
            e.setString("destination", fDestination.toFCML());
        }

        if (fOutputFormat != null) {
            e.setString("outputFormat", fOutputFormat.toFCML());
        }

        if (autoColumnName != null) {
            e.setString("autoColumnName", autoColumnName);
        }

        // write the columns
        for (ColumnSpec cs : columns) {
            // Adds a new ColumnSpec built from each stored column, so the stored instance is never
            // the object attached to e.
            e.addContent(new ColumnSpec(cs));
        }
    }

    FJPrefs getPrefs() {
        return fTEditor.getWorkspace().getPrefs();
    }

    public FJDocumentType getOutputFormat() {
        // return the one from prefs if we have none of our own
        if (fOutputFormat != null) {
            return fOutputFormat;
        }
        return getPrefs().getTableFormat();
    }

    public void setOutputFormat(FJDocumentType format) {
        fOutputFormat = format;
    }

    public BaseDescriptor<URI> getOutputFolderDescriptor() {
        // Returns the shared preference descriptor for the tables output folder, so every template
        // reports the same folder setting.
        return (BaseDescriptor) FJPrefsFJML.Tables.outputFolder;
    }

    public TableDestination getDestination() {
        return fDestination;
    }

    public void setDestination(TableDestination dest) {
        fDestination = dest;
    }

    public String getAutoColumnName() {
        return autoColumnName;
    }

    public void setAutoColumnName(String autoColumnName) {
        this.autoColumnName = autoColumnName;
    }

    @Override
    public void saveToPrefs(String header, String footer) {
        // Writes to the workspace preferences, so later templates that read these keys get this
        // header and footer.
        Prefs p = getWorkspace().getPrefs();
        p.set(FJPrefsFJML.Tables.header, header);
        p.set(FJPrefsFJML.Tables.footer, footer);
    }

    /**
     * if no header or footer was read or inherited, take them from preferences.
     */
    public void createHeaderFooter() {
        boolean noImages = false;
        String headerXml = null;
        // The header is only built when none is set. A "%s" in the stored preference header is
        // replaced by the file URI of images/test/fj_icon.png, and with no stored header the
        // default page section is used instead.
        if (getHeader() == null) {
            File f = new File("images/test/", "fj_icon.png");
            headerXml = Prefs.getPrefs().get(FJPrefsFJML.Tables.header);
            if (headerXml == null) {
                // nothing in prefs either?!
                headerXml = Prefs.getPrefs().getDefaultPageSection(noImages, "header").toString();
            } else {
                headerXml = headerXml.replace("%s", f.toURI().toString());
            }
        }
        String footerXml = null;
        if (getFooter() == null) {
            footerXml = Prefs.getPrefs().get(FJPrefsFJML.Tables.footer);
            if (footerXml == null) {
                footerXml = Prefs.getPrefs().getDefaultPageSection(noImages, "footer").toString();
            }
        }
        // A section that already existed stays null here and is passed to setHeaderFooter as null.
        setHeaderFooter(headerXml, footerXml);
    }

    public List<String> getColSpecNames() {
        List<String> rval = new ArrayList<>();
        // An empty string counts as absent, so the order is columnRename, then rename, then name.
        // For example columnRename "" and rename "CD4" give "CD4".
        for (ColumnSpec spec : columns) {
            // if column rename exists, use it
            String rename = spec.getString("columnRename");
            // else use rename
            if (rename.length() == 0) {
                rename = spec.getString("rename");
            }
            // else use name
            if (rename.length() == 0) {
                rename = spec.getString("name");
            }
            rval.add(rename);
        }
        return rval;
    }

    public ColumnSpec getColSpec(int row) {
        // Any index outside 0 to size minus 1 gives null. For example, with 3 columns both 3 and
        // -1 return null.
        if (row >= columns.size()) {
            return null;
        }
        if (row < 0) {
            return null;
        }
        return columns.get(row);
    }

    public ColumnSpecList getColSpecs() {
        return new ColumnSpecList(columns);
    }
    
    public int getColumnCount() {
    	return columns.size();
    }

    public void clearColumns() {
        columns.clear();
    }

    public void removeColumns(int... rows) {
        ArrayUtil.removeIndices(columns, ArrayUtil.toList(rows), 1);
    }

    public void removeColumn(ColumnSpec col) {
        columns.remove(col);
    }

    /**
     * headerStr must not be null because equals is called on it. Every column whose header string
     * equals it is left out, duplicates included.
     */
    public List<String> getColSpecNames(String headerStr) {
        List<String> rval = new ArrayList<>(columns.size());
        for (ColumnSpec spec : columns) {
            String hstr = spec.getHeaderStr();
            if (!headerStr.equals(hstr)){
                rval.add(hstr);
            }
        }
        return rval;
    }

    public void resetIteration(SIteration si, Workspace workspace) {
        // Does nothing if either argument is null, and null entries in the list are skipped.
        if (si == null || workspace == null) {
            return;
        }
        for (ColumnSpec spec : columns) {
            if (spec != null)
                spec.resetIteration(si, workspace);
        }
    }

    @Override
    public String getSectionHtmlString(String section) {
        // A section string the parent class returns wins. Otherwise "header" reads the header
        // preference and any other section, null included, reads the footer.
        String rval = super.getSectionHtmlString(section);
        boolean header = "header".equals(section);
        if (rval != null)
            return rval;
        Prefs prefs = getPrefs();
        return prefs.get(header ? FJPrefsFJML.Tables.header : FJPrefsFJML.Tables.footer);
    }

    public void addColumnSpec(String string) {
        addColumnSpec(new ColumnSpec(string));
    }

    public void addColumnSpec(ColumnSpec spec) {
        if (spec != null) {
            columns.add(spec);
        }
    }

    public void addColumnSpec(int i, ColumnSpec cs) {
        if (cs != null) {
            // Only the upper end is clamped. For example, with 3 columns an index of 10 appends at
            // position 3.
            columns.add(Math.min(i, getColumnCount()), cs);
        }
    }

    /**
     * Goes through addColumnSpec, so null entries in specs are skipped.
     */
    public void addColumnSpecs(List<ColumnSpec> specs) {
        for (ColumnSpec spec : specs) {
            addColumnSpec(spec);
        }
    }
}
