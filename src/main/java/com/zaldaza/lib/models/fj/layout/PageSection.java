/*
 * Holds a named page section whose content is a text template, saved as the element's text with
 * the name in a "sectionName" attribute. getHtml substitutes document, date, time and version tags
 * from the workspace and application, then wraps the result in html tags. It leaves <PageCount/>
 * and <PageNumber/> in place; getHtmlPageData fills those two from the numbers it is given.
 */
package com.zaldaza.lib.models.fj.layout;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.models.FJModel;
import com.zaldaza.lib.xml.SElement;

import java.util.Date;

public class PageSection extends FJModel {

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String name = "";
    private String content = "";

    @Override
    public String getElementName() {
        return "PageSection";
    }

    public PageSection() {
    }

    public PageSection(SElement ce) {
        setElement(ce);
    }

    @Override
    protected void readProperties(SElement ce) {
        // The name keeps its previous value if the attribute is missing, while content is always
        // replaced by the element text.
        name = ce.getString("sectionName", name);
        content = ce.getText();
    }

    @Override
    protected void writeProperties(SElement ce) {
        ce.setText(content);
        ce.setString("sectionName", name);
    }

    /*
    Example:
    <html>Date: <Date/> Go Flow Go!</ItalicText/></html>
     */
    public static String getHtml(String html, SWorkspace wks)
    {
        // Empty input or a missing workspace yields "", not an empty html pair.
        if (html.length() < 1 || wks == null)
            return "";

        // One Date serves the date, long date and time tags, so they all describe the same
        // instant.
        Date date = new Date();

        // Each replace substitutes every occurrence, but only of the exact tag text, so "<Date />"
        // with a space is left as it is.
        String classicHTML = html
                .replace("<DocumentName/>", wks.getDocName())
                .replace("<Date/>", ApplicationInfo.getApplication().getFormatter().formattedShortDate(date))
                .replace("<LongDate/>", ApplicationInfo.getApplication().getFormatter().formattedLongDate(date))
                .replace("<Time/>", ApplicationInfo.getApplication().getFormatter().formattedTime(date))
                .replace("<Version/>", "FensaZa v." + ApplicationInfo.getVersion())
                ;

        // Input such as "Date: <Date/>" becomes "<html>Date: …</html>"; input already starting
        // with "<html>" is returned unwrapped.
        if (classicHTML.startsWith("<html>"))
            return classicHTML;
        return "<html>" + classicHTML + "</html>";
    }

    public static String getHtmlPageData(String html, int pageNumber, int pageCount)
    {
        // For "Page <PageNumber/> of <PageCount/>" with pageNumber 2 and pageCount 5, this returns
        // "Page 2 of 5".
        return html
                .replace("<PageCount/>", Integer.toString(pageCount))
                .replace("<PageNumber/>", Integer.toString(pageNumber))
                ;
    }
}
