/*
 * Stores a named, ordered list of parameter names together with a description, a flavor and
 * optional extra data. The extra data is a list of column names, rows of values and observation
 * name/sample pairs. getElement and setElement convert the set to and from an SElement.
 * getFileString builds the CSV-style text, and saveToFolder writes that text to a file. The flavor
 * alone decides isBoolean, isAnalytic, isStatic and getIconIndex. Subclasses can change the
 * element tag through getElementName and add their own content.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Flat implementation of the translatable-ParameterSet interface.<br>
 * It can be represented as an SElement or written out as a CSV-style file.
 */
public class ParameterSet implements ParameterSetInterface {

	protected String fName;
	protected String fDescription;
	/**
	 * Order is kept as given. merge appends only names that are missing, but the list-taking
	 * constructor and setParameterNames accept any list as is.
	 */
	protected List<String> fParameterNames = new ArrayList<>();
	protected List<String> fExtraColumns = new ArrayList<>();
	/**
	 * Row ix belongs to the parameter at index ix when the file string is built.
	 */
	protected List<List<String>> fExtraValues = new ArrayList<>();
	protected List<Pair<String, String>> fRelevantObservations = new ArrayList<>();
	protected ParameterSetFlavors fFlavor = ParameterSetFlavors.STATIC;

	protected ParameterSet(String name) {
		// NOTE: This must be protected, otherwise the parameter set's name
		// could be set to null at any time
		fName = name;
		// The description starts empty rather than null, so getFileString writes
		// "$GeneSetDescription," and not the text "null".
		fDescription = "";
	}

	public ParameterSet(String name, SElement elementRepresentation) {
		this(name);
		// An empty type attribute means STATIC. Any other value goes through
		// ParameterSetFlavors.fromString, which also falls back to STATIC.
		String type = elementRepresentation.getString("type");
		if (type.isEmpty()) {
			fFlavor = ParameterSetFlavors.STATIC;
		} else {
			fFlavor = ParameterSetFlavors.fromString(type);
		}
		// The name comes from the argument and not from the element; ParameterSetFactory passes
		// the element's name attribute.
		setElement(elementRepresentation);
	}

	public ParameterSet(String name, List<String> parameterNames) {
		this(name);
		// Keeps the caller's list object. Later changes to that list, and merges into this set,
		// are seen through both references.
		fParameterNames = parameterNames;
	}

	@Override
	public String getName() {
		return fName;
	}

	@Override
	public List<String> getParameterNames() {
		return fParameterNames;
	}

	@Override
	public String getDescription() {
		return fDescription;
	}

	@Override
	public String toString() {
		return fName + " (" + (fParameterNames.size()) + ")";
	}

	@Override
	public void saveToFolder(File folder, boolean replaceIfExists) {
		// Passes empty extras, so this overload writes no extra columns even when fExtraColumns is
		// filled, unlike getFileString(boolean).
		saveToFolder(folder, replaceIfExists, Collections.<String>emptyList(), Collections.<List<String>>emptyList());
	}

	@Override
	public void saveToFolder(File folder, boolean replaceIfExists, List<String> extraColumns, List<List<String>> extraValues) {
		// For a directory, the file is the set name plus ".csv" inside it. For a file path, that
		// name is used, with ".csv" appended if missing, inside its parent. So a folder "out" with
		// set "Set1" gives out/Set1.csv, and "out/a.txt" gives out/a.txt.csv.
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

		// The user is asked only when the file exists and replaceIfExists is false. Declining
		// writes nothing.
		if (outputFile.exists() && !replaceIfExists) {
			process = SDialogs.confirm(new DictKey("Overwrite existing file?"));
		}
		if (process) {
			try {

				Writer output = new BufferedWriter(new FileWriter(outputFile));

				output.write(getFileString(true, extraColumns, extraValues));
				output.close();
			} catch (IOException ex) {
				// The exception is only printed, and the method returns normally.
				System.err.println("IOException: " + ex.getMessage());
			}
		}
	}

	@Override
	public String getFileString(boolean includeSchemaVersion) {
		return getFileString(includeSchemaVersion, fExtraColumns, fExtraValues);
	}

	/**
	 * Builds the text line by line. For name Set1, an empty description, names [a, b], columns [p]
	 * and rows [[1]], the output is "[GeneSet]", optionally "$SchemaVersion,1",
	 * "$GeneSetName,Set1", "$GeneSetDescription,", a blank line, "[Genes],p", "a,1" and "b".
	 */
	public String getFileString(boolean includeSchemaVersion, List<String> extraColumns, List<List<String>> extraRows) {
		String fileString = "";

		// Header
		fileString += "[GeneSet]";
		fileString += '\n';
		// Schema version
		if (includeSchemaVersion) {
			fileString += "$SchemaVersion,1\n";
		}

		// Then, gene set name
		fileString += "$GeneSetName," + getName();
		fileString += '\n';
		// Then, gene set description
		fileString += "$GeneSetDescription," + getDescription();
		fileString += '\n';
		// Blank line
		fileString += '\n';
		// The separator between the gene set aspects and the gene details
		fileString += "[Genes]";
		// Then headers for the separate columns
		for (String col : extraColumns) {
			fileString += ("," + col);
		}
		fileString += '\n';
		// Then each individual gene
		for (int ix = 0; ix < fParameterNames.size(); ix++) {
			String gene = fParameterNames.get(ix);
			fileString += gene;
			// A parameter with no row at its index is written as its bare name. Rows beyond the
			// last parameter are not written.
			if (ix < extraRows.size()) {
				List<String> data = extraRows.get(ix);
				for (String value : data) {
					fileString += ("," + value);
				}
			}
			fileString += '\n';
		}
		return fileString;
	}

	@Override
	public void merge(ParameterSetInterface paramSet) {

		// Missing names are appended in the other set's order. A name repeated in the other set is
		// added only once, because the contains check sees the first copy.
		List<String> parameters = paramSet.getParameterNames();
		for (String param : parameters) {
			if (!this.fParameterNames.contains(param)) {
				this.fParameterNames.add(param);
			}
		}
	}

	@Override
	public SElement getElement() {
		SElement paramSet = new SElement(getElementName());
		paramSet.setString("name", fName);
		if (fFlavor != null) {
			// Writes the enum constant name, such as BOOLEAN_UNION, not the FCML text. fromString
			// accepts both forms when the element is read back.
			paramSet.setString("type", fFlavor.name());
		}

		SElement description = new SElement("description");
		description.setText(fDescription);
		paramSet.addContent(description);

		for (String parameter : fParameterNames) {
			SElement paramElement = new SElement("Parameter");
			paramElement.setString("name", parameter);
			paramSet.addContent(paramElement);
		}
		// The details block is written only when there are extra columns. Column names go into one
		// comma-joined attribute, and each value row becomes a Row element with comma-joined text.
		if (fExtraColumns.size() > 0) {
			SElement paramDetails = new SElement("ParamsetDetails");
			String extras = "";
			for (int cx = 0; cx < fExtraColumns.size(); cx++) {
				extras += ((cx > 0) ? "," : "") + fExtraColumns.get(cx);
			}
			paramDetails.setString("columnNames", extras);
			for (List<String> cols : fExtraValues) {
				SElement rows = new SElement("Row");
				String texts = "";
				for (int ix = 0; ix < cols.size(); ix++) {
					texts += ((ix > 0) ? "," : "") + cols.get(ix);
				}
				rows.setText(texts);
				paramDetails.addContent(rows);
			}
			paramSet.addContent(paramDetails);
		}
		for (int ix = 0; ix < fRelevantObservations.size(); ix++) {
			SElement son = new SElement("Observation");
			Pair<String, String> details = fRelevantObservations.get(ix);
			son.setString("name", details.getKey());
			son.setString("sample", details.getValue());
			paramSet.addContent(son);
		}
		return paramSet;
	}

	@Override
	public boolean isBoolean() {
		return (fFlavor == ParameterSetFlavors.BOOLEAN || fFlavor == ParameterSetFlavors.BOOLEAN_COMPLEMENT
				|| fFlavor == ParameterSetFlavors.BOOLEAN_INTERSECTION || fFlavor == ParameterSetFlavors.BOOLEAN_UNION);
	}

	/**
	 * @return An index into the set of icons that can be used to represent this object or its kind
	 */
	public int getIconIndex() {
		// BOOLEAN and every non-Boolean flavor share index 0.
		int index = 0;
		if (fFlavor == ParameterSetFlavors.BOOLEAN_COMPLEMENT) {
			index = 1;
		} else if (fFlavor == ParameterSetFlavors.BOOLEAN_INTERSECTION) {
			index = 2;
		} else if (fFlavor == ParameterSetFlavors.BOOLEAN_UNION) {
			index = 3;
		}
		return index;
	}

	@Override
	public boolean isAnalytic() {
		return (fFlavor == ParameterSetFlavors.ANALYTICAL);
	}

	@Override
	public boolean isStatic() {
		return (fFlavor == ParameterSetFlavors.STATIC);
	}

	protected String getElementName() {
		return "ParameterSet";
	}

	/**
	 * Replaces the parameters, extras and observations from the element. The description changes
	 * only when a description child is present, and the name and flavor are left as they are.
	 */
	protected void setElement(SElement element) {
		SElement elem = element.getChild("description");
		if (elem != null) {
			setDescription(elem.getText());
		}
		fParameterNames.clear();
		for (SElement paramElement : element.getChildren("Parameter")) {
			fParameterNames.add(paramElement.getString("name"));
		}
		fExtraColumns.clear();
		fExtraValues.clear();
		elem = element.getChild("ParamsetDetails");
		if (elem != null) {
			// A missing columnNames attribute defaults to "", which split turns into one empty
			// column name. split also drops trailing empty fields, so "a,b,," gives [a, b].
			String[] columns = elem.getString("columnNames", "").split(",");
			fExtraColumns.addAll(Arrays.asList(columns));
			for (SElement crow : elem.getChildren("Row")) {
				// Each row is copied into an ArrayList because the list from Arrays.asList cannot
				// grow or shrink.
				fExtraValues.add(new ArrayList<>(Arrays.asList(crow.getTextContent().split(","))));
			}
		}
		fRelevantObservations.clear();
		for (SElement drow : element.getChildren("Observation")) {
			Pair<String, String> info = new Pair<>(drow.getString("name"), drow.getString("sample"));
			fRelevantObservations.add(info);
		}
	}

	@Override
	public void setParameterNames(List<String> fParameterNames) {
		this.fParameterNames = fParameterNames;
	}

	@Override
	public void setName(String fName) {
		// A null or empty name is ignored, and the old name is kept.
		if (fName != null && !fName.isEmpty())
			this.fName = fName;
	}

	@Override
	public void setDescription(String fDescription) {
		this.fDescription = fDescription;
	}

	@Override
	public List<Pair<String, String>> getRelevantObservations() {
		return fRelevantObservations;
	}

	@Override
	public List<String> getExtraColumns() {
		return fExtraColumns;
	}

	@Override
	public List<List<String>> getExtraValues() {
		return fExtraValues;
	}

}
