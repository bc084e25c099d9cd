/*
 * Builds a two-row Swing panel for choosing a text font, size, style, color and, optionally,
 * justification, and copies those choices to and from the attributes of an SElement. The
 * constructor records the title and then lays out every control once in initComponents. install
 * pushes saved attribute values into the controls, and extract writes the current selections back.
 * The size popup does not hold its own value: it reads and writes the shared fontSize field
 * through a callback, and install and extract use that same field.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSFontBand;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.fensaza.prefs.view.FontStyleComboBox;
import com.zaldaza.fensaza.prefs.view.PrefsStyleSheet;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJTitledBorder;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.ui.FJCommandButtonUI;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class TextTraitSubpanel
        extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final boolean debug = false;
    /**
     * Static, so every instance shares it and it ends up holding the most recent constructor's
     * title; each panel still gets its own border because initComponents reads the field right
     * after the constructor sets it.
     */
    private static DictKey fTitle = null;

    private static DictKey FONTSIZE = new DictKey("string.font.prompt.size");
    private static DictKey FONTCOLOR = new DictKey("string.font.prompt.color");
    private static DictKey FONTSTYLE = new DictKey("string.font.prompt.style");


    private static DictKey FONTJUST = new DictKey("string.font.prompt.justify");

    /**
     * Starts true, but the constructor sets it to false before any layout happens. It picks the
     * layout branch and decides whether install and extract touch justification at all.
     */
    private boolean fShowJustification = true;

    private static final String[] kStringListTypeJusts = new String[] {"left", "center", "right"};

    /**
     * Default 10. The size popup callback and install write it; extract reads it.
     */
    int fontSize = 10;
    private FJComboPopup<Integer> fCbTextSize;
    private final FJComboBox fCbTextJustification = new FJComboBox(kStringListTypeJusts);
    private final ColorMenuButton fBtnTextColor = new ColorMenuButton(false);
    private final FontStyleComboBox fCbTextStyle = new FontStyleComboBox(BoxConstants.COMBO120);
    private final FJComboBox fCbTextFont = new FJComboBox();

    public TextTraitSubpanel(DictKey title) {
        fShowJustification = false;

        fTitle = title;
        initComponents(true);

    }

    private FJLabel makeLabel(DictKey label, boolean small) {
        return new FJLabel(label, small);
    }


    /**
     * hasProps is checked only when assertions are enabled.
     */
    private void initComponents(boolean hasProps) {
        assert hasProps;

        // The gray flag is switched on only while the size popup is created and is switched off
        // right after, so controls built later see it off.
        FJCommandButtonUI.setGrays(true);
        fCbTextSize = new FJComboPopup<>(new FJAction(PrefsCommand.FONT_SIZE), BoxConstants.COMBO50);
        FJCommandButtonUI.setGrays(false);
        fCbTextSize.setCallback(fCbTextSize.new FJComboButtonCallback() {
            @Override
            public void updateModel(Integer text) throws NoSuchMethodException {
                // The Integer is unboxed into an int, so a null value would throw a
                // NullPointerException here.
                fontSize = text;
            }

            @Override
            public Integer getCurrentValue() throws NoSuchMethodException {
                return fontSize;
            }

            @Override
            public List<Integer> getChoices() throws NoSuchMethodException {
                return WSFontBand.FONT_SIZES;
            }
        });

        fCbTextFont.setMaximumSize(new Dimension(300, 24));
        fCbTextFont.setMinimumSize(new Dimension(100, 24));
        GuiFactory.setSizes(fCbTextStyle, new Dimension(96, 24));

        // The shared font family list is built lazily on first use and reused by later panels.
        if (PrefsStyleSheet.sFontFamilies == null)
            PrefsStyleSheet.initFonts();

        Iterator i = (PrefsStyleSheet.sFontFamilies).iterator();
        while (i.hasNext()) {
            fCbTextFont.addItem(i.next());
        }
        fCbTextFont.setSelectedItem("SansSerif");

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        Box b1 = Box.createHorizontalBox();
        Box b2 = Box.createHorizontalBox();

        setOpaque(false);

        int SP = 8;
        Dimension STRUT = new Dimension(SP, 1);

        // Without a title the panel falls back to an etched border.
        setBorder(fTitle != null ? new FJTitledBorder(fTitle) : BorderFactory.createEtchedBorder());

        b1.add(Box.createRigidArea(STRUT));
        b1.add(makeLabel(StringDefs.FontStr, false));
        b1.add(Box.createRigidArea(STRUT));
        fCbTextFont.setMaximumRowCount(32);
        b1.add(fCbTextFont);

        b1.add(Box.createRigidArea(STRUT));

        fBtnTextColor.setColor(Color.black);
        GuiFactory.setSizes(fBtnTextColor, new Dimension(20, 20));
        GuiFactory.setSizes(fCbTextJustification, new Dimension(100, 26));

        // Justification row: font, size and color on the first row; style and justification on the
        // second.
        if (fShowJustification) {
            b1.add(makeLabel(FONTSIZE, false));
            b1.add(Box.createRigidArea(STRUT));
            b1.add(fCbTextSize);
            b1.add(Box.createRigidArea(STRUT));
            b1.add(makeLabel(FONTCOLOR, false));
            b1.add(Box.createRigidArea(STRUT));
            b1.add(fBtnTextColor);
            b1.add(Box.createRigidArea(STRUT));
            b1.add(Box.createHorizontalStrut(24));
            b1.add(Box.createHorizontalGlue());

            b2.add(Box.createRigidArea(STRUT));
            b2.add(makeLabel(FONTSTYLE, false));
            b2.add(Box.createRigidArea(STRUT));
            b2.add(fCbTextStyle);
            b2.add(Box.createRigidArea(STRUT));
            b2.add(makeLabel(FONTJUST, false));
            b2.add(Box.createRigidArea(STRUT));
            b2.add(fCbTextJustification);
            b2.add(Box.createRigidArea(STRUT));

            b2.add(Box.createHorizontalStrut(24));
            b2.add(Box.createHorizontalGlue());

        } else {

            // The compact layout puts font alone on row one and size, style and color on row two.
            // The gaps there narrow from 8 to 5 pixels.
            STRUT.width = 5;

            b2.add(Box.createRigidArea(STRUT));
            b2.add(makeLabel(FONTSIZE, false));
            b2.add(Box.createRigidArea(STRUT));
            b2.add(fCbTextSize);
            b2.add(Box.createRigidArea(STRUT));
            b2.add(makeLabel(FONTSTYLE, false));
            b2.add(Box.createRigidArea(STRUT));
            b2.add(fCbTextStyle);
            b2.add(Box.createHorizontalGlue());
            b2.add(Box.createRigidArea(STRUT));
            b2.add(makeLabel(FONTCOLOR, false));
            b2.add(Box.createRigidArea(STRUT));
            b2.add(fBtnTextColor);
            b2.add(Box.createRigidArea(STRUT));
            b2.add(Box.createHorizontalStrut(24));


        }

        // PANELHEIGHT is an instance field with an initializer, so it is already 90 when the
        // constructor calls this method, even though it is declared further down.
        setMaximumSize(new Dimension(1800, PANELHEIGHT));
        setMinimumSize(new Dimension(200, PANELHEIGHT));
        setPreferredSize(new Dimension(200, PANELHEIGHT));

        add(b1);

        add(b2);

    }

    int PANELHEIGHT = 90;

    /**
     * A null element leaves every control unchanged. Example: if font is missing or empty and size
     * is absent, the font becomes SansSerif and fontSize keeps its current value (10 on a new
     * panel).
     */
    public void install(SElement prefsE) {
        if (prefsE == null)
            return;
        String tmp = prefsE.getAttributeValue("font");
        // Only the field changes here; the size popup picks up the new value through
        // getCurrentValue.
        fontSize = prefsE.getInt("size", fontSize);

        Color tmpColor = ColorUtil.colorFromString(prefsE.getAttributeValue("color"));
        String tmpJust = prefsE.getAttributeValue("just");
        String tmpStyle = prefsE.getAttributeValue("style");

        if (tmp == null || tmp.length() == 0)
            tmp = "SansSerif";
        fCbTextFont.setSelectedItem(tmp);
        fBtnTextColor.setColor(tmpColor);
        // With justification hidden, any saved just value is ignored.
        if (fShowJustification)
            fCbTextJustification.setSelectedItem(tmpJust);

        fCbTextStyle.setSelectedFontStyle(tmpStyle);
    }

    /**
     * prefsE is dereferenced without a null check, unlike in install.
     */
    public void extract(SElement prefsE) {
        String fontName = (String) fCbTextFont.getSelectedItem();
        // A null selection is stored as an empty string, and install turns that back into
        // SansSerif.
        prefsE.setAttribute("font", fontName == null ? "" : fontName);
        prefsE.setInt("size", fontSize);

        // The color is taken from the button's background rather than from a color getter.
        prefsE.setAttribute("color", ColorUtil.colorToString(fBtnTextColor.getBackground()));
        String just = null;
        // just is written only when justification is shown and has a selection; otherwise any
        // existing just attribute on prefsE stays as it was.
        if (fShowJustification)
            just = (String) fCbTextJustification.getSelectedItem();
        if (just != null)
            prefsE.setAttribute("just", just);
        prefsE.setAttribute("style", fCbTextStyle.getSelectedFontStyle().toFCML());
    }

}
