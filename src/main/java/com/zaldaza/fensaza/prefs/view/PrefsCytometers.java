/*
 * Builds the Cytometers preferences page. On the left are a single-selection list of cytometers
 * and an HTML notice; on the right, an instrument settings panel shows the selected cytometer.
 * install loads the cytometer list from prefs into the list model, selects the first entry and
 * hands that cytometer to the right panel. extract ends any list edit, lets the panel write back
 * its fields, then stores the list model in prefs. init must run before either, since it creates
 * the list and the panel.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.core.CytometerList;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class PrefsCytometers extends PrefsPanel {

    private static final DictKey CYT_SETTINGS_NOTICE = new DictKey("prefs.32bit.cytoprefsnotice");
    private CytoJList cytolist;
    private JTextPane infoText;

    private InstrumentPrefPanel fInstrumentPrefPanel;

    private static final Dimension BUTTON_DIM = new Dimension(26, 26);


    @Override
    public String getPrefsPath() {
        return "Cytometers/";
    }

    @Override
    public String getPrefsName() {
        return "Cytometers";
    }

    public PrefsCytometers(PrefsDialogmgr parentDlogMgr, int maxTarget) {
        super(parentDlogMgr, maxTarget);
    }

    @Override
    public void initUI() {
        super.initUI();
        add(init());
        adjust();
    }

    public HBox init() {
        // Created first because the CytoJList below is built around this panel.
        fInstrumentPrefPanel = new InstrumentPrefPanel(fParentDlogMgr);
        fInstrumentPrefPanel.init();
        infoText = GuiFactory.makeHtmlLabelArea(CYT_SETTINGS_NOTICE.lookup());
        HTMLEditorKit kit = ((HTMLEditorKit) infoText.getEditorKit());
        StyleSheet styleSheet = kit.getStyleSheet();
        // Shrinks the notice text to font size 10 through the HTML label's style sheet.
        styleSheet.addRule(" body {font-size:10}");


        cytolist = new CytoJList(fInstrumentPrefPanel);
        cytolist.setBorder(Borders.etched);
        cytolist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selects the first row before any data is loaded; install repeats this after filling the
        // model.
        cytolist.setSelectedIndex(0);
        JScrollPane cytolistScroller = new JScrollPane(cytolist);

        VBox left = new VBox(false,
                false,
                cytolistScroller,
                Box.createVerticalStrut(5),
                infoText,


                Box.createVerticalGlue()
        );

        return new HBox(left,
                Box.createHorizontalGlue(),
                fInstrumentPrefPanel
        );
    }

    public CytoJList getCytoList() {
        return cytolist;
    }


    /**
     * Makes a square icon-only button. Text is cleared, the action's icon is used only when it has
     * one, and the size is fixed to BUTTON_DIM, 26 by 26.
     */
    FJCommandButton makeButton(FJAction act) {
        FJCommandButton but = new FJCommandButton(act);
        ResizableIcon icon = act.getResizableIcon();
        if (icon != null) {
            but.setIcon(icon);
        }
        but.setText("");
        but.setFlat(false);
        but.setDisplayState(CommandButtonDisplayState.SMALL);
        GuiFactory.setSizes(but, BUTTON_DIM);
        return but;
    }



    @Override
    public void install(FJPrefs prefs) {
        // The model is cleared before refilling so cytometers from an earlier install are not kept
        // alongside the new ones.
        cytolist.getCytoListModel().clear();
        CytometerList cytmetlist = prefs.get(FJPrefsFJML.InstrumentSettings.cytometerList);
        cytolist.getCytoListModel().setCytometers(cytmetlist, cytolist);
        cytolist.setSelectedIndex(0);

        // Install the current cytometer in the right hand side instrument preference
        // panel
        fInstrumentPrefPanel.install(cytolist.getSelectedCytometer());
    }

    @Override
    public void extract(FJPrefs prefs) {
        // Any edit in progress in the list is ended before the panel and model are saved, so the
        // saved list reflects it.
        cytolist.stopCellEditing();
        fInstrumentPrefPanel.extract();

        // Save the state of the cytometer editor to prefs
        prefs.updateCytometerList(cytolist.getCytoListModel());
    }

}
