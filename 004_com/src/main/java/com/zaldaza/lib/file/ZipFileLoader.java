/*
 * Background worker that unpacks every non-directory entry of a zip archive into the folder from
 * getUnpackingPath, reporting progress in uncompressed bytes. Outside headless mode the
 * constructor attaches the given monitor, or the workspace window if there is none, as listener.
 * doInBackground reads the entries twice: once to size the progress range, then to extract them.
 * On the second pass it skips entries that resolve outside the target folder and those a subclass
 * rejects in processFile. done shows an error notice when a non-cancelled run returned false.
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

public abstract class ZipFileLoader extends FJWorker<Boolean, Object> {
	protected File fZipFile;
	protected SWorkspace fWorkspace;

	public static ErrorKey ACS_ERR = new ErrorKey("error.acs");

	public ZipFileLoader(SWorkspace workspace, File zipFile, FJProgressMonitor monitor) {
		super(FJWorkerCommand.UNZIP, null, 0);
		if (!SApplication.getInstance().isHeadless()) {
			if (monitor != null) {
				addListener(monitor);
			} else {
				if (workspace != null) {
					addListener(workspace.getWindow());
				}
			}
		}
		fWorkspace = workspace;
		fZipFile = zipFile;
	}

	public Boolean doInBackground() {
		Enumeration enumeration;
		ZipFile zipFile;
		BufferedInputStream bufferedinputstream = null;
		FileOutputStream fileoutputstream = null;
		// A missing archive returns false, which done turns into the error notice.
		if (!FileUtil.isFile(fZipFile)) {
			Debug.p("Cannot unzip non-existing file: " + fZipFile);
			return false;
		}
		try {
			if (fZipFile.getPath().endsWith(".acs")) {
			}
			zipFile = new ZipFile(fZipFile);

			enumeration = zipFile.entries();
			String outputData = null;
			double unbrokenLength = 0;
			// The first pass only sums sizes, so the progress bound is known before any bytes are
			// written.
			while (enumeration.hasMoreElements()) {
				ZipEntry zipentry = (ZipEntry) enumeration.nextElement();
				unbrokenLength += zipentry.getSize();
			}
			Enumeration enumeration2 = zipFile.entries();
			String s2 = getUnpackingPath();
			setEndProgressBoundary(unbrokenLength);
			while (enumeration2.hasMoreElements()) {
				// Cancellation is checked once per entry, so an entry already being copied is
				// finished first.
				if (isCancelled()) {
					return false;
				}
				ZipEntry zipentry = (ZipEntry) enumeration2.nextElement();
				if (zipentry.isDirectory())
					continue;
				// Converts the other platform's separator to the local one; e.g. on Windows
				// a/b.txt becomes a\b.txt.
				outputData = FileUtil.concat(s2, zipentry.getName()).replace(
						HomeEnv.isWindows() ? '/' : '\\', File.separatorChar);
				File file1 = new File(outputData);
				try {
					// Entries whose canonical target leaves the unpacking folder, such as
					// ../x.txt, are skipped.
					if (!isInsideFolder(new File(s2), file1)) {
						Debug.p("Skipping zip subfile outside unpacking path: " + zipentry.getName());
						continue;
					}
					// Subclass hook: returning false skips writing this entry, yet progress still
					// advances in finally.
					if (!processFile(file1, zipFile, zipentry)) {
						continue;
					}

					FileUtil.createFile(file1);
					fileoutputstream = new FileOutputStream(file1);
					bufferedinputstream = new BufferedInputStream(zipFile.getInputStream(zipentry));
					FileUtil.transfer(bufferedinputstream, fileoutputstream);
				} catch (IOException ioexception) {
					Debug.p("Error unpacking zip subfile '" + outputData + "' to '" + file1
							+ "' : " + ioexception);
				} finally {
					FileUtil.close(bufferedinputstream);
					FileUtil.close(fileoutputstream);
					// This also runs when an entry is skipped by continue or fails, so the counter
					// stays in step with the summed sizes.
					incrementProgress(zipentry.getSize());
				}

			}

			zipFile.close();
		} catch (Exception ezip) {
			Debug.p("Zipfile load error", ezip);
			return false;
		}

		return true;
	}

	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String folderPath = folder.getCanonicalPath();
		// The trailing separator keeps a sibling such as /tmp/out2 from matching the prefix
		// /tmp/out.
		if (!folderPath.endsWith(File.separator))
			folderPath += File.separator;
		return file.getCanonicalPath().startsWith(folderPath);
	}

	protected abstract boolean processFile(File outputFile, ZipFile zipFile, ZipEntry zipEntry)
			throws IOException;

	@Override
	public void done() {
		// Only non-cancelled runs read the result; false triggers ACS_ERR naming the archive.
		if (!isCancelled()) {
			boolean ret;
			try {
				ret = get();
				if (!ret) {
					SDialogs.notify(ACS_ERR, fZipFile.getName());
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}

	public File getZipFile() {
		return fZipFile;
	}

	public String getUnpackingPath() {
		return UriManager.getLocalUnpackingPath(fZipFile.toURI(), fZipFile.getName());
	}
}
