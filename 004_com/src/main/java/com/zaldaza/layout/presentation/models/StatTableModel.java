/*
 * Describes a table whose rows are population NodeReferences, some of them flagged as controls,
 * and whose columns are TextPresentable definitions, and turns each cell into a layout figure.
 * getCellFig handles Statistic, GraphSpec, Keyword and Annotation columns, each producing a
 * different kind of figure; anything else yields no figure. getElement and setElement move the
 * flags, rows, columns and content text traits to and from an SElement tree, and rows are rebuilt
 * only when a Workspace is supplied. bind replaces non-control PopModelNodeReference rows with
 * references bound to an iteration's current sample.
 */
package com.zaldaza.layout.presentation.models;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.PopModelNodeReference;
import com.zaldaza.fensaza.core.Sample;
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

public class StatTableModel
{
    /**
     * Shown for cells that have no node, no column definition, or no cached PopNode for a graph.
     */
    public static String EMPTY_CELL_STR = "-";
    public static Color HEADER_COLOR = new Color(14540253);
    public static Color HEADER_GRADIENT = new Color(15658734);

    private List<NodeReference> nodes;
    private List<NodeReference> controls;
    private List<TextPresentable> columns;
    private boolean showHeader;
    private boolean contentIterationEnabled;
    /**
     * Source of the font and colour for every content and header cell; setElement overwrites it
     * from the element's Content text traits.
     */
    private TextTraits contentTextTraits = (TextTraits) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Stylesheet.tables);

    public StatTableModel()
    {
        nodes = new ArrayList<NodeReference>();
        controls = new ArrayList<NodeReference>();
        // getDefaultColumns returns a fixed-size list, so it is wrapped in an ArrayList to allow
        // addColumnDef and clear. The defaults are population name with path, then count.
        columns = new ArrayList<TextPresentable>(getDefaultColumns());
        showHeader = true;
        contentIterationEnabled = false;
    }

    public StatTableModel(StatTableModel copy)
    {
        // The three lists are copied via ArrayUtil.copy. The content text traits are not copied:
        // the field initializer fetches them from preferences again for the new instance.
        this(ArrayUtil.copy(copy.nodes), ArrayUtil.copy(copy.controls), ArrayUtil.copy(copy.columns),
                copy.showHeader, copy.contentIterationEnabled);
    }

    public StatTableModel(List<NodeReference> nodes, List<NodeReference> controls, List<TextPresentable> columns,
                          boolean showHeader, boolean contentIterationEnabled)
    {
        // Lists are kept as given, not copied, so they must be mutable for addPopNode,
        // addColumnDef and setElement to work, and later changes by the caller show through.
        this.nodes = nodes;
        this.controls = controls;
        this.columns = columns;
        this.showHeader = showHeader;
        this.contentIterationEnabled = contentIterationEnabled;
    }

    public StatTableModel(SElement elem)
    {
        this(elem, null);
    }

    public StatTableModel(SElement elem, Workspace workspace)
    {
        this();
        setElement(elem, workspace);
    }

    public Object clone()
    {
        return new StatTableModel(this);
    }

    public int getNodeCount()
    {
        List nodes = getNodes();
        if (nodes == null) return 0;
        return nodes.size();
    }

    public List<TextPresentable> getDefaultColumns()
    {
        return Arrays.asList(
                new TextPresentable[]{new Annotation(Annotation.POPNAMEWITHPATH), new Statistic(Statistic.COUNT)});
    }

    public int getColumnCount()
    {
        List columns = getColumnDefs();
        if (columns == null) return 0;
        return columns.size();
    }

    public List<NodeReference> getNodes()
    {
        return nodes;
    }

    public NodeReference getNode(int row)
    {
        // Throws for an out-of-range row; getCellFig checks bounds before calling it.
        return nodes.get(row);
    }

    protected List<NodeReference> getControls()
    {
        return controls;
    }

    public List<TextPresentable> getColumnDefs()
    {
        return columns;
    }

    public boolean isShowHeader()
    {
        return showHeader;
    }

    public boolean isContentIterationEnabled()
    {
        return contentIterationEnabled;
    }

    public boolean isControl(NodeReference node)
    {
        // A PopModelNodeReference is judged only by its own control flag, even when it is also in
        // controls; any other reference counts as a control if controls contains it.
        if (node instanceof PopModelNodeReference)
            return ((PopModelNodeReference) node).isControl();
        return controls.contains(node);
    }

    public boolean isControl(NodeReference node, int row)
    {
        // The row is ignored here; the result depends on the node alone.
        return isControl(node);
    }

    public TextTraits getContentTextTraits()
    {
        return contentTextTraits;
    }

    public void addPopNode(NodeReference node)
    {
        nodes.add(node);
    }

    public void addColumnDef(TextPresentable colDef)
    {
        columns.add(colDef);
    }

    public void setShowHeader(boolean show)
    {
        showHeader = show;
    }

    public void setContentIterationEnabled(boolean enable)
    {
        contentIterationEnabled = enable;
    }

    public void movePopNodes(List<Integer> rows, int newStart)
    {
        ArrayUtil.moveItems(nodes, rows, newStart);
    }

    public void removePopNode(int removeMe)
    {
        // Removes by index from the row list only; the controls list is not touched.
        nodes.remove(removeMe);
    }

    public String getElementName()
    {
        return "StatTableModel";
    }

    public SElement getElement()
    {
        SElement elem = new SElement(getElementName());
        elem.setBool("showHeader", isShowHeader());
        elem.setBool("enableContentIteration", contentIterationEnabled);
        elem.addContent(getNodesElement());
        elem.addContent(getColumnDefsElement());

        TextTraits tt = getContentTextTraits();
        // Renaming the traits to Content on every save matches the name setElement uses to find
        // them on load.
        tt.setTTName("Content");
        elem.addContent(tt.getAsElement());

        return elem;
    }

    public SElement getNodesElement()
    {
        SElement popsElem = new SElement("Populations");
        for (NodeReference pop : getNodes())
        {
            SElement childElem = pop.getElement();
            // The control attribute is written only for control rows; setNodesElement reads its
            // absence as false.
            if (isControl(pop))
                childElem.setBool("control", true);
            popsElem.addContent(childElem);
        }
        return popsElem;
    }

    public SElement getColumnDefsElement()
    {
        SElement colsElem = new SElement("Columns");
        for (Object columnDef : getColumnDefs())
        {
            SElement childElem = null;
            if (columnDef instanceof Statistic)
                childElem = ((Statistic) columnDef).getElement(false);
            else if (columnDef instanceof GraphSpec)
                childElem = ((GraphSpec) columnDef).getElement();
            else if (columnDef instanceof Keyword || columnDef instanceof Annotation)
                childElem = ((AttributeValuePair) columnDef).stateToElement();
            // Column kinds other than the four handled produce no child element, so they are
            // dropped from the saved form.
            if (childElem != null)
                colsElem.addContent(childElem);
        }
        return colsElem;
    }

    public void setElement(SElement element, Workspace workspace)
    {
        if (element == null) return;
        // A missing showHeader attribute means true, and a missing enableContentIteration
        // attribute means false.
        showHeader = element.getBool("showHeader", true);
        contentIterationEnabled = element.getBool("enableContentIteration", false);

        SElement contentTextTraitsElem = element.getChild("TextTraits", Arrays.asList(new AttributeValuePair("name", "Content")));
        getContentTextTraits().setFromElement(contentTextTraitsElem);

        SElement popsElem = element.getChild("Populations");
        // Without a Populations child or without a workspace, the existing rows are kept
        // unchanged.
        if (popsElem != null && workspace != null)
            setNodesElement(popsElem, workspace);

        SElement colsElem = element.getChild("Columns");
        // Columns are always reset: a missing Columns child restores the two default columns.
        setColumnDefsElement(colsElem);
    }

    public void setNodesElement(SElement popsElem, Workspace workspace)
    {
        // nodes is cleared but controls is only appended to; each loaded reference also carries
        // its own control state, which isControl consults first.
        nodes.clear();
        for (SElement popElem : (List<SElement>) (List) popsElem.getChildren("NodeReference"))
        {
            PopModelNodeReference ref = new PopModelNodeReference(workspace, popElem);
            nodes.add(ref);
            if (popElem.getBool("control"))
                controls.add(ref);
        }
    }

    public void setColumnDefsElement(SElement colsElem)
    {
        columns.clear();
        if (colsElem == null)
        {
            columns.addAll(getDefaultColumns());
            return;
        }
        for (SElement colElem : (List<SElement>) (List) colsElem.getChildren())
        {
            Object colDef = null;
            String elName = colElem.getName();
            // Statistic elements load as TableStatistic. Children with any other name are skipped,
            // so unknown columns disappear on load.
            if ("Statistic".equals(elName))
                colDef = new TableStatistic(colElem);
            else if ("Graph".equals(elName))
                colDef = new GraphSpec(colElem);
            else if ("Key".equals(elName))
                colDef = new Keyword(colElem);
            else if ("Anno".equals(elName))
                colDef = new Annotation(colElem);
            if (colDef != null)
                ((List) columns).add(colDef);
        }
    }

    public Fig getCellFig(int row, int col, Editor editor)
    {
        // Out-of-range indices return null. A null node or column definition gets a "-" cell
        // instead.
        if (row >= getNodeCount() || col >= getColumnCount())
            return null;
        if (row < 0 || col < 0)
            return null;
        FigEditable result = null;
        NodeReference node = getNode(row);
        if (node == null)
            return makeEmptyCellFig(editor, row, col);
        Object columnDef = getColumnDefs().get(col);
        if (columnDef == null)
            return makeEmptyCellFig(editor, row, col);
        boolean isControl = isControl(node, row);
        if (columnDef instanceof Statistic)
        {
            SElement figStatElem = new SElement("Statistic");
            // The cell's content is an element combining the node reference, the statistic and,
            // for control rows, datasetIsControl; its XML string is handed to the factory.
            node.addToElement(figStatElem);
            ((Statistic) columnDef).addToElement(figStatElem);
            if (isControl) figStatElem.setBool("datasetIsControl", true);
            result = (FigEditable) FigFactory.makeFigSimpleFjmlText(editor, figStatElem.getXMLString(), isContentIterationEnabled());
            ((FigLightweightText) result).justifyRight();
        }
        else if (columnDef instanceof GraphSpec)
        {
            PopNode cachedNode = node.getPopNode();
            // Without a cached PopNode no chart can be built, so the cell shows the empty marker.
            if (cachedNode == null)
                return makeEmptyCellFig(editor, row, col);
            result = FigFactory.makeLEChartWithAxis(null, null, cachedNode, editor, (GraphSpec) columnDef);
            ((FigChartBox) result).evalInternal(null);
        }
        else if (columnDef instanceof Keyword || columnDef instanceof Annotation)
        {
            // Keyword and annotation cells follow the same pattern as statistics, starting from
            // the column's own state element.
            SElement annoKeyElem = ((AttributeValuePair) columnDef).stateToElement();
            node.addToElement(annoKeyElem);
            if (isControl) annoKeyElem.setBool("datasetIsControl", true);
            result = (FigEditable) FigFactory.makeFigSimpleFjmlText(editor, annoKeyElem.getXMLString(), isContentIterationEnabled());
        }
        if (result == null)
            new Throwable().printStackTrace();
        formatCellFig(result, row, col, isControl);
        return result;
    }

    protected void formatCellFig(Fig result, int row, int col, boolean isControl)
    {
        // Only lightweight text cells are styled; chart cells keep their own appearance.
        if (result instanceof FigLightweightText)
        {
            FigLightweightText fltext = (FigLightweightText) result;
            fltext.setFont(getFont(row, col));
            // Highlighted FJML text keeps its highlight colour instead of the table content
            // colour.
            if (!fltext.isFjmlHighlighted())
                fltext.setFontColor(getFontColor(row, col));
            fltext.setPadding(1, 4);
            if (isControl)
                fltext.applyTextCommand(4);
        }
    }

    public Fig getHeaderCellFig(int col, Editor editor)
    {
        if (col >= 0 && col >= getColumnCount()) {}
        // col must be a valid index, because List.get throws otherwise.
        TextPresentable columnDef = getColumnDefs().get(col);
        if (columnDef == null) return null;
        FigLightweightText headerCellTxt = (FigLightweightText) FigFactory.makeFigSimpleFjmlText(editor, columnDef.getPresentationString(), isContentIterationEnabled());
        // Row -1 selects the bold header font from getFont, which is then scaled by 1.1 through
        // FontUtil.
        headerCellTxt.setFont(FontUtil.scale(getFont(-1, col), 1.1));
        headerCellTxt.setFontColor(getFontColor(-1, col));
        headerCellTxt.justifyCenter();
        headerCellTxt.setAutoMinimumSize(true);
        headerCellTxt.setFillColor(HEADER_COLOR);
        headerCellTxt.setGradientColor(HEADER_GRADIENT);
        headerCellTxt.setGradientStyle(GradientStyle.VERTICAL);
        headerCellTxt.setPadding(1, 4);
        return headerCellTxt;
    }

    protected Fig makeEmptyCellFig(Editor editor, int row, int col)
    {
        FigLightweightText cellText = (FigLightweightText) FigFactory.makeFigSimpleFjmlText(editor, EMPTY_CELL_STR, false);
        formatCellFig(cellText, row, col, false);
        return cellText;
    }

    public Font getFont(int row, int col)
    {
        TextTraits tt = getContentTextTraits();
        // A row of -1 denotes the header and gets the bold variant of the traits' family and size;
        // every other row uses the traits font. The column is not consulted.
        if (row == -1)
            return new Font(tt.getFontName(), Font.BOLD, tt.getSize());
        else
            return tt.getFont();
    }

    public Color getFontColor(int row, int col)
    {
        TextTraits tt = getContentTextTraits();
        return tt.getColor();
    }

    public void bind(Iteration iteration)
    {
        // A key iteration with a null or empty keyword leaves every row unbound.
        if (iteration.isKeyIteration() && (iteration.getIterationKeyword() == null || iteration.getIterationKeyword().isEmpty()))
            return;
        for (int iNdx = 0; iNdx < nodes.size(); iNdx++)
        {
            // Only PopModelNodeReference rows can be bound. Control rows are skipped so they stay
            // fixed across iterations.
            if (!(nodes.get(iNdx) instanceof PopModelNodeReference))
                continue;
            PopModelNodeReference node = (PopModelNodeReference) nodes.get(iNdx);
            if (isControl(node))
                continue;

            String val = node.getDiscriminatorValue();
            // For key iterations, the bound value is the row sample's value for the iteration
            // discriminator rather than the node's own discriminator value.
            if (iteration.isKeyIteration())
            {
                val = node.getSample().get(iteration.getDiscriminator());
            }
            Sample boundSample = iteration.getCurrentSample(node.getSample(), val, node.getPanelModulo(iteration));
            PopModelNodeReference boundNode = new PopModelNodeReference(node, boundSample, val);
            // The row is replaced in place. With three rows where row 1 is a control, rows 0 and 2
            // are replaced and row 1 stays the same object; a later bind starts from the
            // already-bound references.
            nodes.set(iNdx, boundNode);
        }
    }
}
