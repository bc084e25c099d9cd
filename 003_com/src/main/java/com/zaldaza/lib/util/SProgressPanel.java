/*
 * A horizontal status bar that groups running workers' progress widgets by command, shows a status
 * message that clears itself, and can show a license button. addProgressWidget and
 * removeProgressWidget keep at most one widget per command in fWidgetPanel, counting instances
 * inside it, while activeWidgets maps each worker to its widget so updateProgressWidget can reach
 * it without scanning. Subclasses supply the license action and may override the dock hooks, which
 * do nothing here; a drop onto the panel calls addDockWidget with null.
 */
package com.zaldaza.lib.util;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Timer;

public abstract class SProgressPanel extends FJPanel implements DropTargetListener{
	private static DictKey STATUS = new DictKey("fj.progress.statusarea");
	private static DictKey LICENSE = new DictKey("fj.progress.licensebutton");
	private static final long serialVersionUID = 1L;
	Box fStatusPanel;
	protected Box fWidgetPanel;
	protected FJButton fLicenseButton;
	protected FJLabel fStatusLabel;
	protected Timer fStatusTimer;
	/**
	 * Several workers with the same command map to the same shared widget.
	 */
	ConcurrentHashMap<FJWorker, FJProgressWidget> activeWidgets;
	protected SWorkspace fWorkspace;
	boolean dockSupported = false;


	protected SWorkspace getWorkspace(){
		return fWorkspace;
	}

	public abstract FJAction getLicenseAction();

	public SProgressPanel(SWorkspace fWorkspace) {
		this.fWorkspace = fWorkspace;
		activeWidgets = new ConcurrentHashMap<FJWorker, FJProgressWidget>();
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		fWidgetPanel = Box.createHorizontalBox();
		fStatusPanel = Box.createHorizontalBox();
		fStatusPanel.add(Box.createHorizontalGlue());
		fStatusLabel = new FJLabel("", FontUtil.dlog10);
		fStatusPanel.add(fStatusLabel);
		fStatusPanel.add(Box.createRigidArea(BoxConstants.LINE35));
		// The abstract getLicenseAction runs during this constructor, before any subclass
		// constructor body, so an override cannot rely on subclass fields being set; a null result
		// means no license button is created.
		FJAction lActivateFensaZa = getLicenseAction();
		if (lActivateFensaZa != null)
		{
			fLicenseButton = new FJButton(lActivateFensaZa);
			// Stays hidden until showLicenseButton(true) is called.
			fLicenseButton.setVisible(false);
		}
		add(fWidgetPanel);
		add(Box.createHorizontalGlue());
		if (fLicenseButton != null)
			add(fLicenseButton);
		if (fStatusPanel != null)
			add(fStatusPanel);
		// A DropTarget cannot be built without a display, so headless runs skip drag-and-drop.
		if (!ApplicationInfo.isHeadless())
			new DropTarget(this, this);
	}

	/**
	 * Add a progress widget only if one isn't already there.
	 * Use the fact that there is only one control for a given worker command type.
	 * @param worker
	 */
	public void addProgressWidget(FJWorker worker){
		FJProgressWidget widget = new FJProgressWidget(worker);
		for (Component progressWidget : fWidgetPanel.getComponents()){
			if (progressWidget instanceof FJProgressWidget){
				// The match is by command equality, so a second worker with the same command joins
				// the existing widget instead of adding another.
				if (worker.getCommand().equals(((FJProgressWidget)progressWidget).getCommand())){
					// update existing widget
					((FJProgressWidget)progressWidget).addInstance(worker);
					fWidgetPanel.repaint();
					// Recorded against the shared widget so later updateProgressWidget calls for
					// this worker reach it.
					activeWidgets.put(worker, ((FJProgressWidget)progressWidget));
					// only one of these per command
					return;
				}
			}
		}
		// no worker of this type was active, so add this worker to the progress panel
		fWidgetPanel.add(widget);
		activeWidgets.put(worker, widget);
		fWidgetPanel.revalidate();
	}

	/**
	 * Removes the work for the given worker from the container.  This is called
	 * when the instances for a worker are all complete.
	 * @param worker
	 */
	public void removeProgressWidget(FJWorker worker){
		for (Component progressWidget : fWidgetPanel.getComponents()){
			if (progressWidget instanceof FJProgressWidget){
				if (worker.getCommand().equals(((FJProgressWidget)progressWidget).getCommand())){
					// removeInstance returns how many instances remain; only when that reaches
					// zero is the widget taken out of the panel.
					int fiCount = ((FJProgressWidget)progressWidget).removeInstance( worker );
					if (fiCount != 0){
						// repaint so the instance count change is shown.
						fWidgetPanel.repaint();
					} else {
						fWidgetPanel.remove((FJProgressWidget)progressWidget);
						fWidgetPanel.revalidate();
						activeWidgets.remove(worker);
					}
				}
			}
		}
	}

	public void updateProgressWidget(FJWorker worker){
		// A worker that was never added, or whose entry was already removed, yields null and the
		// update is ignored.
		FJProgressWidget widget = activeWidgets.get(worker);
		if (widget == null)
			return;

		widget.updateProgress();
		widget.repaint();
	}

	public void addDockWidget(Object progressWidget){
		// do nothing
	}

	public void removeDockWidget() {
		// do nothing
	}

	public void updateDockWidget()	{
		// do nothing
	}

	/**
	 * DropTargetListener Impl
	 *
	 */
	public void dragEnter(DropTargetDragEvent dtde) {
		// The border turns blue while a drag is over the panel and back to white on exit, action
		// change or drop.
		setBorder(Borders.blue);
	}

	public void dragExit(DropTargetEvent dte) {
		setBorder(Borders.white);
	}

	public void dragOver(DropTargetDragEvent dtde) {
		setBorder(Borders.blue);
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
		setBorder(Borders.white);
	}

	public void drop(DropTargetDropEvent dtde) {
		setBorder(Borders.white);
		addDockWidget(null);
	}

	public void clearStatus(){
		fStatusLabel.setText("");
	}

	public void setStatus( String text ) {
		fStatusLabel.setText(text);
		// One non-repeating Timer is created on first use and shared by later calls.
		if ( fStatusTimer == null ) {
			fStatusTimer = new Timer(10000, new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					clearStatus();
				}
			});
			fStatusTimer.setRepeats(false);
		}
		// Restarting resets the full 10000 ms delay, so a message set at 0 s and another at 6 s
		// stays until 16 s.
		fStatusTimer.restart();
	}

	public void showLicenseButton( boolean visible ) {
		if ( fLicenseButton != null ) {
			fLicenseButton.setVisible(visible);
		}
	}
	
}
