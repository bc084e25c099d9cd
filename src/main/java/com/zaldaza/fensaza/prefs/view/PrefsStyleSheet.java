/*
 * Builds a preferences page for text traits: a radio group of nine text contexts, font, size,
 * color and style controls, and a sample text pane. fStyleMap holds one TextTraits per context
 * button; install loads them from prefs and extract writes them back. Selecting a button calls
 * subinstall with that button's traits, which pushes them into the controls and redraws the
 * sample. Each control edit runs textSettingChanged, where subextract copies control values into
 * the selected context's traits and subinstall then shows them again. initUI must run before
 * install or extract, since those use the buttons and controls it creates.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSFontBand;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.PrefsStringDefs;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.TextTraitsElementDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.text.FJTextPane;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JRadioButton;

public class PrefsStyleSheet extends PrefsPanel implements PrefsStringDefs
{
    private static final long serialVersionUID = 1L;
    /**
     * Set by the first subinstall call that gets non-null traits, so
     * changeCurrentTarget(TextTraits) runs only once; it is set before that call because
     * changeCurrentTarget calls subinstall again.
     */
    private boolean fInitialized = false;

    /**
     * Current point size, shared by the size combo callback, subinstall (which loads it from
     * traits) and subextract (which stores it back).
     */
    int fontSize = 10;

    static private final DictKey CONTEXT = new DictKey("prefs.texttraits.context");
    static private final DictKey TEXTSETTINGS = new DictKey("prefs.texttraits.textsettings");
    static private final DictKey SAMPLETEXT = new DictKey("prefs.texttraits.sampletext");
    static private final DictKey SIZE = new DictKey("fj.string.size");
    static private final DictKey FONT = new DictKey("prefs.texttraits.font");

    static private final DictKey TEXTO = new DictKey("prefs.texttraits.kSampleText0");
    static private final DictKey TEXT1 = new DictKey("prefs.texttraits.kSampleText1");
    static private final DictKey TEXT2 = new DictKey("prefs.texttraits.kSampleText2");
    static private final DictKey TEXT3 = new DictKey("prefs.texttraits.kSampleText3");
    static private final DictKey TEXT4 = new DictKey("prefs.texttraits.kSampleText4");
    static private final DictKey TEXT5 = new DictKey("prefs.texttraits.kSampleText5");
    static private final DictKey TEXT6 = new DictKey("prefs.texttraits.kSampleText6");

    static private final DictKey COLOR = new DictKey("string.color");

    /**
     * getRandomSampleText picks from these seven keys by index.
     */
    static private final DictKey[] kSampleText = new DictKey[]
    {
            TEXTO, TEXT1, TEXT2, TEXT3, TEXT4, TEXT5, TEXT6
    };

    private static final String kDefaultFont = "SansSerif";

    /**
     * Static, so every instance shares one list; it is filled on first use by initFonts while
     * still null.
     */
    public static TreeSet<String> sFontFamilies = null;

    private FJComboPopup<Integer> fCbTextSize;

    private FJComboBox fCbTextFont;
    private TextStyleComboBox fCbTextStyle;
    private FJLabel fLblTextStyle;

    private FJLabel fLblTextColor;
    private ColorMenuButton fBtnTextColor;
    private FJTextPane fSamplePane;

    private FJButton fBtnSetAllTT;

    private TextTraitsRadioButton fWSList, fStatsOnGraphs, fTextTables, fAxesLabels, fAxesNums,
            fGraphAnnos, fOtherText, fGraphLegend, fGates;
    /**
     * Fixed order of the nine context buttons; getCurrentButton returns the first selected one in
     * this order.
     */
    private TextTraitsRadioButton[] fButtons;

    /**
     * Keyed by context button; each entry is the working copy that subextract edits in place and
     * extract writes to prefs.
     */
    private Map<TextTraitsRadioButton, TextTraits> fStyleMap = new HashMap<TextTraitsRadioButton, TextTraits>();

    /**
     * Radio button tied to the descriptor under which its traits are read from and written to
     * prefs.
     */
    class TextTraitsRadioButton extends FJRadioButton
    {
        private static final long serialVersionUID = 1L;
        private TextTraitsElementDescriptor fElementDescriptor;

        public TextTraitsRadioButton(FJAction a, TextTraitsElementDescriptor elementDescriptor)
        {
            super(a);
            fElementDescriptor = elementDescriptor;
        }

        /**
         * Runs subinstall with this button's traits on both selection and deselection, so the
         * controls show whichever button's traits were set last.
         */
        public void setSelected(boolean b)
        {
            super.setSelected(b);
            subinstall(fStyleMap.get(this));
        }

        public TextTraitsElementDescriptor getElementDescriptor()
        {
            return fElementDescriptor;
        }
    }

    /**
     * Field initializer, so the action manager is fetched after the PrefsPanel constructor
     * returns.
     */
    private PrefsActionManager mgr = this.getActionManager();

    public PrefsStyleSheet(PrefsDialogmgr dialogmgr, int element)
    {
        super(dialogmgr, element);
    }

    @Override
    public String getPrefsPath()
    {
        return "StyleSheet/";
    }

    @Override
    public String getPrefsName()
    {
        return "StyleSheet";
    }

    @Override
    public void initUI()
    {
        super.initUI();
        add(init());
    }

    private VBox init()
    {
        VBox panel = new VBox();
        GuiFactory.setSizes(panel, StdPanelSize);

        HBox topPane = new HBox(getContextPanel(), Box.createRigidArea(new Dimension(4, 3)),
                getTextSettingsPanel());

        VBox outerPanel = new VBox(topPane, getSampleTextPanel());
        panel.add(outerPanel);
        return panel;
    }

    private VBox getContextPanel()
    {
        FJAction act = mgr.get(PrefsCommand.WSLIST);
        fWSList = new TextTraitsRadioButton(act, FJPrefsFJML.Stylesheet.workspace);

        VBox panel = new VBox(CONTEXT, false);

        // Every button is added to one group, so at most one context is selected at a time.
        fWSList = new TextTraitsRadioButton(mgr.get(PrefsCommand.WSLIST), FJPrefsFJML.Stylesheet.workspace);
        fStatsOnGraphs = new TextTraitsRadioButton(mgr.get(PrefsCommand.STATSONGRAPHS), FJPrefsFJML.Stylesheet.graph);
        fTextTables = new TextTraitsRadioButton(mgr.get(PrefsCommand.TEXTTABLES), FJPrefsFJML.Stylesheet.tables);
        fAxesLabels = new TextTraitsRadioButton(mgr.get(PrefsCommand.AXESLABELS), FJPrefsFJML.Stylesheet.labels);
        fAxesNums = new TextTraitsRadioButton(mgr.get(PrefsCommand.AXESNUMS), FJPrefsFJML.Stylesheet.numbers);
        fGraphAnnos = new TextTraitsRadioButton(mgr.get(PrefsCommand.GRAPHANNOS), FJPrefsFJML.Stylesheet.annotation);
        fOtherText = new TextTraitsRadioButton(mgr.get(PrefsCommand.OTHERTEXT), FJPrefsFJML.Stylesheet.parsedText);
        fGraphLegend = new TextTraitsRadioButton(mgr.get(PrefsCommand.GRAPHLEGEND), FJPrefsFJML.Stylesheet.legend);
        fGates = new TextTraitsRadioButton(mgr.get(PrefsCommand.TTGATES), FJPrefsFJML.Stylesheet.layoutGates);
        new FJButtonGroup(new JRadioButton[] { fWSList, fStatsOnGraphs, fTextTables, fAxesLabels, fAxesNums,
                fGraphAnnos, fOtherText, fGraphLegend, fGates });

        fBtnSetAllTT = new FJButton(mgr.get(PrefsCommand.USEFORALL));

        fButtons = new TextTraitsRadioButton[] { fWSList, fStatsOnGraphs, fTextTables, fAxesLabels, fAxesNums,
                fGraphAnnos, fOtherText, fGraphLegend, fGates };
        // Gives each context empty traits until install replaces them with the stored ones.
        for (TextTraitsRadioButton fButton : fButtons)
        {
            fStyleMap.put(fButton, new TextTraits());
        }

        HBox rPanel1 = new HBox(fWSList);
        HBox rPanel2 = new HBox(fStatsOnGraphs);
        HBox rPanel3 = new HBox(fTextTables);
        HBox rPanel4 = new HBox(fAxesLabels);
        HBox rPanel5 = new HBox(fAxesNums);
        HBox rPanel6 = new HBox(fGraphAnnos);
        HBox rPanel7 = new HBox(fOtherText);
        HBox rPanel8 = new HBox(fGraphLegend);
        HBox rPanel9 = new HBox(fGates);

        VBox pnl = new VBox(rPanel1, rPanel2, rPanel3, rPanel4, rPanel5, rPanel6, rPanel7, rPanel8, rPanel9);
        panel.add(pnl);
        return panel;
    }

    private VBox getTextSettingsPanel()
    {
        VBox panel = new VBox(TEXTSETTINGS, false);

        fCbTextFont = new FJComboBox(BoxConstants.COMBO200);
        fCbTextFont.setMaximumRowCount(32);
        fCbTextFont.addItem(kDefaultFont);
        // Loads the system font families only on first use.
        if (sFontFamilies == null)
        {
            initFonts();
        }
        for (String fontfamily : sFontFamilies)
        {
            fCbTextFont.addItem(fontfamily);
        }
        fCbTextFont.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                textSettingChanged();
            }
        });

        fCbTextSize = new FJComboPopup<>(new FJAction(PrefsCommand.FONT_SIZE), BoxConstants.COMBO50);
        // The callback keeps the popup and fontSize in step: getCurrentValue reports fontSize, and
        // a new choice updates it and then saves and redisplays it through textSettingChanged.
        fCbTextSize.setCallback(fCbTextSize.new FJComboButtonCallback()
        {
            public void updateModel(Integer newSize)
            {
                fontSize = newSize;
                textSettingChanged();
            }

            public Integer getCurrentValue()
            {
                return fontSize;
            }

            public List<Integer> getChoices()
            {
                return WSFontBand.FONT_SIZES;
            }

        });

        fBtnTextColor = new ColorMenuButton(COLOR, false);
        fBtnTextColor.setColor(Color.black);
        fBtnTextColor.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                fBtnTextColor_actionPerformed(evt);
            }
        });

        fCbTextStyle = new TextStyleComboBox(BoxConstants.COMBO140);
        fCbTextStyle.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                textSettingChanged();
            }
        });

        fLblTextStyle = new FJLabel(STYLECOLON, false);
        fLblTextColor = new FJLabel(COLORCOLON, false);

        HBox pan1 = new HBox(Box.createRigidArea(BoxConstants.LINE5),
                new FJLabel(FONT, false), fCbTextFont);
        HBox pan2 = new HBox(Box.createRigidArea(BoxConstants.LINE5),
                new FJLabel(SIZE, false), fCbTextSize);
        HBox pan3 = new HBox(Box.createRigidArea(BoxConstants.LINE5),
                fLblTextColor, fBtnTextColor);
        HBox pan4 = new HBox(Box.createRigidArea(BoxConstants.LINE5),
                fLblTextStyle, fCbTextStyle);
        HBox pan5 = new HBox(Box.createHorizontalGlue(), fBtnSetAllTT);

        panel.add(pan1, pan2, pan3, pan4, pan5);
        return panel;
    }

    private VBox getSampleTextPanel()
    {
        VBox panel = new VBox(SAMPLETEXT, false);
        fSamplePane = new FJTextPane();
        fSamplePane.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 0));
        fSamplePane.setBackground(Color.white);
        fSamplePane.setText(getRandomSampleText());
        fSamplePane.setOpaque(false);
        panel.add(fSamplePane);
        return panel;
    }

    public static void initFonts()
    {
        // A TreeSet sorts the family names and drops duplicates, so the several faces of one
        // family, such as its bold and italic fonts, give a single entry.
        sFontFamilies = new TreeSet<String>();
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Font[] fonts = ge.getAllFonts();
        int numFonts = fonts.length;
        for (int i = 0; i < numFonts; ++i)
        {
            sFontFamilies.add(fonts[i].getFamily());
        }
    }

    public static String getRandomSampleText()
    {
        // Scales a random value in [0, 1) to an index from 0 to 6; for example 0.99 * 7 = 6.93,
        // which truncates to 6.
        int x = (int) (Math.random() * kSampleText.length);
        return kSampleText[x].lookup();
    }

    public void install(FJPrefs prefs)
    {
        // Replaces every context's traits with the ones stored under its descriptor.
        for (TextTraitsRadioButton button : fButtons)
        {
            fStyleMap.put(button, (TextTraits) prefs.get((BaseDescriptor) button.getElementDescriptor()));
        }
        // Starts on the workspace context; the explicit subinstall call shows its traits even if
        // setSelected did not reach them.
        fWSList.setSelected(true);
        subinstall(fStyleMap.get(fWSList));
    }

    public void extract(FJPrefs prefs)
    {
        // Copies the visible controls into the selected context first, so an edit that fired no
        // listener is still saved.
        subextract();
        for (TextTraitsRadioButton button : fButtons)
        {
            prefs.set((BaseDescriptor) button.getElementDescriptor(), fStyleMap.get(button));
        }
    }

    private void subinstall(TextTraits traits)
    {
        // Null traits, such as a context with nothing stored or no selected button, leave the
        // controls unchanged.
        if (traits == null)
            return;
        String fontFamily = traits.getFontName();
        Color clr = traits.getColor();
        String style = traits.getStyleString();
        fontSize = traits.getSize();

        fCbTextFont.setSelectedItem(fontFamily);
        fBtnTextColor.setColor(clr);

        // index into the style combo: plain, bold, italic, bold-italic
        int iStyle = 0;
        if (style.equals("plain"))
        {
            iStyle = 0;
        }
        else if (style.equals("bold"))
        {
            iStyle = 1;
        }
        else if (style.equals("italic"))
        {
            iStyle = 2;
        }
        else if (style.equals("bold-italic"))
        {
            iStyle = 3;
        }

        fCbTextStyle.setSelectedIndex(iStyle);

        installSampleText(fontFamily, fontSize, clr, iStyle);
        if (!fInitialized)
        {
            fInitialized = true;
            changeCurrentTarget(traits);
        }
        repaint();
    }

    private void installSampleText(String fontFamily, int size, Color clr, int iStyle)
    {
        Font font = new Font(fontFamily, iStyle, size);
        fSamplePane.setFont(font);
        // A new random sample line is chosen on every redisplay.
        fSamplePane.setText(getRandomSampleText());
        fSamplePane.setForeground(clr);

        // For the workspace context only font and size can be edited, so the color and style
        // controls are disabled.
        if (fWSList.isSelected())
        {
            fLblTextColor.setEnabled(false);
            fBtnTextColor.setEnabled(false);

            fCbTextStyle.setEnabled(false);
            fLblTextStyle.setEnabled(false);
        }
        else
        {
            fLblTextColor.setEnabled(true);
            fBtnTextColor.setEnabled(true);
            fCbTextStyle.setEnabled(true);
            fLblTextStyle.setEnabled(true);
        }
    }

    private TextTraits subextract()
    {
        // Requires a selected context button, since the traits to edit come from that button's map
        // entry.
        TextTraitsRadioButton button = getCurrentButton();
        TextTraits traits = fStyleMap.get(button);

        String fontFamily = (String) fCbTextFont.getSelectedItem();
        // Stores an empty font name when the font combo has no selection.
        if (fontFamily == null)
            fontFamily = "";
        traits.setFontName(fontFamily);

        traits.setSize(fontSize);
        traits.setColor(fBtnTextColor.getColor());

        // Maps the combo index back through FontUtil.styles to a style string, then parses it into
        // the traits' style.
        traits.setStyle(ParseUtil.stringToStyle(FontUtil.styles[fCbTextStyle.getSelectedIndex()], false));
        return traits;
    }

    /**
     * Each context gets its own copy of the current traits, so a later edit to one of them leaves
     * the others unchanged.
     */
    public void updateAllTraits()
    {
        // Saves the current controls first, so the traits copied to every context include unsaved
        // edits.
        subextract();
        TextTraits target = getCurrentTrait();
        for (TextTraitsRadioButton button : fButtons)
            fStyleMap.put(button, target.clone());
    }

    void fBtnTextColor_actionPerformed(ActionEvent event)
    {
        // Shows the new color on the sample at once, then stores it in the selected context's
        // traits.
        Color color = fBtnTextColor.getColor();
        fSamplePane.setForeground(color);
        subextract();
    }

    public void changeCurrentTarget(TextTraitsElementDescriptor elementDescriptor)
    {
        subinstall(getCurrentTrait());
    }

    public void changeCurrentTarget(TextTraits traits2)
    {
        subinstall(traits2);

        // doit is true whenever the traits' name differs from the workspace descriptor's name; it
        // enables or disables the color and style controls.
        boolean doit = !traits2.getTTName().equals(FJPrefsFJML.Stylesheet.workspace.getName()) ||
                traits2.equals(FJPrefsFJML.Stylesheet.parsedText.getName());

        this.fBtnTextColor.setEnabled(doit);
        fLblTextColor.setEnabled(doit);

        this.fCbTextStyle.setEnabled(doit);
        fLblTextStyle.setEnabled(doit);
    }

    /**
     * Saves the edit into the selected context, then reloads those traits so the sample and
     * control states match them.
     */
    final void textSettingChanged()
    {
        subextract();
        TextTraits cur = getCurrentTrait();
        subinstall(cur);
    }

    private TextTraitsRadioButton getCurrentButton()
    {
        for (TextTraitsRadioButton button : fButtons)
        {
            if (button.isSelected())
                return button;
        }
        // Null when no context button is selected.
        return null;
    }

    private TextTraits getCurrentTrait()
    {
        TextTraitsRadioButton button = getCurrentButton();
        return fStyleMap.get(button);
    }

}
