/*
 * Provides the HyperFinder window, which stacks the progress view above a scrollable
 * gating-strategy view and hands each view to its controller. It listens to the progress
 * controller and closes itself when the status changes to CANCELLED. Closing the window asks for
 * confirmation while the search is still running, and dispose cancels any search that has not
 * finished. The frame is also registered with the workspace's window list through a controller
 * whose getJFrame returns this frame.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui;

import com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy.GatingStrategyController;
import com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy.GatingStrategyView;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressController;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressView;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.undo.UndoManager;

public class HyperFinderUI extends FJFrame implements PropertyChangeListener {
    private ProgressController progressController;
    private GatingStrategyController gatingStrategyController;
    private String targetPopName;

    public HyperFinderUI(Workspace ws, ProgressController progressController, GatingStrategyController gatingStrategyController, String targetPopName) {
        this.gatingStrategyController = gatingStrategyController;
        this.progressController = progressController;
        this.targetPopName = targetPopName;

        // The listener is registered before the views exist, so a cancellation reported at any
        // later point closes this frame.
        this.progressController.addPropertyChangeListener(this);

        initComponents();
        // Every other method of this controller is empty or returns null; the window list manager
        // only gets the frame from getJFrame.
        ws.getWinListMgr().addCtlr(new AbstractController(ws) {

            protected void notifyEvalEnd() {
            }

            protected void notifyEvalBegin() {
            }

            @Override
            public UndoManager getUndoManager() {
                return null;
            }

            @Override
            public Object getNode() {
                return null;
            }

            @Override
            public FJAction getMoveToSiblingPreviousAction() {
                return null;
            }

            @Override
            public FJAction getMoveToSiblingNextAction() {
                return null;
            }

            @Override
            public AbstractActionManager getActionManager() {
                return null;
            }

            protected void executeInBackground(Runnable aTask) {
            }

            public void doSampleChanged() {
            }

            protected void doEval() {
            }

            @Override
            public JFrame getJFrame() {
                return HyperFinderUI.this;
            }
        });

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Only a status change whose new value is CANCELLED closes the frame. The isShowing check
        // skips frames that are already hidden.
        if (evt.getPropertyName().equals("status")
                && evt.getNewValue().equals(ProgressController.Status.CANCELLED)) {

            if (isShowing()) {
                setVisible(false);
                this.dispose();
            }
        }
    }

    public void setVisible(boolean b) {
        super.setVisible(b);
    }

    public void dispose() {
        super.dispose();
        // Any path that disposes the frame stops a search that is still running, including a
        // dispose that did not come through the close dialog.
        if (!progressController.isAlgorithmDone()) {
            progressController.cancelSearch();
        }
    }

    public void sizeAndShowFrame() {
        System.out.println("sizing the frame");
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The frame fills 85% of the screen in each direction and is centred. Example: on a
        // 1920x1080 screen it is 1632x918 and placed at (144, 81).
        int width = screenSize.width * 85 / 100;
        int height = screenSize.height * 85 / 100;
        this.setSize(width, height);
        final int x = (screenSize.width - this.getSize().width) / 2;
        final int y = (screenSize.height - this.getSize().height) / 2;
        this.setLocation(x, y);

        this.setVisible(true);
    }

    private void initComponents() {
        System.out.println("HyperFinderUI::initComponents on " + Thread.currentThread().getName());
        setLayout(new BorderLayout());
        // The window system does nothing on close, so the listener below decides. Declining the
        // confirmation leaves both the frame and the search running.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("HyperFinder of " + targetPopName);
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {

                System.out.println("HyperFinder Window Closing");

                if (!progressController.isAlgorithmDone()) {
                    if (SDialogs.confirm(new DictKey("Are you sure that you want to cancel HyperFinder search?"),
                            HyperFinderUI.this)) {
                        progressController.cancelSearch();
                        setVisible(false);
                        HyperFinderUI.this.dispose();
                    }
                } else {
                    // With the algorithm already done, the frame closes without asking for
                    // confirmation.
                    setVisible(false);
                    HyperFinderUI.this.dispose();
                }
            }
        });

        GatingStrategyView gsView = new GatingStrategyView();
        ProgressView prog = new ProgressView();

        add(prog, BorderLayout.NORTH);

        add(new JScrollPane(gsView), BorderLayout.CENTER);

        // Each controller receives its view only after the view has been added to the frame.
        this.gatingStrategyController.setUI(gsView);
        this.progressController.setUI(prog);
    }
}
