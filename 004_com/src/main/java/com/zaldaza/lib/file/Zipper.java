package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JProgressBar;

/**
 * Zips a file or directory
 */
public class Zipper {
	public static final String ToCPrefix = "ToC";
	public static final String ToCxml = "ToC.xml";

	private File fZipFile = null;
	private boolean shouldZip;
	private boolean omitDotFolders;

	/**
	 * The flag skips both directories and files whose name starts with ".".
	 */
	public Zipper(boolean omitHiddenFolders) {
		shouldZip = true;
		omitDotFolders = omitHiddenFolders;
	}

	/**
	 * Only stops later addFileToZip calls; zipDir does not check this flag.
	 */
	public void cancelZipping() {
		shouldZip = false;
	}

	/**
	 * add File to an existing zip file.
	 */
	protected void addFileToZip(ZipOutputStream outputStream, File location, String entryName,
			boolean showProgress, JProgressBar progressBar) throws IOException {
		byte buffer[] = new byte[1024];

		long uncompressed = 0, uncompressedSize = location.length();

		if (FileUtil.exists(location) && shouldZip) {
			FileInputStream fi = null;
			try {
				outputStream.putNextEntry(new ZipEntry(entryName));
				int len;
				if (progressBar != null) {
					progressBar.setValue(0);
					fi = new FileInputStream(location);
					while ((len = fi.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len);
						uncompressed += len;
						// Integer bytes divided by total give percent, e.g. 512 of 2048 bytes sets
						// 25; a zero-length file is never read so no division by zero occurs.
						double percent = (double) uncompressed / uncompressedSize;
						percent *= 100.0;
						progressBar.setValue((int) percent);
					}
				} else {

					fi = new FileInputStream(location);
					while ((len = fi.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len);
					}
				}
			} finally {
				if (fi != null)
					fi.close();
			}
		} else {
			Debug.p("Could not add file to ACS package because it doesn't exist locally: "
					+ location);
		}
	}

	public File addEmailToZipFile(File acsFile, String email) throws UnsupportedEncodingException,
			IOException {
		ZipEntry zipEntry = null;
		ZipFile zipFile;
		ZipOutputStream out = null;
		try {
			// open existing zip file and create the new one
			zipFile = new ZipFile(acsFile);
			String nameWithoutExtension = zipFile.getName();
			// Output goes beside the source: "a.zip" becomes "a.Extra.zip". Without ".zip",
			// ".Extra" is appended to the name.
			int pos = nameWithoutExtension.indexOf(".zip");
			if (pos >= 0)
				nameWithoutExtension = nameWithoutExtension.substring(0, pos) + ".Extra" + ".zip";
			else
				nameWithoutExtension = nameWithoutExtension + ".Extra";
			File extraZipFile = new File(nameWithoutExtension);

			out = new ZipOutputStream(new FileOutputStream(extraZipFile));

			// copy existing zip file to the new one
			for (Enumeration e = zipFile.entries(); e.hasMoreElements();) {
				zipEntry = (ZipEntry) e.nextElement();
				InputStream is = zipFile.getInputStream(zipEntry);

				// Add ZIP entry to output stream.
				out.putNextEntry(zipEntry);

				// Transfer bytes from the ZIP file to the output file
				byte[] buf = new byte[1024];
				int len;
				while ((len = is.read(buf)) != -1)
					out.write(buf, 0, len);
			}

			// Email is appended last as UTF-8 text in its own entry.
			zipEntry = new ZipEntry("email.txt");
			out.putNextEntry(zipEntry);
			out.write(email.getBytes("UTF-8"));
			return extraZipFile;
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	public void zipDir(String dir2zip, String zipFileName) throws IOException {
		fZipFile = new File(zipFileName);
		// Level -1 keeps the ZipOutputStream default compression.
		zipDir(dir2zip, -1);
	}

	public long zipDir(String dir2zip, int level) throws IOException {

		ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(fZipFile));
		if (level >= 0)
			zipOutputStream.setLevel(level);
		long uncompressedSize = zipDir(dir2zip, zipOutputStream, "");
		zipOutputStream.close();
		return uncompressedSize;
	}

	/**
	 * Returns the uncompressed size
	 */
	public long zipDir(String dir2zip, ZipOutputStream zos, String relativeName) throws IOException {

		long uncompressedSize = 0;
		// create a new File object based on the directory we have to zip File
		File zipDir = new File(dir2zip);
		// A hidden root or subdirectory contributes nothing, including all its contents.
		if (omitDotFolders && zipDir.getName().startsWith(".")) {
			return 0;
		}

		// get a listing of the directory content
		String[] dirList = zipDir.list();

		// loop through dirList, and zip the files
		for (int i = 0; i < dirList.length; i++) {
			File f = new File(zipDir, dirList[i]);
			if (f.isDirectory()) {
				// if the File object is a directory, call this
				// function again to add its content recursively
				uncompressedSize += zipDir(f.getPath(), zos, relativeName + f.getName() + "/");
			} else if (omitDotFolders && f.getName().startsWith(".")) {
				// Omit hidden files and folders
			} else {
				// if we reached here, the File object f was not a directory
				uncompressedSize += zipFile(f, zos, relativeName);
			}
		}
		return uncompressedSize;
	}

	/**
	 * Compresses and contents of file f onto the ZipOutputStream zos
	 * 
	 * @return the uncompressed size
	 */
	public long zipFile(File f, ZipOutputStream zos, String relativeName) throws IOException {
		// Skips the output archive itself when it lies inside the folder being zipped.
		if (f.equals(fZipFile))
			return 0;

		long uncompressedSize = 0;
		int len = 0;
		byte[] rgb = new byte[2156];
		int read = 0;
		// create new ZipEntry and open corresponding zip file
		// zipFile will be located at zos entry + relative name of f
		FileInputStream fis = new FileInputStream(f);
		try {
			zos.putNextEntry(new ZipEntry(relativeName + f.getName()));
			read = fis.read(rgb);
			while (read != -1) {
				zos.write(rgb, 0, read);
				uncompressedSize += read;
				read = fis.read(rgb);
			}
		} finally {
			fis.close();
		}
		return uncompressedSize;
	}

	/**
	 * Removes a directory, including its files and subdirectories.
	 */
	public void removeDirectory(File dir) throws IOException {

		File[] files = dir.listFiles();

		// listFiles() is null for a non-directory; any failed delete aborts with an IOException,
		// leaving a partial removal.
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if (f.isDirectory()) {
				removeDirectory(f);
			} else {
				removeFile(f);
			}
		}
		if (!dir.delete()) {
			throw new IOException("Delete Container.pptx Failed");
		}
	}

	private static void removeFile(File f) throws IOException {
		if (!f.delete()) {
			throw new IOException("DeleteFailed");
		}
	}

	public void copyInputStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int len;

		while ((len = in.read(buffer)) >= 0)
			out.write(buffer, 0, len);

		// Both streams are always closed here, so callers must not reuse them.
		in.close();
		out.close();
	}

	public String createFile() throws IOException {
		return null;
	}

	public void unZip(String zipFilePath, String destFolder) {
		ZipFile zipFile;
		try {
			zipFile = new ZipFile(zipFilePath);
			for (Enumeration e = zipFile.entries(); e.hasMoreElements();) {
				BufferedOutputStream dest = null;
				ZipEntry entry = (ZipEntry) e.nextElement();
				String thisFileNameWithReletivePath = entry.getName();
				File outFile = new File(destFolder + File.separator + thisFileNameWithReletivePath);
				// Entries resolving outside the destination folder are skipped to keep writes
				// under it.
				if (!isInsideFolder(new File(destFolder + File.separator), outFile)) {
					System.err.println("Skipping zip entry outside destination folder: "
							+ thisFileNameWithReletivePath);
					continue;
				}
				String temp = thisFileNameWithReletivePath;
				int pos = temp.indexOf("/");
				int progress = 0;
				// create each parent folder of the entry
				while (pos > 0) {
					String tempFileName = thisFileNameWithReletivePath.substring(0, progress + pos);
					File tempFolder = new File(destFolder + File.separator + tempFileName);
					tempFolder.mkdirs();
					progress = progress + pos + 1;
					temp = thisFileNameWithReletivePath.substring(progress);
					pos = temp.indexOf("/", 0);
				}
				// Directory entries ending in "/" are created as folders, not opened as files.
				if (entry.isDirectory()) {
					outFile.mkdirs();
					continue;
				}
				FileOutputStream fos = new FileOutputStream(destFolder + File.separator
						+ entry.getName());
				dest = new BufferedOutputStream(fos);
				copyInputStream(zipFile.getInputStream(entry), dest);
			}
			zipFile.close();
		} catch (IOException ioe) {
			System.err.println("Unhandled exception:");
			ioe.printStackTrace();
			return;
		}
	}

	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String folderPath = folder.getCanonicalPath();
		if (!folderPath.endsWith(File.separator))
			folderPath += File.separator;
		return file.getCanonicalPath().startsWith(folderPath);
	}

	public static boolean isTOCFile(File file) {
		if (file == null) {
			return false;
		}
		String fileName = file.getName();
		// ToC files are any "ToC*.xml", e.g. ToC.xml or ToC2.xml; matching is case-sensitive.
		return fileName.startsWith(ToCPrefix) && fileName.endsWith(".xml");
	}

}
