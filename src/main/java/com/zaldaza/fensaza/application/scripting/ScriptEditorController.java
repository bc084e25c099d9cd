/*
 * Manages the script list behind an editor window and a background interactive console. The static
 * initializer configures the script context factory and installs it globally before any Rhino
 * context is entered. The list model is shared with the perspective's table, and that table's
 * selection is the "displayed script". For this reason, selection-based actions do nothing until
 * createUI has built the pane. Whole scripts run through the workspace's evaluator. Console
 * commands are queued to a thread that keeps one context and scope across commands, and output
 * from both goes to the view's output handler. Scripts persist as "Script" children of a "Scripts"
 * element.
 */
package com.zaldaza.fensaza.application.scripting;

import com.zaldaza.fensaza.application.scripting.ui.ScriptEditorPerspective;
import com.zaldaza.fensaza.application.scripting.ui.ScriptView;
import com.zaldaza.fensaza.application.scripting.ui.ScriptView.ScriptOutputHandler;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.NameUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FJTableModel;
import com.zaldaza.lib.gui.Nameable;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.scripting.FJScriptContext;
import com.zaldaza.lib.scripting.FJScriptContextFactory;
import com.zaldaza.lib.scripting.ScriptInterruptedError;
import com.zaldaza.lib.scripting.ScriptMessageProvider;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class ScriptEditorController
{
	public static final String ELEMENT_NAME = "Scripts";

	// dictionary resources
	public static final DictKey NEW_SCRIPT_NAME = new DictKey("plat.scripteditor.NEW_SCRIPT_NAME");
	public static final DictKey SAVE_SCRIPT = new DictKey("plat.scripteditor.SAVE_SCRIPT");
	public static final DictKey SAVE_TO_DIR = new DictKey("plat.scripteditor.SAVE_TO_DIR");
	public static final DictKey OPEN_SCRIPT = new DictKey("plat.scripteditor.OPEN_SCRIPT");
	public static final DictKey FENSAZA_SCRIPTS = new DictKey("plat.scripteditor.flowjoscripts");
	public static final DictKey WELCOME_MSG = new DictKey("plat.scripteditor.WELCOME_MSG");

	private Workspace ws;
	static {
		FJScriptContextFactory ctxFactory = FJScriptContextFactory.getInstance();

		// Adds these package and class names to the factory's allowed list once, when the class is
		// loaded.
		ctxFactory.addAllowedPackages(
			"com.zaldaza.fensaza.api",
			"com.zaldaza.lib.numeric.MathUtil",
			"com.zaldaza.fensaza.application.scripting.ConsoleWriter",
			"java.lang.String", "java.util.HashMap", "java.util.ArrayList"
		);

		// Every later Context.enter, in the evaluator and in the console thread, uses this
		// factory. Rhino allows initGlobal only once per JVM, and a static block runs it once for
		// this class.
		ContextFactory.initGlobal( ctxFactory );
        ScriptMessageProvider.install();
	}

	private FJTable.Model<FJScript>	scripts;
	private FJFrame 			frame;
	private ScriptEditorPerspective pane;

	/** interactive console */
	private ScriptConsoleThread interactiveThread;

	/**
	 * The controller needs a workspace because script runs, file dialogs and the window position
	 * all come from it.
	 */
	public ScriptEditorController(Workspace w)
	{
		ws = w;
		scripts = new FJTable.Model<FJScript>();
		// No UI exists yet, so this only adds a uniquely named empty script to the list without
		// selecting it. The console thread is started only when the application is not headless.
		newScript();
		if (!ApplicationInfo.isHeadless()) {
			interactiveThread = new ScriptConsoleThread();
			interactiveThread.start();
		}
	}

	public Workspace getWorkspace()
	{
		return ws;
	}

	public void createUI()
	{
		frame = new FJFrame();
		frame.setTitle(new DictKey("plat.scripteditor.fjse").lookup());
		frame.setLocation(getWorkspace().getView().getShoulderLocation());

		pane = new ScriptEditorPerspective(this);
		pane.initUI(scripts);
		frame.add(pane);

		frame.pack();

		// For a fresh controller this is the empty script added by the constructor, which now
		// becomes selected.
		if (scripts.size() > 0)
			displayScript(scripts.get(0));

		// Must follow building the pane, because the output handler is null until then.
		displayWelcomeMessage();
	}

	public boolean isUICreated()
	{
		return pane != null;
	}

	public ScriptView getScriptView()
	{
		return pane == null ? null : pane.getScriptView();
	}

	/**
	 * Set visible/invisible. Create UI if necessary.
	 * @param visible
	 */
	public void setVisible(boolean visible)
	{
		if (visible && !isUICreated()) {
			createUI();
		}

		// Hiding before the UI was ever created leaves frame null, so nothing happens.
		if (frame != null) {
			frame.setVisible(visible);
		}
	}

	public void runSelected()
	{
		// Nothing runs before the UI exists or while no script is selected, because the selection
		// comes from the table.
		FJScript script = getDisplayedScript();
		if (script == null || script.isEmpty()) {
			return;
		}

		Log.info("Running script " + script.getPresentationString());

		ScriptEvaluator evaluator = getWorkspace().getScriptEvaluator();

		// The evaluator is shared, so the listener is reset on every run. It is null when no UI
		// exists.
		evaluator.setOutputListener(getScriptOutputHandler());

		// The evaluator returns null for an unsupported language or a failed run, and
		// Context.toString then logs "null".
		Object result = evaluator.run(script);
		Log.info(String.format("Script result [%s]: %s", script.getName(), Context.toString(result)));
	}

	public void newScript()
	{
		FJScript n = new FJScript();
		// The default name is made unique against the scripts currently in the list.
		n.setName(NameUtil.uniqueName(NEW_SCRIPT_NAME.lookup(), new Nameable.UniqueNameChecker(scripts.getDataList())));
		displayScript(n);
	}

	public void duplicateSelected()
	{
		FJScript script = getDisplayedScript();
		if (script != null) {
			// Adding the copy to the list and selecting it happen together in displayScript.
			displayScript(new FJScript(script));
		}
	}

	public void deleteSelected()
	{
		FJScript script = getDisplayedScript();
		if (script != null) {
			// Only removes the script from the model. Selection handling is left to the table.
			scripts.remove(script);
		}
	}

	public void saveSelectedToFile()
	{
		// Nothing is saved when no script is selected.
		FJScript script = getDisplayedScript();
		if (script != null) {
			saveToFiles(Arrays.asList(script));
		}
	}

	public void saveAllToFiles()
	{
		// Copies the raw data so that saveToFiles iterates a snapshot rather than the live model.
		saveToFiles(new ArrayList<FJScript>(scripts.getRawData()));
	}

	public void loadScripts()
	{
		FileChooserRequest req = FileChooserRequest.open(getScriptView(), OPEN_SCRIPT, "", null,
				FENSAZA_SCRIPTS, new String[] { ".fjs" });
		req.multiple = true;

		FJScript last = null;
		List<FJFileRef>	files = getWorkspace().askUserFindFiles(req);
		// Each chosen file becomes a new script named after the file without its extension. All
		// are appended, and only the last is selected.
		for (FJFileRef file: files) {
			String str = null;
			str = FileUtil.readFile(file.getLocalFile());

			last = new FJScript();
			last.setScript(str);
			last.setName(FileUtil.stripExt(file.getName()));

			scripts.add(last);
		}

		if (last != null) {
			displayScript(last);
		}
	}

	/**
	 * The parameter hides the field of the same name, so scripts here means only the scripts being
	 * saved.
	 */
	public void saveToFiles(List<FJScript> scripts)
	{
		if (ArrayUtil.isEmpty(scripts)) {
			return;
		}

		// A single script gets a save dialog whose default name is the script's name. Several
		// scripts get a directory chooser, and each is written to a child file built from its name
		// with unsafe characters removed and ".fjs" ensured.
		final boolean saveToDir = scripts.size() > 1;

		FileChooserRequest req;
		if (saveToDir) {
			req = new FileChooserRequest();
			req.directoriesOnly = true;
			req.title = SAVE_SCRIPT;
			req.parentComponent = getScriptView();
		}
		else {
			req = FileChooserRequest.save(getScriptView(), SAVE_SCRIPT, scripts.get(0).getName(), null, FENSAZA_SCRIPTS, new String[] { ".fjs" });
		}

		FJFileRef file = getWorkspace().askUserFindFile(req);
		// A cancelled dialog writes nothing.
		if (file == null) {
			return;
		}

		for (FJScript script: scripts) {
			FJFileRef target = file;

			if (saveToDir) {
				target = file.getChild(FileUtil.ensureValidExtension(FileUtil.removeUnsafeChars(script.getName()), ".fjs"));
				if (target == null) {
					Log.error("Could not get directory child of: " + file.toURIString());
					// A missing child aborts the whole save, so the remaining scripts are not
					// written.
					return;
				}
			}

			try {
				FileUtil.write(target.getLocalFile(), script.getScript());
			}
			catch (Exception e) {
				Log.warn("Error saving script: " + Log.stackTrace(e));
				SDialogs.notify(ERROR_SAVING_SCRIPT.withArgs(script.getName(), target.toString()));
				// The first failed write notifies the user and stops the loop. Files already
				// written stay, and later scripts are skipped.
				break;
			}

		}

	}

	public void displayScript(FJScript script)
	{
		// A script already in the list is only selected, not added again. Null is never added, but
		// with a UI it still clears the selection.
		if (script != null && !scripts.contains(script)) {
			scripts.add(script);
		}
		if (isUICreated())
			pane.getTable().setSelectedItem(script);
	}

	public FJScript getDisplayedScript()
	{
		if (isUICreated())
			return pane.getTable().getSelectedItem();
		else
			return null;
	}

	public FJTableModel<FJScript> getScriptListModel()
	{
		return scripts;
	}

	public ScriptOutputHandler getScriptOutputHandler()
	{
		if (!isUICreated()) {
			return null;
		}
		return pane.getScriptView().getScriptOutputHandler();
	}

	public void inputCommand(String command)
	{
		if (interactiveThread != null) {
			interactiveThread.addToQueue(command);
		}
	}

	public static final ErrorKey ERROR_SAVING_SCRIPT = new ErrorKey("plat.scripteditor.ERROR_SAVING_SCRIPT");


	@SuppressWarnings("unchecked")
	public void setElement(SElement e)
	{
		if (e == null) {
			return;
		}

		// Replaces the whole list with the element's "Script" children, while a null element
		// leaves the list unchanged.
		scripts.clear();
		List<SElement> children = e.getChildren("Script");
		for (SElement child: children) {
			scripts.add(new FJScript(child));
		}
	}

	public SElement getElement()
	{
		SElement e = new SElement(ELEMENT_NAME);
		for (FJScript script: scripts) {
			e.addContent(script.getElement());
		}
		return e;
	}

	public void close()
	{
		if (interactiveThread != null) {
			// The console loop sees this either through isInterrupted after a command or as an
			// InterruptedException while waiting, and then ends.
			interactiveThread.interrupt();
		}

		if (frame != null) {
			frame.dispose();
		}
	}

// Interactive console
	public static final String CONSOLE_NAME = "plat.scripteditor.CONSOLE_NAME";

	/**
	 * Display the welcome message when the interactive console is created.
	 */
	protected void displayWelcomeMessage() {
		ScriptOutputHandler handler = getScriptOutputHandler();
		if (handler != null) {
			FJScript console = new FJScript();
			console.setName(CONSOLE_NAME);
			// The message is sent through a throwaway script named after the console, with a null
			// color so the handler's default applies.
			handler.scriptOutput(console, WELCOME_MSG.lookup() + "\n\n", null);
		}
	}

	/**
	 * Write a result into the interactive console.
	 */
	public void writeToShellConsole(FJScript script, String result, Color messageColor) {
		ScriptOutputHandler handler = getScriptOutputHandler();
		if (handler != null) {
			// Echoes the command after a ">>>" prompt in the default color, then prints the result
			// indented after "=" in the given color. A null result leaves just the echo.
			handler.scriptOutput(script, "\n>>> " + script.getScript(), null);
			if (result != null) {
				handler.scriptOutput(script, "\n      = " + result + "\n", messageColor);
			}
		}
	}

	/**
	 * Interrupt the script running in the interactive console.
	 */
	public void interruptInteractiveShell() {
		// Signals the console thread's own context rather than interrupting the thread. The
		// observer threshold set in run lets evaluation notice the signal, and the resulting
		// ScriptInterruptedError is caught there so the thread keeps serving the queue.
		if (interactiveThread != null) {
			((FJScriptContext) interactiveThread.getContext()).userInterrupt();
		}
	}
	
	public ScriptConsoleThread getInteractiveShell() {
		return interactiveThread;
	}

	/**
	 * Evaluates console commands one at a time on its own thread. The thread keeps a history for
	 * navigation with queue and history guarded by queueLock, and addToQueue wakes the loop in
	 * run.
	 */
	public class ScriptConsoleThread extends Thread
	{
		private Context ctx;
		private Scriptable scope;
		private ConsoleWriter console;

		/** execution queue */
		private Object queueLock = new Object();
		private LinkedList<String> execQueue = new LinkedList<String>();

		/** console history */
		private LinkedList<String> consoleHistory = new LinkedList<String>();
		/**
		 * -1 means no history entry has been recalled since the last command was queued.
		 */
		private int consoleHistoryLocation = -1;
		private int maxHistory = 150;

		public ScriptConsoleThread()
		{
			setName(CONSOLE_NAME);
		}

		public Context getContext()
		{
			return ctx;
		}

		/**
		 * With history [a, b, c], a first delta of +1 moves the location to 0 and returns c, the
		 * newest. Another +1 returns b. A delta of -1 from 0 is pinned and again returns c.
		 */
		public String consoleHistory(int delta)
		{
			if (consoleHistory.isEmpty())
			{
				return "";
			}
			
			int lastIndex = consoleHistory.size() - 1;
			
			consoleHistoryLocation += delta;
			consoleHistoryLocation = MathUtil.pin(consoleHistoryLocation, 0, lastIndex);
			
			int normalizedHistoryLoc = MathUtil.pin(lastIndex - consoleHistoryLocation, 0, lastIndex);
			return consoleHistory.get(normalizedHistoryLoc);
		}

		public void addToQueue(String command)
		{
			if (StringUtil.isEmpty(command)) {
				return;
			}

			synchronized (queueLock) {
				// An exact repeat of the newest entry is not stored twice. History keeps at most
				// maxHistory entries by dropping the oldest.
				if (!command.equals(consoleHistory.peekLast())) {
					consoleHistory.add(command);
					while (consoleHistory.size() > maxHistory) {
						consoleHistory.removeFirst();
					}
				}
				consoleHistoryLocation = -1;
				execQueue.add(command);
				// Wakes the run loop if it is waiting on the same lock.
				queueLock.notify();
			}
		}

		public String getFromQueue()
		{
			synchronized (queueLock) {
				return execQueue.poll();
			}
		}

		public boolean isQueueEmpty()
		{
			synchronized (queueLock) {
				return execQueue.isEmpty();
			}
		}

		public void addResultToScope(Object result)
		{
			// Stores the last result as the global "_" so the next command can refer to it.
			scope.put("_", scope, result);
		}

		@Override
		public void run()
		{
			// Rhino contexts are bound to the thread that enters them, so the context is created
			// here on the console thread. It is made only once, which lets variables defined by
			// one command persist to the next.
			if (ctx == null) {
				ctx = Context.enter();

				// enable threshold execution callbacks to support thread interrupts
				ctx.setInstructionObserverThreshold(10);

				// disable script optimization to support observer callbacks
				ctx.setOptimizationLevel(-1);

				scope = ctx.initStandardObjects();
				getWorkspace().getScriptEvaluator().prepareScope(scope);
				// Script and listener start as null and are set for every command before it is
				// evaluated.
				console = new ConsoleWriter(null, null);
				scope.put("console", scope, console);
			}

			while (true) {
				String command = getFromQueue();
				if (!StringUtil.isEmpty(command)) {
					FJScript tmpScript = new FJScript();
					tmpScript.setName(getName());
					tmpScript.setScript(command);

					console.setScript(tmpScript);
					console.setListener(getScriptOutputHandler());

					try {
						Object result = ctx.evaluateString(scope, command, getName(), 1, null);
						addResultToScope(result);

						// An undefined result shows only the echoed command.
						String resultStr = (Undefined.instance == result) ? null : Context.toString(result);
						writeToShellConsole(tmpScript, resultStr, Color.blue);
					}
					catch (EcmaError ecmaErr) {
						writeToShellConsole(tmpScript, ecmaErr.details(), Color.red);
					}
					catch (EvaluatorException evalErr) {
						Log.error("Script EvaluatorException: " + evalErr);
						writeToShellConsole(tmpScript, ScriptEvaluator.formatError(evalErr), Color.red);
					}
					catch (ScriptInterruptedError intErr) {
						writeToShellConsole(tmpScript, intErr.getMessage(), Color.red);
					}
					catch (Exception e) {
						Log.error("Script Console Error: " + e);
					}
				}

				if (isInterrupted()) {
					break;
				}

				synchronized (queueLock) {
					// Checking emptiness and waiting while holding queueLock means a command
					// queued after the poll is either seen here or its notify arrives during the
					// wait, so it is not missed.
					if (isQueueEmpty()) {
						try {
							queueLock.wait();
						}
						catch (InterruptedException e) {
							break;
						}
					}
				}
			}
		}
	}
}
