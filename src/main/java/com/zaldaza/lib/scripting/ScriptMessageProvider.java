/*
 * Replaces Rhino's missing-Java-member message with an ErrorKey-based one and passes every other
 * message to the previously installed provider.
 */
package com.zaldaza.lib.scripting;

import com.zaldaza.lib.i18n.ErrorKey;

import org.mozilla.javascript.ScriptRuntime;

public class ScriptMessageProvider implements ScriptRuntime.MessageProvider {

    public static void install() {
        ScriptRuntime.MessageProvider provider = ScriptRuntime.messageProvider;
        // Prevents wrapping an existing ScriptMessageProvider again on repeated install calls.
        if (provider instanceof ScriptMessageProvider) {
            return;
        }
        ScriptRuntime.messageProvider = new ScriptMessageProvider(provider);
    }

    private final ScriptRuntime.MessageProvider original;

    ScriptMessageProvider(ScriptRuntime.MessageProvider original) {
        this.original = original;
    }

    @Override
    public String getMessage(String messageId, Object[] messageArguments) {

        if ("msg.java.member.not.found".equals(messageId) && messageArguments.length == 2) {
            ErrorKey errorKey = new ErrorKey("Object does not have member '%s'");
            // The second argument fills the member name.
            return errorKey.format(messageArguments[1]);
        }

        return original.getMessage(messageId, messageArguments);
    }
}
