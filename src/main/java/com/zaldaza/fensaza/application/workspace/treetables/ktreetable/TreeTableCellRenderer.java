/*
 * Renders the cells of an STree-based table. For an STree value (the tree column) it indents an
 * expand-triangle label and a content label by node depth, and it chooses the row's icon, text,
 * font and colour. For statistic nodes the text uses the sample's stain names. Any other value is
 * shown as right-aligned plain text. A single instance serves every cell:
 * getTableCellRendererComponent resets and refills the per-cell fields (flags, badges, QC status),
 * and paint then draws the badges and the drop-target overlay from that state. The fields
 * therefore always describe the cell configured most recently.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.fensaza.normalization.NormBadgeRenderInfo;
import com.zaldaza.fensaza.application.compeditor.CompBadgeRenderInfo;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.STreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.logging.Log;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.SystemColor;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class TreeTableCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer, Runnable {

    private static final long serialVersionUID = 1L;

    private static final String EDITOR = "fj.editor";

    /**
     * Starts at 20 and is replaced by the real component height on each paint or by setHeight. The
     * vertical centring of badges and of the expand label is computed from it.
     */
    protected int fHeight = 20;

    /**
     * Reset on every tree cell and filled only for root rows that have a sample; drawCircle reads
     * both fields.
     */
    private SampleQualityControl.QC fStatus = SampleQualityControl.QC.UNCHECKED;
    private SampleQualityControl.FileStatus fFileStatus = SampleQualityControl.FileStatus.OK;
    protected JLabel expandLabel;
    protected JLabel contentLabel;
    protected STreeTable fTreeTable = null;
    protected int debug = 0;
    /**
     * True while the rendered STree is the table's current drop target; paint then overlays a
     * translucent fill and a border.
     */
    private boolean dropTargetBorder;
    private final Color borderColor = Color.DARK_GRAY;
    private final Color dropBGColor = new Color( 0x99FFFF);
    Font myFont = null;

    /**
     * Set from the value's type rather than the column index. It gates both badge configuration
     * and badge drawing.
     */
    private boolean isCol0 = false;
    private boolean isRoot = false;
    private boolean isFrontNode = false;
    private boolean isFrontSample = false;
    private boolean isOpen = false;
    private CompBadgeRenderInfo compBadge = new CompBadgeRenderInfo();
    private NormBadgeRenderInfo normBadge = new NormBadgeRenderInfo();

    private boolean isSTT = false;

    /**
     * setTreeRowAdornments always sets this to 0, so content and expand positions come from the
     * indent alone.
     */
    private int fLeftOffset;
    int vFUDGE = 0;   // optically center adornments vertically   
    private Color foreColor;  // must save color to be legal on selected bg
    private Color backColor;
    private Workspace fWorkspace;
    /**
     * getBackColor overwrites this with LIGHT_GRAY on every call.
     */
    private Color fFocusSelectBackground = new Color(150, 150, 150);
    private final Color fNoFocusSelectBackground = new Color(222, 222, 222);
    int LEN = 12;
    int LEN2 = 6;
    int LEN3 = 4;
    Color lighterGray = new Color(0xE0, 0xE0, 0xE0);

    protected TreeTableModel treeTableModel;

    /**
     * fTreeTable must be assigned before initComponents, because getAdornmentSpace reads it while
     * the rigid area is built.
     */
    public TreeTableCellRenderer(STreeTable table, TreeTableModel treeTableModel) {
        super();
        fWorkspace = table.getWorkspace();

        setTreeTableModel(treeTableModel);
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        fTreeTable = table;
        initComponents();
    }

    /**
     * Fills the horizontal BoxLayout in order: a spacer as wide as the adornment space, then the
     * expand triangle, then the content label.
     */
    public final void initComponents() {
        setOpaque(true);
        add(Box.createRigidArea(new Dimension(getAdornmentSpace(), 3)));
        expandLabel = new JLabel(IconUtil.collapsedIcon);
        expandLabel.setOpaque(false);
        expandLabel.setBounds(0, 0, fHeight, fHeight);
        add(expandLabel);
        contentLabel = new FJLabel(EDITOR);
        contentLabel.setSize(2000, fHeight);
        contentLabel.setOpaque(false);
        add(contentLabel);
    }

    protected int getAdornmentSpace() {
        return fTreeTable.getAdornmentSpace(13);
    }

    protected Font setupFont(AppNode aNode, boolean isControl) {
        //
        // start from the workspace font; a group's style takes precedence,
        // otherwise control samples are shown in italics
        //
        if (fWorkspace != null)
            myFont = fWorkspace.getFont();
        else {
            // With no workspace, the font comes from the workspace stylesheet in the preferences,
            // and the missing workspace is logged as an error.
            TextTraits tt = FJPrefs.getPrefs().get(FJPrefsFJML.Stylesheet.workspace);
            myFont = tt.getFont();
            Log.error("TreeTableCellRenderer workspace is null");
        }
        if (aNode != null) {
            Group group = aNode.getGroup();
           if(group!=null)
            {
                // The group's style (bold, italic) is applied to the workspace font's family and
                // size. The group's foreground set here is later replaced, because
                // getTableCellRendererComponent applies foreColor afterwards.
                myFont = FontUtil.withStyle(myFont, group.getFont().getStyle());
                setForeground(group.getForeground());
            }
            else if (aNode instanceof SampleNode && isControl)
                myFont = FontUtil.withStyle(myFont, Font.ITALIC);
        }
        return myFont;
    }

    private boolean isRoot() {
        return isRoot;
    }

    private boolean isFrontNode() {
        return isFrontNode;
    }

    private boolean isFrontSample() {
        return isFrontSample;
    }

    private boolean isOpen() {
        return isOpen;
    }

    private boolean isSampleTreeTable() {
        return isSTT;
    }

    public int getLeftOffset() {
        return fLeftOffset;
    }

    @Override
    public Component getTableCellRendererComponent(JTable aTable, Object value,
                                                   boolean aIsSelected, boolean aHasFocus, int row, int column) {
        // Every per-cell flag is reset before branching, because the same instance carries state
        // over from the previous cell.
        backColor = getBackColor(aTable, aHasFocus, aIsSelected, false, false);
        setBackground(backColor);

        // reset bools
        isOpen = false;
        isFrontSample = false;
        isFrontNode = false;
        isRoot = false;
        // Only STree values are treated as the tree column.
        isCol0 = (value instanceof STree);
        isSTT = aTable instanceof SampleTreeTable;
        foreColor = getTextColor(aIsSelected);

        compBadge.reset();
        normBadge.reset();

        Font f = fWorkspace.getFont();

        if (value instanceof STree) {
            STree tree = ((STree) value);
            setupSTreeRenderer(tree, row, aIsSelected);
        } else {
            // plain value: no expand control or icon
            expandLabel.setVisible(false);

            contentLabel.setLocation(0, 0);
            contentLabel.setIcon(null);
            contentLabel.setHorizontalAlignment(SwingConstants.TRAILING);

            setText((value == null) ? "" : value.toString());

            foreColor = Color.black;
            setFont(f);
        }

        setForeground(foreColor);

        // The content label takes the cell's size minus 3 pixels; for example, a 200x20 cell gives
        // a 197x20 label.
        Dimension dim = aTable.getCellRect(row, column, false).getSize();
        dim.width -= 3;
        contentLabel.setSize(dim);
        // Opaque only when selected, so an unselected cell shows the table's background rather
        // than its own.
        setOpaque(aIsSelected);

        return this;
    }

    /**
     * Setup a node to be rendered by STreeTable.
     *
     * @param aTree SampleTable tree to render in the cell
     */
    private void setupSTreeRenderer(STree aTree, int row, boolean aIsSelected) {

        AppNode appNode = aTree.getAppNode();
        // Without an AppNode only the flag reset applies; text, icon and font are left unchanged.
        if (appNode == null) return;

        // isRoot must be known here because the control-sample check below only applies to root
        // sample nodes.
        isRoot = appNode.getParent() == null;
        setTreeRowAdornments(aTree, row);

        StatisticNode statNode = appNode.isStatisticNode() ? (StatisticNode) appNode : null;

        String nodeName = null;
        Sample sample = null;

        boolean isControl = false;
        // Only a root SampleNode marks the row as a control. A control sample named "Tube1", for
        // example, is shown as "Tube1 (" followed by the localized control word and ")".
        if (isRoot()) {
            if (appNode instanceof SampleNode) {
                sample = ((SampleNode) appNode).getSample();
                isControl = sample.isControl();
            }
        }
        nodeName = appNode.getName();

        SampleNode sn = appNode.getSampleNode();
        // The sample is taken again from the node's sample node, replacing the one read above, so
        // child rows also get a sample for the stain lookup.
        sample = (sn == null) ? null : sn.getSample();
        if (isControl) {
            nodeName = nodeName + " (" + Sample.CONTROL.lookup() + ")";
        }

        if (statNode != null) {

            nodeName = statNode.getName();

            // Here is where care must be given.  We use a parm name to
            // set stain names, even if for bursted nodes we are showing
            // full sample name

            Statistic stat = statNode.getStat();
            nodeName = stat.getPresentationString();

            String parmName = stat.getParmName();

            if (sample == null)   // empty or filtered sampleNode?
            {
                // With no sample, the first sample of the statistic's root group is used, but only
                // when that group has samples and the statistic names a parameter.
                Group g = statNode.getRootGroup();
                if (g != null && g.getSampleCount() > 0 && !StringUtil.isEmpty(parmName))
                    sample = g.getFirstSample();
            }

            if (sample != null) {
                GParameter par = sample.getParameter(parmName);
                if (par != null) {
                    String stain = par.getStain(); // use stain name
                    if (!StringUtil.isEmpty(stain)) {
                        // setStain changes the Statistic itself, so the presentation string is
                        // built again to include the stain. The correlate parameter below is
                        // handled the same way.
                        stat.setStain(stain);

                        nodeName = stat.getPresentationString();
                    }
                }
                if (stat.isCorrelation()) {
                    par = sample.getParameter(stat.getCorrelate());
                    if (par != null) {
                        String stain = par.getStain(); // use stain name
                        if (!StringUtil.isEmpty(stain)) {
                            stat.setCorrelateStain(stain);

                            nodeName = stat.getPresentationString();
                        }
                    }
                }
            }
        }
        setText(nodeName);
        foreColor = Color.black;


        // Colour precedence: black by default, then the group's foreground, and a compensation
        // node's line colour overrides both.
        if (appNode.getGroup() != null) {
            // Set foreground to the group's color
            foreColor = appNode.getGroup().getForeground();
        }



        if (appNode.isCompNode()) {
            // Set the foreground to the comp node's color
            CompensationNode compNode = (CompensationNode ) appNode;
            foreColor = compNode.getLineColor();
        }

        // On a selected row, a colour that is not legible on the selection background falls back
        // to getTextColor(true), which is black.
        if (aIsSelected && !ColorUtil.isLegible(foreColor, backColor)) {
            // Keep the text legible against the selection background
            foreColor = getTextColor(true);
        }
        setFont(setupFont(appNode, isControl));

        // now figure out other stylistic stuff
        AppNode testFNode = fTreeTable.getWorkspace().getNodeMgr().getFrontNode();
        // The front node comes from the workspace node manager. A row counts as the front sample
        // when it is a sample node whose sample is the same object as the front node's sample.
        isFrontNode = (appNode == testFNode);
        isFrontSample = appNode.isSampleNode() && (testFNode != null) && (testFNode.getSample() == sample);
        if (aTree.getAppNode() instanceof GraphNode) {
            GraphNode node = (GraphNode) aTree.getAppNode();
            // A graph node counts as open when the window list manager finds a window for it;
            // drawDiamond then outlines the row in blue.
            isOpen = fWorkspace.getWinListMgr().find(node) != null;
        }
            contentLabel.setHorizontalAlignment(SwingConstants.LEFT);


            // QC state is reset on every tree cell, so non-root rows never show a previous row's
            // status.
            fStatus = SampleQualityControl.QC.UNCHECKED;
            fFileStatus = null;
            if (isRoot && sample != null) {
                fStatus = sample.getSampleQuality().getStatus();
                fFileStatus = sample.getSampleQuality().getFileStatus();
            }
    }

    /**
     * Only focus and selection affect the result. A selected cell is grey when both the cell and
     * the table have focus and lighter grey otherwise; an unselected cell is white.
     */
    protected Color getBackColor(JTable aTable, boolean aHasFocus, boolean aIsSelected,
                                 boolean aAdjustFocus, boolean aShowGroupColor) {
        // Get the background color
        fFocusSelectBackground = Color.LIGHT_GRAY;
        Color backgroundColor = fFocusSelectBackground;
        Color noFocusColor = fNoFocusSelectBackground;

        Color theBackColor = (aHasFocus & aTable.hasFocus()) ? backgroundColor : noFocusColor;
        theBackColor = aIsSelected ? theBackColor : Color.white;

        return theBackColor;
    }

    /**
     * Black whether or not the row is selected.
     */
    protected Color getTextColor(boolean aIsSelected) {
        return (SystemColor.black);
    }


    /**
     * Sets up indentation, icons, drop target state and badges for a row.
     */
    public void setTreeRowAdornments(STree aTree, int aRow) {

        // Without a model no layout, icon or badge state is set for the row.
        if (treeTableModel == null) return;

        AppNode appNode = aTree.getAppNode();
        // Platform nodes are indented one level deeper than their tree depth.
        int depth = (appNode.isPlatformNode() ? 1 : 0) + appNode.getDepth();
        Icon icon = aTree.getAppNode().getRowIcon();
        contentLabel.setIcon(icon);

        int offset = 0;
        fLeftOffset = (offset);
        // contentLabel is located to the right of expandLabel
        offset = fTreeTable.getIndent(depth) + STreeTable.TRIANGLE_WIDTH;
        // The content label starts after the indent plus the triangle width, so the triangle
        // always fits to its left.
        contentLabel.setLocation(fLeftOffset + offset, vFUDGE);

        int childCount = aTree.getChildCount();
        // if it's a leaf, need nothing on expand label
        if (childCount > 0)
            expandLabel.setIcon(aTree.isExpanded() ? IconUtil.expandedIcon : IconUtil.collapsedIcon);
        // The triangle is shown only when the row has children and the node reports visible
        // children.
        boolean visible = childCount > 0 && appNode.hasVisChildren();
        expandLabel.setVisible(visible);

        // height-dependent bits
        int adj = ((int) ((double) (fHeight - 16) / 2.0d)) - 2;
        // Centres the 16-pixel triangle and moves it up 2: a height of 20 gives (20-16)/2-2 = 0,
        // and a height of 30 gives 5.
        expandLabel.setLocation(fLeftOffset + fTreeTable.getIndent(depth), adj);

        STree currentDropTargetCell = fTreeTable.getCurrentDropTargetTree();
        dropTargetBorder = aTree == currentDropTargetCell;

        // Badges are configured only for the tree column. Sample nodes set both badges from their
        // sample, and group nodes show the compensation grid when their group has a compensation
        // matrix.
        if (!isCol0) return;
        AppNode appnode = aTree.getAppNode();
        
         if (appnode instanceof SampleNode) {
            Sample sample = appnode.getSample();
            sample.configureCompBadge(compBadge);
            sample.configureNormalizationBadge(normBadge);
         }
        else if (appnode.isGroupNode()) {
            GroupNode gnode = ((GroupNode) appnode);
            boolean showBadge = gnode.getGroup().hasCompMatrix();
            compBadge.setGridVisible(showBadge);
        }
    }

    public int getBadgeSize() {
        return 12;
    }

    private void drawSquare(Graphics2D g, int aOffset, int aSize) {
        // Centres the badge vertically; a height of 20 with size 12 puts its top at 4.
        int adj = (fHeight - aSize) / 2;
        compBadge.paint(g, aOffset, adj, aSize);
    }

    private void drawPlot(Graphics2D g, int aOffset, int aSize) {
        int adj = (fHeight - aSize) / 2;
        normBadge.paint(g, aOffset, adj, aSize);
    }

    private void drawCircle(Graphics2D g, int aOffset, int aSize) {
        // More flaws give a larger filled disc. The inset is min(2*max(4-s,0),4): 0 to 2 flaws
        // give 4, 3 flaws give 2, and 4 or 5 flaws give 0 (a full disc). Any other count draws no
        // fill.
        int s = fStatus.getFlaws();
        int w = aSize;
        int adj = (fHeight - aSize) / 2;

        if (s >= 0 && s <= 5) {
            int x = Math.min(2 * Math.max(4 - s, 0), 4);
            int x2 = 2 * x;
            g.setColor(fStatus.getIndicatorColor());
            g.fillOval(aOffset + x, adj + x, w - x2, w - x2);
        }

        // A file status that is not OK adds a two-pixel cross in the status colour, and the
        // previous stroke is restored afterwards.
        if (fFileStatus != null && !fFileStatus.isOK()) {
            g.setColor(fFileStatus.getIndicatorColor());
            Stroke s2t = g.getStroke();
            g.setStroke(new BasicStroke(2));
            g.drawLine(aOffset, 1, aOffset + w, w + 1);
            g.drawLine(aOffset + w, 1, aOffset, w + 1);
            g.setStroke(s2t);
        }
        
        // The grey outline is drawn last, on top of the fill and the cross.
        g.setColor(Color.gray);
        g.drawOval(aOffset, adj, w, w);

    }

    /**
     * Draws a diamond through the left, top, right and bottom midpoints. It is filled blue for the
     * front node, outlined blue when the row is the front node or open, and light grey otherwise.
     * Size 12 at height 20 gives corners at y 4, 10 and 16.
     */
    private void drawDiamond(Graphics2D g, int aOffset, int aSize) {
        boolean americaFrontNode = isFrontNode();
        boolean americaFrontSample = isFrontSample();
        int l = aSize;
        int l2 = aSize / 2;
        int l3 = aSize / 4;
        int ax1 = aOffset;
        int ax4 = ax1 + l;
        int ay1 = (fHeight - aSize) / 2;
        int ay2 = ay1 + l2;
        int ay4 = ay1 + l;

        g.setColor(americaFrontNode || isOpen() ? Color.blue : lighterGray);
        if (americaFrontNode) {
            int xpoints[] = new int[4];
            int ypoints[] = new int[4];

            xpoints[0] = ax1;
            xpoints[1] = ax1 + l2;
            xpoints[2] = ax4;
            xpoints[3] = ax1 + l2;
            ypoints[0] = ay2;
            ypoints[1] = ay1;
            ypoints[2] = ay2;
            ypoints[3] = ay4;
            g.fillPolygon(xpoints, ypoints, 4);
        }

        g.drawLine(ax1, ay2, ax1 + l2, ay1);       // top left
        g.drawLine(ax1 + l2, ay1, ax4, ay2);       // top right
        g.drawLine(ax4, ay2, ax1 + l2, ay4);       // bot right
        g.drawLine(ax1 + l2, ay4, ax1, ay2);       // bot left

        // The front sample gets a blue inner diamond of half the size; with size 12 it spans x
        // offset+3 to offset+9 and y 7 to 13.
        if (americaFrontSample) {
            g.setColor(Color.blue);
            {
                int xpoints[] = new int[4];
                int ypoints[] = new int[4];

                xpoints[0] = ax1 + l3;
                xpoints[1] = ax1 + l2;
                xpoints[2] = ax1 + l3 + l2;
                xpoints[3] = ax1 + l2;
                ypoints[0] = ay2;
                ypoints[1] = ay1 + l3;
                ypoints[2] = ay2;
                ypoints[3] = ay2 + l3;
                g.fillPolygon(xpoints, ypoints, 4);
            }
        }
    }


    /**
     * Draws the row's icon and text at the content label's x position and the given y, with the
     * text baseline 12 pixels lower. Nothing is drawn without an icon, and missing text is
     * replaced by "Gate".
     */
    public final void ghostPaint(Graphics aG, int aY) {
        //This may be called when the GUI is not available.
        if (contentLabel == null) {
            return;
        }

        int labelOffset = contentLabel.getLocation().x;
        int y = aY;
        final ImageIcon theIcon = (ImageIcon) contentLabel.getIcon();

        if (theIcon != null) {
            aG.drawImage(theIcon.getImage(), labelOffset, y, null);
            String labelString = contentLabel.getText();
            if (labelString == null) labelString = "Gate";
            aG.drawString(labelString, labelOffset + theIcon.getIconWidth(), y + 12);
        }
    }

    public final void paint(Graphics aGraphics) {
        super.paint(aGraphics);

        // The height is read after the child labels paint, and the badges drawn next are centred
        // on it.
        fHeight = getHeight();

        Graphics2D g2 = (Graphics2D) aGraphics;

        drawBadges(g2);
        if (dropTargetBorder) {
            Dimension dim = getSize();
            g2.setColor(dropBGColor);
            // The drop-target overlay is a 30%-opaque fill in the drop colour, followed by a dark
            // grey border rectangle.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
            g2.fillRect(0, 0, dim.width - 1, dim.height - 1);
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 1.0f));
            g2.setColor(borderColor);
            g2.drawRect(0, 0, dim.width - 1, dim.height - 1);
        }
    }

    private void drawBadges(Graphics2D g) {
        // Badges appear only in the tree column of a SampleTreeTable. The diamond is at x 0 and,
        // on root rows only, the normalization badge follows 16 pixels right (12 plus a 4-pixel
        // gap).
        if (!isCol0) return;
        if (!isSampleTreeTable()) return;
        int badgeSize = getBadgeSize();
        int offset = 0;

        drawDiamond(g, offset, badgeSize);

        offset += badgeSize + 4;

        if (!isRoot()) return;

        drawPlot(g, offset, badgeSize);
    }

    public final void setTreeTableModel(TreeTableModel aTreeTableModel) {
        treeTableModel = aTreeTableModel;
    }

    public final TreeTableModel getTreeTableModel() {
        return treeTableModel;
    }

    /**
     * These setters route text, font and colour to the content label. The null checks matter
     * because Swing's constructors can call them before initComponents has created the labels.
     */
    public final void setText(String aStr) {
        if (contentLabel != null) contentLabel.setText(aStr);
    }

    public final void setFont(Font aFont) {
        if (contentLabel != null) contentLabel.setFont(aFont);
        super.setFont(aFont);
    }

    public final JLabel getExpandLabel() {
        return expandLabel;
    }

    public final void setForeground(Color aColor) {
        if (contentLabel != null) contentLabel.setForeground(aColor);
        super.setForeground(aColor);
    }


    /**
     * Keeps the content label's width and changes only its height.
     */
    public final void setHeight(int aHeight) {
        fHeight = aHeight;
        Dimension dim = contentLabel.getSize();
        contentLabel.setSize(dim.width, fHeight);
    }

    /**
     * Lets the renderer be posted as a Runnable so the table rebuilds its display through
     * treeTableChanged.
     */
    public final void run() {
        fTreeTable.treeTableChanged();
    }
}
