/*
 * Lets the user build an ordered list of population node references for a heat map spec. The
 * constructor runs init to build the list model, the list and the transfer handler, then runs
 * install to copy the spec's populations into that model. Users drop workspace nodes in, drag rows
 * to reorder and delete rows, and extract reads the list back in display order. Each add or
 * removal in the model triggers adjust, but content changes do not.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.fensaza.lib.HeatMapSpec;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class HeatMapPopulationsPanel extends FJPanel {

	private FJList populationsList;
	/**
	 * Set before init runs, because the transfer handler reads this outer field to check where a
	 * drag came from and to get the dragged nodes.
	 */
	private Workspace workspace;

	public HeatMapPopulationsPanel(Workspace ws, HeatMapSpec spec) {
		workspace = ws;
		init();
		// install must follow init, because it casts the list's model, and init creates that
		// model.
		install(spec);
		SwingUtil.setHeight(200, this);
	}

	protected void init() {
		NodeRefListModel model = new NodeRefListModel();

		populationsList = new FJList(model);
		JScrollPane scroll = new JScrollPane(populationsList);

		populationsList.setCellRenderer(new FJList.FJListCellRenderer());
		populationsList.enableDragReorder();
		populationsList.setDeleteEnabled(true);
		populationsList.setTransferHandler(new PopListTransferHandler(workspace, populationsList, model));

		// Only insertions and removals call adjust, so drops, deletes and reorders that go through
		// add and remove relayout the panel.
		populationsList.getModel().addListDataListener(new ListDataListener() {

			public void intervalRemoved(ListDataEvent e) {
				adjust();
			}

			public void intervalAdded(ListDataEvent e) {
				adjust();
			}

			public void contentsChanged(ListDataEvent e) {
			}
		});

		// init gui
		Box box = Box.createVerticalBox();
		box.setBorder(BorderFactory.createTitledBorder("Populations"));

		FJLabel lab = new FJLabel("- Drag nodes from workspace to add populations");
		Box b2 = Box.createHorizontalBox();
		b2.add(lab);
		b2.add(Box.createHorizontalGlue());
		box.add(b2);

		lab = new FJLabel("- Drag rows below to reorder populations");
		b2 = Box.createHorizontalBox();
		b2.add(lab);
		b2.add(Box.createHorizontalGlue());
		box.add(b2);
		
		lab = new FJLabel("- Hit delete to remove selected populations");
		b2 = Box.createHorizontalBox();
		b2.add(lab);
		b2.add(Box.createHorizontalGlue());
		box.add(b2);

		box.add(scroll);
		this.add(box);
	}

	protected void install(HeatMapSpec spec) {
		// A null spec leaves the list as init made it, which is empty.
		if (spec == null)
			return;
		NodeRefListModel model = (NodeRefListModel) populationsList.getModel();
		model.clear();

		// The list is cleared first and then filled in the spec's order, so calling install again
		// replaces the rows.
		for (NodeReference ref : spec.getPopulations()) {
			model.add(ref);
		}
	}

	public List<NodeReference> extract() {
		NodeRefListModel model = (NodeRefListModel) populationsList.getModel();
		return model.extract();
	}

	class NodeRefListModel extends DefaultListModel {
		private static final long serialVersionUID = 1L;

		public void add(NodeReference ref) {
			// Always appends, because it inserts at the current size.
			super.add(getSize(), ref);
		}

		public NodeReference get(int index) {
			return (NodeReference) super.get(index);
		}

		/**
		 * Copies the rows in order and skips null entries, so the result can be shorter than the
		 * model.
		 */
		List<NodeReference> extract() {
			int size = size();
			List<NodeReference> list = new ArrayList<NodeReference>(size);
			for (int i = 0; i < size; i++) {
				NodeReference ref = get(i);
				if (ref != null)
					list.add(ref);
			}
			return list;
		}
	}

	class PopListTransferHandler extends FJList.FJListTransferHandler {
		private static final long serialVersionUID = 1L;
		NodeRefListModel model;

		public PopListTransferHandler(Workspace ws, FJList list, NodeRefListModel m) {
			list.super(list);
			model = m;
		}

		@Override
		public boolean canImport(final TransferSupport aSupport) {
			// Reorders inside the list are left to the base handler; otherwise the drop is
			// accepted only if it carries the node-list flavor and this workspace started the last
			// drag.
			if (super.canImport(aSupport)) {
				return true;
			}
			return aSupport.isDataFlavorSupported(NodeTransfer.kListFlavor) && 
					workspace.getView().workspaceIsLastDragWorkspace();
		}

		@Override
		public boolean importData(final TransferSupport aSupport) {
			if (super.importData(aSupport)) {
				return true;
			} else {
				NodeList nodes = workspace.getView().getDraggingNodeList();
				if (nodes == null) {
					return false;
				}

				// A drop index of -1 means no row position, so nodes go at the end. For example,
				// three population nodes dropped at index 2 land at rows 2, 3 and 4 in drag order.
				int index = ((JList.DropLocation) aSupport.getDropLocation()).getIndex();
				if (index == -1) {
					index = model.size();
				}

				for (AppNode n : nodes) {
					// Nodes that are not populations are skipped with a sound, and the drop still
					// returns true.
					if (n.isPopNode()) {
						model.add(index++, new NodeReference(n));
					} else {
						SoundUtil.clunk();
					}
				}
				return true;
			}
		}
	}
}
