package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.lib.logging.Loggable;
import com.zaldaza.lib.xml.SElement;

/**
 * Loggable record of a workspace being opened.
 *
 */
public class WSDocLoggable implements Loggable {
    private static final String TYPE = "WorkspaceOpen";

    private WSDocument wsdocument;
    private Extension extension;
    private SElement workspaceElement;

    public WSDocLoggable(WSDocument wsDocument, Extension extension, SElement workspaceElement) {
        this.wsdocument = wsDocument;
        this.extension = extension;
        this.workspaceElement = workspaceElement;
    }


    /**
     * getLoggableType returns "WorkspaceOpen"
     *
     * @return TYPE.
     */
    public String getLoggableType() {
        return TYPE;
    }

    /**
     * getLoggableCommand returns fileRefString.
     *
     * @return wsdocument.getFileRefString.
     */
    public String getLoggableCommand() {
        return wsdocument.getFileRefString();
    }

    /**
     * getLoggableExtraInfo get extra information about the workspace.
     *
     * @return extra information.
     */
    public String getLoggableExtraInfo() {
        // Gives the extension name plus a version. For example, WSP gives "WSP:" followed by
        // fensaZaVersion. A null element gives ":jo.read.error", and TXT gives the bare name.
        String info = extension.toString();
        switch (extension) {
            case JO:
            case JOT:
                if (workspaceElement != null) {
                    info += ":" + workspaceElement.getInt("joFileVersion");
                } else {
                    info += ":jo.read.error";
                }
                break;
            case WSP:
                if (workspaceElement != null) {
                    info += ":" + workspaceElement.getString("fensaZaVersion");
                } else {
                    info += ":jo.read.error";
                }
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * Extensions for different kinds of Workspace files
     */
    public enum Extension
    {
        JO,
        JOT,
        WSP,
        TXT;
    }
}
