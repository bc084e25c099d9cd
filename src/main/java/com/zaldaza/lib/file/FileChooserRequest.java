/*
 * Describes one file chooser dialog as a bag of public fields that callers fill in directly or
 * through the save and open factories. The two factories set the same fields and differ only in
 * saveFile. The getters read that flag to fall back to Save or Open wording when no title or
 * approve-button key has been set.
 */
package com.zaldaza.lib.file;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;

public class FileChooserRequest {
    public Component parentComponent;
    public FJFileRef startLocation;
    public DictKey title;
    public DictKey approveButton;

    public boolean directoriesOnly = false;
    public boolean filesOnly = false;
    public boolean multiple = false;
    public FJFileFilter filter;
    public boolean saveFile = false;
    public String defaultFilename;

    public static FileChooserRequest save(Component parent, DictKey title, String defaultFilename, FJFileRef startFrom, DictKey descr, String... extensions) {
        FileChooserRequest request = new FileChooserRequest();
        request.saveFile = true;
        request.filesOnly = true;
        request.parentComponent = parent;
        request.title = title;
        request.defaultFilename = defaultFilename;
        request.startLocation = startFrom;
        // A filter is built only when at least one extension is given and the first one is not
        // null; otherwise filter stays null and no extension filter is attached.
        if (!ArrayUtil.isEmpty(extensions) && extensions[0] != null) {
            request.filter = new ExtensionFileFilter(extensions, descr, true);
        }
        return request;
    }

    public static FileChooserRequest open(Component parent, DictKey title, String defaultFilename, FJFileRef startFrom, DictKey descr, String... extensions) {
        FileChooserRequest request = new FileChooserRequest();
        request.saveFile = false;
        request.filesOnly = true;
        request.parentComponent = parent;
        request.title = title;
        request.defaultFilename = defaultFilename;
        request.startLocation = startFrom;
        if (!ArrayUtil.isEmpty(extensions) && extensions[0] != null) {
            request.filter = new ExtensionFileFilter(extensions, descr, true);
        }
        return request;
    }

    /**
     * An explicit title wins; without one, saveFile picks the Save As title over the Open title.
     */
    public DictKey getTitle() {
        if (title != null) {
            return title;
        }
        if (saveFile) {
            return StringDefs.SaveAsDlogTitle;
        }
        return StringDefs.OpenDlogTitle;
    }

    /**
     * Same fallback order as getTitle: an explicit key first, then Save or Open chosen by
     * saveFile.
     */
    public DictKey getApproveButton() {
        if (approveButton != null) {
            return approveButton;
        }
        if (saveFile) {
            return StringDefs.Save;
        }
        return StringDefs.Open;
    }

}
