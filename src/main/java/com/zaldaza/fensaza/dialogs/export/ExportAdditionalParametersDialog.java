/*
 * Dialog for choosing keywords that an export writes as additional parameters. It collects the
 * sample of each population node in the model, shows the first sample's keywords in a table, and
 * lets a combo switch between samples while keeping the chosen keywords selected. Okay turns the
 * selected keywords into attribute names, stores them in the model and closes the dialog. adjust
 * keeps Okay enabled only while at least one row is selected. Callers open the dialog through the
 * static show method because the constructor is private.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.sample_icon;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.tables.KeywordTable;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ExportAdditionalParametersDialog extends FJDialog {

    ExportModel model;
    Sample currentSample;
    /**
     * Holds the sample of each population node in the model, in node order, as the choices for the
     * sample combo.
     */
    SampleList allSelectedSamples;

    FJTable<Keyword> keywordTable;
    private FJCommandButton okay;

    private ExportAdditionalParametersDialog(ExportModel model, ExportDialog2 parent) {
        super(parent, new DictKey("export.additionalparameters.title"  ), true);
        this.model = model;

        allSelectedSamples = new SampleList();
        setLocationRelativeTo(parent);
        for (PopNode p : model.getPopNodes())
            allSelectedSamples.add(p.getSample());
        // initialize reads currentSample, so it must be set before initialize is called.
        currentSample = ArrayUtil.first(allSelectedSamples);
        initialize();
        setResizable(false);
        pack();
        // The scroll runs after pack so the row preselected in initialize is brought into view.
        keywordTable.scrollToRow(keywordTable.getSelectedRow());
    }

    public static void showAdditionalParameterDialog(final ExportModel model, ExportDialog2 parent) {
        new ExportAdditionalParametersDialog(model, parent).setVisible(true);
    }

    private void initialize() {
        // build instructions
        FJLabel instructions = new FJLabel(new  DictKey("export.additionalparameters.prompt" ) );
        // build the table
        keywordTable = new KeywordTable();
        // Each selection change re-runs adjust, so the Okay button follows the selection.
        keywordTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                adjust();
            }
        });
        KeywordList items = new KeywordList(currentSample.getKeywordList());
        // The first sample's keywords are sorted before they are shown.
        items.sort();
        keywordTable.getModel().setItems(items);

        JScrollPane keywordScroll = new JScrollPane(keywordTable);

        // build chooser instructions
        FJLabel chooseLabel = new FJLabel(new DictKey("export.additionalparameters.choosesamplelabel"));

        // build sample chooser
        FJComboPopup<Sample> choosePopup = new FJComboPopup<Sample>(new FJAction(ExportDialogCommand.ADDITIONAL_PARAMETERS_SAMPLE_CHOOSER),
                BoxConstants.COMBO150);
        // Callback for the sample combo. Its choices are the collected samples, each labelled by
        // its short filename and drawn with the same tube icon.
        choosePopup.setCallback(choosePopup.new FJComboButtonCallback() {
            ResizableIcon sampleTube = new sample_icon();

            public void updateModel(Sample choice) {
                currentSample = choice;
                // The selection is read before the items are replaced and reapplied to the new
                // sample's keywords afterwards.
                List<Keyword> selected = keywordTable.getSelectedItems();
                keywordTable.getModel().setItems(currentSample.getKeywordList());
                keywordTable.setSelectedItems(selected);
                keywordTable.scrollToRow(keywordTable.getSelectedRow());
            }

            public List<Sample> getChoices() {
                return allSelectedSamples;
            }

            public Sample getCurrentValue() {
                return currentSample;
            }

            public String getUserDisplayString(Sample choice) {
                return choice.getShortFilename();
            }

            public ResizableIcon getChoiceSpecificResizableIcon(Sample choice) {
                return sampleTube;
            }
        });

        // build command buttons
        okay = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.ADDITIONAL_PARAMETERS_OKAY) {

            public void doAction(ActionEvent e) {
                // Maps each selected keyword to its attribute name in selection order and replaces
                // the model's additional parameters. For example, two selected keywords give a
                // two-name list.
                List<Keyword> selectedItems = keywordTable.getSelectedItems();
                List<String> paramNames = new ArrayList<String>();
                for (Keyword k : selectedItems) {
                    paramNames.add(k.getAttribute());
                }
                model.setAdditionalParameters(paramNames);
                dispose();
            }
        });
        FJCommandButton cancel = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.ADDITIONAL_PARAMETERS_CANCEL) {

            public void doAction(ActionEvent e) {
                // Cancel closes the dialog without touching the model.
                dispose();
            }
        });
        FJCommandButton help = GuiFactory.makeIconButton(new FJAction(ExportDialogCommand.ADDITIONAL_PARAMETERS_HELP) {

            public void doAction(ActionEvent e) {
                // Opens the same help page path that the export action manager's help key uses.
                Help.help("workspaces-and-samples/samples-and-file-types/ws-export/"  );
            }
        });
        FJCommandButton[] btns = new FJCommandButton[]{okay, cancel};
        // Okay and Cancel are sized alike, at the larger of their preferred sizes.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{okay, cancel});

        // The help icon goes in the footer's first component group, and Okay and Cancel go in the
        // second.
        DialogFooter footer = new DialogFooter(new JComponent[]{help}, btns, false, null, false);

        JPanel content = (JPanel) getContentPane();
        SwingUtil.pad(content, 8.0);
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.add(Box.createRigidArea(BoxConstants.SPACE8));
        content.add(SwingUtil.hbox(Box.createHorizontalGlue(), instructions, Box.createHorizontalGlue()));
        content.add(Box.createRigidArea(BoxConstants.SPACE16));
        content.add(keywordScroll);
        content.add(Box.createRigidArea(BoxConstants.SPACE16));
        content.add(SwingUtil.hbox(chooseLabel, Box.createRigidArea(BoxConstants.SPACE16), choosePopup, Box.createHorizontalGlue()));
        content.add(Box.createRigidArea(BoxConstants.SPACE24));
        content.add(footer);
        // Preselects the current sample's keywords that match the parameters already in the model,
        // so reopening shows the earlier choice. adjust then sets Okay's starting state.
        keywordTable.setSelectedItems(currentSample.findMatchingKeywords(model.getAdditionalParameters()));
        adjust();
    }

    public void adjust() {
        // Because Okay is disabled with no selection, confirming always stores at least one name.
        okay.setEnabled(keywordTable.getSelectedRowCount() > 0);
    }
}
