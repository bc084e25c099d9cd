/*
 * Builds statistic nodes under the nodes selected in the workspace's sample tree table, driven by
 * a popup-menu command. doAction opens a modal dialog that offers the parameters of the first
 * selected sample; its OK button passes the chosen parameters and the original event to perform.
 * perform reads the menu behind the event's source button: a ParmlistPopupMenu adds one statistic
 * per eligible node, and an AncestryPopupMenu adds frequency statistics measured against an
 * ancestor that the command picks. The selection is captured before nodes are added and reapplied
 * afterwards. chooseTargetParams offers a separate blocking way to pick parameters through
 * JOptionPane.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.NodeSelection;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.AncestryPopupMenu;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.ParmlistPopupMenu;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Once an item on the popup menu is selected, we need to parse the item
 * selected and use the information to add a statistic node to the appnodetree.
 */
public class WSStatPopupMenuItemAction extends WSAction implements StringDefs {
	private static final long serialVersionUID = 1L;

    /**
     * The action's command string comes from key.getStat(). perform later reads the command text
     * back from the ActionEvent, so this is the string it matches.
     */
    public WSStatPopupMenuItemAction(StatKey key, Workspace workspace)
    {
	    super(key.getStat(), workspace);
	}

    public WSStatPopupMenuItemAction(Statistic stat, Workspace workspace)
    {
	    this(stat.getStatKey(), workspace);
	}

	public WSStatPopupMenuItemAction(String command, Workspace workspace)
	{
		super(command, workspace);

	}

	public WSStatPopupMenuItemAction(Statistic.FJStatCommand command, Workspace workspace)
	{
		this(command.toString(), workspace);
	}

	@Override
	public Workspace getWorkspace()
	{
		return (Workspace) fWorkspace;
	}

	// Allow multiple stat addition from popup menu
	public List<String> chooseTargetParams(Sample s)
	{
		FJDialog dialog = new FJDialog();

		SampleParameterSetMgr sampleParamSetMgr = new SampleParameterSetMgr(s, true, true, true);
		ParameterSelectionPanel paramPanel = new ParameterSelectionPanel(sampleParamSetMgr,
				ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, true, false, false, true);
		dialog.add(paramPanel);

		Object[] messageArray = { paramPanel };

		// showConfirmDialog blocks until the user closes it. Any answer other than OK, including
		// closing the window, leaves ret as an empty list rather than null.
		int answer = JOptionPane.showConfirmDialog(new FJFrame(), messageArray, "Choose multiple parameters...",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null);

		List<String> ret = new ArrayList<String>();
		if (answer == JOptionPane.OK_OPTION)
			ret = paramPanel.getParameterSelection();

		return ret;
	}

	/**
	 * Does nothing unless the event source is an FJCommandMenuButton whose menu is a
	 * ParmlistPopupMenu or an AncestryPopupMenu. A null newParams makes the ParmlistPopupMenu
	 * branch use the command text instead of a parameter list.
	 */
	private void perform(ActionEvent e, List<String> newParams)
	{
		Object o = e.getSource();

		Workspace w = (Workspace) fWorkspace;
		NodeList nl = w.getView().getSampleTreeTable().getSelectedNodes();
		// The selection is taken before any node is added, because adding children changes the
		// tree and would otherwise lose what the user had selected.
		NodeSelection selection = new NodeSelection(nl);

		if (o instanceof FJCommandMenuButton)
		{
			FJCommandMenuButton b = (FJCommandMenuButton) o;
			String actionCommand = e.getActionCommand();
			FJCommandPopupMenu menu = b.getMenu();
			if (menu instanceof ParmlistPopupMenu)
			{
				StatKey statName = ((ParmlistPopupMenu) menu).getStatName();
				String stat = actionCommand;
				// There can be two forms of stat commands
				// 1) the stat does not contain a dimension - i.e. Count and
				// %Parent
				// 2) the stat does contain a dimension - i.e. Freq. of Live
				// Cells, %Parent, %Grandparent
				// Strip off the old dimension if there is one and add this one
				// if necessary.
				stat = StringUtil.truncateToColons(stat);

				for (AppNode node : nl)
				{
					// platforms and stats don't have stats added to them
					if (node instanceof StatisticNode || node instanceof PlatformNode)
						continue;
					// The children are read before and after the add, and those present before are
					// removed from the later list. The first child left over is treated as the new
					// node and announced with APPNODE_CHILD_ADDED. If nothing is left over, no
					// event is fired.
					List<? extends AppNode> fChildren = node.getChildren();

					if (newParams == null)
						w.getNodeMgr().addStatNode((PopNode) node, statName, stat, 0, "");
					else
						w.getNodeMgr().addStatNode((PopNode) node, statName, newParams, 0, "");

					List<? extends AppNode> fNewChildren = node.getChildren();
					fNewChildren.removeAll(fChildren);
					AppNode newNode = fNewChildren.isEmpty() ? null : fNewChildren.get(0);
					if (newNode != null)
						w.firePropertyChange(node, WSPropertyChange.APPNODE_CHILD_ADDED, null, newNode);
				}
				// The current undo edit is ended only when the workspace has an undo manager, so
				// the loop's additions are closed off before the view is invalidated.
				if (fWorkspace.getUndoMgr() != null)
					getWorkspace().getUndoMgr().endCurrentEdit();
				fWorkspace.getViewMgr().inval();

				// restore the selection
				selection.applyLater(w.getView().getSampleTreeTable());
			}

			// The code that deals with the Ancestry popup Menus...
			if (menu instanceof AncestryPopupMenu)
			{
				// The command is the same for every node, so each node takes the same branch. If
				// the command matches none of the four statistics, height stays null and no node
				// gets a statistic.
				AppNode height = null;
				boolean anyUpdate = false;
				StatKey statName = StatKey.Freqof;

				for (AppNode node : nl)
				{
					// platforms and stats don't have stats added to them
					if (node instanceof StatisticNode || node instanceof PlatformNode)
						continue;
					if (Statistic.FREQPARENT.match(actionCommand))
					{
						statName = StatKey.FreqofParent;

						height = node.getParent();
					}
					else if (Statistic.FREQGRANDPARENT.match(actionCommand))
					{
						statName = StatKey.FreqofGrandparent;

						height = node.getParent().getParent();
					}
					else if (Statistic.FREQTOTAL.match(actionCommand))
					{
						statName = StatKey.FreqofTotal;

						height = node.getRealRootNode();
					}

					else if (Statistic.FREQOF.match(actionCommand))
					{
						// Find the correct height
						height = node.getParent();
						while (height != null && !(height.getName().equals(b.getText())))
							height = height.getParent();
						statName = StatKey.Freqof;
					}

					if (height != null)
					{
						String ref = null;
						// A reference is passed only when the command contains "::". Otherwise
						// null is passed, and the ancestor's name is always given as the final
						// argument.
						if (actionCommand.indexOf("::") >= 0)
						{
							ref = StringUtil.truncateToColons(actionCommand);
						}

						getWorkspace().getNodeMgr().addStatNode((PopNode) node, statName, ref, 0, height.getName());
						anyUpdate = true;
					}

				}
				// The view is invalidated and the selection reapplied only when at least one
				// statistic was added.
				if (anyUpdate)
				{
					fWorkspace.inval();
					selection.apply(w.getView().getSampleTreeTable());
				}
			}
		}
	}

	@Override
	public void doAction(final ActionEvent e)
	{
		// This local shadows the inherited field with the Workspace type, so the anonymous classes
		// below can use it.
		final Workspace fWorkspace = (Workspace) this.fWorkspace;

		final FJDialog dialog = new FJDialog(fWorkspace.getFrame(), new DictKey("dlog.param.select.title"));

		// The parameters offered are those of the first selected sample
		Sample s = fWorkspace.getView().getSampleTreeTable().getSelectedNodes().firstSample();
		SampleParameterSetMgr sampleParamSetMgr = new SampleParameterSetMgr(s, true, true, true);

		final ParameterSelectionPanel paramPanel = new ParameterSelectionPanel(sampleParamSetMgr,
				ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, true, false, false, true);

		FJAction cancel = new FJAction()
		{
			@Override
			public void doAction(ActionEvent e1)
			{
				dialog.dispose();
			}

		};

		FJAction ok = new FJAction()
		{
			@Override
			public void doAction(ActionEvent e1)
			{
				// Ask for confirmation before creating statistics on many parameters
				int kTooMany = 50;
				if (paramPanel.getParameterSelection().size() > kTooMany
						&& !SDialogs.confirm(new DictKey("Are you sure you want to create statistics \n" + "on "
								+ paramPanel.getParameterSelection().size() + " parameters?")))
				{
					return;
				}
				// The outer event e is passed, not e1, so perform sees the original menu button as
				// the source rather than the OK button.
				perform(e, paramPanel.getParameterSelection());

				dialog.dispose();

			}

		};

		final FJButton cancelButton = new FJButton(cancel);

		final FJButton okButton = new FJButton(ok);
		// OK stays disabled until the selection listener below sees a non-empty parameter
		// selection.
		okButton.setEnabled(false);

		Box bottomBox = SwingUtil.hbox(Box.createHorizontalGlue(), cancelButton,
				Box.createRigidArea(new Dimension(10, 1)), okButton);

		cancelButton.setText("Cancel");
		okButton.setText("OK");

		dialog.add(SwingUtil.hbox(Box.createRigidArea(new Dimension(8, 1)), SwingUtil.vbox(
				Box.createRigidArea(new Dimension(1, 8)), paramPanel, bottomBox,
				Box.createRigidArea(new Dimension(1, 8)), Box.createVerticalGlue()), Box.createRigidArea(new Dimension(
				8, 1))));
		SwingUtil.setAlignmentXLeft(paramPanel, bottomBox);

		paramPanel.addParameterSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				if (paramPanel.getParameterSelection().isEmpty())
				{
					okButton.setEnabled(false);
				}
				else
				{
					okButton.setEnabled(true);
				}
			}
		});

		dialog.pack();
		// The dialog is made modal before setVisible, so setVisible blocks until a button disposes
		// of the dialog.
		dialog.setModal(true);
		dialog.setVisible(true);
	}
}
