package com.zaldaza.lib.util;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Timer;

public abstract class SProgressPanel extends FJPanel {

	private static DictKey STATUS = new DictKey("fj.progress.statusarea");
	private static DictKey LICENSE = new DictKey("fj.progress.licensebutton");

	private static final long serialVersionUID = 1L;

	/**
	 * The lower right panel of the status panel for the main frame
	 */
	Box fStatusPanel;
	/**
	 * The outlet for progress information
	 */
	protected Box fWidgetPanel;
	/**
	 * Outlet for resulting info from long operations, like calculation times.
	 */
	protected FJLabel fStatusLabel;
	/**
	 * A map of all the progress widgets, which is used to look up a progress widget by its associated worker.
	 * This is better than searching the list of components in the panel, since that panel can include multiple
	 * progress widgets, each with multiple instances each with a corresponding worker.
	 */
	ConcurrentHashMap<FJWorker, FJProgressWidget> activeWidgets;
	protected SWorkspace fWorkspace;

	protected SWorkspace getWorkspace() {
		return fWorkspace;
	}


	public SProgressPanel(SWorkspace aWorkspace) {
		fWorkspace = aWorkspace;
		activeWidgets = new ConcurrentHashMap<FJWorker, FJProgressWidget>();
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		fWidgetPanel = Box.createHorizontalBox();
		fStatusPanel = Box.createHorizontalBox();
		fStatusPanel.add(Box.createHorizontalGlue());
		fStatusLabel = new FJLabel("", FontUtil.dlog10);
		fStatusPanel.add(fStatusLabel);
		fStatusPanel.add(Box.createRigidArea(BoxConstants.LINE35));

		add(fWidgetPanel);
		//Glue
		add(Box.createHorizontalGlue());

		if (fStatusPanel != null)
			add(fStatusPanel);

	}

	public void addProgressWidget(final FJWorker worker) {
		FJProgressWidget progressWidget = new FJProgressWidget(worker);
		//When you add a progress widget to the main frame, first 
		//check to see if any of its components is already running
		//the same command
		Component components[] = fWidgetPanel.getComponents();
		for (Component component : components) {
			if (component instanceof FJProgressWidget) {
				// Workers with an equal command share one widget, which then holds several
				// instances.
				if (worker.getCommand().equals(((FJProgressWidget) component).getCommand())) {
					FJProgressWidget w = (FJProgressWidget) component;
					w.addInstance(worker);
					fWidgetPanel.repaint();
					// The map entry for this worker points at the shared widget, so updates reach
					// the widget that already shows this command.
					activeWidgets.put(worker, (FJProgressWidget) component);//Add to hashmap
					return;
				}
			}
		}

		fWidgetPanel.add(progressWidget);
		activeWidgets.put(worker, progressWidget);//Add to hashmap
		fWidgetPanel.revalidate();

	}

	public void removeProgressWidget(final FJWorker worker) {
		Component components[] = fWidgetPanel.getComponents();
		for (Component component : components) {
			if (component instanceof FJProgressWidget) {
				if (worker.getCommand().equals(((FJProgressWidget) component).getCommand())) {
					FJProgressWidget w = (FJProgressWidget) component;
					// The widget stays on the panel while it still holds other instances; it is
					// removed only when its count reaches zero.
					if (w.removeInstance(worker) != 0) {
						fWidgetPanel.repaint();
					} else {
						fWidgetPanel.remove(w);
						fWidgetPanel.revalidate();
						// Only the worker that empties the widget is removed from the map here; a
						// worker removed while others remain keeps its entry.
						activeWidgets.remove(worker);//Remove from hashmap

					}
				}
			}
		}
	}

	public void updateProgressWidget(final FJWorker worker) {
		// The map lookup replaces a scan over the panel's components; a worker that was never
		// added, or was already removed, is ignored.
		FJProgressWidget widget = activeWidgets.get(worker);
		if (widget == null)
			return;
		widget.updateProgress();
		widget.repaint();
	}

	public void addDockWidget(Object o) {

	}

	public void removeDockWidget() {

	}

	public void updateDockWidget() {
	}

	public void clearStatus() {
		fStatusLabel.setText("");
	}

	/**
	 * A delay of zero or less leaves the status shown until cleared or replaced. A pending timer
	 * is not cancelled by a later call, so it can clear a newer status early.
	 */
	public void setStatus(String status, int clearDelayMillis) {
		fStatusLabel.setText(status);
		//if timeout
		if (clearDelayMillis > 0) {
			// clear status after timeout
			Timer timer = new Timer(clearDelayMillis, new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					clearStatus();
				}
			});
			// Without this the Swing timer would clear the label again on every period.
			timer.setRepeats(false);
			timer.start();
		}
	}
}
