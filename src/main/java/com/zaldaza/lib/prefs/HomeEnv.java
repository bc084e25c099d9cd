package com.zaldaza.lib.prefs;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Where the application keeps its files for the user running it. The folders follow the user's
 * home folder (the "user.home" property) and the application name given to initApp ("fensaza"
 * until then):
 * <ul>
 * <li>prefs: ~/Library/Preferences/NAME on macOS, %APPDATA%\NAME on Windows (else
 * ~\AppData\Roaming\NAME), ~/.NAME elsewhere;</li>
 * <li>documents: ~/Documents when it exists, else the home folder;</li>
 * <li>temp: NAME in the system temp folder;</li>
 * <li>default home directory of the application: NAME under the documents folder, or the project
 * folder recorded in the environment file env.var of the prefs folder.</li>
 * </ul>
 * The prefs and temp folders are created when asked for.
 */
public class HomeEnv
{
	private static final String DEFAULT_APP = "fensaza";
	private static final String ENV_FILE = "env.var";
	private static final String PROJECT_FOLDER = "projectFolder";

	private static HomeEnv gInstance = null;

	private String fAppName = DEFAULT_APP;
	private String fProjectFolder = null;

	public static synchronized HomeEnv getInstance()
	{
		if (gInstance == null)
			gInstance = new HomeEnv();
		return gInstance;
	}

	public HomeEnv()
	{
	}

	/**
	 * Names the application whose folders this gives, and reads its environment file.
	 */
	public void initApp(String appName)
	{
		fAppName = (appName == null || appName.trim().isEmpty()) ? DEFAULT_APP : appName.trim();
		fProjectFolder = null;
		File env = new File(getSystemAppEnvironmentFileName());
		if (env.isFile())
		{
			Properties p = new Properties();
			InputStream in = null;
			try
			{
				in = new FileInputStream(env);
				p.load(in);
				fProjectFolder = p.getProperty(PROJECT_FOLDER);
			}
			catch (IOException e)
			{
				Debug.println("HomeEnv: cannot read " + env + ": " + e);
			}
			finally
			{
				FileUtil.close(in);
			}
		}
	}

	// ---------------------------------------------------------------- system

	public static String getOS()
	{
		return System.getProperty("os.name").toLowerCase();
	}

	public static boolean isMac()
	{
		return getOS().contains("mac");
	}

	public static boolean isWindows()
	{
		return getOS().contains("windows");
	}

	public static boolean isLinux()
	{
		return getOS().contains("linux");
	}

	/**
	 * @return 64 on a 64-bit system, else 32
	 */
	public static int getBitness()
	{
		String arch = System.getProperty("os.arch", "") + System.getProperty("sun.arch.data.model", "");
		return arch.contains("64") ? 64 : 32;
	}

	public static String getUserName()
	{
		return System.getProperty("user.name");
	}

	/**
	 * Creates the folder of the given path, with its parents, if it is missing.
	 *
	 * @return whether the folder exists afterwards
	 */
	public static boolean makeAbsolutePath(String path)
	{
		File f = new File(path).getAbsoluteFile();
		return f.isDirectory() || f.mkdirs();
	}

	// ---------------------------------------------------------------- folders

	public String getUserHomeFolder()
	{
		return System.getProperty("user.home");
	}

	/**
	 * ~/Documents when it exists, else the home folder; never created.
	 */
	public String getUserDocumentsFolder()
	{
		File docs = new File(getUserHomeFolder(), "Documents");
		return docs.isDirectory() ? docs.getPath() : getUserHomeFolder();
	}

	/**
	 * The folder of the prefs file, licensing data and action logs, without a trailing separator;
	 * created when missing.
	 */
	public String getUserPrefsFolder()
	{
		File folder;
		if (isMac())
		{
			folder = new File(new File(new File(getUserHomeFolder(), "Library"), "Preferences"), fAppName);
		}
		else if (isWindows())
		{
			String appData = System.getenv("APPDATA");
			File base = (appData == null || appData.isEmpty())
					? new File(new File(getUserHomeFolder(), "AppData"), "Roaming") : new File(appData);
			folder = new File(base, fAppName);
		}
		else
		{
			folder = new File(getUserHomeFolder(), "." + fAppName);
		}
		if (!folder.isDirectory() && !folder.mkdirs())
			Debug.println("HomeEnv: cannot create prefs folder " + folder);
		return folder.getPath();
	}

	public URI getUserPrefsURI()
	{
		return new File(getUserPrefsFolder()).toURI();
	}

	/**
	 * The application's temporary folder, ending with a separator so a file name can be appended;
	 * created when missing.
	 */
	public String getUserTempFolder()
	{
		File folder = new File(System.getProperty("java.io.tmpdir"), fAppName);
		if (!folder.isDirectory() && !folder.mkdirs())
			Debug.println("HomeEnv: cannot create temp folder " + folder);
		return folder.getPath() + File.separator;
	}

	/**
	 * The project folder recorded by setProjectFolder and saveEnv, else NAME under the documents
	 * folder.
	 */
	public String getDefaultFensaZaHomeDirectory()
	{
		if (fProjectFolder != null && !fProjectFolder.isEmpty())
			return fProjectFolder;
		return new File(getUserDocumentsFolder(), fAppName).getPath();
	}

	public void setProjectFolder(String folder)
	{
		fProjectFolder = folder;
	}

	/**
	 * The environment file; it exists once the application has been installed for this user.
	 */
	public String getSystemAppEnvironmentFileName()
	{
		return getUserPrefsFolder() + File.separator + ENV_FILE;
	}

	/**
	 * Writes the environment file with the project folder.
	 */
	public void saveEnv() throws IOException
	{
		Properties p = new Properties();
		if (fProjectFolder != null)
			p.setProperty(PROJECT_FOLDER, fProjectFolder);
		OutputStream out = new FileOutputStream(getSystemAppEnvironmentFileName());
		try
		{
			p.store(out, fAppName + " environment");
		}
		finally
		{
			FileUtil.close(out);
		}
	}

	/**
	 * Reads a stream to its end on its own thread, so a child process never blocks on a full
	 * pipe; getResult gives the text once the thread has ended.
	 */
	public static class StreamPumper extends Thread
	{
		private final InputStream fStream;
		private final StringBuilder fResult = new StringBuilder();

		public StreamPumper(InputStream stream)
		{
			fStream = stream;
			setDaemon(true);
		}

		@Override
		public void run()
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(fStream, StandardCharsets.UTF_8));
			try
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					synchronized (fResult)
					{
						fResult.append(line).append('\n');
					}
				}
			}
			catch (IOException e)
			{
				Debug.println("StreamPumper: " + e);
			}
			finally
			{
				FileUtil.close(reader);
			}
		}

		public String getResult()
		{
			synchronized (fResult)
			{
				return fResult.toString();
			}
		}
	}
}
