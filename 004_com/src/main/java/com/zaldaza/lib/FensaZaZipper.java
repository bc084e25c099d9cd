package com.zaldaza.lib;

import com.zaldaza.fensaza.application.workspace.SampleListStreamer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.utility.WorkspaceXMLReducer;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.FJEnvoyPluginInterface;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ACSTOCGenerator;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.ZipFileLoader;
import com.zaldaza.lib.file.Zipper;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.FJProgress;
import com.zaldaza.lib.xml.Document;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.spi.FileSystemProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JProgressBar;

/**
 * Saves a FensaZa workspace, with its sample, imported parameter, layout image
 * and plugin files, as a compressed .acs or .zip file.
 * <p>
 * An .acs file also holds a table of contents (ToC.xml). When an existing .acs
 * file is saved again, a new workspace version is added to it.
 */

public class FensaZaZipper extends Zipper {
    private static DictKey Prompt = new DictKey("dlog.flowjozipper.saveacs");

    private File file;
    private boolean acs; // true to write an .acs file with a table of contents
    private Workspace ws;
    private FJProgress fProgress;

    //==========================================================================
    public FensaZaZipper(Workspace ws, File file, boolean acs, JProgressBar fProgressBar, boolean secure) {
        super(secure);
        this.ws = ws;
        this.file = file;
        this.acs = acs;
        fProgress = Main.isHeadless() ? null : new FJProgress();
    }



    //==========================================================================
    public String createZipFile(Workspace aWorkspace, boolean b) throws IOException {
        // uses the file given to the constructor
        return createZipFile(aWorkspace, file, b, null);
    }



    //==========================================================================
    // Save the zip file, prompting the user for a name if need be
    // Return the path of the file actually saved
    public String createFile() throws IOException {
        return FJApplication.saveWorkspace((w, progressBar) -> {
            try {
                return createZipFile(w, file, acs, null);
            } catch (IOException ioe) {
                return ioe.getMessage();
            }
        }, ws);
    }



    //==========================================================================
    /*
     * Returns the number of bytes in all sample files in this workspace
     */
    public long getWorkspaceFileSize(Workspace w) {
        long ret = 0;
        for (Sample s : w.getSampleMgr().getSampleMapValues()) {
            File sfile = s.getLocalFileRef();
            if (sfile.exists()) {
                ret += sfile.length();
            }
        }
        return ret;
    }

    //==========================================================================
    /**
     * Change all the uri references in the document
     * <p>
     * Params:
     *
     * @param pathMap   maps original file references to the names used in the saved file
     *                  The Image paths can still be to real files that are not part of the workspace
     * @param envoyRefs returns, map of file to envoy ref
     */
    private void fixUriReferences(SElement e, Map<String, String> pathMap, Map<String, String> envoyRefs) {
        if (FJServerUtility.elementAndChildrenDoNotHaveUriOrOutputFileOrServer(e.getName()))
            return;

        String attr = null;
        if (FJServerUtility.elementMayHaveUri(e.getName())) attr = "uri";
        else if (FJServerUtility.elementMayHaveOutputFile(e.getName())) attr = "importFile";
        else if ("Image".equals(e.getName())) attr = "url";

        String val = e.getString(attr);
        // getString is called before attr is checked, so for an element with none of the three
        // attributes this depends on how getString handles a null name. Values already in "fjref"
        // form are left unchanged.
        if (attr != null && !val.isEmpty() && !val.startsWith("fjref")) {
            // support for Envoy
            String envoyref = val;
            FJEnvoyPluginInterface envoyPlugin =
                    ws.getFJEnvoyPlugin();
            if (val.startsWith("envoyref://") &&
                    envoyPlugin != null) {
                String localFileName =
                        envoyPlugin.findLocalReference(val);

                if (localFileName != null && !localFileName.isEmpty())
                    val = localFileName;
            }

            // uri attributes never go through the plugin-folder mapping; only importFile and Image
            // url values can point into the plugin folder.
            String s = !"uri".equals(attr) ? checkForPlugins(val, pathMap) : "";
            if (!s.isEmpty()) {
                // handle reference to a plugin, if any
                try {
                    val = s;

                    if (val.startsWith("file:")) {
                        val = val.substring("file:".length());
                    }

                    // handle replacement of files
                    if (pathMap.containsKey(UriUtil.decode(val))) {
                        val = pathMap.get(UriUtil.decode(val));
                    }

                    val = "file:" + val;
                } catch (Exception ex) {

                }
            } else {
                if (val.startsWith("file:"))    // strip the scheme
                    val = val.substring("file:".length());

                // On Windows a file URI path looks like "/C:/x/a.fcs"; dropping the leading slash
                // and turning the slashes into backslashes gives a usable local path.
                if (EngineManager.isWindows() && val.startsWith("/"))
                    val = val.substring(1);
                String nval = val.replaceAll("/", Matcher.quoteReplacement(File.separator));

                String s2 = pathMap.get(nval);
                boolean replaced = (s2 != null);
                if (!replaced) s2 = nval;  // unchanged use

                // check if the file is there
                File f = new File(nval);
                if (f.exists()) {
                    val = s2;
                } else {// file is not there

                    // Ignore Images with Envoy paths
                    boolean ignoreImage = envoyPlugin != null && "Image".equals(e.getName());

                    // A file that is missing and unmapped is reduced to its bare name, the same
                    // name it gets when stored in the zip root. Envoy images keep the full path,
                    // since the plugin resolves them.
                    if (!replaced && !ignoreImage)
                    // use just the file name
                    {
                        int i = nval.lastIndexOf("/");
                        // i > 0 rather than i >= 0, so a name whose only separator is the first
                        // character is kept whole.
                        if (i > 0)  // get rid of the path
                            nval = nval.substring(i + 1, nval.length());
                        i = nval.lastIndexOf("\\");
                        if (i > 0)
                            nval = nval.substring(i + 1, nval.length());
                        val = nval;
                    } else {
                        val = nval;  // path left as is
                    }
                }

                val = "file:" + val;
            }

            // envoyRefs is keyed by the rewritten value, so after the save the plugin can link
            // each new in-zip reference back to its server reference.
            if (envoyPlugin != null) {
                if (envoyref.startsWith("envoyref://"))
                    envoyRefs.put(val, envoyref);
                else {
                    // decide if we need to add an envoy reference for this uri
                    String check = envoyPlugin.findEnvoyReference(envoyref);
                    if (check != null)
                        envoyRefs.put(val, check);
                }
            }

            e.setString(attr, val);
        }

        // Recurses into every child; the guard at the top cuts off subtrees whose element names
        // can never hold a uri, output file or server.
        for (SElement se : e.getChildren())
            fixUriReferences(se, pathMap, envoyRefs);
    }

    private String checkForPlugins(String val, Map<String, String> pathMap) {
        // Handle plugins
        String pluginsFolder = ws.getPluginFolder();

        if (pluginsFolder == null || pluginsFolder.isEmpty())
            return "";      // not present

        // try two forms:
        // possibly absolute reference
        // reference to a rooted location under plugin folder
        if (val.startsWith("file:")) {
            boolean failed = false;
            try {
                // new File(URI) throws IllegalArgumentException for a URI that is not absolute and
                // hierarchical, such as "file:sub/a.txt"; that form is handled in the catch below.
                URI uri = new URI(val);
                File f = new File(uri);
                if (f.exists()) {
                    val = f.getAbsolutePath();
                } else {
                    // A "file:" URI whose file does not exist is retried as a path below the
                    // plugin folder.
                    File pf = new File(pluginsFolder, uri.getPath());
                    if (pf.exists()) {
                        val = pf.getAbsolutePath();
                    } else failed = true;
                }
            } catch (URISyntaxException e) {
                failed = true;
            } catch (IllegalArgumentException iae) {
                // try an opaque form
                try {
                    URI uri = new URI(val);
                    // An opaque "file:" URI with no leading slash is treated as relative to the
                    // plugin folder. pathMap maps that full path to the raw, still-encoded name,
                    // which is used as the entry name.
                    if (!uri.getSchemeSpecificPart().startsWith("/")) {
                        // we allow as a file in the plugins, use actual URI chars for name
                        String pluginVal = ws.getPluginFolder() + "/" + uri.getSchemeSpecificPart();
                        String encSsp = uri.getRawSchemeSpecificPart();

                        URI checkedUri = new URI(uri.getScheme(), pluginVal, null);
                        String checkedVal = checkedUri.toString();
                        pathMap.put(pluginVal, encSsp);
                        return checkedVal;
                    }
                } catch (URISyntaxException e) {
                    // fall through to the plugin folder check
                }
            }

            if (failed) return "";    // didn't find it, try something else
        } else {
            val = val.replaceAll(Matcher.quoteReplacement("/"), Matcher.quoteReplacement(File.separator));
        }

        final String checkedplugin = val;
        // Only values that contain the plugin folder path are mapped. The part after it, with
        // forward slashes and no leading slash, is recorded in pathMap as the encoded entry name.
        int i = val.indexOf(pluginsFolder);

        if (i >= 0) {
            int j = val.indexOf(pluginsFolder);

            if (j >= 0) {
                String s = val.substring(j + pluginsFolder.length());
                s = s.replaceAll(Matcher.quoteReplacement("\\"), "/");

                if (s.startsWith("/")) s = s.substring(1);    // strip

                try {
                    // The three-argument URI constructor percent-encodes illegal characters such
                    // as spaces, so the raw scheme-specific part is the encoded relative name.
                    URI opaqueUri = new URI("file", s, null);
                    String nval = opaqueUri.getRawSchemeSpecificPart();

                    pathMap.put(checkedplugin, nval);

                    URI uri = new URI("file", checkedplugin, null);
                    val = uri.toString();

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return "";
                }
            } else return "";

            return val;
        } else return "";
    }





    //================================================================-=========
    private File getDestinationFile(Workspace w, File destination, boolean acs) {
        String zipExt = acs ? ".acs" : ".zip";
        String name = w.getDoc().getName();
        File zipfile = null;
        // The null check on w comes after w.getDoc() has already been called on the line before,
        // so a null workspace fails there.
        ZipFileLoader zfl = w == null ? null : w.getDoc().getZipFileLoader();
        if (zfl != null) {
            zipfile = zfl.getZipFile();
        }
        // When no destination is given, a workspace opened from a zip is saved back to that same
        // zip.
        if (destination == null && zipfile != null) {
            destination = zipfile;
        }

        if (destination == null) {
            // come up with a name based on the workspace file name
            String zipName = name;
            if (zipName.endsWith(".wsp")) {
                zipName = zipName.substring(0, zipName.length() - ".wsp".length());
            }
            if (!zipName.endsWith(zipExt))
                zipName += zipExt;

            if (Main.isHeadless()) {
                // put the new zipped file in the same location
                File f = new File(w.getDoc().getWorkspaceDirectory().getAbsolutePath() + File.separator + zipName);
                destination = f;
            } else {
                // start in the workspace directory, or the user home if that is inside the plugin folder
                File dir = w.getDoc().getWorkspaceDirectory();

                if (dir != null && ws.getPluginFolder() != null && !ws.getPluginFolder().isEmpty()) {
                    File pluginDir = new File(ws.getPluginFolder());
                    // The save dialog is not started inside the plugin folder, so the archive is
                    // not written among the plugin's own files.
                    if (dir.getAbsolutePath().startsWith(pluginDir.getAbsolutePath()))
                        dir = new File(HomeEnv.getInstance().getUserHomeFolder());
                }

                File f = SDialogs.askUserSaveFile(
                        dir,
                        zipName,
                        zipExt,
                        Prompt, w.getJFrame());
                destination = f;
                // A null return means the user cancelled, and createZipFile then returns null
                // without writing anything.
                if (destination == null) // user cancel
                    return null;
            }
        }

        return destination;
    }

    // called by createZipFile
    // returns the workspace file name
    private String setWorkspaceFileName(Workspace w, File destination) {

        // give the workspace a new name
        String wname = w.getDoc().getName();
        // If the document has no file name, or an empty one, the name is taken from the
        // destination. For example, run.acs becomes run.wsp.
        if (w.getDoc().getFilename() == null || wname == null || StringUtil.isEmpty(wname))
            wname = destination.getName();
        if (wname.endsWith(".acs")) {
            wname = wname.substring(0, wname.length() - ".acs".length());
        }
        if (!wname.endsWith(".wsp")) {
            wname = wname + ".wsp";
        }

        // The document's file reference is changed here only for the duration of the save;
        // createZipFile puts the old reference back in its finally block.
        if (w.getDoc().getFileRef() != null) {  // had a real file
            File currentFile = w.getDoc().getFileRef().getLocalFile();
            File zippedFileName = new File(currentFile.getParentFile(), wname);
            FJFileRef zipFileRef = new LocalFile(zippedFileName);
            w.getDoc().setFileRef(zipFileRef);
        } else {    // it was a temp file, save it elsewhere with a better name
            String s = destination.getName();
            if (s.endsWith(".acs")) s = s.substring(0, s.length() - ".acs".length());
            wname = s + ".wsp";
            File zippedFileName = new File(HomeEnv.getInstance().getUserTempFolder(), wname);
            FJFileRef zipFileRef = new LocalFile(zippedFileName);
            w.getDoc().setFileRef(zipFileRef);

            // tell shutdown to delete it
            zippedFileName.deleteOnExit();
        }
        return wname;
    }

    private Map<String, String> getNameMap(Workspace w) {
        // check unique sample file names
        Set<String> samplefileNames = new HashSet<String>();
        boolean isuniquesamplenames = true;
        String commonPath = "";

        Map<String, String> nameMap = new HashMap<String, String>();

        // First pass: stop at the first duplicate sample file name. One clash switches every
        // sample to a name built from its path below the common prefix.
        for (Sample s : w.getSampleMgr().getSamples()) {
            String fn = s.getFileRef().getName();
            if (samplefileNames.contains(fn)) {
                isuniquesamplenames = false;
                commonPath = getCommonPath();
                break;
            } else
                samplefileNames.add(fn);
        }

        String pluginFolder = ws.getPluginFolder();

        for (Sample s : w.getSampleMgr().getSamples()) {
            // map engine references to file names
            String engine = s.getFileRef().getEngineReference();
            String filename = isuniquesamplenames
                    ? s.getFileRef().getName() : generateUniqueSampleFilename(s, commonPath);
            nameMap.put(engine, filename);

            for (DerivedParameter p : s.getDerivedParameters()) {
                if (p.isImported()) {
                    FJFileRef ref = ((ImportedParameter) p).getFileRef();
                    // An imported parameter file whose engine reference is already mapped, for
                    // example because it is itself a sample file, keeps the name it already has.
                    if (!nameMap.containsKey(ref.getEngineReference())) {
                        // this is a file not associated with a sample with a unique name
                        filename = ref.getName();

                        // now check to see if this is a supporting file from a plugin
                        String localFilePath = ref.getLocalFilepath();

                        if (pluginFolder != null &&
                                localFilePath.startsWith(pluginFolder)) {
                            // Same split as resolveFilePath, so the name recorded here matches the
                            // entry path the file gets in the zip. The "+ 1" assumes a separator
                            // follows the plugin folder name.
                            String s2 = localFilePath.substring(pluginFolder.length() + 1);
                            s2 = s2.substring(0, s2.length() - ref.getName().length());
                            s2 = s2.replaceAll(Matcher.quoteReplacement(File.separator), "/");

                            if (!s2.isEmpty())
                                filename = s2 + filename;
                        }

                        nameMap.put(ref.getEngineReference(), filename);
                    }
                }
            }
        }

        return nameMap;
    }

    private Path resolveFilePath(FJFileRef ref, FileSystem zipfs) {
        // get path, create it if needed

        // now check to see if this is a supporting file from a plugin
        String pluginFolder = ws.getPluginFolder();
        String localFilePath = ref.getLocalFilepath();

        if (pluginFolder != null && !pluginFolder.isEmpty() &&
                localFilePath.startsWith(pluginFolder)) {
            // Removes the plugin folder and the separator after it, then the file name, leaving
            // the sub-folder with a trailing separator. For example, with plugin folder /p and
            // file /p/a/b/x.csv this gives "a/b/", and the entry goes to a/b/x.csv in the zip.
            String s2 = localFilePath.substring(pluginFolder.length() + 1);
            s2 = s2.substring(0, s2.length() - ref.getName().length());
            s2 = s2.replaceAll(Matcher.quoteReplacement(File.separator), "/");

            if (!s2.isEmpty()) {
                // plugins now, add or get the folder
                Path pth = zipfs.getPath(s2);
                try {
                    // The zip file system needs parent directories to exist before a file can be
                    // copied under them; a failure is only printed, and the later copy then fails
                    // for that file.
                    Files.createDirectories(pth);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return pth.resolve(ref.getName());
            }
        }

        // Files outside the plugin folder go flat in the zip root under the name the name map
        // gives them, or their bare name when they are not mapped.
        String mapped = getNameMap(ws).get(ref.getEngineReference());
        return zipfs.getPath("/" + (mapped != null ? mapped : ref.getName()));
    }

    private void checkTOCForFile(SElement toc, FJFileRef ref, List<FJFileRef> toKeep, List<FJFileRef> TOCFiles, boolean parmFile) {
        List<SElement> uris = toc.getChildren("toc:file");
        boolean found = false;

        for (Iterator<SElement> j = uris.iterator(); j.hasNext(); ) {
            SElement se = j.next();
            String path = se.getString("toc:URI");

            // sometimes the file is not a URI, sometimes it is
            if (path.endsWith(ref.getName()))
                found = true;
            else if (UriUtil.decode(path).endsWith(ref.getName())) {
                found = true;
            } else {
                // try actual URI
                try {
                    URI uri = new URI(path);
                    File f = new File(uri);
                    if (f.getName().endsWith(ref.getName()))
                        found = true;
                } catch (URISyntaxException ignored) {
                }
            }

            if (found) break;
        }

        if (!found) {
            toKeep.add(ref);
        } else if (parmFile) {
            TOCFiles.add(ref);
        }
    }

    //==========================================================================
    public String createZipFile(Workspace w, File destination, boolean acs, JProgressBar fProgressBar) throws IOException {
        destination = getDestinationFile(w, destination, acs);
        if (destination == null) return null;

        // We will do the save differently, save the acs file to a temp location
        // then save the zip file contents and finally do an update to the file to
        // get in the ToC information
        File tempZip = new File(HomeEnv.getInstance().getUserTempFolder(), destination.getName());

        if (destination.exists()) {
            // copy file
            Path source = Paths.get(destination.getAbsolutePath());
            Path target = Paths.get(tempZip.getAbsolutePath());

            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
        }

        FJFileRef oldRef = w.getDoc().getFileRef();

        try {
            String zipFileName = setWorkspaceFileName(w, destination);

            // update the window title
            w.getDoc().setWindowTitle();

            // ensure all views are extracted
            w.getWinListMgr().extractAll();

            ZipFileLoader zfl = w == null ? null : w.getDoc().getZipFileLoader();
            File extractedPath = zfl == null ? null : new File(zfl.getUnpackingPath());

            Map<String, String> nameMap = getNameMap(w);

            // we need the parameters
            // index the sample files so we have the names for ToC.xml
            Map<String, SampleZipFiles> samplesInWorkspace = new HashMap<String, FensaZaZipper.SampleZipFiles>();
            for (Sample s : w.getSampleMgr().getSampleMapValues()) {
                String fileName = s.getFileUriString();

                // use the last path segment as the file name
                int i = fileName.lastIndexOf("/");
                if (i > 0)
                    fileName = fileName.substring(i + 1);

                // a sample given a distinct name in the name map is indexed under that name
                String mapped = nameMap.get(s.getFileRef().getEngineReference());
                if (mapped != null && !mapped.equals(s.getFileRef().getName()))
                    fileName = mapped;

                SampleZipFiles szfiles = getExtraFilesForSample(s, extractedPath);
                samplesInWorkspace.put(fileName, szfiles);
            }

            Set<FJFileRef> allFiles = new HashSet<FJFileRef>();

            // xml refs
            SElement root = w.getElement(false);
            // Finding the layout images and plugin files also rewrites their references in root,
            // so this has to happen before processWorkspaceXML and before root is written out.
            ArrayList<String> layoutImages = findLayoutImages(root, nameMap);
            layoutImages.addAll(findAllPluginFiles(root, nameMap));
            List<String> wsImageFiles = new ArrayList<String>();    // keep name only
            for (String imageFile : layoutImages) {
                File imageFileRef = new File(imageFile);
                wsImageFiles.add(imageFileRef.getName());
                LocalFile lf = new LocalFile(imageFileRef);
                allFiles.add(lf);
            }

            // extra files for the envoy plugin
            FJEnvoyPluginInterface envoyPlugin =
                    w.getFJEnvoyPlugin();

            SElement envoyPluginElement = null;
            if (envoyPlugin != null) {
                // The plugin's element is captured before processWorkspaceXML, which can change
                // it; it is put back afterwards from its FJEnvoyPlugin child.
                envoyPluginElement = envoyPlugin.getElement();
            }

            processWorkspaceXML(root, w, nameMap);


            SElement toc = w.getDoc().getAcsTableOfContents();
            // Each save to an existing .acs adds a new numbered workspace entry, such as
            // run.2.wsp, and keeps the earlier versions listed in the ToC.
            int wsVersion = ACSTOCGenerator.getNextWorkspaceVersion(toc);

            // setup the search workspace name
            String zipFileNm = zipFileName;
            if (zipFileNm.endsWith(".wsp")
                    || zipFileNm.endsWith(".txt"))
                zipFileNm = zipFileNm.substring(0, zipFileNm.length() - ".wsp".length());

            if (toc != null) {
                // will strip off the version
                int i = zipFileNm.lastIndexOf(".");
                if (i > 0)
                    zipFileNm = zipFileNm.substring(0, i);
            }

            String vsname = zipFileNm + "." + wsVersion + ".wsp";


            // if I have a TOC, I need to keep things in the TOC
            if (toc != null && destination.exists()) {
                List<FJFileRef> TOCFiles = new ArrayList<FJFileRef>();
                List<FJFileRef> toKeep = new ArrayList<FJFileRef>();

                for (FJFileRef ref : allFiles) {
                    // Argument order differs from the parameter list: TOCFiles is passed as toKeep
                    // and toKeep as TOCFiles, so files not found in the ToC land in the list that
                    // updateZipFile copies with REPLACE_EXISTING, and found parameter files land
                    // in the list copied without it.
                    checkTOCForFile(toc, ref, TOCFiles, toKeep, false);
                }

                for (String sampleName : samplesInWorkspace.keySet()) {
                    SampleZipFiles szfiles = samplesInWorkspace.get(sampleName);

                    // now we have to check each sample name as this may be changed
                    FJFileRef fref = szfiles.fSample.getFileRef();

                    checkTOCForFile(toc, fref, TOCFiles, toKeep, false);
                    for (FJFileRef ref : szfiles.fImportedParameters) {
                        checkTOCForFile(toc, ref, TOCFiles, toKeep, true);
                    }
                }

                // create the temp file for the workspace, add to TOCFiles
                File workspaceFile = null;
                File tocFile = null;
                try {
                    workspaceFile = new File(w.getDoc().getWorkspaceDirectory(), vsname);
                    // The workspace and ToC are written to temporary files in the workspace folder
                    // so they can be copied into the zip; the finally block below deletes them.
                    new XMLUtil().write(root, workspaceFile);
                    LocalFile lf = new LocalFile(workspaceFile);
                    TOCFiles.add(lf);

                    // this creates the new toc file we will insert
                    SElement tocElement = createTOCDoc(samplesInWorkspace, layoutImages, vsname, toc, nameMap);

                    // write the toc to a temp file
                    tocFile = new File(w.getDoc().getWorkspaceDirectory(), "ToC.xml");

                    XMLUtil.class.getName();
                    new XMLUtil().write(tocElement, tocFile);

                    if (destination != null && destination.exists()) {
                        // point the toc at the saved file
                        FJFileRef entry = new LocalFile(destination);
                        String uriStr = entry.getLocalFilepath();
                        tocElement.setString("uri", uriStr);
                    }

                    w.getDoc().setAcsTableOfContents(tocElement, zfl);

                    // add the toc to toKeep
                    LocalFile flocal = new LocalFile(tocFile);
                    toKeep.add(flocal);

                    // update the zip file
                    String subfolder = UriManager.getLocalUnpackingPath(destination
                            .toURI(), destination.getName());

                    File zipFileRef = new File(subfolder);

                    // If the archive has already been unpacked locally, new files are copied into
                    // that folder too, so the open workspace can reach them.
                    if (zipFileRef.exists())
                        updateZipFile(tempZip, TOCFiles, toKeep, subfolder);
                    else
                        updateZipFile(tempZip, TOCFiles, toKeep, null);
                } finally {
                    if (workspaceFile != null)
                        workspaceFile.delete();

                    if (tocFile != null)
                        tocFile.delete();
                }

            } else {
                // start from scratch
                String subfolder = new LocalFile(destination).getLocalFilepath();
                createNewZipFile(tempZip, subfolder, vsname, root,
                        allFiles, samplesInWorkspace, layoutImages, nameMap, acs, fProgressBar);

                // A workspace saved for the first time gets a zip loader for the new file.
                if (oldRef == null) {
                    oldRef = new LocalFile(destination);
                    if (zfl == null) {
                        zfl = new FensaZaZipFileLoader(w, destination, null);
                        w.getDoc().setAcsTableOfContents(toc, zfl);
                    }
                }
            }

            // set the new envoy plugin xml from the old server save results
            if (envoyPlugin != null &&
                    envoyPluginElement != null) {
                SElement serverSave =
                        envoyPluginElement.getChild("FJEnvoyPlugin");

                if (serverSave != null)
                    envoyPlugin.setElement(serverSave);
            }

            // copy the finished temp file to the destination
            Path source = Paths.get(tempZip.getAbsolutePath());
            Path target = Paths.get(destination.getAbsolutePath());

            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);

            tempZip.delete();

            return destination.getAbsolutePath();
        } finally {
            // The original file reference and window title are restored even when the save fails.
            w.getDoc().setFileRef(oldRef);
            w.getDoc().setWindowTitle();
        }
    }

    private void processWorkspaceXML(SElement root, Workspace w,
                                     Map<String, String> nameMap) {
        SampleListStreamer.addGatingMLDefaultNamespaceAttributes(root);
        WorkspaceXMLReducer wxr = new WorkspaceXMLReducer();
        // The reduced and augmented XML is built on root, which is the element that gets written
        // out, so these changes do not reach the workspace's live state.
        wxr.addXMLReferences(root, w.getNewnessDetector().isDisabled());

        FJEnvoyPluginInterface envoyPlugin =
                w.getFJEnvoyPlugin();

        // save server information unless the Envoy plugin handles it
        if (envoyPlugin == null)
            w.saveToServers(root);

        w.addWorkspaceHistory(root);

        // fix the references to uri information
        Map<String, String> envoyRefMap = new HashMap<String, String>();
        fixUriReferences(root, nameMap, envoyRefMap);

        if (envoyPlugin != null) {
            for (Map.Entry<String, String> entry : envoyRefMap.entrySet()) {
                envoyPlugin.updateLocalReference(entry.getKey(),
                        entry.getValue());
            }
        }

        // The plugin folder is a local absolute path; it is dropped because the saved archive
        // holds plugin files relative to its own root.
        root.removeAttribute("pluginFolder");

        if (envoyPlugin != null) {
            SElement servers = root.getChild("Servers");
            if (servers == null)
                return;

            List<SElement> serverList = servers.getChildren();
            for (SElement component : serverList) {
                // If a server entry has no name attribute, getString's result decides whether this
                // line throws.
                if (component.getString("name").equals("FJEnvoyPlugin")) {
                    component.addOrReplace(envoyPlugin.getElement().getChild());
                }
            }
        }
    }


    private void createNewZipFile(File zipFileName, String wspname, String vsname, SElement wspXML,
                                  Set<FJFileRef> allFiles, Map<String, SampleZipFiles> samplesInWorkspace, List<String> layoutImages,
                                  Map<String, String> nameMap, boolean acs, JProgressBar fProgressBar) throws IOException {
        ZipOutputStream zipfiles = null;
        try {
            // create the zip file OutputStream
            zipfiles = new ZipOutputStream(new FileOutputStream(zipFileName));

            // save the tokenized workspace xml
            zipfiles.putNextEntry(new ZipEntry(vsname));
            String str = Document.getDocumentHeader();
            str += wspXML.getXMLString();

            // The workspace XML is written first as UTF-8 bytes, so the entry's encoding does not
            // depend on the platform default.
            byte[] xml = str.getBytes("UTF-8");

            zipfiles.write(xml);

            zipfiles.closeEntry();

            // the ToC.xml will replace any existing one
            if (acs) {
                // add the ToC.xml
                SElement toc = createTOCDoc(samplesInWorkspace, layoutImages, vsname, null, nameMap);
                FensaZaZipFileLoader zfl = ws == null ? null : ws.getDoc().getZipFileLoader();
                // With no existing ToC this writes a fresh one listing only the new version, and
                // installs it on the document.
                ws.getDoc().setAcsTableOfContents(toc, zfl);

                str = Document.getDocumentHeader();
                str += toc.toString();

                zipfiles.putNextEntry(new ZipEntry("ToC.xml"));
                byte[] xmlToC = str.getBytes("UTF-8");
                zipfiles.write(xmlToC, 0, xmlToC.length);
                zipfiles.closeEntry();

                // update back to the correct uri
                toc.setString("uri", wspname);
            }
        } finally {
            // The stream must be closed before the same file is reopened as a zip file system
            // below.
            if (zipfiles != null)
                zipfiles.close();
        }

        // reopen as a filesystem and copy the files into it
        List<FJFileRef> allEntries = new ArrayList<FJFileRef>();

        // now do all the files to be copied
        allEntries.addAll(allFiles);
        List<FJFileRef> toUpdate = new ArrayList<FJFileRef>();

        for (String s : samplesInWorkspace.keySet()) {
            SampleZipFiles szfiles = samplesInWorkspace.get(s);
            FJFileRef fref = szfiles.fSample.getFileRef();
            allEntries.add(fref);
            allEntries.addAll(szfiles.fImportedParameters);
        }

        // On a new archive every file goes through the add path; the empty second list means
        // nothing is replaced.
        updateZipFile(zipFileName, allEntries, toUpdate, null);
    }

    private FileSystemProvider getZipFSProvider() {
        // get the zip file provider
        FileSystemProvider ret = null;
        FileSystemProvider fsProviders[] = FileSystemProvider.installedProviders().toArray(new FileSystemProvider[0]);
        for (FileSystemProvider p : fsProviders) {
            // The JDK zip file system provider is registered under the "jar" scheme; when none is
            // installed this returns null and getFileSystem throws NullPointerException.
            if ("jar".equals(p.getScheme())) {
                ret = p;
                break;
            }
        }

        return ret;
    }

    private FileSystem getFileSystem(File zipFileName) throws IOException {
        // get the zip file provider
        FileSystemProvider zipfsp = getZipFSProvider();

        URI uri = null;
        FileSystem zipfs = null;

        try {
            Map<String, String> env = new HashMap<String, String>();
            env.put("create", "true");

            Path path = FileSystems.getDefault().getPath(zipFileName.getAbsolutePath());
            if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
                System.out.println("FensaZaZipper.getFileSystem newFileSystem: " + path.toString());
            // this may throw FileSystemAlreadyExistsException
            zipfs = zipfsp.newFileSystem(path, env);
        } catch (FileSystemAlreadyExistsException fsae) {
            try {
                String s = zipFileName.toURI().toString();
                uri = new URI("jar", s, null);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return null;
            }

            if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
                System.out.println("FensaZaZipper.getFileSystem FileSystemAlreadyExistsException: " + uri + " : trying existing");
            zipfs = zipfsp.getFileSystem(uri);
            if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
                System.out.println("FensaZaZipper.getFileSystem existing: " + zipfs);
        }

        return zipfs;
    }

    /**
     * Copies files into the zip file.
     * extraEntries replace existing entries; allEntries are added and,
     * if subdirName is given, also copied into that folder.
     */
    private void updateZipFile(File zipFileName, List<FJFileRef> allEntries, List<FJFileRef> extraEntries, String subdirName) throws IOException {
        FileSystem zfs = null;
        // Progress is started with this total and stepped once before the loop, so the bar ends
        // one step past the entry count.
        int total = allEntries.size() + extraEntries.size();

        if (fProgress != null) {
            fProgress.startProgress(ws.getJFrame(), new DictKey("ws.save.acs"), total);
            fProgress.stepProgress();
        }

        Path source = null;
        Path target = null;
        try {
            // get the zip file system
            zfs = getFileSystem(zipFileName);

            for (FJFileRef ref : extraEntries) {
                if (fProgress != null)
                    fProgress.stepProgress();
                // extraEntries go first and use REPLACE_EXISTING, so the rewritten workspace, ToC
                // and changed files overwrite entries of the same name kept from the earlier save.
                source = Paths.get(resolveFilePath(ref));
                target = resolveFilePath(ref, zfs);

                Path path = Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
                if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
                    System.out.println("Updated: " + path);
            }

            for (FJFileRef ref : allEntries) {
                if (fProgress != null)
                    fProgress.stepProgress();
                try {
                    source = Paths.get(resolveFilePath(ref));
                    target = resolveFilePath(ref, zfs);

                    // Copies without REPLACE_EXISTING, so an entry that is already in the zip
                    // throws FileAlreadyExistsException; the catch below only logs it and moves on
                    // to the next file.
                    Path path = Files.copy(source, target);
                    if (subdirName != null) {
                        // target.toString() is a zip path such as "/a.fcs", so the copy into the
                        // unpacking folder lands at subdirName plus that same relative name.
                        Files.copy(source, Paths.get(subdirName, target.toString()));
                    }

                    if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
                        System.out.println("Updated: " + path);
                } catch (Throwable t) {
                    t.printStackTrace();

                    if (ref != null)
                        System.out.println("Zip file system update failed on: " + ref.getLocalFilepath());
                }
            }

            if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
                System.out.println("Zip file system updated: " + zfs);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            if (zfs != null) {
                try {
                    if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
                        System.out.println("Closing file system: " + zfs);
                    zfs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else
                System.out.println("FensaZaZipper.updateZipFile has null file system");

            // endProgress is skipped while the application is quitting, since the progress window
            // may already be torn down.
            if (fProgress != null && !ApplicationInfo.getApplication().isQuitting())
                fProgress.endProgress();
        }
    }

    private String resolveFilePath(FJFileRef ref) {
        // The local path is used as the copy source as it is.
        String s = ref.getLocalFilepath();
        // handle \\?\ prepended to local file name (can be generated from OS Drag & Drop)
        if (s.startsWith("\\\\?\\")) {
            // "\\\\?\\" in Java source is the four characters \\?\, so substring(4) removes
            // exactly that prefix; for example \\?\C:\data\a.fcs becomes C:\data\a.fcs.
            s = s.substring(4);
        }

        return s;
    }

    //====================================================================
    /**
     * Create the Table of Contents document
     *
     * @param samplesInWorkspace map from sample file name
     */

    private SElement createTOCDoc(Map<String, SampleZipFiles> samplesInWorkspace, List<String> layoutImages, String workspaceName,
                                  SElement oldToc, Map<String, String> nameMap) {
        SElement toc = ACSTOCGenerator.createRootElement();

        // add all the images
        for (String layoutImage : layoutImages) {
            // The content type is guessed from the file extension only and may be null for an
            // unknown one.
            String content = URLConnection.guessContentTypeFromName(layoutImage);
            String mappedLayoutImage = nameMap.get(layoutImage);
            String useName = mappedLayoutImage != null ? mappedLayoutImage : layoutImage;
            toc.addContent(ACSTOCGenerator.createFileEntry(useName, content));
        }

        // keep the workspace entries of the old toc
        List<SElement> wspElementList = ACSTOCGenerator.getWspFileElements(oldToc);
        for (SElement wspElement : wspElementList) {
            toc.addContent(new SElement(wspElement));
        }

        // add the new workspace
        toc.addContent(ACSTOCGenerator.createFileEntry(workspaceName, "application/fensaZa-wsp+xml"));

        // add the sample info
        for (String sampleName : samplesInWorkspace.keySet()) {
            String content = "text/csv";
            toc.addContent(ACSTOCGenerator.createFileEntry(sampleName, content));

            // list all data parameter settings, use mapped names
            SampleZipFiles szfiles = samplesInWorkspace.get(sampleName);
            for (FJFileRef ref : szfiles.fImportedParameters) {
                // nameMap is keyed by engine reference here, but the lookup uses the local path,
                // so a hit depends on the two being the same; otherwise the file's URI string is
                // used.
                String mappedname = nameMap.get(ref.getLocalFilepath());
                String use = mappedname != null ? mappedname : ref.toURIString();
                toc.addContent(ACSTOCGenerator.createFileEntry(use, content));
            }
        }

        return toc;
    }


    //=======================================================================
    // Find all layout Images
    // returns the absolute paths of the image files
    private ArrayList<String> findLayoutImages(SElement root, Map<String, String> nameMap) {
        ArrayList<String> localFileRefs = new ArrayList<String>();

        // changes the image paths in the xml

        SElement layoutEditor = root.getChild("LayoutEditor");

        List<String> replaceImageNames = new ArrayList<String>();

        if (layoutEditor == null) {
            return localFileRefs;    // nothing
        }

        List<SElement> layouts = layoutEditor.getChildren("Layout");
        // for all fig lists

        for (SElement layout : layouts) {
            SElement figList = layout.getChild("FigList");
            if (figList == null)
                continue;

            List<SElement> images = figList.getChildren();

            for (SElement image : images) {
                if (image.getName().equals("Image")) {
                    String url = image.getString("url");

                    // An Envoy image keeps its local path in the file attribute, so that path is
                    // used instead of the envoyref URL.
                    if (url.startsWith("envoyref://"))
                        url = image.getString("file");

                    String replace = resolveFileRef(ws, url, nameMap);

                    // don't touch if envoy reference
                    FJEnvoyPluginInterface envoy =
                            ws.getFJEnvoyPlugin();

                    if (envoy == null ||
                            envoy.findEnvoyReference(url) == null)
                        image.setString("url", replace);

                    try {
                        // The local path of the image is found from the original url; one that is
                        // not an absolute file URI is logged and not packed.
                        URI uri = new URI(url);
                        File f = new File(uri);
                        localFileRefs.add(f.getAbsolutePath());
                    } catch (Exception ex) {
                        System.out.println("Could not resolve image url: " + url);

                    }
                }
            }
        }
        return localFileRefs;
    }

    private String resolveFileRef(Workspace w, String url, Map<String, String> nameMap) {
        String s = checkForPlugins(url, nameMap);

        if (!s.isEmpty()) {
            try {
                url = s;

                if (url.startsWith("file:")) {
                    url = url.substring("file:".length());
                }

                // handle replacement of files
                if (nameMap.containsKey(UriUtil.decode(url))) {
                    url = nameMap.get(UriUtil.decode(url));
                }

                url = "file:" + url;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            String s2 = nameMap.get(url);

            if (url.startsWith("file:"))
                url = url.substring("file:".length());

            if (EngineManager.isWindows() && url.startsWith("/"))
                url = url.substring(1);

            boolean replaced = s2 != null;      // found something
            if (!replaced) s2 = url;

            File f = new File(url);
            // An existing unmapped file is stored in the zip root, so its reference becomes just
            // its file name.
            if (f.exists())
                url = f.getName();      // existing file, use its name
            else if (replaced)    // mapped file
                url = s2;
            else {
                // use just the file name
                int i = url.lastIndexOf("/");
                if (i > 0)
                    url = url.substring(i + 1, url.length());
                i = url.lastIndexOf("\\");
                if (i > 0)
                    url = url.substring(i + 1, url.length());
            }

            url = "file:" + url;
        }

        return url;
    }

    //================================================
    // Iterate through, find all plugin nodes that reference files,
    // replace the references
    // return the absolute paths of the found files
    private ArrayList<String> findAllPluginFiles(SElement root, Map<String, String> nameMap) {
        ArrayList<String> localFileRefs = new ArrayList<String>();

        SElement sampleList = root.getChild("SampleList");
        if (sampleList == null) {
            return localFileRefs;    // no samples
        }

        List<SElement> samples = sampleList.getChildren();
        for (SElement sample : samples) {
            SElement sampleNode = sample.getChild("SampleNode");
            if (sampleNode == null)
                continue;

            findPluginFiles(sampleNode, nameMap, localFileRefs);
        }

        return localFileRefs;
    }

    /**
     * When we find an analysisproxy, it is an external pop node.  Start there.
     *
     * @param elem          sample node tree.  Don't copy, we modify the references
     * @param localFileRefs returns absolute names of files for the real files
     */
    private void findPluginFiles(SElement elem,
                                 Map<String, String> nameMap,
                                 ArrayList<String> localFileRefs) {
        // check to see if this is of interest
        if ("ExternalPopNode".equals(elem.getName())) {
            // there may be any number of uris as elements or attributes, depending on version
            SElement analysisProxy = elem.getChild();
            addPluginFiles(analysisProxy, nameMap, localFileRefs);
        } else {
            List<SElement> ch = elem.getChildren();
            for (SElement c : ch) {
                findPluginFiles(c, nameMap, localFileRefs);
            }
        }
    }

    /**
     * @param analysisProxy analysis proxy node from tree
     * @param files         returns absolute names of files for the real files
     */
    private void addPluginFiles(SElement analysisProxy,
                                Map<String, String> nameMap,
                                ArrayList<String> files) {
        List<AttributeValuePair> attrs = analysisProxy.getAttributeList(false);
        for (AttributeValuePair attr : attrs) {
            // Every attribute value of a plugin node is tried as a path; only values that name an
            // existing file are rewritten and packed.
            File f = new File(attr.getValue());
            if (f.exists()) {
                String s2 = resolveFileRef(ws, attr.getValue(), nameMap);
                analysisProxy.setString(attr.getAttribute(), s2);

                // attr holds the value read before setString, so f still points to the original
                // local file.
                f = new File(attr.getValue());

                // the file should be there, point to the access file
                File access = f;
                files.add(access.getAbsolutePath());
            }
        }

        List<SElement> ch = analysisProxy.getChildren();

        for (SElement se : ch) {
            addPluginFiles(se, nameMap, files);
        }
    }

    //==========================================================================
    // return the portion of the path that is common among the sample file paths
    private String getCommonPath() {
        SampleList samples = ws.getSampleMgr().getSamples();

        // With fewer than two samples there is nothing to compare, so the prefix is empty and
        // generateUniqueSampleFilename falls back to the plain file name.
        if (samples.isEmpty() || samples.size() == 1) return "";      // no common path with fewer than two samples
        String commonPath = samples.get(0).getFileRef().getLocalFilepath();
        for (int i = 1; i < samples.size(); i++) {
            String path = samples.get(i).getFileRef().getLocalFilepath();
            if (!path.startsWith(commonPath)) {
                // The prefix is cut at the first differing character, not at a separator. For
                // example, /d/run1/a.fcs and /d/run2/a.fcs share "/d/run", giving the names
                // "1.a.fcs" and "2.a.fcs".
                int j = StringUtil.indexOfFirstDiff(commonPath, path);
                // When j is 0 the paths share no prefix and commonPath is left unchanged. Later
                // samples then fail startsWith and fall back to their bare file name.
                if (j > 0) commonPath = commonPath.substring(0, j);
            }
        }
        return commonPath;
    }

    //==========================================================================
    // Generate a unique filename for the sample by removing the commonPath and replacing path separators with "."
    // falls back to the file name if the path does not start with commonPath
    private String generateUniqueSampleFilename(Sample s, String commonPath) {
        String fn;
        String path = s.getFileRef().getLocalFilepath();
        if (!commonPath.isEmpty() && path.startsWith(commonPath)) {
            // Separators below the common prefix become dots, so two files with the same name in
            // different sub-folders get different flat names in the zip.
            fn = path.substring(commonPath.length()).replaceAll(Matcher.quoteReplacement(File.separator), ".");
        } else {
            fn = s.getFileRef().getName();
        }
        return fn;
    }


    //==========================================================================
    // return sample file and import parameter files associated with the sample
    private SampleZipFiles getExtraFilesForSample(Sample s, File extractedPath) {
        SampleZipFiles szfiles = new SampleZipFiles();
        szfiles.fSample = s;

        String samplesFolder = s.getWorkspace().getPluginFolder();
        if (samplesFolder == null)
            samplesFolder = "";

        // get dpimport files
        for (DerivedParameter p : s.getDerivedParameters())
            if (p.isImported()) {
                FJFileRef ref = ((ImportedParameter) p).getFileRef();

                // this may be a null reference
                if (ref == null) {
                    // find the file name in the xml
                    String fname = p.getElement().getString("importFile");
                    if (!fname.isEmpty()) {
                        try {
                            // no extracted path, use the cache directory
                            ref = FJFileRefFactory.make(fname, extractedPath != null ? extractedPath :
                                    UriManager.getCacheDir());
                        } catch (IOException e) {
                            // A bad reference is logged and the parameter file is left out of the
                            // save rather than failing it.
                            Debug.p("Invalid DP import file ref: " + fname);    // well at least it will get dropped completely;
                        }
                    }
                }

                // have a file ref, add it to the list
                if (ref != null)
                    szfiles.addImportedParameterFile(ref);
            }

        return szfiles;
    }

    public class SampleZipFiles {
        protected Sample fSample;
        protected List<FJFileRef> fImportedParameters = new ArrayList<FJFileRef>();

        public void addImportedParameterFile(FJFileRef ref) {
            boolean found = false;
            String engineref = ref.getEngineReference();

            for (FJFileRef r : fImportedParameters) {
                // Imported parameter files are de-duplicated by engine reference, so a file shared
                // by several parameters of one sample is stored only once.
                if (r.getEngineReference().equals(engineref)) {
                    found = true;
                    break;
                }
            }

            if (!found)
                fImportedParameters.add(ref);
        }
    }
}
