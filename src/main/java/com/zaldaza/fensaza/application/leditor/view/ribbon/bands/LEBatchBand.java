/*
 * Provides the ribbon band that sets up batch output for the current layout, with a batch button,
 * destination chooser, output-folder chooser, checkboxes and radio groups for tile geometry. The
 * controls read and write the BatchSettings of fLEditor's current layout instead of holding their
 * own copy. The band re-syncs whenever the editor reports a template change. init builds the
 * widgets, then the constructor records the geometry controls in fGeomComponents and calls adjust.
 * adjust copies settings into the controls and shows or hides them according to the chosen
 * destination.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.IterOutputFolderChooserButton;
import com.zaldaza.lib.models.fj.layout.BatchSettings;
import com.zaldaza.lib.ribbon.view.FJRibbonComponent;

import java.awt.Component;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.SpinnerNumberModel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class LEBatchBand extends LERibbonBand implements TemplateChangeListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Kept in a field because TilesSpinnerModel and the combo callback reach the current layout
     * through it.
     */
    LEditor fLEditor;
    private FJCheckBox ckSeparatePages;
    FJCheckBox ckAppend;
    private FJCheckBox ckCmdLineBatch;
    FJComboPopup<Batch.BatchDestination> fBatchDestCB;
    private IterOutputFolderChooserButton fOutputChooser;
    private FJLabel fChooserLabel;
    private FJLabel fTilesLabel;
    private FJCommandButton fBatchButton;
    private TilesSpinner fTilesSpinner;
    private ButtonGroup fBGDirection;
    private ButtonGroup fBGOrientation;
    private FJRadioButton bAcross;
    private FJRadioButton bDown;
    private FJRadioButton bRows;
    private FJRadioButton bCols;
    /**
     * Controls enabled or disabled together, both by adjust from the editor's batchable state and
     * by the destination combo's setEnabled; null until the constructor fills it after init.
     */
    JComponent[] fGeomComponents;
    private static DictKey TILES = new DictKey("le.batch.tilesperpage");

    public LEBatchBand(LERibbonCommand.Band bandCmd, LERibbonCommand.Task taskCmd, SWorkspace workspace, LEditor fLEditor)
    {
        super(bandCmd, taskCmd, workspace, fLEditor);
        // Must be set before init, since init and TilesSpinnerModel read the action manager and
        // current layout through this field.
        this.fLEditor = fLEditor;
        // Uses only the no-resize policy, so the band keeps its full layout instead of collapsing
        // as the ribbon narrows.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this));
        init();
        fLEditor.addTemplateChangeListener(this);
        // Filled after init because the components exist only then; until now the combo's
        // setEnabled override skips them.
        fGeomComponents = new JComponent[]{fTilesSpinner, bCols, bRows, bDown, bAcross, ckSeparatePages,
            fTilesLabel, fTilesSpinner, fOutputChooser};
        // Brings every control into line with the current layout once everything is built.
        adjust();
    }

    public void init()
    {
        LEActionManager am = fLEditor.getActionManager();

        Layout layout = fLEditor.getCurLayout();
        // settings stays null when no layout is open, and the initial checkbox and spinner values
        // below then fall back to false and 0.
        BatchSettings settings = layout != null ? layout.getBatchSettings() : null;

        FJAction aBatch = am.get(LECommand.MAKEBATCH);
        aBatch.setPriority(RibbonElementPriority.TOP);

        fBatchButton = new FJCommandButton(aBatch, CommandButtonDisplayState.BIG);
        IconUtil.reinstantiateCommandButtonIcon(fBatchButton);
        addCommandButton(fBatchButton, RibbonElementPriority.TOP);

        // Separates the batch button from the destination and option controls that follow.
        startGroup();
        FJAction batchDestAction = am.get(LECommand.BATCHSELECTDESTINATION);
        fBatchDestCB = new FJComboPopup<Batch.BatchDestination>(batchDestAction, BoxConstants.COMBO120)
        {
            // Passes the combo's enabled state on to ckAppend and every geometry control, so
            // disabling the destination chooser greys out the options that depend on it.
            @Override
            public void setEnabled(boolean b)
            {
                super.setEnabled(b);

                // setEnabled can run while init is still building the band, before fGeomComponents
                // is assigned.
                if (fGeomComponents == null)
                    return;
                ckAppend.setEnabled(b);
                for (JComponent comp : fGeomComponents)
                {
                    if (comp == null)
                        continue;
                    comp.setEnabled(b);
                }

            }
        };
        // Connects the combo to the model: the choices are every BatchDestination in declaration
        // order, the current value is read from the current layout, and a pick is written back.
        fBatchDestCB.setCallback(fBatchDestCB.new FJComboButtonCallback(Batch.BatchDestination.LAYOUT)
        {
            public List<Batch.BatchDestination> getChoices()
            {
                return Arrays.asList(Batch.BatchDestination.values());
            }

            public Batch.BatchDestination getCurrentValue()
            {
                return fLEditor.getCurLayout().getBatchDestination();
            }

            public void updateModel(Batch.BatchDestination choice)
            {
                // Stores the choice in its FCML form, refreshes the combo icon, then calls adjust
                // so the visible options follow the new destination.
                fLEditor.getCurLayout().getBatchSettings().destination = choice.toFCML();
                fBatchDestCB.setIcon(choice.getIcon());
                adjust();
            }
        });
        // Gives the combo the icon of the destination already stored in the current layout.
        fBatchDestCB.setIcon(fBatchDestCB.getValue().getIcon());

        Box hb = Box.createHorizontalBox();
        hb.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        hb.add(fBatchDestCB);

        FJRibbonComponent wrapper = new FJRibbonComponent(hb);
        wrapper.setOpaque(true);
        addRibbonComponent(wrapper);

        // With no open layout the chooser starts without an output file.
        File outputFile = layout == null ? null : layout.getOutputFile();
        FJAction action = am.get(LECommand.OUTPUTFOLDER);
        fOutputChooser = new IterOutputFolderChooserButton(action, am, outputFile, fLEditor);
        // The chooser listens for template changes itself, apart from this band.
        fLEditor.addTemplateChangeListener(fOutputChooser);
        fOutputChooser.setDisplayState(CommandButtonDisplayState.MEDIUM);
        hb = Box.createHorizontalBox();
        hb.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        fChooserLabel = new FJLabel(fOutputChooser.getAction().getActionCmd());
        hb.add(fChooserLabel);
        hb.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        hb.add(fOutputChooser);

        wrapper = new FJRibbonComponent(hb);
        addRibbonComponent(wrapper);

        ckCmdLineBatch = new FJCheckBox(am.get(LECommand.COMMAND_LINE_BATCH));
        boolean cmdLine = settings != null ? settings.commandLineBatch : false;
        ckCmdLineBatch.setSelected(cmdLine);
        hb = Box.createHorizontalBox();
        hb.add(ckCmdLineBatch);
        wrapper = new FJRibbonComponent(hb);
        wrapper.setOpaque(true);
        addRibbonComponent(wrapper);

        fTilesSpinner = new TilesSpinner();
        // Seeds the spinner from the layout's stored tile count, or 0 when no layout is open.
        fTilesSpinner.setValue(settings != null ? settings.length : 0);
        fTilesLabel = new FJLabel(TILES);

        // Rows and columns share a ButtonGroup so only one can be selected; across and down get
        // their own group below.
        fBGOrientation = new ButtonGroup();

        bRows = new FJRadioButton(am.get(LECommand.GEOM_ROWS));
        bCols = new FJRadioButton(am.get(LECommand.GEOM_COLS));

        fBGOrientation.add(bRows);
        fBGOrientation.add(bCols);

        HBox line1 = new HBox(false, false, new Component[]{Box.createRigidArea(BoxConstants.COMPONENT_SPACE), bRows, bCols, Box.createRigidArea(BoxConstants.COMPONENT_SPACE), fTilesLabel, Box.createRigidArea(BoxConstants.HALF_SPACE), fTilesSpinner});

        wrapper = new FJRibbonComponent(line1);
        wrapper.setOpaque(true);
        addRibbonComponent(wrapper);

        ckSeparatePages = new FJCheckBox(am.get(LECommand.GEOM_SEPARATE_PAGES));

        boolean useSeparatePages = settings != null ? settings.separatePages : false;
        ckSeparatePages.setSelected(useSeparatePages);

        bAcross = new FJRadioButton(am.get(LECommand.GEOM_ACROSS));
        bDown = new FJRadioButton(am.get(LECommand.GEOM_DOWN));
        fBGDirection = new ButtonGroup();
        fBGDirection.add(bAcross);
        fBGDirection.add(bDown);

        HBox line2 = new HBox(false, false, new Component[]{Box.createRigidArea(BoxConstants.COMPONENT_SPACE), bAcross, bDown, ckSeparatePages});
        wrapper = new FJRibbonComponent(line2);

        wrapper.setOpaque(true);
        addRibbonComponent(wrapper);

        // adjust shows this checkbox only for the POWERPOINT destination and syncs its selection
        // from the settings.
        ckAppend = new FJCheckBox(am.get(LECommand.OUTPUT_APPEND));
        boolean append = settings != null ? settings.append : false;
        ckAppend.setSelected(append);
    }

    public class TilesSpinner extends FJSpinner
    {
        private static final long serialVersionUID = 1L;

        public TilesSpinner()
        {
            super(new TilesSpinnerModel());
        }
    }

    /**
     * Spinner model whose reads bypass its own stored value: getValue and getNumber return the
     * current layout's BatchSettings.length. The base constructor sets initial value 1, minimum 1,
     * maximum 24 and step 1.
     */
    private class TilesSpinnerModel extends SpinnerNumberModel implements TemplateChangeListener
    {
        private static final long serialVersionUID = 1L;

        public TilesSpinnerModel()
        {
            super(1, 1, 24, 1);
            // Registering here lets a template change make the spinner re-read the tile count from
            // the new current layout.
            fLEditor.addTemplateChangeListener(this);
        }

        public Object getValue()
        {
            return fLEditor.getCurLayout().getBatchSettings().length;
        }

        public Number getNumber()
        {
            return fLEditor.getCurLayout().getBatchSettings().length;
        }

        public void setValue(Object i)
        {
            // Only Integer values are copied into the settings; any other value goes to the base
            // class alone.
            if (i instanceof Integer)
            {
                fLEditor.getCurLayout().getBatchSettings().length = (Integer) i;
            }
            super.setValue(i);
        }

        /**
         * fireStateChanged makes listeners re-query getValue, which now reads the new layout's
         * settings.
         */
        public void templateChanged(TemplateChangeEvent e)
        {
            this.fireStateChanged();
        }
    }

    /**
     * On a template change the band re-syncs all controls with the new current layout.
     */
    @Override
    public void templateChanged(TemplateChangeEvent evt)
    {
        adjust();
    }

    /**
     * Syncs control states first, then sets visibility by destination and enables the geometry
     * controls only when the editor reports itself batchable. For example, LAYOUT shows the
     * geometry controls and hides the folder chooser, PRINTER hides both, and POWERPOINT shows the
     * folder chooser and the append checkbox.
     */
    final void adjust()
    {
        adjustStates();
        // Without an editor there is no batchable flag to read, so only the state sync above has
        // run.
        if (fLEditor == null || fLEditor.getEditor() == null)
            return;
        boolean isBatchable = fLEditor.getEditor().isBatchable();
        Batch.BatchDestination destination = fLEditor.getCurLayout().getBatchDestination();
        boolean showOutputSelection = !destination.equals(Batch.BatchDestination.LAYOUT)
            && !destination.equals(Batch.BatchDestination.PRINTER);
        boolean showGeometry = destination.equals(Batch.BatchDestination.LAYOUT);

        fOutputChooser.setVisible(showOutputSelection);
        fChooserLabel.setVisible(showOutputSelection);

        ckAppend.setVisible(destination == Batch.BatchDestination.POWERPOINT);

        ckSeparatePages.setVisible(showGeometry);
        fTilesLabel.setVisible(showGeometry && !destination.equals(Batch.BatchDestination.LAYOUT));
        fTilesSpinner.setVisible(showGeometry);
        bCols.setVisible(showGeometry && !destination.equals(Batch.BatchDestination.PRINTER));
        bRows.setVisible(showGeometry && !destination.equals(Batch.BatchDestination.PRINTER));
        bAcross.setVisible(showGeometry);
        bDown.setVisible(showGeometry);

        if (fGeomComponents == null)
            return;
        for (JComponent comp : fGeomComponents)
        {
            if (comp == null)
                continue;
            comp.setEnabled(isBatchable);
        }

        repaint();
    }

    /**
     * Copies the current layout's BatchSettings into the controls. The command-line checkbox is
     * visible only when Batch.canCommandLineBatch allows it. Tile order ACROSS selects bAcross and
     * anything else bDown, and direction ROWS selects bRows and anything else bCols.
     */
    private void adjustStates()
    {
        fBatchDestCB.setIcon(fBatchDestCB.getValue().getIcon());
        BatchSettings settings = fLEditor.getCurLayout().getBatchSettings();
        ckSeparatePages.setSelected(settings.separatePages);
        ckAppend.setSelected(settings.append);

        ckCmdLineBatch.setVisible(Batch.canCommandLineBatch(settings));
        ckCmdLineBatch.setSelected(settings.commandLineBatch);

        if (settings.getTileOrder() == BatchSettings.TileOrder.ACROSS)
            fBGDirection.setSelected(bAcross.getModel(), true);
        else
            fBGDirection.setSelected(bDown.getModel(), true);

        if (settings.getDirection() == BatchSettings.Direction.ROWS)
            fBGOrientation.setSelected(bRows.getModel(), true);
        else
            fBGOrientation.setSelected(bCols.getModel(), true);
    }

}
