/*
 * Points user.home at a temporary folder and switches os.name to check where HomeEnv puts the
 * prefs, documents and temp folders. It then saves a project folder and reads it back through a
 * second HomeEnv.
 */
package com.zaldaza.lib.prefs;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class HomeEnvTest {
	/**
	 * Both properties are JVM-wide, so the originals are kept to be restored after each test.
	 */
	private final String home = System.getProperty("user.home");
	private final String os = System.getProperty("os.name");

	@After
	public void restore() {
		System.setProperty("user.home", home);
		System.setProperty("os.name", os);
	}

	@Test
	public void folderResolution() throws Exception {
		File fakeHome = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", fakeHome.getPath());
		HomeEnv env = new HomeEnv();
		env.initApp("raindance");

		// The prefs folder is worked out from os.name at each call: Linux gives a dot folder in
		// home and creates it, while Mac OS X gives Library/Preferences.
		System.setProperty("os.name", "Linux");
		assertEquals(new File(fakeHome, ".raindance").getPath(), env.getUserPrefsFolder());
		assertTrue(new File(fakeHome, ".raindance").isDirectory());
		System.setProperty("os.name", "Mac OS X");
		assertEquals(new File(fakeHome, "Library/Preferences/raindance").getPath(), env.getUserPrefsFolder());
		assertTrue(HomeEnv.isMac() && !HomeEnv.isWindows());

		// documents: the home folder until a Documents folder exists
		assertEquals(fakeHome.getPath(), env.getUserDocumentsFolder());
		new File(fakeHome, "Documents").mkdir();
		assertEquals(new File(fakeHome, "Documents").getPath(), env.getUserDocumentsFolder());
		assertEquals(new File(fakeHome, "Documents/raindance").getPath(), env.getDefaultFensaZaHomeDirectory());
		// The temp folder always ends with a separator, so names can be appended to it directly.
		assertTrue(env.getUserTempFolder().endsWith(File.separator));

		// install: the environment file records the project folder for the next start
		assertFalse(new File(env.getSystemAppEnvironmentFileName()).exists());
		env.setProjectFolder("/projects/flow");
		env.saveEnv();
		// The new HomeEnv reads the saved file during initApp, so the project folder replaces the
		// Documents default.
		HomeEnv next = new HomeEnv();
		next.initApp("raindance");
		assertEquals("/projects/flow", next.getDefaultFensaZaHomeDirectory());
	}
}
