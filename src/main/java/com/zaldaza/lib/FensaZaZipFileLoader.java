/*
 * Opens a zip archive as a workspace. processFile sorts the files it is given by suffix into
 * workspace (.geq), XML and data-file lists, and doInBackground runs the superclass step first and
 * then acts on those lists. With no .geq file, the collected data files are added as samples to
 * the current workspace. Otherwise one .geq is chosen, using ToC.xml when present, and opened; a
 * plugin folder is then located and imported parameter paths are re-pointed into it. checkDemo
 * screens the data files with the engine's loadability check when licensing is in demo mode.
 */
package com.zaldaza.lib;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.workspace.SampleAddingThread;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ACSTOCGenerator;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileFormatInference;
import com.zaldaza.lib.file.FileList;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.ZipFileLoader;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Inspect the contents, From the contents construct a workspace, then finish starting FensaZa.
 */
public class FensaZaZipFileLoader extends ZipFileLoader {
    public static final boolean gVersionWorkspaces = false;

    /**
     * Filled by processFile; doInBackground opens one of these or, when the list is empty, adds
     * the data files instead.
     */
    private FileList fWorkspaceFiles = new FileList();
    private FileList fXmlFiles = new FileList();
    /**
     * Data files (text tables, HDF5, .mtx, .st) collected by processFile; added as samples when no
     * workspace file is present, and screened by checkDemo.
     */
    private FileList fCsvFiles = new FileList();

    public FensaZaZipFileLoader(SWorkspace wsp, File file, FJProgressMonitor callback) {
        super(wsp, file, callback);
    }

    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    @Override
    public Boolean doInBackground() {
        // Everything below runs only when the superclass step succeeds; a false result skips the
        // prefs update and returns false.
        if (super.doInBackground()) {
            if (fWorkspaceFiles.isEmpty()) {
                // With no .geq file, data files can only be added to a workspace that already
                // exists; they are handed to a SampleAddingThread with the sample manager's loaded
                // callback.
                if (fWorkspace != null && !fCsvFiles.isEmpty()) {
                    // load the CSV files into the workspace
                    new SampleAddingThread(getWorkspace(), fCsvFiles, getWorkspace().getSampleMgr().
                            new WSSamplesLoadedCallback()).execute();
                }
            } else {
                File d = new File(getUnpackingPath());
                if (!d.exists()) {
                    // fall back to the cache directory
                    d = UriManager.getCacheDir();
                }
                File tocFile = new File(d, "ToC.xml");
                SElement toc = null;
                File wsFile = null;
                // ToC.xml, when extracted, decides which workspace file is the latest; without it
                // the first collected .geq is taken, in the order processFile received them.
                if (tocFile.exists()) {
                    toc = new XMLUtil().fileToElement(tocFile);
                    wsFile = ACSTOCGenerator.getLatestUnzippedWorkspaceFile(d, toc);
                } else
                    wsFile = fWorkspaceFiles.get(0);
                // The ToC lookup can yield null; a lone .geq is then used, but with two or more
                // the file stays null and is passed as such to openWorkspace.
                if (wsFile == null) {
                    if (fWorkspaceFiles.size() == 1) {
                        wsFile = fWorkspaceFiles.get(0);
                    }
                }
                fWorkspace = FJApplicationInfo.getApplication().openWorkspace(wsFile);
                if (fWorkspace != null) {
                    // toc is still null here when no ToC.xml was found.
                    getWorkspace().getDoc().setZipTableOfContents(toc, this);
                    // If the workspace was saved as a zip, there may be folder
                    // where the unzipped representation should be saved
                    String pluginName = getWorkspace().getDocName();
                    // Only a trailing ".geq" is removed; any other extension stays part of the
                    // folder name.
                    if (pluginName.endsWith(".geq")) {
                        pluginName = pluginName.substring(0, pluginName.length() - ".geq".length());
                    }
                    // Strips a trailing numeric suffix, so "exp.3.geq" gives "exp" while
                    // "exp.v2.geq" keeps "exp.v2"; indx > 0 keeps a name starting with a dot
                    // intact.
                    int indx = pluginName.lastIndexOf(".");
                    if (indx > 0) {
                        String s = pluginName.substring(indx + 1, pluginName.length());
                        try {
                            // The parsed value itself is not used; only whether parsing succeeds
                            // matters, so any all-digit suffix such as "12" or "007" is dropped.
                            int i = Integer.parseInt(s);
                            // likely the index of a version
                            // drop it.
                            pluginName = pluginName.substring(0, indx);
                        } catch (NumberFormatException ne) {
                        } // ignore
                    }

                    // plugDir stays null when the document has no local file, and new File(null,
                    // pluginName) then resolves pluginName against the working directory.
                    File plugDir = null;
                    if (getWorkspace().getDoc().getLocalFileRef() != null) {
                        plugDir = getWorkspace().getDoc().getLocalFileRef().getParentFile();
                    }
                    File fold2 = new File(plugDir, pluginName);
                    // A subfolder named after the stripped document name, e.g. parent/exp, is
                    // preferred over the document's own folder.
                    if (fold2.isDirectory()) {
                        plugDir = fold2;
                    }
                    // Imported parameters are resolved only when a plugin folder was found,
                    // because resolveImportedParameters builds its paths from that folder.
                    if (plugDir != null && plugDir.exists()) {
                        getWorkspace().setPluginFolder(plugDir.getAbsolutePath());
                        resolveImportedParameters(getWorkspace());
                    }
                }
            }
            FJPrefs prefs = FJPrefs.getPrefs();
            // The zip itself, not the opened .geq, goes into the recent list, and this happens
            // whether or not a workspace was opened.
            prefs.addRecentWorkspace(fZipFile.toURI());
            prefs.savePrefs();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Classification goes by the suffix of the absolute path, with .geq checked first; "xml" has
     * no dot, so any name ending in those letters counts as XML, and unlisted extensions go to no
     * list. The returned flag is false only when the file exists, the application keeps its cache
     * directory and the file is not ToC.xml, so ToC.xml is always reported for cleanup.
     */
    protected boolean processFile(File f, ZipFile zip, ZipEntry entry) throws IOException {
        boolean cleanup = true;
        String name = f.getAbsolutePath();
        if (name.endsWith(".geq"))
            fWorkspaceFiles.add(f);
        else if (name.endsWith("xml"))
            fXmlFiles.add(f);
        else if (name.endsWith(".csv") || name.endsWith(".txt") || name.endsWith(".tsv") || name.endsWith(".tab") ||
                name.endsWith(".hdf5") || name.endsWith(".h5") || name.endsWith(".mtx") || name.endsWith(".st")) {
            fCsvFiles.add(f);
        }
        if (f.exists()) {
            if (ApplicationInfo.getApplication().keepCacheDir() && !"ToC.xml".equals(f.getName())) {
                // keep
                cleanup = false;
            }
        }
        return cleanup;
    }

    /**
     * Passes unless the licensor reports demo mode. In demo mode each data file must pass
     * checkDemo(File); the first failure is shown as a dialog unless headless, then logged, and it
     * ends the loop. Any exception, including one from the licensor lookup, counts as failure.
     */
    protected boolean checkDemo() {
        try {
            if (EngineManager.getInstance().getAppLicensor().getAuthInfo().isDemoMode()) {
                for (File f : fCsvFiles) {
                    if (!checkDemo(f)) {
                        ErrorKey err = new ErrorKey("ws.sample.addingthread.err4");
                        if (!FJApplication.getInstance().isHeadless())
                            SDialogs.notify(err);
                        Log.error(err);
                        return false;
                    }
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Asks the engine whether one file can be loaded. The answer leans to true: an unreadable
     * path, a format outside the sample import types, a failed query or a reply lacking
     * CheckLoadable all give true. Only HDF5 files and an explicit canLoad of false give false.
     */
    protected boolean checkDemo(File f) {
        SElement query = new EngineRequestElement("csvSample");
        SElement fcml = query.getChild("FcmlQuery");
        SElement dataSet = new SElement("DataSet");
        fcml.addContent(dataSet);
        FJFileRef fref = null;
        try {
            fref = FJFileRefFactory.make(f.getAbsolutePath());
        } catch (IOException e1) {
            e1.printStackTrace();
            return true;
        }
        // The format inference reads this uri from dataSet, so it must be set before that call;
        // the header built from its result is appended afterwards.
        dataSet.setString("uri", fref.getEngineReference());
        FileFormatInference.TabularTextFormatDetails tsvDetails = CSVSample
                .runFileFormatInference(dataSet, false, false);

        // don't do this for non-tabular text formats
        if (!CSVSample.SAMPLE_IMPORT_TYPES.contains(tsvDetails.fileFormat)) return true;

        if (tsvDetails.fileFormat == FileFormatInference.FileFormat.HDF5)
            // HDF5 files are not checked; treat them as not loadable
            return false;

        SElement header = CSVSample.createHeaderElement(tsvDetails);
        dataSet.addContent(header);
        fcml.addContent(new SElement("CheckLoadable"));
        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query q = new Query(query, callback);
        try {
            q.executeQuery();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        SElement results = callback.getResultElement();
        if (results == null)
            return true;

        fcml = results.getChild("FcmlQuery");
        if (fcml == null)
            return true;
        SElement loadable = fcml.getChild("CheckLoadable");

        if (loadable == null)
            return true;

        // canLoad defaults to true when the attribute is absent.
        return loadable.getBool("canLoad", true);
    }

    /**
     * The main import file will have already been resolved because it was
     * inside the zip, but imported parameters may still be relative to a
     * foreign directory.
     *
     * @param wsp
     */
    private void resolveImportedParameters(Workspace wsp) {
        // Needs getPluginFolder to be non-null; doInBackground sets it just before calling this.
        File plugDir = new File(wsp.getPluginFolder());
        for (Sample s : wsp.getSampleMgr().getSamples()) {
            // A side file named after the sample's file, e.g. "cells.csv.DownsampledGates.txt", is
            // looked up in the plugin folder and merged into that sample as populations; the cast
            // requires such samples to be CSVSample.
            String gateName = s.getFileRef().getName() + ".DownsampledGates.txt";
            File gateFile = new File(plugDir, gateName);
            if (gateFile.exists()) {
                // merge the cluster file
                ((CSVSample) s).mergePopulationFile(new LocalFile(gateFile));
            }
            for (GParameter p : s.getParameters(true)) {
                if (p.isImported()) {
                    ImportedParameter ip = (ImportedParameter) p;
                    // if the path doesn't exist, try to resolve it locally
                    String pth = ip.getFilePath();
                    File f = new File(pth);
                    // Paths that still exist are left as they are; only missing ones are
                    // re-rooted.
                    if (!f.exists()) {
                        // remove the initial part of the folder structure
                        String name = f.getName();
                        String plugName = plugDir.getName();
                        String rel = "";
                        f = f.getParentFile();
                        // Climbs the old path, collecting directory names until one equals the
                        // plugin folder's name. Example: "/old/exp/sub/data.csv" with plugin
                        // folder "/new/exp" gives rel "sub/" and the candidate
                        // "/new/exp/sub/data.csv". If no ancestor matches, the whole old directory
                        // chain ends up below the plugin folder.
                        while (f != null) {
                            if (plugName.equals(f.getName()))
                                break;
                            rel = f.getName() + File.separator + rel;
                            f = f.getParentFile();
                        }
                        File f2 = new File(plugDir, rel + File.separator + name);
                        // The parameter is re-pointed only when the candidate exists; otherwise it
                        // keeps its old path.
                        if (f2.exists()) {
                            ip.updateFile(f2.getAbsolutePath(), wsp);
                        }
                    }
                }
            }
        }
    }
}
