/*
 * Builds a modal dialog with three colour rows and rewrites the graph's colour table string from
 * them live. Each row has start and end colour buttons, a Linear/Log choice and an entries slider.
 * A button event or slider change runs changeColorTable, which joins one gradient per row, stores
 * the result in the graph settings and fires a property change so the graph redraws. The table
 * string found at construction is kept so that Cancel or closing the window can restore it and
 * fire the same notification; OK keeps the last generated table.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorGradientGenerator;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJRadioButton;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A dialog to let the user create the color table based on a gradient of colors
 * and number of steps between colors
 */
public class ColorTableGenerator extends FJDialog implements ActionListener,
        WindowListener {
    private FJButton fCancelButton;
    private FJButton fOkButton;
    private FJButton fApplyButton;
    private String fColorString = ""; // the generated color table String.
    private String fSaveColorString; // the current color table String before changes are made.

    private AbstractGraphWinController fCtlr;

    /**
     * These five lists stay parallel: each makeColorRow call appends exactly one entry to each, so
     * index i in every list refers to row i+1. changeColorTable relies on this.
     */
    private List<ColorMenuButton> fStartColors = new ArrayList<ColorMenuButton>();
    private List<ColorMenuButton> fEndColors = new ArrayList<ColorMenuButton>();
    private java.util.List<FJRadioButton> fLinearButtons = new ArrayList<FJRadioButton>();
    private List<FJRadioButton> fLogButtons = new ArrayList<FJRadioButton>();
    private List<JSlider> fNumEntriesSliders = new ArrayList<JSlider>();


    /**
     * Because the constructor makes the dialog modal, setVisible blocks until it is disposed, so
     * the returned dialog is already closed and getColorString gives the last generated table.
     */
    public static ColorTableGenerator open(AbstractGraphWinController ctlr) {
        ColorTableGenerator d = new ColorTableGenerator(ctlr);
        d.setVisible(true);
        return d;
    }


    /**
     * Constructor
     *
     * @param fCtlr the graph window controller
     */
    public ColorTableGenerator(AbstractGraphWinController fCtlr) {
        this.fCtlr = fCtlr;
        // Snapshot taken before any row can fire, so cancel restores exactly the table that was in
        // place when the dialog opened.
        this.fSaveColorString = this.fCtlr.getGraphSpec().getSettings()
                .getColorTableString();
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        addWindowListener(this);
        setSize(350, 150);
        setLocationByPlatform(true);
        setLocationRelativeTo(fCtlr.getFrame());
        setResizable(false);
        setModal(true);
        setAlwaysOnTop(true);
        layoutDialog();
    }

    /**
     * Creates the controls for one gradient, registers this dialog as their listener, and appends
     * them to the parallel lists before adding them to a horizontal panel. The row starts on
     * Linear, and its slider's listener regenerates the whole table, not just this row.
     */
    private FJPanel makeColorRow(Color start, Color end, int colorNumber) {

        ColorMenuButton startButton = GuiFactory.makeColorMenuButton(
                new FJAction(this), start, false);
        fStartColors.add(startButton);
        startButton.addActionListener(this);
        ColorMenuButton endButton = GuiFactory.makeColorMenuButton(
                new FJAction(this), end, false);
        fEndColors.add(endButton);
        endButton.addActionListener(this);

        // Grouping makes Linear and Log mutually exclusive, so changeColorTable only needs to test
        // whether Linear is selected.
        ButtonGroup goup = new ButtonGroup();
        FJRadioButton linearButton = new FJRadioButton("Linear");
        fLinearButtons.add(linearButton);
        linearButton.setSelected(true);
        linearButton.addActionListener(this);
        goup.add(linearButton);
        FJRadioButton logButton = new FJRadioButton("Log");
        fLogButtons.add(logButton);
        logButton.addActionListener(this);
        goup.add(logButton);

        // Any slider change regenerates at once, so dragging rewrites the settings on each change
        // notification.
        JSlider s = GuiFactory.makeSlider("Entries", 2, 40, 20,
                new ChangeListener() {
                    public void stateChanged(ChangeEvent e) {
                        changeColorTable();
                    }
                });
        fNumEntriesSliders.add(s);

        Dimension r25 = new Dimension(5, 5);
        FJPanel p = new FJPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        p.add(new FJLabel("Color " + colorNumber + ": Start"));
        p.add(Box.createRigidArea(r25));
        p.add(startButton);
        p.add(Box.createRigidArea(r25));
        p.add(new FJLabel("End"));
        p.add(Box.createRigidArea(r25));
        p.add(endButton);
        p.add(Box.createRigidArea(r25));
        p.add(linearButton);
        p.add(logButton);
        p.add(Box.createRigidArea(r25));
        p.add(s);

        return p;
    }

    // layout the dialog.
    private void layoutDialog() {
        Container pane = getContentPane();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        FJAction act = new FJAction(this, "Cancel");
        fCancelButton = new FJButton(act);
        act = new FJAction(this, "OK");
        fOkButton = new FJButton(act);
        act = new FJAction(this, "Apply");
        fApplyButton = new FJButton(act);

        Dimension r25 = new Dimension(5, 5);
        pane.add(Box.createRigidArea(r25));

        // Row order fixes the order in the joined string: red to yellow, then yellow to green,
        // then green to blue.
        pane.add(makeColorRow(Color.red, Color.yellow, 1));
        pane.add(Box.createRigidArea(r25));
        pane.add(makeColorRow(Color.yellow, Color.green, 2));
        pane.add(Box.createRigidArea(r25));
        pane.add(makeColorRow(Color.green, Color.blue, 3));

        FJPanel bPanel = new FJPanel();
        bPanel.setLayout(new BoxLayout(bPanel, BoxLayout.X_AXIS));
        bPanel.add(Box.createRigidArea(r25));
        bPanel.add(fOkButton);
        bPanel.add(Box.createRigidArea(r25));
        bPanel.add(fCancelButton);
        bPanel.add(Box.createRigidArea(r25));

        pane.add(Box.createRigidArea(r25));
        pane.add(bPanel);
    }

    /**
     * Matches by identity because the event source is the button object itself.
     */
    private boolean isColorButton(Object item) {
        for (ColorMenuButton cmb : fStartColors) {
            if (cmb == item) {
                return true;
            }
        }
        for (ColorMenuButton cmb : fEndColors) {
            if (cmb == item) {
                return true;
            }
        }
        return false;
    }

    private boolean isLinearLogButton(Object item) {
        for (FJRadioButton mb : fLinearButtons) {
            if (mb == item)
                return true;
        }
        for (FJRadioButton mb : fLogButtons) {
            if (mb == item)
                return true;
        }
        return false;
    }

    /**
     * The generated color table string.
     *
     * @return the color table as a string
     */
    public String getColorString() {
        return fColorString;
    }

    /**
     * A regeneration is triggered by OK, Apply, either radio button, or a colour button whose
     * command is "Color Changed"; other colour button events are ignored. For OK the table is
     * regenerated and the dialog disposed. For Cancel, cancel restores the saved string and then
     * the dialog is disposed.
     */
    public void actionPerformed(ActionEvent e) {
        boolean b = (e.getSource() == fOkButton) | (e.getSource() == fApplyButton);
        b |= isLinearLogButton(e.getSource());
        b |= "Color Changed".equals(e.getActionCommand())
                && isColorButton(e.getSource());
        if (b) {
            changeColorTable();
        }

        if (e.getSource() == fCancelButton) {
            cancel();
        }
        if ((e.getSource() == fOkButton) || (e.getSource() == fCancelButton)) {
            dispose();
        }

    }

    /**
     * Puts the saved string back and fires the same property change used by changeColorTable, so
     * views drop the preview.
     */
    private void cancel() {
        // reset the string to the original.
        fCtlr.getGraphSpec().getSettings().setColorTableString(
                fSaveColorString);
        fCtlr.getWorkspace().firePropertyChange(ID.GraphSpecStr.get(),
                fCtlr.getNode(), null);
    }

    // generate the color table using the ColorGradientGenerator helper class and its color table string.
    private void changeColorTable() {
        // Cleared first because each row's gradient is appended below. For example, three rows
        // give the first row's gradient, then the second's, then the third's.
        fColorString = "";
        for (int i = 0; i < fStartColors.size(); i++) {
            ColorGradientGenerator cGen = new ColorGradientGenerator(
                    fStartColors.get(i).getColor(), fEndColors.get(i)
                    .getColor(), fNumEntriesSliders.get(i).getValue());
            // The mode is "linear" when the row's Linear radio is selected and "log" otherwise.
            cGen.generateColorTable((fLinearButtons.get(i).isSelected() ? "linear"
                    : "log"));
            fColorString += cGen.getColorString();
        }
        // The new table is applied to the graph at once, so the graph previews every change while
        // the dialog is open.
        fCtlr.getGraphSpec().getSettings().setColorTableString(fColorString);
        fCtlr.getWorkspace().firePropertyChange(ID.GraphSpecStr.get(),
                fCtlr.getNode(), null);
    }

    /*******************************************************************************************************************
     * WindowListener methods
     ******************************************************************************************************************/

    public void windowOpened(WindowEvent e) {
    }

    /**
     * Swing sends windowClosing only for a user close request, not for dispose, so closing via the
     * title bar discards changes while OK keeps them.
     */
    public void windowClosing(WindowEvent e) {
        cancel();
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

}
