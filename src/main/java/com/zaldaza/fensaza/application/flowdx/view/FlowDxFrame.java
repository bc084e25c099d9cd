/*
 * Main FlowDx window. It reuses the header panel that the base frame creates without laying it
 * out, and stacks it above a FlowDxPanel in a resizable window. On close it shuts the controller
 * down and exits the process, but only after exitOnClose has been called.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.fensaza.application.engine.QueryWindow;
import com.zaldaza.fensaza.application.flowdx.FlowDxController;
import com.zaldaza.fensaza.engine.Engine;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class FlowDxFrame extends FensaZaServerFrame {

    private static final long serialVersionUID = 1L;

    private FlowDxPanel fFlowDxPanel;
    protected boolean fExitOnClose = false;

    public void exitOnClose() {
        fExitOnClose = true;
    }

    public FlowDxFrame(FlowDxController controller) {
        // Passing false makes the base constructor skip its own layout and close handling, so this
        // frame places fHeaderPanel itself.
        super(controller, false);
        fFlowDxPanel = new FlowDxPanel(controller);

        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        fHeaderPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        content.add(fHeaderPanel);

        fFlowDxPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        content.add(fFlowDxPanel);
        getContentPane().add(content);
        setResizable(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Without exitOnClose this listener does nothing, and closing follows the frame's
                // default close operation.
                if (fExitOnClose) {
                    fFlowDxPanel.getFlowDxController().closing();
                    System.exit(0);
                }
            }

            public void windowActivated(WindowEvent e) {
            }
        });

        pack();
        setTitle("FlowDx");

        // When running as the FlowDx application with the engine-window preference on, the query
        // window opens at (10, 500) and the local engine is obtained.
        if (FlowDxController.isFlowDxApplication() && QueryWindow.openEngineWindowAtStartup()) {
            QueryWindow.getInstance().pop(new Point(10, 500));
            Engine.getLocalEngine();
        }
    }

    public FlowDxPanel getFlowDxPanel() {
        return fFlowDxPanel;
    }

}
