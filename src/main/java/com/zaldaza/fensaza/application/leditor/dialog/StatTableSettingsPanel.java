/*
 * Builds a Swing panel for editing a statistics table whose rows are node references (populations)
 * and whose columns are column definitions such as statistics, keywords and annotations. install
 * copies a StatTableModel into the row list model, the column list model and the checkboxes, and
 * extract builds a new StatTableModel back from them. Rows and columns can be added by dragging
 * workspace nodes onto the lists, by the add-statistic and add-keyword dialogs, or by the
 * add-column combo. A double-click marks a row as a control. adjust keeps the range combo and the
 * empty-list overlay in step with the lists. The row list also shapes the columns: a statistic
 * dropped from below a row node becomes a path-relative TableStatistic.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.TableStatistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.dialogs.KeywordSelectPanel;
import com.zaldaza.fensaza.dialogs.StatDialog;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.collections.IdentitySet;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.MessageOverlayPanel;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.stat;
import com.zaldaza.lib.gui.icons.ws_key;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.ribbon.ui.FJCommandButtonUI;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class StatTableSettingsPanel extends FJPanel
{
	private static final long serialVersionUID = 1L;
	public static DictKey ROWLIST_HEADER_KEY = new DictKey("dlog.stattable.rowlist.header");
	public static DictKey ROWLIST_DESCR_KEY = new DictKey("dlog.stattable.rowlist.descr");
	public static DictKey ROWLIST_OVERLAY_MSG_KEY = new DictKey("dlog.stattable.rowlist.overlay");
	public static DictKey COLLIST_HEADER_KEY = new DictKey("dlog.stattable.collist.header");
	public static DictKey COLLIST_DESCR_KEY = new DictKey("dlog.stattable.collist.descr");
	public static DictKey SHOW_COL_HEADERS_KEY = new DictKey("dlog.stattable.showheaders");
	public static DictKey ENABLE_ITER_KEY = new DictKey("dlog.stattable.iteration.enable");
	public static DictKey INSERT_KEY = new DictKey("dlog.stattable.insert");
	public static DictKey ADD_STAT_KEY = new DictKey("dlog.stattable.addstat");
	public static DictKey ADD_KW_KEY = new DictKey("dlog.stattable.addkw");
	public static DictKey RANGE_KEY = new DictKey("le.stattable.expectedrange");
	public static DictKey NORANGE_KEY = new DictKey("le.stattable.norange");
	public static DictKey ADD_COLUMN_KEY = new DictKey("le.stattable.addcolumn");

	/**
	 * Choices offered by the add-column combo through AddColumnCallback.getChoices. Arrays.asList
	 * gives a fixed-size list, and it is held in a static field, so every panel shares these same
	 * item objects.
	 */
	public static List<TextPresentable> INSERT_ITEMS = Arrays.asList(Annotation.POPNAME, 
			Annotation.INDENTEDPOPNAME,
																	 Annotation.POPNAMEWITHPATH,
																	 Annotation.SAMPLENAME,
																	 Annotation.WSANNO,
																	 Annotation.COMPMATNAME,	 
																	 Annotation.FULLGATEPATH,
																	 new Statistic(Statistic.COUNT),
																	 new Statistic(Statistic.FREQTOTAL),
																	 new Statistic(Statistic.FREQPARENT));
	
	/**
	 * One listener serves the column list selection, the add-statistic, add-keyword and save
	 * actions, and the statistics dialog.
	 */
	Handler handler;
	
	// UI
	private FJList uiRowList;
	/**
	 * Package-private so that the static callback classes can reach the column list through their
	 * panel reference.
	 */
	FJList uiColList;
	private JScrollPane uiRowListScroll;
	private JScrollPane uiColListScroll;
	/**
	 * Wraps the row list's scroll pane and shows its message while the row list is empty; adjust
	 * switches it on and off.
	 */
	private MessageOverlayPanel uiRowListOverlay;

	private FJComboPopup<TextPresentable> uiInsertCombo;
	private FJComboPopup<String> uiRangeCombo;
	private FJCheckBox uiShowHeaders;
	private FJCheckBox uiEnableIteration;
	private FJCommandButton uiNewStatBtn;
	private FJCommandButton uiNewKeyBtn;
	private FJCommandButton uiSaveButton;
	
	private Box uiContent;

	private FJLabel uiRowListLbl;
	private FJLabel uiColListLbl;

	/**
	 * Optional. While it is null, the save button only repaints the range combo.
	 */
	private PresetCreationHandler presetCreationHandler;
	
	private Workspace workspace;
	private boolean modal;
	
	/**
	 * This field is private and is only ever initialized to true, so init sets both description
	 * labels whether or not the panel is modal.
	 */
	private boolean acceptsDrags = true;

	public interface PresetCreationHandler
	{
		/**
		 * Creates a default preset from the given table model.
		 */
		void createDefaultPreset(StatTableModel model);
	}
	
	/**
	 * Leaves both lists empty. Callers fill them later through install.
	 */
	protected StatTableSettingsPanel(Workspace workspace, boolean modal)
	{
		this(workspace, null, modal);
	}
	
	public StatTableSettingsPanel(Workspace workspace, StatTableModel model, boolean modal)
	{
		this.workspace = workspace;
		this.modal = modal;
		
		// init must run before install, because install writes into the list models that init
		// creates.
		init();
		if (model != null)
			install(model);
		
	}

	protected void init()
	{
		// Created first because the column list listener and the button actions below are all
		// given this instance.
		handler = new Handler();
		
		// rowlist & label
		Box rowbox = Box.createVerticalBox();
		rowbox.setBorder(BorderFactory.createTitledBorder(ROWLIST_HEADER_KEY.lookup()));
		uiRowListLbl = new FJLabel();
		Box labelbox = Box.createHorizontalBox();
		// the glue is added first and then passed as the label's constraint
		labelbox.add(uiRowListLbl, labelbox.add(Box.createHorizontalGlue()));
		rowbox.add(labelbox);
		
		// The description text is shown either when drags are accepted or when the panel is not
		// modal.
		if (acceptsDrags || !modal)
		{
			uiRowListLbl.setText(ROWLIST_DESCR_KEY);
		}

		uiRowList = new FJList(new NodeRefListModel());
		uiRowListScroll = new JScrollPane(uiRowList);

		uiRowListOverlay = new MessageOverlayPanel(uiRowListScroll);
		uiRowListOverlay.setMessage(ROWLIST_OVERLAY_MSG_KEY.lookup());		
		rowbox.add(uiRowListOverlay);
		
		// The renderer gets the same model instance the list uses, so it can query that model's
		// control set while drawing.
		uiRowList.setCellRenderer(new NodeRenderer((NodeRefListModel)uiRowList.getModel()));
		uiRowList.enableDragReorder();
		uiRowList.setDeleteEnabled(true);
		// The handler accepts in-list reorders through its superclass, and it also accepts nodes
		// dragged from the workspace.
		uiRowList.setTransferHandler(new PopListTransferHandler(workspace, uiRowList, (NodeRefListModel)uiRowList.getModel()));
		uiRowList.addMouseListener(new PopListMouseAdapter());
		uiRowList.getModel().addListDataListener(new ListChangeAdjuster(this));

		Box cbBox = Box.createHorizontalBox();
		cbBox.add(uiShowHeaders = GuiFactory.makeCheckBox(SHOW_COL_HEADERS_KEY));
		cbBox.add(Box.createHorizontalGlue());
		rowbox.add(cbBox);
		
		Box collbox = Box.createVerticalBox();
		collbox.setBorder(BorderFactory.createTitledBorder(COLLIST_HEADER_KEY.lookup()));
		uiColListLbl = new FJLabel();
		cbBox = Box.createHorizontalBox(); // Reusing previous box
		cbBox.add(uiColListLbl);
		cbBox.add(Box.createHorizontalGlue());
		collbox.add(cbBox);
		if (acceptsDrags || !modal)
		{
			uiColListLbl.setText(COLLIST_DESCR_KEY);
		}
		uiColList = new FJList(new SpecListModel());
		uiColList.setDeleteEnabled(true);
		uiColList.enableDragReorder();
		uiColList.setTransferHandler(new ColListTransferHandler(workspace, uiColList, (SpecListModel)uiColList.getModel()));
		// Every selection change in the column list reaches Handler.valueChanged, which calls
		// adjust so that the range combo follows the selection.
		uiColList.addListSelectionListener(handler);
		
		uiColListScroll = new JScrollPane(uiColList);
		collbox.add(uiColListScroll);
		
		// Both actions go to the handler, which tells the buttons apart by comparing the event
		// source with the button fields.
		FJAction action = new FJAction("le.legend.addstat", null, handler);
		FJAction action2 = new FJAction("le.legend.addkey", null, handler);
		// buttons
		Box bottombox = Box.createHorizontalBox();
		uiNewStatBtn = new FJCommandButton(action, CommandButtonDisplayState.SMALL);
		uiNewStatBtn.setOpaque(false);
		uiNewStatBtn.setIcon(new stat());
		uiNewStatBtn.setText("");
		GuiFactory.setSizes(uiNewStatBtn, new Dimension(26, 26));
		uiNewStatBtn.setBackground(Color.LIGHT_GRAY);
		bottombox.add(uiNewStatBtn);
		uiNewKeyBtn = new FJCommandButton(action2, CommandButtonDisplayState.SMALL);
		uiNewKeyBtn.setOpaque(false);
		uiNewKeyBtn.setText("");
		uiNewKeyBtn.setIcon(new ws_key());
		uiNewKeyBtn.setBackground(Color.LIGHT_GRAY);
		bottombox.add(uiNewKeyBtn);
		bottombox.add(Box.createHorizontalStrut(6));

		// The gray setting is switched on only while the two combo popups are created, and it is
		// switched back off before the save button is built.
		FJCommandButtonUI.setGrays(true);
		uiRangeCombo = new FJComboPopup<>(new FJAction(LECommand.EXPECTED_RANGE), BoxConstants.COMBO100);
		
		// The callback supplies the range names and writes the chosen range into the selected
		// statistic columns.
		uiRangeCombo.setCallback(new ExpectedRangeCallback(this, uiRangeCombo));
		bottombox.add(uiRangeCombo);
		
		uiInsertCombo = new FJComboPopup<>(new FJAction(LECommand.ADD_COLUMN), BoxConstants.COMBO100);
		FJCommandButtonUI.setGrays(false);
		uiInsertCombo.setFont(FontUtil.dlog10);
		// Whatever is chosen here is appended as a new column.
		uiInsertCombo.setCallback(new AddColumnCallback(this, uiInsertCombo));
		
		SwingUtil.setWidth(uiInsertCombo, 110);
		bottombox.add(uiInsertCombo);
		
		FJAction action3 = new FJAction(PrefsCommand.SAVESTATTABLE, handler);
		uiSaveButton = new FJCommandButton(action3, CommandButtonDisplayState.MEDIUM);
		SwingUtil.setWidth(uiSaveButton, 60);
		bottombox.add(uiSaveButton);
		
		collbox.add(bottombox);
		
		uiContent = Box.createVerticalBox();
		uiContent.add(makeHeader());
		uiContent.add(rowbox);
		uiContent.add(Box.createRigidArea(new Dimension(5,5)));
		uiContent.add(collbox);
		
		add(uiContent);
		
		// Run once at the end of setup. Nothing is selected and the row list is empty, so the
		// range combo starts disabled and the overlay starts visible.
		adjust();
	}
	
	public void setPresetCreationHandler(PresetCreationHandler presetCreationHandler)
	{
		this.presetCreationHandler = presetCreationHandler;
	}
	
	/**
	 * The range combo is enabled only when at least one selected column is a Statistic. For
	 * example, a selection of a Keyword and a Statistic enables it, while a selection of keywords
	 * alone disables it. The overlay is visible exactly when the row model holds zero entries.
	 */
	@Override
	public void adjust()
	{
		// adjust range combo
		boolean anyStats = false;
		Object[] objs = uiColList.getSelectedValues();
		for (Object obj : objs)
		{
			if (obj instanceof Statistic)
			{
				anyStats = true;
				break;
			}
		}

		uiRangeCombo.setEnabled(anyStats);
		uiRangeCombo.repaint();
		
		uiRowListOverlay.setOverlayVisible(uiRowList.getModel().getSize() == 0);
	}

	protected Workspace getWorkspace()
	{
		return this.workspace;
	}
	
	public Box getContentBox()
	{
		return uiContent;
	}
	
	protected FJList getRowList()
	{
		return uiRowList;
	}

	protected FJList getColList()
	{
		return uiColList;
	}

	protected JScrollPane getRowListScroll()
	{
		return this.uiRowListScroll;
	}
	
	protected JScrollPane getColListScroll()
	{
		return this.uiColListScroll;
	}
	
	protected MessageOverlayPanel getRowListOverlay()
	{
		return uiRowListOverlay;
	}
	
	protected FJCheckBox getShowHeadersCheck()
	{
		return uiShowHeaders;
	}
	
	protected FJLabel getRowListLabel()
	{
		return uiRowListLbl;
	}
	
	protected FJLabel getColListLabel()
	{
		return uiColListLbl;
	}
	
	protected FJComboPopup<String> getRangeCombo()
	{
		return uiRangeCombo;
	}

	protected FJCommandButton getSaveButton()
	{
		return uiSaveButton;
	}

	/**
	 * uiEnableIteration is created only here. A subclass that overrides this without creating it
	 * leaves the field null, and install and extract both check for that.
	 */
	protected JComponent makeHeader()
	{
		uiEnableIteration = new FJCheckBox(ENABLE_ITER_KEY);
		return SwingUtil.hbox(Box.createHorizontalGlue(), uiEnableIteration);
	}
	
	/**
	 * The list always starts with the localized no-range text, followed by the workspace's
	 * expected range names in preference order. For example, preference names Low and High give
	 * [no-range text, Low, High]. ExpectedRangeCallback.updateModel maps the first entry back to
	 * null.
	 */
	public List<String> getRangeComboItems()
	{
		List<String> items = new ArrayList<>();
		
		// do no range first, then other ranges
		items.add(NORANGE_KEY.lookup());
		
		String[] rangeNameArray = workspace.getPrefs().getExpectedRangeNames();
		
		for (String rangeName : rangeNameArray)
		{
			items.add(rangeName);
		}
		
		return items;
	}
	
	/**
	 * A null model is ignored and nothing changes. Otherwise both lists are fully replaced, not
	 * merged.
	 */
	public void install(StatTableModel model)
	{
		if (model == null)
			return;
		
		installNodes(model);
		installColumns(model);
		
		uiShowHeaders .setSelected(model.isShowHeader());
		if (uiEnableIteration != null)
			uiEnableIteration.setSelected(model.isContentIterationEnabled());
	}

	/**
	 * Clearing the model also empties its control set. A null reference is still added as a row,
	 * but the control check skips it. Because controls are set by toggling, a control reference
	 * that appears twice in the model's node list ends up toggled twice, which leaves it unmarked.
	 */
	protected void installNodes(StatTableModel model)
	{
		NodeRefListModel lModel = (NodeRefListModel)uiRowList.getModel();
		
		// clear list
		lModel.clear();
		
		for (NodeReference node : model.getNodes())
		{
			lModel.add(node);
			if (node == null) continue;			// just in case
			if (model.isControl(node))
				lModel.toggleControl(node);		// only do this for 'true' entries
		}
	}
	
	/**
	 * Inserting at an index that rises by one each time is the same as appending, so the column
	 * order of the model is kept.
	 */
	protected void installColumns(StatTableModel model)
	{
		DefaultListModel lModel = (DefaultListModel) uiColList.getModel();
		
		// clear list
		lModel.clear();
		
		int index = 0;
		for (Object obj : model.getColumnDefs())
		{
			lModel.add(index++, obj);
		}

	}
	
	/**
	 * The row list is taken without nulls, the controls are limited to rows still in the list, and
	 * the columns are taken without null or empty entries. Iteration defaults to false when the
	 * header has no iteration checkbox.
	 */
	public StatTableModel extract()
	{
		List<NodeReference> nodes = ((NodeRefListModel)uiRowList.getModel()).extract();
		IdentitySet<NodeReference> controls = ((NodeRefListModel)uiRowList.getModel()).extractControls();
		List<TextPresentable> colDefs = ((SpecListModel)uiColList.getModel()).extract();
		boolean showHeader = uiShowHeaders.isSelected();		 
		boolean enableIteration = (uiEnableIteration == null) ? false : uiEnableIteration.isSelected();
		return new StatTableModel(nodes, controls, colDefs, showHeader, enableIteration);
	}
	
	/**
	 * Built from the current rows. The statistics dialog uses it as its population list.
	 */
	public NodeList getPopNodeList()
	{
		return NodeList.fromNodeRefs(getNodeRefModel().extract());
	}
	
	public NodeRefListModel getNodeRefModel() { return (NodeRefListModel) uiRowList.getModel(); }
	public SpecListModel getColSpecModel() { return (SpecListModel) uiColList.getModel(); }
	
	public boolean isControl(NodeReference nr)
	{
		return getNodeRefModel().isControl(nr);
	}
	
	/**
	 * Appends the statistic as the last column without the path resolution done by
	 * SpecListModel.addStat.
	 */
	public void addStat(Statistic stat)
	{
		SpecListModel model = (SpecListModel)uiColList.getModel();
		model.add(stat);
	}

	// ----------------------------------------------------------
	class NodeRenderer extends FJList.FJListCellRenderer
	{
		private static final long serialVersionUID = 1L;
		
		NodeRefListModel model;
		
 		public NodeRenderer(NodeRefListModel model)
		{
			super();
			this.model = model;
		}

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (value instanceof NodeReference)
			{
				NodeReference nr = (NodeReference) value;
				if (model.isControl(nr))
				{
					Font f = label.getFont();
					label.setFont(new Font(f.getName(), Font.BOLD | Font.ITALIC, f.getSize()));
				}
			}
			return label;
			
		}
	}

	// --------------------------------------------------------------
	class PopListTransferHandler extends FJList.FJListTransferHandler
	{
		private static final long serialVersionUID = 1L;
		NodeRefListModel model;
		public PopListTransferHandler(Workspace workspace, FJList list, NodeRefListModel model)
		{
			list.super(list);
			this.model = model;
		}
		
		/**
		 * In-list drags are handled by the superclass. Otherwise only node-list drags are
		 * accepted, and only when the last drag started in this panel's workspace.
		 */
		@Override
		public boolean canImport(TransferSupport support)
		{
			if (super.canImport(support))
				return true;
			
			return support.isDataFlavorSupported(NodeTransfer.kListFlavor) && workspace.getView().workspaceIsLastDragWorkspace();
		}

		/**
		 * When the superclass does not take the drop, the nodes come from the workspace view's
		 * current drag. A drop index of -1 means append. Population nodes are inserted at rising
		 * positions to keep their order: dropping pops A and B at index 2 puts A at 2 and B at 3.
		 * Any other node plays the clunk sound and is skipped. The method returns false only when
		 * there is no dragged node list.
		 */
		@Override
		public boolean importData(TransferSupport support)
		{
			if (!super.importData(support))
			{
				NodeList nodeList = workspace.getView().getDraggingNodeList();
				if (nodeList == null)
					return false;
				
				int index = ((JList.DropLocation) support.getDropLocation()).getIndex();
				if (index == -1)
					index = model.size();
				
				for (AppNode appNode : nodeList)
				{
					if (appNode.isPopNode())
					{
						// TODO: add new node ref model install function
						model.add(index++, new NodeReference(appNode));
					}
					else
					{
						SoundUtil.clunk();
					}
				}
			}
			return true;
		}
		
	}
	
	/**
	 * A double-click toggles the control mark of the row under the pointer. locationToIndex gives
	 * the nearest row and returns -1 only for an empty list. The repaint lets the renderer redraw
	 * the changed font.
	 */
	class PopListMouseAdapter extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			if (e.getClickCount() == 2)
			{
				int index = uiRowList.locationToIndex(e.getPoint());
				if (index != -1)
				{
					NodeRefListModel model = (NodeRefListModel) uiRowList.getModel();
					NodeReference nr = model.get(index);
					model.toggleControl(nr);
					uiRowList.repaint();
				}
			}
			
		}
	}
	
	// --------------------------------------------------------------
	class ColListTransferHandler extends FJList.FJListTransferHandler
	{
		private static final long serialVersionUID = 1L;
		SpecListModel model;
		public ColListTransferHandler(Workspace workspace, FJList list, SpecListModel model)
		{
			list.super(list);
			this.model = model;
		}
		
		/**
		 * Uses the same acceptance rule as the row list: either the superclass takes the drag, or
		 * it is a node-list drag from this panel's workspace.
		 */
		@Override
		public boolean canImport(TransferSupport support)
		{
			if (super.canImport(support))
				return true;
			
			return support.isDataFlavorSupported(NodeTransfer.kListFlavor) && workspace.getView().workspaceIsLastDragWorkspace();
		}

		@Override
		public boolean importData(TransferSupport support)
		{
			if (!super.importData(support))
			{
				NodeList nodeList = workspace.getView().getDraggingNodeList();
				if (nodeList == null)
					return false;
				
				int index = ((JList.DropLocation) support.getDropLocation()).getIndex();
				if (index == -1)
					index = model.size();
				
				for (AppNode appNode : nodeList)
				{					
					// A statistic node's statistic belongs to the node's parent, so path
					// resolution in addStat starts from that parent.
					if (appNode instanceof StatisticNode)
					{
						StatisticNode statNode = (StatisticNode) appNode;
						Statistic origStat = statNode.getStat();
						AppNode parent = appNode.getParent();
						model.addStat(index, parent, origStat);
					}
					else if (appNode instanceof PopNode)
					{
						
						// A dropped population becomes a frequency-of-parent column anchored at
						// the population itself. If that population is a row, the result is a
						// TableStatistic with an empty path.
						model.addStat(index, appNode, Statistic.FREQPARENT);
					}
					else
					{
						SoundUtil.clunk();
					}
				}
			}
			return true;
		}
	}
	
	// --------------------------------------------------------------
	// Model Classes models
	
	class NodeRefListModel extends DefaultListModel
	{
		private static final long serialVersionUID = 1L;
		
		IdentitySet<NodeReference> controls = new IdentitySet<>();
		
		/**
		 * Always appends at the end.
		 */
		public void add(NodeReference n)
		{
			super.add(getSize(), n);
		}

		public NodeReference get(int index) { return ((NodeReference)super.get(index)); }
		
		public boolean isControl(NodeReference nr)
		{
			return controls.contains(nr);
		}
		
		/**
		 * Flips the control mark, so calling it twice leaves the reference where it started.
		 */
		void toggleControl(NodeReference nr)
		{
			if (controls.contains(nr))
				controls.remove(nr);
			else
				controls.add(nr);
		}
		
		/**
		 * Null entries are dropped, so the result can be shorter than the list.
		 */
		List<NodeReference> extract()
		{
			int sz = size();
			List<NodeReference> list = new ArrayList<>(sz);
			
			for (int i = 0; i < sz; i++)
			{
				NodeReference ref = get(i);
				if (ref != null)
					list.add(ref);
			}
						
			return list;
		}
		
		/**
		 * Only marks whose reference is still in the list are copied. Removing rows through the
		 * inherited DefaultListModel methods, which this class does not override apart from clear,
		 * leaves the control set untouched.
		 */
		IdentitySet<NodeReference> extractControls()
		{
			int sz = size();
			IdentitySet<NodeReference> localControls = new IdentitySet<>(controls.size());
			
			for (int i = 0; i < sz; i++)
			{
				NodeReference ref = get(i);
				if (controls.contains(ref))
					localControls.add(ref);
			}
						
			return localControls;
		}
		
		/**
		 * Clears both the rows and the control marks, so a later install starts without stale
		 * controls.
		 */
		@Override
		public void clear()
		{
			super.clear();
			controls.clear();
		}
	}

	/**
	 * Column definitions in display order.
	 */
	class SpecListModel extends DefaultListModel
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Always appends at the end.
		 */
		public void add(TextPresentable definition)
		{
			super.addElement(definition);
		}
		
		// Statistics of nodes below one of the table's rows become table statistics
		// with the path relative to that row.
		public void addStat(int index, AppNode parentNode, Statistic stat)
		{
			// The current rows are read on every call, so the result depends on the row list as it
			// is at drop time.
			List<NodeReference> nodes = getNodeRefModel().extract();
			String path = "";
			AppNode activeNode = parentNode;
			
			while (activeNode != null)
			{
				// Check to see if the active node is one of the table's row nodes
				for (NodeReference nodeRef : nodes) 			
				{
					if (nodeRef.isReferencedNode(activeNode, true))
					{
						Statistic populationStat = new TableStatistic(stat, path);
						add(index, populationStat);
						return;
					}
				}
				
				// The active node wasn't a row node so update the path and climb the hierarchy
				String nodePath = activeNode.getIdentifier();
				// The path is built from the nearest row downward. For example, if a stat's owner
				// G sits under H, and H sits under row P, the loop first gives path G, then H/G,
				// and then finds P, creating TableStatistic(stat, "H/G"). If the owner is itself a
				// row, the path stays empty.
				if (path.isEmpty())
					path = nodePath;
				else
					path = nodePath + "/" + path;
				
				activeNode = activeNode.getParent();
			}

			// No row node above, so simply add the statistic
			add(index, stat);
		}
		
		public void install(SElement el)
		{
			
		}
		
		/**
		 * Null entries and empty-string entries are skipped.
		 */
		public List<TextPresentable> extract()
		{
			int sz = size();
			List<TextPresentable> list = new ArrayList<>(sz);
			
			for (int i = 0; i < sz; i++)
			{
				TextPresentable obj = (TextPresentable)get(i);
				if (obj == null || "".equals(obj))
					continue;
				
				list.add(obj);
			}
			return list;
		}
	}
	
	// ---------------------------------------------------
	class Handler implements ActionListener, ListSelectionListener, 
		ListSelectDialog.Listener<Statistic>
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
			// Opens the statistics dialog for the current row populations and passes this handler
			// as its listener. Chosen statistics come back through itemsSelected.
			if (source == uiNewStatBtn)
			{
				NodeList pops = getPopNodeList();
				
				// add support for the statistics dialog
				new StatDialog(null, workspace, pops, this).setVisible(true);
			}
			else if (source == uiNewKeyBtn)
			{
				// The keyword dialog is parented to the frame that encloses this panel. Chosen
				// keywords come back through the listener that getKeywordSelectionHandler returns.
				Vector<String> keywords = workspace.getKeywordMgr().getKeywordSet();
				
				// TODO - where should this callback be registered? maybe in NodePanelMgr?
				new KeywordSelectPanel(keywords).asDialog(SwingUtil.findJFrame(StatTableSettingsPanel.this), getKeywordSelectionHandler()).setVisible(true);
			}
			else if (source == uiSaveButton)
			{
				// The handler receives a fresh snapshot from extract, not the live list models.
				if (presetCreationHandler != null)
				{
					StatTableModel model = StatTableSettingsPanel.this.extract();
					presetCreationHandler.createDefaultPreset(model);
				}
				
				uiRangeCombo.repaint();
			}
		}

		@Override
		public void valueChanged(ListSelectionEvent e)
		{
			adjust();
		}
		
		// ---------------------------------------------------
		// ListSelect<Statistic> dialog listener
		public void itemsSelected(List<Statistic> stats)
		{
			for (Statistic stat : stats)
			{
				StatTableSettingsPanel.this.addStat(stat);
			}
		}
		
		/**
		 *  @see com.zaldaza.lib.dialogs.ListSelectDialog.Listener#finished()
		 */
		@Override
		public void finished()
		{
		}
	}	
	
	// ---------------------------------------------------
	// Keyword selection
	public ListSelectDialog.Listener<String> getKeywordSelectionHandler()
	{
		return new ListSelectDialog.Listener<String>()
		{
			public void itemsSelected(List<String> items)
			{
				for (String kw : items)
				{
					SpecListModel model = (SpecListModel) uiColList.getModel();
					model.add(new Keyword(kw));
				}
			}

			/**
			 * @see com.zaldaza.lib.dialogs.ListSelectDialog.Listener#finished()
			 */
			@Override
			public void finished()
			{
			}
		};
	}
	
	/**
	 * A static class, so it reaches the column list only through the panel passed in.
	 */
	static class ExpectedRangeCallback extends FJComboPopup<String>.FJComboButtonCallback
	{
		final StatTableSettingsPanel panel;

		ExpectedRangeCallback(StatTableSettingsPanel panel, FJComboPopup<String> popup)
		{
			popup.super();
			this.panel = panel;
		}

		@Override
		public void updateModel(String rangeName)
		{
			// The comparison uses the localized text, so a preference range whose name equals that
			// text is also treated as no range and cleared. Then the range is written into every
			// selected Statistic, and other selected columns are ignored.
			if (StatTableSettingsPanel.NORANGE_KEY.lookup().equals(rangeName))
			{
				rangeName = null;
			}
			Object[] selectedValues = this.panel.uiColList.getSelectedValues();
			for (Object selected : selectedValues)
			{
				if ((selected instanceof Statistic))
				{
					Statistic statistic = (Statistic) selected;
					statistic.setExpectedRangeName(rangeName);
				}
			}
		}

		@Override
		public List<String> getChoices()
		{
			return this.panel.getRangeComboItems();
		}

		/**
		 * The first selected statistic that has a range supplies the shown value. For example, a
		 * selection of a Keyword, an unranged stat and a stat with range High shows High. With no
		 * such statistic, the generic range label is shown.
		 */
		@Override
		public String getCurrentValue()
		{
			Object[] selectedValues = this.panel.uiColList.getSelectedValues();
			for (Object selected : selectedValues)
			{
				if ((selected instanceof Statistic))
				{
					Statistic statistic = (Statistic) selected;
					if (statistic.hasExpectedRange())
					{
						return statistic.getExpectedRangeName();
					}
				}
			}
			return StatTableSettingsPanel.RANGE_KEY.lookup();
		}
	}

	/**
	 * Appends the chosen item as a new column. The button keeps showing the add-column key rather
	 * than the last choice, because getCurrentValue always returns that key.
	 */
	static class AddColumnCallback extends FJComboPopup<TextPresentable>.FJComboButtonCallback
	{
		final StatTableSettingsPanel panel;

		AddColumnCallback(StatTableSettingsPanel panel, FJComboPopup<TextPresentable> popup)
		{
			popup.super();
			this.panel = panel;
		}

		@Override
		public void updateModel(TextPresentable presentable)
		{
			((StatTableSettingsPanel.SpecListModel) this.panel.uiColList.getModel()).add(presentable);
		}

		@Override
		public List<TextPresentable> getChoices()
		{
			return StatTableSettingsPanel.INSERT_ITEMS;
		}

		@Override
		public TextPresentable getCurrentValue()
		{
			return StatTableSettingsPanel.ADD_COLUMN_KEY;
		}
	}
}
