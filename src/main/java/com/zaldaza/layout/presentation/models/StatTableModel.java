/*
 * Holds the state of a statistics table and turns it into figures. The state is an ordered list of
 * population references (rows), a set of rows marked as controls, an ordered list of column
 * definitions, a header flag, a content-iteration flag and content text traits read from
 * preferences. The add, move, remove and set methods edit this state. getElement and setElement
 * save it to and load it from an SElement tree using matching names. getCellFig and
 * getHeaderCellFig build one text or chart figure per cell through FigFactory and style it with
 * the content traits, and bind re-targets non-control rows to an iteration's current sample.
 */
package com.zaldaza.layout.presentation.models;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.TableStatistic;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.fjml.types.GradientStyle;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigEditable;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigLightweightText;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.collections.IdentitySet;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class StatTableModel {
    /**
     * Text shown by makeEmptyCellFig when a cell has no node, no column definition or no
     * population for a graph column.
     */
    public static String EMPTY_CELL_STR="-";
    /**
     * Fill and gradient colours for header cells; they are public, static and not final, so a
     * change affects every model.
     */
    public static Color HEADER_COLOR=new Color(0xDDDDDD);
    public static Color HEADER_GRADIENT=new Color(0xEEEEEE);
    private List <NodeReference> nodes;
    /**
     * Rows flagged as controls; isControl checks membership with contains on the same
     * NodeReference objects held in nodes, and bind leaves these rows untouched.
     */
    private IdentitySet <NodeReference> controls;
    private List <TextPresentable > columns;
    private boolean showHeader;
    private boolean contentIterationEnabled;

    /**
     * Read from preferences when each instance is created, whichever constructor runs; getElement
     * sets its name to "Content" and setElement overwrites it from the stored element.
     */
    private TextTraits contentTextTraits=(TextTraits) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Stylesheet.tables);

    /**
     * Starts with no rows, the default columns, the header shown and content iteration off; the
     * columns are copied into an ArrayList because Arrays.asList returns a fixed-size list that
     * addColumnDef could not grow.
     */
    public StatTableModel() {
        nodes=new ArrayList<NodeReference>();
        controls = new IdentitySet<NodeReference>();
        columns=new ArrayList <TextPresentable >(getDefaultColumns());
        showHeader=true;
        contentIterationEnabled=false;
    }

    /**
     * Builds the new model from ArrayUtil.copy of the source's rows, controls and columns plus its
     * two flags; the content text traits are not taken from the source but read fresh from
     * preferences by the field initializer.
     */
    public StatTableModel (StatTableModel srcStat) {
        this(ArrayUtil.copy(srcStat.nodes),ArrayUtil.copy(srcStat.controls),ArrayUtil.copy(srcStat.columns),srcStat.showHeader,srcStat.contentIterationEnabled);
    }

    /**
     * Keeps the given collections themselves, so later changes through either reference affect
     * this model.
     */
    public StatTableModel (List <NodeReference> nodes, IdentitySet <NodeReference> controls, List <TextPresentable> columns, boolean showHeader, boolean contentIterationEnabled) {
        this.nodes=nodes;
        this.controls=controls;
        this.columns=columns;
        this.showHeader=showHeader;
        this.contentIterationEnabled=contentIterationEnabled;
    }

    public StatTableModel (SElement fromElement) {
        this (fromElement,null);
    }

    /**
     * this() runs first so that the lists are non-null before setElement clears and refills them;
     * with a null workspace the rows stay empty because setElement skips the populations.
     */
    public StatTableModel (SElement fromElement, Workspace workspace){
        this();
        setElement(fromElement,workspace);
    }
    public Object clone() {
        return new StatTableModel(this);
    }

    public int getNodeCount(){
        List <NodeReference> nodes = getNodes();
        if (nodes==null) return 0;
        return nodes.size();
    }

    /**
     * Returns a new fixed-size list on each call: the population name with its path, then the
     * count statistic.
     */
    public List <TextPresentable > getDefaultColumns(){
        return Arrays.asList(new TextPresentable[]{
                new Annotation(Annotation.POPNAMEWITHPATH),
                new Statistic (Statistic.COUNT)});
    }

    public int getColumnCount(){
        List <TextPresentable > colDefs = getColumnDefs();
        if (colDefs==null) return 0;
        return colDefs.size();
    }

    public List <NodeReference> getNodes(){
        return this.nodes;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getNodeCount()-1.
     */
    public NodeReference getNode(int i){
        return this.nodes.get(i);
    }

    protected Set <NodeReference> getControls(){
        return this.controls;
    }

    public List <TextPresentable > getColumnDefs(){
        return this.columns;
    }

    public boolean isShowHeader(){
        return this.showHeader;
    }
    public boolean isContentIterationEnabled(){
        return this.contentIterationEnabled;
    }

    public boolean isControl(NodeReference node){
        return controls.contains(node);
    }

    public TextTraits getContentTextTraits(){
        return contentTextTraits;
    }
    //////////////////////////////////////////////
    ///
    //// Setters

    public void addPopNode(NodeReference node){
        nodes.add(node);
    }

    public void addColumnDef(TextPresentable colDef){
        columns.add(colDef);
    }

    public void setShowHeader(boolean state) {
        this.showHeader=state;
    }

    public void setContentIterationEnabled(boolean state) { this.contentIterationEnabled=state; }

    public void movePopNodes (List<Integer> nodeIndices, int targetIndex){
        ArrayUtil.moveItems(nodes, nodeIndices, targetIndex);
    }
    public void setControl(NodeReference node, boolean state){
        if (state==true)
            controls.add(node);
        else
            controls.remove(node);
    }

    public void removePopNode(int index) {
        nodes.remove(index);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ///
    //////  Serialization
    ////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public String getElementName(){
        return "StatTableModel";
    }

    /**
     * Writes the flags as attributes, then the Populations and Columns children and the text
     * traits; setElement reads back these same names.
     */
    public SElement getElement() {
        SElement element = new SElement(getElementName());
        element.setBool("showHeader",(isShowHeader()));
        element.setBool("enableContentIteration",this.contentIterationEnabled);
        element.addContent (getNodesElement());
        element.addContent(getColumnDefsElement());
        TextTraits contentTT = getContentTextTraits();
        contentTT.setTTName("Content");
        element.addContent(contentTT.getAsElement());
        return element;
    }

    /**
     * Each row is written through its own getElement, and control rows get control="true", which
     * setNodesElement uses to rebuild the control set.
     */
    public SElement getNodesElement(){
        SElement e = new SElement ("Populations");
        for (NodeReference node: getNodes()){
            SElement nodeEl = node.getElement();
            if (isControl(node))
                nodeEl.setBool("control",true);
            e.addContent(nodeEl);
        }
        return e;
    }

    /**
     * Only Statistic, GraphSpec, Keyword and Annotation columns produce a child; any other column
     * type is skipped and is therefore absent after a reload.
     */
    public SElement getColumnDefsElement(){
        SElement e = new SElement ("Columns");
        List colDefs = getColumnDefs();
        for (Object o : colDefs) {
            SElement el = null;
            if (o instanceof Statistic) {
                Statistic stat = (Statistic) o;
                el = stat.getElement(false);
            } else if (o instanceof GraphSpec) {
                GraphSpec gSpec = (GraphSpec) o;
                el = gSpec.getElement();
            } else if (o instanceof Keyword || o instanceof Annotation) {
                AttributeValuePair avp = (AttributeValuePair) o;
                el = avp.stateToElement();
            }
            if (el != null)
                e.addContent(el);
        }
        return e;
    }

    /**
     * A null element leaves the model unchanged. Missing attributes default to showing the header
     * and to content iteration off. The traits child is chosen by name="Content", which matches
     * what getElement writes.
     */
    public void setElement(SElement e, Workspace workspace){
        if (e==null) return;
        this.showHeader=e.getBool("showHeader",true);
        this.contentIterationEnabled=e.getBool("enableContentIteration",false);
        SElement ttEl=e.getChild("TextTraits",
                Arrays.asList(new AttributeValuePair[]{new AttributeValuePair("name", "Content")}));
        getContentTextTraits().setFromElement(ttEl);
        SElement nodesEl = e.getChild("Populations");
        if (nodesEl!=null && workspace!=null)
            setNodesElement(nodesEl,workspace);
        setColumnDefsElement(e.getChild("Columns"));
    }

    /**
     * Clears the rows but adds to controls without clearing it; each child is resolved against the
     * given workspace.
     */
    public void setNodesElement (SElement nodesEl, Workspace wksp) {
        nodes.clear();
        for (SElement child: nodesEl.getChildren("NodeReference")){
            NodeReference node = new NodeReference(wksp,child);
            nodes.add(node);
            if (child.getBool("control"))
                controls.add(node);
        }
    }

    /**
     * With no Columns element the defaults are restored. Otherwise child names map as Statistic to
     * TableStatistic, Graph to GraphSpec, Key to Keyword and Anno to Annotation, and unknown names
     * are dropped; the raw List cast lets the Object be added.
     */
    public void setColumnDefsElement(SElement colsEl){
        columns.clear();
        if (colsEl==null)
            columns.addAll(getDefaultColumns());
        else {
            List < SElement> colDefsEls=colsEl.getChildren();
            for (SElement e : colDefsEls) {
                Object obj=null;
                String name=e.getName();
                if ("Statistic".equals(name))
                    obj=new TableStatistic(e);
                else if ("Graph".equals(name))
                    obj=new GraphSpec(e);
                else if ("Key".equals(name))
                    obj=new Keyword(e);
                else if ("Anno".equals(name))
                    obj=new Annotation(e);
                if (obj!=null)
                    ((List) columns).add(obj);
            }
        }
    }

    /**
     * Returns null for an index out of range; for example, with 3 rows and 2 columns, row 2 col 5
     * gives null. A missing node, missing definition or missing PopNode for a graph gives the dash
     * cell. Statistic and keyword/annotation cells serialize the node plus the definition into one
     * FJML element, flagged datasetIsControl for controls, and render it as text. Graph cells
     * build a chart from the PopNode and evaluate it at once.
     */
    public Fig getCellFig(int row, int col,Editor e){
        if (row >= getNodeCount()||(col>=getColumnCount())||
                (row<0)||(col<0))
            return null;
        FigEditable cellFig=null;
        NodeReference node=getNode(row);
        if (node==null){
            return makeEmptyCellFig(e,row,col);
        }
        Object d = getColumnDefs().get(col);
        if (d==null){
            return makeEmptyCellFig(e,row,col);
        }
        boolean isControl=isControl(node);
        if (d instanceof Statistic){
            Statistic s = (Statistic) d;
            SElement statEl= new SElement ("Statistic");
            node.addToElement(statEl);
            s.addToElement(statEl);
            if (isControl)
                statEl.setBool("datasetIsControl",true);
            cellFig= FigFactory.makeFigSimpleFjmlText(e,statEl.getXMLString(),isContentIterationEnabled());
            ((FigLightweightText) cellFig).justifyRight();
        } else if (d instanceof GraphSpec){
            GraphSpec g = (GraphSpec) d;
            PopNode popNode=node.getPopNode();
            if (popNode==null){
                return makeEmptyCellFig(e,row,col);
            }
            FigChartBox fig=FigFactory.makeLEChartWithAxis(null,null,popNode,e, g);
            fig.evalInternal(null);
            cellFig=fig;
        } else if (d instanceof Keyword||d instanceof Annotation){
            AttributeValuePair key = (AttributeValuePair) d;
            SElement avpEl = key.stateToElement();
            node.addToElement(avpEl);
            if (isControl)
                avpEl.setBool("datasetIsControl",true);
            cellFig= FigFactory.makeFigSimpleFjmlText (e, avpEl.getXMLString(),isContentIterationEnabled());
        }
        // When no branch matched, a stack trace is printed and null is returned, because
        // formatCellFig ignores null.
        if (cellFig==null) new Throwable().printStackTrace();
        formatCellFig(cellFig,row,col,isControl);
        return cellFig;
    }

    /**
     * Only text figures are styled, so chart cells keep their own look; an FJML-highlighted text
     * keeps its colour, and control rows get text command 4.
     */
    protected void formatCellFig(Fig f, int row, int col, boolean isControl){
        if (f instanceof FigLightweightText){
            FigLightweightText text = (FigLightweightText) f;
            text.setFont(getFont(row,col));
            if (!text.isFjmlHighlighted())
                text.setFontColor(getFontColor(row,col));
            text.setPadding(1,4);

            if (isControl)
                text.applyTextCommand(4);
        }
    }

    /**
     * The label is the column definition's presentation string, drawn in the bold header font from
     * getFont(-1, col) scaled by 1.1 and centred on a vertical gradient.
     */
    public Fig getHeaderCellFig(int col,Editor e){
        if (col<0||col >= getColumnCount())
            return null;
        TextPresentable d = getColumnDefs().get(col);
        if (d==null)
            return null;

        FigLightweightText figText=  FigFactory.makeFigSimpleFjmlText(e, d.getPresentationString(), isContentIterationEnabled());
        figText.setFont(FontUtil.scale(getFont(-1,col),1.1));
        figText.setFontColor(getFontColor(-1,col));
        figText.justifyCenter();
        figText.setAutoMinimumSize(true);
        figText.setFillColor(HEADER_COLOR);
        figText.setGradientColor(HEADER_GRADIENT);
        figText.setGradientStyle(GradientStyle.VERTICAL);
        figText.setPadding(1,4);
        return figText;
    }

    /**
     * Always renders with content iteration off and with non-control formatting, even on a control
     * row.
     */
    protected Fig makeEmptyCellFig(Editor e, int row, int col){
        FigLightweightText f = FigFactory.makeFigSimpleFjmlText(e, EMPTY_CELL_STR, false);
        formatCellFig(f,row,col,false);
        return f;
    }

    /**
     * Row -1 marks the header: a bold font built from the traits' name and size. Every other row
     * uses the traits' own font; col does not change the result.
     */
    public Font getFont(int row, int col){
        TextTraits contentTextTraits = getContentTextTraits();
        if (row==-1)
            return new java.awt.Font(contentTextTraits.getFontName(),Font.BOLD,contentTextTraits.getSize());
        return contentTextTraits.getFont();
    }

    public Color getFontColor(int row, int col){
        return getContentTextTraits().getColor();
    }

    /**
     * Each non-control row is replaced by a new reference to the same workspace and path in the
     * iteration's current sample. The new objects are not in controls, so those rows stay
     * non-controls, while control rows keep their original sample.
     */
    public void bind(Iteration iteration){
        for (int i=0;i<nodes.size();i++){
            com.zaldaza.fensaza.core.NodeReference referenceToBind = nodes.get(i);
            if (!controls.contains(referenceToBind)){
                NodeReference boundReference=new NodeReference(referenceToBind.getWorkspace(), iteration.getCurrentSample(),referenceToBind.getPath());
                nodes.set(i,boundReference);
            }
        }
    }
}
