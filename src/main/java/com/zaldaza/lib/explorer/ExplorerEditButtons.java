package com.zaldaza.lib.explorer;

import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The add, duplicate and delete buttons of an explorer's template list, made from the actions of
 * the explorer's action manager. Duplicate and delete are only enabled while a template is
 * selected.
 */
public class ExplorerEditButtons extends JPanel {
    private static final long serialVersionUID = 1L;

    private final SExplorer<?> fExplorer;
    private final FJAction fDuplicateAction;
    private final FJAction fDeleteAction;

    public ExplorerEditButtons(SExplorer<?> explorer) {
        fExplorer = explorer;
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setOpaque(false);
        AbstractActionManager am = explorer.getActionManager();
        fDuplicateAction = am == null ? null : am.getDuplicateTemplateAction();
        fDeleteAction = am == null ? null : am.getDeleteTemplateAction();
        if (am != null && am.getAddTemplateAction() != null)
            add(new JButton(am.getAddTemplateAction()));
        if (fDuplicateAction != null)
            add(new JButton(fDuplicateAction));
        if (fDeleteAction != null)
            add(new JButton(fDeleteAction));
        updateButtons();
    }

    /**
     * Enables duplicate and delete according to whether a template is selected.
     */
    public void updateButtons() {
        boolean selected = fExplorer.getTemplateListSelectionModel() != null && fExplorer.hasSelections();
        if (fDuplicateAction != null)
            fDuplicateAction.setEnabled(selected);
        if (fDeleteAction != null)
            fDeleteAction.setEnabled(selected);
    }
}
