/*
 * A fixed-height header strip with an etched border, holding a save button and a transpose button
 * that both act on the given scatter plot. The transpose button is added only for controllers that
 * are not a QCController. The panel also takes drops: a drop event goes through receiveDrop, which
 * reads the workspace view's list of dragged nodes, hands each StatisticNode to the QCController,
 * and then invalidates the plot. Drops add nothing unless the panel was built with a QCController.
 */
package com.zaldaza.fensaza.application.graphwindow.qc;

import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.application.teditor.actions.TEScatterAction;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.scatterplot.ScatterPlot;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.util.List;

public class QCHeaderPanel extends FJPanel {

	private static final long serialVersionUID = 1L;
	int HEADER = 40;
	Dimension spacer = new Dimension(50, HEADER);
	Dimension smallspacer = new Dimension(5, HEADER);
	DictKey INTRO = new DictKey("te.scatterplot.intro");
	/**
	 * Holds the controller when it is a QCController; otherwise null, and receiveDrop returns at
	 * its first check.
	 */
	private final QCController fController;

	public QCHeaderPanel(AbstractController controller, ScatterPlot plot) {
		fController = (controller instanceof QCController) ? (QCController) controller : null;
		setMinimumSize(new Dimension(50, HEADER));
		setMaximumSize(new Dimension(5000, HEADER));
		setPreferredSize(new Dimension(150, HEADER));
		setBorder(Borders.etched);

		TEScatterAction save = new TEScatterAction(TECommand.SCATTER_SAVE, plot);
		TEScatterAction transpose = new TEScatterAction(TECommand.SCATTER_TRANSPOSE, plot);

		FJButton saveButton = new FJButton(save);
		// For a QCController the transpose button is never created, and null takes its place in
		// the array passed to the HBox.
		FJButton toggleButton = null;
		if (!(controller instanceof QCController)) {
			toggleButton = new FJButton(transpose);
		}

		add(new HBox(false, false, new Component[]{saveButton, toggleButton}));
	}

	public QCController getQCController() {
		return fController;
	}

	private Workspace getWorkspace() {
		return (fController == null ? null : fController.getWorkspace());
	}

	public void verticalComboBoxFired() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	protected void receiveDrop(DropTargetDropEvent dtde) {
		receiveDrop(dtde.getLocation(), dtde);
		// The drop is reported complete after the nodes are handled, even when nothing was added
		// because the controller is null or the list is empty.
		dtde.getDropTargetContext().dropComplete(true);
		repaint();
	}

	public void receiveDrop(Point loc, DropTargetDropEvent dtde) {
		if (fController == null) {
			return;
		}

		// The nodes come from the workspace view's dragging list, not from the event's
		// transferable, and neither loc nor dtde is read here.
		List draggedList = getWorkspace().getView().getDraggingNodeList();
		if (draggedList == null) {
			return;
		}
		// Nodes that are not StatisticNodes are skipped, and the plot is invalidated once, after
		// all stats have been added.
		for (AppNode node : ((List<AppNode>) draggedList)) {
			if (node instanceof StatisticNode) {
				StatisticNode stat = (StatisticNode) node;
				fController.addStat(stat);
			}
		}
		fController.getPlot().inval();
	}

}
