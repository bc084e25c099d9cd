/*
 * Shows a dialog in which the user picks the parameters to export from a list, with buttons that
 * select all compensated or all uncompensated ones. The constructor copies the model's parameters
 * into allParameters, which the list model reads directly, and then selects the model's current
 * parameter names. Selection changes run adjust(), which disables a select button once the
 * selection already matches that set. On OK the selected names are written back to the model as a
 * sorted set, while Cancel closes without touching the model. Callers open it through
 * showParameterChooserDialog().
 */
package com.zaldaza.fensaza.dialogs.export;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ExportParameterChooserDialog extends FJDialog {

    private ExportModel model;
    private JList parameterJList;
    /**
     * Snapshot taken once in the constructor. List indices, ParameterListModel and
     * selectParameters() all refer to positions in this list, so it must not change while the
     * dialog is open.
     */
    private List<GParameter> allParameters;
    private ParameterListModel parameterListModel;

    private FJCommandButton selectCompensated;
    private FJCommandButton selectUncompensated;

    private ExportParameterChooserDialog(ExportModel model, ExportDialog2 owner) {
        super(owner, new DictKey("export.customparameters.title"), true);
        this.model = model;
        // Copied before initialize() runs, because both the list model and selectParameters() read
        // it.
        allParameters = new ArrayList<GParameter>(model.getAllParameters());

        setLocationRelativeTo(owner);
        initialize();
        setResizable(false);
        pack();
    }

    /**
     * Builds a new dialog on each call, so no selection state carries over between openings.
     */
    public static void showParameterChooserDialog(ExportModel model, ExportDialog2 owner) {
        (new ExportParameterChooserDialog(model, owner)).setVisible(true);
    }

    private void initialize() {
        // Both buttons are created before the list listener is added and the list is filled,
        // because the initial selection can fire a non-adjusting event whose adjust() call reads
        // these fields.
        selectCompensated = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_SELECT_COMP) {
            @Override
            public void doAction(ActionEvent e) {
                // Passing true keeps any non-fluorescence parameters that are already selected
                // while the fluorescent selection is swapped to the compensated names.
                selectParameters(model.getCompedParameterNames(), true);
                adjust();
            }
        });
        selectUncompensated = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_SELECT_UNCOMP) {
            @Override
            public void doAction(ActionEvent e) {
                selectParameters(model.getUncompedParameterNames(), true);
                adjust();
            }
        });
        GuiFactory.setSizesEqualMaxPreferred(selectUncompensated, selectCompensated);

        parameterJList = new JList();
        parameterJList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Skips intermediate events during a drag, so adjust() runs once the selection
                // settles.
                if (!e.getValueIsAdjusting()) {
                    adjust();
                }
            }
        });
        parameterListModel = new ParameterListModel();
        parameterJList.setModel(parameterListModel);
        parameterJList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        parameterJList.setVisibleRowCount(20);

        // Shows each parameter's long name, while the selection and the saved result use
        // getName().
        parameterJList.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                JLabel comp = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof GParameter) {
                    GParameter param = (GParameter) value;
                    comp.setText(param.getLongName());
                }

                return comp;
            }
        });

        JScrollPane scrollPane = new JScrollPane(parameterJList);

        // Seeds the selection with the model's current names; passing false drops anything outside
        // that set.
        selectParameters(model.getParameterNames(), false);

        FJLabel promptLabel = new FJLabel(new DictKey("export.customparameters.prompt"));

        FJCommandButton okButton = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_OKAY) {
            @Override
            public void doAction(ActionEvent e) {
                // The TreeSet sorts the names and removes duplicates before they reach the model.
                TreeSet<String> parameterNames = new TreeSet<String>();
                for (Object obj : parameterJList.getSelectedValues()) {
                    if (obj instanceof GParameter) {
                        GParameter param = (GParameter) obj;
                        parameterNames.add(param.getName());
                    }
                }
                // The model changes only here; Cancel just disposes the dialog.
                model.setParameterNames(parameterNames);
                dispose();
            }
        });
        FJCommandButton cancelButton = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_CANCEL) {
            @Override
            public void doAction(ActionEvent e) {
                dispose();
            }
        });

        FJCommandButton helpButton = GuiFactory.makeIconButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_HELP) {
            @Override
            public void doAction(ActionEvent e) {
                Help.help("workspaces-and-samples/samples-and-file-types/ws-export/");
            }
        });

        FJCommandButton[] defaultButtons = new FJCommandButton[]{okButton, cancelButton};

        GuiFactory.setSizesEqualMaxPreferred(okButton, cancelButton);

        DialogFooter footer = new DialogFooter(new FJCommandButton[]{helpButton}, defaultButtons, false, null, false);

        JPanel content = (JPanel) getContentPane();
        SwingUtil.pad(content, 8);
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

        content.add(Box.createRigidArea(BoxConstants.SPACE8));
        content.add(SwingUtil.hbox(Box.createHorizontalGlue(), promptLabel, Box.createHorizontalGlue()));
        content.add(Box.createRigidArea(BoxConstants.SPACE16));
        content.add(scrollPane);
        content.add(Box.createRigidArea(BoxConstants.SPACE16));
        content.add(SwingUtil.hbox(Box.createHorizontalGlue(),
                selectCompensated,
                Box.createRigidArea(BoxConstants.SPACE16),
                selectUncompensated,
                Box.createHorizontalGlue()
        ));
        content.add(Box.createRigidArea(BoxConstants.SPACE24));
        content.add(footer);
    }

    /**
     * Enables each select button unless its set is already exactly covered, which means the
     * selection holds every name of that set and none of the other. Example: with compensated
     * {A-comp, B-comp} and uncompensated {A, B}, selecting A-comp, B-comp and FSC disables the
     * compensated button and leaves the uncompensated one enabled. Adding A makes both enabled
     * again. A selected value that is not a GParameter takes String.valueOf as its name.
     */
    protected void adjust() {
        List<Object> selected = parameterJList.getSelectedValuesList();
        List<String> selectedName = new ArrayList<String>();
        for (Object obj : selected) {
            selectedName.add(obj instanceof GParameter ? ((GParameter) obj).getName() : String.valueOf(obj));
        }
        boolean allCompensated = false;
        boolean allUncompensated = false;
        TreeSet<String> compParam = model.getCompedParameterNames();
        TreeSet<String> uncompParam = model.getUncompedParameterNames();

        if (selectedName.containsAll(compParam) && Collections.disjoint(selectedName, uncompParam)) {
            allCompensated = true;
        }
        if (selectedName.containsAll(uncompParam) && Collections.disjoint(selectedName, compParam)) {
            allUncompensated = true;
        }
        selectCompensated.setEnabled(!allCompensated);
        selectUncompensated.setEnabled(!allUncompensated);
    }

    /**
     * Rebuilds the whole selection in one setSelectedIndices call, using positions in
     * allParameters. An entry is chosen if its name is in parameters, or, when
     * preserveUnmodifiable is true, if it is a non-fluorescence parameter that is already
     * selected. Example: with FSC selected and preserveUnmodifiable true, choosing the compensated
     * names keeps FSC but drops the selected uncompensated fluorescent ones. Names that match no
     * parameter are ignored.
     */
    private void selectParameters(Collection<String> parameters, boolean preserveUnmodifiable) {

        ArrayList<Integer> indicesToSelect = new ArrayList<Integer>();
        // Turns each name lookup in the loop into a hash check instead of a scan of the
        // collection.
        Set<String> toSelect = new HashSet<String>(parameters);
        for (int i = 0; i < allParameters.size(); i++) {
            if (toSelect.contains(allParameters.get(i).getName())) {
                indicesToSelect.add(i);
            } else if (preserveUnmodifiable && !allParameters.get(i).isFluorescenceParameter() && parameterJList.isSelectedIndex(i)) {
                indicesToSelect.add(i);
            }
        }
        int[] indices = new int[indicesToSelect.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = indicesToSelect.get(i);
        }
        parameterJList.setSelectedIndices(indices);
        // Scrolls to the first selected row.
        parameterJList.ensureIndexIsVisible(parameterJList.getSelectedIndex());
    }

    /**
     * Serves allParameters directly instead of storing its own elements and fires no change
     * events, so the list shows the fixed snapshot taken in the constructor.
     */
    private class ParameterListModel extends DefaultListModel {

        @Override
        public int getSize() {
            return allParameters.size();
        }

        @Override
        public Object getElementAt(int index) {
            return allParameters.get(index);
        }

    }
}
