/*
 * Shows one script in a monospaced editor beside an HTML console that has a clear button and a
 * one-line command prompt. Every edit is copied back into the displayed script. Prompt lines,
 * Ctrl-C and up/down history keys go to the controller's interactive shell. Script output enters
 * through ScriptOutputHandler, which appends colored HTML fragments to a rolling buffer.
 * ConsoleUpdater workers then redraw the whole console from that buffer on the Swing thread.
 * initUI must be called before any other use, since it creates the editor and console.
 */
package com.zaldaza.fensaza.application.scripting.ui;

import com.zaldaza.fensaza.application.scripting.FJScript;
import com.zaldaza.fensaza.application.scripting.ScriptEditorController;
import com.zaldaza.fensaza.application.scripting.ScriptEvaluator;
import com.zaldaza.fensaza.application.scripting.ui.actions.ScriptEditorCommand;
import com.zaldaza.fensaza.application.scripting.ui.actions.ScriptViewAction;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.collections.RollingBuffer;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.ListExplorerPane;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.SingleThreadBackgroundUpdater;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * An ItemViewPane showing a script editor beside an output console with a command prompt.
 */
public class ScriptView extends ListExplorerPane.ItemViewPane<FJScript> {
	private static final DictKey CONSOLE = new DictKey("plat.scripteditor.outputconsole");
	private static final DictKey SHELL_PROMPT = new DictKey("plat.scripteditor.prompt");
	private static final DictKey SCRIPT_EDITOR = new DictKey("plat.scripteditor.scripteditor");

	/**
	 * Used for the "--- name ---" header that marks a change of writing script in the console.
	 */
	public static final Color CONSOLE_SCRIPT_LABEL_COLOR = Color.gray.darker();

	private JTextComponent editor;
	private JEditorPane console;
	private FJTextField commandInput;
	/**
	 * Null when nothing is shown; textChanged writes back only when this is non-null.
	 */
	private FJScript script;
	private ScriptEditorPerspective parent;
	private Handler handler = new Handler();
	private ScriptOutputHandler scriptHandler = new ScriptOutputHandler();
	/**
	 * The console text is rebuilt from all of these fragments on each update, so the buffer, not
	 * the pane, is the source of the displayed output.
	 */
	private RollingBuffer<String> consoleBuffer = new RollingBuffer<String>(2000);

	public ScriptView(ScriptEditorPerspective parent) {
		this.parent = parent;
	}

	// Builds the editor, console and command prompt components.
	public void initUI() {
		setLayout(new BorderLayout());

		editor = makeEditor();
		console = makeConsole();

		// Each edit goes through Handler.textChanged, which copies the editor text into the
		// current script.
		TextChangeAdapter.add(editor, handler);

		FJLabel consoleLabel = new FJLabel(CONSOLE);

		FJCommandButton clearConsole =
				new FJCommandButton(new ScriptViewAction(ScriptEditorCommand.CLEAR_CONSOLE, getController()),
						CommandButtonDisplayState.MEDIUM);

		Box labelButtons = SwingUtil.hbox(consoleLabel, Box.createHorizontalGlue(), clearConsole);

		commandInput = new FJTextField();
		commandInput.setFont(new Font("Monospaced", Font.PLAIN, 11));
		SwingUtil.setMaximumHeight(commandInput.getPreferredSize().height, commandInput);
		// Enter fires actionPerformed to submit the line; the key listener handles Ctrl-C and
		// history navigation.
		commandInput.addActionListener(handler);
		commandInput.addKeyListener(handler);
		FJLabel promptLabel = new FJLabel(SHELL_PROMPT);
		promptLabel.setFont(FontUtil.dlog10);
		Box promptAndInput = SwingUtil.hbox(Box.createHorizontalStrut(10), promptLabel, commandInput);

		JScrollPane consoleScroller =
				new JScrollPane(console, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		FJPanel consolePanel = new FJPanel(new BorderLayout());
		consolePanel.add(labelButtons, BorderLayout.NORTH);
		consolePanel.add(consoleScroller, BorderLayout.CENTER);
		consolePanel.add(promptAndInput, BorderLayout.SOUTH);

		FJButton helpButton =
				GuiFactory.makeHelpButton(new FJHelpAction("fj.scripting.help", "advanced-features/script-editor/", parent
						.getController().getWorkspace()));

		FJCommandButton goButton =
				new FJCommandButton(new ScriptViewAction(ScriptEditorCommand.RUN, getController()),
						CommandButtonDisplayState.MEDIUM);

		Box editorLabelButtons = SwingUtil.hbox(helpButton, Box.createHorizontalGlue(), goButton);

		JScrollPane editorScroller =
				new JScrollPane(editor, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		FJPanel editorPanel = new FJPanel(new BorderLayout());
		editorPanel.add(editorLabelButtons, BorderLayout.NORTH);
		editorPanel.add(editorScroller, BorderLayout.CENTER);

		add(GuiFactory.makeHorizontalSplitPane(editorPanel, consolePanel, 300), BorderLayout.CENTER);

		// Starts with no script, so the editor is empty and disabled until an item is displayed.
		setDisplayedItem(null);
	}

	public JTextComponent makeEditor() {
		JTextArea ed = new JTextArea();
		ed.setFont(new Font("Monospaced", Font.PLAIN, 11));

		ed.setLineWrap(false);
		ed.setTabSize(4);
		SwingUtil.pad(ed, 15);

		return ed;
	}

	public JEditorPane makeConsole() {
		JEditorPane con = new JTextPane();
		// The HTML content type lets the colored fragments from ScriptOutputHandler render; the
		// body rule sets monospaced 9px text.
		con.setContentType("text/html");

		String cssRule = FJHTML.cssRule("body", "font-family", "Monospaced", "font-size", "9px");
		HTMLDocument doc = (HTMLDocument) con.getDocument();
		StyleSheet styleSheet = doc.getStyleSheet();
		styleSheet.addRule(cssRule);
		// Read-only: the console changes only through setText in ConsoleUpdater and clearConsole.
		con.setEditable(false);
		SwingUtil.pad(con, 10);
		return con;
	}

	/**
	 * Returns a new empty map on each call; subclasses can override it, as with getSyntaxHelpMap
	 * below.
	 */
	protected HashMap<String, Color> getSyntaxHighlightingMap() {
		return new HashMap<String, Color>();
	}

	protected HashMap<String, String> getSyntaxHelpMap() {
		return new HashMap<String, String>();
	}

	public ScriptEditorController getController() {
		return parent.getController();
	}

	public ScriptOutputHandler getScriptOutputHandler() {
		return scriptHandler;
	}

	public void clearConsole() {
		// Both are cleared because clearing only the pane would let the next ConsoleUpdater redraw
		// the old output from the buffer.
		console.setText("");
		consoleBuffer.clear();
	}

	// Display the specified item. If item is null, this view should clear the display area.
	public void setDisplayedItem(FJScript script) {
		// Assigned before setText, so any text change fired by setText is written into the new
		// script rather than the previously shown one.
		this.script = script;

		String txt = (script == null) ? "" : script.getScript();
		editor.setText(txt);
		editor.setEnabled(script != null);
	}

	public void setEnabled(boolean enabled) {
		SwingUtil.enable(enabled, editor, console);
	}

	protected class Handler implements TextChangeListener, ActionListener, KeyListener {

		public void textChanged(Object widget) {
			// Fancy characters are replaced before storing, so the stored script can differ from
			// what the editor shows.
			if (script != null)
				script.setScript(StringUtil.replaceFancyCharacters(editor.getText()));
		}

		public void actionPerformed(ActionEvent evt) {
			// Only Enter in the command field is handled; an empty line is ignored, and the field
			// is cleared only after a command is sent.
			if (evt.getSource() == commandInput) {
				String s = commandInput.getText();
				if (!s.isEmpty()) {
					getController().inputCommand(s);
					commandInput.setText("");
				}
			}
		}

		/**
		 * For key-typed events getKeyCode returns VK_UNDEFINED, so handleKey effectively acts on
		 * key-pressed events.
		 */
		public void keyTyped(KeyEvent evt) {
			handleKey(evt);
		}

		public void keyPressed(KeyEvent evt) {
			handleKey(evt);
		}

		public void keyReleased(KeyEvent evt) {
		}

		public void handleKey(KeyEvent evt) {
			int keyCode = evt.getKeyCode();

			ScriptEditorController theController = getController();
			// Ctrl-C interrupts the shell and is consumed so the text field does not process it
			// further.
			if (keyCode == KeyEvent.VK_C) {
				// Control-c interrupt
				if (evt.isControlDown()) {
					theController.interruptInteractiveShell();
					evt.consume();
				}
			}

			String newLine = null;
			// Up asks the shell history for step 1 and down for step -1; a null answer leaves both
			// the field and the event untouched.
			if (keyCode == KeyEvent.VK_UP) {
				newLine = theController.getInteractiveShell().consoleHistory(1);
			}

			if (keyCode == KeyEvent.VK_DOWN) {
				newLine = theController.getInteractiveShell().consoleHistory(-1);
			}

			if (newLine != null) {
				evt.consume();
				commandInput.setText(newLine);
			}

		}

	}

	public class ScriptOutputHandler implements ScriptEvaluator.ScriptOutputListener {

		/**
		 * Lets a header be printed only when the writer changes: outputs from A, A, B get headers
		 * before the first A and before B.
		 */
		private String lastWriter = null;
		/**
		 * Receives a new ConsoleUpdater after each output; the worker redraws the console from the
		 * buffer.
		 */
		private SingleThreadBackgroundUpdater<ConsoleUpdater> consoleUpdater =
				new SingleThreadBackgroundUpdater<ConsoleUpdater>(false);

		@Override
		synchronized public void scriptOutput(FJScript writer, String output, Color color) {
			String curWriter = writer.getName();

			if (!StringUtil.areEqual(lastWriter, curWriter))
				addConsoleOutput(FJHTML.font("\n --- " + curWriter + " ---\n", CONSOLE_SCRIPT_LABEL_COLOR));

			if (color == null)
				color = console.getForeground();
			addConsoleOutput(FJHTML.font(output, color));

			// Asynchronous console update.
			consoleUpdater.update(new ConsoleUpdater());

			// Set last, because the header check above must compare against the previous writer.
			lastWriter = curWriter;
		}

		protected void addConsoleOutput(String html) {
			// One buffer entry per fragment; ConsoleUpdater later joins the entries with a line
			// break.
			consoleBuffer.add(FJHTML.fixNewlines(html));
		}
	}

	public class ConsoleUpdater extends FJWorker<Void, Void> {

		@Override
		public Void doInBackground() {
			// Snapshot joined in the background: entries "a" and "b" become "a", one br tag, then
			// "b".
			final String content = StringUtil.join(FJHTML.br(1), consoleBuffer.getItems());
			try {

				// invokeAndWait runs setText on the event dispatch thread and blocks this worker
				// until the redraw finishes, so the 250 ms sleep starts after it.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						console.setText(FJHTML.html(content));
					}
				});

				// Limit update rate, avoiding flooding the UI thread with invokeAndWait() calls.
				Thread.sleep(250);

			}
			catch (InterruptedException ie) {
				// Interruption is only logged at debug level, and the worker still returns
				// normally.
				Log.debug("Update thread sleep interrupted");
			}
			catch (InvocationTargetException e) {
				// A failure inside the Swing runnable arrives wrapped in InvocationTargetException
				// and is logged with its stack trace.
				Log
						.error("ConsoleUpdater error: " + Log.stackTrace(e));
			}

			return null;
		}

	}
}
