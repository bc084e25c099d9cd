package com.zaldaza.lib.file;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * File name and file system helpers.
 * <p>
 * Extensions are compared without their dot and ignoring case: "csv", ".csv" and ".CSV" name the
 * same extension, and extFromFileName("Run 1.FCS") gives "fcs".
 */
public class FileUtil
{
	/** The files found by the last collectFiles. */
	public static List<File> list = new ArrayList<File>();

	private static final int BUFFER_SIZE = 64 * 1024;
	/** characters no file name may hold on any of the systems the program runs on */
	private static final String UNSAFE_CHARS = "\\/:*?\"<>|";
	private static final String[] TRASH_FOLDERS = {".trash", ".trashes", "$recycle.bin", "recycler"};
	private static final int MAX_PATH_WINDOWS = 259;
	private static final int MAX_PATH_OTHER = 4095;

	// ---------------------------------------------------------------- names

	/**
	 * Joins path parts with the system's separator, without doubling separators; null and empty
	 * parts are skipped.
	 */
	public static String concat(String... parts)
	{
		StringBuilder sb = new StringBuilder();
		for (String part : parts)
		{
			if (part == null || part.isEmpty())
				continue;
			if (sb.length() > 0)
			{
				boolean endsWithSep = isSeparator(sb.charAt(sb.length() - 1));
				boolean startsWithSep = isSeparator(part.charAt(0));
				if (endsWithSep && startsWithSep)
					part = part.substring(1);
				else if (!endsWithSep && !startsWithSep)
					sb.append(File.separatorChar);
			}
			sb.append(part);
		}
		return sb.toString();
	}

	/**
	 * Joins the parts to the path of dir; a null dir adds nothing.
	 */
	public static String concat(File dir, String... parts)
	{
		String[] all = new String[parts.length + 1];
		all[0] = dir == null ? null : dir.getPath();
		System.arraycopy(parts, 0, all, 1, parts.length);
		return concat(all);
	}

	/**
	 * The last name of a path, e.g. "b.fcs" for "/a/b.fcs"; both kinds of separator count.
	 */
	public static String getBasename(String path)
	{
		if (path == null)
			return null;
		int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(i + 1);
	}

	/**
	 * The path without its last name, e.g. "/a" for "/a/b.fcs" and "/" for "/b.fcs"; "" for a bare
	 * name.
	 */
	public static String getDirname(String path)
	{
		if (path == null)
			return null;
		int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		if (i < 0)
			return "";
		return i == 0 ? path.substring(0, 1) : path.substring(0, i);
	}

	/**
	 * The extension of a name, lower case and without its dot; "" when the last name has none (a
	 * leading dot, as in ".profile", is no extension).
	 */
	public static String extFromFileName(String name)
	{
		if (name == null)
			return "";
		String base = getBasename(name);
		int dot = base.lastIndexOf('.');
		return dot <= 0 ? "" : base.substring(dot + 1).toLowerCase();
	}

	public static String getExtension(File file)
	{
		return file == null ? "" : extFromFileName(file.getName());
	}

	/**
	 * The name or path without the extension of its last name.
	 */
	public static String stripExt(String name)
	{
		if (name == null)
			return null;
		String ext = extFromFileName(name);
		return ext.isEmpty() ? name : name.substring(0, name.length() - ext.length() - 1);
	}

	/**
	 * Whether the name ends with one of the extensions (with or without dot, any case).
	 */
	public static boolean hasValidExtension(String name, String... extensions)
	{
		if (name == null || extensions == null)
			return false;
		String ext = extFromFileName(name);
		for (String valid : extensions)
		{
			if (valid != null && !ext.isEmpty() && ext.equals(bareExt(valid)))
				return true;
		}
		return false;
	}

	public static boolean hasValidExtension(File file, String... extensions)
	{
		return file != null && hasValidExtension(file.getName(), extensions);
	}

	/**
	 * The name as it is when it has one of the extensions, else with the first one appended:
	 * ("plot", "png", "jpg") gives "plot.png", ("plot.JPG", "png", "jpg") gives "plot.JPG". No
	 * extensions leave the name as it is.
	 */
	public static String ensureValidExtension(String name, String... extensions)
	{
		if (name == null || extensions == null || extensions.length == 0 || extensions[0] == null)
			return name;
		if (hasValidExtension(name, extensions))
			return name;
		String first = extensions[0].startsWith(".") ? extensions[0].substring(1) : extensions[0];
		return name.endsWith(".") ? name + first : name + "." + first;
	}

	/**
	 * Drops the characters that a file name may not hold on some system (\ / : * ? " < > | and
	 * control characters).
	 */
	public static String removeUnsafeChars(String name)
	{
		if (name == null)
			return null;
		StringBuilder sb = new StringBuilder(name.length());
		for (char c : name.toCharArray())
		{
			if (c >= ' ' && UNSAFE_CHARS.indexOf(c) < 0)
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * The path when nothing stands there, else the first free one of "name-1.ext", "name-2.ext",
	 * and so on.
	 */
	public static String uniqueName(String path)
	{
		if (path == null || !new File(path).exists())
			return path;
		String dir = getDirname(path);
		String name = getBasename(path);
		String extension = extFromFileName(name);
		String ext = extension.isEmpty() ? "" : name.substring(name.length() - extension.length() - 1);
		String stem = name.substring(0, name.length() - ext.length());
		for (int i = 1; ; i++)
		{
			String candidate = concat(dir, stem + "-" + i + ext);
			if (!new File(candidate).exists())
				return candidate;
		}
	}

	// ---------------------------------------------------------------- queries

	public static boolean exists(File file)
	{
		return file != null && file.exists();
	}

	public static boolean exists(String path)
	{
		return path != null && new File(path).exists();
	}

	public static boolean isFile(File file)
	{
		return file != null && file.isFile();
	}

	public static boolean isCSV(File file)
	{
		return hasValidExtension(file, "csv");
	}

	public static boolean isLink(File file)
	{
		return file != null && Files.isSymbolicLink(file.toPath());
	}

	/**
	 * Hidden to the system, or named with a leading dot.
	 */
	public static boolean isHidden(File file)
	{
		return file != null && (file.isHidden() || file.getName().startsWith("."));
	}

	/**
	 * Whether the file is in a trash or recycle bin folder (.Trash, .Trashes, $Recycle.Bin,
	 * RECYCLER).
	 */
	public static boolean fileInTrash(File file)
	{
		for (File f = file == null ? null : file.getAbsoluteFile(); f != null; f = f.getParentFile())
		{
			String name = f.getName().toLowerCase();
			for (String trash : TRASH_FOLDERS)
			{
				if (name.equals(trash))
					return true;
			}
		}
		return false;
	}

	/**
	 * Whether the absolute path is longer than the system allows: 259 characters on Windows, 4095
	 * elsewhere.
	 */
	public static boolean isFilePathTooLong(File file)
	{
		if (file == null)
			return false;
		int max = HomeEnv.isWindows() ? MAX_PATH_WINDOWS : MAX_PATH_OTHER;
		return file.getAbsolutePath().length() > max;
	}

	/**
	 * Whether the file holds a compensation matrix: a .mtx file, or text laid out as one: a name
	 * line, a comment line, a line of N tab-separated parameter names, then N lines of N
	 * tab-separated numbers.
	 */
	public static boolean isMatrixFile(File file)
	{
		if (file == null || !file.isFile())
			return false;
		if (hasValidExtension(file, "mtx"))
			return true;
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
			if (reader.readLine() == null || reader.readLine() == null)
				return false;
			String names = reader.readLine();
			if (names == null || names.trim().isEmpty())
				return false;
			int n = names.split("\t").length;
			for (int row = 0; row < n; row++)
			{
				String line = reader.readLine();
				if (line == null)
					return false;
				String[] cells = line.trim().split("\t");
				if (cells.length != n)
					return false;
				for (String cell : cells)
					Double.parseDouble(cell.trim());
			}
			return true;
		}
		catch (IOException | NumberFormatException e)
		{
			return false;
		}
		finally
		{
			close(reader);
		}
	}

	/**
	 * The number of files in the list, counting the files inside folders at any depth; hidden
	 * files count only when asked.
	 */
	public static int sizeRecursive(List<FJFileRef> files, boolean includeHidden)
	{
		int count = 0;
		if (files == null)
			return 0;
		for (FJFileRef ref : files)
		{
			if (ref == null || (!includeHidden && ref.isHidden()))
				continue;
			if (ref.isDirectory())
				count += sizeRecursive(ref.getFileList(), includeHidden);
			else
				count++;
		}
		return count;
	}

	/**
	 * The absolute path of the reference's local file.
	 */
	public static String resolveFilePath(FJFileRef ref)
	{
		File f = ref.getLocalFile();
		return f != null ? f.getAbsolutePath() : new File(ref.getLocalFilepath()).getAbsolutePath();
	}

	/**
	 * Newest first, by last modification.
	 */
	public static Comparator<File> getFileLastModifiedComparable()
	{
		return new Comparator<File>()
		{
			public int compare(File a, File b)
			{
				return Long.compare(b.lastModified(), a.lastModified());
			}
		};
	}

	/**
	 * Puts into list the files under dir, at any depth, with the given extension.
	 */
	public static void collectFiles(String dir, String extension)
	{
		list = new ArrayList<File>();
		collect(new File(dir), extension, list);
	}

	private static void collect(File dir, String extension, List<File> found)
	{
		File[] kids = dir.listFiles();
		if (kids == null)
			return;
		for (File kid : kids)
		{
			if (kid.isDirectory())
				collect(kid, extension, found);
			else if (hasValidExtension(kid, extension))
				found.add(kid);
		}
	}

	// ---------------------------------------------------------------- reading and writing

	/**
	 * The text of the file in the system's encoding; null when it cannot be read.
	 */
	public static String readFile(File file)
	{
		return read(file, Charset.defaultCharset());
	}

	/**
	 * The text of a UTF-8 file; null when it cannot be read.
	 */
	public static String readFileUTF8(File file)
	{
		return read(file, StandardCharsets.UTF_8);
	}

	private static String read(File file, Charset charset)
	{
		try
		{
			return new String(Files.readAllBytes(file.toPath()), charset);
		}
		catch (IOException | RuntimeException e)
		{
			Log.warn("Cannot read " + file + ": " + e);
			return null;
		}
	}

	/**
	 * Writes the text as UTF-8, replacing the file; missing folders are created.
	 */
	public static void write(File file, String text) throws IOException
	{
		ensureParentExists(file);
		Files.write(file.toPath(), (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A copy of the file that starts with the header line, in the temp folder; the file itself is
	 * left as it is. Gives the file itself when the copy fails.
	 */
	public static File insertHeader(File file, String header)
	{
		OutputStream out = null;
		InputStream in = null;
		try
		{
			File copy = new File(HomeEnv.getInstance().getUserTempFolder(), "header-" + System.currentTimeMillis() + "-" + file.getName());
			out = new FileOutputStream(copy);
			out.write((header + "\n").getBytes(StandardCharsets.UTF_8));
			in = new FileInputStream(file);
			transfer(in, out);
			copy.deleteOnExit();
			return copy;
		}
		catch (IOException e)
		{
			Log.warn("Cannot add a header to " + file + ": " + e);
			return file;
		}
		finally
		{
			close(in);
			close(out);
		}
	}

	/**
	 * Copies the stream to its end into the other and closes both.
	 */
	public static void transfer(InputStream in, OutputStream out) throws IOException
	{
		transfer(in, out, null);
	}

	/**
	 * Copies the stream to its end into the other and closes both, telling the listener (which may
	 * be null) the bytes done, then that the transfer completed or failed. A cancelled listener
	 * stops it with an IOException.
	 */
	public static void transfer(InputStream in, OutputStream out, TransferListener listener) throws IOException
	{
		byte[] buffer = new byte[BUFFER_SIZE];
		long done = 0;
		try
		{
			int n;
			while ((n = in.read(buffer)) != -1)
			{
				if (listener != null && listener.isCancelled())
					throw new IOException("Transfer cancelled");
				out.write(buffer, 0, n);
				done += n;
				if (listener != null)
					listener.transferProgress(in, done, -1);
			}
			out.flush();
		}
		catch (IOException e)
		{
			if (listener != null)
				listener.transferFailed(in, e);
			throw e;
		}
		finally
		{
			close(in);
			close(out);
		}
		if (listener != null)
			listener.transferComplete(in);
	}

	public static void copyStreamToFile(InputStream in, File file) throws IOException
	{
		createFile(file);
		transfer(in, new FileOutputStream(file));
	}

	public static void copyFile(File from, File to) throws IOException
	{
		ensureParentExists(to);
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static void copyFile(String from, String to) throws IOException
	{
		copyFile(new File(from), new File(to));
	}

	/**
	 * Closes quietly; null is allowed.
	 */
	public static void close(AutoCloseable closeable)
	{
		if (closeable == null)
			return;
		try
		{
			closeable.close();
		}
		catch (Exception e)
		{
			Log.debug("Error closing " + closeable + ": " + e);
		}
	}

	// ---------------------------------------------------------------- creating and deleting

	/**
	 * Creates the file, empty, and its folders, when it is missing.
	 */
	public static void createFile(File file) throws IOException
	{
		ensureParentExists(file);
		if (!file.exists() && !file.createNewFile() && !file.exists())
			throw new IOException("Cannot create " + file);
	}

	/**
	 * @return whether the folder exists afterwards
	 */
	public static boolean ensureDirectoryExists(File dir)
	{
		return dir != null && (dir.isDirectory() || dir.mkdirs());
	}

	public static boolean ensureDirectoryExists(String dir)
	{
		return dir != null && ensureDirectoryExists(new File(dir));
	}

	public static boolean ensureParentExists(File file)
	{
		File parent = file.getAbsoluteFile().getParentFile();
		return parent == null || ensureDirectoryExists(parent);
	}

	/**
	 * Marks an existing file or folder as modified now; nothing is created.
	 *
	 * @return whether the time was set
	 */
	public static boolean touch(File file)
	{
		return file != null && file.exists() && file.setLastModified(System.currentTimeMillis());
	}

	/**
	 * Deletes a file, or a folder with everything in it; links are removed, not followed.
	 *
	 * @return whether nothing is left
	 */
	public static boolean deleteDir(File file)
	{
		if (file == null)
			return true;
		if (file.isDirectory() && !Files.isSymbolicLink(file.toPath()))
		{
			File[] kids = file.listFiles();
			if (kids != null)
			{
				for (File kid : kids)
					deleteDir(kid);
			}
		}
		return file.delete() || !file.exists();
	}

	// ---------------------------------------------------------------- helpers

	private static boolean isSeparator(char c)
	{
		return c == '/' || c == '\\';
	}

	private static String bareExt(String ext)
	{
		return (ext.startsWith(".") ? ext.substring(1) : ext).toLowerCase();
	}
}
