/*
 * Builds the strip above the matrix preview. In it the user picks which sample, and which
 * population within that sample, the preview shows, chooses a presentation type and toggles the
 * raw overlay. The two preview popups keep no selection of their own: both read and write the
 * controller's confirmation node. So the population choices are rebuilt, on each request, from the
 * sample that owns the current node. The overlay check box reports to the controller as an action
 * listener with the command "overlayRaw".
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.util.LinkedList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;

public class MatrixEditorNavPanel extends FJPanel
{
    private static final DictKey PREVIEW = new DictKey("plat.comp.preview");
    private FJComboPopup<Sample> fSampleComboBox;
    private FJComboPopup<String> fPopPathComboBox;
    private FJCheckBox fOverlayRaw;
    private PresentationTypeCombo fPresentationComboBox;
    private DictKey OVERLAY = new DictKey("plat.comp.matrix.overlay.raw");

    /**
     * Casts the Swing parent, so this only works once the panel has been added to a
     * MatrixNxNPanel; before that it returns null, and inside any other container the cast fails.
     */
    public MatrixNxNPanel getParentNxN()
    {
        return (MatrixNxNPanel) getParent();
    }

    public MatrixEditorNavPanel(final MatrixController controller)
    {
        super();

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        fSampleComboBox = new FJComboPopup<Sample>(new FJAction(CompCommand.PREVIEW_SAMPLE), BoxConstants.COMBO150);
        // Switching samples tries to keep the same population: if the confirmed node sits at path
        // "Lymph/CD4" in sample A, choosing sample B looks up "Lymph/CD4" under B. It confirms
        // that node if it is a PopNode, and otherwise confirms B's sample node.
        fSampleComboBox.setCallback(fSampleComboBox.new FJComboButtonCallback()
        {
            @Override
            public void updateModel(Sample item) throws NoSuchMethodException
            {
                PopNode node = null;
                if (item != null)
                {
                    node = item.getSampleNode();
                    GraphNode cNode = controller.getConfirmationNode();
                    if (cNode != null)
                    {
                        PopNode root = item.getSampleNode();
                        AppNode anode = root.findDescendant(cNode.getPath());
                        if (anode instanceof PopNode)
                            node = (PopNode) anode;
                    }
                }
                // A null item clears the confirmation node, unlike the population popup, which
                // ignores null.
                controller.setConfirmationNode(node);
            }



            @Override
            public Sample getCurrentValue() throws NoSuchMethodException
            {
                GraphNode cNode = controller.getConfirmationNode();
                // The sample shown as selected is derived from the confirmation node, or is null
                // when there is none.
                return cNode == null ? null : cNode.getSample();
            }



            @Override
            public List<Sample> getChoices() throws NoSuchMethodException
            {
                return controller.getWorkspace().getSampleMgr().getSamplesSorted();
            }
        });

        fPopPathComboBox = new FJComboPopup<String>(new FJAction(CompCommand.PREVIEW_POP_PATH), BoxConstants.COMBO150);
        fPopPathComboBox.setCallback(fPopPathComboBox.new FJComboButtonCallback()
        {
            @Override
            public void updateModel(String item) throws NoSuchMethodException
            {
                // A null pick leaves the confirmation node unchanged.
                if (item == null)
                    return; // do nothing
                GraphNode cNode = controller.getConfirmationNode();
                if (cNode != null)
                {
                    // The path is resolved within the sample of the current node, and a match that
                    // is not a PopNode is ignored.
                    AppNode anode = cNode.getSampleNode().findDescendant(item);
                    if (anode instanceof PopNode)
                        controller.setConfirmationNode((PopNode) anode);
                }
            }



            @Override
            public String getCurrentValue() throws NoSuchMethodException
            {
                GraphNode cNode = controller.getConfirmationNode();
                // The empty string stands for "no node" and matches the leading "" choice added in
                // getChoices.
                return cNode == null ? "" : cNode.getAnalysisPathString();
            }



            @Override
            public List<String> getChoices() throws NoSuchMethodException
            {
                List<String> allPaths = new LinkedList<String>();
                // The empty entry comes first, so the list always holds a value equal to
                // getCurrentValue when no node is confirmed.
                allPaths.add("");
                GraphNode cNode = controller.getConfirmationNode();
                if (cNode != null)
                    cNode.getSampleNode().collectAllPopulationPaths(allPaths);
                return allPaths;
            }
        });


        fOverlayRaw = new FJCheckBox(OVERLAY);
        fOverlayRaw.addActionListener(controller);
        fOverlayRaw.setActionCommand("overlayRaw");
        // The initial check state is copied from the controller; afterwards the box's own state is
        // what showOverlay reports.
        fOverlayRaw.setSelected(controller.getShowOverlay());
        

        add(Box.createRigidArea(BoxConstants.SPACE16));
        add(new FJLabel(PREVIEW, false));
        add(Box.createRigidArea(BoxConstants.SPACE16));
        add(fSampleComboBox);
        add(Box.createHorizontalStrut(5));
        add(fPopPathComboBox);
        add(Box.createHorizontalGlue());

        // A 50-pixel minimum and an unbounded maximum let both popups shrink or stretch with the
        // strip's width instead of keeping fixed combo sizes.
        SwingUtil.setMinimumWidth(50, fSampleComboBox, fPopPathComboBox);
        SwingUtil.setMaximumWidth(Short.MAX_VALUE, fSampleComboBox, fPopPathComboBox);

        // Receives this panel and the controller.
        fPresentationComboBox = new PresentationTypeCombo(this, controller, BoxConstants.COMBO120);
        FJButton np = null;
        boolean showMovie = false;
        if (showMovie)
        {
            np = new FJButton(controller.getActionManager().getMovieAction());
            
        }
        add(Box.createRigidArea(BoxConstants.SPACE16));
        add(fPresentationComboBox);
        add(fOverlayRaw);
        if (np != null)
            add(np);
        add(Box.createRigidArea(BoxConstants.SPACE16));
        setBorder(Borders.gray);
    }



    public PresentationTypeCombo getPresentationTypeCombo()
    {
        return fPresentationComboBox;
    }


    /**
     * Reads the live check box state.
     */
    public boolean showOverlay() {
        return fOverlayRaw.isSelected();
    }
}
