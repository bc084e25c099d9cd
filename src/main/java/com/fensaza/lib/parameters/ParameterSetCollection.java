/*
 * Groups parameter sets by name in a map sorted by that name. The set list, the element output and
 * the CSV output all come out in alphabetical order. Getters return copies of the map's values and
 * keys. getElement writes one child per set. setElement reads children back through
 * ParameterSetFactory. saveToFolder writes a collection header followed by each set's file string.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * A collection of {@link ParameterSet}s or {@link ParameterSet}-like objects
 *
 */
public class ParameterSetCollection {
	
	protected String fName;
	protected String fDescription;
	/**
	 * ConcurrentSkipListMap keeps the keys sorted and rejects null keys, so adding a set whose
	 * name is null throws a NullPointerException.
	 */
	protected Map<String, ParameterSetInterface> fParameterSetsMap = new ConcurrentSkipListMap<>();

	public ParameterSetCollection(String setName) {
		fName = setName;
	}

	public ParameterSetCollection(SElement XmlRepresentation) {
		setElement(XmlRepresentation);
	}
	
	public String getName() {
		return fName;
	}

	public String getDescription() {
		return fDescription;
	}

	public void setDescription(String description) {
		fDescription = description;
	}
	
	public Collection<ParameterSetInterface> getParameterSets() {
		// A new list, so callers cannot add to or remove from the map through it.
		return new ArrayList<>(fParameterSetsMap.values());
	}
	
	public Set<String> getParameterSetNames() {
		return new HashSet<>(fParameterSetsMap.keySet());
	}
	
	public ParameterSetInterface getParameterSet(String name) {
		// The early return is needed because ConcurrentSkipListMap.get(null) throws a
		// NullPointerException.
		if (name == null) {
			return null;
		}
		else {
			return fParameterSetsMap.get(name);
		}
	}
	
	public void addParameterSet(ParameterSetInterface parameterSet) {
		// A set with the same name as an existing one replaces it.
		fParameterSetsMap.put(parameterSet.getName(), parameterSet);
	}
	
	public void removeParameterSet(ParameterSetInterface parameterSet) {
		// Removes whatever set is stored under this name, even if it is a different object.
		fParameterSetsMap.remove(parameterSet.getName());
	}
	
	@Override
	public String toString() {
		return fName + " (" + fParameterSetsMap.size() + ")";
	}

	/**
	 * The name of the element this collection is saved as.
	 */
	protected String getElementName() {
		return "ParameterSetCollection";
	}

	public SElement getElement() {
		SElement collection = new SElement(getElementName());
		collection.setString("name", fName);
		collection.setStringIf("description", fDescription);
		for (ParameterSetInterface set : fParameterSetsMap.values()) {
			collection.addContent(set.getElement());
		}
		return collection;
	}

	/**
	 * Children are added without clearing the map first, so calling this on a filled collection
	 * merges the two. Children the factory does not recognize come back null and are skipped.
	 */
	public void setElement(SElement XmlRepresentation) {
		fName = XmlRepresentation.getString("name");
		fDescription = XmlRepresentation.getString("description");
		for (SElement pset : XmlRepresentation.getChildren()) {
			ParameterSetInterface ps = ParameterSetFactory.makeParameterSet(pset);
			if (ps != null) {
				addParameterSet(ps);
			}
		}

	}

	/**
	 * Resolves the file name and prompts before overwriting in the same way as
	 * ParameterSet.saveToFolder.
	 */
	public void saveToFolder(File folder, boolean replaceIfExists) {
		String suggestedFileName;
		if (folder.isDirectory()) {
			suggestedFileName = fName;
		} else {
			suggestedFileName = folder.getName();
		}

		if (!suggestedFileName.endsWith(".csv")) {
			suggestedFileName = suggestedFileName + ".csv";
		}
		File fileFolder = folder;
		if (!fileFolder.isDirectory()) {
			fileFolder = folder.getParentFile();
		}

		File outputFile = new File(fileFolder, suggestedFileName);
		boolean process = true;

		if (outputFile.exists() && !replaceIfExists) {
			process = SDialogs.confirm(new DictKey("Overwrite existing file?"));
		}
		if (process) {
			try {

				Writer output = new BufferedWriter(new FileWriter(outputFile));

				// Header
				output.write("[GeneSetCollection]");
				output.write('\n');
				// Schema version
				output.write("$SchemaVersion,1\n");
				// Gene set collection name
				output.write("$GeneSetCollectionName," + getName());
				output.write('\n');
				// Blank line
				output.write('\n');
				// Sets are written in name order, without their own schema line, each followed by
				// a blank line.
				for (ParameterSetInterface set : getParameterSets()) {
					output.write(set.getFileString(false));
					output.write('\n');
				}

				// Skipped when a write throws, leaving the writer open; errors are passed to the caller.
				output.close();
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
	}

}
