package com.zaldaza.fensaza.application.spectralGraph.graph.density;

import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphController;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.BorderLayout;

/**
 * A tab of the configure dialog. Its controls change the controller's model live; cancel restores
 * the snapshot a panel takes when it is built, and ok keeps the changes.
 */
public abstract class AbstractConfigurePanel extends FJPanel {

    protected final AbstractSpectralGraphController controller;

    public AbstractConfigurePanel(AbstractSpectralGraphController controller) {
        super(new BorderLayout());
        this.controller = controller;
        setBorder(Borders.blankMedium);
    }

    /**
     * Builds the controls; called by the subclass constructor once its snapshot is taken.
     */
    protected abstract void initialize();

    /**
     * Keeps the changes; they are already in the model.
     */
    protected void ok() {
    }

    /**
     * Puts the model back as it was when the panel was built.
     */
    protected abstract void cancel();
}
