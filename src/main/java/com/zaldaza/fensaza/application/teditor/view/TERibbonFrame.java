/*
 * Ribbon window for a TEditor. The constructor passes the editor and its workspace to the
 * FJRibbonFrame base, registers itself as the editor's window, and then runs initFrame. The
 * overrides supply the base class with its parts. The ribbon layout comes from the editor's prefs
 * for its workspace, and makeBand maps each band ID to a concrete band class. newTask and
 * newBandArray build the typed tasks and arrays, and the action getters pull from the editor's
 * action manager. The formatting band that makeBand creates is kept in formatBand, where
 * getFormatBand exposes it and setFormatBand can replace it.
 */
package com.zaldaza.fensaza.application.teditor.view;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonCommand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonStructure;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonTask;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEAnnotateBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TECommandBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEFormattingBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEIterationBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEListBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEOutputBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEPlotsBand;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class TERibbonFrame extends FJRibbonFrame<TERibbonCommand.Task, TERibbonCommand.Band, TERibbonBand>
{
	private static final long serialVersionUID = 1L;

	private TEditor fTEditor;
	private TEFormattingBand formatBand;

	public TERibbonFrame(TEditor parent)
	{
		super(parent, parent.getWorkspace());
		fTEditor = parent;
		// The editor is given this frame before initFrame runs, so it already holds its window
		// while the ribbon is being built.
		fTEditor.setWindow(this);

		initFrame();

		getRibbon().putClientProperty("ribbon.internal.isUsingTitlePane", true);

		getRibbon().putClientProperty("noBottomOutline", true);
		
		// Only the hide event does anything: it sets the location to the frame's own current
		// coordinates. The other three callbacks are empty.
		addComponentListener(new ComponentListener() {
			@Override
			public void componentShown(ComponentEvent e)
			{

			}
			
			@Override
			public void componentResized(ComponentEvent e)
			{
				
			}
			
			@Override
			public void componentMoved(ComponentEvent e)
			{
				
			}
			
			@Override
			public void componentHidden(ComponentEvent e)
			{
				setLocation(getX(), getY());
			}
		});
	}

	@Override
	protected Container makeMainContainer()
	{
		// The frame's main content is the explorer panel that the editor builds, not a panel made
		// here.
		return fTEditor.makeExplorerPanel();
	}

	@Override
	protected void addTaskbarComponents(JRibbon ribbon)
	{

	}

	@Override
	public String getHelpLink()
	{
		// Relative help path for this window.
		return "tabular-reports/";
	}

	@Override
	public boolean addProgressPanel()
	{
		// Returns false, reporting that no progress panel is to be added here.
		return false;
	}

	public TEFormattingBand getFormatBand()
	{
		return formatBand;
	}

	@Override
	protected void makeProgressPanel()
	{
		// Stores the new panel in the inherited fProgressPanel field, bound to this frame's
		// workspace.
		fProgressPanel = new FJProgressPanel(getWorkspace());
		
	}

	@Override
	public TERibbonTask newTask(TERibbonCommand.Task id, String title, JRibbon ribbon,
			TERibbonBand[] bands, SWorkspace workspace)
	{
		return new TERibbonTask(id, title, ribbon, bands, workspace);
	}

	@Override
	public TERibbonStructure getRibbonStructure()
	{
		return fTEditor.getPrefs().getTERibbon(fTEditor.getWorkspace());
	}

	@Override
	public TERibbonBand makeBand(TERibbonCommand.Band bandID, TERibbonCommand.Task taskID, SWorkspace workspace)
	{
		// Each of the seven listed IDs gets its own band class. Any other ID falls through to
		// return null, and a null ID makes the enum switch throw NullPointerException.
		switch (bandID)
		{
		case TABLES:
			return new TEListBand(bandID, taskID, workspace, fTEditor);
		case ITERATION:
			return new TEIterationBand(bandID, taskID, workspace, fTEditor);
		case COMMANDS:
			return new TECommandBand(bandID, taskID, workspace, fTEditor);
		case OUTPUT:
			return new TEOutputBand(bandID, taskID, workspace, fTEditor);
		case ANNOTATE:
			return new TEAnnotateBand(bandID, taskID, workspace, fTEditor);
		case FORMATTING:
			// The assignment both records the formatting band for getFormatBand and returns it.
			return formatBand = new TEFormattingBand(bandID, taskID, workspace, fTEditor);
		case PLOTS:
			return new TEPlotsBand(bandID, taskID, workspace, fTEditor);
		}
		return null;
	}

	@Override
	public TERibbonBand[] newBandArray(int siz)
	{
		// Java cannot create an array of a generic type parameter, so the base class relies on
		// this to get a TERibbonBand array of the requested size.
		return new TERibbonBand[siz];
	}

	@Override
	public FJAction getNewAction()
	{
		return fTEditor.getActionManager().get(TECommand.TEMPLATEADD);
	}

	@Override
	public FJAction getGoAction()
	{
		return fTEditor.getActionManager().get(TECommand.BATCHFLOWJO);
	}

	@Override
	public FJAction getPrefsAction()
	{
		// When FJPrefs.isRaindance() is true, no prefs action is offered.
		return FJPrefs.isRaindance() ? null : fTEditor.getActionManager().getDoPrefsAction();
	}

	@Override
	public FJAction getHelpAction()
	{
		return fTEditor.getActionManager().getHelpAction();
	}

	@Override
	public FJAction getConfigButtonAction()
	{
		return fTEditor.getActionManager().get(TECommand.RIBBONCONFIG);
	}

	public void setFormatBand(TEFormattingBand formatBand)
	{
		this.formatBand = formatBand;
	}
}
