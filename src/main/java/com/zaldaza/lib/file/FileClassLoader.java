package com.zaldaza.lib.file;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads classes and resources from folders and jar files on disk; the parent loader is asked first.
 */
public class FileClassLoader extends URLClassLoader
{
	public FileClassLoader(File[] roots, ClassLoader parent) throws MalformedURLException
	{
		super(toURLs(roots), parent);
	}

	private static URL[] toURLs(File[] roots) throws MalformedURLException
	{
		URL[] urls = new URL[roots.length];
		for (int i = 0; i < roots.length; i++)
			urls[i] = roots[i].toURI().toURL();
		return urls;
	}
}
