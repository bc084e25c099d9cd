package com.zaldaza.fensaza.application.clusterexplorer.view;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * The options dialog of Cluster Explorer. It offers the parameters of the sample in three lists:
 * the profile parameters shown in the cluster profile, the cluster parameters (parameters whose
 * results are populations, named after the parameter, under the analysed population) and the map
 * parameters of the 2D plots (embeddings such as tSNE or UMAP); and the populations below the
 * analysed one, to be compared as well when "use populations" is checked. "Ignore nodes" makes
 * the explorer skip the populations of cluster results that were not chosen.
 */
public class UserPrompt {

    private static final Pattern MAP_PARAMETER = Pattern.compile("(?i).*(tsne|t-sne|opt-sne|umap|trimap|pacmap|embedsom|phate).*");
    private static final Pattern NO_PROFILE = Pattern.compile("(?i)(time|event ?#|eventnumber|sampleid).*");

    private final Window owner;
    private final Sample sample;
    private final PopNode selectedNode;

    private final List<String> clusterList = new ArrayList<>();
    private final List<String> mapList = new ArrayList<>();
    private final List<String> profileList = new ArrayList<>();
    private final List<PopNode> populations = new ArrayList<>();

    private JList<String> uiProfiles;
    private JList<String> uiClusters;
    private JList<String> uiMaps;
    private JList<String> uiPopulations;
    private final JCheckBox uiIgnoreNodes = new JCheckBox("Ignore populations of cluster results not selected");
    private final JCheckBox uiUsePopulations = new JCheckBox("Also compare the selected populations");

    private boolean accepted = false;

    public UserPrompt(Window owner, Sample sample) {
        this(owner, sample, sample.getSampleNode());
    }

    public UserPrompt(Window owner, Sample sample, PopNode selectedNode) {
        this.owner = owner;
        this.sample = sample;
        this.selectedNode = selectedNode != null ? selectedNode : sample.getSampleNode();
        sortParameters();
    }

    /**
     * Sorts the sample's parameters into the three lists and collects the populations below the
     * analysed one.
     */
    private void sortParameters() {
        collectPopulations(selectedNode, populations);
        List<String> populationNames = new ArrayList<>();
        for (PopNode p : populations) {
            populationNames.add(p.getName());
        }
        for (int i = 0; i < sample.getNParms(); i++) {
            GParameter p = sample.getParameter(i);
            if (p == null) {
                continue;
            }
            String name = p.getName();
            boolean clusterResult = populationNames.stream().anyMatch(n -> n.startsWith(name) && !n.equals(name));
            if (clusterResult) {
                clusterList.add(name);
            } else if (MAP_PARAMETER.matcher(name).matches()) {
                mapList.add(name);
            } else if (!NO_PROFILE.matcher(name).matches()) {
                profileList.add(name);
            }
        }
    }

    private static void collectPopulations(PopNode node, List<PopNode> result) {
        for (PopNode child : node.collectPopNodes()) {
            result.add(child);
            collectPopulations(child, result);
        }
    }

    /**
     * Shows the dialog and waits until it is closed; true when the user accepted it with at least
     * one profile parameter chosen.
     */
    public boolean promptForOptions() {
        JDialog dialog = new JDialog(owner, "Cluster Explorer Options", JDialog.DEFAULT_MODALITY_TYPE);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        uiProfiles = list(profileList);
        uiClusters = list(clusterList);
        uiMaps = list(mapList);
        List<String> popPaths = new ArrayList<>();
        for (PopNode p : populations) {
            popPaths.add(p.getName());
        }
        uiPopulations = list(popPaths);

        // defaults: every profile parameter that is a fluorescence, every cluster result, the first two map parameters
        selectWhere(uiProfiles, profileList, name -> {
            GParameter p = sample.getParameter(name);
            return p != null && p.isFluorescenceParameter();
        });
        if (uiProfiles.isSelectionEmpty() && !profileList.isEmpty()) {
            uiProfiles.setSelectionInterval(0, profileList.size() - 1);
        }
        if (!clusterList.isEmpty()) {
            uiClusters.setSelectionInterval(0, clusterList.size() - 1);
        }
        if (!mapList.isEmpty()) {
            uiMaps.setSelectionInterval(0, Math.min(1, mapList.size() - 1));
        }

        JPanel lists = new JPanel(new GridLayout(1, 4, 8, 0));
        lists.add(titled("Profile parameters", uiProfiles));
        lists.add(titled("Cluster parameters", uiClusters));
        lists.add(titled("Map parameters", uiMaps));
        lists.add(titled("Populations", uiPopulations));

        JPanel options = new JPanel();
        options.setLayout(new BoxLayout(options, BoxLayout.Y_AXIS));
        options.add(uiIgnoreNodes);
        options.add(uiUsePopulations);

        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        JLabel message = new JLabel(" ");
        ok.addActionListener(e -> {
            if (uiProfiles.isSelectionEmpty()) {
                message.setText("Choose at least one profile parameter.");
                return;
            }
            accepted = true;
            dialog.dispose();
        });
        cancel.addActionListener(e -> {
            accepted = false;
            dialog.dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(message);
        buttons.add(cancel);
        buttons.add(ok);

        JPanel south = new JPanel(new BorderLayout());
        south.add(options, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JLabel("Population: " + selectedNode.getName()), BorderLayout.NORTH);
        content.add(lists, BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.getRootPane().setDefaultButton(ok);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        return accepted;
    }

    private static JList<String> list(List<String> items) {
        DefaultListModel<String> model = new DefaultListModel<>();
        items.forEach(model::addElement);
        JList<String> list = new JList<>(model);
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setVisibleRowCount(14);
        return list;
    }

    private static void selectWhere(JList<String> list, List<String> items, java.util.function.Predicate<String> test) {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (test.test(items.get(i))) {
                indices.add(i);
            }
        }
        list.setSelectedIndices(indices.stream().mapToInt(Integer::intValue).toArray());
    }

    private static JPanel titled(String title, JList<String> list) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(title), BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new Dimension(200, 260));
        panel.add(scroll, BorderLayout.CENTER);
        panel.add(Box.createVerticalStrut(4), BorderLayout.SOUTH);
        return panel;
    }

    private static List<String> selected(JList<String> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list.getSelectedValuesList());
    }

    public boolean isIgnoreNodes() {
        return uiIgnoreNodes.isSelected();
    }

    public boolean isUsePopulations() {
        return uiUsePopulations.isSelected();
    }

    /**
     * References to the populations chosen in the populations list.
     */
    public Collection<NodeReference> getPopulationsSelected() {
        List<NodeReference> result = new ArrayList<>();
        if (uiPopulations != null) {
            for (int i : uiPopulations.getSelectedIndices()) {
                result.add(new NodeReference(populations.get(i)));
            }
        }
        return result;
    }

    public List<String> getProfileListSelected() {
        return selected(uiProfiles);
    }

    public List<String> getClusterListSelected() {
        return selected(uiClusters);
    }

    public List<String> getMapListSelected() {
        return selected(uiMaps);
    }

    /**
     * Every chosen parameter once: profile, then cluster, then map parameters.
     */
    public List<String> getAllSelectedParameters() {
        Set<String> all = new LinkedHashSet<>();
        all.addAll(getProfileListSelected());
        all.addAll(getClusterListSelected());
        all.addAll(getMapListSelected());
        return new ArrayList<>(all);
    }

    /**
     * All cluster parameters offered, chosen or not.
     */
    public List<String> getClusterList() {
        return new ArrayList<>(clusterList);
    }
}
