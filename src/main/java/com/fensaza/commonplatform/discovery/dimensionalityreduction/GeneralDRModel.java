/*
 * Holds the settings for one dimensionality reduction run chosen in a dialog: the selected nodes,
 * whether genes or analytical parameters are picked, the chosen algorithm and its method model,
 * and the window placement. The geneMode flag decides which of the two name lists feeds the
 * estimates, warnings, confirmation and serialized parameter list. Estimates and warnings pass the
 * parameter count, the cached total event count and a non-zero estimate to a method model, so
 * setTotalEventsCount() should run after the node selection changes. getElement() builds a
 * DRPlatform element from the method model's element plus the encoded parameter list.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.fensaza.commonplatform.discovery.common.DSML;
import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CSVParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.dialogs.export.ParameterSelectorModelInterface;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeneralDRModel implements ParameterSelectorModelInterface {

    private Workspace workspace;
    private NodeList selectedNodes;
    /**
     * When set, addParametersElement reads its sample from this node instead of the first sample
     * of the selected nodes.
     */
    private AppNode currentProcessingNode;
    private String sElementMethodSelected;
    private String concatenationPrefix;
    private int concatenationFilesCount;
    /**
     * Stays 0 until one of the setTotalEventsCount methods runs; estimates and warnings read this
     * cached value, not the nodes.
     */
    private int totalEventsCount;
    private Collection<ParameterSetCollection> geneSetCollections;
    private Collection<ParameterSetInterface> geneSets;
    private List<String> selectedGenes;
    private List<String> selectedAnalyticalParams;
    /**
     * True selects selectedGenes and false selects selectedAnalyticalParams, in every method here
     * that counts or encodes parameters.
     */
    private boolean geneMode;
    private List<Keyword> allKeywords;
    private List<Keyword> selectedKeywords;
    private AbstractDRModel methodModel;
    /**
     * Filled lazily by getOffset while it is still null.
     */
    private Point offset;
    private String dialogTitle;
    private TextPresentable methodSelected;
    /**
     * Set only by reEvaluateSampleType or setSampleType; null until one of them runs.
     */
    private DRAlgorithmRegister.SampleTypes sampleType;

    public GeneralDRModel(Workspace workspace, NodeList selectedNodes) {
        this.workspace = workspace;
        this.selectedNodes = selectedNodes;
        initToDefaults();
    }

    public GeneralDRModel(Workspace workspace, SElement element) {
        this.workspace = workspace;
        setElement(element);
    }

    // Copy constructor
    public GeneralDRModel(GeneralDRModel inModel) {
        // Fields are assigned by reference, so the lists, node list and method model are shared
        // with inModel and changes made through either model show in both; fields not assigned
        // here keep their Java defaults of 0 or null.
        this.workspace = inModel.workspace;
        this.selectedNodes = inModel.selectedNodes;
        this.currentProcessingNode = inModel.currentProcessingNode;
        this.sElementMethodSelected = inModel.sElementMethodSelected;
        this.concatenationPrefix = inModel.concatenationPrefix;
        this.concatenationFilesCount = inModel.concatenationFilesCount;
        this.selectedGenes = inModel.selectedGenes;
        this.geneMode = inModel.geneMode;
        this.selectedAnalyticalParams = inModel.selectedAnalyticalParams;
        this.allKeywords = inModel.allKeywords;
        this.selectedKeywords = inModel.selectedKeywords;
        this.methodModel = inModel.methodModel;
        this.offset = inModel.offset;
        this.dialogTitle = inModel.dialogTitle;
        this.methodSelected = inModel.methodSelected;
    }

    /**
     * Resets to a tSNE run in gene mode with empty parameter and keyword selections; the offset is
     * only computed when a workspace is present, otherwise getOffset fills it on first use.
     */
    public void initToDefaults() {
        sElementMethodSelected = "tSNE";
        concatenationPrefix = "myConcat1";
        concatenationFilesCount = 0;
        totalEventsCount = 0;
        selectedGenes = new ArrayList<>();
        selectedAnalyticalParams = new ArrayList<>();
        allKeywords = new ArrayList<>();
        selectedKeywords = new ArrayList<>();
        geneMode = true;
        methodModel = new TSNEModel();
        if (workspace != null) {
            offset = WindowManager.getShoulderLocation(workspace.getJFrame());
        }
        dialogTitle = "Dimensionality Reduction Platform Run Settings";
        methodSelected = DRAlgorithmRegister.AlgoPanelType.TSNE.getName();
        setMethodModel(new TSNEModel());
    }

    @Override
    public GeneralDRModel clone() {
        // A shallow copy made by the copy constructor, so mutable state stays shared with this
        // model.
        return new GeneralDRModel(this);
    }

    public AppNode getCurrentProcessingNode() {
        return currentProcessingNode;
    }

    public void setCurrentProcessingNode(AppNode appNode) {
        this.currentProcessingNode = appNode;
    }

    public String getSElementMethodSelected() {
        return sElementMethodSelected;
    }

    public void setSElementSelected(String selectedMethod) {
        this.sElementMethodSelected = selectedMethod;
    }

    public String getConcatenationPrefix() {
        return concatenationPrefix;
    }

    public void setConcatenationPrefix(String concatenationPrefix) {
        this.concatenationPrefix = concatenationPrefix;
    }

    public int getConcatenationFilesCount() {
        return concatenationFilesCount;
    }

    public void setConcatenationFilesCount(int concatenationFilesCount) {
        this.concatenationFilesCount = concatenationFilesCount;
    }

    public int getTotalEventsCount() {
        return totalEventsCount;
    }

    public void setTotalEventsCount(int totalEventsCount) {
        this.totalEventsCount = totalEventsCount;
    }

    /**
     * Recomputes the total as the sum of getCount() over the selected nodes, e.g. nodes of 1200
     * and 800 events give 2000; with no node list the total becomes 0.
     */
    public void setTotalEventsCount() {
        int count = 0;
        if (this.selectedNodes != null) {
            for (AppNode node : selectedNodes) {
                count += node.getCount();
            }
        }
        this.totalEventsCount = count;
    }

    public List<Keyword> getSelectedKeywords() {
        return selectedKeywords;
    }

    public void setSelectedKeywords(List<Keyword> selectedKeywords) {
        this.selectedKeywords = selectedKeywords;
    }

    @Override
    public Workspace getWorkspace() {
        return workspace;
    }

    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public NodeList getSelectedNodes() {
        return selectedNodes;
    }

    public void setSelectedNodes(NodeList selectedNodes) {
        this.selectedNodes = selectedNodes;
    }

    /**
     * Needs a non-null method model; its run prefix and two-stage flag go on the root, then its
     * own element and the parameter list are nested in that order.
     */
    public SElement getElement() {
        SElement element = new SElement("DRPlatform");

        // Need to look at removing all of the setting elements to a more
        // generalized specification
        element.setString("runName", methodModel.runPrefix);
        element.setBool("twoStageCalculation", methodModel.isTwoStageCalculation());
        element.addContent(methodModel.getElement());
        addParametersElement(element);
        return element;
    }

    /**
     * Encodes the names in the active list against one sample; with no processing node it falls
     * back to the first sample of the selected nodes, so one of the two must be available.
     */
    public void addParametersElement(SElement element) {
        List<String> paramList = geneMode ? selectedGenes : selectedAnalyticalParams;
        Sample sample = currentProcessingNode != null ? currentProcessingNode.getSample() : selectedNodes.firstSample();
        GeneSetUtil.encodeParameterList(sample, paramList, element, true);
    }

    /**
     * Adds one transform element for each parameter of the sample whose name is in the active
     * selection, following the sample's parameter order.
     */
    public void addParameterTransforms(SElement element, Sample sample) {
        // Reuses an existing Transformations child, so repeated calls append to one element rather
        // than creating siblings.
        SElement transformElem = element.getChild("Transformations");
        if (transformElem == null) {
            transformElem = new SElement("Transformations");
            element.addContent(transformElem);
        }
        // A set keeps the per-parameter membership test constant time and collapses duplicate
        // names.
        Set<String> selected = new HashSet<>();
        if (geneMode) {
            selected.addAll(selectedGenes);
        } else {
            selected.addAll(selectedAnalyticalParams);
        }
        for (GParameter param : sample.getAllParameters()) {
            if (selected.contains(param.getName()))
                transformElem.addContent(param.makeTransformElement());
        }
    }

    public void setElement(SElement e) {
        // TODO how do we consume a generalDRModel?
    }

    public AbstractDRModel getMethodModel() {
        return methodModel;
    }

    public void setMethodModel(AbstractDRModel methodModel) {
        this.methodModel = methodModel;
    }

    @Override
    public Point getOffset() {
        // Computed once and cached: the shoulder location of the workspace frame if there is a
        // workspace, else the origin; later calls return the stored point until setOffset replaces
        // it, and setOffset(null) makes the next call recompute it.
        if (offset != null) {
            return offset;
        } else if (workspace != null) {
            offset = WindowManager.getShoulderLocation(workspace.getJFrame());
        } else {
            offset = new Point(0, 0);
        }
        return offset;
    }

    @Override
    public void setOffset(Point offset) {
        this.offset = offset;
    }

    public String getDialogTitle() {
        return this.dialogTitle;
    }

    public void setDialogTitle(String generalDRWindowTitle) {
        this.dialogTitle = generalDRWindowTitle;
    }

    public TextPresentable getMethodSelected() {
        return methodSelected;
    }

    public void setMethodSelected(TextPresentable methodChoice) {
        this.methodSelected = methodChoice;
    }

    /**
     * Check for DCS concatenation keyword present
     */
    public boolean isDCSConcatKeywordExist() {
        // Stops at the first node whose sample's sorted keyword list contains the concatenation
        // keyword; an empty node list gives false.
        boolean isKeywordPresent = false;

        for (AppNode selectedNode : selectedNodes) {
            isKeywordPresent = selectedNode.getSample().getSortedKeywordList()
                    .contains(DSML.ConcatenationKeyword);
            if(isKeywordPresent) {
                break;
            }
        }
        return isKeywordPresent;
    }


    /**
     * Estimates the RAM used by the given method model, or -1 if there is no model.
     */
    public long getRAMEstimate(AbstractDRModel methodModelUsed) {
        // The parameter count is the size of whichever list geneMode selects; the event count is
        // the cached total and is not recomputed here.
        int paramNum =  geneMode ? getSelectedGenes().size() : getSelectedAnalyticalParams().size();
        if (methodModelUsed != null) {
            return methodModelUsed.getRAMEstimate(paramNum,
                    getTotalEventsCount(), this.estimateNonZerosCount());
        }
        else
            return -1;
    }

    /**
     * Estimates the calculation time of the given method model, or -1 if there is no model.
     */
    public long getTimeEstimate(AbstractDRModel methodModelUsed) {
        // Takes the same inputs as getRAMEstimate and passes them to the model's time estimate.
        int paramNum =  geneMode ? getSelectedGenes().size() : getSelectedAnalyticalParams().size();
        if (methodModelUsed != null)
            return methodModelUsed.getTimeEstimate(paramNum,
                    getTotalEventsCount(), this.estimateNonZerosCount());
        else
            return -1;
    }

    public String[] getWarningMessages(){
        // Uses this model's own method model rather than a passed one; with none set the result is
        // an empty array, not null.
        AbstractDRModel methodModelUsed = this.getMethodModel();
        int paramNum =  geneMode ? getSelectedGenes().size() : getSelectedAnalyticalParams().size();
        if (methodModelUsed != null){
            return methodModelUsed.getWarningMessages(paramNum,
                    getTotalEventsCount());
        }
        else {
            return new String[0];
        }
    }

    /**
     * Estimates the number of non-zero data values over the selected nodes and parameters.
     * For a CSVParameter the sparse map size is scaled by the node's share of its sample's events;
     * any other parameter counts all events of the node.
     *
     * @return the estimate, or -1 if it is zero
     */
    protected int estimateNonZerosCount() {
        int nonzeros = 0;
        List<String> params = geneMode ? getSelectedGenes() : getSelectedAnalyticalParams();
        for (AppNode n : selectedNodes) {
            Map<String, GParameter> paramNames = new HashMap<>(); // map param names to avoid repeated lookups on the sample
            Sample s = n.getSample();
            // A node without a sample adds nothing, because its map stays empty and no selected
            // name is found.
            if (s != null) {
                for (GParameter p : s)
                    paramNames.put(p.getName(), p);
            }
            for (String param : params) {
                GParameter p = paramNames.get(param);
                if (p != null) {
                    if (p instanceof CSVParameter) {
                        int mapSize = ((CSVParameter) p).getMapSize();
                        // Integer arithmetic that multiplies before dividing: a map size of 1000
                        // on a 200-event node of a 1000-event sample adds 1000 * 200 / 1000 = 200,
                        // and the division truncates.
                        nonzeros += ( mapSize * n.getCount() / (n.getSampleNode().getCount()));
                    } else
                        nonzeros += n.getCount(); // full length
                }
            }
        }
        return (nonzeros == 0) ? -1 :  nonzeros;

    }

    /**
     * Classifies the selection: one node is SINGLE_SAMPLE; several nodes that isHomosampular
     * accepts are HOMO_SAMPLE; otherwise two nodes sharing a sample give
     * MULTI_POP_MULTI_HOMO_SAMPLES, and distinct samples give MULTI_POP_DIFFERENT_SAMPLES.
     */
    public void reEvaluateSampleType() {
        // Cleared first so that the null test after the loop only sees a type set during this
        // call.
        sampleType = null;
        if (selectedNodes.size() == 1) {
            sampleType = DRAlgorithmRegister.SampleTypes.SINGLE_SAMPLE;
        } else {
            if (selectedNodes.isHomosampular())
                sampleType = DRAlgorithmRegister.SampleTypes.HOMO_SAMPLE;
            else {
                // check if there are multiple populations in the same sample.
                Set<Sample> samples = new HashSet<Sample>();
                for (AppNode an : selectedNodes) {
                    // For nodes A and B from sample S plus C from sample T, reaching B finds S
                    // already seen and stops with MULTI_POP_MULTI_HOMO_SAMPLES.
                    if (samples.contains(an.getSample())) {
                        sampleType = DRAlgorithmRegister.SampleTypes.MULTI_POP_MULTI_HOMO_SAMPLES;
                        break;
                    } else
                        samples.add(an.getSample());
                }
                // An empty selection that reaches this point keeps a null type.
                if ((sampleType == null) && (selectedNodes.size() > 1))
                    sampleType = DRAlgorithmRegister.SampleTypes.MULTI_POP_DIFFERENT_SAMPLES;
            }
        }
    }

    @Override
    public Collection<ParameterSetCollection> getGeneSetCollections() {
        return geneSetCollections;
    }

    @Override
    public void setGeneSetCollections(Collection<ParameterSetCollection> geneSetCollections) {
        this.geneSetCollections = geneSetCollections;
    }

    @Override
    public Collection<ParameterSetInterface> getGeneSets() {
        return geneSets;
    }

    @Override
    public void setGeneSets(Collection<ParameterSetInterface> geneSets) {
        this.geneSets = geneSets;
    }

    @Override
    public List<String> getSelectedGenes() {
        return selectedGenes;
    }

    public void setSelectedGenes(List<String> selectedGenes) {
        this.selectedGenes = selectedGenes;
    }

    @Override
    public List<String> getSelectedAnalyticalParams() {
        return selectedAnalyticalParams;
    }

    public void setSelectedAnalyticalParams(List<String> selectedAnalyticalParams) {
        this.selectedAnalyticalParams = selectedAnalyticalParams;
    }

    @Override
    public boolean isGeneMode() {
        return geneMode;
    }

    @Override
    public void setGeneMode(boolean geneMode) {
        this.geneMode = geneMode;
    }

    public DRAlgorithmRegister.SampleTypes getSampleType() {
        return sampleType;
    }

    public void setSampleType(DRAlgorithmRegister.SampleTypes sampleType) {
        this.sampleType = sampleType;
    }

    /**
     * Needs a non-null chosen model; passes it the current mode and the size of the active list.
     */
    public String getConfirmation(AbstractDRModel chosenModel) {
        int paramNum = geneMode ? getSelectedGenes().size() : getSelectedAnalyticalParams().size();
        return chosenModel.getConfirmation(geneMode, paramNum);
    }
}
