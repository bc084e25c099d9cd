/*
 * Handles editor UI commands, right-click menus, batch runs and printing for a layout editor,
 * reaching every editor object through the owning LEditor. actionPerformed gives the LayoutEditor
 * the event first. It then matches the command against its own keys: the iteration dialog, picture
 * insertion and colour changes run either way, while describe, iteration-info and dump run only
 * when the editor did not handle the event. Batching makes each chosen template current, may
 * switch its group, refreshes it and then runs a non-automatic batch action. Printing resizes the
 * drawing before printing and restores the page format after.
 */
package com.zaldaza.fensaza.application.leditor;

import com.obberex.print.PrintLayout;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.actions.LEBatchAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.dialog.KeywordIterationDialog;
import com.zaldaza.fensaza.application.workspace.DebugCommand;
import com.zaldaza.fensaza.main.CommandLineUtil;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.layout.base.DrawingPanel;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.dialogs.panels.XmlWindow;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.Color;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSeparator;

public class LayoutController implements ActionListener ,StringDefs
	{
	private final LEditor fLEditor;
	public static final DictKey AUTOMATIC_BATCH = new DictKey("le.string.autobatch");
	public static final DictKey ZOOM = new DictKey("le.string.zoom");
	public static final DictKey BATCH = new DictKey("le.string.batch");
	private static final DictKey INSERTPIC =
					 new DictKey("le.string.insertpic");	
	private static final DictKey COLORCHANGED = 
					 new DictKey("le.string.colorchanged");	
	private static final DictKey DESCRIBE = 
					 new DictKey("le.string.describe");		
	private static final DictKey DUMP = 
	 new DictKey("le.string.dump");		
					

	public static ErrorKey errPPNoPath = new ErrorKey("le.err.ppnopath");
	public static ErrorKey errPPWithPath = new ErrorKey("le.err.ppwithpath");
	
	public static HelpKey helpLayouts = new HelpKey ("le.help.layouts");
	public static HelpKey helpAbout = new HelpKey ("le.help.about");
	public static HelpKey helpObjects = new HelpKey ("le.help.objects");
	public static HelpKey helpIteration = new HelpKey ("le.help.iteration");
	public static HelpKey helpOverlay = new HelpKey ("le.help.overlay");

		
	/**
	 * Raw, unscaled point of the last right click, or null before any right click; it is stored
	 * before the popup opens so actions chosen from the menu can read it.
	 */
	private Point fLastRightClickPt = null;
	
	public LayoutController(LEditor leditor)
		{
		fLEditor = leditor;		
		}
	
	public static DictKey compGenerated = new DictKey("le.string.batch.comp.generated");

	@Override
	public void actionPerformed(ActionEvent e) 
		{
		LayoutEditor ed = getEditor();
		LEditor ledit = getLEditor();
		
		String cmd = e.getActionCommand();
		
		// Combo boxes report the generic "comboBoxChanged" command, so the real command is read
		// from the source, which must be an FJAction or the cast fails.
		if ("comboBoxChanged".equals(cmd))
			{
			cmd = ((FJAction) e.getSource()).getActionCmd();
			}
				
		boolean handled = ed.handleAction(e);
		// Only zoom commands the editor actually handled need the LEditor re-fitted to the new
		// scale; the match is by prefix on the looked-up zoom text.
		if (handled && cmd.startsWith(ZOOM.lookup()))
			{
			fLEditor.adjust();
			}
		
		
		if (LECommand.ITERATIONKEYWORD.match(cmd))
			{
			// pop up the iteration dialog
			KeywordIterationDialog dlg = new KeywordIterationDialog(ledit);
			dlg.populateKeywordLists();
			dlg.setVisible(true);
			}
		
		// The command is matched against the key string or its looked-up text.
		if (INSERTPIC.match(cmd))
			{
			ledit.insertImage();
			}
		
		if (COLORCHANGED.match(cmd))
			{
			// The source must be a ColorMenuButton; its background is the chosen colour and its
			// name ("Line", "Fill" or "Gradient") picks the property.
			ColorMenuButton picker = (ColorMenuButton)e.getSource();
			Color newcol = picker.getBackground();
			String name =picker.getName();
			
			FigList figs = ed.getSelectedFigs();
			// With no selection nothing changes and nothing repaints; an unknown button name still
			// repaints without changing anything.
			if (figs != null && figs.size() > 0) 
				{
				if ("Line".equals(name))
					figs.setLineColor(newcol);
				else if ("Fill".equals(name))
					figs.setFillColor(newcol);
				else if ("Gradient".equals(name))
					figs.setGradientColor(newcol);
								
				ed.repaint();
				}
			}
		
		// These commands run only when the editor did not consume the event.
		if (!handled)
			{
			if (DESCRIBE.match(cmd))
				{
				// Holding Ctrl adds the current layout's figure description to the editor
				// description.
				boolean ctrl = (e.getModifiers() & InputEvent.CTRL_MASK) != 0;
				describeEditor(ctrl);
				}
			else if(DebugCommand.ViewIterationInfo.match(cmd))
				{
				fLEditor.getWorkspace().getPrefs().toggleViewIterInfo();
				}
			else if (DUMP.match(cmd))
				{
				dumpGUIXML();
				}		
			}
		}


	public LEditor getLEditor()
		{
		return fLEditor;
		}

	private LayoutEditor getEditor()
		{
		return fLEditor.getEditor();
		}

	private FJCanvasPanel getGEFPanel()
		{
		return fLEditor.getGEFPanel();
		}

	public Layout getCurLayout()
		{
		return fLEditor.getCurLayout();
		}	

	public void openOriginalGraph()
		{
		getEditor().getFigLayer().openOriginalGraph();
		}

	
	public void doRightClick(MouseEvent e)
		{
		FJPopupMenu pop = new FJPopupMenu();
		
		FJAction[] actions = getLEditor().getActionManager().getRightClickActions();

		// Null entries in the right-click action array become separators.
		for (FJAction a : actions)
			if (a == null) 
				pop.add(new JSeparator());
			else 
				pop.add(new FJMenuItem(a));
		
		
		// The popup position is the click position multiplied by the editor scale, e.g. a click at
		// (100, 50) at scale 2.0 opens the menu at (200, 100).
		double zoom = getEditor().getScale();
		int x = (int) (e.getX() * zoom);
		int y = (int) (e.getY() * zoom);
		
		setRightClickPoint(e.getPoint());
		try {
		DrawingPanel pane = getGEFPanel().getDrawingPanel();
		if (pane != null) pop.show(pane, x, y);
		} catch (IllegalComponentStateException e1) {
			// the panel may not be showing on screen yet
			}
		}
	
	public void setRightClickPoint(Point p)
		{
		fLastRightClickPt = p;
		}
	
	public Point getRightClickPoint()
		{
		return fLastRightClickPt;
		}
	
	/**
	 * Batch and Output all templates.
	 */
	public void batchAndOutput()
		{
		// Works in two passes: the first loads each template's content state, outputs generated
		// layouts at once and collects the non-empty, non-batch ones; the second batches the
		// collected ones. A cancel check before each layout returns early and leaves the rest
		// undone.
		int numLayouts = fLEditor.getTemplateListModel().getRowCount();
		List<Layout> templatesToBatch = new ArrayList<Layout>();
		
		for (int i=0; i < numLayouts; i++)
			{
			if (SApplication.isCancelled()) return;
			
			Layout layout = fLEditor.getLayout(i);
			
			// Content state is loaded with no refresh thread before emptiness is checked.
			layout.readInitialContentState(null);
			if (!layout.isEmpty())
				{
				String name =layout.getName(); 
				if (name.equals(compGenerated.lookup()))
					{
					new CommandLineUtil().outputLayout(layout, fLEditor);
					continue;
					}
				if (!layout.isBatch())
					templatesToBatch.add(layout);				
				}
			}
		
		for (Layout layout : templatesToBatch)
			{
			if (SApplication.isCancelled()) return;
			// Any Throwable from one template is printed and the loop moves on to the next.
			try{
				fLEditor.setCurTemplate(layout);
				// use current group if selected
				String groupName = layout.getIteration().getGroupName();
				// The group is switched only when the layout has a non-empty group name and its
				// batch settings ask for the current group, and this happens before
				// refreshTemplate.
				if (groupName != null && !groupName.isEmpty()) {
					if (layout.getBatchSettings().useCurrentGroup) {
						fLEditor.getWorkspace().getGroupMgr().setCurrentGroupName(groupName);		    
					}
				}		
				fLEditor.refreshTemplate();
				
				// A vetoed layout has already been made current and refreshed before it is
				// skipped.
				if (!StartupCommands.checkOperation("Layout:"+ layout.getName()))
					continue;

				new LEBatchAction(LECommand.MAKEBATCH, fLEditor).doBatch(false /*not auto*/, null);
				}
			catch (Throwable e){
				e.printStackTrace();
				}
			}
		}
	
	/**
	 * Batch and output a single template.
	 * @param templateName Name of template to be batched and output
	 */
	public void batchAndOutput(String templateName)
		{
		// Returns silently when cancelled, when the name is not found (negative index) or when the
		// layout is null. Unlike the loop version, it does not skip generated or batch layouts.
		if (SApplication.isCancelled()) return;
		int templateIndex = fLEditor.findTemplateIndex(templateName);
		if (templateIndex < 0)
			return;
		Layout layout = fLEditor.getLayout(templateIndex);
		if (layout == null)
			return;
		try{
			layout.readInitialContentState(null);
			fLEditor.setCurTemplate(layout);
			String groupName = layout.getIteration().getGroupName();
			if (groupName != null && !groupName.isEmpty()) {
				if (layout.getBatchSettings().useCurrentGroup) {
					fLEditor.getWorkspace().getGroupMgr().setCurrentGroupName(groupName);		    
				}
			}
			fLEditor.refreshTemplate();

			if (!StartupCommands.checkOperation("Layout:" + templateName))
				return;

			new LEBatchAction(LECommand.MAKEBATCH, fLEditor).doBatch(false /*not auto*/, null);
			}
		catch (Throwable e){
			e.printStackTrace();
			}
		}
	
		/**
		 * Returns true at the first non-empty, non-generated, non-batch layout whose destination
		 * is WEB, PDF, POWERPOINT or WEBMOVIE, otherwise false. Content state is not reloaded
		 * here, so emptiness reflects whatever state is already loaded.
		 */
		public boolean hasLayoutsToBatchToFile()
			{
		// check if there are any  layouts whose batch destinations are to any document local on this  computer

			boolean hasBatchLoc = false;
		
			int numLayouts = fLEditor.getTemplateListModel().getRowCount();

			for (int i=0; i < numLayouts; i++)
				{
				Layout layout = fLEditor.getLayout(i);
				if (!layout.isEmpty() && !layout.getName().equals(compGenerated.lookup()))
					{
					if (!layout.isBatch())
						{
						Batch.BatchDestination batch = layout.getBatchDestination();
						if (( batch == Batch.BatchDestination.WEB) || 
							(batch == Batch.BatchDestination.PDF) || 
							(batch== Batch.BatchDestination.POWERPOINT) || 
							(batch== Batch.BatchDestination.WEBMOVIE))
							{
							
							return true;
							}
						}
					}
				}
			return hasBatchLoc;
			}
		
		private DrawingPanel getDrawingPanel()
			{
			return getGEFPanel().getDrawingPanel();
			}	
	
	public void setPrintManager(PrintManager printManager)
		{
		assert printManager != null;		
		}
	
	public PrintManager getPrintManager()
		{
		return getEditor().getPrintManager();
		}
	
	public void doPrint()
		{
		// The drawing size is brought up to date so the print matches the screen, and restore()
		// resets size and page format afterwards.
		getEditor().updateDrawingSize();

		Layout temp = getCurLayout();
		getPrintManager().configureHeaderAndFooter(temp);

		//WYSIWG
		getPrintManager().doPrint(temp.getFigList(), fLEditor, PrintLayout.ScalingMode.LAYOUT_MODES);
		restore();
		}

	/**
	 * Restores the drawing size and page format of the editor.
	 */
	public void restore()
		{
		getEditor().updateDrawingSize();
		
		getEditor().adjustPageFormat();
		}
	
	
	private void dumpGUIXML()
		{
		String curLayoutName = getCurLayout().getName();
		// Prints the LEditor element looked up by the current layout's name to the debug output.
		Debug.println(getLEditor().getElement(curLayoutName));
		}	
	
	private void describeEditor(boolean toFigsAlso)
		{
		String desc = getEditor().describe(0, true);
		if (toFigsAlso)
			desc += "\n--- Figs ---\n" + getLEditor().getCurLayout().describe();
	
		XmlWindow.pop(desc);
		}	
	}
