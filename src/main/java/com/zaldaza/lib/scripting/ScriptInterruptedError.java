/*
 * Thrown by FJScriptContext when a user interrupt stops a script.
 */
package com.zaldaza.lib.scripting;

public class ScriptInterruptedError extends Error {

    ScriptInterruptedError(String message){
        super(message);
    }

}
