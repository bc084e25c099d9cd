/*
 * Saves and loads objects with Java serialization at a file path, replacing any existing file on
 * write. writeObjects puts a whole list into one stream, one object after another, and readObjects
 * reads that stream back in the same order.
 */
package com.zaldaza.lib.file;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class SerializationUtil {
	public static void writeObject(String filePath, Object o) throws Exception {
		File f = new File(filePath);
		FileOutputStream fileOut = new FileOutputStream(f);
		ObjectOutputStream out = new ObjectOutputStream(fileOut);
		out.writeObject(o);
		out.close();
	}

	public static void writeObjects(String filePath, ArrayList<Object> objects) throws Exception {
		File f = new File(filePath);
		FileOutputStream fileOut = new FileOutputStream(f);
		ObjectOutputStream out = new ObjectOutputStream(fileOut);
		for (Object o : objects) {
			out.writeObject(o);
		}
		out.close();
	}


	/**
	 * Returns only the first object, so a file written by writeObjects yields just its first
	 * element here.
	 */
	public static Object readObject(String filePath) throws Exception {
		File f = new File(filePath);

		FileInputStream fis = new FileInputStream(f);
		ObjectInputStream ois = new ObjectInputStream(fis);
		Object o = ois.readObject();
		ois.close();

		return o;
	}

	/**
	 * Reads until the stream ends with EOFException, so a file written from an empty list gives
	 * back an empty list.
	 */
	public static ArrayList<Object> readObjects(String filePath) throws Exception {
		File f = new File(filePath);

		FileInputStream fis = new FileInputStream(f);
		ObjectInputStream ois = new ObjectInputStream(fis);
		ArrayList<Object> objects = new ArrayList<>();
		try {
			while (true) {
				Object o = ois.readObject();
				objects.add(o);
			}
		} catch (EOFException e) {
			// end of stream reached
		}
		ois.close();

		return objects;
	}
}
