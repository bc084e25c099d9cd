/*
 * Paints each cell of a tree table as one reusable Swing component: a box of a leading spacer, an
 * expand-triangle label and a content label. For every cell, getTableCellRendererComponent resets
 * the per-cell display flags and then either fills in the tree column from its AppNode or shows a
 * plain right-aligned value. The tree-column path takes the indent, icon, text, colours, font,
 * quality status and compensation badge from the node, its sample and its group, and stores them
 * in fields. paint then reads those fields to draw badges in the left spacer and the drop-target
 * highlight, so paint relies on the last configure call.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.fensaza.application.compeditor.CompBadgeRenderInfo;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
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
import com.zaldaza.lib.gui.CompoundIcon;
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
import java.awt.Point;
import java.awt.Rectangle;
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

/**
 * Renders the cells of a tree table: the tree column with its indentation,
 * expand triangle, icon and badges, and plain values in the other columns.
 */
public class TreeTableCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer, Runnable {
	private static final long serialVersionUID = 1L;
	private static final String EDITOR = "fj.editor";
	protected int fHeight = 20;
	
	/**
	 * Quality state of the sample for the last root row configured; drawCircle reads it, and
	 * fFileStatus is null for non-root rows.
	 */
	private SampleQualityControl.QC fStatus = SampleQualityControl.QC.UNCHECKED;
	private SampleQualityControl.FileStatus fFileStatus = SampleQualityControl.FileStatus.OK;

	protected JLabel expandLabel;
	protected JLabel contentLabel;
	protected STreeTable fTreeTable = null;
	protected int debug = 0;

	/**
	 * True when this row's tree is the table's current drop target; paint then washes and outlines
	 * the whole cell.
	 */
	private boolean dropTargetBorder;
	private final Color borderColor = Color.DARK_GRAY;
	private final Color dropBGColor = new Color(0x99ffff);

	Font myFont = null;

	// display params
	private boolean isCol0 = false;
	private boolean isRoot = false;
	private boolean isFrontNode = false;
	private boolean isFrontSample = false;
	private boolean isOpen = false;
	/**
	 * Reused badge state, reset for every cell and filled only for tree-column sample or group
	 * nodes.
	 */
	private CompBadgeRenderInfo compBadge = new CompBadgeRenderInfo();
	private boolean isSTT = false;
	private int fLeftOffset;
	/**
	 * Vertical position given to contentLabel inside the row.
	 */
	int vFUDGE = 0;
	private Color foreColor;
	private Color backColor;
	private Workspace fWorkspace;

	private Color fFocusSelectBackground = new Color(0x96, 0x96, 0x96);
	private final Color fNoFocusSelectBackground = new Color(222, 222, 222);

	int LEN = 12;
	int LEN2 = LEN / 2;
	int LEN3 = LEN / 3;
	Color lighterGray = new Color(0xE0, 0xE0, 0xE0);
	
	/**
	 * fTreeTable must be set before initComponents, because the spacer width there comes from the
	 * tree table.
	 */
	public TreeTableCellRenderer(STreeTable tt, TreeTableModel treeTableModel) {
		fWorkspace = tt.getWorkspace();
		setTreeTableModel(treeTableModel);
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		fTreeTable = tt;
		initComponents();
	}

	public final void initComponents() {
		setOpaque(true);
		// The leading spacer reserves the left strip where drawBadges paints, so text and
		// triangles start after it.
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

	/**
	 * Uses the workspace font, or the workspace stylesheet preference when there is no workspace.
	 * A group's font style wins; without a group, a control sample is italic. The group foreground
	 * set here is later replaced by the caller's setForeground(foreColor).
	 */
	protected Font setupFont(AppNode node, boolean isControl) {
		if (fWorkspace != null)
			myFont = fWorkspace.getFont();
		else
		{
			myFont = ((TextTraits) FJPrefs.getPrefs().get(FJPrefsFJML.Stylesheet.workspace)).getFont();
			Log.error("TreeTableCellRenderer workspace is null");
		}

		if ( node == null)
			return myFont;
		Group grp = node.getGroup();
		if ( grp != null)
		{
			myFont = FontUtil.withStyle(myFont, grp.getFont().getStyle());
			setForeground(grp.getForeground());
		}
		else if ( node instanceof SampleNode && isControl)
			myFont = FontUtil.withStyle(myFont, Font.ITALIC);
	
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
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The renderer is shared by every cell, so each flag below is reset here; otherwise state
		// from the previous cell would leak into this one.
		backColor = getBackColor(table, hasFocus, isSelected, false, false);
		setBackground(backColor);
		isOpen = false;
		isFrontSample = false;
		isFrontNode = false;
		isRoot = false;
		// Only tree-column cells hold an STree, and isCol0 gates the badges and the compensation
		// badge.
		isCol0 = value instanceof STree;

		isSTT = table instanceof SampleTreeTable;

		foreColor = getTextColor(isSelected);

		compBadge.reset();

		Font textFont = fWorkspace.getFont();

		if (value instanceof STree) {
			setupSTreeRenderer((STree) value, row, isSelected);
		} else {
			// Plain columns show no triangle and no icon, and are right-aligned from the label
			// origin.
			expandLabel.setVisible(false);
			contentLabel.setLocation(0, 0);
			contentLabel.setIcon(null);
			contentLabel.setHorizontalAlignment(JLabel.TRAILING);
			setText(value == null ? "" : value.toString());
			foreColor = Color.black;
			setFont(textFont);
		}
		setForeground(foreColor);

		// set the size of the contentLabel
		Rectangle cellRect = table.getCellRect(row, column, false);
		// subtract space that RTable is adding between fills
		Dimension size = cellRect.getSize();
		size.width -= 3;
		contentLabel.setSize(size);

		// target states
		setOpaque(isSelected);
		return this;
	}

	/**
	 * Text is the node name, with the control marker for control root samples. A statistic node
	 * shows the statistic's presentation string instead. That string is rebuilt after any stain is
	 * copied from the sample's parameter, or from the correlated parameter for a correlation, so
	 * the shown text includes the stains.
	 */
	private void setupSTreeRenderer(STree tree, int row, boolean isSelected) {
		String val;
		AppNode node = tree.getAppNode();
		// With no node, the cell keeps only the defaults reset by the caller.
		if (node == null) {
			return;
		}
		final StatisticNode statNode = node.isStatisticNode() ? (StatisticNode) node : null;

		isRoot = node.getParent() == null;

		setTreeRowAdornments(tree, row);

		boolean isControl = false;
		if (isRoot && node instanceof SampleNode)
			isControl = ((SampleNode) node).getSample().isControl();

		val = node.getName();
		SampleNode sampleNode = node.getSampleNode();

		Sample sample = sampleNode == null ? null : sampleNode.getSample();
		if (isControl)
			val += " (" + Sample.CONTROL.lookup() + ")";
		if (statNode != null) {
			node.getName();
			Statistic stat = statNode.getStat();
			val = stat.getPresentationString();
			String aParm = stat.getParmName();
			if (sampleNode == null) {
				// look for representive sample (applicable in matrices: group views, e.g.)
				Group gr = statNode.getRootGroup();
				if (gr != null && gr.getSampleCount() > 0) {
					if (!StringUtil.isEmpty(aParm))
						sample = gr.getFirstSample();
				}
			}
			if (sample != null) {
				GParameter parm = sample.getParameter(aParm);
				if (parm != null && !StringUtil.isEmpty(parm.getStain())) {
					stat.setStain(parm.getStain());
					val = stat.getPresentationString();
				}
				if (stat.isCorrelation()) {
					GParameter parm2 = sample.getParameter(stat.getCorrelate());
					if (parm2 != null && !StringUtil.isEmpty(parm2.getStain())) {
						stat.setCorrelateStain(parm2.getStain());
						val = stat.getPresentationString();
					}
				}
			}
		}
		setText(val);

		// Colour priority is black, then the group's foreground, then a compensation node's line
		// colour. On a selected row an illegible result falls back to the selection text colour.
		foreColor = Color.black;
		if (node.getGroup() != null)
			foreColor = node.getGroup().getForeground();
		if (node.isCompNode())
			foreColor = ((CompensationNode) node).getLineColor();

		if ( isSelected && !ColorUtil.isLegible(foreColor, backColor))
			foreColor = getTextColor(true);
		
		setFont(setupFont(node, isControl));

		AppNode nn = fTreeTable.getWorkspace().getNodeMgr().getFrontNode();
		// Identity comparison: only the workspace's front node itself gets the filled diamond.
		// Sample rows sharing the front node's sample get the inner diamond.
		isFrontNode = node == nn;
		isFrontSample = node.isSampleNode() && nn != null && nn.getSample() == sample;

		if (node instanceof GraphNode)
			isOpen = fWorkspace.getWinListMgr().find(node) != null;

		contentLabel.setHorizontalAlignment(SwingConstants.LEFT);
		fStatus = SampleQualityControl.QC.UNCHECKED;
		fFileStatus = null;
		if (isRoot) {
			if (sample != null) {
				fStatus = sample.getSampleQuality().getStatus();
				fFileStatus = sample.getSampleQuality().getFileStatus();
			}
		}
	}

	/**
	 * Places the icon and labels for one row. Platform nodes get one extra indent level. The
	 * triangle sits at the indent, and the content label sits TRIANGLE_WIDTH further right.
	 */
	public void setTreeRowAdornments(STree tree, int row) {
		if (treeTableModel == null)
			return;
		AppNode node = tree.getAppNode();
		int depth = node.getDepth();
		if ( node.isPlatformNode())
			depth++;
		final Object valueIcon = tree.getAppNode().getRowIcon();
		// Synchronised nodes show the sync icon to the left of their row icon.
		if (tree.getAppNode().isSynch()) {
			Icon syncIcon = new CompoundIcon(CompoundIcon.Orientation.HORIZONTAL,
					new Icon[] { WorkspaceIcons.syncIcon, (Icon) valueIcon });
			contentLabel.setIcon(syncIcon);
		} else
			contentLabel.setIcon((Icon) valueIcon);

		// set the location of contentLabel
		fLeftOffset = 0;
		int depthOffset = fTreeTable.getIndent(depth);
		contentLabel.setLocation(fLeftOffset + depthOffset + STreeTable.TRIANGLE_WIDTH, vFUDGE);

		int children = tree.getChildCount();
		if (children > 0)
			// only use an icon if we have children to draw
			expandLabel.setIcon(tree.isExpanded() ? IconUtil.expandedIcon : IconUtil.collapsedIcon);

		expandLabel.setVisible((children > 0) && node.hasVisChildren());
		int iconSize = 16;
		int expandSize = fHeight;
		// Centres a 16-pixel icon in the row height, e.g. (20 - 16) / 2 = 2.
		int yOffset = (expandSize - iconSize) / 2;
		expandLabel.setLocation(fLeftOffset + depthOffset, yOffset);

		STree dragOverTree = tree;
		AppNode dragOverNode = dragOverTree.getAppNode();
		dropTargetBorder = dragOverTree == fTreeTable.getCurrentDropTargetTree();

		if (!isCol0)
			return;

		// make compBadge based on node present
		if (dragOverNode instanceof SampleNode)
			((SampleNode) dragOverNode).getSample().configureCompBadge(compBadge);
		else if (dragOverNode.isGroupNode()) {
			boolean hasComp = ((GroupNode) dragOverNode).getGroup().hasCompMatrix();
			compBadge.setGridVisible(hasComp);
		}
	}

	// ---------------------------------------------
	// subclasses may override following
	// ---------------------------------------------
	protected Color getBackColor(JTable table, boolean hasFocus, boolean isSelected, boolean onPath, boolean editable) {
		// Reassigned on every call, so the focused selection colour is always light gray whatever
		// the field started as.
		fFocusSelectBackground = Color.LIGHT_GRAY;
		Color selectBackground = fFocusSelectBackground;
		Color noFocusSelectBackground = fNoFocusSelectBackground;

		// The focused colour needs a selected cell, cell focus and table focus all at once.
		// Selected without full focus gets (222,222,222), and unselected cells are white.
		boolean keepFocus = isSelected & hasFocus;
		keepFocus = keepFocus & table.hasFocus();
		return isSelected ? (keepFocus ? selectBackground : noFocusSelectBackground) : Color.white;
	}
	
	protected Color getTextColor(boolean isSelected) {
		return SystemColor.black;
	}

	@Override
	public final void paint(Graphics g) {
		super.paint(g);

		// The actual row height replaces fHeight before drawing, so the badges centre vertically
		// in the real row.
		fHeight = getHeight();
		Graphics2D g2 = (Graphics2D) g;
		drawBadges(g2);

		if (dropTargetBorder) {
			Dimension d = getSize();
			g2.setColor(dropBGColor);
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
			// One less than the size keeps the rectangle's right and bottom edges inside the
			// component.
			final int W = d.width - 1;
			final int H = d.height - 1;
			g2.fillRect(0, 0, W, H);
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 1.0f));

			g2.setColor(borderColor);
			g2.drawRect(0, 0, W, H);
		}
	}

	public int getBadgeSize() {
		return 12;
	}

	/**
	 * Badges appear only in the tree column of a sample tree table. With badge size 12 and a
	 * 16-pixel step, the diamond is at x 0, and root rows add the quality circle at 16 and the
	 * compensation square at 32.
	 */
	private void drawBadges(Graphics2D g2) {
		if (!isCol0)
			return;
		if (!isSampleTreeTable())
			return;

		int rad = getBadgeSize();
		int delx = rad + 4;

		/* figure out spot for group indictor */
		int x = 0;
		drawDiamond(g2, x, rad);

		if (!isRoot())
			return;
		x += delx;
		drawCircle(g2, x, rad);
		x += delx;
		drawSquare(g2, x, rad);
	}

	private void drawSquare(Graphics2D g2, int x, int rad) {
		int y = (fHeight - rad) / 2;

		compBadge.paint(g2, x, y, rad);
	}

	private void drawCircle(Graphics2D g2, int x, int rad) {
		int flaws = fStatus.getFlaws();
		int y = (fHeight - rad) / 2;
		// The fill shrinks as flaws fall: 0 to 2 flaws give an inset of 4 and a 4-pixel dot, 3
		// gives an inset of 2 and an 8-pixel dot, and 4 or 5 fill the full 12. Counts outside 0..5
		// get no fill.
		if ( flaws >= 0 && flaws <= 5) {
			int smallRadius = Math.max(4 - flaws, 0);
			smallRadius = Math.min(smallRadius * 2, 4);
			int sStep = 2 * smallRadius;
			g2.setColor(fStatus.getIndicatorColor());
			g2.fillOval(x + smallRadius, y + smallRadius, rad - sStep, rad - sStep);
		}
		// A bad file status draws a 2-pixel cross over the circle, and the previous stroke is
		// restored afterwards.
		if (fFileStatus != null && !fFileStatus.isOK()) {
			g2.setColor(fFileStatus.getIndicatorColor());
			Stroke s = g2.getStroke();
			g2.setStroke(new BasicStroke(2));
			g2.drawLine(x, 1, x + rad, rad + 1);
			g2.drawLine(x + rad, 1, x, rad + 1);
			g2.setStroke(s);
		}
		g2.setColor(Color.gray);
		g2.drawOval(x, y, rad, rad);
	}

	/**
	 * With rad 12 and a 20-pixel row, y = 4 and the outer diamond has points (0,10), (6,4),
	 * (12,10), (6,16). It is blue when the node is front or open and gray otherwise. The inner
	 * diamond for the front sample spans (3,10) to (9,10).
	 */
	private void drawDiamond(Graphics2D g2, int x, int rad) {
		boolean frontNode = isFrontNode();
		boolean lit = frontNode || isOpen();
		int half = rad / 2;
		int quarter = rad / 4;
		int y = (fHeight - rad) / 2;
		g2.setColor(lit ? Color.blue : lighterGray);

		{
			// outer diamond, filled for the front node
			if (frontNode) {
				int xx[] = new int[4];
				int yy[] = new int[4];
				xx[0] = x;
				xx[1] = x + half;
				xx[2] = x + rad;
				xx[3] = x + half;
				yy[0] = y + half;
				yy[1] = y;
				yy[2] = y + half;
				yy[3] = y + rad;
				g2.fillPolygon(xx, yy, xx.length);
			}
			g2.drawLine(x, y + half, x + half, y);
			g2.drawLine(x + half, y, x + rad, y + half);
			g2.drawLine(x + rad, y + half, x + half, y + rad);
			g2.drawLine(x + half, y + rad, x, y + half);
		}
		if (isFrontSample) {
			// draw diamond
			g2.setColor(Color.blue);
			int xx[] = new int[4];
			int yy[] = new int[4];
			xx[0] = x + quarter;
			xx[1] = x + half;
			xx[2] = x + quarter + half;
			xx[3] = x + half;
			yy[0] = y + half;
			yy[1] = y + quarter;
			yy[2] = y + half;
			yy[3] = y + half + quarter;
			g2.fillPolygon(xx, yy, xx.length);
		}
	}

	/**
	 * Draws a row's icon and text at the content label's x, shifted down by vertMove; the text
	 * baseline is 12 pixels below that. Nothing is drawn without an icon, and null text falls back
	 * to a fixed label.
	 */
	public final void ghostPaint(Graphics g, int vertMove) {
		if (contentLabel == null)
			return;
		Point p = contentLabel.getLocation();
		int left = p.x;
		Icon icon = contentLabel.getIcon();
		if (icon == null)
			return;
		icon.paintIcon(contentLabel, g, left, vertMove);
		String str = contentLabel.getText();
		if (str == null)
			str = "Gate";
		g.drawString(str, left + icon.getIconWidth(), 12 + vertMove);
	}

	public final void setTreeTableModel(TreeTableModel tt) {
		treeTableModel = tt;
	}

	public final TreeTableModel getTreeTableModel() {
		return treeTableModel;
	}

	/**
	 * Text goes only to contentLabel. The null guard covers calls made before initComponents
	 * creates it, such as those from the superclass constructor.
	 */
	@Override
	public final void setText(String val) {
		if (contentLabel != null)
			contentLabel.setText(val);
	}

	@Override
	public final void setFont(Font font) {
		if (contentLabel != null)
			contentLabel.setFont(font);
		super.setFont(font);
	}

	public final JLabel getExpandLabel() {
		return expandLabel;
	}

	protected TreeTableModel treeTableModel;

	@Override
	public final void setForeground(Color c) {
		if (contentLabel != null)
			contentLabel.setForeground(c);
		super.setForeground(c);
	}

	/**
	 * Changes only the content label's height; its width is kept.
	 */
	public final void setHeight(int i) {
		fHeight = i;
		Dimension size = contentLabel.getSize();
		contentLabel.setSize(size.width, fHeight);
	}

	@Override
	public final void run() {
		fTreeTable.treeTableChanged();
	}

}
