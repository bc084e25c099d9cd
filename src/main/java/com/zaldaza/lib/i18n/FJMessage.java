package com.zaldaza.lib.i18n;

import com.zaldaza.lib.xml.FJHTML;

import java.awt.Color;
import java.util.List;

/**
 * A localized status message with a severity, shown in the colour of its severity.
 */
public class FJMessage {

    public enum Type {
        INFO(new Color(0, 128, 0)),
        WARNING(new Color(204, 102, 0)),
        ERROR(new Color(204, 0, 0));

        private final Color fColor;

        Type(Color color) {
            fColor = color;
        }

        public Color getColor() {
            return fColor;
        }
    }

    private static final String SHORT_SUFFIX = ".short";

    private final Type fType;
    private final DictKey fText;

    public FJMessage(Type type, DictKey text) {
        fType = type;
        fText = text;
    }

    public static FJMessage info(String key) {
        return new FJMessage(Type.INFO, new DictKey(key));
    }

    public static FJMessage error(String key) {
        return new FJMessage(Type.ERROR, new DictKey(key));
    }

    public DictKey getText() {
        return fText;
    }

    /**
     * The text under the key plus ".short" where the dictionary has one, else the full text; for
     * places too small for the full text, which then goes into a tooltip.
     */
    public String getShortText() {
        DictKey shortKey = new DictKey(fText.getKeyString() + SHORT_SUFFIX);
        return shortKey.isDefined() ? shortKey.lookup() : fText.lookup();
    }

    public Color getColor() {
        return fType.getColor();
    }

    /**
     * The full texts, each in its type's colour, one per line; no surrounding html element, so the
     * result can be embedded.
     */
    public static String joinAsHTML(List<FJMessage> messages) {
        StringBuilder sb = new StringBuilder();
        for (FJMessage msg : messages) {
            if (sb.length() > 0) {
                sb.append(FJHTML.br());
            }
            sb.append(FJHTML.font(msg.getText().lookup(), msg.getColor()));
        }
        return sb.toString();
    }
}
