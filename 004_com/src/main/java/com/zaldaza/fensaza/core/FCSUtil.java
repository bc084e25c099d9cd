package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.Debug;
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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

public class FCSUtil {
	public static final ErrorKey errCouldntResolveLink = new ErrorKey("dlog.fcs.utility.couldntresolvelink");
	public static final ErrorKey errNetworkLink = new ErrorKey("dlog.fcs.utility.errnetworklink");
	public static final FormatKey FILESNOTADDED = new FormatKey("dlog.fcs.utility.filesnotaddded");
	public static final ErrorKey AUTHERR = new ErrorKey("dlog.fcs.utility.autherr");
	public static final ErrorKey BADFILES = new ErrorKey("dlog.fcs.utility.badfiles");
	public static final ErrorKey FailedToCreate = new ErrorKey("dlog.fcs.utility.failedtocreate");
	public static final ErrorKey CouldntResolvePath = new ErrorKey("fj.string.couldntresolvepath");
	// do the network notification only once
	static boolean notified = false;
	// instance field records of any problems loading the files
	private final ArrayList<FileLoadingError> fErrorsWhileLoading = new ArrayList<FileLoadingError>();

	/**
	 * Engine references of files whose cytometer has its FCS3 flag false. getDataSetTag reads this
	 * set to turn off FCS3 reading, and entries are never removed.
	 */
	public static Set<String> gCoulterFCS3Files = new HashSet<String>();

	/**
	 * Rejects files by extension and dot-name first, because fully building a Sample is expensive.
	 * Any exception is treated as not FCS.
	 */
	public static boolean looksLikeFCS(FJFileRef candidate, Workspace ws) throws IOException {
		
		// skip files that are clearly not FCS
		
		if (candidate.isExt(new String[]{"clr", "xml", "csv"}))
			return false;

		if (candidate.getName().startsWith("."))
			return false;

		try {
			Sample sample = new Sample(candidate, ws);
			if (sample.getCytometer() != null && !sample.getCytometer().getFCS3flag()) {
				gCoulterFCS3Files.add(candidate.getEngineReference());
			}
			boolean ok = sample.isLegalFCS();
			if (sample.isCanceled())
				ok = false;
			return ok;

		}
		catch (Exception e) {
			Debug.println(e.getMessage());
			e.printStackTrace();
		}
		return false;
	}
	
	
		
    /**
     * The stream passed on is closed by the overload.
     */
    public static boolean isFCSfile(File file) {
    	RandomAccessFile raFile;
		try {
			raFile = new RandomAccessFile(file, "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
    	return isFCSfile(raFile);    	
    }

	/**
	 * Checks only the first three bytes and always closes the stream. A short read or an I/O error
	 * returns false.
	 */
	public static boolean isFCSfile(InputStream aFile) {
		byte[] bytes = new byte[3];
		int n = 0;
		try {
			n = aFile.read(bytes);
			aFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (n == 3)
			return (bytes[0] == 'F' && bytes[1] == 'C' && bytes[2] == 'S')
				|| (bytes[0] == 'M' && bytes[1] == 'Q' && bytes[2] == 'D');
		else
			return false;
	}
	
	public static boolean isFCSfile(RandomAccessFile aFile) {
		byte[] bytes = new byte[3];
		int n = 0;
		try {
			n = aFile.read(bytes);
			aFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (n == 3)
			return (bytes[0] == 'F' && bytes[1] == 'C' && bytes[2] == 'S')
				|| (bytes[0] == 'M' && bytes[1] == 'Q' && bytes[2] == 'D');
		else
			return false;
	}
	
	
	/**
	 * keeps up with whether it is a symbolic link or a normal file
	 * if it is a Windows shortcut then figure out where it is actually going and return that file  
	 * @param candidate candidate file 
	 * @param recursionList the list of files that have been processed - so we don't end up with a 
	 * never ending loop that puts up lots and lots of error messages
	 * @return the linked file if it is a shortcut file, otherwise the same file that was passed in
	 */
	public static File checkLinkedFile(File candidate, HashSet<String> recursionList) {
		try {
			String fullPath = candidate.getPath();
			// Only Windows .lnk shortcuts are resolved, and other paths are returned unchanged.
			if (fullPath.endsWith(".lnk")) {
				// watch out for shortcuts that point to shortcuts that point to shortcuts that point back to this
				// original shortcut
				if (recursionList.contains(fullPath))
					return null;
				recursionList.add(fullPath);

				LinkedFile aLinkedFile = new LinkedFile(candidate);

				if (aLinkedFile.isNetwork()) {
					// if this is a network file, then we will not try to process - let the user know
					// to do-it themself

					if (!notified) {
						// The dialog is shown once per process, and later network links just
						// return null silently.
						SDialogs.notify(errNetworkLink + fullPath);
					}
					notified = true;

					return null;
				}

				File linkedFile = aLinkedFile.getTargetFile();
				return linkedFile;
			}
			return candidate;
		}
		catch (Exception e) {
			Log.error(CouldntResolvePath);
		}
		catch (java.lang.UnsatisfiedLinkError e) {
			Log.error(errCouldntResolveLink);
		}
		// Both a resolution exception and a missing native library give null.
		return null;
	}

	
	private class FileLoadingError {
		protected String fTypeString;
		protected int fId;

		public FileLoadingError(String aString, int anInt, String someText) {
			fTypeString = aString;
			fId = anInt;
		}
	}
	
	public boolean hasFileLoadingError() {
		return fErrorsWhileLoading.size() > 0;
	}
	
	
	/**
	 * Returns the ID of the first authorization error, or 0 when there is none.
	 */
	public int getAuthorizationError() {
		for (FileLoadingError error : fErrorsWhileLoading) {
			if ("authorization".equals(error.fTypeString))
				return error.fId;
		}
		
		return 0;		
		
	}
	
	public int countFileLoadingErrors() {
		return fErrorsWhileLoading.size();
	}
	
	public void addAuthorizationError(String someText, int anError) {
		fErrorsWhileLoading.add(new FileLoadingError("authorization", anError, someText));
	}
	
	public void addInvalidFileError(String someText, int anError) {
		fErrorsWhileLoading.add(new FileLoadingError("invalid fcs", anError, someText));
	}
	
	public void clearFileLoadingErrors() {
		fErrorsWhileLoading.clear();
	}
	
	public boolean containsError(int anError)
	{
		for(FileLoadingError fle : fErrorsWhileLoading)
		{
			if(fle.fId == anError)
				return true;
		}
		return false;
	}
	
	/**
	 * Returns true only when a new Sample was created and added. An already-known sample just
	 * joins the live groups and returns false.
	 */
	public boolean doHandleFileAdd(final Workspace ws, final FJFileRef ref, Map<FJFileRef, Sample> processedSamples, Group group) throws IOException {
		// reuse an existing Sample instead of creating a new one
		Sample s = processedSamples.get(ref);
		if(s == null) {
			s = ws.getSampleMgr().findSample(ref);
		}		
		if (s == null) {
			s = new Sample(ref, ws);

			// files first read as FCS2 get their keyword list rebuilt
			if (s.getCytometer() != null && !s.getCytometer().getFCS3flag()) {
				s.clear();
				s.buildKeywordList();
			}

			if (!s.isLegalFCS() || s.isCanceled())
				return false;

			// The sample is recorded before it is added to the manager, so a later failure still
			// leaves it in the map.
			processedSamples.put(ref, s);
			try {
				ws.getSampleMgr().addSample(s);
				if (ref.isRemote()) {
					addRemoteSampleToGroup(ws, s);
				}

				s.setLive(true);

				if (group != null) {
					group.addSample(s);
				}

				ws.setTitleDirty();
		
				// update GUI on EDT
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						ws.getView().getSTreeMgr().rebuildSampleTree();
						ws.getAllGroupsTable().repaint();
					}					
				});
			} catch (NullPointerException ex1) {
				System.err.println(FailedToCreate.lookup() + ref);
				SoundUtil.failure();
				return false;
			}
			return true;
		}
		else
		{
			ws.getGroupMgr().addSampleToLiveGroups(s);
			
			return false;
		}
	}


	/**
	 * Uses the next-to-last path segment of the remote name as the group name. "a / b / c.fcs"
	 * becomes group "b", and a single-segment name is skipped.
	 */
	private void addRemoteSampleToGroup(Workspace ws, Sample s) {
		String name = s.getFileRef().getName().replaceAll(" / ", "/");
		String[] groups = name.split("/");
		if (groups.length < 2) {
			return;
		}
		name = groups[groups.length - 2];
		Group group = ws.getGroupMgr().findGroup(name);
		if (group == null) {
			GroupNode gnode = new GroupNode(name, ws);
			ws.getGroupMgr().addGroupNode(gnode);
			gnode.getGroup().getCriteria().setAcceptAll(false);			
			// groups for remote samples are not live
			gnode.getGroup().setLive(false);
			group = gnode.getGroup();
		}
		group.addSample(s);
	}
	

	/**
	 * Summarises and then clears the recorded errors, so a second call reports zero. Authorization
	 * errors take priority in the prefix text.
	 */
	public String getErrorNotification(int aTotal, Workspace ws) {
		boolean hasAuthorizationError = false;
		boolean hasInvalidFileError = false;
		for (FileLoadingError error : fErrorsWhileLoading) {
			if (error.fTypeString.equals("authorization"))
				hasAuthorizationError = true;
			else if (error.fTypeString.equals("invalid fcs"))
				hasInvalidFileError = true;
		}
		
		if(hasAuthorizationError)
		{
			// An authorization failure drops the engine's cached requests.
			EngineManager.getInstance().resetRequestCache(true);
		}
		
		String baseText = String.format(FILESNOTADDED.lookup(), fErrorsWhileLoading.size(), aTotal);
		fErrorsWhileLoading.clear();
		
		String errorString = "";
		
		if (hasAuthorizationError)
		{
			errorString = AUTHERR.toString();
		}
		else if(hasInvalidFileError)
		{
			errorString = BADFILES.lookup();
		}
		
		return errorString + baseText;
	}

	public void report(int anOriginalFileCount, Workspace ws) {		
		// Only notifies when nothing was added at all.
		if(anOriginalFileCount == 0) {	// there were no files
			if(!fErrorsWhileLoading.isEmpty()) {
				SDialogs.notify(getErrorNotification(anOriginalFileCount, ws));
			}
		}
	}

	/**
	 * @param dir - a directory file.
	 * @param ws - the workspace used to read candidate files
	 * @return true on the first valid fcs file found, or false on no files.
	 * @throws IOException 
	 */
	public static boolean doesDirHaveFCSfiles(FJFileRef dir, Workspace ws) throws IOException {
		// A depth-first search that stops at the first hit. Hidden entries are skipped, and
		// directories are also passed to looksLikeFCS after recursion.
		for (FJFileRef ref : (List<FJFileRef>) (List) dir.getFileList()) {
			if(ref.isHidden())
			{
				continue;
			}
			
			if (ref.isDirectory()) {
				if (doesDirHaveFCSfiles(ref, ws))
					return true;
			}
			if (looksLikeFCS(ref, ws))
				return true;
		}
		return false;
	}
	
	public static Transform parsePnDisplayValue(GParameter param, String PnDisplayValue) {
		if(StringUtil.isEmpty(PnDisplayValue)) {
			return null;
		}
		
		String[] chunks = PnDisplayValue.split(",");
		
		if(chunks.length == 0) {
			return null;
		}
		
		double start = 0.0d;
		// By default the transform spans 0 to $PnR.
		double end = param.getPnR();
		
		Transform.TransformType type = FCSUtil.getPnDisplayTransformType(chunks[0]);
		
		if(type == Transform.TransformType.LINEAR) {
			// linear - default. if there are other chunks then you can get min and max
			if(chunks.length > 2) {
				start = ParseUtil.getDouble(chunks[1], start);
				end = ParseUtil.getDouble(chunks[2], end);
			}
			
			return new LinearTransform(new Range(start, end));
		}
		else if(type == Transform.TransformType.LOG) {
			// base will be chunk 2 and decades will be chunk 1
			double base = 1.0d;
			
			if(chunks.length > 2) {
				base = ParseUtil.getDouble(chunks[2], base);
				double decades = ParseUtil.getDouble(chunks[1], 0.0d);
				if(decades > 0) {
					// Worked example: decades 4 with base 1 gives an end of 10,000.
					end = Math.pow(10.0d, decades) * base;
				}
			}
			
			return new LogTransform(base, end);
		}
		else if(type == Transform.TransformType.BIEX) {
			// Indexes 2 to 4 hold the biex values, and a short BIEX value gives no transform.
			if(chunks.length < 5) {
				return null;
			}
			double first = ParseUtil.getDouble(chunks[3]);
			double second = ParseUtil.getDouble(chunks[4]);
			double third = ParseUtil.getDouble(chunks[2]);
			return new BiexTransform(first, second, third);			
		}
		else {
			// arcsinh, miltenyi, robustlog, and logicle aren't supported yet
			return null;
		}
	}
	
	public static Transform.TransformType getPnDisplayTransformType(String typeString) {
		if(StringUtil.isEmpty(typeString)) {
			return null;
		}
		
		String name = typeString.toLowerCase();
		
		if("linear".equals(name) || "lin".equals(name)) {
			return Transform.TransformType.LINEAR;
		}
		
		if("logarithmic".equals(name) || "log".equals(name)) {
			return Transform.TransformType.LOG;

		}
		
		if("biex".equals(name)) {
			return Transform.TransformType.BIEX;
		}
		
		if("arcsinh".equals(name)) {
			return Transform.TransformType.ARCSINH;
		}
		
		if("miltenyi".equals(name)) {
			return Transform.TransformType.MILTENYI;
		}
		
		if("robustlog".equals(name)) {
			return Transform.TransformType.ROBUSTLOG;
		}
		
		if("logicle".equals(name)) {
			return Transform.TransformType.LOGICLE;
		}
		
		return null;
	}

	/**
	 * Returns {decades, adjust}, with 0 for any part that cannot be parsed, or null unless there
	 * are exactly two comma parts.
	 */
	public static double[] parsePnEPair(String pnePair) {
		if(StringUtil.isEmpty(pnePair)) {
			return null;
		}
		
		String[] chunks = pnePair.split(",");
		
		// expects exactly two values
		if(chunks.length != 2)
		{
			return null;
		}
		
		double dec = ParseUtil.getDouble(chunks[0], 0.0d);
		double adjust = ParseUtil.getDouble(chunks[1], 0.0d);
		
		return new double[]{dec, adjust};
	}
	
	// is kw a $Pn*sfx and what is n (0-based)
	public static int getPnXKeywordParamIndex(String sfx, Keyword kw) {
		return getPnXKeywordParamIndex(sfx, kw.getAttribute());
	}

	// is attribute a $Pn*sfx and what is n (0-based)
	public static int getPnXKeywordParamIndex(String sfx, String attribute) {
		if(attribute == null)
		{
			return -1;
		}

		if (attribute.startsWith("$P") && attribute.endsWith(sfx)) {
			// "$P12N" with suffix "N" gives 11. A non-numeric middle such as "$PN" gives -1.
			String s = attribute.substring(2, attribute.length() - sfx.length());
			try {
				int i = Integer.parseInt(s);
				return i - 1;
			}
			catch(NumberFormatException e) {
				// moving on
			}
		}
		return -1;
	}
	
	public static boolean isPnXKeyword(String sfx, String attribute) {
		// a valid index means it is a $Pn keyword
		return getPnXKeywordParamIndex(sfx, attribute) >= 0;
	}

}
