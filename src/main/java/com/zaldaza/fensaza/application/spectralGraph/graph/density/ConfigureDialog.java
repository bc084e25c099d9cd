/*
 * A configuration window with a Bands tab and a Density tab, each a panel that edits the
 * controller's model live. OK calls ok on every panel and Cancel calls cancel on every panel,
 * which restores their copies; both then dispose the window. Closing the window with its close
 * button disposes it without calling either method, so any live edits stay in the model.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.density;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphController;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class ConfigureDialog extends FJFrame {

    private FJButton okBtn;
    private AbstractSpectralGraphController controller;
    private List<AbstractConfigurePanel> panels = new ArrayList<>();

    public ConfigureDialog(Component parent, AbstractSpectralGraphController controller) {
        // Uses the graphics configuration of the parent's window so the dialog opens on the same
        // screen.
        super(WindowManager.findWindow(parent).getGraphicsConfiguration());
        this.controller = controller;

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Configure");
        setContentPane(createContentPane());
        pack();
        setLocationRelativeTo(parent);
        setResizable(false);
    }

    protected Container createContentPane() {
        FJPanel panel = new FJPanel(new BorderLayout());

        JTabbedPane tabs = new JTabbedPane();

        // Each panel copies the model's current config when constructed, which fixes the state
        // Cancel returns to.
        ConfigureBandsPanel bands = new ConfigureBandsPanel(controller);
        ConfigureDensityScalePanel density = new ConfigureDensityScalePanel(controller);

        panels.add(bands);
        panels.add(density);

        tabs.addTab("Bands", bands);
        tabs.addTab("Density", density);

        // Opens on the Density tab when bands are not shown; index 1 follows the order the tabs
        // were added.
        if( !controller.getModel().isShowBands()) {
            tabs.setSelectedIndex(1);
        }

        okBtn = new FJButton("OK");
        okBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent perform) {
                ok();
            }
        });
        FJButton cancelBtn = new FJButton("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent perform) {
                cancel();
            }
        });
        DialogFooter footer = new DialogFooter(null, new JComponent[]{okBtn, cancelBtn}, false, okBtn, false);

        panel.add(tabs, BorderLayout.CENTER);
        panel.add(footer, BorderLayout.SOUTH);

        panel.setBorder(Borders.blankMedium);
        return panel;
    }

    /**
     * Lets each panel commit its settings, then closes the window.
     */
    protected void ok() {
        for( AbstractConfigurePanel p : panels ) {
            p.ok();
        }
        dispose();
    }

    /**
     * Each panel restores the config it copied at construction before the window closes.
     */
    protected void cancel() {
        for( AbstractConfigurePanel p : panels ) {
            p.cancel();
        }
        dispose();
    }


}
