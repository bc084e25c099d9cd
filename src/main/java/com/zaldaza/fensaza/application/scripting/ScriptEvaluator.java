/*
 * Runs a script's text in a fresh Rhino context and standard scope, and reports its result and
 * errors through a ConsoleWriter to the listener set beforehand. prepareScope installs the shared
 * globals, and the console thread reuses it so both environments see the same objects. Subclasses
 * extend prepareScope. The listener is captured when run starts, so setOutputListener must come
 * first. formatError turns Rhino exceptions into a message with line and column.
 */
package com.zaldaza.fensaza.application.scripting;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.scripting.ScriptInterruptedError;

import java.awt.Color;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrappedException;

public class ScriptEvaluator
{
	private FJScript script;
	private ScriptOutputListener outputListener;

	public FJScript getScript()
	{
		return script;
	}

	/**
	 * script is assigned only by run, so this needs a prior run.
	 */
	public String getName()
	{
		return script.getName();
	}

	public void setOutputListener(ScriptOutputListener outputListener)
	{
		this.outputListener = outputListener;
	}

	public interface ScriptOutputListener {
		public void scriptOutput(FJScript script, String output, Color messageColor);
	}

	/**
	 * Install shared API.
	 */
	public void prepareScope(Scriptable scope)
	{
		scope.put("stats", scope, ScriptAPIFactory.constructScriptAPI(ScriptAPIFactory.BaseAPITypes.StatAPI, null));
		scope.put("math", scope, new MathUtil());
		scope.put("movie", scope, ScriptAPIFactory.constructScriptAPI(ScriptAPIFactory.BaseAPITypes.MovieAPI, null));

		// Removes JavaScript's built-in Math, leaving the math object above for numeric helpers.
		scope.delete("Math");
	}

	/**
	 * Initialize the Rhino scripting context and execute a script.
	 */
	public Object run(FJScript script)
	{
		String s = null;
		Object result = null;
		String name = "";
		String language = "";

		//get script
		this.script = script;
		s = script.getScript();
		name = script.getName();
		language = script.getLanguage();
		ConsoleWriter console = new ConsoleWriter(script, outputListener);

		//is native language?
		if (!"text/javascript".equals(language)) {
			console.error("Unsupported scripting language: " + language);
			return null;
		}

		Context cx = Context.enter();
		try {
			Scriptable global = cx.initStandardObjects();
			global.put("console", global, console);

			prepareScope(global);

			// Evaluate the script string
			result = cx.evaluateString(global, s, name, 1, null);
			console.log((Undefined.instance == result) ? null : Context.toString(result), Color.blue);
		}
		catch(EcmaError ee) {
			console.error(formatError(ee));
		}
		catch(EvaluatorException ex) {
			// When an EvaluatorException wraps another one, the inner exception's message and
			// position are reported.
			Throwable cause = (ex.getCause() == null) ? ex : ex.getCause();
			EvaluatorException eval = ex;
			if (cause instanceof EvaluatorException) {
				eval = (EvaluatorException) cause;
			}
			Log.error("Script EvaluatorException: " + cause);
			console.error(formatError(eval));
		}
		catch(ScriptInterruptedError scriptInt) {
			console.error(scriptInt.getMessage());
		}
		catch(Throwable t) {
			// Any other failure is only logged, not shown in the console, and the result stays
			// null.
			Log.error("Error executing script '" + name + "' : " + t);
		}
		finally {
			// Exit from the context.
			Context.exit();
		}

		return result;
	}
	
	public static String formatError(RhinoException re) {
		
		String msg;
		if ( re instanceof WrappedException ) {
			msg = re.getCause().getMessage();
		} else {
			msg = re.details();
		}
		
		return String.format("%s (line %d, column %d)", msg, re.lineNumber(), re.columnNumber());
	}
}
