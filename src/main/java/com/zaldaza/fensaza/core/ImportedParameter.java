package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.file.EnvoyFileRef;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;

public class ImportedParameter extends DerivedParameter {

    private FJFileRef fFile;
    private final String fImportType;
    // A negative column index is not written out
    private int fColumnIndex;

    public ImportedParameter(String name, SElement pe, String filename, String type, int columnIndex, long fileSize, Workspace w) {
        super(name);
        fFile = makeFJFileRef(filename, w);
        fImportType = type;
        fColumnIndex = columnIndex;
    }

    public ImportedParameter(String name, String filename, String type, int columnIndex, long fileSize, Workspace w) {
        super(name);
        fFile = makeFJFileRef(filename, w);
        fImportType = type;
        fColumnIndex = columnIndex;
    }

    /**
     * Replaces the reference with a new one built the same way as in the constructors, so it
     * becomes null if building fails.
     */
    public void updateFile(String filename, Workspace workspace) {
        fFile = makeFJFileRef(filename, workspace);
    }

    @Override
    public void setAttributes(SElement e, boolean isTreeServlet) {
        e.setString("type", fImportType);
        if (fFile == null)
            return;

        // The tree servlet gets the engine reference, and every other writer gets the URI string.
        String filePath = isTreeServlet ? fFile.getEngineReference() : fFile.toURIString();
        // This applies only to remote references written outside the servlet. The last path
        // segment is decoded, and then each literal _~_ is replaced by its encoded form. For
        // example, "a%20b_~_c" becomes "a b", then the encoded separator, then "c". The folder
        // part stays as it was.
        if (!isTreeServlet && fFile.isRemote()) {
            int backSlashIndex = filePath.lastIndexOf("/");
            if (backSlashIndex > 0) {
                String filename = filePath.substring(0, backSlashIndex + 1);
                String name = filePath.substring(backSlashIndex + 1, filePath.length());
                String decoded = UriUtil.decode(name); // the stored name is URI-encoded
                String encodedSeparator = UriUtil.encode("_~_");
                name = decoded.replaceAll("_~_", encodedSeparator);
                filePath = filename + name;
            }
        }
        e.setString("importFile", filePath);

        // The range written is the parameter's range width.
        e.setDouble("range", this.getRangeWidth());
        if (fColumnIndex >= 0) {
            e.setInt("columnIndex", fColumnIndex);
        }
    }

    @Override
    public String asFormula() {
        return "import " + (fFile == null ? "" : fFile.getName());
    }

    @Override
    public boolean isImported() {
        return true;
    }

    public String getFilePath() {
        return fFile == null ? "" : fFile.getEngineReference();
    }

    public FJFileRef getFileRef() {
        return fFile;
    }

    /**
     * Returns true only when the factory yields an EnvoyFileRef. Any other reference type, or an
     * IOException, leaves fFile unchanged and returns false.
     */
    public boolean makeEnvoyReference(String envoyUrl) {
        try {
            FJFileRef fjRef = FJFileRefFactory.make(envoyUrl);
            if (fjRef instanceof EnvoyFileRef) {
                // copy the local path of the url ref lookup to the envoy ref
                EnvoyFileRef envoyRef = (EnvoyFileRef) fjRef;
                envoyRef.setLocalFilepath(fFile.getLocalFilepath());
                fFile = envoyRef;
                return true;
            } else
                return false;
        } catch (IOException e) {
            return false;
        }
    }

    public int getColumnIndex() {
        return fColumnIndex;
    }

    private FJFileRef makeFJFileRef(String filePath, SWorkspace ws) {
        // The workspace document's parent folder is passed to the factory. It is null when there
        // is no workspace or the document has no file reference.
        FJFileRef wsFileRef = (ws == null) ? null : ws.getDoc().getFileRef();
        FJFileRef wsParentRef = wsFileRef != null ? wsFileRef.getParent() : null;
        FJFileRef fr = null;
        try {
            File realFile = new File(filePath);
            String expectedFolder = "fjref://";
            if (!filePath.startsWith(expectedFolder)) {
                if (!filePath.startsWith("file:"))
                    filePath = "file:" + filePath;
                // URIs use '/' as separator
                filePath = filePath.replaceAll(Matcher.quoteReplacement(File.separator), "/");
            } else {
                String name, filename;
                int backSlashIndex = filePath.lastIndexOf("/");
                // Already-encoded _~_ separators in the last segment are first turned back into
                // literal _~_. The whole name is then encoded once, so those separators are not
                // encoded twice.
                if (backSlashIndex > 0) {
                    filename = filePath.substring(0, backSlashIndex + 1);
                    name = filePath.substring(backSlashIndex + 1, filePath.length());
                    String encodedSeparator = UriUtil.encode("_~_");
                    String decodedName = name;
                    if (decodedName.contains(encodedSeparator)) {
                        decodedName = name.replaceAll(encodedSeparator, "_~_");
                    }
                    String encoded = UriUtil.encode(decodedName);
                    name = encoded;
                    filePath = filename + name;
                }
            }

            // If a file exists on disk at the given string, its File URI is used instead of
            // parsing the adjusted string.
            URI logicalURI = realFile.exists() ? realFile.toURI() : new URI(filePath);
            fr = FJFileRefFactory.make(logicalURI, UriManager.getCacheDir(), wsParentRef);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fr;
    }
}
