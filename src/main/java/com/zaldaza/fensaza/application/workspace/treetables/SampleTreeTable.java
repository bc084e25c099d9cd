/*
 * Shows workspace nodes (samples, populations, statistics) as rows of a Swing tree table, and adds
 * tooltips, a context menu, a drop target, cell-edit navigation, selection helpers, group
 * creation, sorting, Excel export and scans of the visible rows. Most methods read rows through
 * the SampleTableModel and turn each STree row into its AppNode. Sorting stores a SampleComparator
 * in the SampleColumnModel and then invalidates the workspace. The right-click sort commands act
 * on the column last passed to setActiveColumn. Selection changes made through selectNode are
 * wrapped so the STreeMgr ignores the list events they raise.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.TableGenerator;
import com.zaldaza.fensaza.application.teditor.generation.view.FJTableActionManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STreeMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.TreeTableModel;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleComparator;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.listeners.LocaleChangeEvent;
import com.zaldaza.lib.xml.FJHTML;
import com.zaldaza.threeD.ThreeDNode;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.pushingpixels.flamingo.api.common.JCommandButton;

/**
 * Also listens for the sort, select-all and select-none commands, which actionPerformed
 * dispatches.
 */
public final class SampleTreeTable extends STreeTable implements ActionListener
{
	private static final long serialVersionUID = 1L;

	private static final DictKey DEPTH = new DictKey("ws.sample.treetable.depth");
	private static final DictKey NAMEPROMPT = new DictKey("ws.sample.treetable.nameprompt");
	private static final DictKey NAMEDEFLT = new DictKey("ws.sample.treetable.namedefault");
	private static final FormatKey ALREADY_EXISTS = new FormatKey("ws.sample.treetable.alreadyexists");

	public static final Point TOOLTIP_OFFSET = new Point(0, 10);

	/**
	 * Image tiled behind the rows in paint; null turns the tiling off.
	 */
	ImageIcon fBackgroundImage = null;

	public SampleTreeTable(Workspace workspace, TreeTableModel ttm, DefaultTableColumnModel tcm)
	{
		super(workspace, ttm, tcm);
		enableDragFromHere();

		// Set based on preferences, not layout
		setShowHorizontalLines(workspace.getPrefs().drawRowBorders());
		setShowVerticalLines(workspace.getPrefs().drawColumnBorders());
		setGridColor(workspace.getPrefs().get(FJPrefsFJML.Workspace.lineColor));

		// The table is made non-opaque so Swing does not fill its background over the tiles drawn
		// in paint.
		fBackgroundImage = IconUtil.GraphWinBkgrnd;
		setOpaque(false);
	}

	/**
	 * Keeps the shared ToolTipManager attached even when Swing tries to unregister this component,
	 * so tooltips keep tracking the mouse; every other listener is removed normally.
	 */
	public synchronized void removeMouseMotionListener(MouseMotionListener l)
	{
		if(l == ToolTipManager.sharedInstance())
			return;
		super.removeMouseMotionListener(l);
	}
	
	/**
	 * Tooltips appear only over the left badge strip, three row heights wide: with a row height of
	 * 18, x from 0 to 54. Over the first badge (x below 18) the tip gives the node path and
	 * whether a window shows that node. Further right, sample rows get the normalization summary,
	 * external pop rows get their descriptor, and any other row gets no tip.
	 */
	public String getToolTipText(MouseEvent event)
	{
		Point p = event.getPoint();
		int ch = getRowHeight();
		if(p.x > 3 * ch)
			return null;
		
		STree st = targetTreeFromPoint(p);
		AppNode node = st == null ? null : st.getAppNode();
		Sample sample = node == null ? null : node.getSample();
		if(sample == null)
			return null;

		StringBuilder sb = new StringBuilder();
		sample.getSampleQuality();
		sb.append(FJHTML.italic(node.getPresentablePathString(true)));
		sb.append(FJHTML.br(1));

		if(p.x < ch)
		{
			sb.append(FJHTML.bold("In view: "));
			boolean inView = getWorkspace().getWinListMgr().find(node) != null;
			sb.append(inView ? "yes" : "no");
		}
		else
		{
			if(!node.isSampleNode())
			{
				if(node.isExternalPopNode())
					return ((ExternalPopNode) node).getDescriptor();
				return null;
			}
		}
		
		// Any exception while reading the normalization model is swallowed, so the tooltip still
		// returns at least the path line.
		if(p.x >= ch)
		{
			// Show the norm info
			try
			{
				if(sample.getSampleNode() != null && sample.getSampleNode().getNormalizationNode() != null && 
						sample.getSampleNode().getNormalizationNode().getModel() != null)
				{
					String text = sample.getSampleNode().getNormalizationNode().getModel().getToolTipString();
					sb.append(text);
				}
				else
				{
					sb.append("No normalization");
				}
			}
			catch (Exception e)
			{
				// Ignore
			}
		}

		return FJHTML.html(sb.toString());
	}

	protected TreeTableDropListener makeDropListener()
	{
		return new TreeTableDropListener(this);
	}

	/**
	 * Returns false, changing nothing, when the drop is refused: a null or sample node, a
	 * statistic or platform target, the node dropped on itself, a statistic the target already
	 * holds, a top-level-only node on a non-sample target, or a node that is already a child.
	 */
	public final boolean addDroppedNode(AppNode node, ParentNode target)
	{
		if(node == null)
			return false;
		AppNode dropped = node;

		if(dropped instanceof SampleNode)
			return false;

		boolean same = target.equals(node);
		
		if(target.isStatisticNode() || target.isPlatformNode())
			return false;

		if(target.getName().equals(dropped.getName()) && same)
			return false;
		
		if(dropped instanceof StatisticNode && target.containsStat((StatisticNode) dropped))
			return false;

		if(dropped.topLevelOnly() && !(target instanceof SampleNode))
			return false;

		for(AppNode n : target.getActualChildren())
			if(n.equals(dropped))
				return false;

		// If the target already has a child with the same name and the same group, the node's
		// group settings stay; otherwise clearGroupDeep is called on the node before it is added.
		boolean addingChild = true;
		AppNode replacement = target.findChild(dropped.getName());
		if(replacement != null && replacement.hasSameGroup(dropped))
			addingChild = false;
		if(addingChild)
			node.clearGroupDeep();

		if(!target.addAnalysisNode(dropped, null))
			return false;
		// A dropped statistic that now has a parent re-reads its settings from its ancestors and
		// recalculates; any other node except an external pop node is updated instead.
		if(dropped instanceof StatisticNode)
		{
			StatisticNode stat = (StatisticNode) dropped;
			if(stat.getParent() != null)
			{
				stat.initializeStatsFromParents(true);
				stat.recalc();
			}
		}
		else if(!dropped.isExternalPopNode())
			dropped.update();

		// Expands the target so the new child is visible, then invalidates the view and marks the
		// workspace title dirty.
		target.setExpanded(true);
		getWorkspace().getViewMgr().inval();
		getWorkspace().setTitleDirty();
		return true;
	}

	/**
	 * Builds the right-click menu for the row under the point, or returns null when there is no
	 * row or no point.
	 */
	protected JPopupMenu buildPopup(STree st, Point p)
	{
		if(st == null || p == null)
			return null;

		JPopupMenu menu = new JPopupMenu();

		AppNode row = st.getAppNode();

		boolean isLeaf = row.isBranchNode() ? false : true;
		boolean isPop = row.isPopNode() && !row.isSampleNode();
		// not a sample node
		// but a pop node (or
		// substitution)
		WSActionManager actions = getWorkspace().getActionManager();
		int ch = getRowHeight();

		Sample sample;
		// 3D rows take their sample from their parent node.
		if(row instanceof ThreeDNode)
			sample = row.getParent().getSample();
		else
			sample = row.getSample();

		FJMenuItem subItem = new FJMenuItem(actions.getSampleBrowseAction());
		subItem.setEnabled(sample.isFileRefBroken());

		// A right-click on a sample row inside the badge strip gives an empty menu.
		if(p.x < ch * 3 && row.isSampleNode()) // sample row in the left badge area: empty menu
		{

		}
		else
		{
			menu.add(new FJMenuItem(actions.getCopy()));
			menu.add(new FJMenuItem(actions.getPaste()));

			// Rename is offered only for branch rows, and only when canRename allows it.
			boolean edit = canRename();
			if(!isLeaf && edit)
				menu.add(new FJMenuItem(actions.getRenameAction()));
			menu.add(new FJMenuItem(actions.getDeleteAction()));

			if(isPop)
				menu.add(new FJMenuItem(actions.getDuplicateAction()));
			menu.add(new FJMenuItem(actions.getAddKeyAction()));
			menu.add(new FJMenuItem(actions.getAddStatAction()));
			menu.addSeparator();
			if(row.isDownSampleNode())
				menu.add(new FJMenuItem(actions.getPropertiesAction()));
			menu.add(new FJMenuItem(actions.getCopyToGroupAction()));
			menu.add(new FJMenuItem(actions.get(WSCommand.COPYGATETOGROUP)));
			menu.addSeparator();
			menu.add(new FJMenuItem(actions.getDRPVectorsInspectorAction()));
			menu.addSeparator();
			menu.add(new FJMenuItem(actions.getSelectEquivalentsAction()));
			menu.add(new FJMenuItem(actions.getColWidthsAction()));
			// When the sample's file reference is broken the menu stops here, without export,
			// Raindance or find-on-disk entries.
			if(sample.isFileRefBroken())
			{
				return menu;
			}
			if(!isLeaf && getWorkspace().getView().selectednodesIncludePops())
				menu.add(new FJMenuItem(actions.getExportPopsAction()));
			// The Raindance statistic action is enabled only on a population row whose
			// collectPopNodes returns more than one node.
			if(FJPrefs.isRaindance())
			{
				FJAction fa = actions.getRaindanceStatAction();
				boolean enabled = false;
				if(row.isPopNode())
				{
					List<PopNode> pops = ((PopNode) row).collectPopNodes();
					if(pops.size() > 1)
						enabled = true;
				}

				fa.setEnabled(enabled);
				menu.add(new FJMenuItem(fa));
			}
			if(row.isSampleNode())
			{
				FJMenuItem item = new FJMenuItem(actions.getFindSampleOnDisk());
				// Find-on-disk is shown but disabled when the file reference is unreadable or the
				// local file does not exist.
				if(!sample.getFileRef().isReadable() || !FileUtil.exists(sample.getLocalFileRef()))
				{
					item.setEnabled(false);
				}
				menu.add(item);
			}
		}
		return menu;
	}

	/**
	 * Selects the next editable row in the same column, starts editing it and moves focus to its
	 * editor; nothing happens when that row index is not below the row count.
	 */
	public final void editNextRow(SampleTableCellEditor st, int row, int col)
	{
		int nextRow = nextEditableRow(row, col);
		if(nextRow < getRowCount())
		{
			getSelectionModel().setSelectionInterval(nextRow, nextRow);
			editCellAt(nextRow, col, new ChangeEvent(st));
			if(getEditorComponent() != null)
			{
				getEditorComponent().requestFocus();
			}
		}
	}

	/**
	 * Starts editing the next column in the same row; when nextEditableCol returns the column
	 * count itself, no edit starts.
	 */
	public final void editNextCol(SampleTableCellEditor st, int row, int col)
	{
		int nextCol = nextEditableCol(col);
		if(nextCol < getColumnCount())
		{
			editCellAt(row, nextCol, new ChangeEvent(st));
			if(getEditorComponent() != null)
			{
				getEditorComponent().requestFocus();
			}
		}
	}

	public AppNode getNodeAt(int row)
	{
		STree node = (STree) ((SampleTableModel) getModel()).getRowAt(row);
		return node == null ? null : node.getAppNode();
	}

	/**
	 * In the Annotation column every row counts, so this returns startRow + 1. In any other column
	 * it scans forward to the next sample row but stops at the last row. Example with 10 rows:
	 * from row 3 with the next sample at 7, it returns 7; with no later sample, it returns 9.
	 */
	public int nextEditableRow(int startRow, int col)
	{
		int nextRow = startRow + 1;
		String colName = "";
		if(col >= 0 && col < getColumnCount())
		{
			TableColumn c = getColumnModel().getColumn(col);
			if(c != null)
				colName += c.getHeaderValue();
		}
		if(!("Annotation".equals(colName)))
		{
			while(nextRow < getRowCount() - 1)
			{
				Object obj = getNodeAt(nextRow);
				if(obj instanceof SampleNode)
				{
					break;
				}
				nextRow++;
			}
		}

		// Resets to row 0 only when the index is above the row count, which happens when startRow
		// is already at or past the last index.
		if(nextRow > getRowCount())
		{
			nextRow = 0;
		}
		return nextRow;
	}

	/**
	 * Example with 5 columns: from 4 it returns 5, which editNextCol ignores; it resets to column
	 * 1 only when the start is 5 or more.
	 */
	public int nextEditableCol(int startCol)
	{
		int nextCol = startCol + 1;
		if(nextCol > getColumnCount())
			nextCol = 1;

		return nextCol;
	}

	/**
	 * Text traits from the workspace stylesheet, read on first use and then cached.
	 */
	private TextTraits fTextTraitElement;

	public TextTraits getTextTraitElement()
	{
		if(fTextTraitElement == null)
		{
			fTextTraitElement = getWorkspace().getPrefs().get(FJPrefsFJML.Stylesheet.workspace);
		}
		return fTextTraitElement;
	}

	/**
	 * Sizes the columns to the workspace font unless the user has resized them. No sizing is done
	 * while getGraphics returns null, as it does before the table is displayable.
	 */
	public void autocalc()
	{
		if(hasResized()) // not autocalc if user has resized 
			return;

		SampleColumnModel scm = getSTreeMgr().getSampleColumnModel();
		Font f = getTextTraitElement().getFont(false);
		java.awt.Graphics g = getGraphics();
		if(g != null)
		{
			g.setFont(f);
			FontMetrics fm = g.getFontMetrics();
			scm.autocalcWidths(getWorkspace(), fm);
		}
	}

	/**
	 * Copies each row's selection state onto its node's selected flag. A row or node that is
	 * missing ends the loop, and later nodes keep their old flag.
	 */
	public final void copySelectionToNodes()
	{
		SampleTableModel model = (SampleTableModel) getModel();
		int rowCount = model.getRowCount();
		for(int i = 0; i < rowCount; i++)
		{
			STree row = (STree) model.getRowAt(i);
			if(row == null)
				return;
			AppNode node = row.getAppNode();
			if(node == null)
				return;
			node.setSelected(isRowSelected(i));
		}
	}

	/**
	 * The (-1, -1) cell means no cell, so it is refused. Before editing starts, the column's
	 * editor font is set from the workspace.
	 */
	@Override
	public boolean editCellAt(int row, int col, EventObject e)
	{
		if(row == -1 && col == -1) 
			return false;
		Object c = getColumnModel().getColumn(col);
		if(c instanceof STreeColumn)
		{
			STreeColumn sc = (STreeColumn) c;
			sc.getCellEditor().setupFont(getWorkspace());
		}
		return super.editCellAt(row, col, e);
	}

	/**
	 * Editability is decided per node by the column's property proxy; rows without an STree and
	 * columns that are not STreeColumns are read-only.
	 */
	public boolean isCellEditable(int row, int col)
	{
		boolean isCellEditable = false;

		SampleTableModel model = (SampleTableModel) getModel();
		STree rval = (STree) model.getRowAt(row);
		if(rval == null)
			return false;

		AppNode node = rval.getAppNode();

		TableColumn tc = getColumnModel().getColumn(col);
		if(tc instanceof STreeColumn)
		{
			STreeColumn stc = (STreeColumn) tc;
			AppNodePropertyProxy propRef = stc.getPropertyRef();
			isCellEditable = propRef.isEditable(node);
		}

		return isCellEditable;
	}

	STreeMgr getSTreeMgr()
	{
		return getWorkspace().getView().getSTreeMgr();
	}

	/**
	 * The STreeMgr ignores list events only while the base class selects the node, then listens
	 * again.
	 */
	public void selectNode(AppNode c)
	{
		getSTreeMgr().setIgnoreListEvents(true);
		super.selectNode(c);
		getSTreeMgr().setIgnoreListEvents(false);
	}

	public AppNode firstSelectedNode()
	{
		int row = getSelectedRow();
		return ((SampleTableModel) getModel()).rowToNode(row);
	}

	public AppNode[] allSelectedNodes()
	{
		int[] rows = getSelectedRows();
		AppNode[] nodes = new AppNode[rows.length];
		SampleTableModel stm = (SampleTableModel) getModel();
		for(int i = 0; i < rows.length; i++)
		{
			nodes[i] = stm.rowToNode(rows[i]);
		}

		return nodes;
	}

	/**
	 * Counts only selected sample nodes; other selected rows are skipped.
	 */
	public int countSelectedSamples()
	{
		int count = 0;
		List<AppNode> selNodes = getSelectedNodes();
		for(AppNode child : selNodes)
			if(child instanceof SampleNode)
				count++;
		return count;
	}

	/**
	 * The selected nodes are captured before the name dialog opens. The dialog repeats until the
	 * user enters a name no group uses yet, or cancels, which leaves everything unchanged.
	 */
	public void makeGroupFromSelectedSamples()
	{
		WSGroupMgr gm = getWorkspace().getGroupMgr();
		List<AppNode> selNodes = getSelectedNodes();

		String result = null;
		GroupNode gn = null;
		do
		{
			result = SDialogs.ask(NAMEPROMPT, NAMEDEFLT, this);
			if(result == null)
				return; // user canceled
			gn = gm.findGroupNode(result);
			if(gn != null)
			{
				String msg = StringUtil.format(ALREADY_EXISTS, result);
				SDialogs.notify(msg);
			}
		} while(gn != null);

		// The new group takes its comp-group flag from the current group, and only selected sample
		// nodes are added to it.
		boolean isComp = gm.getCurrentGroup().isCompGroup();
		gn = new GroupNode(result, getWorkspace(), isComp);
		gm.addGroupNode(gn);
		Group g = gn.getGroup();

		// add the samples to the group
		for(AppNode child : selNodes)
		{
			if(child instanceof SampleNode)
				g.addSample(child.getSample());
		}

		// The new group becomes the current group and is selected, and the all-groups table is
		// repainted to show it.
		gm.setCurrentGroupName(result);
		gn.setSelected(true);
		getWorkspace().getAllGroupsTable().repaint();
		return;
	}

	/**
	 * Tiles the image from the top-left corner before the rows are painted over it. Example: a
	 * 64×64 tile on a 200×130 table is drawn at x 0, 64, 128, 192 and y 0, 64, 128, which makes 12
	 * tiles.
	 */
	public void paint(Graphics g)
	{
		// paint background here
		Dimension dim = getSize();
		if(fBackgroundImage != null)
		{
			for(int x = 0; x < dim.width; x += fBackgroundImage.getIconWidth())
				for(int y = 0; y < dim.height; y += fBackgroundImage.getIconHeight())
					g.drawImage(fBackgroundImage.getImage(), x, y, null, null);
		}

		super.paint(g);
	}

	/**
	 * Counting starts at the first selected sample's file URI, or, with no selection, at the first
	 * ID in the current group's sample list.
	 */
	public void selectEvery(int count)
	{
		String start = null;

		AppNode selNode = firstSelectedNode();
		clearSelection();

		Group g = getWorkspace().getGroupMgr().getCurrentGroup();
		if(selNode == null)
			start = g.getSampleIDList().get(0);
		else
			start = selNode.getSample().getFileUriString();
		selectEverySample(count, start);
	}

	/**
	 * Clears the selection, then selects the equivalents of every node that was selected before.
	 */
	public void selectEquivalents()
	{
		ArrayList<AppNode> nodes = new ArrayList<AppNode>();
		List<AppNode> sel = getSelectedNodes();
		clearSelection();

		for(AppNode node : sel)
		{
			nodes.addAll(selectEquivalents(node));
		}
	}

	/**
	 * Expands each equivalent node's ancestors and rebuilds the sample list before selecting, so
	 * the nodes have rows in the model when selectNode runs.
	 */
	public List<AppNode> selectEquivalents(AppNode selNode)
	{
		List<String> fullPath = selNode.getFullPath();

		List<AppNode> nodes = getWorkspace().getNodeMgr().getEquivalentNodes(selNode, fullPath);
		for(AppNode node : nodes)
		{
			node.expandAncestry(false);
		}
		
		getWorkspace().buildSampleList();

		for(AppNode node : nodes)
		{
			selectNode(node);
		}
		return nodes;
	}

	/**
	 * Selects the start sample and then every count-th sample row after it; non-sample rows do not
	 * advance the counter. Example with count 3, sample rows A to H and start C: C and F are
	 * selected. When start matches no row nothing is selected, and a missing row ends the scan.
	 */
	public void selectEverySample(int count, String start)
	{
		SampleTableModel tmodel = (SampleTableModel) getModel();
		int rowCount = tmodel.getRowCount();
		boolean select = false;
		int countDown = 0;

		for(int row = 0; row < rowCount; row++)
		{
			STree node = (STree) tmodel.getRowAt(row);
			if(node == null)
				return;
			AppNode an = node.getAppNode();
			if(an instanceof SampleNode)
			{
				SampleNode sn = (SampleNode) an;
				String id = sn.getSample().getFileUriString();
				if(start.equals(id))
				{
					select = true;
					countDown = 0;
				}
				if(select && countDown == 0)
				{
					selectNode(sn);
					countDown = count;
				}
				// The counter also goes down on rows before the start, but a match resets it to
				// zero, so the start row is always selected.
				countDown--;
			}
		}
	}

	/**
	 * Keeps only the statistic nodes from the current selection.
	 */
	public NodeList getSelectedStats()
	{
		NodeList selectedNodes = getSelectedNodes();
		NodeList stats = new NodeList();
		for(AppNode n : selectedNodes)
			if(n.isStatisticNode())
				stats.add(n);
		return stats;
	}

	/**
	 * Return the next sample row in the table beyond fromRow
	 * 
	 * @return -1 if no more rows
	 */
	public int nextSample(int fromRow)
	{
		SampleTableModel tmodel = (SampleTableModel) getModel();
		int rowCount = tmodel.getRowCount();

		for(int row = fromRow + 1; row < rowCount; row++)
		{
			STree node = (STree) tmodel.getRowAt(row);
			// A missing row also ends the search with -1.
			if(node == null)
				return -1;
			AppNode an = node.getAppNode();
			if(an instanceof SampleNode)
				return row;
		}
		return -1; // no more rows
	}

	/**
	 * Return the number of sample rows, or -1 if a row is missing.
	 */
	public int getSampleCount()
	{
		SampleTableModel tmodel = (SampleTableModel) getModel();
		int rowCount = tmodel.getRowCount();
		int count = 0;
		for(int row = 0; row < rowCount; row++)
		{
			STree node = (STree) tmodel.getRowAt(row);
			if(node == null)
				return -1;
			AppNode an = node.getAppNode();
			if(an instanceof SampleNode)
				count++;
		}
		return count;
	}
	
	/**
	 * Writes the table as an Excel file and opens it on a desktop. An empty table gives an error
	 * sound and writes nothing.
	 */
	public void writeExcel(File file)
	{
		TableData tableData = buildTableData();
		if(tableData == null)
		{
			SoundUtil.clunk();
			return;
		}
		
		try
		{
			// The sheet is named from the workspace name through FileUtil.uniqueName; a null
			// result is turned into an exception so the catch reports it.
			byte[] bytes = TableGenerator.createTableAsExcel(FileUtil.uniqueName(getWorkspace().getName()), tableData, false);
			if(bytes == null)
				throw new Exception("");
			
			// Any existing file is deleted first, so the new bytes replace it completely.
			file.delete();
			file.createNewFile();
			FileOutputStream output = new FileOutputStream(file);
			output.write(bytes);
			output.close();
			SoundUtil.success();
			
			if(!FJApplicationInfo.isHeadless())
				Desktop.getDesktop().open(file);
			
			if(FJApplicationInfo.isPrerelease())
			{
				// Also build a CSV version
				byte[] bytesCsv = TableGenerator.createTableAsCSV(tableData);
				// The CSV path swaps everything from the first ".xls" for ".csv": "/out/run.xls"
				// becomes "/out/run.csv".
				String path = file.getAbsolutePath().substring(0, file.getAbsolutePath().indexOf(".xls")) + ".csv";
				File fCsv = new File(path);
				FileOutputStream outputCsv = new FileOutputStream(fCsv);
				outputCsv.write(bytesCsv);
				outputCsv.close();
				SoundUtil.success();
			}
		}
		catch (Exception e)
		{
			// Any failure in writing or opening shows an error dialog, unless the app is headless,
			// and then plays the failure sound.
			if(!FJApplicationInfo.isHeadless())
				JOptionPane.showMessageDialog(this, FJTableActionManager.ERROR_MESSAGE, FJTableActionManager.ERROR_TITLE.getErrorMessage(), JOptionPane.ERROR_MESSAGE);
			SoundUtil.failure();
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for a table with no rows or no columns. Otherwise it prepends a depth column,
	 * so output column c holds table column c - 1. Example: 3 table columns give 4 output columns,
	 * and output column 1 reads table column 0.
	 */
	private TableData buildTableData()
	{
		boolean includeTreeNodes = true;
		
		int rows = getRowCount();
		int cols = getColumnCount();
		if(rows == 0 || cols == 0)
			return null;
		
		if(includeTreeNodes)
			cols++;

		String[] headings = new String[cols];
		int x = 0;
		if(includeTreeNodes)
			headings[x++] = DEPTH.lookup();
		for(int col = 0; col < getColumnCount(); col++)
			headings[x++] = getColumnName(col);

		String[][] data = new String[rows][cols];
		for(int row = 0; row < rows; row++)
		{
			int col = 0;
			AppNode stn = getSampleTableModel().rowToNode(row);
			if(includeTreeNodes)
			{
				int level = stn.getDepth();
				// Depth is shown as repeated markers: a node at depth 2 gets "> > ".
				data[row][0] = StringUtil.repeat("> ", level);
				col++;
			}

			for(; col < cols; col++)
			{
				Object val = getValueAt(row, col - (includeTreeNodes ? 1 : 0));
				if(val != null)
				{
					// Tree cells become the node's presentable path, except on statistic rows,
					// which use the node's toString. Null cell values stay null in the array.
					if(val instanceof STree)
					{
						String text = "";
						if(stn.isStatisticNode())
						{
							text = stn.toString();
						}
						else
						{
							STree n = (STree) val;
							text = n.getAppNode().getPresentablePathString(true);
						}
						data[row][col] = text;
					}
					else
						data[row][col] = val.toString();
				}
			}
		}

		return new TableData(data, headings, getWorkspace());
	}

	public void localeChanged(LocaleChangeEvent e)
	{
		if(getColumnModel() != null)
			invalidate();
	}

	/**
	 * Narrows the column model to SampleColumnModel.
	 */
	public SampleColumnModel getColumnModel()
	{
		return (SampleColumnModel) super.getColumnModel();
	}

	public SampleTableModel getSampleTableModel()
	{
		return (SampleTableModel) getModel();
	}

	public boolean isSampleTreeTable()
	{
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Command buttons may carry no action command, so their button text is used in its place;
		// with no command at all the event is ignored.
		String cmd = e.getActionCommand();
		
		// Command buttons supply their text as the command
		if(cmd == null && e.getSource() instanceof JCommandButton)
		{
			JCommandButton b = (JCommandButton)e.getSource();
			cmd = b.getText();
		}
		
		if(cmd == null)
			return;
		
		if(WSCommand.TREESORTASCENDING.match(cmd))
			rightClickSort(true);
		else if(WSCommand.TREESORTDESCENDING.match(cmd))
			rightClickSort(false);
		else if(FJCommand.SelectAll.match(cmd))
			selectAll();
		else if(StringDefs.SelectNone.match(cmd))
			selectNone();
	}

	/**
	 * Returns the property proxy of the column being edited, or null when no edit is active or the
	 * column is not an STreeColumn.
	 */
	public final AppNodePropertyProxy getEditingColumnInfo()
	{
		if(!isEditing())
			return null;
		Object colInfo = getColumnModel().getColumn(editingColumn);
		if(colInfo instanceof STreeColumn)
			return ((STreeColumn) colInfo).getPropertyRef();
		return null;
	}

	/**
	 * Column the right-click sort commands act on; while it is null, rightClickSort does nothing.
	 */
	private STreeColumn fActiveCol = null;

	public void setActiveColumn(STreeColumn col)
	{
		fActiveCol = col;
	}

	public STreeColumn getActiveColumn()
	{
		return fActiveCol;
	}

	public AppNodePropertyProxy getActiveColumnProp()
	{
		return fActiveCol != null ? fActiveCol.getPropertyRef() : null;
	}

	public void rightClickSort(boolean bAscending)
	{
		AppNodePropertyProxy prop = getActiveColumnProp();
		if(prop != null)
			sort(new SampleComparator(prop, bAscending));
	}

	/**
	 * False when there is no column model.
	 */
	public boolean getSortAscending()
	{
		SampleColumnModel cm = getColumnModel();
		return cm != null && cm.getSortAscending();
	}

	/**
	 * Sort using the current comparator in the column model.
	 */
	public void sort()
	{
		sort(getColumnModel().getSorter());
	}

	public void stopEdits()
	{
		if(getCellEditor() != null)
			getCellEditor().stopCellEditing();
	}

	/**
	 * Sort using the given comparator.
	 */
	public void sort(SampleComparator sc)
	{
		// Ends any active cell edit before the new sorter is stored, then invalidates the
		// workspace and marks its title dirty.
		stopEdits();
		getColumnModel().setSorter(sc);
		getWorkspace().inval();
		getWorkspace().setTitleDirty();
	}

	@Override
	public int getBadgeSpace()
	{
		return getAdornmentSpace(getRowHeight());
	}

	/**
	 * Collect all currently visible samples. Also see getVisibleDirtyNodes.
	 */
	public void getVisibleSamples(Map<String, Sample> map)
	{
		try
		{
			int top = getTopVisibleRow();
			if(top < 0)
				return;
			int bot = getBottomVisibleRow();
			if(bot < 0 || top > bot)
				return;

			for(int row = top; row <= bot; row++)
			{
				AppNode node = getNodeAt(row);
				if(node != null)
				{
					Sample s = node.getSample();
					if(s != null)
						map.put(s.getSampleID(), s);
				}
			}
		}
		catch(ConcurrentModificationException e)
		{
			// Swing isn't thread safe.
			System.err.println("CME in STT.getVisibleSamples()");
		}
	}

	/**
	 * For the visible nodes, collect the dirty nodes, stopping once more than maxNodes are collected
	 */
	public void getVisibleDirtyNodes(List<AppNode> nodes, int maxNodes)
	{
		try
		{
			int top = getTopVisibleRow();
			if(top < 0)
				return;
			int bot = getBottomVisibleRow();
			if(bot < 0 || top > bot)
				return;

			for(int row = top; row <= bot; row++)
			{
				AppNode node = getNodeAt(row);
				if(node != null && !node.isSampleNode() && node.isDirty())
				{
					nodes.add(node);
					if(nodes.size() > maxNodes)
						break;
				}
			}
		}
		catch(ConcurrentModificationException e)
		{
			// Swing isn't thread safe.
			System.err.println("CME in STT.getVisibleNodes()");
		}
	}

	/**
	 * For the visible nodes, return dirty nodes
	 */
	public List<AppNode> getVisibleDirtyNodes()
	{
		List<AppNode> rval = new ArrayList<AppNode>();

		try
		{

			int top = getTopVisibleRow();
			if(top < 0)
				return rval;
			int bot = getBottomVisibleRow();
			if(bot < 0 || top > bot)
				return rval;

			for(int row = top; row <= bot; row++)
			{
				AppNode node = getNodeAt(row);
				if(node != null && !node.isSampleNode() && node.isDirty())
					rval.add(node);
			}
		}
		catch(ConcurrentModificationException e)
		{
			// Swing isn't thread safe.
			System.err.println("CME in STT.getVisibleNodes()");
		}
		
		return rval;
	}

	/**
	 * Row indices change when branches collapse, so selected sample nodes are saved first and
	 * their rows selected again afterwards. Selected rows that are not samples are not restored.
	 */
	@Override
	public void collapseAll(boolean recurse)
	{
		TreeTableModel ttm = getTreeTableModel();
		int[] selRows = getSelectedRows();
		List<AppNode> selectedSamples = new ArrayList<AppNode>();
		for(int i = 0; i < selRows.length; i++)
		{
			STree row = (STree) ttm.getRowAt(selRows[i]);
			if(row != null && row.getAppNode().isSampleNode())
				selectedSamples.add(row.getAppNode());
		}
		super.collapseAll(recurse);
		ListSelectionModel selectionModel = getSelectionModel();
		for(int i = 0; i < this.getRowCount(); i++)
		{
			STree row = (STree) ttm.getRowAt(i);
			if(row != null && selectedSamples.contains(row.getAppNode()))
			{
				selectionModel.addSelectionInterval(i, i);
			}
		}
	}
}
