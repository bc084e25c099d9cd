/*
 * Script-facing console object that passes output to a listener, tagged with the script it belongs
 * to. log and error turn the message into text with Rhino's Context.toString, add a newline and
 * hand it on with a colour: the given one, null by default, for log and red for error. With no
 * listener, output is dropped; the setters let the script and listener be swapped.
 */
package com.zaldaza.fensaza.application.scripting;

import com.zaldaza.lib.apis.BaseAPI;

import java.awt.Color;

import org.mozilla.javascript.Context;

public class ConsoleWriter extends BaseAPI {
    private FJScript script;
    private ScriptEvaluator.ScriptOutputListener listener;

    public ConsoleWriter(FJScript script, ScriptEvaluator.ScriptOutputListener listener) {
        this.script = script;
        this.listener = listener;
    }

    public void setScript(FJScript script) {
        this.script = script;
    }

    public void setListener(ScriptEvaluator.ScriptOutputListener listener) {
        this.listener = listener;
    }

    public void log(Object message) {
        log(message, null);
    }

    public void log(Object message, Color color) {
        if (listener != null) {
            String msg = Context.toString(message) + "\n";
            listener.scriptOutput(script, msg, color);
        }
    }

    public void error(Object message) {
        if (listener != null) {
            String msg = Context.toString(message) + "\n";
            listener.scriptOutput(script, msg, Color.red);
        }
    }

    public String getName() {
        // Requires a non-null script.
        return script.getName();
    }

    protected String getTypeName() {
        return "ConsoleWriter";
    }
}
