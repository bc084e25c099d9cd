/*
 * Routes workspace gene-set commands to handlers that create, edit, duplicate, inspect, import,
 * export, combine and analyse gene sets held by the workspace's parameter-set manager. doAction
 * reads the command string and calls one private handler for each matching WSCommand. Most
 * handlers read the current selection from the parameter tree table and act on each selected set
 * according to its concrete type. New sets are registered with the workspace manager and then
 * announced through parameterSetChanged or inval so the views refresh. Editors get their own
 * WSParameterSetMgr, seeded with a blank WSParameterSet followed by the workspace's existing sets.
 */
package com.zaldaza.lib.gui.actions;

import com.fensaza.genesets.enrichment.EnrichmentAnalysis;
import com.fensaza.genesets.view.BooleanGeneSetEditor;
import com.fensaza.genesets.view.GeneSetCollectionEditor;
import com.fensaza.genesets.view.GeneSetInspector;
import com.fensaza.genesets.view.StaticGeneSetEditor;
import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.WSParameterSet;
import com.fensaza.lib.WSParameterSetMgr;
import com.fensaza.lib.parameters.BooleanParameterSet;
import com.fensaza.lib.parameters.ComplementParameterSet;
import com.fensaza.lib.parameters.FileParameterSet;
import com.fensaza.lib.parameters.GateParameterSet;
import com.fensaza.lib.parameters.IntersectionParameterSet;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.fensaza.lib.parameters.UnionParameterSet;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeRow;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.FileFormatInference;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.ui.FJFileChooser;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.filechooser.FileFilter;

public class FJGeneAction extends WSAction {
    private static final long serialVersionUID = 0x1L;

    public FJGeneAction(WSCommand command, Workspace ws) {
        super(command, ws);
    }

    /**
     * When the event carries no command string, the action's own command is used instead. Each
     * WSCommand is then tested in turn, and a match calls its handler. Union, intersection and
     * complement are passed null so that they read the current tree selection themselves.
     */
    public void doAction(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd == null) {
            cmd = this.getActionCmd();
        }
        if (WSCommand.NEWSTATICGENESET.match(cmd)) {
            this.doNewStaticGeneSet();
        }
        if (WSCommand.NEWANALYTICGENESET.match(cmd)) {
            this.doNewAnalyticGeneSet();
        }
        if (WSCommand.NEWGENECOLLECTION.match(cmd)) {
            this.doNewGeneCollection();
        }
        if (WSCommand.INSPECTGENES.match(cmd)) {
            this.doInspectGenes();
        }
        if (WSCommand.EDITGENES.match(cmd)) {
            this.doEditGenes();
        }
        if (WSCommand.DUPLICATEGENES.match(cmd)) {
            this.doDuplicateGenes();
        }
        if (WSCommand.IMPORTGENES.match(cmd)) {
            this.doImportGenes();
        }
        if (WSCommand.EXPORTGENES.match(cmd)) {
            this.doExportGenes();
        }
        if (WSCommand.UNIONGENES.match(cmd)) {
            this.doUnionGenes(null);
        }
        if (WSCommand.INTERSECTIONGENES.match(cmd)) {
            this.doIntersectionGenes(null);
        }
        if (WSCommand.COMPLEMENTSGENES.match(cmd)) {
            this.doComplementsGenes(null);
        }
        if (WSCommand.ALLCOMPARISONSGENES.match(cmd)) {
            this.doAllComparisonsGenes();
        }
        if (WSCommand.ENRICHMENTANALYSIS.match(cmd)) {
            this.doEnrichmentAnalysis();
        }
    }

    private void doNewGeneSet(boolean clone) {
        SDialogs.notify("On Jordan's ToDo. ");
    }

    /**
     * Builds a separate manager for the editor: a new blank WSParameterSet first, then every set
     * and every collection from the workspace manager, so the editor can offer all existing gene
     * sets alongside the empty one it edits.
     */
    private void doNewStaticGeneSet() {
        WSParameterSetMgr psm = new WSParameterSetMgr(this.getWorkspace());
        WSParameterSet wsPaaSet = new WSParameterSet(this.getWorkspace());
        psm.addParameterSet(wsPaaSet);
        Collection<ParameterSetInterface> collection = this.getWorkspace().getParameterSetMgr().getParameterSets();
        for (ParameterSetInterface psi : collection) {
            psm.addParameterSet(psi);
        }
        Collection<ParameterSetCollection> collectionz = this.getWorkspace().getParameterSetMgr().getParameterSetCollections();
        for (ParameterSetCollection pSetColl : collectionz) {
            psm.addParameterSetCollection(pSetColl);
        }
        new StaticGeneSetEditor(psm).setVisible(true);
    }

    private void doNewAnalyticGeneSet() {
        AppNode[] nodes = this.getWorkspace().getSampleTreeTable().allSelectedNodes();
        // With no selected sample nodes nothing happens; with one node, that node is opened; with
        // several, only the first node is opened, and its window is cast to GateWinController and
        // pivoted.
        if (nodes.length > 0) {
            if (nodes.length > 1) {
                ((GateWinController) nodes[0].open(this.getWorkspace(), true)).pivotGraph(true);
            } else {
                nodes[0].open(this.getWorkspace(), true);
            }
        }
    }

    private void doNewGeneCollection() {
        new GeneSetCollectionEditor(this.getWorkspace()).setVisible(true);
    }

    /**
     * Opens one GeneSetInspector per selected entry that is a ParameterSet; other kinds of
     * selected entries are passed over.
     */
    private void doInspectGenes() {
        List<ParameterSetInterface> gates = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
        for (ParameterSetInterface psi : gates) {
            if (psi instanceof ParameterSet) {
                System.out.println("got a set selected");
                new GeneSetInspector(this.getWorkspace(), psi).setVisible(true);
            }
        }
    }

    /**
     * Dispatches on the type of each selected set. Gate-based sets reopen their gate window,
     * boolean sets open the boolean editor, and file or plain sets open the static editor. The
     * static editor uses a manager seeded with a blank set plus the workspace sets, without the
     * collections that doNewStaticGeneSet adds.
     */
    private void doEditGenes() {
        List<ParameterSetInterface> gates = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
        WSParameterSetMgr psm = new WSParameterSetMgr(this.getWorkspace());
        WSParameterSet wsPaaSet = new WSParameterSet(this.getWorkspace());
        psm.addParameterSet(wsPaaSet);
        Collection<ParameterSetInterface> collection = this.getWorkspace().getParameterSetMgr().getParameterSets();
        for (ParameterSetInterface psi : collection) {
            psm.addParameterSet(psi);
        }
        for (ParameterSetInterface psi : gates) {
            if (psi instanceof GateParameterSet) {
                GateParameterSet gpset = (GateParameterSet) psi;
                SElement el = gpset.getGateElement();
                Sample s = GeneSetUtil.getSampleForGateParameterSet(gpset, this.getWorkspace());
                // When no sample can be found for a gate-based set, the whole method returns, so
                // selected sets after it in the list are not processed.
                if (s == null) {
                    return;
                }
                // The node is looked up by the sample's ID together with the gate element's "path"
                // attribute; the opened window is assumed to be a GateWinController.
                GateWinController gw = (GateWinController) this.getWorkspace().getSampleMgr().getNode(s.getSampleID(), el.getAttribute("path")).open(this.getWorkspace());
                gw.pivotGraph(true);
                String x = el.getAttribute("x");
                String y = el.getAttribute("y");
                // A gate with no "x" or "y" attribute gets "Histogram" for that axis, so
                // doAxesChanged always receives two non-null names; for example, a gate with only
                // x="CD4" is shown as CD4 against Histogram.
                if (x == null) {
                    x = "Histogram";
                }
                if (y == null) {
                    y = "Histogram";
                }
                gw.getGatePanel().doAxesChanged(x, y);
            } else if (psi instanceof BooleanParameterSet) {
                new BooleanGeneSetEditor(this.getWorkspace(), (BooleanParameterSet) psi).setVisible(true);
            } else if (psi instanceof FileParameterSet || psi instanceof ParameterSet) {
                new StaticGeneSetEditor(psm, psi).setVisible(true);
            }
        }
    }

    /**
     * Mirrors doEditGenes, but here the boolean and static editors are constructed with the extra
     * true argument. Any selected type other than gate-based or boolean falls through to the
     * static editor.
     */
    private void doDuplicateGenes() {
        WSParameterSetMgr psm = new WSParameterSetMgr(this.getWorkspace());
        WSParameterSet wsPaaSet = new WSParameterSet(this.getWorkspace());
        psm.addParameterSet(wsPaaSet);
        Collection<ParameterSetInterface> collection = this.getWorkspace().getParameterSetMgr().getParameterSets();
        for (ParameterSetInterface psi : collection) {
            psm.addParameterSet(psi);
        }
        List<ParameterSetInterface> gates = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
        for (ParameterSetInterface psi : gates) {
            if (psi instanceof GateParameterSet) {
                // gate-based sets are not duplicated
            } else if (psi instanceof BooleanParameterSet) {
                new BooleanGeneSetEditor(this.getWorkspace(), (BooleanParameterSet) psi, true).setVisible(true);
            } else {
                new StaticGeneSetEditor(psm, psi, true).setVisible(true);
            }
        }
    }

    private void doImportGenes() {
        // The chooser starts in the user's home directory and allows several files at once. Each
        // chosen file is classified by FileFormatInference and then handled as a single gene set,
        // a gene-set collection, or a sample.
        FJFileChooser fileJ = new FJFileChooser();

        // prepare filter
        fileJ.setFileFilter(new FileFilter() {
            // Directories are accepted so the chooser can be navigated. Otherwise the file name is
            // lower-cased before the suffix test, so "SETS.GMT" passes just as "sets.gmt" does.
            public boolean accept(File f) {
                boolean ot = false;
                // Directories are accepted, so the chooser can navigate into subfolders through
                // this filter.
                if (f.isDirectory()) {
                    ot = true;
                } else {
                    String name = f.getName();
                    if (name.toLowerCase().endsWith(".csv") || name.toLowerCase().endsWith(".gmx") || name.toLowerCase().endsWith(".gmt")) {
                        ot = true;
                    }
                }
                return ot;
            }

            public String getDescription() {
                return "CSV Files (*.csv), GMT Files (*.gmt), GMX Files (*.gmx)";
            }
        });
        fileJ.setCurrentDirectory(new File(System.getProperty("user.home")));
        fileJ.setMultiSelectionEnabled(true);
        FJDialog d = new FJDialog();
        int r = fileJ.showOpenDialog(d);
        // 0 is JFileChooser.APPROVE_OPTION; any other result (cancel or error) imports nothing.
        if (r == 0) {
            for (final File csv : fileJ.getSelectedFiles()) {
                try {
                    FileFormatInference.TabularTextFormatDetails formatDetails = FileFormatInference.inferFormatDetails(csv);

                    if (formatDetails.fileFormat == FileFormatInference.FileFormat.GENE_SET) {
                        // A single gene-set file is added to the workspace manager only when the
                        // import returns a non-null set, and it is then announced with
                        // parameterSetChanged.
                        ParameterSet ps = (ParameterSet) ParameterSetUtil.importParameterSet(csv);
                        if (ps != null) {
                            this.getWorkspace().getParameterSetMgr().addParameterSet(ps);
                            this.getWorkspace().parameterSetChanged(ps);
                        }
                    } else if (formatDetails.fileFormat == FileFormatInference.FileFormat.GENE_SET_COLLECTION
                            || formatDetails.fileFormat == FileFormatInference.FileFormat.GMT
                            || formatDetails.fileFormat == FileFormatInference.FileFormat.GMX) {
                        // Collections, including GMT and GMX files, are added as a row in the
                        // parameter tree table and registered with the manager. Both the parameter
                        // view and the workspace are then invalidated to redraw.
                        ParameterSetCollection c2 = ParameterSetUtil.importParameterSetCollection(csv);
                        ParameterSetTreeRow row = new ParameterSetTreeRow(c2);
                        this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
                        this.getWorkspace().getParameterSetMgr().addParameterSetCollection(c2);
                        this.getWorkspace().getParameterView().inval();
                        this.getWorkspace().inval();
                    } else if (CSVSample.SAMPLE_IMPORT_TYPES.contains(formatDetails.fileFormat)) {
                        WSTaskExecutor.getInstance().executeTask(new Runnable() {
                            public void run() {
                                LocalFile lf = new LocalFile(csv);
                                Sample samp = null;
                                try {
                                    samp = CSVSample.create(lf, FJGeneAction.this.getWorkspace());
                                } catch (IOException e) {
                                    // ignore
                                } catch (DemoModeException e2) {
                                    // A DemoModeException leaves samp null, so after this
                                    // notification nothing is added to the sample manager.
                                    SDialogs.notify(new ErrorKey("ws.sample.addingthread.err4"));
                                }
                                if (samp != null) {
                                    // The sample is added to the manager before
                                    // seqGeqGroupBehavior is called on it, and the workspace is
                                    // invalidated last.
                                    FJGeneAction.this.getWorkspace().getSampleMgr().addSample(samp, false);
                                    samp.seqGeqGroupBehavior();
                                    FJGeneAction.this.getWorkspace().inval();
                                }
                            }
                        });
                    }
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Asks for one save location per selected gene set and then one per selected collection. Each
     * dialog opens in the folder of the previous save, starting at the user's home directory.
     * Cancelling during the gene sets returns at once, so no collections are offered; cancelling
     * during the collections stops the remaining collections.
     */
    private void doExportGenesCSV() {
        List<ParameterSetInterface> paramSets = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
        FJFileChooser fileJ = new FJFileChooser();
        String dirPath = System.getProperty("user.home");

        for (ParameterSetInterface ps : paramSets) {
            fileJ.setSelectedFile(new File(ps.getName()));
            fileJ.setCurrentDirectory(new File(dirPath));
            int retVal = fileJ.showSaveDialog(new FJDialog());
            if (retVal == JFileChooser.CANCEL_OPTION) {
                return;
            } else if (retVal == JFileChooser.APPROVE_OPTION) {
                // Observation keys are appended after the set's own extra column names. The extra
                // value rows are copied, so appending cluster and sample details below does not
                // change the lists the set itself returns.
                List<String> extraCols = new ArrayList<String>(ps.getExtraColumns());

                for (Pair<String, String> obsVal : ps.getRelevantObservations()) {
                    extraCols.add(obsVal.getKey());
                }

                List<List<String>> extraValues = new ArrayList<List<String>>();
                for (List<String> oldExtraValueRow : ps.getExtraValues()) {
                    extraValues.add(new ArrayList<String>(oldExtraValueRow));
                }
                // One blank header per value in the first extra row; it serves as padding for rows
                // that exist only in the cluster and sample details.
                List<String> extraHeaders = new ArrayList<String>();
                if (extraValues.size() > 0) {
                    for (String blah : extraValues.get(0)) {
                        extraHeaders.add("");
                    }
                }

                List<List<String>> clustersAndSamples = GeneSetUtil.fetchParamsetDetails(this.getWorkspace(), ps);
                // Details row ci is appended to extra row ci. When the details have more rows, new
                // rows start as blank padding. For example, with 2 extra rows of 3 values and 4
                // detail rows, rows 0 and 1 get the details appended, while rows 2 and 3 become
                // three empty strings followed by their details, keeping the columns aligned.
                for (int ci = 0; ci < clustersAndSamples.size(); ++ci) {
                    if (ci >= extraValues.size()) {
                        extraValues.add(new ArrayList<String>(extraHeaders));
                    }
                    extraValues.get(ci).addAll(clustersAndSamples.get(ci));
                }

                ps.saveToFolder(fileJ.getSelectedFile(), true, extraCols, extraValues);
                // Remembering the parent folder makes the next save dialog open where the user
                // last saved.
                File parent = fileJ.getSelectedFile().getParentFile();
                dirPath = parent.getAbsolutePath();
            }
        }

        List<ParameterSetCollection> pscolls = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSetCollections();
        for (ParameterSetCollection ps : pscolls) {
            fileJ.setSelectedFile(new File(ps.getName()));
            fileJ.setCurrentDirectory(new File(dirPath));
            int retVal = fileJ.showSaveDialog(new FJDialog());
            if (retVal == JFileChooser.CANCEL_OPTION) {
                break;
            } else if (retVal == JFileChooser.APPROVE_OPTION) {
                ps.saveToFolder(fileJ.getSelectedFile(), true);
                File parent = fileJ.getSelectedFile().getParentFile();
                dirPath = parent.getAbsolutePath();
            }
        }
    }

    private void doExportGenes() {
        // The two radio buttons share a button group, so only one format can be chosen, and the
        // SeqGeq CSV format starts selected. Choosing Cancel in the confirm dialog exports
        // nothing.
        FJPanel ftp = new FJPanel();
        FJRadioButton radSeqGeq = new FJRadioButton("SeqGeq geneset CSV file format");
        radSeqGeq.setSelected(true);
        FJRadioButton radGMT = new FJRadioButton("GMT - gene matrix transposed format");

        ftp.add(radSeqGeq);
        ftp.add(radGMT);
        FJButtonGroup gr = new FJButtonGroup(new JRadioButton[0]);
        gr.add(radSeqGeq);
        gr.add(radGMT);
        if (JOptionPane.showConfirmDialog(null, ftp, "Format to export the gene sets in", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            if (radSeqGeq.isSelected()) {
                doExportGenesCSV();
            } else if (radGMT.isSelected()) {
                doExportGenesGMT();
            }
        }
    }

    /**
     * Writes every selected gene set, and every set inside each selected collection, into one GMT
     * file chosen through the workspace file request. The default name is ExportedGenes.gmt.
     */
    private void doExportGenesGMT() {

        FileChooserRequest request = new FileChooserRequest();
        request.title = new DictKey("Export selected gene sets as GMT");
        request.filter = new ExtensionFileFilter(new DictKey("GMT files"), false, "gmt");
        request.saveFile = true;
        request.filesOnly = true;
        request.defaultFilename = "ExportedGenes.gmt";

        Workspace activeWorkspace = this.getWorkspace();
        if (activeWorkspace == null) {
            System.err.println("No workspace found.");
            return;
        }

        FJFileRef fileRef = activeWorkspace.askUserFindFile(request);
        if (fileRef != null) {
            File f = fileRef.getLocalFile();
            // The same set of names is passed to every write call. Its size afterwards is the
            // count reported to the user.
            Set<String> exportedGenesets = new HashSet<String>();
            try {
                PrintWriter pw = new PrintWriter(f, "UTF-8");

                Collection<ParameterSetInterface> selected = activeWorkspace.getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
                if (selected != null) {
                    for (final ParameterSetInterface paramSet : selected) {
                        // Sets selected on their own are written with a null collection name; sets
                        // from collections below are written with their collection's name.
                        ParameterSetUtil.writeGeneSetToGMT(pw, paramSet, null, exportedGenesets);
                    }
                }

                Collection<ParameterSetCollection> selectedColl = activeWorkspace.getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSetCollections();
                if (selectedColl != null) {
                    for (final ParameterSetCollection coll : selectedColl) {
                        if (coll != null) {
                            for (final ParameterSetInterface paramSet : coll.getParameterSets()) {
                                ParameterSetUtil.writeGeneSetToGMT(pw, paramSet, coll.getName(), exportedGenesets);
                            }
                        }
                    }
                }

                pw.close();
                // In headless mode the result goes to the log instead of a dialog. An exception
                // anywhere in the writing is printed, and neither message is shown.
                if (ApplicationInfo.isHeadless()) {
                    Log.info(exportedGenesets.size() + " gene sets exported to " + f);
                } else {
                    SDialogs.notify(exportedGenesets.size() + " gene sets exported to " + f);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Needs more than one set; fewer does nothing. The name is built as " ∪ A ∪ B", and
     * substring(3) removes the leading space, symbol and space, giving "A ∪ B".
     */
    private void doUnionGenes(List<ParameterSetInterface> psets) {
        if (psets == null) {
            psets = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
        }
        if (psets.size() > 1) {
            String name = "";
            for (ParameterSetInterface ps : psets) {
                name = name + " \u222A " + ps.getName();
            }
            name = name.substring(3, name.length());
            UnionParameterSet ups = new UnionParameterSet(name, psets);
            this.getWorkspace().getParameterSetMgr().addParameterSet(ups);
            this.getWorkspace().parameterSetChanged(ups);
        }
    }

    /**
     * Same rule as union: at least two sets are needed. For sets A, B and C, " ∩ A ∩ B ∩ C" is
     * trimmed by three characters to "A ∩ B ∩ C".
     */
    private void doIntersectionGenes(List<ParameterSetInterface> psets) {
        if (psets == null) {
            psets = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
        }
        if (psets.size() > 1) {
            String name = "";
            for (ParameterSetInterface ps : psets) {
                name = name + " \u2229 " + ps.getName();
            }
            name = name.substring(3, name.length());
            IntersectionParameterSet ips = new IntersectionParameterSet(name, psets);
            this.getWorkspace().getParameterSetMgr().addParameterSet(ips);
            this.getWorkspace().parameterSetChanged(ips);
        }
    }

    private void doComplementsGenes(List<ParameterSetInterface> psets) {
        if (psets == null) {
            psets = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
        }
        // Runs only when exactly two sets are selected. Both the ComplementParameterSet and its
        // getComplement() result are added to the manager, but only the first is passed to
        // parameterSetChanged.
        if (psets.size() == 2) {
            ComplementParameterSet cps = new ComplementParameterSet(psets);
            this.getWorkspace().getParameterSetMgr().addParameterSet(cps);
            this.getWorkspace().getParameterSetMgr().addParameterSet(cps.getComplement());
            this.getWorkspace().parameterSetChanged(cps);
        }
    }

    private void doAllComparisonsGenes() {
        // The selection is read once and the same list is passed to all three operations. With two
        // sets, union, intersection and complement are all created; with three or more, only union
        // and intersection; with one, nothing.
        List<ParameterSetInterface> psets = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();

        doUnionGenes(psets);
        doIntersectionGenes(psets);
        doComplementsGenes(psets);
    }

    private void doEnrichmentAnalysis() {
        List<ParameterSetInterface> psets = this.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
        List<ParameterSetInterface> toEnricher = new ArrayList<ParameterSetInterface>();
        // Only ParameterSet instances are sent to the analysis. If none are selected, no window
        // opens.
        for (ParameterSetInterface ps : psets) {
            if (ps instanceof ParameterSet) {
                toEnricher.add(ps);
            }
        }
        if (!toEnricher.isEmpty()) {
            new EnrichmentAnalysis(getWorkspace(), toEnricher).setVisible(true);
        }
    }

    /**
     * Narrows the base class's workspace to the application Workspace type that every handler
     * above relies on.
     */
    public Workspace getWorkspace() {
        return (Workspace) super.getWorkspace();
    }
}
