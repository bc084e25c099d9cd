/*
 * Extends the standard Swing HTML kit so that `<input type="fjml">` elements render as
 * FJMLTextView views, and HTML documents are written out through FJHTMLWriter. The inner view
 * factory reads the kit's fig, highlight flag and sample listener each time it creates a view. A
 * change to the highlight flag therefore affects only views created afterwards. Each FJML view it
 * creates also reports its sample references to the listener.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.net.UrlUtil;

import java.io.IOException;
import java.io.Writer;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLWriter;

public class FJHTMLEditorKit extends HTMLEditorKit {
    private static final long serialVersionUID = 1L;
    private Fig fig;
    private ViewFactory defaultViewFactory;
    private FJTextPane.SampleRefListener sampleListener;
    /**
     * Read in FJMLFactory.create and passed into each new view; views already built keep the value
     * they were given.
     */
    private boolean highlightFjml = false;

    public FJHTMLEditorKit(Workspace workspace, Fig fig, FJTextPane.SampleRefListener sampleListener) {
        this.fig = fig;
        this.sampleListener = sampleListener;
    }

    @Override
    public ViewFactory getViewFactory() {

        // Created on first request and cached, so every caller of this kit gets the same factory
        // instance.
        if (defaultViewFactory == null) {
            defaultViewFactory = new FJMLFactory();
        }

        return defaultViewFactory;
    }

    public void setHighlightFJML(boolean highlight) {
        highlightFjml = highlight;
    }

    class FJMLFactory extends HTMLFactory implements ViewFactory {

        @Override
        public View create(Element elem) {

            AttributeSet attrs = elem.getAttributes();

            // Identity comparison works because the HTML parser tags elements with the shared
            // HTML.Tag constants.
            if (attrs.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.INPUT) {
                Object type = attrs.getAttribute(HTML.Attribute.TYPE);
                // Calling equals on the literal keeps a missing type attribute (null) from
                // throwing. Such elements fall through to the standard factory.
                if ("fjml".equals(type)) {
                    String fjmlStr = (String) attrs.getAttribute(HTML.Attribute.VALUE);
                    // The value attribute holds the FJML source in URL-encoded form, so it is
                    // decoded before the view parses it.
                    fjmlStr = UrlUtil.urlDecode(fjmlStr);
                    FJMLTextView view = new FJMLTextView(elem, fjmlStr, fig, highlightFjml);
                    // The view has already parsed its FJML in its constructor, so its metadata is
                    // ready here. A null listener simply skips the reporting.
                    if (sampleListener != null) {
                        sampleListener.reportSampleRefs(view.getParseMetaData().getSampleRefs());
                    }
                    return view;
                }
            }
            // Every element other than an fjml input gets the normal HTML view.
            return super.create(elem);
        }

    }

    @Override
    public void write(Writer out, Document doc, int pos, int len) throws IOException, BadLocationException {
        // Only HTML documents can be handed to an HTMLWriter subclass; other document types use
        // the inherited writer.
        if (doc instanceof HTMLDocument) {
            HTMLWriter w = new FJHTMLWriter(out, (HTMLDocument) doc, pos, len);
            w.write();
        } else {
            super.write(out, doc, pos, len);
        }
    }

}
