/*
 * Swing panel that lists every non-null parameter of the sample by long name in a multi-selection
 * list and preselects a default set of detectors. The preselection runs up to three increasingly
 * loose filters. Each later pass replaces the earlier result when that result held two or fewer
 * names. getSelectedParameters and setSelectedParameters read and write the selection by long
 * name.
 */
package com.zaldaza.fensaza.application.spectralGraph.view;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public class ParametersPanel extends FJPanel {
    /**
     * Title of the panel's border.
     */
    private static final String SELECT_PARAMETERS = "Select the detectors";

    private final Sample sample;
    private JList<String> parameterList;

    /**
     * Create the panel.
     *
     * @param sample provides the parameters that are able to be added
     */
    public ParametersPanel(Sample sample) {
        super(new BorderLayout());

        this.sample = sample;

        initialize();
    }

    private void initialize() {
        setBorder(VBox.makeSubpanelBorder2(SELECT_PARAMETERS));

        DefaultListModel<String> dlmParam = new DefaultListModel<>();

        List<String> preselectParams = new ArrayList<>();

        // preselect fluorescence parameters that are non linear and not compensated
        ParameterList parameters = sample.getParameters(true);
        // Null entries from the sample's list are dropped, so neither the list nor the filters
        // below see them.
        List<GParameter> notNull = parameters.stream().
                filter(g -> g != null).
                collect(Collectors.toList());
        // Insertion-ordered map from long name to parameter, used below only to test whether an
        // "-A" counterpart exists; a repeated long name appears twice in the list but once here.
        Map<String, GParameter> params = new LinkedHashMap<>();
        for (GParameter gParameter : notNull) {
            String longName = gParameter.getLongName();
            dlmParam.addElement(longName);
            params.put(longName, gParameter);
        }

        // first try: uncompensated "-H" fluorescence channels
        for (GParameter gParameter : notNull) {
            String longName = gParameter.getLongName();

            // Any name beginning with "Img" is skipped in this pass only; the later passes do not
            // exclude it.
            if (longName.startsWith("Img")) {
                //exclude "Imaging" detectors (i.e. "ImgXCh2," ,"ImgXCh1," and "ImgXCh3")
                continue;
            }
            if (gParameter.isCompensated()) {
                continue;
            }
            if (!longName.endsWith("-H")) {
                continue;
            }
            if (!gParameter.isFluorescenceParameter()) {
                continue;
            }
            if (gParameter.getTransform().isLinear()) {
                continue;
            }
            // check if an -A is available
            String candidate = gParameter.getLongName().replace("-H", "-A");
            preselectParams.add(params.containsKey(candidate) ? candidate : longName);
        }

        // second try: non compensated
        if (preselectParams.size() <= 2) {
            preselectParams.clear();

            // Keeps uncompensated, non-linear fluorescence parameters of any suffix, including
            // "Img" names, with no "-A" substitution.
            for (GParameter gParameter : notNull) {
                String longName = gParameter.getLongName();

                if (gParameter.isCompensated()) {
                    continue;
                }
                if (!gParameter.isFluorescenceParameter()) {
                    continue;
                }
                if (gParameter.getTransform().isLinear()) {
                    continue;
                }
                preselectParams.add(longName);
            }
        }
        // third try: don't check transform
        if (preselectParams.size() <= 2) {
            preselectParams.clear();

            for (GParameter gParameter : notNull) {
                String longName = gParameter.getLongName();

                if (gParameter.isFluorescenceParameter()) {
                    preselectParams.add(longName);
                }
            }
        }

        // The list is built after the preselection is worked out, and it must exist before
        // setSelectedParameters, which reads its model.
        parameterList = new FJList(dlmParam);
        parameterList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        JScrollPane comp = new JScrollPane(parameterList);
        add(comp, BorderLayout.CENTER);

        setSelectedParameters(preselectParams);
    }

    public List<String> getSelectedParameters() {
        List<String> selectedParametersList = new ArrayList<>();
        selectedParametersList.addAll(parameterList.getSelectedValuesList());
        return selectedParametersList;
    }

    /**
     * Names not in the list are skipped, and each name selects only its first matching index; an
     * empty argument clears the selection.
     */
    public void setSelectedParameters(List<String> parameters) {
        ArrayList<Integer> preselectParams = new ArrayList<>();

        ListModel<String> model = parameterList.getModel();

        for (String parameter : parameters) {
            for (int i = 0; i < model.getSize(); i++) {
                if (model.getElementAt(i).equals(parameter)) {
                    preselectParams.add(i);
                    break;
                }
            }
        }
        parameterList.setSelectedIndices(preselectParams.stream().mapToInt(Integer::intValue).toArray());
        if (preselectParams.size() > 0) {
            // Scrolls to the index of the first given name that matched, which need not be the
            // lowest selected index.
            parameterList.ensureIndexIsVisible(preselectParams.get(0));
        }
    }
}
