/*
 * Shows a workspace's node tree as a table of samples and their analysis nodes, with hover
 * tooltips, a context menu built for each row and click position, drag-and-drop attachment of
 * nodes, keyboard-driven cell editing, sorting, selection helpers and spreadsheet export. Rows map
 * to STree objects in the SampleTableModel, each wrapping an AppNode, so most methods turn a row
 * index into a node through getRowAt or rowToNode and then act on that node. Column layout, sort
 * order and editability come from the SampleColumnModel and its STreeColumn entries. Selection is
 * mirrored between table rows and the nodes' own selected flags. The leftmost three row-height
 * widths of each row act as badge zones, which both the tooltips and the popup menu test against.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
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
import com.zaldaza.fensaza.core.nodes.AndOrNode;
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
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.listeners.LocaleChangeEvent;
import com.zaldaza.lib.util.PluginUtility;
import com.zaldaza.lib.xml.FJHTML;
import com.zaldaza.threeD.ThreeDNode;

import java.awt.Color;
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
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Serves as the drop target and popup source for the tree and handles sort and select commands
 * through actionPerformed. Beyond the inherited state, it holds only the background image, the
 * active column and the cached text traits.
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
	 * Read from the workspace stylesheet on the first call to getTextTraitElement and kept for the
	 * life of the table.
	 */
	private TextTraits fTextTraitElement; // cached

	/**
	 * Tiled under the rows in paint; when it is null, no tiling is drawn.
	 */
	ImageIcon fBackgroundImage = null;
	/**
	 * Set by setActiveColumn; rightClickSort sorts by this column's property and does nothing
	 * while it is null.
	 */
	private STreeColumn fActiveCol = null;

	/**
	 * Grid line visibility and color are read from the workspace preferences once, here at
	 * construction.
	 */
	public SampleTreeTable(Workspace wksp, TreeTableModel model, DefaultTableColumnModel colModel)
	{
		super(wksp, model, colModel);
		// Lets rows be dragged out of this table, the counterpart of the drop listener that
		// makeDropListener supplies.
		enableDragFromHere();
		setShowHorizontalLines(wksp.getPrefs().drawRowBorders()); // lines are
																	// drawn
																	// between
																	// records
		setShowVerticalLines(wksp.getPrefs().drawColumnBorders()); // lines are
																	// drawn
																	// between
																	// record
																	// elements
		setGridColor((Color) wksp.getPrefs().get(FJPrefsFJML.Workspace.lineColor));
		fBackgroundImage = IconUtil.GraphWinBkgrnd;
		// A non-opaque table does not fill its own background, so the image tiled first in paint
		// stays visible behind the rows.
		setOpaque(false);
	}

	/**
	 * Swing removes the shared tooltip manager as a mouse motion listener when a component's
	 * tooltip is unregistered. Ignoring that one listener keeps getToolTipText being asked on
	 * every hover.
	 */
	@Override
	public synchronized void removeMouseMotionListener(MouseMotionListener l)
	{
		// Don't allow JTable to remove the tooltip manager!
		if (l == ToolTipManager.sharedInstance())
			return;
		super.removeMouseMotionListener(l);
	}

	/**
	 * The first three row-height widths form three zones. With a row height of 20, x below 20
	 * reports whether the node is open in a view, 20 to 39 reports sample quality and file status,
	 * and 40 to 60 reports the compensation matrix; past 60 there is no tooltip.
	 */
	@Override
	public String getToolTipText(MouseEvent e)
	{
		Point p = e.getPoint();
		int row_height = getRowHeight();

		// Tooltips only cover the leftmost three row-height columns
		if (p.x > row_height * 3)
			return null;

		STree tt = targetTreeFromPoint(p);
		final AppNode node = tt == null ? null : tt.getAppNode();
		Sample sample = node == null ? null : node.getSample();
		if (sample == null)
			return null;

		StringBuilder sb = new StringBuilder();

		SampleQualityControl qc = sample.getSampleQuality();
		sb.append(FJHTML.italic(node.getPresentablePathString(true)));
		sb.append(FJHTML.br(1));

		if (p.x < row_height) {
			sb.append(FJHTML.bold("In view: "));
			// A node counts as in view when the window list manager finds a window for it.
			boolean inView = getWorkspace().getWinListMgr().find(node) != null;
			sb.append(inView ? "yes" : "no");
		} else if (!node.isSampleNode()) {
			if (node.isExternalPopNode())
				return ((ExternalPopNode) node).getDescriptor();
			return null;
		} else if (p.x < row_height * 2) {
			sb.append(FJHTML.bold("Sample quality: "));

			SampleQualityControl.QC status = qc.getStatus();
			// Each description is drawn in a darker shade of its status's indicator color.
			sb.append(FJHTML.font(status.getDescription().lookup(), status.getIndicatorColor().darker()));

			sb.append(FJHTML.br(1));
			sb.append(FJHTML.bold("File status: "));
			SampleQualityControl.FileStatus status2 = qc.getFileStatus();
			sb.append(FJHTML.font(status2.getDescription().lookup(), status2.getIndicatorColor().darker()));
		} else {
			sb.append(FJHTML.bold("Compensation Matrix: "));
			String matrix = sample.getCompensationMatrixName();
			// An empty matrix name is shown as none.
			sb.append(StringUtil.isEmpty(matrix) ? "none" : matrix);
		}

		return FJHTML.html(sb.toString());
	}

	@Override
	protected TreeTableDropListener makeDropListener()
	{
		return new TreeTableDropListener(this);
	}


	/**
	 * Rejections come first, each returning false with no change: a null or sample node, a
	 * statistic or platform parent, a node dropped onto itself with the same name, a statistic the
	 * parent already holds, a top-level-only node under a non-sample parent, and a node equal to
	 * one of the parent's children. On success the parent is expanded, views are invalidated and
	 * the title is marked dirty.
	 */
	@Override
	public final boolean addDroppedNode(AppNode pDroppedNode, ParentNode pParentNode)
	{
		if (pDroppedNode == null)
			return false;
		AppNode node = pDroppedNode;

		if (pDroppedNode instanceof SampleNode)
			return false;
		// True only when the drop target is the dragged node itself; it is used together with the
		// name check below.
		boolean parentMatchesDestination = pParentNode.equals(pDroppedNode);
		if (pParentNode.isStatisticNode() || pParentNode.isPlatformNode())
			return false;

		if (pParentNode.getName().equals(pDroppedNode.getName()) && parentMatchesDestination)
			return false;

		if (node instanceof StatisticNode)
		{
			StatisticNode stat = (StatisticNode) node;
			if (pParentNode.containsStat(stat))
				return false;
		}

		if (node.topLevelOnly() && !(pParentNode instanceof SampleNode))
			return false;

		for (AppNode a : pParentNode.getActualChildren())
		{
			if (a.equals(pDroppedNode))
				return false;
		}


		// By default, clearGroupDeep strips group membership from the dropped node and all its
		// descendants before the node joins the new parent.
		boolean clearGroup = true;

		// Keep the group if a same-named child in the parent shares it
		AppNode bySameName = pParentNode.findChild(pDroppedNode.getName());
		if (bySameName != null && bySameName.hasSameGroup(pDroppedNode))
			clearGroup = false;

		if (clearGroup)
			pDroppedNode.clearGroupDeep();

		// resolve paths against the new parent
		if (pDroppedNode.isAndOrNode())
		{
			((AndOrNode) pDroppedNode).resolvePathsForDroppedNode(pParentNode);
		}

		// addAnalysisNode may refuse the node. The refusal is returned before any recalculation or
		// view update.
		if (!pParentNode.addAnalysisNode(pDroppedNode, null))
			return false;

		// Statistics pull their settings from their new ancestors and recalculate. Other nodes
		// simply update, except external population nodes, which are left as they are.
		if (pDroppedNode instanceof StatisticNode)
		{
			StatisticNode stat = (StatisticNode) pDroppedNode;
			if (stat.getParent() != null) // only once attached to a parent
			{
				stat.initializeStatsFromParents(true);
				stat.recalc();
			}
		} else if (!pDroppedNode.isExternalPopNode())
		{
			pDroppedNode.update();
		}
		pParentNode.setExpanded(true);

		getWorkspace().getViewMgr().inval();
		getWorkspace().setTitleDirty();
		return true;
	}

	/**
	 * Returns null when either argument is null. A click within the first three row-height widths
	 * of a sample row gets a short menu of browse and compensation items. Any other click gets the
	 * full menu, whose items depend on the node kind, the current multi-selection and whether the
	 * sample's file reference is broken.
	 */
	@Override
	protected JPopupMenu buildPopup(STree tt, Point pPoint)
	{
		if (tt == null || pPoint == null)
			return null;

		JPopupMenu popup = new JPopupMenu();

		AppNode node = tt.getAppNode();

		boolean leaf = !node.isBranchNode();
		// Populations that are not samples can be duplicated and synchronized.
		boolean inheritableOnly = node.isPopNode() && !node.isSampleNode();

		WSActionManager mgr = getWorkspace().getActionManager();
		int row_height = getRowHeight();
		// For 3D nodes the sample comes from the parent. The sample is used below without a null
		// check, so the node or its parent must carry one.
		Sample sample = node instanceof ThreeDNode ? node.getParent().getSample() : node.getSample();
		FJMenuItem menuBrowse = new FJMenuItem(mgr.getSampleBrowseAction());
		FJMenuItem menuBrowseEnvoy = new FJMenuItem(mgr.getSampleBrowseFromEnvoyAction());
		ResizableIcon envoyIcon = mgr.getSampleBrowseFromEnvoyAction().getResizableIcon();

		// Scale the Envoy icon to fit the menu item
		if(envoyIcon!=null){
			// The icon side is 80% of the menu item's preferred height; for a 25-pixel item that
			// is (int)(25 * 0.8) = 20 pixels square.
			final int dim = (int) (menuBrowseEnvoy.getPreferredSize().height * .8);

			envoyIcon.setDimension(new Dimension(dim,dim));
			menuBrowseEnvoy.setIcon(envoyIcon);
		}

		// Browsing is enabled only when the file reference is broken, or when it is an HTTP
		// reference whose file status reports the file as unreadable.
		boolean enableBrowse = sample.isFileRefBroken() || (sample.getFileRef().isHttp() && sample.getSampleQuality().getFileStatus().isFileUnreadable());
		menuBrowse.setEnabled(enableBrowse);
		menuBrowseEnvoy.setEnabled(enableBrowse);

		// On a badge-zone click of a sample row, the compensation items depend on whether a matrix
		// is applied. The reapply items appear only when the applied matrix ID differs from the
		// predefined one.
		if (pPoint.x < row_height * 3 && node.isSampleNode())
		{
			popup.add(menuBrowse);
			// The second browse item is listed only when the plugin utility reports its plugin
			// installed.
			if(PluginUtility.getInstance().isFensaZaEnvoyInstalled)
				popup.add(menuBrowseEnvoy);
			popup.addSeparator();
			if (sample.isCompensated())
			{
				popup.add(new FJMenuItem(mgr.getEditMatrix()));
				if (!StringUtil.areEqual(sample.getPredefinedMatrixID(), sample.getCompensationMatrixID()))
				{
					popup.add(new FJMenuItem(mgr.getReapplyAcq()));
					popup.add(new FJMenuItem(mgr.getReapplyAcqAll()));
				}
			} else
				popup.add(new FJMenuItem(mgr.getAddComp()));

			return popup;
		}

		popup.add(new FJMenuItem(mgr.getCopy()));
		popup.add(new FJMenuItem(mgr.getPaste()));
		boolean canRename = canRename();
		// Renaming is offered only for branch nodes, and only when canRename allows it.
		if (!leaf && canRename)
			popup.add(new FJMenuItem(mgr.getRenameAction()));
		popup.add(new FJMenuItem(mgr.getDeleteAction()));

		if (inheritableOnly)
			popup.add(new FJMenuItem(mgr.getDuplicateAction()));

		if (inheritableOnly)
		{
			FJCheckBoxMenuItem cb = new FJCheckBoxMenuItem(mgr.getSynchAction());
			cb.setSelected(node.isSynch());
			popup.add(cb);
		}

		popup.add(new FJMenuItem(mgr.getAddKeyAction()));
		popup.add(new FJMenuItem(mgr.getAddStatAction()));

		// CSV color import is offered only on a sample row while exactly one population node is
		// selected.
		if(node.isSampleNode() && getWorkspace().getView().getSelectedPopNodes().size() == 1)
			popup.add(new FJMenuItem(mgr.getImportCsvClrAction()));

		// Index sort is offered only if every selected node is a sample whose parameters include
		// Row and Column and whose keywords include the stepper media row and column keys. Any
		// miss clears the flag and stops the scan. With nothing selected, the loop does not run
		// and the item is shown.
		boolean hasIndexSort = true;
		for (AppNode selNode : getWorkspace().getView().getSelectedPopNodes())
		{
			if (!selNode.isSampleNode())
			{
				hasIndexSort = false;
				break;
			}
			if(selNode.getSample()==null)
			{
				hasIndexSort = false;
				break;
			}

			List<String> pars = selNode.getSample().getParameterNameList();
			if (pars == null || !pars.contains("Row") || !pars.contains("Column"))
			{
				hasIndexSort = false;
				break;
			}
			List<String> keys = selNode.getSample().getKeys();
			if (keys == null || (!keys.contains("STEPPER_MEDIA_COLUMNS"))
					|| (!keys.contains("STEPPER_MEDIA_ROWS")))
			{
				hasIndexSort = false;
				break;
			}
		}
		if (hasIndexSort)
		{
			popup.add(new FJMenuItem(mgr.getIndexSortAction()));
		}

		popup.addSeparator();
		popup.add(new FJMenuItem(mgr.getPropertiesAction()));
		popup.addSeparator();
		popup.add(new FJMenuItem(mgr.getCopyToGroupAction()));
		popup.add(new FJMenuItem(mgr.get(WSCommand.COPYGATETOGROUP)));
		popup.addSeparator();

		popup.add(new FJMenuItem(mgr.getSelectEquivalentsAction()));

		popup.add(new FJMenuItem(mgr.getColWidthsAction()));
		popup.addSeparator();

		popup.add(menuBrowse);
		if(PluginUtility.getInstance().isFensaZaEnvoyInstalled)
			popup.add(menuBrowseEnvoy);
		// A broken file reference ends the menu here, leaving out the export, import, population,
		// statistic and locate items.
		if (sample.isFileRefBroken())
			return popup;
		popup.add(new FJMenuItem(mgr.getExportDivaAction()));
		popup.add(new FJMenuItem(mgr.getImportDivaAction()));

		// Population export, auto-quad and derived parameters need a branch node and a selection
		// that includes populations.
		if (!leaf && getWorkspace().getView().selectednodesIncludePops())
		{
			popup.add(new FJMenuItem(mgr.getExportPopsAction()));
			popup.addSeparator();
			popup.add(new FJMenuItem(mgr.getAutoQuadAction()));
			popup.add(new FJMenuItem(mgr.getDerivedParms()));
		}
		// Behind this preference check, the statistic action is always added but is enabled only
		// for a population node whose collectPopNodes returns more than one node.
		if (FJPrefs.isRaindance())
		{
			FJAction raindanceStat = mgr.getRaindanceStatAction();
			boolean enable = false;
			if (node.isPopNode())
			{
				PopNode pop = (PopNode) node;
				if (pop.collectPopNodes().size() > 1)
					enable = true;
			}

			raindanceStat.setEnabled(enable);
			popup.add(new FJMenuItem(raindanceStat));
		}
		// The consensus gate and cluster frequency items need more than one selected population.
		if (getWorkspace().getView().getSelectedPopNodes().size() > 1)
		{
			popup.add(new FJMenuItem(mgr.getConsensusGate()));
			popup.add(new FJMenuItem(mgr.getClusterFreq()));
		}

		if (node.isSampleNode())
		{
			// Locate stays disabled unless the reference is readable and the local file exists.
			FJMenuItem menuLocate = new FJMenuItem(mgr.getFindSampleOnDisk());
			if (!sample.getFileRef().isReadable() || !FileUtil.exists(sample.getLocalFileRef()))
				menuLocate.setEnabled(false);
			popup.add(menuLocate);
		}
		return popup;
	}

	/**
	 * Moves editing to the row from nextEditableRow in the same column, selects that row and
	 * focuses the editor. Nothing happens when the computed row is at or past the row count.
	 */
	public final void editNextRow(SampleTableCellEditor e, int row, int column)
	{
		int nextRow = nextEditableRow(row, column);
		if (nextRow < getRowCount())
		{
			getSelectionModel().setSelectionInterval(nextRow, nextRow);
			editCellAt(nextRow, column, new ChangeEvent(e));
			if (getEditorComponent() != null)
			{
				getEditorComponent().requestFocus();
			}
		}
	}

	/**
	 * Editing continues in the next column of the same row. The ChangeEvent carries the finishing
	 * editor as its source.
	 */
	public final void editNextCol(SampleTableCellEditor e, int row, int column)
	{
		int nextCol = nextEditableCol(column);
		if (nextCol < getColumnCount())
		{
			editCellAt(row, nextCol, new ChangeEvent(e));
			if (getEditorComponent() != null)
			{
				getEditorComponent().requestFocus();
			}
		}
	}

	/**
	 * Returns null when the model has no STree for the row.
	 */
	public AppNode getNodeAt(int row)
	{
		STree prop = (STree) ((SampleTableModel) getModel()).getRowAt(row);
		return prop == null ? null : prop.getAppNode();
	}


	/**
	 * Outside the Annotation column, the search skips ahead to the next sample row and stops at
	 * the last row even if that row is not a sample. With 5 rows where row 3 is a sample, starting
	 * from row 0 it checks rows 1 and 2, then stops at 3. From the last row the result equals the
	 * row count, which editNextRow treats as having no further row.
	 */
	public int nextEditableRow(int row, int column)
	{
		int nextRow = row + 1;
		// The name is taken from the header value. An out-of-range column leaves it empty, which
		// counts as a non-Annotation column.
		String colName = "";
		if (column >= 0 && column < getColumnCount())
		{
			TableColumn col = getColumnModel().getColumn(column);
			if (col != null)
				colName += col.getHeaderValue();
		}

		if (!"Annotation".equals(colName))
		{
			while (nextRow < getRowCount() - 1)
			{
				AppNode node = getNodeAt(nextRow);
				if (node instanceof SampleNode)
					break;
				nextRow++;
			}
		}

		if (nextRow > getRowCount())
			nextRow = 0;
		return nextRow;
	}

	/**
	 * Returns column + 1 and resets to 1 only when that exceeds the column count. With 4 columns,
	 * starting from column 3 gives 4, so editNextCol stops.
	 */
	public int nextEditableCol(int column)
	{
		int nextCol = column + 1;

		if (nextCol > getColumnCount())
			nextCol = 1;
		return nextCol;
	}

	public TextTraits getTextTraitElement()
	{
		if (fTextTraitElement == null)
			fTextTraitElement = (TextTraits) getWorkspace().getPrefs().get(FJPrefsFJML.Stylesheet.workspace);
		return fTextTraitElement;
	}


	/**
	 * Sizes columns from the stylesheet font, but only before the user has resized anything and
	 * only once a Graphics context exists, which Swing gives only to a displayable component.
	 */
	public void autocalc()
	{
		if (hasResized())
			return;

		SampleColumnModel cm = getSTreeMgr().getSampleColumnModel();

		TextTraits tt = getTextTraitElement();
		Font f = tt.getFont(false);

		Graphics g = getGraphics();
		if (g == null)
			return;

		g.setFont(f);
		FontMetrics fm = g.getFontMetrics();
		cm.autocalcWidths(getWorkspace(), fm);
	}

	/**
	 * Copies each row's selected state into its node's selected flag, walking rows in order. The
	 * walk stops at the first row that has no STree or no node.
	 */
	@Override
	public final void copySelectionToNodes()
	{
		SampleTableModel props = (SampleTableModel) getModel();
		for (int i = 0; i < props.getRowCount(); i++)
		{
			STree prop = (STree) props.getRowAt(i);
			if (prop == null)
				break;
			AppNode node = prop.getAppNode();
			if (node == null)
				break;
			node.setSelected(isRowSelected(i));
		}


	}

	@Override
	public boolean editCellAt(int row, int column, EventObject evt)
	{
		// Rejects the case where both indices are -1, which marks an event that hit no cell.
		if (row == -1 && column == -1)
			return false;

		// The editor's component needs its font set before editing starts
		TableColumn col = getColumnModel().getColumn(column);
		if (col instanceof STreeColumn)
			((STreeColumn) col).getCellEditor().setupFont(getWorkspace());

		return super.editCellAt(row, column, evt);
	}

	/**
	 * Each column's property proxy decides editability for the row's node. Columns that are not
	 * STreeColumn, and rows without an STree, are never editable.
	 */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		boolean result = false;
		STree prop = (STree) ((SampleTableModel) getModel()).getRowAt(row);
		if (prop == null)
			return false;
		AppNode node = prop.getAppNode();
		TableColumn col = getColumnModel().getColumn(column);
		if (col instanceof STreeColumn)
			result = ((STreeColumn) col).getPropertyRef().isEditable(node);
		return result;
	}

	/**
	 * Looked up through the workspace view on each call rather than cached.
	 */
	STreeMgr getSTreeMgr()
	{
		return getWorkspace().getView().getSTreeMgr();
	}

	@Override
	public void selectNode(AppNode node)
	{
		// Disable selection list updating by the STM while the STT is
		// giving us its selection:
		getSTreeMgr().setIgnoreListEvents(true);
		super.selectNode(node);
		getSTreeMgr().setIgnoreListEvents(false);
	}

	/**
	 * getSelectedRow returns -1 when nothing is selected, and that value goes straight to
	 * rowToNode.
	 */
	public AppNode firstSelectedNode()
	{
		int firstRow = getSelectedRow();

		return ((SampleTableModel) getModel()).rowToNode(firstRow);
	}

	/**
	 * The array runs parallel to getSelectedRows, in ascending row order; each entry is whatever
	 * rowToNode returns for its row.
	 */
	public AppNode[] allSelectedNodes()
	{
		int[] rows = getSelectedRows();
		AppNode[] sm = new AppNode[rows.length];
		SampleTableModel model = (SampleTableModel) getModel();
		for (int i = 0; i < rows.length; i++)
		{
			sm[i] = model.rowToNode(rows[i]);
		}
		return sm;
	}

	public int countSelectedSamples()
	{
		int count = 0;
		for (AppNode node : getSelectedNodes())
		{
			if (node instanceof SampleNode)
				count++;
		}
		return count;
	}

	/**
	 * Prompts for a name until the user gives an unused one or cancels; a null answer returns with
	 * no change. The new group copies the comp-group flag of the current group, receives the
	 * samples of the selected sample nodes (other nodes are skipped), then becomes the current
	 * group and is selected.
	 */
	public void makeGroupFromSelectedSamples()
	{
		WSGroupMgr grpMgr = getWorkspace().getGroupMgr();
		// The selection is captured before the dialog opens, so the dialog cannot change which
		// samples are added.
		List<AppNode> samples = getSelectedNodes();
		GroupNode gn = null;
		while (true)
		{
			String txt = SDialogs.ask(NAMEPROMPT, NAMEDEFLT, this);
			if (txt == null)
				return;
			gn = grpMgr.findGroupNode(txt);
			if (gn != null)
				SDialogs.notify(StringUtil.format(ALREADY_EXISTS, txt));
			else
			{
				boolean compGroup = grpMgr.getCurrentGroup().isCompGroup();
				gn = new GroupNode(txt, getWorkspace(), compGroup);
				grpMgr.addGroupNode(gn);
				Group g = gn.getGroup();
				for (AppNode s : samples)
				{
					if (s instanceof SampleNode)
						g.addSample(s.getSample());
				}
				grpMgr.setCurrentGroupName(txt);
				gn.setSelected(true);
				getWorkspace().getAllGroupsTable().repaint();
				break;
			}
		}
	}

	/**
	 * Tiles the image from the top-left corner in steps of its size, then paints the table over
	 * it. With a 64 by 64 image on a 150 by 100 table, tiles start at x = 0, 64 and 128 and at y =
	 * 0 and 64.
	 */
	@Override
	public void paint(Graphics g)
	{
		Dimension d = getSize();
		if (fBackgroundImage != null)
		{
			for (int w = 0; w < d.width; w += fBackgroundImage.getIconWidth())
			{
				for (int h = 0; h < d.height; h += fBackgroundImage.getIconHeight())
				{
					g.drawImage(fBackgroundImage.getImage(), w, h, null, null);
				}
			}
		}
		super.paint(g);
	}

	/**
	 * The lead node is read before clearSelection. With nothing selected, the start is the first
	 * ID in the current group's sample list.
	 */
	public void selectEvery(int intervalAsInt)
	{
		AppNode leadNode = firstSelectedNode();
		clearSelection();
		Group grp = getWorkspace().getGroupMgr().getCurrentGroup();
		String startSFN;
		if (leadNode == null)
			startSFN = (String) grp.getSampleIDList().get(0);
		else
			startSFN = leadNode.getSample().getFileUriString();
		selectEverySample(intervalAsInt, startSFN);
	}

	/**
	 * Replaces the selection with the nodes equivalent to each previously selected node. The
	 * originals are listed before clearSelection so they remain known.
	 */
	public void selectEquivalents()
	{
		ArrayList<AppNode> nodes = new ArrayList<AppNode>();

		List<AppNode> toSel = getSelectedNodes();
		clearSelection();

		for (AppNode node : toSel)
		{
			List<AppNode> bySelection = selectEquivalents(node);
			nodes.addAll(bySelection);
		}
	}

	/**
	 * Finds nodes matching the source's full path through the node manager and expands each one's
	 * ancestors. It then rebuilds the workspace sample list before selecting the nodes, and
	 * returns them.
	 */
	public List<AppNode> selectEquivalents(AppNode source)
	{
		List<ParentNode> fullPath = source.getFullPath();

		List<AppNode> nodes = getWorkspace().getNodeMgr().getEquivalentNodes(source, fullPath);
		for (AppNode node : nodes)
			node.expandAncestry(false);

		getWorkspace().buildSampleList();
		for (AppNode node : nodes)
			selectNode(node);

		return nodes;
	}

	/**
	 * Walks sample rows in table order; non-sample rows neither count nor reset the interval.
	 * Samples S0 to S6 with start S1 and interval 3 select S1 and S4. Another row matching
	 * startSFN restarts the count. An interval of 0 or less selects only the matching rows.
	 */
	public void selectEverySample(int intervalAsInt, String startSFN)
	{
		SampleTableModel props = (SampleTableModel) getModel();
		boolean doSelect = false;
		int countdown = 0;

		for (int r = 0; r < props.getRowCount(); r++)
		{
			STree prop = (STree) props.getRowAt(r);
			// Scanning stops at the first row that has no STree.
			if (prop == null)
				break;

			AppNode node = prop.getAppNode();
			if (!(node instanceof SampleNode))
				continue;

			SampleNode sm = (SampleNode) node;

			if (startSFN.equals(sm.getSample().getFileUriString()))
			{
				doSelect = true;
				countdown = 0;
			}

			if (doSelect)
			{
				if (countdown == 0)
				{
					selectNode(sm);
					countdown = intervalAsInt;
				}
				countdown--;
			}
		}
	}

	/**
	 * Keeps only statistic nodes from the current selection, in selection order.
	 */
	public NodeList getSelectedStats()
	{
		NodeList candidates = getSelectedNodes();
		NodeList result = new NodeList();
		for (AppNode node : candidates)
		{
			if (node.isStatisticNode())
				result.add(node);
		}
		return result;
	}

	/**
	 * Returns the first sample row after intAtLeadRow, or -1 when there is none or when a row
	 * without an STree comes first.
	 */
	public int nextSample(int intAtLeadRow)
	{
		SampleTableModel props = (SampleTableModel) getModel();

		for (int r = intAtLeadRow + 1; r < props.getRowCount(); r++)
		{
			STree prop = (STree) props.getRowAt(r);
			if (prop == null)
				return -1;
			AppNode node = prop.getAppNode();
			if (node instanceof SampleNode)
				return r;
		}
		return -1;
	}

	/**
	 * A result of -1 means a row without an STree was found; an empty table gives 0.
	 */
	public int getSampleCount()
	{
		SampleTableModel props = (SampleTableModel) getModel();
		int sampleCount = 0;
		for (int r = 0; r < props.getRowCount(); r++)
		{
			STree prop = (STree) props.getRowAt(r);
			if (prop == null)
				return -1;
			AppNode node = prop.getAppNode();
			if (node instanceof SampleNode)
				sampleCount++;
		}
		return sampleCount;
	}

	/**
	 * Renders the table as spreadsheet bytes named after the workspace, replaces pFile with them
	 * and, unless headless, opens the file with the desktop's default application. An empty table
	 * only plays the clunk sound. Any failure shows an error dialog when not headless and plays
	 * the failure sound.
	 */
	public void writeExcel(File pFile)
	{
		TableData tableData = buildTableData();
		if (tableData == null)
		{
			SoundUtil.clunk();
			return;
		}
		try
		{
			byte[] data = TableGenerator.createTableAsExcel(FileUtil.uniqueName(getWorkspace().getName()), tableData, false);

			// Null bytes are turned into an exception so they share the catch path's dialog and
			// sound.
			if (data == null)
				throw new Exception("");

			// Delete old file if necessary
			pFile.delete();

			//
			// create a new file on disk
			//
			pFile.createNewFile();

			// open a stream connection and save the excel file data
			FileOutputStream outputStr = new FileOutputStream(pFile);

			// write the data
			outputStr.write(data);
			outputStr.close();
			SoundUtil.success();
			if(!FJApplicationInfo.isHeadless())
				Desktop.getDesktop().open(pFile);

			// Prerelease builds also write a CSV copy beside the file. Its name replaces
			// everything from the first .xls in the absolute path with .csv, so /data/run.xls
			// becomes /data/run.csv.
			if(FJApplicationInfo.isPrerelease())
			{
				//Generate a csv file as well.
				data = TableGenerator.createTableAsCSV(tableData);
				String f = pFile.getAbsolutePath();
				String name = f.substring(0,f.indexOf(".xls")) + ".csv";

				File csvFile = new File(name);
				FileOutputStream csvStr = new FileOutputStream(csvFile);
				csvStr.write(data);
				csvStr.close();
				SoundUtil.success();
			}
		} catch (Exception e)
		{
			if(!FJApplicationInfo.isHeadless())
				JOptionPane.showMessageDialog(this, FJTableActionManager.ERROR_MESSAGE,
					FJTableActionManager.ERROR_TITLE.getErrorMessage(), JOptionPane.ERROR_MESSAGE);
			SoundUtil.failure();
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a table with no rows or columns. The header is the depth label followed by
	 * the column names. Each row starts with "> " repeated by the node's depth, so depth 2 gives
	 * "> > ". STree cells become the node's toString on statistic rows and the presentable path
	 * otherwise; other values use toString, and nulls stay null.
	 */
	private TableData buildTableData()
	{
		boolean addDepth = true;
		int rows = getRowCount();
		int cols = getColumnCount();
		if (rows == 0 || cols == 0)
			return null;
		// Offset of the table columns within each output row; it is 1 when the depth column is
		// present.
		int top = (addDepth) ? 1 : 0;

		String[] header = new String[cols + /* one more for depth */top];
		int col = 0;
		if (addDepth)
			header[col++] = DEPTH.lookup();

		for (int c = 0; c < getColumnCount(); c++)
			header[col++] = getColumnName(c);

		String[][] data = new String[rows][cols + /* one more for depth */top];
		for (int row = 0; row < rows; row++)
		{
			col = 0;
			AppNode node = getSampleTableModel().rowToNode(row);
			if (addDepth)
			{
				int depth = node.getDepth();
				data[row][0] = StringUtil.repeat("> ", depth);
				col++;
			}
			for (; col < cols + top; col++)
			{
				// col - top maps an output column back to a table column, so output column 1 reads
				// table column 0.
				Object v = getValueAt(row, col - top);
				if (v != null)
				{
					if (v instanceof STree)
					{
						String val = "";
						if (node.isStatisticNode())
							val = node.toString();
						else
							val = ((STree) v).getAppNode().getPresentablePathString(true);

						data[row][col] = val;
					} else
						data[row][col] = v.toString();
				}
			}
		}

		return new TableData(data, header, getWorkspace());
	}

	public void localeChanged(LocaleChangeEvent pEvent)
	{
		// Invalidates the layout so locale-dependent text is laid out again; this is skipped while
		// no column model is set.
		if (getColumnModel() != null)
			invalidate();
	}

	/**
	 * The column model must be a SampleColumnModel, because this cast is made on every call.
	 */
	@Override
	public SampleColumnModel getColumnModel()
	{
		return (SampleColumnModel) super.getColumnModel();
	}

	public SampleTableModel getSampleTableModel()
	{
		return (SampleTableModel) getModel();
	}

	@Override
	public boolean isSampleTreeTable()
	{
		return true;
	}

	/**
	 * Matches commands for ascending or descending sort by the active column, select all and
	 * select none; unmatched commands are ignored. Command buttons that carry no action command
	 * use their label text as the command.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		if (cmd == null)
		{
			if (e.getSource() instanceof JCommandButton)
				cmd = ((JCommandButton) e.getSource()).getText();
		}
		if (cmd == null)
			return;
		if (WSCommand.TREESORTASCENDING.match(cmd))
		{
			rightClickSort(true);
		} else if (WSCommand.TREESORTDESCENDING.match(cmd))
		{
			rightClickSort(false);
		} else if (FJCommand.SelectAll.match(cmd))
		{
			selectAll();
		} else if (StringDefs.SelectNone.match(cmd))
		{
			selectNone();
		}
	}

	/**
	 * Returns null when no cell is being edited; otherwise returns the editing column's property
	 * proxy, which requires that column to be an STreeColumn.
	 */
	public final AppNodePropertyProxy getEditingColumnInfo()
	{
		if (!isEditing())
			return null;
		STreeColumn col = (STreeColumn) getColumnModel().getColumn(editingColumn);
		if (col != null)
			return col.getPropertyRef();
		return null;
	}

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

	public void rightClickSort(boolean isAscending)
	{
		AppNodePropertyProxy prop = getActiveColumnProp();
		if (prop != null)
		{
			SampleComparator sorter = new SampleComparator(prop, isAscending);
			sort(sorter);
		}
	}

	/**
	 * Returns false when no column model is set.
	 */
	public boolean getSortAscending()
	{
		SampleColumnModel m = getColumnModel();
		return m != null && m.getSortAscending();
	}

	/**
	 * Applies the column model's current sorter again.
	 */
	public void sort()
	{
		sort(getColumnModel().getSorter());
	}

	public void stopEdits()
	{
		if (getCellEditor() != null)
			getCellEditor().stopCellEditing();
	}

	public void sort(SampleComparator sorter)
	{
		// Finishes any cell edit before rows move, so the editor is not left on a row whose
		// position changes.
		stopEdits();

		getColumnModel().setSorter(sorter);
		// After the column is the correct sort state:
		getWorkspace().inval();
		getWorkspace().setTitleDirty();
	}

	/**
	 * Badge space is derived from the current row height.
	 */
	@Override
	public int getBadgeSpace()
	{
		return getAdornmentSpace(getRowHeight());
	}

	/**
	 * Puts the sample of each on-screen row into pMap keyed by sample ID, so a sample shown on
	 * several rows appears once; rows without a node or sample are skipped. A concurrent
	 * modification stops the scan with a message on standard error and keeps the entries added so
	 * far.
	 */
	public void getVisibleSamples(Map<String, Sample> pMap)
	{
		try
		{
			int firstRow = getTopVisibleRow();
			// A negative first row or an inverted range means no rows are visible, and pMap is
			// left unchanged.
			if (firstRow < 0)
				return;
			int lastRow = getBottomVisibleRow();
			if (lastRow < 0 || firstRow > lastRow)
				return;
			for (int i = firstRow; i <= lastRow; i++)
			{
				AppNode node = getNodeAt(i);
				if (node == null)
					continue;
				Sample s = node.getSample();
				if (s == null)
					continue;
				pMap.put(s.getSampleID(), s);
			}
		} catch (ConcurrentModificationException e)
		{
			System.err.println("CME in STT.getVisibleSamples()");
		}
	}

	/**
	 * Adds visible non-sample nodes whose dirty flag is set to pNodes. The size is checked after
	 * each add and includes any entries already in the list, so a limit of 10 stops once the list
	 * reaches 11.
	 */
	public void getVisibleDirtyNodes(List<AppNode> pNodes, int pLimit)
	{
		try
		{
			int firstRow = getTopVisibleRow();
			if (firstRow < 0)
				return;
			int lastRow = getBottomVisibleRow();
			if (lastRow < 0 || firstRow > lastRow)
				return;
			for (int i = firstRow; i <= lastRow; i++)
			{
				AppNode node = getNodeAt(i);
				if (node == null || node.isSampleNode())
					continue;
				if (node.isDirty())
				{
					pNodes.add(node);
					if (pNodes.size() > pLimit)
						return;
				}
			}
		} catch (ConcurrentModificationException e)
		{
			System.err.println("CME in STT.getVisibleNodes()");
		}
	}

	/**
	 * Works the same way without a limit, returning a new list that is empty when nothing is
	 * visible or a concurrent modification happens first.
	 */
	public List<AppNode> getVisibleDirtyNodes()
	{
		List<AppNode> nodes = new ArrayList<AppNode>();
		try
		{
			int firstRow = getTopVisibleRow();
			if (firstRow < 0)
				return nodes;
			int lastRow = getBottomVisibleRow();
			if (lastRow < 0 || firstRow > lastRow)
				return nodes;
			for (int i = firstRow; i <= lastRow; i++)
			{
				AppNode node = getNodeAt(i);
				if (node == null || node.isSampleNode())
					continue;
				if (node.isDirty())
				{
					nodes.add(node);
				}
			}
		} catch (ConcurrentModificationException e)
		{
			System.err.println("CME in STT.getVisibleNodes()");
		}
		return nodes;
	}

	/**
	 * Keeps selected sample rows selected across a collapse
	 */
	@Override
	public void collapseAll(boolean pOrCollapse)
	{
		// Selected sample nodes are recorded before collapsing because row indices shift
		// afterwards. Only sample rows are restored; any non-sample rows that were selected are
		// not.
		TreeTableModel model = getTreeTableModel();
		int rows[] = getSelectedRows();
		List<AppNode> selected = new ArrayList<AppNode>();
		for (int i = 0; i < rows.length; i++)
		{
			STree prop = (STree) model.getRowAt(rows[i]);
			if (prop != null && prop.getAppNode().isSampleNode())
				selected.add(prop.getAppNode());
		}
		super.collapseAll(pOrCollapse);

		ListSelectionModel sm = getSelectionModel();
		// Rows are matched by node identity through the list's contains, so each row is checked
		// against every recorded node.
		for (int r = 0; r < getRowCount(); r++)
		{
			STree prop = (STree) model.getRowAt(r);
			if (prop != null && selected.contains(prop.getAppNode()))
				sm.addSelectionInterval(r, r);
		}
	}

}
