/*
 * A template that is saved and loaded as a model element. It holds a name, a lazily created print
 * layout, an output file, a color and a list of named page sections, and it fills the header and
 * footer contracts from sections named "header" and "footer". readProperties and writeProperties
 * read and write the same attributes and children, so a written element can be read back. Sections
 * are found by exact name through one shared FindCriteria. getOutputFile resolves a path in order:
 * the command-line output folder, then the stored file, then the user documents folder, then the
 * folder saved in preferences.
 */
package com.zaldaza.lib.explorer;

import com.obberex.print.PrintLayout;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.collections.FindCriteria;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.color.Colorable;
import com.zaldaza.lib.gui.panels.headerfooter.HeaderFooterContainer;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.models.FJModel;
import com.zaldaza.lib.models.fj.layout.PageSection;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public abstract class Template extends FJModel implements HeaderFooterContainer, TextPresentable, Colorable {
    /**
     * This class does not set this field, so getExplorer returns null unless a subclass assigns
     * it.
     */
    protected SExplorer<?> fExplorer = null;
    protected SWorkspace fWorkspace;
    private String fName;
    private PrintLayout fPrintLayout;
    private File fOutputFile;

    /**
     * Sections are looked up by name, and getPageSection returns whatever find yields for the
     * first match. addPageSection replaces a section with the same name, but addSection appends
     * without checking.
     */
    private final List<PageSection> fPageSections = new ArrayList<PageSection>();
    protected Color fColor;

    public Template(SWorkspace ws) {
        fWorkspace = ws;
    }

    public SExplorer<?> getExplorer() {
        return fExplorer;
    }

    @Override
    public SWorkspace getWorkspace() {
        return fWorkspace;
    }

    /**
     * A null name reads as "", so toString and getPresentationString never return null.
     */
    public String getName() {
        return fName == null ? "" : fName;
    }

    public void setName(String newName) {
        fName = newName;
        // The check is a plain string suffix test. For /out/old.pdf and the name "report", the
        // path becomes /out/report. For /out/myreport and the name "report", the path is left
        // unchanged.
        if (fOutputFile != null && !fOutputFile.getAbsolutePath().endsWith(newName)) {
            //the full path is out of date, rebuild it
            fOutputFile = new File(fOutputFile.getParent() + File.separator + newName);
        }
    }

    @Override
    public Color getColor() {
        return fColor;
    }

    @Override
    public void setColor(Color color) {
        fColor = color;
    }

    @Override
    protected void readProperties(SElement elem) {
        // If the attribute is missing, the current name is kept.
        fName = elem.getString("name", fName);
        // getPrintLayout creates the layout on demand. The header and footer flags change only
        // when their attributes are present.
        PrintLayout layout = getPrintLayout();
        if (elem.hasAttribute("showHeader")) {
            layout.setHeaderActive(elem.getBool("showHeader"));
        }
        if (elem.hasAttribute("showFooter")) {
            layout.setFooterActive(elem.getBool("showFooter"));
        }
        // The output file is stored as a URI string, the same form writeProperties writes. If
        // parsing fails, the failure is logged and the previous file is kept.
        final String sOutputFile = elem.getString("outputFile");
        if (!StringUtil.isEmpty(sOutputFile)) {
            try {
                fOutputFile = UriUtil.toFile(new URI(sOutputFile));
            } catch (URISyntaxException e) {
                Debug.p("URI not supported: " + sOutputFile);
                e.printStackTrace();
            }
        }
        SElement printLayout = elem.getChild("PrintLayout");
        if (printLayout != null && getPrintLayout() != null) {
            getPrintLayout().setElement(printLayout);
        }
        // Each child goes through addPageSection, so a later section with the same name replaces
        // an earlier one.
        for (SElement sec : elem.getChildren("PageSection")) {
            addPageSection(new PageSection(sec));
        }
        // The color is read on every call and overwrites the current color.
        fColor = elem.getColor("color");
    }

    @Override
    protected void writeProperties(SElement elem) {
        elem.setString("name", fName);
        if (fOutputFile != null) {
            elem.setString("outputFile", fOutputFile.toURI().toString());
        }
        if (getPrintLayout() != null) {
            elem.addContent(getPrintLayout().getElement());
        }

        // These children are the PageSection elements that readProperties reads back.
        elem.addContent(toElementList(fPageSections));
        elem.setColor("color", fColor);
    }

    public PrintLayout getPrintLayout() {
        if (fPrintLayout == null) {
            fPrintLayout = new PrintLayout();
        }
        return fPrintLayout;
    }

    public void setPrintLayout(PrintLayout pl) {
        // The settings are passed to the existing layout's setLayout, and the field is not
        // replaced. Any holder of the current layout stays attached to it.
        getPrintLayout().setLayout(pl);
    }

    /**
     * Returns the live list, so a caller's changes alter this template's sections directly.
     */
    public List<PageSection> getPageSections() {
        return fPageSections;
    }

    protected PageSection getPageSection(String sectionName) {
        return makePageSectionFinder(sectionName).find(fPageSections);
    }

    protected void removePageSection(String sectionName) {
        makePageSectionFinder(sectionName).removeAll(fPageSections);
    }

    private FindCriteria<PageSection> makePageSectionFinder(final String sectionName) {
        return new FindCriteria<PageSection>() {
            @Override
            public boolean matches(PageSection ps) {
                return StringUtil.areEqual(sectionName, ps.getName());
            }
        };
    }

    public void setOutputFile(File file) {
        fOutputFile = file;
        if (fOutputFile != null) {
            // A non-null file is also recorded as the recent directory under the subclass's
            // descriptor. getOutputFile later falls back to that preference entry.
            getWorkspace().getPrefs().saveRecentDirectory(getOutputFolderDescriptor(), file);
        }
    }

    /**
     * When a command-line output folder exists, the field is overwritten on every call with
     * folder/name plus the unique id. Otherwise a stored file wins, and a newly computed path is
     * cached in the field.
     */
    public File getOutputFile() {
        CommandLineArgProcessor clap = ApplicationInfo.getApplication().getStartupCommands();
        File outputFolder = clap == null ? null : clap.getOutputFolder();
            String name = getName();
            if (name.contains(File.separator)) {
                // Path separators in the name become underscores, so "Q1/Sales" becomes
                // "Q1_Sales". The sanitized name is used only in the command-line branch.
                // quoteReplacement turns a backslash separator into an escaped backslash, so the
                // regex matches it literally.
                name = name.replaceAll(Matcher.quoteReplacement(File.separator), "_");
            }
            if (name.contains("/")) {
                name = name.replaceAll(Matcher.quoteReplacement("/"), "_");
            }
            if (outputFolder != null) {
                fOutputFile = new File(FileUtil.concat(outputFolder, name + clap.getUniqueId()));
            }
        // use the command line output file first
        if (fOutputFile != null) {
            return fOutputFile;
        }
        if (fOutputFile == null) {
            // then use user documents
            File outputFolderNew = PrefsFJML.getUserDocumentsFolder();
            // If the user documents folder is missing or is not a directory, the folder saved in
            // preferences is used.
            if(outputFolderNew==null || !outputFolderNew.isDirectory()) {
                // well, then use whatever is in the preferences, whether it is good or not...
                outputFolderNew = UriUtil.toFile(getWorkspace().getPrefs().get(getOutputFolderDescriptor()));
            }
            // This branch uses the unsanitized getName(). The result is cached, so later calls
            // return it directly.
            fOutputFile = new File(FileUtil.concat(outputFolderNew, getName()));
            return fOutputFile;
        }

        // not sure how we got here?
        return null;
    }

    /**
     * A null argument removes that section. A non-null argument updates the existing section or
     * creates one, and its preset content is overwritten at once by setContent.
     */
    @Override
    public void setHeaderFooter(String header, String footer) {
        if (header == null) {
            removePageSection("header");
        } else {
            PageSection ps = getPageSection("header");
            if (ps == null) {
                ps = addSection("header", "");
            }
            ps.setContent(header);
        }
        if (footer == null) {
            removePageSection("footer");
        } else {
            PageSection ps = getPageSection("footer");
            if (ps == null) {
                ps = addSection("footer", "");
            }
            ps.setContent(footer);
        }
    }

    @Override
    public String getSectionHtmlString(String section) {
        PageSection ps = getPageSection(section);
        // Returns null when no section has that name. Otherwise the stored content is
        // XML-unescaped.
        return ps != null ? ParseUtil.unescapeXmlText(ps.getContent()) : null;
    }

    protected void adorn() {
        createHeaderFooter();
    }

    /**
     * Only missing sections are added, so existing header and footer content is kept.
     */
    public void createHeaderFooter() {
        if (getHeader() == null) {
            addSection("header", "DefaultHeader");
        }
        if (getFooter() == null) {
            addSection("footer", "DefaultFooter");
        }
    }

    protected PageSection addSection(String sectionName, String defaultName) {
        PageSection ps = new PageSection();
        ps.setName(sectionName);
        // The preset depends on isLayout() and the default name. A missing preset gives empty
        // content.
        SElement preset = getWorkspace().getPrefs().getDefaultPageSection(isLayout(), defaultName);
        ps.setContent(preset == null ? "" : preset.getText());
        // The section is appended without a duplicate check. Callers look up the name first, as
        // setHeaderFooter and createHeaderFooter do.
        fPageSections.add(ps);
        return ps;
    }

    public void addPageSection(PageSection ps) {
        // Removes any section with the same name first, so each name appears only once after this
        // call.
        makePageSectionFinder(ps.getName()).removeAll(fPageSections);
        fPageSections.add(ps);
    }

    public PageSection getHeader() {
        return getPageSection("header");
    }

    public PageSection getFooter() {
        return getPageSection("footer");
    }

    public void removeHeader() {
        removePageSection("header");
    }

    public void removeFooter() {
        removePageSection("footer");
    }

    public boolean hasHeader() {
        return getHeader() != null;
    }

    public boolean hasFooter() {
        return getFooter() != null;
    }

    /**
     * Reflects only the print layout flag, separately from hasHeader, which checks whether a
     * header section exists.
     */
    public boolean showHeader() {
        return getPrintLayout().isHeaderActive();
    }

    public boolean showFooter() {
        return getPrintLayout().isFooterActive();
    }

    /**
     * Returns false here. A subclass that overrides it makes addSection pick layout presets.
     */
    public boolean isLayout() {
        return false;
    }

    /**
     * This is the preferences key that setOutputFile writes and that getOutputFile falls back to.
     */
    public abstract BaseDescriptor<URI> getOutputFolderDescriptor();

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String getPresentationString() {
        return getName();
    }

}
