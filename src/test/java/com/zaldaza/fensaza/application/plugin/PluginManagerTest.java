/*
 * Checks that a plug-in scan finds a population algorithm in a jar placed in the folder named by
 * preferences. The test packs the compiled logic classes into a jar in a temporary folder and
 * points the plug-in folder preference there. It then installs a minimal application so that Prefs
 * lookups during the scan reach those preferences. Because the scan runs on its own thread, the
 * test polls PluginUtility until SC3 is registered. The previous application is put back
 * afterwards.
 */
package com.zaldaza.fensaza.application.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.Image;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Just enough of an application for Prefs.getPrefs(); no engine, licence or windows. */
	private static SApplication<SWorkspace> appWith(final Prefs prefs) {
		// earlyExit throws instead of ending the JVM, so any early exit reached during the test
		// surfaces as an exception carrying its message.
		return new SApplication<SWorkspace>(new String[0]) {
			public Prefs getPrefs() { return prefs; }
			public List<Image> getCornerIconImages() { return null; }
			public String getCompany() { return ""; }
			public String getAppName() { return "test"; }
			public String getEngineLibraryName() { return ""; }
			public void earlyExit(String errStr, int exitCode) { throw new IllegalStateException(errStr); }
			public SWorkspace openWorkspace(FJFileRef fileRef) { return null; }
			public String getVersion() { return ""; }
			public void savePrefs() { }
			protected Prefs makePrefs() { return prefs; }
		};
	}

	@Test
	public void scanOfPreferredFolderFindsPopulationPluginInJar() throws Exception {
		// a plug-in jar made of the compiled logic/*.class files
		File logicDir = new File(getClass().getClassLoader().getResource("logic/SC3.class").toURI()).getParentFile();
		File folder = tmp.newFolder("plugins");
		File jar = new File(folder, "logic.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			for (File f : logicDir.listFiles()) {
				if (!f.getName().endsWith(".class"))
					continue;
				// Entries keep the logic/ prefix, so the class inside the jar is logic.SC3, the
				// name the assertions below expect.
				out.putNextEntry(new JarEntry("logic/" + f.getName()));
				out.write(Files.readAllBytes(f.toPath()));
				out.closeEntry();
			}
		}

		FJPrefs prefs = new FJPrefs();
		prefs.set(PrefsFJML.Plugins.folder, folder.getAbsolutePath());
		SApplication<? extends SWorkspace> previous = ApplicationInfo.getApplication();
		ApplicationInfo.setApplication(appWith(prefs));
		try {
			PluginManager.getInstance().scanPluginsFolder(); // as Main does at startup; scans on its own thread
			String iface = ExternalPopulationAlgorithmInterface.class.getName();
			PluginUtility.PluginEntry entry = null;
			// Polls up to 200 times at 50 ms intervals, about ten seconds, until the background
			// scan has registered the entry.
			for (int i = 0; i < 200 && entry == null; i++) {
				Thread.sleep(50);
				entry = PluginUtility.getInstance().getPluginEntry(iface, "SC3");
			}
			assertNotNull("SC3 not found by the plug-in scan", entry);
			assertEquals("logic.SC3", entry.getClassName());
			// Both sides are made absolute, so a relative and an absolute form of the same path
			// still compare equal.
			assertEquals(jar.getAbsoluteFile(), entry.getJarFile().getAbsoluteFile());
			assertEquals(jar.getAbsoluteFile(), PluginUtility.getInstance()
					.findJarFile(ExternalPopulationAlgorithmInterface.class, "logic.SC3").getAbsoluteFile());
		} finally {
			ApplicationInfo.setApplication(previous);
		}
	}
}
