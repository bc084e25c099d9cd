/*
 * A Swing dialog that collects the output format, the node-name style, the destination folder and
 * the file name, then hands them with the selected nodes to a MEMFileWriter when Export is
 * pressed. The constructor builds the panels and wires the combo box, the buttons and the folder
 * chooser back to this dialog, so that every user event arrives in actionPerformed. The chosen
 * format, folder and file name live in static fields, so they are shared by every instance. The
 * folder and format carry over to the next dialog, while the file name is reset on each
 * construction.
 */
package com.zaldaza.fensaza.application.workspace.Mem;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.dialogs.export.ExportActionManager;
import com.zaldaza.fensaza.dialogs.export.ExportDialog;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJFolderChooserButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class MemExportDialog extends ExportDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Static, so they outlive one dialog: the next dialog opened starts from the last folder, and
     * adjust() keeps gLastFormat in step with the combo box.
     */
    static private OutputFormats gLastFormat = null;
    static private String gLastOutputDestinationDir = null;
    static private String gLastOutputDestination = null;

    /**
     * Put into the name field by the constructor. initialize() and adjust() replace it with
     * "exportMemScores".
     */
    private static String DEFAULTNAME = "memScores.csv";

    private static final DictKey OUTPUTFORMAT = new DictKey("dlog.export.outputformat");
    private static final DictKey OUTPUTFILE = new DictKey("dlog.export.output");

    /**
     * The choices shown in the format combo box. The chosen constant is passed to the writer
     * together with its extension.
     */
    public enum OutputFormats {
        CSV("csv"), // Text file with commas for separators
        TSV("tsv"), // Text file with tabs for separators
        XLS("xls");// Excel

        private String fExt;
        static public String[] ALL_EXTS;

        OutputFormats(String ext) {
            fExt = ext;
        }

        public String getExt() {
            return fExt;
        }

        static {
            // Fills ALL_EXTS in declaration order, giving {"csv", "tsv", "xls"}.
            OutputFormats[] all = OutputFormats.values();
            ALL_EXTS = new String[all.length];

            for (int n = 0; n < all.length; n++) {
                OutputFormats t = all[n];
                ALL_EXTS[n] = t.getExt();
            }
        }
    }

    /**
     * Created once per dialog in the constructor and used only when Export is pressed.
     */
    private MEMFileWriter memFileWriter = null;
    private NodeList selectednodes = null;

    Dimension spacerDim = new Dimension(8, 10);

    // COMPONENTS

    private FJComboBox outputFormatCombo;

    private Container contentPane;

    // Manages the file options

    private FJFolderChooserButton setDestinationFolder;

    private FJTextField fileNameTextField;

    private FJButton cancelButton = null;
    private FJButton exportButton = null;

    private FJRadioButton originalNodeNameRadioButton;
    private FJRadioButton nodeNameWithMEMScoresRadioButton;

    /**
     * Called from the constructor before createActions(), so fExportActionManager must not be used
     * before this runs.
     */
    @Override
    protected void makeActionManager() {
        fExportActionManager = new ExportActionManager(this, fWorkspace);
    }

    /**
     * Constructs the dialog for exporting MEM scores of the given nodes.
     */

    public MemExportDialog(SWorkspace ws, NodeList nodes) {
        super((Workspace) ws);

        // The field starts as null, so each new dialog gets its own writer here.
        if (memFileWriter == null) {
            memFileWriter = new MEMFileWriter();
        }
        selectednodes = nodes;
        this.setLocationRelativeTo(getParent());
        // create the editable actions that define all the tasks required for this dialog to
        // do it's work.
        makeActionManager();
        // The actions must exist before their delegates are set below and before getSelectAction()
        // is read for the folder button.
        fExportActionManager.createActions();
        fExportActionManager.getKeywordsAction().setDelegate(this);

        this.setTitle("Export MEM Scores");
        contentPane = this.getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.add(Box.createRigidArea(new Dimension(10, 10)));

        // dispose the dialog when it is closed.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // the last output file format used.
        if (gLastFormat == null) {
            // The first dialog in a session defaults to CSV. Later dialogs keep whatever the
            // previous one last set.
            gLastFormat = OutputFormats.CSV;
        }
        // Runs only once per session. It reads the workspace preference for the last samples
        // folder and adds a trailing separator. The code assumes the preference holds a File; a
        // null value would throw.
        if (gLastOutputDestinationDir == null) {
            // default the output folder to the last samples directory.
            File recentSamples = (File) fWorkspace.getPrefs().get((BaseDescriptor) PrefsFJML.lastSamplesDirectory);
            gLastOutputDestinationDir = recentSamples.getAbsolutePath() + File.separator;
        }

        // Unlike the folder, the file name is reset to the default for every new dialog.
        gLastOutputDestination = DEFAULTNAME;

        outputFormatPanel = new FJPanel();
        outputFormatPanel.setLayout(new BoxLayout(outputFormatPanel, BoxLayout.X_AXIS));

        outputFormatPanel.add(Box.createRigidArea(spacerDim));
        FJLabel formatPrompt = new FJLabel(OUTPUTFORMAT);
        formatPrompt.setFont(FontUtil.SansSerifBold10);

        this.outputFormatCombo = new FJComboBox(OutputFormats.values());
        outputFormatCombo.setMaximumSize(BoxConstants.COMBO120);
        // Selection changes reach itemStateChanged, which forwards them to actionPerformed with
        // the combo as the source.
        this.outputFormatCombo.addItemListener(this);

        outputFormatPanel.add(Box.createRigidArea(spacerDim));
        outputFormatPanel.add(formatPrompt);
        outputFormatPanel.add(Box.createRigidArea(spacerDim));
        outputFormatPanel.add(outputFormatCombo);
        outputFormatPanel.add(Box.createRigidArea(spacerDim));

        originalNodeNameRadioButton = new FJRadioButton("Original Node Names");
        nodeNameWithMEMScoresRadioButton = new FJRadioButton("Node Names with MEM Scores");
        originalNodeNameRadioButton.setToolTipText("The exported file will have original node names.");
        nodeNameWithMEMScoresRadioButton.setToolTipText("The exported file will have node names with MEM scores embedded in it.");
        // Names with embedded MEM scores are the default. The button group makes the two radio
        // buttons exclusive, and actionPerformed reads only the MEM-scores button.
        nodeNameWithMEMScoresRadioButton.setSelected(true);
        originalNodeNameRadioButton.setSelected(false);
        new FJButtonGroup(new JRadioButton[]{nodeNameWithMEMScoresRadioButton, originalNodeNameRadioButton});
        HBox nodeNameConfig = new HBox(new Component[]{Box.createHorizontalBox(), Box.createHorizontalGlue(), new FJLabel("Name Configuration: "), nodeNameWithMEMScoresRadioButton, originalNodeNameRadioButton, Box.createHorizontalGlue()});

        // build the output folder prompt
        FJLabel outputFolderLabel = new FJLabel(OUTPUTFILE);
        outputFolderLabel.setFont(FontUtil.SansSerifBold10);
        outputFolderLabel.setHorizontalAlignment(SwingConstants.LEFT);

        FJAction action = fExportActionManager.getSelectAction();
        this.setDestinationFolder = new FJFolderChooserButton(action, fExportActionManager, null);
        setDestinationFolder.setDisplayState(CommandButtonDisplayState.MEDIUM);

        // show the initially chosen directory
        setExportFileDirectory(gLastOutputDestinationDir);

        // Group the prompt and the folder button

        dirChooserPanel = new FJPanel();

        dirChooserPanel.setLayout(new BoxLayout(dirChooserPanel, BoxLayout.X_AXIS));

        dirChooserPanel.add(Box.createRigidArea(spacerDim));
        dirChooserPanel.add(outputFolderLabel);
        dirChooserPanel.add(Box.createRigidArea(spacerDim));
        dirChooserPanel.add(setDestinationFolder);
        dirChooserPanel.add(Box.createHorizontalGlue());

        // Routes the export action to this dialog.
        fExportActionManager.getExportAction().setDelegate(this);

        namePrompt = new FJLabel(FILENAME);
        namePrompt.setOpaque(false);
        namePrompt.setToolTipText("File Name to save MEM Scores.");
        fileNameTextField = new FJTextField();
        fileNameTextField.setOpaque(false);
        SwingUtil.setMinimumWidth(10, new Component[]{namePrompt});
        namePrompt.setFont(FontUtil.SansSerif10);
        // Shows the default name and also stores it in gLastOutputDestination, which Export later
        // overwrites from the text field.
        installFilename(gLastOutputDestination);

        // fit it to the width of the sample name prompt.
        SwingUtil.setMinimumWidth(10, new Component[]{namePrompt});

        namePrompt.setFont(FontUtil.SansSerifBold10);

        HBox nameBox = new HBox(new Component[]{Box.createHorizontalBox(), Box.createHorizontalGlue(), namePrompt, fileNameTextField, Box.createHorizontalGlue()});

        // ADD THE BUTTONS AT THE BOTTOM TO DISMISS AND ACCEPT THIS DIALOG

        cancelButton = new FJButton("Cancel");
        exportButton = new FJButton("Export");

        cancelButton.addActionListener(this);

        exportButton.addActionListener(this);

        JComponent helpButton = QDialog.createHelpComponent("workspaces-and-samples/samples-and-file-types/ws-export/", null);

        JComponent[] lefties = {helpButton};
        JComponent[] dismissers = {exportButton, cancelButton};

        // Export is the footer's default button and sits with Cancel on the dismissing side. Help
        // sits on the left.
        DialogFooter foot = new DialogFooter(lefties, dismissers, true, exportButton, false);

        fExportActionManager.getKeywordsAction().setDelegate(this);

        foot.setMaximumSize(new Dimension(10000, 35));

        // customPanel and the other inherited panels are stacked in the order they appear on
        // screen.
        VBox panelStack = new VBox(
                true,
                true,
                new Component[]{outputFormatPanel, nodeNameConfig, dirChooserPanel, nameBox, customPanel,


                        foot});

        contentPane.add(panelStack);

        this.setMinimumSize(new Dimension(400, 200));
        pack();
    }

    /**
     * Can be called to let the dialog react to the passed workspace and node selections.
     */
    @Override
    public void initialize() {
        // Re-applies the current selection before adjust() copies the selected format into
        // gLastFormat.
        int selectedIndex = outputFormatCombo.getSelectedIndex();
        outputFormatCombo.setSelectedIndex(selectedIndex);
        adjust();
        pack();
    }

    @Override
    protected void adjust() {
        // Puts this fixed name into the field, replacing the user's text or the constructor's
        // default.
        String currentPath = "exportMemScores";
        installFilename(currentPath);
        gLastFormat = (OutputFormats) outputFormatCombo.getSelectedItem();
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // Wraps the item event as an ActionEvent that keeps the original source, so the combo
        // check in actionPerformed matches it.
        actionPerformed(new ActionEvent(event.getSource(), event.getID(), "itemStateChanged"));
    }

    @Override
    public void installFilename(String filename) {
        // Also mirrors the name in the tooltip and in the static field, so the three stay in step.
        fileNameTextField.setText(filename);
        fileNameTextField.setToolTipText(filename);
        gLastOutputDestination = filename;
    }

    /**
     * Sets up a file chooser dialog so the user can select a new folder. Then updates the associated panel.
     */
    private void setOutputFolder() {
        // The chooser opens on the folder last used.
        File f = new File(gLastOutputDestinationDir);

        File selected = SDialogs.askUserDirectory(f, OUTPUTFILE, false);
        // A cancelled chooser returns null, and in that case the current folder is kept unchanged.
        if (selected == null) {
            return;
        }

        setDestinationFolder.setFile(selected);

        // Stored as the absolute path that the chooser returned.
        gLastOutputDestinationDir = selected.getAbsolutePath();

        setExportFileDirectory(gLastOutputDestinationDir);
    }

    @Override
    public void setExportFileDirectory(String path) {
        // Updates the button text and the static folder together. Both the constructor and
        // setOutputFolder rely on this.
        setDestinationFolder.setText(path);
        gLastOutputDestinationDir = path;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        // The null check keeps gLastFormat from being cleared when the combo box has no selection.
        if (source == outputFormatCombo && outputFormatCombo.getSelectedItem() != null) {
            gLastFormat = (OutputFormats) outputFormatCombo.getSelectedItem();
        } else if (source == exportButton) {
            // Commit the data export.
            try {
                String path = fileNameTextField.getText();

                setDestinationFolder.setText(path);
                // The writer gets the folder and the name as separate arguments. The last argument
                // is true when the MEM-scores naming option is chosen.
                gLastOutputDestination = fileNameTextField.getText();
                memFileWriter.writeToFile(gLastOutputDestinationDir, gLastOutputDestination, gLastFormat, selectednodes, nodeNameWithMEMScoresRadioButton.isSelected());
                // On success adjust() resets the name field before the dialog closes. If the write
                // throws, control skips to the catch block and the dialog stays open.
                adjust();
                this.dispose();
            } catch (IOException ex) {
                // The error box is shown only when a display is present. The failure sound and the
                // stack trace happen either way.
                if (!FJApplicationInfo.isHeadless()) {
                    JOptionPane.showMessageDialog(this, ex.getMessage(), "Error Saving File", JOptionPane.ERROR_MESSAGE);
                }
                SoundUtil.failure();
                ex.printStackTrace();
            }
        } else if (source == cancelButton) {
            this.dispose();
        } else if (source == setDestinationFolder) {
            // Opens the folder chooser when the folder button is the source of the event.
            setOutputFolder();
        }
    }
}
