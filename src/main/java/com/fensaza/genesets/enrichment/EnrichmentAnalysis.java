/*
 * Builds a modal dialog that collects enrichment-test settings for one or more parameter sets and
 * starts one background analysis thread per set. Each parameter set gets its own
 * EnrichmentAnalysisModel, and a parallel list holds the sample matched to it. adjust shows the
 * first model's values in the widgets, and updateModel writes the widget values back into every
 * model, so all sets share one algorithm, gene model, library, cutoff and observation. Run
 * validates each model, hands a clone of each to a thread and closes the dialog. The last chosen
 * library path and folder live in static fields, so the next dialog reuses them.
 */
package com.fensaza.genesets.enrichment;

import com.obberex.swing.DialogFooter;
import com.fensaza.lib.parameters.GateParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileFormatInference;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.ui.FJFileChooser;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import static com.zaldaza.lib.gui.swing.SwingUtil.hbox;
import static com.zaldaza.lib.gui.swing.SwingUtil.vbox;
import static javax.swing.Box.createRigidArea;

public class EnrichmentAnalysis extends FJDialog implements WorkspaceOwner
{
    private Workspace fWorkspace;
    /**
     * Holds one model per parameter set, in the order given to the constructor; fParamSetSamples
     * keeps the matched sample at the same index, or null when no sample matched.
     */
    private List<EnrichmentAnalysisModel> fModels;
    private List<Sample> fParamSetSamples;

    /**
     * Vertical box holding the dialog rows; the algorithm listener inserts the Fisher's or GSEA
     * panel into it by child index, so its child order matters.
     */
    private Box components;
    private FJTextField paramSetName;
    private FJComboBox algorithmChooser;
    private FJComboBox geneModelChooser;
    private FJTextField geneSetLibraryPath;
    private FJCommandButton geneSetLibraryChooserButton;

    private Box fishersPanel;

    private RangedDoubleTextField fPCutoff;

    private Box gseaPanel;
    private com.zaldaza.lib.gui.swing.FJComboBox observationChooser;

    private FJCommandButton fRun;
    private DialogFooter fFooter;

    private static final int BORDER_PADDING = 8;

    /**
     * Static, so every dialog in the JVM shares it: adjust shows this path when the first model
     * has no library yet, and chooseGeneSetLibrary updates it on each accepted file.
     */
    private static String lastLibraryPath = "";
    /**
     * Folder the file chooser opens in; it starts at the user's home folder and then follows the
     * last approved choice.
     */
    private static File lastDirectory = new File(System.getProperty("user.home"));

    public EnrichmentAnalysis(Workspace ws, ParameterSetInterface paramSet)
    {
        super(ws.getFrame(), true);
        fModels = new ArrayList<EnrichmentAnalysisModel>();
        fParamSetSamples = new ArrayList<Sample>();
        setTitle("Enrichment Analysis of " + paramSet.getName());
        fWorkspace = ws;
        Sample sample = null;
        // Only analytic sets are cast to GateParameterSet and matched to a sample; every other set
        // keeps a null sample.
        if (paramSet.isAnalytic())
        {
            GateParameterSet gps = (GateParameterSet) paramSet;
            // check presence of parameter set
            for (Sample s : ws.getSampleMgr().getSamples())
            {
                // The loop does not stop at a match, so when several samples match, the last one
                // in sample-manager order is kept.
                if (gps.matchesSample(s.getFileUriString(), ""))
                    sample = s;
            }
        }
        // Defaults are no library, the matched sample as gene model, Fisher's exact test, a cutoff
        // of 0.001 and no observation.
        EnrichmentAnalysisModel model = new EnrichmentAnalysisModel(paramSet, null, sample, EnrichmentAnalysisModel.EnrichmentTestAlgorithm.FISHERS_EXACT, 0.001, null);
        fModels.add(model);
        fParamSetSamples.add(sample);
        setLocationRelativeTo(getParent());
        // initialize must run before adjust, because adjust writes into the widgets that
        // initialize creates.
        initialize();
        setMinimumSize(new Dimension(350, 200));
        adjust();
        pack();
    }

    /**
     * Repeats the single-set setup for each set. The title names the set when there is one and
     * gives the count otherwise, so three sets give "Enrichment Analysis of 3 Parameter Sets".
     */
    public EnrichmentAnalysis(Workspace ws, List<ParameterSetInterface> paramSets)
    {
        super(ws.getFrame(), true);
        fModels = new ArrayList<EnrichmentAnalysisModel>();
        fParamSetSamples = new ArrayList<Sample>();
        if (paramSets.size() == 1)
        {
            setTitle("Enrichment Analysis of " + paramSets.get(0).getName());
        }
        else
        {
            setTitle("Enrichment Analysis of " + paramSets.size() + " Parameter Sets");
        }
        fWorkspace = ws;
        for (ParameterSetInterface paramSet: paramSets)
        {
            Sample sample = null;
            if (paramSet.isAnalytic())
            {
                GateParameterSet gps = (GateParameterSet) paramSet;
                // check presence of parameter set
                for (Sample s : ws.getSampleMgr().getSamples())
                {
                    if (gps.matchesSample(s.getFileUriString(), ""))
                        sample = s;
                }
            }
            EnrichmentAnalysisModel model = new EnrichmentAnalysisModel(paramSet, null, sample, EnrichmentAnalysisModel.EnrichmentTestAlgorithm.FISHERS_EXACT, 0.001, null);
            fModels.add(model);
            fParamSetSamples.add(sample);
        }
        setLocationRelativeTo(getParent());
        initialize();
        setMinimumSize(new Dimension(350, 200));
        adjust();
        pack();
    }

    public Workspace getWorkspace()
    {
        return fWorkspace;
    }

    /**
     * Copies the first model's settings into the widgets; the other models are read only for their
     * names.
     */
    public void adjust()
    {
        // Returns before touching any widget when there are no models, for example when an empty
        // list was passed to the list constructor.
        if (fModels == null || fModels.size() < 1)
            return;
        EnrichmentAnalysisModel.EnrichmentTestAlgorithm enrichmentTestAlgorithm = fModels.get(0).getAlgorithm();
        algorithmChooser.setSelectedItem(enrichmentTestAlgorithm);
        Sample geneModel = fModels.get(0).getGeneModel();
        geneModelChooser.setSelectedItem(geneModel);
        // A model without a library falls back to the remembered static path, so the next
        // updateModel stores that path in every model.
        geneSetLibraryPath.setText(fModels.get(0).getGeneSetLibrary() == null ? lastLibraryPath : fModels.get(0).getGeneSetLibrary().getLocalFilepath());
        String nameList = "";
        for (EnrichmentAnalysisModel enrichmentAnalysisModel: fModels)
        {
            // Names are appended until the text passes 50 characters, but the check runs before
            // appending, so the text can overrun by one name. With 30-character names the length
            // goes 30, then 62; the third pass sees 62 > 50, adds ", ..." and stops.
            if (nameList.isEmpty())
            {
                nameList = enrichmentAnalysisModel.getParamSet().getName();
            }
            else if (nameList.length() > 50)
            {
                nameList = nameList + ", ...";
                break;
            }
            else
            {
                nameList = nameList + ", " + enrichmentAnalysisModel.getParamSet().getName();
            }
        }
        paramSetName.setText(nameList);
        fPCutoff.setValue(fModels.get(0).getPCutoff());
        observationChooser.setSelectedItem(fModels.get(0).getObservation() == null ? "" : fModels.get(0).getObservation().getName());
    }

    private void initialize()
    {
        paramSetName = new FJTextField();
        paramSetName.setEditable(false);
        algorithmChooser = new FJComboBox(EnrichmentAnalysisModel.EnrichmentTestAlgorithm.values());

        algorithmChooser.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Both panels are removed first, so at most one is present. The index counts every
                // child of components, including the leading spacer. After removal the footer sits
                // at 6, so index 5 puts the Fisher's panel just before the P-value row, and index
                // 4 puts the GSEA panel just before the library row.
                if (algorithmChooser.getSelectedItem() == EnrichmentAnalysisModel.EnrichmentTestAlgorithm.FISHERS_EXACT)
                {
                    components.remove(fishersPanel);
                    components.remove(gseaPanel);
                    components.add(fishersPanel, 5);
                }
                else if (algorithmChooser.getSelectedItem() == EnrichmentAnalysisModel.EnrichmentTestAlgorithm.GSEA)
                {
                    components.remove(fishersPanel);
                    components.remove(gseaPanel);
                    components.add(gseaPanel, 4);
                }
                // updateModel runs before adjust so every model takes the new choice before the
                // widgets are refreshed; pack then resizes the dialog to fit the changed rows.
                updateModel();
                adjust();
                pack();
            }
        });

        List<Sample> geneModelList = new ArrayList<Sample>();

        // Sorted gene models come first, followed by every workspace sample, so a sample matched
        // in the constructor can be preselected.
        geneModelList.addAll(fWorkspace.getSampleMgr().getGeneModelsSorted());
        geneModelList.addAll(fWorkspace.getSampleMgr().getSamples());
        geneModelChooser = new FJComboBox(geneModelList);
        geneSetLibraryPath = new FJTextField();
        geneSetLibraryPath.setEditable(false);
        geneSetLibraryChooserButton = new FJCommandButton(new FJAction(EnrichmentAnalysisCommand.CHOOSE)
        {
            public void doAction(ActionEvent e)
            {
                chooseGeneSetLibrary();
            }
        });

        // The cutoff field accepts values from 0 to 1.
        fPCutoff = new RangedDoubleTextField(0, 1, new IntlFormatter(false, 4, 4, false));
        List<ObservationItem> observationItems = new ArrayList<ObservationItem>();
        // Observation choices come only from the single sample that all parameter sets share; see
        // getObservations.
        for (DerivedObservation obs : getObservations())
        {
            observationItems.add(new ObservationItem(obs));
        }
        observationChooser = new FJComboBox(observationItems);
        buildGUI();
    }

    /**
     * Returns the common sample's derived observations only when every entry in fParamSetSamples
     * is the same non-null object. [A, A] gives A's observations; [A, B], [null] or an empty list
     * give an empty list.
     */
    private List<DerivedObservation> getObservations()
    {
        boolean first = true;
        Sample lastSample = null;
        for (Sample sample : fParamSetSamples)
        {
            if (!first)
            {
                // Compares by reference, not with equals.
                if (lastSample != sample)
                    return Collections.emptyList();
            }
            lastSample = sample;
            first = false;
        }

        if (lastSample == null)
            return Collections.emptyList();

        return lastSample.getDerivedObservations();
    }

    private void buildGUI()
    {
        JPanel panel = (JPanel) getContentPane();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        Box paramSetControl = null;
        // The label is plural only when more than one model exists.
        if (fModels != null && fModels.size() > 1)
            paramSetControl = hbox(new FJLabel("Parameter Sets:"), paramSetName);
        else
            paramSetControl = hbox(new FJLabel("Parameter Set:"), paramSetName);
        Box algorithmControl = hbox(new FJLabel("Algorithm:"), algorithmChooser);
        Box geneModelControl = hbox(new FJLabel("Gene Model:"), geneModelChooser);
        Box geneSetLibraryPathControl = hbox(new FJLabel("Gene Set Library:"), geneSetLibraryPath, geneSetLibraryChooserButton);
        Box pValueCutoffControl = hbox(new FJLabel("P-Value Cutoff:"), fPCutoff);
        fishersPanel = hbox();
        gseaPanel = hbox(new FJLabel("Observation:"), observationChooser);
        Box footer = makeDialogFooter();

        SwingUtil.setAlignmentXLeft(new JComponent[]{
            paramSetControl,
            algorithmControl,
            geneModelControl,
            geneSetLibraryPathControl,
            pValueCutoffControl,
            fishersPanel,
            gseaPanel,
            footer
        });

        components = vbox(
                createRigidArea(new Dimension(1, BORDER_PADDING)),
                paramSetControl,
                hbox(),
                geneModelControl,
                geneSetLibraryPathControl,
                pValueCutoffControl,
                fishersPanel,
                footer,
                createRigidArea(new Dimension(1, BORDER_PADDING))
                );

        // Rigid areas of BORDER_PADDING on both sides, plus those at top and bottom inside
        // components, give the content a fixed margin.
        panel.add(hbox(createRigidArea(new Dimension(BORDER_PADDING, 1)), components, createRigidArea(new Dimension(BORDER_PADDING, 1))));
    }

    private Box makeDialogFooter()
    {
        FJCommandButton b1 = GuiFactory.makeIconButton(new FJAction(EnrichmentAnalysisCommand.HELP)
        {
            public void doAction(ActionEvent e)
            {
                Help.help("http://docs.vendor.example/documentation/gene-set-enrichment/");
            }
        });

        fRun = GuiFactory.makeCommandButton(new FJAction(EnrichmentAnalysisCommand.RUN)
        {
            public void doAction(ActionEvent e)
            {
                // Widget values are copied into the models before validation, so edits made since
                // the last algorithm change are included.
                updateModel();
                for (EnrichmentAnalysisModel enrichmentAnalysisModel :fModels)
                {
                    // Stops at the first invalid model and starts no thread. Each validate message
                    // begins with a newline, which replaceAll turns into an indented bullet, so
                    // every problem appears on its own bulleted line after the colon.
                    String validate = enrichmentAnalysisModel.validate();
                    if (validate != null)
                    {
                        SDialogs.notify("Cannot run enrichment analysis:" + validate.replaceAll("\n", "\n    \u2022 "));
                        return;
                    }
                }

                for (int i = 0; i < fModels.size(); i++)
                {
                    EnrichmentAnalysisModel enrichmentAnalysisModel = fModels.get(i);
                    Sample sample = null;
                    // Guards the index into fParamSetSamples; both constructors fill it together
                    // with fModels, so the two lists have equal length.
                    if (fParamSetSamples.size() > i)
                    {
                        sample = fParamSetSamples.get(i);
                    }
                    // Each thread gets its own clone, so later setter calls on this dialog's
                    // models cannot reach a running analysis. The clone still shares the parameter
                    // set, library, sample and observation objects.
                    EnrichmentAnalysisThread enrichmentAnalysisThread = new EnrichmentAnalysisThread(fWorkspace, (EnrichmentAnalysisModel) enrichmentAnalysisModel.clone(), sample);
                    enrichmentAnalysisThread.start();
                }
                dispose();
            }
        });

        FJCommandButton b3 = GuiFactory.makeCommandButton(new FJAction(EnrichmentAnalysisCommand.CLOSE)
        {
            public void doAction(ActionEvent e)
            {
                dispose();
            }
        });

        FJCommandButton[] pull = new FJCommandButton[]{
                    fRun,
                    b3
                };
        FJCommandButton[] push = new FJCommandButton[]{
                    b1
                };
        // Run and Close are given the larger of their two preferred sizes so they match.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{fRun, b3});
        fFooter = new DialogFooter(push, pull, false, null, false);
        Box footer = vbox(fFooter);
        SwingUtil.pad(footer, new double[]{BORDER_PADDING});
        return footer;
    }

    private void updateModel()
    {
        // Every model receives the same widget values; only the parameter set differs between
        // models.
        for (EnrichmentAnalysisModel model :fModels)
        {
            model.setAlgorithm((EnrichmentAnalysisModel.EnrichmentTestAlgorithm) algorithmChooser.getSelectedItem());
            model.setGeneModel((Sample) geneModelChooser.getSelectedItem());
            // An empty path yields a null library, which validate then reports.
            model.setGeneSetLibrary(geneSetLibraryPath.getText().isEmpty() ? null : new LocalFile(geneSetLibraryPath.getText()));
            model.setPCutoff(fPCutoff.getDouble());
            Object selectedItem = observationChooser.getSelectedItem();
            // Only an ObservationItem is stored; any other selection leaves the model's previous
            // observation in place.
            if (selectedItem != null && selectedItem instanceof ObservationItem)
            {
                model.setObservation(((ObservationItem) selectedItem).getObservation());
            }
        }
    }

    public void chooseGeneSetLibrary()
    {
        FJFileChooser jfc = new FJFileChooser();
        jfc.setFileFilter(new FileFilter()
        {
            @Override
            public boolean accept(File f)
            {
                boolean result = false;
                // Directories pass so the user can browse into them; files pass on extension
                // alone, ignoring case.
                if (f.isDirectory())
                    result = true;
                else if (f.getName().toLowerCase().endsWith(".csv"))
                    result = true;
                else if (f.getName().toLowerCase().endsWith(".txt"))
                    result = true;
                else if (f.getName().toLowerCase().endsWith(".gmt"))
                    result = true;
                else if (f.getName().toLowerCase().endsWith(".gmx"))
                    result = true;
                return result;
            }

            @Override
            public String getDescription()
            {
                return "Gene Set Libraries (*.csv, *.txt, *.gmt, *.gmx)";
            }
        });
        jfc.setCurrentDirectory(lastDirectory);
        jfc.setMultiSelectionEnabled(false);

        int val = jfc.showOpenDialog(new FJDialog());

        if (val == JFileChooser.APPROVE_OPTION)
        {
            // The folder is remembered on approval even if the file is then rejected as not a
            // library.
            lastDirectory = jfc.getCurrentDirectory();
            File selectedFile = jfc.getSelectedFile();
            try
            {
                // The extension filter alone is not enough: the file's content must be inferred as
                // one of the four accepted formats before its path is taken.
                FileFormatInference.TabularTextFormatDetails formatDetails = FileFormatInference.inferFormatDetails(selectedFile, false, true);
                if (formatDetails.fileFormat == FileFormatInference.FileFormat.GENE_SET_COLLECTION ||
                        formatDetails.fileFormat == FileFormatInference.FileFormat.GMX ||
                        formatDetails.fileFormat == FileFormatInference.FileFormat.GMT ||
                        formatDetails.fileFormat == FileFormatInference.FileFormat.PARAMS_IN_COLS_WITH_CSR)
                {
                    //Looks good!
                    geneSetLibraryPath.setText(selectedFile.getPath());
                    lastLibraryPath = selectedFile.getPath();
                }
                else
                {
                    SDialogs.notify("The file you selected was not recognized as a gene set library.");
                }
            }
            catch (IOException e)
            {
                SDialogs.notify("Unable to scan file.");
            }
        }
    }

    /**
     * Wraps an observation so the chooser can show its name while updateModel recovers the
     * observation object itself.
     */
    private static class ObservationItem implements TextPresentable
    {
        DerivedObservation fObs;

        public ObservationItem(DerivedObservation obs)
        {
            fObs = obs;
        }

        @Override
        public String getPresentationString()
        {
            return fObs.getName();
        }

        public DerivedObservation getObservation()
        {
            return fObs;
        }

    }
}
