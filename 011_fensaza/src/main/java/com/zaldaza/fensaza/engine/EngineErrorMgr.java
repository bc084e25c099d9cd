/*
 * Turns engine error elements and numeric error ids into user-facing messages, dictionary keys and
 * help links. Ids are grouped into hundreds-based ranges, and these ranges pick both the key
 * prefix and how the message is formatted. getErrorMessage adds diagnostic details taken from
 * EngineManager, such as the primary hardware address and licensor configuration. processError
 * uses these pieces to notify the user and remember the last id.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

public class EngineErrorMgr {
    /**
     * Each range check is half-open, so 100 through 199 counts as an XML error while 200 does not.
     */
    private boolean isXMLError(int errorId) {
        return errorId >= 100 && errorId < 200;
    }

    public boolean isAuthorizationError(int errorId) {
        return errorId >= 200 && errorId < 300;
    }

    private boolean isDataError(int errorId) {
        return errorId >= 300 && errorId < 400;
    }

    private boolean isQueryError(int errorId) {
        return errorId >= 400 && errorId < 500;
    }

    private boolean isInputError(int errorId) {
        return errorId >= 700 && errorId < 800;
    }

    /**
     * For input errors in the 700s, the element's own text wins when it is non-empty; otherwise
     * the dictionary message is used.
     */
    public String getDisplayErrorMessage(SElement errorElement) {
        int id = getErrorID(errorElement);
        if (isInputError(id)) {
            String errText = errorElement.getText();
            if (errText.length() > 0)
                return errText;
        }

        return getErrorMessage( id );
    }

    /**
     * The message is the looked-up text followed by the code, the hardware address and, when a
     * licensor exists, its config info; for example, id 250 yields a leading newline, then the
     * text, then "error code = 250".
     */
    public String getErrorMessage(int errorId) {
        String aux = "\n\nerror code = " + errorId + "\nhw address = " + getHWA();

        FJLicensor lic = EngineManager.getInstance().getAppLicensor();
        if (lic != null)
            aux += "\n" + lic.getConfigInfoString();

        String prefix = isAuthorizationError(errorId) ? "\n" : "";
        return prefix + getErrorKey(errorId).lookup() + aux;
    }

    public String getHWA() {
        return EngineManager.getInstance().getLocalHWAs().getPrimary();
    }

    /**
     * Ids from 100 to 199 become "engine.error.invalid.<id>", and authorization ids also carry the
     * hardware address as a parameter. Data and query ids get their own prefix, and all other ids
     * use getById's name with the id appended.
     */
    public ErrorKey getErrorKey(int errorId) {
        if (isXMLError(errorId))
            return new ErrorKey("engine.error.invalid." + errorId);

        if (isAuthorizationError(errorId))
            return new ErrorKey("engine.error.authorization." + errorId, getHWA());

        String key = "engine.error.";
        if (isDataError(errorId))
            key += "data.";
        else if (isQueryError(errorId))
            key += "query.";
        else
            key = getById(errorId);

        return new ErrorKey(key + errorId);
    }

    public String getErrorHelpLink(int errorId) {
        String errKey = getErrorKey(errorId).getKeyString();

        // Help URLs live in the dictionary under the error key plus ".help.url"; null means no
        // entry.
        String helpLink = errKey + ".help.url";
        String link = DictKey.lookup(helpLink);
        // lookup returns the key itself when no entry exists
        return helpLink.equals(link) ? null : link;
    }

    /**
     * Ids that have no listed case fall back to "unclassified".
     */
    private String getById(int errorId) {
        switch (errorId) {
            case 214:
                return "authorizationfailed";
            case 215:
                return "snfailed";
            case 216:
                return "expiredsn";
            case 217:
                return "addressmismatch";
            case 218:
                return "ipmismatch";
            case 219:
                return "checksum";
            case 220:
                return "char";
            case 221:
                return "notenoughchars";
            case 300:
                return "load";
            case 301:
                return "nofcsfiles";
            case 302:
                return "notcreated";
            case 303:
                return "filenotfound";
            case 304:
                return "nofilestream";
            case 305:
                return "read";
            case 401:
                return "plot";
            case 402:
                return "parmnotfound";
            case 403:
                return "unknowndimension";
            case 404:
                return "memoryfull";
            default:
                return "unclassified";
        }
    }

    public String getErrorMessage(SElement errorElement) {
        return getErrorMessage( getErrorID( errorElement ) );
    }

    int prevErr = 0;

    public int getErrorID(SElement errorElement) {
        return errorElement.getInt("id");
    }

    static ErrorKey confrimation = new ErrorKey("engine.error.confirmation");

    /**
     * A dialog is shown only for positive ids; the confirmation text has the id appended.
     */
    public boolean processError(SElement errorElement) {
        int id = errorElement.getInt("id");
        String msg = getErrorMessage(errorElement);
        String link = "http://www.docs-help.example/errors/errors.html#" + id;

        if (id > 0) {
            SDialogs.notify(msg, confrimation.lookup() + id, link);
        }

        // prevErr is recorded even when no dialog was shown.
        prevErr = id;
        return msg != null && msg.length() > 0;
    }
}
