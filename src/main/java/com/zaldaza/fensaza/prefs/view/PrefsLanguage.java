/*
 * Builds a preferences page where the user picks a country from those Intl reports as available,
 * and shows a preview of how a number, the current time and today's date format for that country.
 * Each list row shows a flag icon and the country's display name. Each settled selection rebuilds
 * the preview through updateLabels. install selects the stored country. extract stores the
 * selected country and switches Intl only when the resulting locale differs from the current one.
 * initUI must run before install or extract, because the list and preview label are created while
 * the panel is built.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.PrefsStringDefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.FJFormatter;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.UnsupportedCountryException;
import com.zaldaza.lib.i18n.UnsupportedLanguageException;

import java.awt.Component;
import java.util.Date;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PrefsLanguage extends PrefsPanel implements PrefsStringDefs {

    private static final long serialVersionUID = 1L;

    /**
     * HTML template whose three %s slots updateLabels fills in the order number, time, date; the
     * br tags put each value on its own line of the label.
     */
    private static final FormatKey NUMTEXT = new FormatKey(
            "<html><br/>Number: %s <br/> Time: %s  <br/> Date: %s </html>");

    private static final DictKey LOCALE = new DictKey("prefs.language.locale");
    private static final DictKey LANGUAGE = new DictKey("prefs.language.language");
    private static final DictKey COUNTRY = new DictKey("prefs.language.country");
    private static final DictKey FORMAT_PREVIEW = new DictKey("prefs.language.formatpreview");
    private static final DictKey SETTEXT = new DictKey("prefs.language.settext");
    private static final DictKey SHOWFLAG = new DictKey("prefs.language.showflag");

    /**
     * Holds the available country codes as plain objects that are cast to String wherever they are
     * read; its selection is what install sets and extract reads.
     */
    private FJList jlCountry;
    /**
     * Preview label, created in getInfoPanel and rewritten by every updateLabels call.
     */
    private FJLabel numlab;

    public String getPrefsPath() {
        return "Language/";
    }

    public String getPrefsName() {
        return "Language";
    }

    public PrefsLanguage(PrefsDialogmgr pdm, int modal) {
        super(pdm, modal);
    }

    public void initUI() {
        super.initUI();
        add(init());
    }

    /**
     * getLanguagePanel runs before getInfoPanel, so the list exists first and numlab is only
     * assigned afterwards; the trailing glue row pads the bottom before the pane is sized to
     * StdPanelSize.
     */
    private VBox init() {
        Box languagePanel = Box.createHorizontalBox();
        languagePanel.add(getLanguagePanel());
        Box infoPanel = Box.createHorizontalBox();
        infoPanel.add(getInfoPanel());
        Box hb1 = Box.createHorizontalBox();
        hb1.add(Box.createHorizontalGlue());
        VBox pane = new VBox(true, true, new Component[] {languagePanel,
                infoPanel, hb1});
        GuiFactory.setSizes(pane, StdPanelSize);
        return pane;
    }

    private VBox getLanguagePanel() {
        VBox panel = new VBox(LOCALE, false);
        // Captured once while the panel is built; the renderer below keeps using this locale's
        // language even if Intl's locale changes later.
        Locale currentLocale = Intl.getInstance().getCurrentLocale();

        jlCountry = new FJList(Intl.getInstance().getAvailableCountries().toArray());
        jlCountry.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlCountry.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent lse) {
                // Intermediate events fired while the selection is still moving are skipped, so
                // the preview is rebuilt once per settled choice.
                if (lse.getValueIsAdjusting())
                    return;
                updateLabels((String) jlCountry.getSelectedValue());
            }
        });

        // Rows read as "code - name": the name comes from a locale built from the captured
        // language plus the code, displayed in Intl.defaultLocale, and the icon is looked up by
        // the same code; non-String values keep the default rendering.
        jlCountry.setCellRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;
            public Component getListCellRendererComponent(JList list,
                    Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                JLabel label = (JLabel) super.getListCellRendererComponent(
                        list, value, index, isSelected, cellHasFocus);
                if (value instanceof String) {
                    label
                            .setIcon(IconUtil.flagIcons
                                    .get(value));
                    label
                            .setText(value
                                    + " - "
                                    + new Locale(
                                            currentLocale
                                                    .getLanguage(),
                                            (String) value).getDisplayCountry(Intl.defaultLocale));
                }
                return label;
            }
        });
        new FJLabel(LANGUAGE, false);

        FJLabel countryLabel = new FJLabel(COUNTRY, false);
        // Stacks a row holding the country label above a scroll pane around the list.
        VBox countryPanel = new VBox(false, false, new Component[] {
                new HBox(false, true, new Component[] { countryLabel }),
                new JScrollPane(jlCountry) });

        // The two SPACE10 rigid areas indent the country panel by two spacings from the left.
        panel.add(new HBox(true, false, new Component[] {
                Box.createRigidArea(BoxConstants.SPACE10),
                Box.createRigidArea(BoxConstants.SPACE10), countryPanel }));
        panel.add(Box.createRigidArea(BoxConstants.SPACE10));
        return panel;
    }

    private VBox getInfoPanel() {
        Locale currentLocale = Intl.getInstance().getCurrentLocale();
        // numlab must exist before updateLabels writes to it; the first preview uses the current
        // locale's country.
        numlab = new FJLabel(NUMTEXT, false);
        updateLabels(currentLocale.getCountry());
        numlab.setFont(FontUtil.Serif11);
        FJLabel warnlab = new FJLabel();
        warnlab.setText(SETTEXT.lookup());
        warnlab.setOpaque(false);
        HBox numPanel = new HBox(false, true, new Component[] {
                Box.createRigidArea(BoxConstants.SPACE20), numlab });
        HBox warnPanel = new HBox(false, true, new Component[] {
                Box.createRigidArea(BoxConstants.SPACE10), warnlab });
        VBox refresh = new VBox(FORMAT_PREVIEW.lookup(), false, false, new Component[] {
                warnPanel, numPanel, Box.createRigidArea(BoxConstants.SPACE10) });
        return refresh;
    }

    /**
     * Pairs the current language with the given country, e.g. language "en" and country "FR" give
     * en_FR. It then formats 1234.567, the current time and the current short date with an
     * IntlFormatter for that locale and writes the filled template into numlab.
     */
    private void updateLabels(String country) {
        Locale loc = new Locale(Intl.getInstance().getCurrentLocale()
                .getLanguage(), country);
        FJFormatter f = new IntlFormatter(false, 0, 3, true, loc);

        Date date = new Date();
        String text = StringUtil.format(NUMTEXT,
                new Object[] { f.formattedDouble(1234.567),
                f.formattedTime(date), f.formattedShortDate(date) });
        numlab.setText(text);
        numlab.repaint();
    }

    /**
     * Passing true to setSelectedValue scrolls the list to the stored country; a changed selection
     * fires the listener, which refreshes the preview.
     */
    public void install(FJPrefs prefs) {
        jlCountry.setSelectedValue(prefs
                .get((BaseDescriptor) PrefsFJML.Language.country), true);
    }

    /**
     * With nothing selected, returns without touching prefs or Intl. Otherwise it builds a locale
     * from English plus the country and compares it with Intl's current locale. Only when they
     * differ is the country written to prefs and Intl switched, so keeping the same locale writes
     * nothing. Either unsupported-language or unsupported-country failure is handed to Intl's
     * handler with this panel's parent.
     */
    public void extract(FJPrefs prefs) {
        String country = (String) jlCountry.getSelectedValue();
        if (country == null)
            return;
        String language = Locale.ENGLISH.getLanguage();

        Locale loc = new Locale(language, country);
        Intl in = Intl.getInstance();

        if (loc != null && !loc.equals(in.getCurrentLocale())) {
            prefs.set((BaseDescriptor) PrefsFJML.Language.country,
                    country);
            try {
                in.setLanguageAndCountry(language, country);
            } catch (UnsupportedLanguageException e) {
                Intl.handleUnsupportedException(e, getParent());
            } catch (UnsupportedCountryException e) {
                Intl.handleUnsupportedException(e, getParent());
            }
        }
    }

}
