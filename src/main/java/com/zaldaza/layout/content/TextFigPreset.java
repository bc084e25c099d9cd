/*
 * Adds a text figure's content and its auto-fit and auto-minimum-size flags to figure presets,
 * applying these extras only to FigBaseText instances.
 */
package com.zaldaza.layout.content;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBaseText;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

public class TextFigPreset extends FigPreset {
    public Class<?>[] RECOMMENDED_TYPES = new Class<?>[]{
            FigBaseText.class};

    private String text;
    private boolean autoFitToText;
    private boolean autoMinimumSize;

    public TextFigPreset(SElement elem) {
        super(elem);
        SElement child = elem.getChild("Content");
        if (child != null) {
            // Text is unescaped and trimmed, so leading or trailing whitespace saved by getElement
            // is not restored; with no Content child the text stays null.
            text = ParseUtil.unescapeXmlText(child.getText()).trim();
        }
        // The autoFitContents attribute feeds the autoFitToText field and defaults to false when
        // absent.
        autoFitToText = elem.getBool("autoFitContents", false);
        autoMinimumSize = elem.getBool("autoMinimumSize");
    }

    public TextFigPreset(String name, FigBaseText figText) {
        super(name, figText);
        text = figText.getText();
        autoFitToText = figText.isAutoFitToText();
        autoMinimumSize = figText.isAutoMinimumSize();
    }

    @Override
    public Class<?>[] getRecommendedTypes() {
        return RECOMMENDED_TYPES;
    }

    @Override
    public void apply(Fig fig) {
        super.apply(fig);
        if (!(fig instanceof FigBaseText)) {
            return;
        }
        FigBaseText figText = (FigBaseText) fig;
        figText.setAutoFitToText(autoFitToText);
        figText.setAutoMinimumSize(autoMinimumSize);
        figText.setText(text);
    }

    public String getElementName() {
        return "TextFigPreset";
    }

    public SElement getElement() {
        SElement elem = super.getElement();
        elem.setBool("autoFitContents", autoFitToText);
        elem.setBool("autoMinimumSize", autoMinimumSize);
        SElement child = new SElement("Content");
        // Escaped here and unescaped in the XML constructor, so the content round-trips as element
        // text.
        child.setText(ParseUtil.escapeXmlText(text));
        elem.addContent(child);
        return elem;
    }
}
