/*
 * Background task that unpacks the regular-file entries of a zip archive into the folder from
 * getUnpackingPath, with a subclass deciding through processFile whether each entry is written.
 * doInBackground makes two passes over the entries: the first sums their uncompressed sizes to set
 * the progress range, and the second extracts them, advancing progress by each entry's size
 * whether it was written, skipped or failed. Entries whose canonical target lies outside the base
 * folder are skipped. done shows an error notice when the result is false and the task was not
 * cancelled.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.FJWorkerCommand;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

abstract public class ZipFileLoader extends FJWorker<Boolean, Object> {

	protected File	fZipFile;
	protected SWorkspace fWorkspace;

	public static ErrorKey	ACS_ERR	= new ErrorKey("error.acs");

	/**
	 * Constructor
	 */
	public ZipFileLoader(SWorkspace wks,File acsFile, FJProgressMonitor monitor)
	{
		super(FJWorkerCommand.UNZIP,null,0);

		// Headless runs get no listener; otherwise a given monitor takes precedence over the
		// workspace window.
		if (!SApplication.getInstance().isHeadless()) {
			if (monitor != null) {
				this.addListener(monitor);
			} else if (wks != null) {
				this.addListener(wks.getWindow());
			}
		}
		fWorkspace = wks;
		fZipFile = acsFile;
	}

	@Override
	public Boolean doInBackground()
	{
		if (!FileUtil.isFile(fZipFile)) {
			Debug.p("Cannot unzip non-existing file: " +fZipFile);
			return false;
		}
		try {

			String acsPath = fZipFile.getPath();
			ZipFile zFile 	= new ZipFile(fZipFile);
			Enumeration entries = zFile.entries();

			double totalSizeOfAllFiles = 0;
			ZipEntry entry;
			while(entries.hasMoreElements())
			{
				entry = (ZipEntry)entries.nextElement();
				// ZipEntry.getSize gives -1 when the size is unknown, and that value is added as
				// it is.
				totalSizeOfAllFiles +=entry.getSize();
			}

			entries = zFile.entries();
			String targetBasePath = getUnpackingPath();
			// A null unpacking path makes the base the canonical working directory.
			String baseCanonicalPath = new File(targetBasePath == null ? "" : targetBasePath).getCanonicalPath();

			setEndProgressBoundary(totalSizeOfAllFiles);

			while(entries.hasMoreElements())
			{
				if (isCancelled()) return false;

				entry	= (ZipEntry)entries.nextElement();
				if (entry.isDirectory())
					continue;

				String targetPath = FileUtil.concat(targetBasePath,entry.getName());
				// On Windows '/' becomes '\', and elsewhere '\' becomes '/', so both kinds of
				// entry name map to real subfolders.
				targetPath = targetPath.replace(HomeEnv.isWindows() ? '/' : '\\', File.separatorChar);

				File targetFile = new File(targetPath);
				// Comparing canonical paths catches "..": with base "/tmp/out", the entry "../x"
				// resolves to "/tmp/x" and is skipped. Its size still counts toward the progress
				// so the bar can reach its end.
				if (!isInsideFolder(baseCanonicalPath, targetFile)) {
					Debug.p("Skipping zip subfile '" + entry.getName() + "' outside of '" + targetBasePath + "'");
					incrementProgress(entry.getSize());
					continue;
				}

				BufferedInputStream is = null;
				FileOutputStream fos = null;
				try {
					// A true result means this loop creates and fills the target file; a false one
					// means nothing is written here. Either way the finally block advances
					// progress.
					if (processFile(targetFile,zFile,entry))
					{
						FileUtil.createFile(targetFile);
						fos  = new FileOutputStream(targetFile);
						is = new BufferedInputStream(zFile.getInputStream(entry));
						FileUtil.transfer(is, fos);
					}
				} catch (IOException ioe) {
					// A failure on one entry is logged, and the remaining entries are still
					// processed.
					Debug.p("Error unpacking zip subfile '" + targetPath + "' to '" + targetFile + "' : "+ioe);
				} finally {
					if (is != null) FileUtil.close(is);
					if (fos != null) FileUtil.close(fos);
					incrementProgress(entry.getSize());
				}
			}
			zFile.close();
		}
		catch(Exception e)
		{
			// Any exception outside the per-entry handler, such as one from opening the archive or
			// resolving canonical paths, ends the task with false.
			Debug.p("Zipfile load error",e);
			return false;
		}

		// A completed pass returns checkDemo's result, which here is always true.
		return checkDemo();
	}

	protected boolean checkDemo()
	{
		return true;
	}

	private static boolean isInsideFolder(String baseCanonicalPath, File target) throws IOException {
		String targetPath = target.getCanonicalPath();
		// Appending the separator stops "/tmp/out2/x" from counting as inside "/tmp/out".
		String prefix = baseCanonicalPath.endsWith(File.separator) ? baseCanonicalPath : baseCanonicalPath + File.separator;
		return targetPath.startsWith(prefix);
	}

	abstract protected boolean processFile(File targetFile,ZipFile zFile,ZipEntry entry) throws IOException;

	@Override
	public void done() {
		if (!isCancelled()) {
			try {
				// get() returns the Boolean from doInBackground; false leads to an ACS_ERR notice
				// naming the archive.
				if (!get()) {
					SDialogs.notify(ACS_ERR,fZipFile.getName());
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}

	public File	getZipFile() { return fZipFile; }

	public String getUnpackingPath() {
		return UriManager.getLocalUnpackingPath(fZipFile.toURI(), fZipFile.getName());
	}
}
