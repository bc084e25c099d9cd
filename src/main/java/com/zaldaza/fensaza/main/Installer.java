package com.zaldaza.fensaza.main;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;
import java.io.InputStream;

/**
 * Detects whether the application environment is installed and installs the env.var marker file
 */
public class Installer {
	/**
	 * The argument is ignored; the check only looks for the system environment file reported by
	 * HomeEnv.
	 */
	public static boolean isInstalled(String p) {
		// no installation marker file found means that we should install and create one
		File file = new File(HomeEnv.getInstance().getSystemAppEnvironmentFileName());
		return file.exists();
	}

	public static void doInstall(String p) {
		HomeEnv.makeAbsolutePath(p);
		String fileName = "env.var";
		try {
			File file = new File(p + File.separatorChar + fileName);
			// An existing env.var is kept as is; only a missing one is unpacked from the bundled
			// static0 resource.
			if (file.exists()) {
				Debug.println("\tchecked: " + file.getName() + "\t"
						+ file.length());
			} else {
				Debug.println("unpack into " + file.getPath());
				InputStream is = ClassLoader.getSystemClassLoader().getResourceAsStream(
						"static0/" + fileName);
				if (is == null) {
					Debug.println("!resource not found: " + fileName);
				} else {
					FileUtil.copyStreamToFile(is, file);
				}
			}
			// Ensures the marker file exists even when the resource was absent, so the next launch
			// counts as installed.
			file.createNewFile();
			Debug.println("Installed in '" + p + "'");
			HomeEnv.getInstance().setProjectFolder(p);
			HomeEnv.getInstance().saveEnv();

		} catch (Exception ex) {
			Debug.println("doInstall ex " + ex);
			ex.printStackTrace();
		}
	}
}
