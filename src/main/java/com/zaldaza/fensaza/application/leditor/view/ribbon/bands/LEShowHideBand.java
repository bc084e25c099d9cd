/*
 * Builds the ribbon band of show/hide toggles for the layout editor and keeps each toggle's state
 * in step with the current layout. The constructor adds two groups: rulers, grid and guides first,
 * then page breaks and placeholders. Each toggle takes its action from the editor's action
 * manager. Each button also gets a template change listener whose isEnabled reads one flag from a
 * Layout. The listener sets the button from the current layout when it is created, and again from
 * the new template whenever the template changes.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;

public class LEShowHideBand extends LERibbonBand
{
    private static final long serialVersionUID = 1L;

    public LEShowHideBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace, LEditor editor)
    {
        super(band, task, workspace, editor);
        startGroup();
        LEActionManager manager = fLEditor.getActionManager();
        FJCommandToggleButton btn = addCommandToggleButtonAction(manager.getShowRulersAction(), this);
        fLEditor.addTemplateChangeListener(new LETemplateBoundToggleButtonListener(btn)
        {
            @Override
            public boolean isEnabled(Layout cur)
            {
                return cur.isShowRulers();
            }
        });
        FJCommandToggleButton gridBtn = addCommandToggleButtonAction(manager.getShowGridAction(), this);
        fLEditor.addTemplateChangeListener(new LETemplateBoundToggleButtonListener(gridBtn)
        {
            @Override
            public boolean isEnabled(Layout cur)
            {
                return cur.isShowGrid();
            }
        });

        btn = addCommandToggleButtonAction(manager.getShowGuidesAction(), this);
        fLEditor.addTemplateChangeListener(new LETemplateBoundToggleButtonListener(btn)
        {
            @Override
            public boolean isEnabled(Layout cur)
            {
                return cur.isShowGuides();
            }
        });

        // Starts the second group, so page breaks and placeholders sit apart from rulers, grid and
        // guides.
        startGroup();
        //Show Page breaks
        btn = addCommandToggleButtonAction(manager.getShowPageBreaksAction(), this);
        fLEditor.addTemplateChangeListener(new LETemplateBoundToggleButtonListener(btn)
        {
            @Override
            public boolean isEnabled(Layout cur)
            {
                return cur.isShowPageBreaks();
            }
        });

        btn = addCommandToggleButtonAction(manager.getUsePlaceholdersAction(), this);
        btn.setToggled(fLEditor.getCurLayout().isUsePlaceholders());
        fLEditor.addTemplateChangeListener(new LETemplateBoundToggleButtonListener(btn)
        {
            @Override
            public boolean isEnabled(Layout cur)
            {
                return cur.isUsePlaceholders();
            }
        });
    }

    /**
     * Ties one toggle button to one boolean flag of the layout. Its constructor calls the abstract
     * isEnabled before the anonymous subclass has finished constructing, so an override must read
     * only its Layout argument and no fields of its own.
     */
    private abstract class LETemplateBoundToggleButtonListener implements TemplateChangeListener
    {
        FJCommandToggleButton fBtn;

        private LETemplateBoundToggleButtonListener(FJCommandToggleButton btn)
        {
            fBtn = btn;
            fBtn.setToggled(isEnabled(fLEditor.getCurLayout()));
        }

        public abstract boolean isEnabled(Layout cur);

        public void templateChanged(TemplateChangeEvent e)
        {
            // The new template is cast to Layout, so any template reaching this listener must be a
            // Layout or the cast throws ClassCastException.
            fBtn.setToggled(isEnabled((Layout) e.getNewTemplate()));
        }
    }
}
