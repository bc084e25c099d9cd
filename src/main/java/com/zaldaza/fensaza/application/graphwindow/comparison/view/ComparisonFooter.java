package com.zaldaza.fensaza.application.graphwindow.comparison.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonController;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * This is the footer panel that contains statistics and the bin count field associated with the ComparisonTable
 */
public class ComparisonFooter extends JPanel implements StringDefs {
    private static final long serialVersionUID = 1L;
    final int FOOTER = 72;

    private final FJLabel summaryStat;
    private final FJLabel matchRatioStat;
    private RangedIntegerTextField fNumBinsField;
    private static final DictKey NUM_BINS = new DictKey("plat.comparison.footer.numbins");

    private ComparisonController fController;

    static Dimension spacer = new Dimension(5, 5);

    /**
     * Create the ComparisonFooter and attach it to the controller
     *
     * @param controller the comparison controller
     */
    public ComparisonFooter(ComparisonController controller) {
        fController = controller;

        // Set the minimum and maximum sizes
        if (!ComparisonTableModel.gIncludeGraphInTable) {
            // Without the graph column the footer is a single 30-pixel strip that stretches up to
            // 5000 wide.
            GuiFactory.setSizes(this, new Dimension(5000, 30));
        } else {
            // With graphs in the table the footer keeps the fixed FOOTER height of 72 and may
            // shrink to 50 wide.
            setMinimumSize(new Dimension(50, FOOTER));
            setMaximumSize(new Dimension(5000, FOOTER));
        }

        // create various footer components
        String summary = String.format("plat.comparison.footer.chisquared", "", "", "");
        summaryStat = new FJLabel(summary);
        summaryStat.setMinimumSize(new Dimension(200, 50));

        matchRatioStat = new FJLabel();

        // The bin count field only accepts whole numbers from 100 to 1000.
        fNumBinsField = new RangedIntegerTextField(100, 1000);
        // The field starts from the bin count stored in the comparison node, so it matches the
        // last value applied.
        fNumBinsField.setInt(controller.getComparisonNode().getNumberOfMVBins());
        // pressing Enter applies the new bin count and recalculates the multivariate statistic
        fNumBinsField.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent evt) {
                // Only Enter commits; other keystrokes just edit the field and leave the node
                // untouched.
                if (evt.getKeyChar() == '\n') {
                    // The bin count must be stored before evalMultivariate runs, so the
                    // recalculation uses the new value.
                    fController.getComparisonNode().setNumberOfMVBins(fNumBinsField.getInt());
                    fController.getComparisonNode().evalMultivariate();
                }
            }

            public void keyReleased(KeyEvent evt) {
            }

            public void keyPressed(KeyEvent evt) {
            }
        });
        GuiFactory.setSizes(fNumBinsField, new Dimension(50, 24));
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        JPanel num = new JPanel();
        num.setLayout(new BoxLayout(num, BoxLayout.X_AXIS));
        num.add(new FJLabel(NUM_BINS));
        num.add(fNumBinsField);
        add(Box.createRigidArea(spacer));
        add(num);
        add(Box.createRigidArea(spacer));
        add(summaryStat);
        add(Box.createHorizontalGlue());
    }

    /**
     * Reads the field as currently typed, which may differ from the node's value if Enter has not
     * been pressed.
     */
    public int getNumberOfMVBins() {
        return fNumBinsField.getInt();
    }

    /**
     * put the summary label
     *
     * @param text a message to display
     */
    public void updateSummaryText(String text) {
        summaryStat.setText(text);
        summaryStat.repaint();
    }

    /**
     * put the match ratio label
     *
     * @param text a message to display
     */
    public void updateMatchRatioText(String text) {
        // matchRatioStat is never added to this panel, so this text is held but not displayed
        // here.
        matchRatioStat.setText(text);
        matchRatioStat.repaint();
    }
}
