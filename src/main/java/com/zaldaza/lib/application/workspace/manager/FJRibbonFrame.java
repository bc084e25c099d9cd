/*
 * Provides the base ribbon window for a workspace: it routes keyboard accelerators to actions,
 * builds ribbon tasks and bands from a structure that subclasses supply, and passes worker
 * progress to a progress panel. The constructor stores the workspace and registers a global key
 * dispatcher that acts only while this frame has focus; dispose unregisters it. initFrame must be
 * called after construction: it configures the ribbon (tasks, taskbar components, help button),
 * then lays out the main container and, by default, the progress panel. reloadRibbonTasks rebuilds
 * the tasks in place and reselects the previously selected task by its title.
 */
package com.zaldaza.lib.application.workspace.manager;

import com.zaldaza.Prefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.explorer.SExplorer;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.window.SWorkspaceOwner;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;
import com.zaldaza.lib.ribbon.ui.FJRibbonUI;
import com.zaldaza.lib.ribbon.view.ActionAcceleratorListener;
import com.zaldaza.lib.ribbon.view.FJRibbonTask;
import com.zaldaza.lib.ribbon.view.GhostGlassPane;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.SProgressPanel;

import java.awt.Container;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public abstract class FJRibbonFrame<T extends Enum<T>, B extends Enum<B>, RB> extends JRibbonFrame implements
		FJProgressMonitor, SWorkspaceOwner {

	private static final long serialVersionUID = 1L;

	/**
	 * Map key for accelerators. equals and hashCode use only the key code, modifiers and owning
	 * frame, not the action, so a second binding of the same key stroke finds the first one.
	 */
	private class AcceleratorKey
	{
		private AcceleratorKey(KeyStroke k)
		{
			// Form used by the key dispatcher for lookups; it still matches stored keys because
			// the action plays no part in equality.
			this(k, null);
		}

		private AcceleratorKey(KeyStroke k, FJAction a)
		{
			code = k.getKeyCode();
			mods = k.getModifiers();
			action = a;
		}

		public FJAction getAction()
		{
			return action;
		}

		 int code;
		 int mods;

		 FJAction action;
		 

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			// Including the enclosing frame keeps keys from different frames from comparing equal.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + code;
			result = prime * result + mods;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (this.getClass() != obj.getClass())
				return false;
			AcceleratorKey other = (AcceleratorKey) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (code != other.code)
				return false;
			if (mods != other.mods)
				return false;
			return true;
		}

		private FJRibbonFrame<?, ?, ?> getOuterType()
		{
			return FJRibbonFrame.this;
		}

	}

	/**
	 * Holds one listener per key stroke; addAcceleratorToFrame fills it and the key dispatcher
	 * reads it.
	 */
	private HashMap<AcceleratorKey, ActionAcceleratorListener> fAcceleratorMap;

	public FJRibbonFrame(SExplorer exp, SWorkspace ws) {
		this(exp.getWindowTitlePrefix() + ws.getDoc().getWindowTitle(true), ws);
	}
	
	public FJRibbonFrame(String title, SWorkspace workspace) {
		super(title);
		GhostGlassPane glassPane = new GhostGlassPane();
		setGlassPane(glassPane);
		fWorkspace = workspace;
		fAcceleratorMap = new HashMap<FJRibbonFrame<T, B, RB>.AcceleratorKey, ActionAcceleratorListener>();
		initAcceleratorListener();
	}
	private KeyEventDispatcher accelListener;
	private void initAcceleratorListener()
	{
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(accelListener = new KeyEventDispatcher() {

			@Override
			public boolean dispatchKeyEvent(KeyEvent e) {
				// The dispatcher is registered with the global focus manager, so it sees key
				// events for every window; this check limits handling to when this frame has
				// focus.
				if (FJRibbonFrame.this.equals(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow())) {
					AcceleratorKey key = new AcceleratorKey(KeyStroke.getKeyStrokeForEvent(e));
					ActionAcceleratorListener listener = fAcceleratorMap.get(key);
					if (listener != null) {
						// The listener's result decides whether the event is consumed; returning
						// false below lets normal dispatch go on.
						return listener.dispatchKeyEvent(e);
					}
				}
				return false;
			}
		});
	}

	// JRibbonFrame builds its ribbon itself; this opens it minimized when the prefs ask for it
	protected JRibbon makeRibbon() {
		JRibbon ribbon = getRibbon();
		ribbon.setMinimized(Prefs.getPrefs().get(PrefsFJML.Diagnostics.openRibbonMinimized));
		return ribbon;
	}
	
	public void initFrame(){
		makeRibbon();
		// The ribbon's minimized state is set first, and the tasks are added to that same ribbon
		// afterward.
		configureRibbon(fWorkspace);

		VBox vbox = new VBox();
		
		HBox contentPanelBox = new HBox();
		contentPanelBox.add(makeMainContainer());
		vbox.add(contentPanelBox);
		// The panel added is whatever fProgressPanel holds at this point; this class never assigns
		// it.
		if(addProgressPanel()){
			vbox.add(getProgressPanel());
		}
		add(vbox);
	}
	
	/**
	 * Cleanup due to the window being closed
	 * 
	 */
	public void dispose() {
		super.dispose();
		// Without this removal the global focus manager would keep the dispatcher, and through it
		// this frame, after the window is closed.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(accelListener);
	}
	
	public void reloadRibbonTasks(SWorkspace ws){
		final JRibbon ribbon = getRibbon();
		// The title is saved before the tasks are cleared, so the matching rebuilt task can be
		// selected again.
		String curTaskTitle = ribbon.getSelectedTask().getTitle();
		List<RibbonTask> tasks = getRibbonTasks();
		// This clears the ribbon's own task list, reached through reflection, so setupRibbonTasks
		// starts empty instead of appending duplicate tasks.
		tasks.clear();
		setupRibbonTasks(ribbon, ws);
		FJRibbonUI ui = (FJRibbonUI) ribbon.getUI();
		// The cast requires the ribbon's UI to be an FJRibbonUI; syncing brings the UI in line
		// with the replaced tasks.
		ui.syncRibbonState();
		ribbon.validate();
		setSelectedTask(curTaskTitle);

	}

	public void addAcceleratorToFrame(FJAction action)
	{
		addAcceleratorToFrame(action, null);
	}

	public void addAcceleratorToFrame(FJAction action, AbstractCommandButton button)
	{
		KeyStroke key = action.getAccelerator();
		// Actions without an accelerator are not registered.
		if (key == null) {
			return;
		}
		AcceleratorKey accelKey = new AcceleratorKey(key, action);

		ActionAcceleratorListener item = fAcceleratorMap.get(accelKey);
		// Because key equality ignores the action, a hit means this key stroke is already bound.
		// If the action command differs, the clash is reported and the first binding is kept.
		if (item != null) {
			String existActionStr = item.getAction().getActionCmd();
			String newActionStr = action.getActionCmd();
			if (!existActionStr.equals(newActionStr)) {
				System.err.println(key + " conflict -- prev: " + existActionStr + " -- new: " + newActionStr
						+ " -- frame: " + this.getClass().getSimpleName());
				return;
			}
		}
		// The same command added again without a button keeps the existing entry. With a button,
		// the entry is replaced by a listener that carries that button.
		if (item != null && button == null) {
			// already contained, no environment for it (no button, etc)
			return;
		}
		item = new ActionAcceleratorListener(action, button);
		fAcceleratorMap.put(accelKey, item);
	}
	
	public SWorkspace getWorkspace(){
		return fWorkspace;
	}
	

	/**
	 * Make sure the window is front
	 * 
	 * 
	 */
	public final void bringToFront()
	{
		// The window is shown and raised on the Swing event dispatch thread, whatever thread the
		// caller runs on.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				setVisible(true);
				toFront();
			}
		});
	}
	

	protected abstract String getHelpLink();


	public abstract FJAction getHelpAction();

	public abstract FJAction getGoAction();

	public abstract FJAction getNewAction();

	public abstract FJAction getPrefsAction();

	/**
	 * Creates the contents for the worksheet on top of the lower toolbar groups.
	 * 
	 * 
	 */
	protected abstract Container makeMainContainer();

	public abstract FJAction getConfigButtonAction();
	
	/**
	 * Generate the ribbon "band" (button group)
	 * 
	 * @param whichBand
	 * @param whichTask
	 * @param workspace
	 */
	protected abstract RB makeBand(B whichBand, T whichTask, SWorkspace workspace);

	protected abstract AbstractRibbonStructure<T, B> getRibbonStructure();

	protected abstract FJRibbonTask<T, B> newTask(T task, String title, JRibbon ribbon, RB[] ribbonBandArray,
			SWorkspace workspace);

	protected abstract RB[] newBandArray(int length);
	
	protected abstract void addTaskbarComponents(JRibbon ribbon);
	
	
	private void configureRibbon(SWorkspace workspace){
		final JRibbon ribbon = getRibbon();
		setupRibbonTasks(ribbon, workspace);
		addTaskbarComponents(ribbon);
		final String helpLink = getHelpLink();
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Help.help(helpLink);
			}
		};
		ribbon.configureHelp(new fj_help(), al);

	}
	
	private void setupRibbonTasks(final JRibbon ribbon, SWorkspace workspace) {
		AbstractRibbonStructure<T, B> design = getRibbonStructure();
		List<String> keyTipNames = new ArrayList<String>();
		
		// Key tips taken by the application menu are seeded first, so task key tips never reuse
		// them. Both entries come from the same ribbon, because every caller passes getRibbon().
		keyTipNames.add(getRibbon().getApplicationMenuKeyTip()); // JRibbonFrame
		keyTipNames.add(ribbon.getApplicationMenuKeyTip()); 
		List<AbstractRibbonTaskStructure<T, B>> rtstructs = design.getTasks();
		for(AbstractRibbonTaskStructure<T, B> rtstruct : rtstructs){
			// Null task structures and tasks with no bands produce no ribbon task.
			if(rtstruct == null){
				continue;
			}
			List<B> rbs = rtstruct.getBands();
			if(rbs.size() == 0){
				continue;
			}
			// pick the first letter of the title not yet used as a key tip
			int i = 0;
			String taskTitle = rtstruct.getTitle().toUpperCase();
			// The first letter of the title not yet used becomes the key tip. For example, with
			// tasks "Edit" then "Export", the first gets "E" and the second skips E and gets "X".
			while(keyTipNames.contains(taskTitle.substring(i, i+1).toUpperCase())){
				i++;
			}
			String keyTip = taskTitle.substring(i, i+1).toUpperCase();
			keyTipNames.add(keyTip);
			FJRibbonTask<T, B> task = makeTask(rtstruct, workspace, ribbon, keyTip);
			ribbon.addTask(task);
		}
	}

	private FJRibbonTask<T,B> makeTask(AbstractRibbonTaskStructure<T, B> taskdef, SWorkspace workspace, JRibbon ribbon, String keyTip){

		// Each band is built for this task's command enum.
		RB[] ribbonBandArray = buildRibbonBandArray(taskdef.getBands(), taskdef.getCommand(), workspace);
		String title = taskdef.getTitle();
		FJRibbonTask<T,B> task = newTask(taskdef.getCommand(), title, ribbon, ribbonBandArray, workspace);
		task.setKeyTip(keyTip);
		return task;
	}

	
	private RB[] buildRibbonBandArray(List<B> enumSet, T t, SWorkspace workspace) {
		// The array is sized to the band list. A band that makeBand returns null for is logged and
		// skipped, so the unused slots stay null at the end. For example, with three bands and a
		// null second one, the result is [b1, b3, null].
		RB[] result = newBandArray(enumSet.size());
		int i = 0;
		for(B curEnum : enumSet){
			RB rb = makeBand(curEnum,t, workspace);
					
			if(rb == null){
				System.err.println("Couldn't create the band named: " + curEnum);
				continue;
			}
			result[i++] = rb;
		}
		return result;
	}

	// reads the ribbon's private task list via reflection
	@SuppressWarnings("unchecked")
	private List<RibbonTask> getRibbonTasks() {
    	JRibbon ribbon = getRibbon();
    	Field tasksField = null;
    	Object r = null;
    	try {
			// Reads JRibbon's declared field "tasks" directly. On any failure the stack trace is
			// printed and null is returned.
			tasksField = JRibbon.class.getDeclaredField("tasks");
			tasksField.setAccessible(true);
			r = tasksField.get(ribbon);
			return (List<RibbonTask>) r;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private void setSelectedTask(String taskTitle) {
		JRibbon ribbon = getRibbon();
		int taskCount = ribbon.getTaskCount();
		// There is no break, so if several tasks share the title, the last one ends up selected.
		// If none match, the selection is left as the ribbon has it.
		for(int i = 0; i < taskCount; i++){
			RibbonTask task = ribbon.getTask(i);
			String curTaskTitle = task == null ? "" : task.getTitle();
			if(task != null && curTaskTitle.equals(taskTitle)){
				ribbon.setSelectedTask(task);
			}
		}
	}

	public void setStatus(String text, int percent)
	{
		// Each progress method does nothing when no panel exists.
		if (fProgressPanel != null)
			fProgressPanel.setStatus(text, percent);
	}

	public void setStatus(String text)
	{
		// Reports the text with 0 as the percentage.
		if (fProgressPanel != null)
			fProgressPanel.setStatus(text, 0);
	}

	public void updateProgress(FJWorker worker)
	{
		if (fProgressPanel != null)
			fProgressPanel.updateProgressWidget(worker);
	}

	public void started(FJWorker worker)
	{
		if (fProgressPanel != null)
			fProgressPanel.addProgressWidget(worker);
	}

	public void finished(FJWorker worker)
	{
		if (fProgressPanel != null)
			fProgressPanel.removeProgressWidget(worker);
	}

	/**
	 * Whether initFrame adds the progress panel.
	 * 
	 * @return true by default
	 */
	public boolean addProgressPanel() {
		return true;
	}

	protected abstract void makeProgressPanel();

	public SProgressPanel getProgressPanel() {
		return fProgressPanel;
	}

	

	

	protected SProgressPanel fProgressPanel;

	/**
	 * Set in the constructor; initFrame passes it to the ribbon and band builders.
	 */
	protected SWorkspace fWorkspace;

}
