/*
 * Extends the option holder for clustering algorithms run as R scripts. It adds a show-output flag
 * and an output file path to the saved element, and a cluster-count field and show-output check
 * box to the prompt. extractPromptOptions stores the count as the "cluster" option. After a run,
 * checkROutFile either keeps the R output file and records its path, or deletes it.
 * actionPerformed opens that path, and showAlgorithmOutput shows messages in a window only when
 * output is on and a GUI is present. Subclasses supply getIconName, and getIcon caches the icon it
 * names.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public abstract class R_Algorithm extends ParameterOptionHolder implements ExternalPopulationAlgorithmInterface, ActionListener {

    /**
     * Saved as the showOutput attribute and set from the check box in extractPromptOptions.
     */
    protected boolean fShowOutput = false;
    /**
     * An empty string means no output file; the path is set by checkROutFile or by setElement.
     */
    protected String fRoutFile = "";
    private final static String gShowOutput = "showOutput";
    private final static String gROutFile = "ROutFile";
    /**
     * Compared in actionPerformed with the event's action command.
     */
    protected final static String ShowOutput = "Show Output";
    /**
     * Defaults to true; checkUseExistingFiles replaces it only when the query carries the
     * attribute.
     */
    protected boolean fUseExistingFiles = true;
    /**
     * Created in getPromptComponents and read in extractPromptOptions, so the prompt must be built
     * first.
     */
    private RangedIntegerTextField fNumClustersInputField = null;
    protected JCheckBox fShowOutputCheckBox = null;

    /**
     * Upper bound of the cluster-count field, also shown in its label.
     */
    private static final int gMaxClusters = 1000;
    private Icon fIcon = null;

    protected boolean showOutput() {
        return fShowOutput;
    }

    @Override
    public List<String> getParameters() {
        return fParameterNames;
    }

    public R_Algorithm(String settingName) {
        super(settingName);
    }

    @Override
    public SElement getElement() {
        // The output path is stored in the form returned by EPluginHelper.makeHttpRef, and the
        // attribute is omitted when there is no path.
        SElement elem = super.getElement();
        elem.setBool(gShowOutput, fShowOutput);
        if (!fRoutFile.isEmpty()) {
            elem.setString(gROutFile, EPluginHelper.makeHttpRef(fRoutFile));
        }
        return elem;
    }

    @Override
    public void setElement(SElement elem) {
        // An absent or empty ROutFile attribute leaves the current fRoutFile unchanged rather than
        // clearing it.
        super.setElement(elem);
        fShowOutput = elem.getBool(gShowOutput);
        String rOut = elem.getString(gROutFile);
        if (!rOut.isEmpty()) {
            fRoutFile = rOut;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            if (ShowOutput.equals(e.getActionCommand())) {
                if (!fRoutFile.isEmpty()) {
                    File f = new File(fRoutFile);
                    if (f.exists()) {
                        Desktop.getDesktop().open(f);
                    } else {
                        Desktop.getDesktop().browse(new URI(fRoutFile));
                    }
                }
            }
        } catch (IOException | URISyntaxException ex) {
        }
    }

    /**
     * When output is kept, the renamed file's absolute path is recorded; a null rename result
     * leaves the previous path in place.
     */
    protected void checkROutFile(RFlowCalculator rCalc) {
        if (fShowOutput) {
            File rOutFile = rCalc.renameROutFile();
            if (rOutFile != null) {
                fRoutFile = rOutFile.getAbsolutePath();
            }
        } else {
            rCalc.deleteROutFile();
        }
    }

    /**
     * Expects an FcmlQuery child holding an ExternalPopNode child; a missing useExistingFiles
     * attribute keeps the current value.
     */
    protected void checkUseExistingFiles(SElement externalExportQuery) {
        SElement fcmlQuery = externalExportQuery.getChild("FcmlQuery");
        SElement fcmlExpop = fcmlQuery.getChild("ExternalPopNode");
        fUseExistingFiles = fcmlExpop.getBool("useExistingFiles", fUseExistingFiles);
    }

    /**
     * Returns a new list and leaves fParameterNames unchanged; "Comp-FITC-A" becomes
     * "FJComp-FITC-A", while names without the "Comp-" prefix pass through as they are.
     */
    protected List<String> preprocessCompParameterNames() {
        List<String> revisedParameterNames = new ArrayList<String>();
        for (String p : fParameterNames) {
            if (p.startsWith("Comp-")) {
                revisedParameterNames.add("FJ" + p);
            } else {
                revisedParameterNames.add(p);
            }
        }
        return revisedParameterNames;
    }

    /**
     * @return whether useExistingFiles was set, or startup commands from the command line are being executed
     */
    protected boolean useExistingFiles() {
        // With no application, proc is null and only fUseExistingFiles decides.
        CommandLineArgProcessor proc = ApplicationInfo.hasApp() ? ApplicationInfo.getApplication().getStartupCommands() : null;

        return fUseExistingFiles || ((proc != null) && proc.isExecutingStartupCommands());
    }

    /**
     * Prompts through ClusterPrompter instead of this class's dialog; on success, the prompter's
     * element replaces all state through setElement.
     */
    public boolean promptForOptionsOld(SElement sample, List<String> allParameterNames) {
        SElement elem = getElement();
        ClusterPrompter prompt = new ClusterPrompter(elem);
        if (!prompt.promptForOptions(null, allParameterNames, true)) {
            return false;
        }

        elem = prompt.getElement();
        setElement(elem);
        return true;
    }

    @Override
    public ExportFileTypes useExportFileType() {
        return ExportFileTypes.FCS;
    }

    @Override
    protected List<Component> getPromptComponents(SElement optionElem, List<String> allParameterNames) {
        List<Component> pComps = super.getPromptComponents(optionElem, allParameterNames);

        // The last Option with a positive cluster value wins, and 3 is used when none has one.
        int cl = -1;

        List<SElement> opts = optionElem.getChildren("Option");
        for (SElement opt : opts) {
            int l = opt.getInt("cluster", -1);
            if (l > 0) {
                cl = l;
            }
        }

        if (cl < 0) {
            cl = 3;
        }
        FJLabel moreHelp1 = new FJLabel("Number of clusters (1-" + gMaxClusters + ")");
        fNumClustersInputField = new RangedIntegerTextField(0, gMaxClusters);
        fNumClustersInputField.setInt(cl);
        fNumClustersInputField.setToolTipText("The number of clusters input to the algorithm");
        GuiFactory.setSizes(fNumClustersInputField, new Dimension(50, 25));
        HBox box1 = new HBox(new Component[]{Box.createHorizontalGlue(), moreHelp1,
            fNumClustersInputField, Box.createHorizontalGlue()});

        fShowOutputCheckBox = new JCheckBox("Save the R script and output messages");
        fShowOutputCheckBox.setToolTipText("Keep a file that shows execution of the script");
        fShowOutputCheckBox.setSelected(fShowOutput);

        // The field is created even when it is hidden, so extractPromptOptions can still read it
        // and store its value.
        if (showClusterInputField()) {
            pComps.add(box1);
        }
        pComps.add(fShowOutputCheckBox);

        return pComps;
    }

    protected boolean showClusterInputField() {
        return true;
    }

    @Override
    protected void extractPromptOptions() {
        // The superclass clears fOptions first, so after this "cluster" is the only option.
        super.extractPromptOptions();

        int cl = fNumClustersInputField.getInt();
        fOptions.put("cluster", Integer.toString(cl));

        fShowOutput = fShowOutputCheckBox.isSelected();
    }

    protected FJButton createShowOutputButton() {
        // The button's action reports to this object's actionPerformed.
        FJButton button = new FJButton(new FJAction(this, ShowOutput), FontUtil.dlog10);
        button.setToolTipText("Show the results of executing the R script");
        return button;
    }

    protected void showAlgorithmOutput(String outputMsgs) {
        // No window opens when output is off, there are no messages, the application is headless
        // or a servlet is active.
        if (!fShowOutput || outputMsgs.isEmpty() || ApplicationInfo.isHeadless() || FJServerUtility.isServletActive()) {
            return;
        }

        FJPanel output = new FJPanel();
        GuiFactory.setSizes(output, new Dimension(500, 600));
        JTextArea outText = new JTextArea();
        outText.setText(outputMsgs);
        outText.setFont(FontManager.getRelativeFont(0));
        output.add(new JScrollPane(outText));

        JFrame frame = WindowManager.frameFactory();
        Icon icon = getIcon();
        // Falls back to the application icon for the frame.
        if (icon == null) {
            icon = ApplicationInfo.getApplication().getAppIcon();
        }
        frame.setIconImage(IconUtil.iconToImage(icon));
        WindowManager.setFramePanel(frame, output, 0, 0);
        frame.setTitle(getName());
        frame.setVisible(true);
        frame.toFront();
    }

    abstract protected String getIconName();

    @Override
    public Icon getIcon() {
        // The lookup by getIconName is done once and the result is reused.
        if (fIcon == null) {
            fIcon = IconUtil.getFullyNamedIcon(getIconName());
        }
        return fIcon;
    }
}
