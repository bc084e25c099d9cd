/*
 * Collects warning and error keys for one evaluated item and reports them; clear empties both
 * lists so a new evaluation starts from nothing.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.lib.i18n.ErrorKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StateEvaluation {
    /**
     * Copy-on-write lists let readers iterate while another thread adds keys, without a
     * ConcurrentModificationException.
     */
    private List<ErrorKey> warnings = new CopyOnWriteArrayList<>();
    private List<ErrorKey> errors = new CopyOnWriteArrayList<>();

    public StateEvaluation() {
    }

    public void clear() {
        warnings.clear();
        errors.clear();
    }

    public void addWarning(ErrorKey warning) {
        warnings.add(warning);
    }

    public void addError(ErrorKey error) {
        errors.add(error);
    }

    /**
     * Returns the live list, so changes the caller makes show up here.
     */
    public List<ErrorKey> getWarnings() {
        return warnings;
    }

    public boolean hasWarnings() {
        return !warnings.isEmpty();
    }


    public List<ErrorKey> getErrors() {
        return errors;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public boolean hasInfo()
    {
        return !warnings.isEmpty() || !errors.isEmpty();
    }

    /**
     * Warnings come first, then errors, one per line in each key's string form; the result is
     * empty when nothing was recorded.
     */
    public String getErrorReport() {
        StringBuilder sb = new StringBuilder();
        for (ErrorKey warning : warnings) {
            sb.append(warning);
            sb.append("\n");
        }
        for (ErrorKey error : errors) {
            sb.append(error);
            sb.append("\n");
        }
        return sb.toString();
    }
}
