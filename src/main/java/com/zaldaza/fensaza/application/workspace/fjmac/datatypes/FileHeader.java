/*
 * Parses the 1024-byte header of an FJMac workspace file and turns its saved state into a
 * Workspace XML element. The constructor checks the version range and reads the window rectangle,
 * a sample id and two persistence records for the table and layout windows. It then moves the
 * reader to byte 1024 so that body parsing starts after the header.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementFactory;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;

/**
 * This is the FJMac version of the workspace header of an mcwp file.
 */
public class FileHeader {

    /**
     * Holds two window rectangles followed by flags. It is read once for the table window and then
     * once for the layout window, in that order.
     */
    public class SRecListPersistanceRec {
        public Rectangle browserRect;
        public Rectangle editorRect;
        public int flags;

        public SRecListPersistanceRec(BinReader br) throws IOException {
            browserRect = br.readStreamRect("browserRect");
            editorRect = br.readStreamRect("editorRect");
            flags = br.readInt("flags");
        }
    }

    private static final int EARLIEST_SUPPORTED = 97;
    private static final int CURRENT_VERSION = 119;  // last FJMac version supported

    private final int fileVersion;
    private final Rectangle workspaceRect;
    private final SRecListPersistanceRec tableSave;
    private final SRecListPersistanceRec layoutSave;

    public FileHeader(BinReader br, MacWorkspace mw) throws IOException {
        br.start("FileHeader(br)");
        String fileIdentity = br.readStreamString("fileIdentity", 8);  // char[8]
        fileVersion = br.readInt("fileVersion");
        // The version is passed to the reader before the range check, so it is set even when the
        // file is then rejected.
        br.setFileVersion(fileVersion);
        // Only versions 97 through 119 inclusive are accepted, and anything else aborts parsing
        // with an IOException.
        if (fileVersion < EARLIEST_SUPPORTED || fileVersion > CURRENT_VERSION)
            throw new IOException("This file version (" + fileVersion + ") is incompatible");

        int serverID = br.readInt("serverID");
        int creatorID = br.readInt("creatorID");
        workspaceRect = br.readStreamRect("workspaceRect");
        SampleIDT gioForWorkspace = new SampleIDT(br);
        tableSave = new SRecListPersistanceRec(br);
        layoutSave = new SRecListPersistanceRec(br);
        int screenWidth = br.readInt("screenWidth");
        int screenHeight = br.readInt("screenHeight");
        int wsStreamSize = br.readInt("wsStreamSize");
        br.readUIntDate("wsCreateTime");
        br.readUIntDate("wsModifyTime");

        // skip the rest of the 1024-byte header
        br.addOffset(1024 - br.getOffset());
        br.endLocation();
    }

    public SRecListPersistanceRec getTableSave() {
        return tableSave;
    }

    public SRecListPersistanceRec getLayoutSave() {
        return layoutSave;
    }

    public SElement getXML(File file) {
        // Only the root's attributes are reused. Its children are removed before the header's own
        // settings, the window position and the default font are added.
        SElement eWsp = new Workspace(file, false).getElement(false);
        eWsp.removeContent();
        eWsp.setInt("fileVersion", fileVersion);
        eWsp.setBool("drawRowBorders", true);
        eWsp.setBool("drawColumnBorders", true);
        eWsp.setAttribute("groupPaneHeight", "80");
        eWsp.setString("nonAutoSaveFileName", getNonAutoSaveFileName(file));
        eWsp.addContent(SElementFactory.makeRect("WindowPosition", workspaceRect));
        eWsp.addContent(FontManager.getDefaultFontElement().getAsElement());
        return eWsp;
    }

    /**
     * Uses the canonical path, or the absolute path if resolving fails, then appends ".wsp", so
     * "/data/run.mcwp" yields "/data/run.mcwp.wsp".
     */
    private String getNonAutoSaveFileName(File file) {
        String nonAutoSaveFileName = file.toString();
        try {
            nonAutoSaveFileName = file.getCanonicalPath();
        } catch (IOException e) {
            nonAutoSaveFileName = file.getAbsolutePath();
        }
        return nonAutoSaveFileName + ".wsp";
    }
}
