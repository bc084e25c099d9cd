/*
 * Packs a workspace into a zip archive holding its XML under a versioned name, the sample files,
 * imported parameter files, layout images and files named by plugin nodes, plus a ToC.xml when
 * useACS is set or an archive with a ToC is updated. createZipFile picks the destination and
 * points the workspace file reference at a temporary name. It maps file references to names inside
 * the archive and rewrites the XML's file attributes to those names. It then updates the existing
 * archive through a zip file system or writes a new one, working on a temp-folder copy that
 * finally overwrites the destination.
 */
package com.zaldaza.lib;

import com.zaldaza.fensaza.application.workspace.SampleListStreamer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WorkspaceSaver;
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
import com.zaldaza.lib.file.FileUtil;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JProgressBar;

/**
 * Inherits from Zipper, which receives the omitDotFolders flag; the fields below let createFile
 * run without arguments.
 */
public class FensaZaZipper extends Zipper {
  /**
   * Dictionary key for the prompt of the save dialog that getDestinationFile opens when no
   * destination is known.
   */
  private static DictKey Prompt = new DictKey("dlog.flowjozipper.saveacs");

  /**
   * Destination passed to createZipFile by createFile and the two-argument overload; when null,
   * getDestinationFile falls back to the zip loader's file or asks for one.
   */
  private File file;
  /**
   * Sent on as useACS: selects the ".geqzip" suffix over ".zip" and whether a new archive gets a
   * ToC.xml.
   */
  private boolean acs;
  /**
   * Read by most helpers for the plugin folder, envoy plugin, samples and frame, even when
   * createZipFile is given another workspace.
   */
  private Workspace ws;

  private FJProgress fProgress;

  public FensaZaZipper(Workspace workspace, File temp, boolean useACS, JProgressBar progressBar, boolean omitDotFolders) {
    super(omitDotFolders);
    ws = workspace;
    file = temp;
    acs = useACS;

    // No progress window is made when headless; every use of fProgress checks for null first.
    fProgress = Main.isHeadless() ? null : new FJProgress();
  }

  /**
   * Saves go through FJApplication.saveWorkspace, which keeps the record of running and queued
   * saves; true once none is left, after which no further save starts.
   */
  public static boolean tryDisableSaving() {
    return FJApplication.tryDisableSaving();
  }

  /**
   * Saves to the constructor's destination with no progress bar; an IOException propagates to the
   * caller.
   */
  public String createZipFile(Workspace workspace, boolean useACS) throws IOException {
    return createZipFile(workspace, file, useACS, null);
  }

  public String createFile() throws IOException {
    // The saver ignores the progress handed to it and turns an IOException into its message, so a
    // failed save comes back as text instead of an exception; on success the text is the archive's
    // absolute path, and null means the user cancelled.
    WorkspaceSaver saver = (ws1, progress) -> {
      try {
        return createZipFile(ws1, file, acs, null);
      } catch (IOException e) {
        return e.getMessage();
      }
    };
    return FJApplication.saveWorkspace(saver, ws);
  }

  // given a Workspace consisting of sample files, how large is the ACS file?
  public long getWorkspaceFileSize(Workspace workspace) {
    long fileSize = 0;
    // Only sample data files count: imported parameter files, images and the workspace XML are
    // left out, and a sample whose local file is missing adds zero, so a workspace without samples
    // gives 0.
    for (Sample sample : workspace.getSampleMgr().getSampleMapValues()) {
      File sampleFile = sample.getLocalFileRef();
      if (sampleFile.exists())
        fileSize += sampleFile.length();
    }

    return fileSize;
  }

  private void fixUriReferences(SElement element, Map<String, String> nameMap,
      Map<String, String> envoyRefMap) {
    // Whole subtrees that can hold none of the file attributes are skipped, children included.
    if (FJServerUtility.elementAndChildrenDoNotHaveUriOrOutputFileOrServer(element.getName()))
      return;
    
    // The attribute to rewrite depends on the element: "uri" first, then "importFile", then "url"
    // on Image elements.
    String attribName = null;
    if (FJServerUtility.elementMayHaveUri(element.getName()))
      attribName = "uri";
    else if (FJServerUtility.elementMayHaveOutputFile(element.getName()))
      attribName = "importFile";
    else if ("Image".equals(element.getName()))
      attribName = "url";

    String attribValue = element.getString(attribName);
    // Empty values and those already starting with "fjref" are left unchanged, though the children
    // are still visited below.
    if (attribName != null && !attribValue.isEmpty() && !attribValue.startsWith("fjref")) {
      String origAttribValue = attribValue;

      FJEnvoyPluginInterface plugin = ws.getFJEnvoyPlugin();
      // An envoy reference is swapped for the plugin's local path when it has one, so the rest of
      // the method works on a real file path.
      if (origAttribValue.startsWith("envoyref://") && plugin != null) {
        String local = plugin.findLocalReference(origAttribValue);
        if (local != null && !local.isEmpty())
          attribValue = local;
      }

      // "uri" attributes never go through the plugin-folder check; for the others checkForPlugins
      // returns an empty string unless the file lies under the plugin folder, and in that case it
      // also records the file's path inside the archive in nameMap.
      String pRef = !"uri".equals(attribName) ? checkForPlugins(attribValue, nameMap) : "";
      // Plugin file: the returned file URI is reduced to its path and replaced by the mapped
      // in-archive path, so "/opt/plug/gate/a.png" becomes "file:gate/a.png". An exception here
      // leaves whatever value had been reached.
      if (!pRef.isEmpty()) {
        try {
          attribValue = pRef;
          if (attribValue.startsWith("file:"))
            attribValue = attribValue.substring("file:".length());
          if (nameMap.containsKey(UriUtil.decode(attribValue)))
            attribValue = nameMap.get(UriUtil.decode(attribValue));
          attribValue = "file:" + attribValue;
        } catch (Exception ex) {}
      } else {
        if (attribValue.startsWith("file:"))
          attribValue = attribValue.substring("file:".length());
        // On Windows a URI path like "/C:/data/a.csv" loses its leading slash so the next line
        // yields "C:\data\a.csv", which File and the name map can use.
        if (EngineManager.isWindows()) {
          if (attribValue.startsWith("/"))
            attribValue = attribValue.substring(1);
        }
        attribValue = attribValue.replaceAll("/", Matcher.quoteReplacement(File.separator));
        // The lookup uses the platform path; an existing file takes its mapped name, or keeps its
        // full path when it has none.
        String altName = nameMap.get(attribValue);
        boolean hasAltName = altName != null;
        if (!hasAltName)
          altName = attribValue;
        File f = new File(attribValue);
        if (f.exists()) {
          attribValue = altName;
        } else {
          if (!hasAltName) {
            // strip out leading path for references to files that don't exist
            // except for plugin image references - for those the whole path
            // is left in place

            boolean pluginHandled = plugin != null && "Image".equals(element.getName());
            if (!pluginHandled) {
              // Index 0 is not cut, so a path whose only separator is the leading one stays as it
              // is; "C:\data\b.png" becomes "b.png" after the backslash pass.
              int index = attribValue.lastIndexOf("/");
              if (index > 0)
                attribValue = attribValue.substring(index + 1, attribValue.length());
              index = attribValue.lastIndexOf("\\");
              if (index > 0)
                attribValue = attribValue.substring(index + 1, attribValue.length());
            }
          }
        }
        attribValue = "file:" + attribValue;
      }

      // if it *was* an envoy reference, keep that and map the new local
      // reference to that key
      if (plugin != null) {
        if (origAttribValue.startsWith("envoyref://"))
          envoyRefMap.put(attribValue, origAttribValue);
        else {
          String envoyRef = plugin.findEnvoyReference(origAttribValue);
          if (envoyRef != null)
            envoyRefMap.put(attribValue, envoyRef);
        }
      }
      // The element is changed in place, so the caller's workspace XML is altered directly.
      element.setString(attribName, attribValue);
    }

    for (SElement childElem : element.getChildren())
      fixUriReferences(childElem, nameMap, envoyRefMap);
  }

  /**
   * Returns an empty string unless a plugin folder is set and the file resolves under it;
   * otherwise returns a file URI of the full path and adds to nameMap that full path mapped to the
   * URI-encoded path below the plugin folder, which is the file's name inside the archive.
   */
  private String checkForPlugins(String fileURI, Map<String, String> nameMap) {
    String pluginFolder = ws.getPluginFolder();
    if (pluginFolder != null && !pluginFolder.isEmpty()) {
      if (fileURI.startsWith("file:")) {

        // get a File from the URI
        try {
          URI uri = new URI(fileURI);
          File file;
          // new File(uri) throws IllegalArgumentException for a URI that is not absolute and
          // hierarchical, such as "file:gate/a.png"; that case is handled by the second catch.
          file = new File(uri);
          if (file.exists()) {
            fileURI = file.getAbsolutePath();
          } else {
            // A missing absolute file is looked for again by taking the URI path below the plugin
            // folder.
            file = new File(pluginFolder, uri.getPath());
            if (file.exists()) {
              fileURI = file.getAbsolutePath();
            } else {
              return "";
            }
          }
        } catch (URISyntaxException e) {
          return "";
        }catch(IllegalArgumentException e) {
          // the URI could not be turned into a File,
          // so resolve its path relative to the plugin folder
          try {

            URI imgUri = new URI(fileURI);
            // For a relative reference such as "file:gate/a.png" with plugin folder "/opt/plug",
            // nameMap gets "/opt/plug/gate/a.png" mapped to "gate/a.png" and the returned URI
            // points at the full path. A value whose part starts with "/" falls through to the
            // containment test below with fileURI unchanged.
            if(!imgUri.getSchemeSpecificPart().startsWith("/")) {
              String fullPath = ws.getPluginFolder() + "/" + imgUri.getSchemeSpecificPart();
              String internalPath = imgUri.getRawSchemeSpecificPart();
              String fullURI = new URI(imgUri.getScheme(), fullPath, null).toString();

              nameMap.put(fullPath, internalPath);

              return fullURI;

            }
          } catch (URISyntaxException e1) {}
        }

      } else {
        // A plain path has its slashes turned into the platform separator so it can be compared
        // with the plugin folder path.
        fileURI = fileURI.replaceAll(Matcher.quoteReplacement("/"), Matcher.quoteReplacement(File.separator));

      }

      String key = fileURI;

      // see if the file resides under the plugin folder
      int idx = fileURI.indexOf(pluginFolder);
      if (idx >= 0) {
        idx = fileURI.indexOf(pluginFolder);
        if (idx >= 0) {
          // Trace with plugin folder "/opt/plug" and "/opt/plug/gate/a.png": the remainder
          // "/gate/a.png" becomes "gate/a.png", stored under the full path, and
          // "file:/opt/plug/gate/a.png" is returned.
          fileURI = fileURI.substring(idx + pluginFolder.length());
          fileURI = fileURI.replaceAll(Matcher.quoteReplacement("\\"), "/");
          if (fileURI.startsWith("/"))
            fileURI = fileURI.substring(1);

          try {

            nameMap.put(key, new URI("file", fileURI, null).getRawSchemeSpecificPart());

            return new URI("file", key, null).toString();
          } catch (URISyntaxException e) {
            // A path that cannot form a URI is printed and the method falls through to return an
            // empty string, treating the file as outside the plugin folder.
            e.printStackTrace();
          }
        } else {
          return "";
        }
      } else {
        return "";
      }
    } else {
      return "";
    }
    return "";
  }

  private File getDestinationFile(Workspace workspace, File destinationFile, boolean useZip) {
    File zipFile = null;
    // useZip picks ".geqzip" when true and ".zip" otherwise.
    String suffix = useZip ? ".geqzip" : ".zip";
    String workspaceFileName = workspace.getDoc().getName();
    ZipFileLoader zipFileLoader = (workspace == null) ? null : workspace.getDoc().getZipFileLoader();
    // An explicit destination wins; next comes the file of the workspace's zip loader, and only
    // without both is a name derived below.
    if (destinationFile != null) {
      // use this defined file
    } else if ((destinationFile == null) && (zipFileLoader != null)) {
      destinationFile = zipFileLoader.getZipFile();
    }
    // With no file given and no zip loader, a name is derived from the workspace name: "run.geq"
    // becomes "run.geqzip".
    if (destinationFile == null) {
      String zipFileName = workspaceFileName;
      if (workspaceFileName.endsWith(".geq")) {
        zipFileName = workspaceFileName.substring(0, workspaceFileName.length() - ".geq".length());
      }
      if (!zipFileName.endsWith(suffix)) {
        zipFileName = zipFileName + suffix;
      }

      // Headless runs get no dialog: the archive goes straight into the workspace directory under
      // the derived name.
      if (Main.isHeadless()) {
        zipFile = new File(workspace.getDoc().getWorkspaceDirectory().getAbsolutePath() + File.separator + zipFileName);
      } else {

        File wspDir = workspace.getDoc().getWorkspaceDirectory();
        // if wspDir lies inside the plugin folder, choose the user home
        // folder instead
        if (wspDir != null && ws.getPluginFolder() != null && !ws.getPluginFolder().isEmpty()) {
          File pluginFolder = new File(ws.getPluginFolder());
          if (wspDir.getAbsolutePath().startsWith(pluginFolder.getAbsolutePath())) {
            wspDir = new File(HomeEnv.getInstance().getUserHomeFolder());
          }
        }

        // The dialog offers the derived name in wspDir; a null result makes createZipFile return
        // null without writing anything.
        zipFile = SDialogs.askUserSaveFile(wspDir, zipFileName, suffix, Prompt, workspace.getJFrame());
      }
      if (zipFile == null)
        return null; // same as cancelling the entire export
    } else {
      zipFile = destinationFile;
    }

    return zipFile;
  }

  /**
   * Points the workspace file reference at a ".geq" name derived from the workspace or zip name
   * and returns that name.
   */
  private String setWorkspaceFileName(Workspace workspace, File zipFile) {
    String workspaceFileName = workspace.getDoc().getName();
    // The zip name stands in when the document has no filename or an empty name; "batch.geqzip"
    // then becomes "batch.geq".
    if ((workspace.getDoc().getFilename() == null) || (workspaceFileName == null) || StringUtil.isEmpty(workspaceFileName)) {
      workspaceFileName = zipFile.getName();
    }
    // strip a trailing .geqzip and make sure the name ends with .geq
    String zipSuffix = ".geqzip";
    if (workspaceFileName.endsWith(zipSuffix)) {
      workspaceFileName = workspaceFileName.substring(0, workspaceFileName.length() - zipSuffix.length());
    }
    String wspSuffix = ".geq";
    if (!workspaceFileName.endsWith(wspSuffix)) {
      workspaceFileName = workspaceFileName + wspSuffix;
    }

    // The new name is placed beside the current local file, so only the file name changes.
    if (workspace.getDoc().getFileRef() != null) {
      File localWsp = workspace.getDoc().getFileRef().getLocalFile();
      localWsp = new File(localWsp.getParentFile(), workspaceFileName);

      LocalFile newLocalRef = new LocalFile(localWsp);
      workspace.getDoc().setFileRef(newLocalRef);
    } else {
      // Without a file reference the name is taken from the zip file again, replacing the one
      // built above: "batch.geqzip" gives "batch.geq".
      workspaceFileName = zipFile.getName();
      if (workspaceFileName.endsWith(zipSuffix)) {
        workspaceFileName = workspaceFileName.substring(0, workspaceFileName.length() - zipSuffix.length());
      }
      workspaceFileName = workspaceFileName + wspSuffix;
      // Without an existing file reference the ".geq" is placed in the user temp folder and
      // removed when the JVM exits.
      File newWspFile = new File(HomeEnv.getInstance().getUserTempFolder(), workspaceFileName);
      LocalFile newLocalRef = new LocalFile(newWspFile);
      workspace.getDoc().setFileRef(newLocalRef);

      newWspFile.deleteOnExit();
    }

    return workspaceFileName;
  }

  private Map<String, String> getNameMap(Workspace workspace) {
    // map each engine reference to the name it will have inside the zip file
    Set<String> allNames = new HashSet<>();
    boolean nameConflict = false;
    String commonPath = "";
    Map<String, String> nameMap = new HashMap<>();

    // check for name conflicts
    for (Sample sample : workspace.getSampleMgr().getSamples()) {
      String name = sample.getFileRef().getName();
      if (allNames.contains(name)) {
        nameConflict = true;
        // The common path is computed once, at the first clash, from all samples.
        commonPath = getCommonPath();
        break;
      }
      allNames.add(name);
    }

    // plugin init
    String pluginFolderPath = ws.getPluginFolder();

    // With a clash, samples "/data/a/s1.csv" and "/data/b/s1.csv" share the common path "/data/"
    // and become "a.s1.csv" and "b.s1.csv"; without one each keeps its bare name. Keys are engine
    // references.
    for (Sample sample : workspace.getSampleMgr().getSamples()) {
      // Imported parameters without a file reference, and files already mapped, are skipped, so
      // a file shared by several samples is mapped once.
      nameMap.put(sample.getFileRef().getEngineReference(),
          nameConflict ? generateUniqueSampleFilename(sample, commonPath) : sample.getFileRef().getName());

      for (DerivedParameter p : sample.getDerivedParameters()) {
        if (p.isImported()) {
          ImportedParameter ip = (ImportedParameter) p;

          FJFileRef mRef = ip.getFileRef();
          if (mRef == null || nameMap.containsKey(mRef.getEngineReference())) {
            continue;
          }

          String refName = mRef.getName();
          String localPath = mRef.getLocalFilepath();
          // check to see if the import file lives under the plugin folder
          if (pluginFolderPath != null && !pluginFolderPath.isEmpty() && localPath.startsWith(pluginFolderPath)) {
            // Trace with plugin folder "/opt/plug" and "/opt/plug/gate/p.csv": the +1 skips the
            // separator, giving "gate/p.csv"; removing the name leaves "gate/", so the entry
            // becomes "gate/p.csv". A file directly in the plugin folder leaves an empty prefix
            // and keeps its bare name.
            String zipPath = localPath.substring(pluginFolderPath.length() + 1);
            zipPath = zipPath.substring(0, zipPath.length() - mRef.getName().length());
            zipPath = zipPath.replaceAll(Matcher.quoteReplacement(File.separator), "/");

            // make sure it's a file under a plugin subdir, not a direct file
            // under the plugin folder
            if (!zipPath.isEmpty()) {
              refName = zipPath + refName;
            }
          }

          nameMap.put(mRef.getEngineReference(), refName);
        }
      }
    }
    return nameMap;

  }

  /**
   * Files under a plugin subfolder keep that subfolder inside the zip; everything else goes to the
   * zip root, under the name the name map gives it, else its bare name.
   */
  private Path resolveFilePath(FJFileRef ref, FileSystem fs) {
    String pluginFolderPath = ws.getPluginFolder();
    String localPath = ref.getLocalFilepath();
    if (pluginFolderPath != null && !pluginFolderPath.isEmpty()) {
      if (localPath.startsWith(pluginFolderPath)) {
        String zipPath = localPath.substring(pluginFolderPath.length() + 1);
        zipPath = zipPath.substring(0, zipPath.length() - ref.getName().length());
        zipPath = zipPath.replaceAll(Matcher.quoteReplacement(File.separator), "/");

        // make sure it's a file under a plugin subdir, not a direct file under
        // the plugin folder
        if (!zipPath.isEmpty()) {
          Path directory = fs.getPath(zipPath);
          try {
            // Files.copy does not create parent folders, so the subfolder is made inside the
            // archive first; a failure is printed and the later copy then fails on its own.
            Files.createDirectories(directory);
          } catch (IOException e) {
            e.printStackTrace();
          }
          return directory.resolve(ref.getName());
        }
      }
    }

    // The whole name map is rebuilt from ws on each call, so it agrees with the map createZipFile
    // used as long as the samples are unchanged.
    String mappedName = getNameMap(ws).get(ref.getEngineReference());
    // Other files land at the archive root under their mapped or bare name, for example
    // "/a.s1.csv".
    return fs.getPath("/" + (mappedName != null ? mappedName : ref.getName()));
  }

  /**
   * Decides where a file goes when an existing archive is updated: with no matching ToC entry it
   * is added; with one it is scheduled for replacement only when shouldUpdate is true, and
   * otherwise left untouched.
   */
  private void checkTOCForFile(SElement tocElem, FJFileRef ref, List<FJFileRef> filesToAdd, List<FJFileRef> filesToUpdate,
      boolean shouldUpdate) {
    boolean found = false;
    for (SElement elem : tocElem.getChildren("toc:file")) {
      String uri = elem.getString("toc:URI");
      // A ToC URI matches when it ends with the file name as written or once percent-decoded, so
      // "My%20data.csv" matches "My data.csv".
      if (uri.endsWith(ref.getName()) || UriUtil.decode(uri).endsWith(ref.getName())) {
        found = true;
        break;
      } else {
        try {
          URI tmpUri = new URI(uri);
          if (tmpUri.getFragment() != null) {
            // a '#' in the file name is parsed as a fragment, so glue the
            // fragment back onto the path before building the file

            tmpUri = new URI(tmpUri.getScheme(), tmpUri.getUserInfo(), tmpUri.getHost(), tmpUri.getPort(),
                tmpUri.getPath() + "#" + tmpUri.getFragment(), tmpUri.getQuery(), null);
          }

          // new File throws IllegalArgumentException for URIs that are not file URIs; such entries
          // are simply treated as not matching.
          if (new File(tmpUri).getName().endsWith(ref.getName())) {
            found = true;
            break;
          }
        } catch (URISyntaxException | IllegalArgumentException e) {
        }
      }
    }
    if (!found) {
      filesToAdd.add(ref);
    } else if (shouldUpdate) {
      filesToUpdate.add(ref);
    }

  }

  public String createZipFile(Workspace workspace, File destinationFile, boolean useACS, JProgressBar progressBar)
      throws IOException {

    // determine the filename if one is given
    File finalZipFile = getDestinationFile(workspace, destinationFile, useACS);
    if (finalZipFile == null)
      return null;

    // All writing happens on a same-named file in the user temp folder; an existing archive is
    // copied there first so the update branch starts from its current entries, and the destination
    // is overwritten only at the end.
    File zipFile = new File(HomeEnv.getInstance().getUserTempFolder(), finalZipFile.getName());
    if (finalZipFile.exists()) {
      Path tempZipPath = Paths.get(zipFile.getAbsolutePath());
      Path finalZipPath = Paths.get(finalZipFile.getAbsolutePath());
      Files.copy(finalZipPath, tempZipPath, StandardCopyOption.REPLACE_EXISTING);
    }
    // setWorkspaceFileName swaps the document's file reference, so the old one is kept here and
    // put back in the finally block, even on failure.
    FJFileRef previousFileRef = workspace.getDoc().getFileRef();
    try {
      // point the workspace file ref at the name used inside the zip file
      String workspaceFileName = setWorkspaceFileName(workspace, finalZipFile);

      // The window title follows the temporary name during the save and is refreshed again once
      // the old reference is back.
      workspace.getDoc().setWindowTitle();

      // make sure all the winlistedit references are there in the cache,
      // extracting if necessary
      workspace.getWinListMgr().extractAll();

      // The loader's unpacking folder serves as cache folder for import-file references in
      // getExtraFilesForSample; without a loader it is null and UriManager's cache folder is used
      // there.
      ZipFileLoader zipFileLoader = (workspace == null) ? null : workspace.getDoc().getZipFileLoader();

      // extract the sample fcs file references
      File cacheDir = zipFileLoader == null ? null : new File(zipFileLoader.getUnpackingPath());

      // find duplicate sample names
      Map<String, String> nameMap = getNameMap(workspace);

      // Keys are the sample names inside the archive; the ToC lists samples under these keys.
      Map<String, SampleZipFiles> samplesZipFilesMap = new HashMap<>();
      for (Sample sample : workspace.getSampleMgr().getSampleMapValues()) {
        // convert the sample's URI to a relative reference at the top level
        // of the zip

        String uriString = sample.getFileUriString();
        // Only the last path segment is kept; a sample given a distinct name in the name map is
        // indexed under that name, so samples with the same file name keep their own entries.
        int idx = uriString.lastIndexOf("/");
        // idx > 0 trims "file:/data/s1.csv" to "s1.csv".
        if (idx > 0)
          uriString = uriString.substring(idx + 1);
        String mappedName = nameMap.get(sample.getFileRef().getEngineReference());
        if (mappedName != null && !mappedName.equals(sample.getFileRef().getName()))
          uriString = mappedName;

        SampleZipFiles sampleZipFiles = getExtraFilesForSample(sample, cacheDir);
        samplesZipFilesMap.put(uriString, sampleZipFiles);
      }

      // Collects layout images and plugin files as local references to be copied into the archive.
      Set<FJFileRef> fileList = new HashSet<>();
      // find all images on the page
      SElement workspaceElement = workspace.getElement(false);
      // capture the linked images on the page for insertion into the zip file
      // and update their references
      ArrayList<String> imgPathList = findLayoutImages(workspaceElement, nameMap);

      // capture the files referenced by plugin nodes in all samples for
      // storage in the zip file and update their references

      imgPathList.addAll(findAllPluginFiles(workspaceElement, nameMap));

      ArrayList<String> imgList = new ArrayList<>();
      for (String imgPath : imgPathList) {
        File imageFile = new File(imgPath);
        imgList.add(imageFile.getName());
        fileList.add(new LocalFile(imageFile));
      }

      FJEnvoyPluginInterface plugin = workspace.getFJEnvoyPlugin();

      // The plugin's element is fetched before processing, and its "FJEnvoyPlugin" child is handed
      // back to the plugin once the archive is written.
      SElement pluginElem = null;
      if (plugin != null) {
        pluginElem = plugin.getElement();
      }

      // Prepares the XML for the archive: namespaces, references and history are added and file
      // attributes rewritten to in-archive names.
      processWorkspaceXML(workspaceElement, workspace, nameMap);

      SElement tocElem = workspace.getDoc().getZipTableOfContents();
      int nextVersion = ACSTOCGenerator.getNextWorkspaceVersion(tocElem);
      String versionWspName = workspaceFileName;
      if (versionWspName.endsWith(".geq") || versionWspName.endsWith(".txt")) {
        // Both suffixes have four characters, so the same length cut strips either one: "run.geq"
        // becomes "run".
        versionWspName = versionWspName.substring(0, versionWspName.length() - ".geq".length());
      }
      // With a ToC present the name already carries a version number, which is cut here before the
      // new one is added: "run.2" becomes "run", then "run.3.geq".
      if (tocElem != null) // if there was no toc element, there wasn't a
                           // versioned work space element either...
      {
        // index > 0 keeps a name whose only dot is its first character.
        int index = versionWspName.lastIndexOf(".");
        if (index > 0)
          versionWspName = versionWspName.substring(0, index);
      }
      // The revision number keeps earlier workspace versions in the archive distinct: "run.3.geq".
      versionWspName += "." + nextVersion + ".geq";
      workspaceFileName = versionWspName;

      // if there is a table of contents and the file already exists, update
      // the existing file
      if (tocElem != null && finalZipFile.exists()) {
        // Images, plugin files and sample files are only added when missing; imported parameter
        // files already in the archive are replaced, being the only entries checked with
        // shouldUpdate true.
        List<FJFileRef> filesToAdd = new ArrayList<>();
        List<FJFileRef> filesToUpdate = new ArrayList<>();

        // add all the image and plugin files
        for (FJFileRef f : fileList) {
          checkTOCForFile(tocElem, f, filesToAdd, filesToUpdate, false);
        }

        // for the rest of the files
        for (String sampleName : samplesZipFilesMap.keySet()) {
          SampleZipFiles sampleZipFiles = samplesZipFilesMap.get(sampleName);
          checkTOCForFile(tocElem, sampleZipFiles.fSample.getFileRef(), filesToAdd, filesToUpdate, false);

          for (FJFileRef ref : sampleZipFiles.fImportedParameters) {
            checkTOCForFile(tocElem, ref, filesToAdd, filesToUpdate, true);
          }
        }

        File wspFile = null;
        File tocFile = null;
        try {
          // make a file for the WSP file that will go in the zip
          wspFile = new File(workspace.getDoc().getWorkspaceDirectory(), workspaceFileName);
          new XMLUtil().write(workspaceElement, wspFile);
          filesToAdd.add(new LocalFile(wspFile));
          // update the ToC xml and make a ToC file that will go into the zip
          tocElem = createTOCDoc(samplesZipFilesMap, imgPathList, workspaceFileName, tocElem, nameMap);
          tocFile = new File(workspace.getDoc().getWorkspaceDirectory(), "ToC.xml");
          new XMLUtil().write(tocElem, tocFile);

          // Update the file reference in the workspace to the new acs
          if (finalZipFile != null && finalZipFile.exists()) {
            // The "uri" is set after ToC.xml was written, so the file in the archive does not
            // carry the local path while the element handed to the document next does.
            tocElem.setString("uri", new LocalFile(finalZipFile).getLocalFilepath());
          }

          workspace.getDoc().setZipTableOfContents(tocElem, zipFileLoader);
          // ToC.xml already exists in the archive, so it is replaced rather than added.
          filesToUpdate.add(new LocalFile(tocFile));

          // When a local unpacked folder for this archive exists, added files are also copied into
          // it; replaced files are not.
          String workingDirectory = UriManager.getLocalUnpackingPath(finalZipFile.toURI(), finalZipFile.getName());

          if (new File(workingDirectory).exists()) {
            // process working directory
            updateZipFile(zipFile, filesToAdd, filesToUpdate, workingDirectory);
          } else {
            updateZipFile(zipFile, filesToAdd, filesToUpdate, null);
          }
        } finally {
          if (wspFile != null)
            wspFile.delete();

          if (tocFile != null)
            tocFile.delete();
        }
      } else {
        // A new archive is written from scratch: createNewZipFile truncates the temp file,
        // dropping any copy of an older archive made above.
        String zipPath = new LocalFile(finalZipFile).getLocalFilepath();
        createNewZipFile(zipFile, zipPath, workspaceFileName, workspaceElement, fileList, samplesZipFilesMap, imgPathList,
            nameMap, useACS, progressBar);
        // When the workspace had no file reference, the finally block points it at the new archive
        // instead of restoring null, and a loader for it is attached if none exists.
        if (previousFileRef == null) {
          previousFileRef = new LocalFile(finalZipFile);
          if (zipFileLoader == null) {
            zipFileLoader = new FensaZaZipFileLoader(workspace, finalZipFile, null);
            workspace.getDoc().setZipTableOfContents(tocElem, zipFileLoader);
          }
        }

      }

      if (plugin != null && pluginElem != null) {
        SElement elem = pluginElem.getChild("FJEnvoyPlugin");
        if (elem != null) {
          plugin.setElement(elem);
        }
      }

      {
        // The finished temp archive overwrites the destination and is then removed; if the copy
        // fails, the exception propagates once the finally block has restored the file reference.
        Path tempZipPath = Paths.get(zipFile.getAbsolutePath());
        Path finalZipPath = Paths.get(finalZipFile.getAbsolutePath());
        Files.copy(tempZipPath, finalZipPath, StandardCopyOption.REPLACE_EXISTING);
        zipFile.delete();
      }
      return finalZipFile.getAbsolutePath();
    } finally {
      workspace.getDoc().setFileRef(previousFileRef);
      workspace.getDoc().setWindowTitle();
    }
  }

  private void processWorkspaceXML(SElement workspaceElement, Workspace workspace, Map<String, String> nameMap) {

    SampleListStreamer.addGatingMLDefaultNamespaceAttributes(workspaceElement);
    new WorkspaceXMLReducer().addXMLReferences(workspaceElement, workspace.getNewnessDetector().isDisabled());
    FJEnvoyPluginInterface plugin = workspace.getFJEnvoyPlugin();
    // Server saving is skipped when an envoy plugin is present; the plugin's own element is
    // written into the Servers list further down instead.
    if (plugin == null)
      workspace.saveToServers(workspaceElement);

    workspace.addWorkspaceHistory(workspaceElement);

    Map<String, String> envoyMap = new HashMap<>();
    // File attributes are rewritten to archive names, collecting which new values stand for envoy
    // references.
    fixUriReferences(workspaceElement, nameMap, envoyMap);

    if (plugin != null) {
      for (Map.Entry<String, String> entry : envoyMap.entrySet()) {
        plugin.updateLocalReference(entry.getKey(), entry.getValue());
      }
    }

    // The local plugin folder path is dropped from the saved XML.
    workspaceElement.removeAttribute("pluginFolder");

    // if plugins are being used
    if (plugin != null) {
      SElement servers = workspaceElement.getChild("Servers");
      if (servers == null)
        return;

      for (SElement server : servers.getChildren()) {
        if (server.getString("name").equals("FJEnvoyPlugin")) {
          // Each server named "FJEnvoyPlugin" has the plugin element's child added or replaced.
          server.addOrReplace(plugin.getElement().getChild());
        }
      }

    }
  }

  /**
   * Builds a new archive in two passes: a ZipOutputStream writes the workspace XML and, with
   * useACS, ToC.xml; after it is closed, updateZipFile reopens the same file as a zip file system
   * to copy the data files in. Closing first puts the entries and central directory on disk before
   * the file system reads the archive.
   */
  private void createNewZipFile(File zipFile, String localZipPath, String workspaceFileName, SElement workspaceElement,
      Set<FJFileRef> fileList, Map<String, SampleZipFiles> samplesZipFilesMap, List<String> imageFilePaths,
      Map<String, String> nameMap, boolean useACS, JProgressBar progressBar) throws IOException {
    // create new zip file - this zip file is a temp file.
    ZipOutputStream tempZip = null;

    try {

      tempZip = new ZipOutputStream(new FileOutputStream(zipFile));
      // write workspace into zip file
      ZipEntry entry = new ZipEntry(workspaceFileName);

      tempZip.putNextEntry(entry);
      // The XML header is prepended and the text stored as UTF-8.
      String workspaceString = Document.getDocumentHeader() + workspaceElement.getXMLString();
      tempZip.write(workspaceString.getBytes("UTF-8"));
      tempZip.closeEntry();

      // write ToC if ACS was requested

      if (useACS) {
        // A new ToC has no earlier versions to carry over, and the document's table of contents is
        // set to it before the archive is complete.
        SElement tocElem = createTOCDoc(samplesZipFilesMap, imageFilePaths, workspaceFileName, null, nameMap);
        ZipFileLoader zipFileLoader = (ws == null) ? null : ws.getDoc().getZipFileLoader();
        ws.getDoc().setZipTableOfContents(tocElem, zipFileLoader);
        String s = Document.getDocumentHeader() + tocElem.toString();
        // write the toc into the zip file
        entry = new ZipEntry("ToC.xml");
        tempZip.putNextEntry(entry);
        tempZip.write(s.getBytes("UTF-8"));
        tempZip.closeEntry();
        // update the final ToC with the final file
        tocElem.setString("uri", localZipPath);
      }

    } finally {
      if (tempZip != null)
        tempZip.close();
    }

    // Nothing needs replacing in a fresh archive, so every file goes into filesToAdd and
    // filesToUpdate stays empty.
    List<FJFileRef> filesToAdd = new ArrayList<>();
    filesToAdd.addAll(fileList);

    List<FJFileRef> filesToUpdate = new ArrayList<>();

    // add the sample and imported parameter files
    for (String sampleName : samplesZipFilesMap.keySet()) {
      SampleZipFiles sampleZipFiles = samplesZipFilesMap.get(sampleName);
      filesToAdd.add(sampleZipFiles.fSample.getFileRef());
      filesToAdd.addAll(sampleZipFiles.fImportedParameters);
    }

    updateZipFile(zipFile, filesToAdd, filesToUpdate, null);
  }

  /**
   * The JDK's zip file system provider registers the "jar" scheme; null is returned when no such
   * provider is installed.
   */
  private FileSystemProvider getZipFSProvider() {
    // find the installed zip file system provider
    for (FileSystemProvider provider : FileSystemProvider.installedProviders()) {
      if ("jar".equals(provider.getScheme())) {
        return provider;
      }
    }
    return null;
  }

  private FileSystem getFileSystem(File zipFile) throws IOException {
    FileSystemProvider provider = getZipFSProvider();

    FileSystem fs = null;
    try {
      Map<String, String> env = new HashMap<>();
      // "create"="true" lets the provider create the archive when the temp file does not exist
      // yet.
      env.put("create", "true");
      Path path = FileSystems.getDefault().getPath(zipFile.getAbsolutePath());
      if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
        System.out.println("FensaZaZipper.getFileSystem newFileSystem: " + path.toString());
      fs = provider.newFileSystem(path, env);
    } catch (FileSystemAlreadyExistsException e) {
      URI uri;
      try {
        // reuse the already open file system through its jar URI
        String uriStr = zipFile.toURI().toString();
        uri = new URI("jar", uriStr, null);
      } catch (URISyntaxException e1) {
        e1.printStackTrace();
        return null;
      }
      if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
        System.out.println("FensaZaZipper.getFileSystem FileSystemAlreadyExistsException: " + uri + " : trying existing");
      fs = provider.getFileSystem(uri);
      if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
        System.out.println("FensaZaZipper.getFileSystem existing: " + fs);
    }

    return fs;
  }

  private void updateZipFile(File zipFile, List<FJFileRef> filesToAdd, List<FJFileRef> filesToUpdate, String workingDir)
      throws IOException {
    FileSystem fs = null;

    // The bar has one step per file plus the one taken right away.
    int sz = filesToAdd.size() + filesToUpdate.size();
    if (fProgress != null) {
      fProgress.startProgress(ws.getJFrame(), new DictKey("ws.save.acs"), sz);
      fProgress.stepProgress();
    }

    try {
      fs = getFileSystem(zipFile);
      // Replacements overwrite entries with REPLACE_EXISTING; any failure here leaves the loop and
      // is rethrown.
      for (FJFileRef ref : filesToUpdate) {
        if (fProgress != null)
          fProgress.stepProgress();

        // The source is the file's local path; the target is its place inside the archive.
        Path nf = Paths.get(FileUtil.resolveFilePath(ref));
        Path nf2 = resolveFilePath(ref, fs);
        Path updatedPath = Files.copy(nf, nf2, StandardCopyOption.REPLACE_EXISTING);
        if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
          System.out.println("Updated: " + updatedPath);
      }

      for (FJFileRef ref : filesToAdd) {
        if (fProgress != null)
          fProgress.stepProgress();

        // Each addition is guarded separately: plain Files.copy fails when the entry already
        // exists, and that or any other error is printed and the loop moves on to the next file.
        try {
          Path nf = Paths.get(FileUtil.resolveFilePath(ref));
          Path nf2 = resolveFilePath(ref, fs);

          Path addedPath = Files.copy(nf, nf2);
          if (workingDir != null) {
            // The working copy uses the in-archive path below workingDir, so "/gate/p.csv" ends up
            // at workingDir/gate/p.csv. A failure here is caught like a failed add, after the
            // archive entry was already written.
            Files.copy(nf, Paths.get(workingDir, nf2.toString()));
          }
          if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
            System.out.println("Updated: " + addedPath);
        } catch (Throwable t) {
          t.printStackTrace();
          if (ref != null)
            System.out.println("Zip file system update failed on: " + ref.getLocalFilepath());
        }
      }
      if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
        System.out.println("Zip file system updated: " + fs);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw ex;
    } finally {

      if (fs != null) {
        try {
          if (ApplicationInfo.getApplication().getStartupCommands().isVerbose())
            System.out.println("Closing file system: " + fs);
          // Closing the zip file system is what writes its changes into the archive file, so it
          // runs in finally whatever happened.
          fs.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
        System.out.println("FensaZaZipper.updateZipFile has null file system");
      }

      // Progress is not ended while the application is quitting.
      if (fProgress != null && !ApplicationInfo.getApplication().isQuitting())
        fProgress.endProgress();
    }
  }

  /**
   * Builds a fresh ToC root in this order: image entries, copies of the workspace entries of
   * existingToC, the current workspace as application/fensaZa-wsp+xml, then each sample under its
   * archive name followed by its imported parameter files, all as text/csv.
   */
  private SElement createTOCDoc(Map<String, SampleZipFiles> samplesZipFilesMap, List<String> imageFilePaths,
      String wspFilePath, SElement existingToC, Map<String, String> nameMap) {
    // set the ToC filenames
    SElement root = ACSTOCGenerator.createRootElement();

    // write the images into the toc
    for (String iPath : imageFilePaths) {
      // figure out the mimetype
      String mType = URLConnection.guessContentTypeFromName(iPath);
      // guessContentTypeFromName gives null for an unknown extension. Images under the plugin
      // folder are listed by their in-archive path from checkForPlugins, such as "gate/a.png";
      // others by the path as collected.
      String iURI = nameMap.get(iPath);
      if (iURI == null)
        iURI = iPath;
      root.addContent(ACSTOCGenerator.createFileEntry(iURI, mType));
    }

    // Recreate older "workspace revision history", older elements
    for (SElement wspElem : ACSTOCGenerator.getWspFileElements(existingToC)) {
      root.addContent(new SElement(wspElem));
    }

    root.addContent(ACSTOCGenerator.createFileEntry(wspFilePath, "application/fensaZa-wsp+xml"));
    for (String sampleName : samplesZipFilesMap.keySet()) {
      root.addContent(ACSTOCGenerator.createFileEntry(sampleName, "text/csv"));
      SampleZipFiles sampleZipFiles = samplesZipFilesMap.get(sampleName);
      for (FJFileRef importFile : sampleZipFiles.fImportedParameters) {
        // prefer the mapped name over the file's URI string
        String URI = nameMap.get(importFile.getLocalFilepath());
        if (URI == null)
          URI = importFile.toURIString();
        root.addContent(ACSTOCGenerator.createFileEntry(URI, "text/csv"));
      }
    }
    return root;
  }

  /**
   * Groups a sample with its imported parameter files, kept free of duplicate engine references by
   * addImportedParameterFile.
   */
  public class SampleZipFiles {
    protected Sample fSample;
    protected List<FJFileRef> fImportedParameters = new ArrayList<>();

    public void addImportedParameterFile(FJFileRef ref) {
      boolean found = false;
      String localFilePath = ref.getEngineReference();

      // Linear scan by engine reference; a second parameter naming the same file is not stored
      // twice.
      for (FJFileRef r : fImportedParameters) {
        if (r.getEngineReference().equals(localFilePath)) {
          found = true;
          break;
        }
      }

      if (!found)
        fImportedParameters.add(ref);
    }
  }

  /**
   * Walks LayoutEditor, its Layout children and their FigList, handling only Image figures: each
   * url is rewritten to its archive form and the original file's absolute path is collected for
   * copying.
   */
  private ArrayList<String> findLayoutImages(SElement workspace, Map<String, String> nameMap) {
    ArrayList<String> imgList = new ArrayList<>();
    SElement layoutElement = workspace.getChild("LayoutEditor");
    List<SElement> layoutList = new ArrayList<>();

    if (layoutElement == null) {
      return imgList;
    }

    layoutList = layoutElement.getChildren("Layout");

    for (SElement layoutE : layoutList) {
      SElement figList = layoutE.getChild("FigList");
      if (figList == null) {
        continue;
      }
      for (SElement figElement : figList.getChildren()) {
        if (!figElement.getName().equals("Image")) {
          continue;
        }

        String imgUrl = figElement.getString("url");
        // For an envoy reference the local path in the "file" attribute is used instead.
        if (imgUrl.startsWith("envoyref://")) {
          imgUrl = figElement.getString("file");
        }
        String attribValue = resolveFileRef(ws, imgUrl, nameMap);
        FJEnvoyPluginInterface plugin = ws.getFJEnvoyPlugin();
        // The url of an image the envoy plugin knows is left as it is so the envoy link survives.
        boolean isEnvoyRef = plugin != null && plugin.findEnvoyReference(imgUrl) != null;
        if (!isEnvoyRef)
          figElement.setString("url", attribValue);

        try {
          // new File needs an absolute file URI such as "file:/img/a.png"; anything else is
          // printed and the image is not collected, though its url may already have been
          // rewritten.
          File origFile = new File(new URI(imgUrl));
          imgList.add(origFile.getAbsolutePath());
        } catch (Exception e) {
          System.out.println("Could not resolve image url: " + imgUrl);
        }
      }
    }

    return imgList;
  }

  /**
   * Rewrites one file reference to its archive form. Under the plugin folder it becomes the mapped
   * subfolder path; otherwise an existing file becomes its bare name, so "file:/home/u/pic.png"
   * gives "file:pic.png", and a missing one its mapped name if any, else its last path segment.
   */
  private String resolveFileRef(Workspace ws, String attribValue, Map<String, String> nameMap) {
    String pRef = checkForPlugins(attribValue, nameMap);
    if (!pRef.isEmpty()) {
      try {
        attribValue = pRef;
        if (attribValue.startsWith("file:"))
          attribValue = attribValue.substring("file:".length());
        if (nameMap.containsKey(UriUtil.decode(attribValue)))
          attribValue = nameMap.get(UriUtil.decode(attribValue));
        attribValue = "file:" + attribValue;
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    } else {
      // The mapping is looked up with the value still in its original form, before "file:" is
      // removed.
      String altName = nameMap.get(attribValue);

      if (attribValue.startsWith("file:"))
        attribValue = attribValue.substring("file:".length());
      if (EngineManager.isWindows()) {
        if (attribValue.startsWith("/"))
          attribValue = attribValue.substring(1);
      }
      boolean hasAltName = altName != null;
      if (!hasAltName)
        altName = attribValue;
      File f = new File(attribValue);
      if (f.exists()) {
        attribValue = f.getName();
      } else {
        if (hasAltName) {
          // use the mapped name for references to files that don't exist

          attribValue = altName;
        } else {
          // strip out the leading path
          int index = attribValue.lastIndexOf("/");
          if (index > 0)
            attribValue = attribValue.substring(index + 1, attribValue.length());
          index = attribValue.lastIndexOf("\\");
          if (index > 0)
            attribValue = attribValue.substring(index + 1, attribValue.length());
        }
      }
      attribValue = "file:" + attribValue;
    }
    return attribValue;
  }

  /**
   * Looks in each sample's SampleNode tree for ExternalPopNode elements and collects the files
   * their plugin content names.
   */
  private ArrayList<String> findAllPluginFiles(SElement workspace, Map<String, String> nameMap) {
    ArrayList<String> fileList = new ArrayList<>();
    SElement sampleList = workspace.getChild("SampleList");
    if (sampleList == null) {
      return fileList;
    }

    for (SElement sample : sampleList.getChildren()) {
      SElement sampleNode = sample.getChild("SampleNode");

      if (sampleNode == null) {
        continue;
      }

      findPluginFiles(sampleNode, nameMap, fileList);
    }

    return fileList;
  }

  private void findPluginFiles(SElement elem, Map<String, String> nameMap, ArrayList<String> fileList) {
    if ("ExternalPopNode".equals(elem.getName())) {
      // Only the child returned by getChild() is scanned, and the search goes no deeper below an
      // ExternalPopNode.
      SElement plugin = elem.getChild();
      addPluginFiles(plugin, nameMap, fileList);

    } else {
      for (SElement e : elem.getChildren()) {
        findPluginFiles(e, nameMap, fileList);
      }
    }
  }

  /**
   * Any attribute whose value is the path of an existing file is treated as a file reference: it
   * is rewritten to its archive form and the original path is collected. File resolves relative
   * values against the process working directory.
   */
  private void addPluginFiles(SElement elem, Map<String, String> nameMap, ArrayList<String> fileList) {
    for (AttributeValuePair attrib : elem.getAttributeList(false)) {
      File file = new File(attrib.getValue());
      if (file.exists()) {
        String attribValue = resolveFileRef(ws, attrib.getValue(), nameMap);
        elem.setString(attrib.getAttribute(), attribValue);
        File origFile = new File(attrib.getValue());
        fileList.add(origFile.getAbsolutePath());
      }
    }

    for (SElement e : elem.getChildren()) {
      addPluginFiles(e, nameMap, fileList);
    }
  }

  /**
   * Returns a prefix shared by every sample path; empty or single-sample lists give "".
   */
  private String getCommonPath() {
    SampleList sampleList = ws.getSampleMgr().getSamples();

    if (sampleList.isEmpty() || sampleList.size() == 1)
      return "";
    String path = sampleList.get(0).getFileRef().getLocalFilepath();
    for (int i = 1; i < sampleList.size(); i++) {
      String tmpPath = sampleList.get(i).getFileRef().getLocalFilepath();
      // A path that does not start with the current prefix shortens it to where they first differ:
      // "/data/a/s1.csv" then "/data/b/s1.csv" leaves "/data/".
      if (!tmpPath.startsWith(path)) {
        int index = StringUtil.indexOfFirstDiff(path, tmpPath);
        if (index > 0) {
          path = path.substring(0, index);
        }
      }
    }
    return path;

  }

  private String generateUniqueSampleFilename(Sample sample, String commonPath) {
    String name = sample.getFileRef().getLocalFilepath();
    // Below the common path separators turn into dots: "/data/a/s1.csv" with "/data/" gives
    // "a.s1.csv". A path outside the prefix, or an empty prefix, keeps the bare name.
    if (!commonPath.isEmpty() && name.startsWith(commonPath)) {
      name = name.substring(commonPath.length()).replaceAll(Matcher.quoteReplacement(File.separator), ".");
    } else {
      name = sample.getFileRef().getName();
    }
    return name;
  }

  /**
   * Collects the imported parameter files of one sample. A parameter without a file reference has
   * its "importFile" attribute made into one, relative to cacheDir or UriManager's cache folder;
   * if FJFileRefFactory.make throws, that parameter adds nothing.
   */
  private SampleZipFiles getExtraFilesForSample(Sample sample, File cacheDir) {
    SampleZipFiles sampleZipFiles = new SampleZipFiles();
    sampleZipFiles.fSample = sample;

    // get all imported parameters
    String pluginPath = sample.getWorkspace().getPluginFolder();
    if (pluginPath == null)
      pluginPath = "";

    for (DerivedParameter dParm : sample.getDerivedParameters()) {
      if (dParm.isImported()) {
        ImportedParameter iParm = (ImportedParameter) dParm;
        FJFileRef iFile = iParm.getFileRef();
        if (iFile == null) { // fall back to the importFile attribute
          String importFile = dParm.getElement().getString("importFile");
          if (!importFile.isEmpty()) {
            try {
              iFile = FJFileRefFactory.make(importFile, (cacheDir == null) ? UriManager.getCacheDir() : cacheDir);
            } catch (IOException ex) {
              Debug.p("Invalid DP import file ref: " + importFile);
            }
          }
        }
        if (iFile != null)
          sampleZipFiles.addImportedParameterFile(iFile);
      }
    }

    return sampleZipFiles;
  }
}
