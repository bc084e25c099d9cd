package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.LinkedFile;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Utility methods for FCS-related tasks.
 */
@SuppressWarnings("HardcodedFileSeparator")
public class FCSUtil {
    public static final ErrorKey errCouldntResolveLink = new ErrorKey("dlog.fcs.utility.couldntresolvelink");
    public static final ErrorKey errNetworkLink = new ErrorKey("dlog.fcs.utility.errnetworklink");
    public static final FormatKey FILESNOTADDED = new FormatKey("dlog.fcs.utility.filesnotaddded");
    public static final ErrorKey AUTHERR = new ErrorKey("dlog.fcs.utility.autherr");
    public static final ErrorKey BADFILES = new ErrorKey("dlog.fcs.utility.badfiles");
    public static final ErrorKey FailedToCreate = new ErrorKey("dlog.fcs.utility.failedtocreate");
    public static final ErrorKey CouldntResolvePath = new ErrorKey("fj.string.couldntresolvepath");

    /**
     * Static, so once set, the network-link notice appears only once for all instances for the
     * rest of the run.
     */
    static boolean notified = false;
    private final ArrayList<FileLoadingError> fErrorsWhileLoading = new ArrayList<>();

    /**
     * collect coulter flag for fcs3 standard violations
     */
    public static Set<String> gCoulterFCS3Files = new HashSet<>();

    public static boolean isSeqGeq() {
        return EngineManager.getInstance().isSeqGeq();
    }

    public static boolean looksLikeSeqGeqCSV(FJFileRef ref) {
        // These extensions count as CSV-style input only in SeqGeq mode; otherwise the result is
        // always false.
        return isSeqGeq() && ref.isExt("csv", "txt", "tsv", "tab",
                "hdf5", "h5", "mtx", "st");
    }

    /**
     * Checks the file for an FCS signature.
     *
     * @param file targeted file
     * @return true if FCS
     */
    public static boolean isFCSfile(File file) {
        boolean result = false;
        try {
            // A missing file gives false. The stream overload closes the stream it is given.
            result = isFCSfile(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Checks the stream for an FCS signature; the stream is closed afterwards.
     *
     * @param is stream representing sample
     * @return true if FCS
     */
    public static boolean isFCSfile(InputStream is) {
        boolean fFCS = false;
        // Attempt to read an FCS signature from the file
        byte[] array = new byte[3];
        int b = 0;
        try {
            // A single read may return fewer than 3 bytes. Anything other than exactly 3,
            // including -1 at end of stream, yields false.
            b = is.read(array);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (b == 3) {
            // The first three bytes must be "FCS" or "MQD".
            fFCS = (array[0] == 'F') && (array[1] == 'C') && (array[2] == 'S');
            if (!fFCS) {
                fFCS = (array[0] == 'M') && (array[1] == 'Q') && (array[2] == 'D');
            }
        }
        return fFCS;
    }

    /**
     * Check if a linked file is on the network, and return the target file.
     *
     * @param file   linked file
     * @param linked collection of existing linked files.
     * @return File i.e. targetFile
     */
    public static File checkLinkedFile(File file, HashSet<String> linked) {
        try {
            String path = file.getPath();
            // Only .lnk shortcuts are resolved. The caller's set is updated here, and a shortcut
            // already in it returns null, so each one is resolved once per set.
            if (path.endsWith(".lnk")) {
                if (linked.contains(path)) {
                    return null;
                }
                linked.add(path);
                LinkedFile lf = new LinkedFile(file);
                if (lf.isNetwork()) {
                    if (!notified) {
                        SDialogs.notify(errNetworkLink + path);   // only notify once
                    }
                    notified = true;

                    // Network linked files are always rejected by returning null.
                    return null;
                }

                // Non-network shortcuts resolve to their target file.
                return lf.getTargetFile();
            }

            // Regular file
            return file;
        } catch (Exception exc) {
            // Any exception, or a missing native library, yields null.
            Log.error(CouldntResolvePath);
        } catch (UnsatisfiedLinkError e) {
            Log.error(errCouldntResolveLink);
        }
        return null;
    }

    /**
     * @return true if contains error
     */
    public boolean hasFileLoadingError() {
        return fErrorsWhileLoading.size() > 0;
    }

    public int getAuthorizationError() {
        for (FileLoadingError fle : fErrorsWhileLoading) {
            if ("authorization".equals(fle.fTypeString)) {
                return fle.fId;
            }
        }

        if (0 != 0) {
            return 210;
        }

        return 0;
    }

    public int countFileLoadingErrors() {
        return fErrorsWhileLoading.size();
    }

    private class FileLoadingError {
        protected String fTypeString;
        protected int fId;

        public FileLoadingError(String errType, int id, String path) {
            fTypeString = errType;
            fId = id;
        }
    }

    public void addAuthorizationError(String path, int id) {
        fErrorsWhileLoading.add(new FileLoadingError("authorization", id, path));
    }

    public void addInvalidFileError(String path, int id) {
        fErrorsWhileLoading.add(new FileLoadingError("invalid fcs", id, path));
    }

    public void clearFileLoadingErrors() {
        fErrorsWhileLoading.clear();
    }

    public boolean containsError(int error) {
        for (FileLoadingError fle : fErrorsWhileLoading) {
            if (fle.fId == error) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a sample for the file to the workspace, or adds an existing sample to the live groups.
     *
     * @param workspace
     * @param file
     * @param existing
     * @param group
     * @return true if a new sample was added
     * @throws IOException
     * @throws DemoModeException
     */
    public boolean doHandleFileAdd(final Workspace workspace, FJFileRef file, Map<FJFileRef, Sample> existing, Group group) throws IOException, DemoModeException {
        // Looks in the batch map first, then in the workspace. A new sample is created only when
        // neither has one.
        Sample sample = existing.get(file);
        if (sample == null) {
            sample = workspace.getSampleMgr().findSample(file);
        }
        if (sample == null) {
            // Get the Sample object (it reads itself)
            if (FCSUtil.looksLikeSeqGeqCSV(file)) {
                sample = CSVSample.create(file, workspace);
            } else {
                sample = new Sample(file, workspace);
            }

            // Do some sanity checking
            if (sample != null) {

                // A sample whose cytometer lacks the FCS3 flag keeps its keywords but not its
                // data.
                if (sample.getCytometer() != null && !sample.getCytometer().getFCS3flag()) {

                    sample.clear();

                    // we still need to add the sample, so go back and load the keywords, but not the data.
                    sample.buildKeywordList();
                }

                // Only legal, non-canceled samples are recorded and added. Others return false
                // without entering the map.
                if (sample.isLegalFCS() && !sample.isCanceled()) {

                    // Recorded before adding, so a later call for the same file finds it in the
                    // map. It stays there even if adding fails.
                    existing.put(file, sample);
                    // Add sample
                    try {
                        workspace.getSampleMgr().addSample(sample);

                        sample.seqGeqGroupBehavior();

                        if (file.isRemote()) {
                            addRemoteSampleToGroup(workspace, sample);
                        }

                        // Enable the sample and show it live in all groups
                        sample.setLive(true);
                        if (group != null) {
                            group.addSample(sample);
                        }

                        // Flag title dirty
                        workspace.setTitleDirty();

                        // In case this is the very first sample, the Sample tree
                        // needs to know about it
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                workspace.getView().getSTreeMgr().rebuildSampleTree();
                                workspace.getAllGroupsTable().repaint();  // Need to get counts right
                            }
                        });
                        return true;
                    } catch (NullPointerException e) {
                        System.err.println(FailedToCreate.lookup() + file);
                        SoundUtil.failure();
                        return false;
                    }
                }
            }
        } else {
            // An already-known sample is only added to live groups, and the method returns false.
            workspace.getGroupMgr().addSampleToLiveGroups(sample);
        }
        return false;
    }

    private void addRemoteSampleToGroup(Workspace workspace, Sample sample) {
        // Remote names use " / " as a separator. For "proj / run1 / a.fcs", the labels are [proj,
        // run1, a.fcs] and the group is "run1", the second to last.
        String name = sample.getFileRef().getName().replaceAll(" / ", "/");
        String[] labels = name.split("/");
        if (labels.length < 2)//one file in file tab should be considered a sample
            return;
        String groupName = labels[labels.length - 2];
        Group group = workspace.getGroupMgr().findGroup(groupName);
        if (group == null) {
            GroupNode gnode = new GroupNode(groupName, workspace);
            workspace.getGroupMgr().addGroupNode(gnode);
            // A new group accepts nothing by criteria and is not live, so it holds only samples
            // added explicitly.
            gnode.getGroup().getCriteria().setAcceptAll(false);
            gnode.getGroup().setLive(false);
            group = gnode.getGroup();
        }
        group.addSample(sample);
    }

    /**
     * Builds the message for the file loading errors and clears them.
     *
     * @param files
     * @param workspace
     * @return the notification text
     */
    public String getErrorNotification(int files, Workspace workspace) {

        boolean auth = false;
        boolean badFile = false;
        // When both kinds are present, the authorization message wins.
        for (FileLoadingError fle : this.fErrorsWhileLoading) {
            if (fle.fTypeString.equals("authorization")) {
                auth = true;
            } else if (fle.fTypeString.equals("invalid fcs")) {
                badFile = true;
            }
        }

        if (auth) {
            EngineManager.getInstance().resetRequestCache(true);
        }

        // The count is taken before clearing, so each error is reported once.
        String message = String.format(FILESNOTADDED.lookup(), this.fErrorsWhileLoading.size(), files);
        this.fErrorsWhileLoading.clear();

        String authMessage = "";
        if (auth) {
            authMessage = AUTHERR.toString();
        } else if (badFile) {
            authMessage = BADFILES.lookup();
        }

        return authMessage + message;
    }

    /**
     * Notifies the user of file loading errors when no files were added.
     *
     * @param files
     * @param workspace
     */
    public void report(int files, Workspace workspace) {
        // Notifies only when no file was added. Otherwise the errors stay queued.
        if (files == 0 && !this.fErrorsWhileLoading.isEmpty()) {
            SDialogs.notify(getErrorNotification(files, workspace));
        }
    }

    /**
     * parses the PnDisplay and PnD value to return a transform instance.
     *
     * @param parameter to apply or read the transform from
     * @param keywordValue being PnDisplay or PnD keyword value, comma separated value.
     * @return generated transform.
     */
    public static Transform parsePnDisplayValue(GParameter parameter, String keywordValue) {
        if (StringUtil.isEmpty(keywordValue))
            return null;

        String[] values = keywordValue.split(",");
        if (values.length == 0)
            return null;

        double min = 0.0;
        // Max defaults to the parameter's PnR.
        double max = parameter.getPnR();

        Transform transform = null;

        // Types other than linear, log and biex produce no transform, so null is returned.
        Transform.TransformType transformType = getPnDisplayTransformType(values[0]);
        if (transformType == Transform.TransformType.LINEAR) {
            if (values.length > 2) {
                // Needs at least three fields, otherwise 0 to PnR. For example, "linear,10,500"
                // gives 10 to 500, and an unparsable field keeps its default.
                min = ParseUtil.getDouble(values[1], min);
                max = ParseUtil.getDouble(values[2], max);
            }
            transform = new LinearTransform(new Range(min, max));

        } else if (transformType == Transform.TransformType.LOG) {
            min = 1.0; // because we do not want to use linear but make sure Pn,D value of "log" actually will use a log transform
            if (values.length > 2) {
                // "log,4,1" gives min 1 and max 1 × 10^4 = 10000. A factor of 0 or less keeps PnR
                // as max.
                min = ParseUtil.getDouble(values[2], min);
                double logFactor = ParseUtil.getDouble(values[1], 0.0);
                if (logFactor > 0.0)
                    max = min * Math.pow(10, logFactor);
            }
            transform = new LogTransform(min, max);

        } else if (transformType == Transform.TransformType.BIEX) {
            // Values[0] = the transform type
            // Values[1] = max time channel number
            // Values[2] = max data value (fine scale)
            // Values[3] = positive decades
            // Values[4] = negative decades
            if (values.length > 4) {
                min = ParseUtil.getDouble(values[3]); // positiveDecades
                max = ParseUtil.getDouble(values[4]); // negativeDecades
                transform = new BiexTransform(min, max, ParseUtil.getDouble(values[2])); // (positiveDecades, negativeDecades, maxDataValue)
            }
        }
        return transform;
    }

    /**
     * @param keywordValue being the pnD keyword value for example: linear or log
     * @return transform type for the pnD keyword or null if unknown
     */
    public static Transform.TransformType getPnDisplayTransformType(String keywordValue) {
        if (StringUtil.isEmpty(keywordValue))
            return null;
        // Matching ignores case.
        keywordValue = keywordValue.toLowerCase();
        if ("linear".equals(keywordValue) || "lin".equals(keywordValue))
            return Transform.TransformType.LINEAR;

        if ("logarithmic".equals(keywordValue) || "log".equals(keywordValue))
            return Transform.TransformType.LOG;

        if ("biex".equals(keywordValue))
            return Transform.TransformType.BIEX;

        if ("arcsinh".equals(keywordValue))
            return Transform.TransformType.ARCSINH;

        if ("miltenyi".equals(keywordValue))
            return Transform.TransformType.MILTENYI;

        if ("robustlog".equals(keywordValue))
            return Transform.TransformType.ROBUSTLOG;

        if ("logicle".equals(keywordValue))
            return Transform.TransformType.LOGICLE;

        return null;
    }

    /**
     * @param command being the $PnE keyword value
     * @return array of 2 points for the $PnE
     * @example command being "4.2,0.0" --> e0=4.2, e1=0.0
     */
    public static double[] parsePnEPair(String command) {
        if (StringUtil.isEmpty(command))
            return null;

        // Exactly two fields are required, otherwise null. An unparsable field becomes 0.
        String[] values = command.split(",");
        if (values.length != 2)
            return null;

        double[] extents = new double[2];
        extents[0] = ParseUtil.getDouble(values[0], 0);  // $PnE e0
        extents[1] = ParseUtil.getDouble(values[1], 0);  // $PnE e1

        return extents;
    }

    public static int getPnXKeywordParamIndex(String seekingPnX, Keyword command) {
        return getPnXKeywordParamIndex(seekingPnX, command.getAttribute());
    }

    public static int getPnXKeywordParamIndex(String seekingPnX, String keywordAttribute) {
        if (keywordAttribute == null)
            return -1;

        // Converts to zero-based. "$P3N" with "N" gives "3", which becomes 2. "$P0N" gives -1, and
        // non-numeric text also gives -1.
        if (keywordAttribute.startsWith("$P") && keywordAttribute.endsWith(seekingPnX)) {
            String paramIndexStr = keywordAttribute.substring(2, (keywordAttribute.length() - seekingPnX.length()));
            try {
                return Integer.parseInt(paramIndexStr) - 1; // FCS param range conversion
            } catch (NumberFormatException nfe) {
                // ignore it.
            }
        }
        return -1;
    }

    public static boolean isPnXKeyword(String seekingPnX, String keywordAttribute) {
        // True only for an index of 0 or more, meaning $P1 and above.
        return getPnXKeywordParamIndex(seekingPnX, keywordAttribute) >= 0;
    }
}
