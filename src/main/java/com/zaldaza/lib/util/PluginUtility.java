/*
 * Finds plugin classes inside jar files and indexes them by the interfaces they implement.
 * addPlugin registers an interface under its full name with an empty sorted map. scanJar loads
 * each .class entry through the given loader, and for every registered interface the class is
 * assignable to, stores a PluginEntry under the class's simple name. scanPluginsFolder scans each
 * jar in a folder, on a new thread or on the caller's, then adds the jars in its PluginSupport
 * subfolder to the system class loader, and isScanning reports when this has finished. Interfaces
 * must be registered before a scan, because classes are matched only against the interfaces
 * present at that time.
 */
package com.zaldaza.lib.util;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class PluginUtility {
	private static final PluginUtility gInstance = new PluginUtility();

	/**
	 * Both maps are keyed by the interface's fully qualified name.
	 */
	private Map<String, Class> fPluginInterfaces = new HashMap<String, Class>();
	private Map<String, Map<String, PluginEntry>> fPluginMaps = new HashMap<String, Map<String, PluginEntry>>();

	private Map<String, Class> fLoadedPluginClasses = new HashMap<String, Class>();
	private final Object fLoadedPluginClassesLock = new Object();

	/**
	 * Starts true, so isScanning reports true until a first scan has ended.
	 */
	private boolean fScanning = true;

	public static PluginUtility getInstance() {
		return gInstance;
	}

	/**
	 * Registering the same interface again replaces its map with an empty one, which drops the
	 * entries already found. The TreeMap keeps entries sorted by simple name.
	 */
	public void addPlugin(Class c) {
		fPluginInterfaces.put(c.getName(), c);
		fPluginMaps.put(c.getName(), new TreeMap<String, PluginEntry>());
	}

	public Map<String, PluginEntry> getMapForInterface(String cName) {
		return fPluginMaps.get(cName);
	}

	/**
	 * The entry found for an interface under its short (simple class) name, or null.
	 */
	public PluginEntry getPluginEntry(String interfaceName, String shortName) {
		Map<String, PluginEntry> map = fPluginMaps.get(interfaceName);
		return map == null ? null : map.get(shortName);
	}

	public static ClassLoader makeClassLoader(String jarFile) {

		// For example, "/p/a.jar" becomes "jar:file:/p/a.jar!/", the URL of the jar's root.
		jarFile = "jar:file:" + jarFile + "!/";
		try {
			ClassLoader loader = URLClassLoader
					.newInstance(new URL[] { new URL(jarFile) });
			return loader;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return null;
	}

	public boolean isScanning() {
		return fScanning;
	}

	public void scanPluginsFolder(final File folder) {
		scanPluginsFolder(folder, true);
	}

	public void scanPluginsFolder(final File folder, boolean async) {
		if (folder == null)
			return;
		Runnable r = new Runnable() {
			public void run() {
				try {
					fScanning = true;

					// A Throwable from one jar is printed and the loop moves on to the next jar.
					for (File f : folder.listFiles()) {
						if (f.getName().endsWith(".jar")) {
							try {
								setFensaZaEnvoyPluginInstalled(f);
								scanJar(f);
							} catch (Throwable ex) {
								System.out
										.println("PluginUtility.scanPluginsFolder caught exception "
												+ ex.getMessage());
							}
						}
					}
					scanPluginSupport(folder);

				} finally {
					// Cleared in finally, so isScanning turns false even when the scan fails.
					fScanning = false;
				}
			}
		};
		Thread t = new Thread(r, "Plugin Jar Scanner");
		// With async false, run() executes on the caller's thread, so the scan is complete when
		// this method returns.
		if (async)
			t.start();
		else
			t.run();
	}

	/**
	 * Jars in PluginSupport are not scanned for plugins. Instead they are appended through the
	 * reflective addURL call, so the system class loader can load their classes. Where that loader
	 * is not a URLClassLoader, the cast throws and the jar is only reported.
	 */
	private void scanPluginSupport(File pluginFolder) {
		File f = new File(pluginFolder, "PluginSupport");
		if (f.exists())
			for (File jarFile : f.listFiles()) {
				if (jarFile.getName().endsWith(".jar")) {
					try {
						setFensaZaEnvoyPluginInstalled(jarFile);
						// add the jar to the system class loader's classpath
						URL url = jarFile.toURI().toURL();
						System.out
								.println("PluginUtility.scanPluginSupport adding "
										+ url);
						URLClassLoader classLoader = (URLClassLoader) ClassLoader
								.getSystemClassLoader();
						Method method = URLClassLoader.class
								.getDeclaredMethod("addURL", URL.class);
						method.setAccessible(true);
						method.invoke(classLoader, url);
					} catch (Throwable ex) {
						System.out
								.println("PluginUtility.scanPluginsFolder caught exception "
										+ ex.getMessage());
					}
				}
			}
	}

	public static final String FJEnvoyPlugin = "FJEnvoyPlugin";
	public static final String BDRCPlugin = "BDRC";
	public boolean isFensaZaEnvoyInstalled = false;
	public static final String BaseSpacePlugin = "basespace";
	public boolean isBaseSpaceInstalled = false;

	public boolean isFensaZaEnvoyPlugin(String name) {
		// A case-sensitive prefix test on the file name, e.g. "BDRC.jar" or "FJEnvoyPlugin-x.jar".
		return name.startsWith(FJEnvoyPlugin) || name.startsWith(BDRCPlugin);
	}

	protected void setFensaZaEnvoyPluginInstalled(File jarFile) {
		// The results are OR-ed in, so a flag stays true once any jar has set it. The basespace
		// prefix is compared in lower case.
		isFensaZaEnvoyInstalled |= isFensaZaEnvoyPlugin(jarFile.getName());
		isBaseSpaceInstalled |= jarFile.getName().toLowerCase().startsWith(BaseSpacePlugin);
	}

	public Class getLoadedPluginClass(String className) {
		Class result;
		synchronized (fLoadedPluginClassesLock) {
			result = fLoadedPluginClasses.get(className);
		}
		return result;
	}

	/**
	 * The nested getLoadedPluginClass call takes the same monitor again, which Java allows. The
	 * first class stored under a name wins, so later classes with that name get the earlier one
	 * back.
	 */
	public Class addLoadedPluginClass(Class c) {
		synchronized (fLoadedPluginClassesLock) {
			String className = c.getName();
			Class prev = getLoadedPluginClass(className);
			if (prev != null) {
				return prev;
			}
			fLoadedPluginClasses.put(className, c);
			return c;
		}
	}

	public static class PluginEntry {
		private String fShortName;
		private String fClassName;
		private File fJarFile;
		// a hidden entry is left out of the plugin menus (an action of its own runs it)
		private boolean fHidden = false;

		public boolean isHidden() {
			return fHidden;
		}

		public void setHidden(boolean hidden) {
			fHidden = hidden;
		}

		public String getShortName() {
			return fShortName;
		}

		public String getClassName() {
			return fClassName;
		}

		public File getJarFile() {
			return fJarFile;
		}

		public PluginEntry(String shortName, String className, File jarFile) {
			fShortName = shortName;
			fClassName = className;
			fJarFile = jarFile;
		}

		public SElement getElement(String baseUrl) {
			SElement e = new SElement("Plugin");
			e.setString("name", fShortName);
			e.setString("className", fClassName);
			// The URL is plain concatenation, e.g. "base/" + "a.jar" gives "base/a.jar".
			e.setString("url", baseUrl + fJarFile.getName());
			return e;
		}
	}

	public void scanJar(File jarFile) throws IOException,
			ClassNotFoundException {
		ClassLoader cl = makeClassLoader(jarFile.getAbsolutePath());
		scanJar(jarFile, cl);
	}

	public void scanJar(File jarFile, ClassLoader cl) throws IOException,
			ClassNotFoundException {
		CommandLineArgProcessor cap = ApplicationInfo.getApplication() == null ? null
				: ApplicationInfo.getApplication().getStartupCommands();
		boolean debug = cap == null ? false : cap.isVerbose();
		// report found plugins unless running headless without verbose output
		boolean jus = !(ApplicationInfo.isHeadless() && !debug);
		JarFile jar = new JarFile(jarFile);
		for (Enumeration<JarEntry> entries = jar.entries(); entries
				.hasMoreElements();) {
			JarEntry entry = entries.nextElement();
			if (!entry.isDirectory()) {
				if (entry.getName().endsWith(".class")) {
					String className = entry.getName();
					int trimlen = ".class".length();
					// For example, "com/x/Foo.class" becomes "com.x.Foo". Classes that fail to
					// load are skipped.
					className = className.substring(0,
							className.length() - trimlen);
					className = className.replace('/', '.');
					Class c = null;
					try {
						c = cl.loadClass(className);
					} catch (Throwable e) {
						continue;
					}
					// A class is tested against every registered interface, so one that implements
					// two of them is recorded in both maps.
					for (Map.Entry<String, Class> e : fPluginInterfaces.entrySet()) {
						if (e.getValue().isAssignableFrom(c)) {
							Map<String, PluginEntry> map = fPluginMaps.get(e
									.getKey());
							if (map == null) {
								System.out.println("Missing plugin map for "
										+ e.getKey());
								continue;
							}
							// Entries are keyed by simple name, so a later class with the same
							// simple name replaces the earlier one even if it is in another
							// package. The warning is printed only for classes that are not
							// interfaces and are not named WorkspacePluginInterface.
							PluginEntry pe = map.put(c.getSimpleName(),
									new PluginEntry(c.getSimpleName(), c
											.getName(), jarFile));
							if (pe != null) {
								// there now are 2 of them
								if (!c.isInterface()
										&& !c.getSimpleName()
												.equals("WorkspacePluginInterface")) {
									String msg = "WARNING\nFensaZa found plugins with the same name.\n"
											+ "Replacing "
											+ c.getSimpleName()
											+ "\nfound in "
											+ jarFile.getName()
											+ "\nwith one from "
											+ pe.getJarFile().getName() + ".\n";
									msg += "\nPlease be sure to update your plugins to their \nlatest version and do not include duplicates, \ne.g., multiple versions of the same plugin.";
									System.out.println(msg);
								}
							}
							if (jus)
								System.out.println("Found " + e.getKey()
										+ " plugin: " + c.getName());
						}
					}
				}
			}
		}
		jar.close();
	}

	/**
	 * A linear search by fully qualified class name. It returns null if the interface is not
	 * registered or no entry has that class name.
	 */
	public File findJarFile(Class interfaceClass, String className) {
		Map<String, PluginUtility.PluginEntry> map = fPluginMaps
				.get(interfaceClass.getName());
		if (map == null)
			return null;
		for (PluginUtility.PluginEntry entry : map.values()) {
			if (className.equals(entry.getClassName()))
				return entry.getJarFile();
		}
		return null;
	}
}
