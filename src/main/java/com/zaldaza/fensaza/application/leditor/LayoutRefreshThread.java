/*
 * Loads a layout's content state on a background thread while the editor is disabled and shows a
 * progress panel. Swing changes are posted to the EDT, and the read runs with this thread passed
 * in, followed by repaint and settings adjustment. The finally block always drops the thread from
 * the editor's refresh map, re-evaluates and restores the workspace's silent state. The editor is
 * re-enabled only if the layout is still the current one.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;

public class LayoutRefreshThread extends Thread
	{
	private Layout layout;
	/**
	 * Volatile so that a cancel set from another thread is seen here.
	 */
	private volatile boolean cancelled = false;
	
	public boolean isCancelled()
		{
		return cancelled;
		}

	public void setCancelled(boolean c)
		{
		cancelled = c;
		}

	public LayoutRefreshThread(Layout layout)
		{
		this.layout = layout;
		}

	public void run()
		{
		Workspace prepWs = layout.getWorkspace();
		// The silent state is saved so that the finally block can put it back.
		boolean prevSilent = prepWs.silent();

		final LEditor leditor = layout.getEditor().getLEditor();
		final FJCanvasPanel canvasPanel = leditor.getGEFPanel();
		try
			{
			SwingUtil.invokeOnEDT(new Runnable()
				{
				public void run()
					{
					leditor.getEditor().setIsActive(false);
					canvasPanel.setProgressPanelVisible(layout.isInitializing());				
					}				
				});
			
			layout.readInitialContentState(this);
			leditor.repaint();
			
			leditor.getEdCon().setLayoutSettings(layout);
			leditor.adjust();
			if (!leditor.isBatching())
				{
				canvasPanel.adjust();
				}
			}
		finally
			{
			// If another layout has become current, its own refresh handles re-enabling the
			// editor, so nothing is changed here.
			if (leditor.getCurLayout().equals(layout))
				{
				SwingUtil.invokeOnEDT(new Runnable()
					{
					public void run()
						{
						leditor.getEditor().setIsActive(true);
						canvasPanel.setProgressPanelVisible(false);
						}				
					});
				}
			
			leditor.getLayoutRefreshThreadMap().remove(layout);
			leditor.eval();
			prepWs.restore(prevSilent);
			}		
		}
	}
