/*
 * Base for clustering algorithms run through an R script. To the inherited option handling it adds
 * a cluster count, a flag for keeping the script's output file, and the path of that file. The
 * prompt adds a cluster field and a checkbox below the parameter list, and extractPromptOptions
 * writes their values back after the base reset. getElement and setElement persist the flag and
 * the file reference. checkROutFile either keeps the calculator's output file and records its path
 * or deletes it, and the show-output button goes through actionPerformed to open the recorded file
 * or address.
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
import java.awt.Image;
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
     * When true, the R output file is kept and its content may be shown in a window; the prompt
     * checkbox sets it and it is saved as showOutput.
     */
    protected boolean fShowOutput = false;

    protected boolean showOutput() {
        return fShowOutput;
    }

    /**
     * Empty until a kept output file is recorded or restored; it may hold a local path or a
     * restored reference that is browsed instead.
     */
    protected String fRoutFile = "";

    private static final String gShowOutput = "showOutput";
    private static final String gROutFile = "ROutFile";
    protected static final String ShowOutput = "Show Output";

    @Override
    public List<String> getParameters() {
        // Returns the live list of selected names, not a copy.
        return fParameterNames;
    }

    public R_Algorithm(String name) {
        super(name);
    }


    @Override
    public SElement getElement() {
        SElement result = super.getElement();
        result.setBool(gShowOutput, fShowOutput);
        // The reference is only written once a path has been recorded, and it is converted by
        // EPluginHelper first.
        if (!fRoutFile.isEmpty())
            result.setString(gROutFile, EPluginHelper.makeHttpRef((fRoutFile)));
        return result;
    }

    @Override
    public void setElement(SElement element) {
        super.setElement(element);
        fShowOutput = element.getBool(gShowOutput);
        String file = element.getString(gROutFile);
        // An empty or absent reference keeps the current path instead of clearing it.
        if (!file.isEmpty())
            fRoutFile = file;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            if (ShowOutput.equals(e.getActionCommand())) {
                if (!fRoutFile.isEmpty()) {
                    File file = new File(fRoutFile);
                    // A path that exists locally opens in the desktop's default program; anything
                    // else is treated as a URI and browsed. I/O and URI syntax errors from either
                    // are caught and ignored.
                    if (file.exists()) {
                        Desktop.getDesktop().open(file);
                    } else {
                        Desktop.getDesktop().browse(new URI(fRoutFile));
                    }
                }
            }
        } catch (IOException | URISyntaxException e1) {
        }
    }

    protected void checkROutFile(RFlowCalculator calculator) {
        if (fShowOutput) {
            // Only a non-null renamed file replaces the recorded path, so a null result keeps the
            // previous path.
            File rOutFile = calculator.renameROutFile();
            if (rOutFile != null)
                fRoutFile = rOutFile.getAbsolutePath();
        } else {
            calculator.deleteROutFile();
        }
    }

    /**
     * reads the useExistingFiles flag from the query's ExternalPopNode element, keeping the current value as default
     *
     * @param fcmlElem
     */
    protected void checkUseExistingFiles(SElement fcmlElem) {
        SElement fcmlQuery = fcmlElem.getChild("FcmlQuery");
        SElement extPopNodeElem = fcmlQuery.getChild("ExternalPopNode");
        // Expects an FcmlQuery child that holds an ExternalPopNode; the current flag is the
        // default when the attribute is absent.
        fUseExistingFiles = extPopNodeElem.getBool("useExistingFiles", fUseExistingFiles);
    }


    protected List<String> preprocessCompParameterNames() {
        List<String> result = new ArrayList<String>();
        for (String pName : fParameterNames) {
            // Names starting with Comp- get an FJ prefix, e.g. "Comp-FL1-A" becomes
            // "FJComp-FL1-A"; all other names pass unchanged.
            if (pName.startsWith("Comp-")) {
                result.add("FJ" + pName);
            } else {
                result.add(pName);
            }
        }
        return result;
    }

    protected boolean fUseExistingFiles = true;

    /*override for other algorithms */
    protected boolean useExistingFiles() {
        CommandLineArgProcessor startup = ApplicationInfo.hasApp() ? ApplicationInfo.getApplication().getStartupCommands() : null;
        // Existing files are also reused whenever the application is running its startup commands,
        // whatever the flag says.
        return fUseExistingFiles || startup != null && startup.isExecutingStartupCommands();
    }


    public boolean promptForOptionsOld(SElement elem, List<String> parameterNames) {
        SElement algorithmElement = getElement();
        // Prompts on an element built from the current state and applies the prompter's result
        // with setElement only after OK.
        ClusterPrompter prompter = new ClusterPrompter(algorithmElement);
        if (!prompter.promptForOptions(null, parameterNames, true))  // get clustering options
        {
            return false;
        }
        algorithmElement = prompter.getElement();
        setElement(algorithmElement);
        return true;
    }

    @Override
    public ExportFileTypes useExportFileType() {
        return ExportFileTypes.FCS;
    }

    //Prompt for number of Clusters

    private RangedIntegerTextField fNumClustersInputField = null;
    protected JCheckBox fShowOutputCheckBox = null;

    private static final int gMaxClusters = 1000;

    @Override
    protected List<Component> getPromptComponents(SElement algorithmElement, List<String> parameterNames) {
        List<Component> result = super.getPromptComponents(algorithmElement, parameterNames);

        int numClusters = -1;

        // The last Option with a positive cluster value wins; if there is none, the field starts
        // at 3.
        for (SElement oElem : algorithmElement.getChildren("Option")) {
            int clusters = oElem.getInt("cluster", -1);
            if (clusters > 0)
                numClusters = clusters;
        }
        if (numClusters < 0)
            numClusters = 3;

        FJLabel clusterLabel = new FJLabel("Number of clusters (1-" + gMaxClusters + ")");
        fNumClustersInputField = new RangedIntegerTextField(0, gMaxClusters);
        fNumClustersInputField.setInt(numClusters);
        fNumClustersInputField.setToolTipText("The number of clusters input to the algorithm");
        GuiFactory.setSizes(fNumClustersInputField, new Dimension(50, 25));

        HBox clusterBox = new HBox(
                Box.createHorizontalGlue(),
                clusterLabel, fNumClustersInputField,
                Box.createHorizontalGlue());


        fShowOutputCheckBox = new JCheckBox("Save the R script and output messages");
        fShowOutputCheckBox.setToolTipText("Keep a file that shows execution of the script");
        fShowOutputCheckBox.setSelected(fShowOutput);

        // The cluster box is only shown when allowed, but the field is still built, so
        // extractPromptOptions can always read it.
        if (showClusterInputField())
            result.add(clusterBox);
        result.add(fShowOutputCheckBox);

        return result;
    }

    /**
     * allows plugin to hide this
     * @return true if number of clusters allowed
     */
    protected boolean showClusterInputField() {
        return true;
    }

    @Override
    protected void extractPromptOptions() {
        super.extractPromptOptions();

        // Must follow the super call, which replaces fOptions. The cluster value is stored even
        // when the field was hidden, in which case it is the prefilled value.
        fOptions.put("cluster", Integer.toString(fNumClustersInputField.getInt()));
        fShowOutput = fShowOutputCheckBox.isSelected();
    }

    protected FJButton createShowOutputButton() {
        // The ShowOutput action command is what actionPerformed matches.
        FJButton outButton = new FJButton(new FJAction(this, R_Algorithm.ShowOutput), FontUtil.dlog10);
        outButton.setToolTipText("Show the results of executing the R script");
        return outButton;
    }

    /*derived classes can override as needed */
    protected void showAlgorithmOutput(String content) {
        // A window appears only when output is kept, there is content, and the application is
        // neither headless nor running as a servlet.
        if (fShowOutput && !content.isEmpty() && !ApplicationInfo.isHeadless() && !FJServerUtility.isServletActive()) {
            FJPanel panel = new FJPanel();
            GuiFactory.setSizes(panel, new Dimension(500, 600));
            JTextArea logArea = new JTextArea();
            logArea.setText(content);
            logArea.setFont(FontManager.getRelativeFont(0));
            JScrollPane pane = new JScrollPane(logArea);
            panel.add(pane);
            JFrame jframe = WindowManager.frameFactory();
            Icon icon = getIcon();
            if (icon == null) {
                // Falls back to the application icon when the algorithm supplies none.
                icon = ApplicationInfo.getApplication().getAppIcon();
            }
            Image img = IconUtil.iconToImage(icon);

            jframe.setIconImage(img);

            WindowManager.setFramePanel(jframe, panel, 0, 0);
            jframe.setTitle(getName());
            jframe.setVisible(true);
            jframe.toFront();
        }
    }

    /**
     * get the name of the icon resource for this algorithm
     * @return
     */
    protected abstract String getIconName();

    private Icon fIcon = null;

    @Override
    public Icon getIcon() {
        // Loaded lazily through getIconName and reused once a non-null icon has been found.
        if (fIcon == null) {
            fIcon = IconUtil.getFullyNamedIcon(getIconName());
        }
        return fIcon;
    }
}
