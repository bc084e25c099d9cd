/*
 * Opens a small window that runs a two-cluster, 40-pass analysis over the controller's first three
 * point parameters and shows its text output. The constructor fetches the data and builds the
 * analysis, initialize must then build the widgets before any message arrives, and each Start
 * press runs analyse on a fresh thread that reports back through addMessage.
 */
package com.zaldaza.threeD.cluster;

import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.threeD.ThreeDController;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class is where the GUI for the k-means clustering analysis is created.
 * It currently hard-codes values for KMeans analysis, and should be altered so
 * they can be set by the user.
 *
 */
public class ThreeDClusterFrame extends FJFrame implements ActionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Created once in the constructor and reused by every run.
     */
    ThreeDClusterAnalysis ana;

    private JProgressBar progress;
    private JTextArea status;

    public ThreeDClusterFrame(ThreeDController parentController) {
        GuiFactory.setSizes(this, new Dimension(300, 500));
        float[][] xyz = new float[3][];
        xyz[0] = parentController.getModel().getPointsParam(0);
        xyz[1] = parentController.getModel().getPointsParam(1);
        xyz[2] = parentController.getModel().getPointsParam(2); // todo only 3D only method
        ana = new ThreeDClusterAnalysis(2, 40, this, xyz, parentController);
    }

    private void makeWindow() {
        Box vBox = Box.createVerticalBox();

        progress = new JProgressBar(0, 100);
        FJButton bStart = new FJButton("Start");
        bStart.addActionListener(this);
        bStart.setActionCommand("startana");

        vBox.add(bStart);

        status = new JTextArea("---Status---\n");

        JScrollPane sp = new JScrollPane(status);

        // The text area and its scroll pane both take the frame's full width and half its height,
        // so the frame's size must be set first, as the constructor does.
        GuiFactory.setSizes(status, new Dimension(this.getWidth(), this.getHeight() / 2));
        GuiFactory.setSizes(sp, new Dimension(this.getWidth(), this.getHeight() / 2));
        vBox.add(sp);
        vBox.add(progress);
        add(vBox);
    }

    public void addMessage(String message) {
        status.append(message + "\n");
        status.revalidate();
    }

    public void initialize() {

        makeWindow();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs the analysis on a new thread rather than the event thread so the window can keep
        // updating; any action event from the button starts another run.
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                ana.analyse();
            }
        };
        Thread t = new Thread(runner);
        t.start();
    }

}
