package com.zaldaza.fensaza.core.intltest.dialog;

import com.zaldaza.fensaza.core.intltest.dialog.actions.ITWActions;
import com.zaldaza.fensaza.core.intltest.dialog.actions.IntlTestWinActionManager;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.Intl;

import java.awt.Dimension;
import java.awt.Font;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

public class IntlTestWinTestForm extends JDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Must match the number of labels set in makeLabels and the checkbox arrays; each index is one
     * test across all three.
     */
    private final int NUM_TESTS = 9;
    private JPanel content;
    private JCheckBox[] testsPassedCB;
    private JCheckBox[] testsFailedCB;
    private JLabel[] testsLab;
    private JTextArea comments;
    private IntlTestWin itw;
    private IntlTestWinActionManager itwActionManager;
    // Instance variables
    private int[] startActionsCount;

    /**
     * Constructor to build test form
     *
     * @param itw              IntlTestWin to extend
     * @param itwActionManager Action Manager for the IntlTestWin
     */
    public IntlTestWinTestForm(IntlTestWin itw, IntlTestWinActionManager itwActionManager) {
        // Non-modal, so the user can keep working in the test window while the form is open.
        super(itw, false);
        this.itw = itw;
        this.itwActionManager = itwActionManager;

        // Register how many times each ActionCount
        FJAction[] actions = itwActionManager.getActions(ID.NULL);
        // Snapshot of the counts at form opening, so the report shows only actions taken while the
        // form existed; submitTest relies on getActions returning the same order and length.
        startActionsCount = new int[actions.length];
        for (int i = 0; i < actions.length; i++) {
            startActionsCount[i] = (actions[i].getActionCount());
        }

        // Set resizable
        setResizable(true);

        // Create test form content
        content = (JPanel) getContentPane();
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));

        // Set title
        setTitle("Internationalization Test Form");

        // Add GUI components
        initGui();

        // Update
        pack();
        setLocationRelativeTo(itw);
        setVisible(true);
    }

    /**
     * Initialize the GUI components
     */
    private void initGui() {
        // Label for test form
        Box whatBox = Box.createHorizontalBox();
        final JLabel testFormLabel = new JLabel("Testing Form");
        testFormLabel.setFont(new Font("Helvetica", Font.BOLD, 18));
        whatBox.add(testFormLabel);
        whatBox.add(Box.createHorizontalGlue());
        content.add(whatBox);

        // Space
        content.add(Box.createVerticalStrut(20));

        // Get Labels
        Box checkBoxes = Box.createHorizontalBox();
        // Labels are built first; makeLabels fills testsLab, which submitTest reads by the same
        // index as the checkboxes.
        checkBoxes.add(makeLabels());

        // Setup arrays of checkboxes
        testsPassedCB = new JCheckBox[NUM_TESTS];
        testsFailedCB = new JCheckBox[NUM_TESTS];

        // Get check boxes
        checkBoxes.add(Box.createHorizontalStrut(15));
        checkBoxes.add(makeCheckBoxes(testsPassedCB, "Passed"));
        checkBoxes.add(Box.createHorizontalStrut(15));
        checkBoxes.add(makeCheckBoxes(testsFailedCB, "Failed"));

        // Set Border
        checkBoxes.setBorder(new CompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), BorderFactory.createEmptyBorder(10, 10, 10, 10)));

        // Add checkboxes to form
        content.add(checkBoxes);

        // Space
        content.add(Box.createVerticalStrut(40));

        // Label for box
        Box boxLabel = Box.createHorizontalBox();
        boxLabel.add(new JLabel("Comments:"));
        boxLabel.add(Box.createHorizontalGlue());
        content.add(boxLabel);

        // Text area for comments
        comments = new JTextArea();
        comments.setLineWrap(true);
        comments.setWrapStyleWord(true);
        comments.setText("");
        comments.setRows(10);
        JScrollPane scrollingComments = new JScrollPane(comments);
        content.add(scrollingComments);

        // Submit button
        FJButton bt = new FJButton(itwActionManager.get(ITWActions.SUBMIT));
        Box btHolder = Box.createHorizontalBox();
        btHolder.add(Box.createHorizontalGlue());
        btHolder.add(bt);
        content.add(btHolder);

        // Space
        Box spHolder = Box.createHorizontalBox();
        spHolder.add(Box.createHorizontalGlue());
        // An invisible block the size of the button, used only as spacing under it.
        spHolder.add(Box.createRigidArea(bt.getMaximumSize()));
        content.add(spHolder);
    }

    /**
     * Create panel to hold labels
     *
     * @return JPanel holding labels
     */
    private JPanel makeLabels() {
        JPanel labels = new JPanel();
        labels.setLayout(new BoxLayout(labels, BoxLayout.PAGE_AXIS));

        // Label for tests header
        JLabel testsLabel = new JLabel("Tests");
        testsLabel.setFont(new Font("Helvetica", Font.BOLD, 14));
        // This second call replaces the 14-point font set just above.
        testsLabel.setFont(new Font("Helvetica", Font.BOLD, 12));

        // Labels for tests
        testsLab = new JLabel[NUM_TESTS];
        testsLab[0] = new JLabel("1: First field on \"Numbers\" tab restricts entry to proper input (integers and decimals only)");
        testsLab[1] = new JLabel("2: Second field on \"Numbers\" tab restricts entry to proper input (integers only)");
        testsLab[2] = new JLabel("3: Compare (un)formatted numbers on \"Numbers\" tab to verify proper decimal separator followed by two decimals");
        testsLab[3] = new JLabel("4: Click each button  on \"Buttons\" tab and verify text corresponds with output command");
        testsLab[4] = new JLabel("5: Hover over each button to verify tooltip is present, correct, and translated");
        testsLab[5] = new JLabel("6: Perform each menu command with the mouse and verify text corresponds with output text");
        testsLab[6] = new JLabel("7: Perform each menu command with the shortcut key and verify text corresponds with output text");
        testsLab[7] = new JLabel("8: (PC ONLY) Perform menu command with the mnemonic keys (hold alt) and verify text corresponds with output text");
        testsLab[8] = new JLabel("9: Verify all text is translated except locale display text, error text, and output text");

        // Add label for tests header
        labels.add(testsLabel);

        // Add labels for tests
        for (int i = 0; i < testsLab.length; i++) {
            testsLab[i].setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            labels.add(testsLab[i]);
        }
        return labels;
    }

    /**
     * Create check boxes in a panel that allow for only one selection
     *
     * @param checkBoxes Array to store the checkboxes
     * @param title      Title for column of checkboxes
     * @return JPanel with specified checkboxes
     */
    private JPanel makeCheckBoxes(JCheckBox[] checkBoxes, String title) {
        // Create panel
        JPanel ret = new JPanel();
        ret.setLayout(new BoxLayout(ret, BoxLayout.PAGE_AXIS));

        // Set Label
        JLabel lab = new JLabel(title);
        lab.setFont(new Font("Helvetica", Font.BOLD, 14));
        Box labelBox = Box.createHorizontalBox();
        labelBox.add(lab);
        labelBox.add(Box.createHorizontalGlue());
        ret.add(labelBox);

        // Create boxes
        final Dimension CHECK_BOX_SIZE = new Dimension(30, 30);
        for (int i = 0; i < NUM_TESTS; i++) {
            checkBoxes[i] = new JCheckBox();
            // All boxes share one CHECK action, which presumably calls updateCheckBoxes; the null
            // text keeps the action name off each box.
            checkBoxes[i].setAction(itwActionManager.get(ITWActions.CHECK));
            checkBoxes[i].setText(null);
            GuiFactory.setSizes(checkBoxes[i], CHECK_BOX_SIZE);

            // Create pack to add checkboxes and lables as one
            Box pack = Box.createHorizontalBox();
            pack.add(Box.createHorizontalStrut(5));
            pack.add(checkBoxes[i]);
            pack.add(Box.createHorizontalGlue());

            // Add to piece to panel
            ret.add(pack);
        }
        return ret;
    }

    /**
     * Determine if the form is complete (has at least one Pass/Fail for each test)
     *
     * @return True if all tests have at least one Pass/Fail, otherwise False
     */
    private boolean isComplete() {
        boolean complete = true;
        for (int i = 0; i < NUM_TESTS; i++) {
            // One unanswered test is enough to make the form incomplete.
            if (!(testsPassedCB[i].isSelected()) && !(testsFailedCB[i].isSelected())) {
                complete = false;
                break;
            }
        }
        return complete;
    }

    /**
     * Update which checkboxes are selected based on a change in the specified one
     *
     * @param changedChkBox JCheckBox that was changed
     */
    public void updateCheckBoxes(JCheckBox changedChkBox) {
        // Compares by identity through equals; a box matched in one column clears its partner in
        // the other, keeping at most one answer per test.
        for (int i = 0; i < NUM_TESTS; i++) {
            // If changedChkBox is PassedCB of a test, remove FailedCB
            if ((testsPassedCB[i]).equals(changedChkBox)) {
                (testsFailedCB[i]).setSelected(false);
            }
            // If changedChkBox is FailedCB of a test, remove PassedCB
            if ((testsFailedCB[i]).equals(changedChkBox)) {
                (testsPassedCB[i]).setSelected(false);
            }
        }
    }

    /**
     * Remove all information from the form and re-initialize it
     */
    public void clearForm() {
        // Rebuilds everything, so comments and checkbox choices are lost; startActionsCount is not
        // reset.
        content.removeAll();
        initGui();
        validate();
        repaint();
    }

    /**
     * Build the testing report and print it
     */
    public void submitTest() {
        // Confirm incomplete forms are submitted as incomplete
        if (!isComplete()) {
            int doIt = JOptionPane.showConfirmDialog(this, "The form is not complete. Submit Anyway?", "Incomplete Submission", JOptionPane.YES_NO_OPTION);
            // Only YES goes on; closing the dialog counts as no.
            if ((doIt == JOptionPane.NO_OPTION) || (doIt == JOptionPane.CLOSED_OPTION) || (doIt == JOptionPane.CANCEL_OPTION)) {
                return;
            }
        }

        // Header Report
        StringBuffer entryString = new StringBuffer();

        // Body Report
        StringBuffer theRest = new StringBuffer();

        // Footer
        StringBuffer reportTail = new StringBuffer();

        // Fill initial entry report information information
        final String workStation = System.getProperty("user.name");
        final String locale = Intl.getInstance().getCurrentLocale().getDisplayName();
        final Date date = Calendar.getInstance().getTime();
        final Timestamp timestamp = new Timestamp(date.getTime());

        // Append header Report for entering info
        final String headerText = "===========================================\n";
        entryString.append(headerText);
        entryString.append("User entered name:  " + itw.getUserName() + "\n");
        entryString.append("User entered email:  " + itw.getUserEmail() + "\n");
        entryString.append("Workstation:  " + workStation + "\n");
        entryString.append("Version:  " + FJApplicationInfo.getVersion() + "\n");
        entryString.append("Locale:  " + locale + "\n");
        entryString.append("Timestamp:  " + timestamp + "\n");

        // Information from the form
        theRest.append(headerText + "\n");

        // Append information about test results
        int cntPassed = 0;
        int cntFailed = 0;
        int cntNoResponse = 0;
        for (int i = 0; i < NUM_TESTS; i++) {
            // Append passed test
            if (testsPassedCB[i].isSelected()) {
                // Passed wins if both boxes of a test are somehow selected, since the checks run
                // in this order.
                theRest.append("[+] " + testsLab[i].getText() + " (Passed)\n");
                cntPassed++;
            } else if (testsFailedCB[i].isSelected()) {
                theRest.append("[-] " + testsLab[i].getText() + " (Failed)\n");
                cntFailed++;
            } else {
                theRest.append("[ ] " + testsLab[i].getText() + " (No Response)\n");
                cntNoResponse++;
            }
        }
        theRest.append("\n\n" + cntPassed + " out of " + NUM_TESTS + " passed\n");
        theRest.append(cntFailed + " out of " + NUM_TESTS + " failed\n");
        theRest.append(cntNoResponse + " out of " + NUM_TESTS + " received no response\n");

        // More header information
        theRest.append(headerText + "\n");

        // Append comments
        theRest.append("Comments: \n" + comments.getText() + "\n\n");

        // Header information
        theRest.append(headerText + "\n");

        // Fill report information on how many times actions occurred.
        FJAction[] temp = itwActionManager.getActions(ID.NULL);
        for (int i = 0; i < temp.length; i++) {
            // Count taken since the form opened, e.g. 7 now and 4 at opening gives x3.
            int instancesOfAction = (temp[i].getActionCount()) - (startActionsCount[i]);
            theRest.append("\nAction: " + temp[i].getName() + " x" + instancesOfAction);
        }
        theRest.append("\n\n");

        // The "%END%" marker closes the report text.
        reportTail.append("%END%");

        // Merge data into a single report
        StringBuffer report = entryString.append(theRest.append(reportTail));
        String outputReport = report.toString();
        System.out.println(outputReport);

        // Submission to the server is disabled; the report is always treated as submitted
        boolean wasSubmitted = true;

        if (wasSubmitted) {
            // Alert output window that it was submitted
            itw.outputText("Testing Report Submitted");
            JOptionPane.showMessageDialog(this, "Report Submitted", "Success", JOptionPane.WARNING_MESSAGE);
            dispose();
        } else {
            // Alert output window that it failed to submit
            itw.outputText("Testing Report Submission disabled");
            JOptionPane.showMessageDialog(this, "Error in Submission", "Failure", JOptionPane.WARNING_MESSAGE);
        }
    }
}
