/*
 * A population plugin that embeds target events using a reference population, in two passes kept
 * apart by pluginState. The first invokeAlgorithm call saves the exported CSV as the reference
 * file and moves to COMPUTING. A later call on another population finds each event's nearest
 * reference neighbours and writes a CSV of embedded values, which is attached to the result as a
 * cluster parameter. The state and the EmbedAttributes settings are saved and restored through
 * getElement and setElement. useExportFileType asks for CSV input only while more work remains.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.utility.ParameterOptionHolder;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.PluginHelper;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.PopulationPluginInterface;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Embed extends ParameterOptionHolder implements PopulationPluginInterface {
	public static String EmbedPlugin = "Embed";
	private static final String gVersion = "0.4";
	private static Icon gIconPlus = null;
	private static Icon gIconCheck = null;

	/**
	 * STARTING becomes COMPUTING once the reference file is stored. COMPUTING becomes COMPUTED
	 * after one embedding is written. Any exception in invokeAlgorithm sets ERROR, and from then
	 * on every later invocation is refused.
	 */
	protected enum EmbedPluginStateEnum {
		STARTING,
		COMPUTING,
		COMPUTED,
		ERROR

	}

	protected EmbedPluginStateEnum pluginState = EmbedPluginStateEnum.STARTING;
	protected EmbedAttributes embedAttributes = new EmbedAttributes();

	public Embed() {
		super(EmbedPlugin);
	}

	@Override
	public String getName() {
		return EmbedPlugin;
	}

	/**
	 * Returns true only when the dialog is accepted while still in STARTING. It then clears the
	 * options and sets the parameter list to the reference parameters, read from embedAttributes
	 * after the dialog has closed.
	 */
	public boolean promptForOptions(SElement fcmlElem, List<String> parameterNames) {
		SElement algorithmElement = getElement();
		// getElement is this class's override, so the element passed to the dialog already holds
		// pluginState and the attributes.
		if (algorithmElement == null) return false;

		Sample s = FJPluginHelper.getSample(fcmlElem);
		Workspace workspace = s.getWorkspace();
		EmbedPluginGUI embedPluginGUI = new EmbedPluginGUI(workspace.getFrame(), algorithmElement, this, parameterNames);
		embedPluginGUI.setVisible(true);

		// handle OK/Cancel
		if (embedPluginGUI.isAccepted()) {
			// Once a reference has been taken, accepting the dialog no longer resets the options
			// or parameters.
			if (pluginState != EmbedPluginStateEnum.STARTING) {
				return false;
			}
			fOptions = new HashMap<>();
			fParameterNames = new ArrayList<>();
			fParameterNames.addAll(embedAttributes.getReferenceParameters());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public SElement getElement() {
		SElement result = super.getElement();
		result.setString("pluginState", pluginState.name());
		result.addContent(embedAttributes.getElement());
		return result;
	}

	/**
	 * After a reference exists, the requested parameters become the input parameter names alone,
	 * not the embedding names. A failure while restoring is printed and swallowed, so fields read
	 * before the failure keep their new values.
	 */
	@Override
	public void setElement(SElement element) {
		super.setElement(element);

		try {
			pluginState = EmbedPluginStateEnum.valueOf(element.getString("pluginState"));
			embedAttributes.setElement(element.getChild(EmbedAttributes.EmbedAttributes));
			if (pluginState != EmbedPluginStateEnum.STARTING) {
				fParameterNames.clear();
				embedAttributes.fParametersInput.forEach(input -> {fParameterNames.add(input.getName());});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ExternalAlgorithmResults invokeAlgorithm(SElement fcmlQueryElement, File sampleFile, File outputFolder)
	{
		ExternalAlgorithmResults result = new ExternalAlgorithmResults();

		// if sample file does not exists, error & abort
		if (!sampleFile.exists()) {
			result.setErrorMessage("Sample data file does not exist");
			return result;
		}

		Sample sample = FJPluginHelper.getSample(fcmlQueryElement);
		PopNode parent = FJPluginHelper.getParentPopNode(fcmlQueryElement);

		if (sample == null) {
			result.setErrorMessage("Did not find sample");
			return result;
		}

		if (pluginState == EmbedPluginStateEnum.ERROR) {
			result.setErrorMessage("Previous error prevents further calculations");
			return result;
		}

		// With sample ID S1 and parent path Lymph/T this gives "S1:Lymph/T". Without a parent it
		// gives "S1". The same string is split on ':' later to find the reference node again.
		String path = parent == null ? "" : ":" + parent.getAnalysisPathString();
		String popDescription = sample.getSampleID() + path;

		try {
			if (pluginState == EmbedPluginStateEnum.STARTING) {
				// rename sampleFile to reference file
				embedAttributes.referencePop = popDescription;

				// The file name comes from referencePop and the parameter ids, so a later call can
				// rebuild the same path.
				String trainingDataFilename = embedAttributes.getReferenceFileName();
				File trainingFile = new File(outputFolder, trainingDataFilename);
				// An old file with the same name is deleted first, so the rename is not blocked by
				// it.
				if (trainingFile.exists()) {
					if (!trainingFile.delete()) {
						result.setErrorMessage("Previous reference file can not be deleted (" + trainingDataFilename +
								" in " + outputFolder.getAbsolutePath() + ")");
						return result;
					}
				}
				// The exported sample file is moved, not copied, so it no longer exists under its
				// original name.
				if (!sampleFile.renameTo(trainingFile)) {
					result.setErrorMessage("Reference file creation failed (" + trainingDataFilename +
							" in " + outputFolder.getAbsolutePath() + ")");
					return result;
				}
				pluginState = EmbedPluginStateEnum.COMPUTING;
			} else if (pluginState == EmbedPluginStateEnum.COMPUTING) {
				// Running on the reference population itself returns an empty result with no
				// status text and stays in COMPUTING.
				if (popDescription.equals(embedAttributes.referencePop)) {
					return result;
				}
				System.out.println("Computing embedded parameters for sample " + sampleFile.getAbsolutePath());
				String trainingDataFilename = embedAttributes.getReferenceFileName();
				File trainingFile = new File(outputFolder, trainingDataFilename);

				if (!trainingFile.exists()) {
					// The reference file is missing, so regenerate it from the reference population
					Workspace workspace = sample.getWorkspace();
					// "S1:Lymph/T" gives sample S1 and path Lymph/T. "S1" gives S1 with a null
					// path.
					String[] ref = embedAttributes.referencePop.split(":");
					String refSample = ref[0];
					String refPopulationPath = ref.length > 1 ? ref[1] : null;
					NodeReference referenceNode = new NodeReference(workspace, refSample, refPopulationPath);
					PopNode node = referenceNode.getPopNode();
					if (node == null) {
						pluginState = EmbedPluginStateEnum.ERROR;
						result.setErrorMessage("Reference population not found");
						result.setWorkspaceString("Reference population not found.");
						return result;
					}
					// The reference population is exported again straight to the expected path.
					// The existence check below is the only sign of whether that worked.
					EmbedUtil.doReferenceExport(this, fcmlQueryElement,
							node, trainingFile.getAbsolutePath());
					if (!trainingFile.exists()) {
						result.setErrorMessage("Reference file creation failed (" + trainingDataFilename +
								" in " + outputFolder.getAbsolutePath() + ")");
						return result;
					}
				}

				// The total event count is passed on so the output can have one row for every
				// event, including events absent from the exported file.
				int numTotalEvents = PluginHelper.getNumTotalEvents(fcmlQueryElement);
				String parameterPreffix = parent != null? FilenameUtils.fixFileNamePart(parent.getAnalysisPathString()): "";
				parameterPreffix = "";
				File embeddingCSVFile = computeEmbedding(sampleFile, trainingFile, outputFolder, sample,
						popDescription, parameterPreffix, numTotalEvents);
				PluginHelper.createClusterParameter(result, "foo", embeddingCSVFile);

				// After one target is computed, neither branch above matches any more, so later
				// calls skip computation and just report "Done".
				pluginState = EmbedPluginStateEnum.COMPUTED;
			}
		} catch (Exception e) {
			e.printStackTrace();
			pluginState = EmbedPluginStateEnum.ERROR;
			result.setWorkspaceString("Error in calculation. " + e.getMessage());
			return result;
		}

		switch(pluginState) {
			case STARTING:
				result.setWorkspaceString("Starting");
				break;
			case COMPUTING:
				result.setWorkspaceString("Ready to drag to target sample.");
				break;
			case COMPUTED:
				result.setWorkspaceString("Done");
				break;
		}
		return result;
	}

	// input file has "EventNumberDP" as event indexes
	File computeEmbedding(File targetFile, File referenceFile, File outputFolder, Sample sample, String target,
						  String parameterPrefix, int numTotalCells) throws FileNotFoundException, IOException {
		// Reads the target CSV header to map its columns onto the reference input vector. It then
		// builds one vector per row, finds kNN neighbours in parallel and writes one output row
		// per event. The output file name encodes the target and every setting.
		System.out.println("Calculating embedding with the following settings:");
		embedAttributes.dump(System.out);

		File outFile = new File(outputFolder, embedAttributes.getEmbeddingFileName(target));

		boolean reuseFile = false;
		if (reuseFile && outFile.exists()) {
			return outFile;
		}
		outFile.delete();

		// refData supplies fRefDataInputPars, a map from input name to its position in the value
		// vector, along with findNN and the output formatting.
		ReferenceData refData = new ReferenceData(referenceFile, embedAttributes);

		// This gets all columns and decides the mapping from reference columns to sample columns
		try (BufferedReader sampleFileReader = new BufferedReader( new FileReader(targetFile))){
			Map<Integer, Integer> parameterIndeces = new HashMap<>();
			Map<String, Integer> fRefDataInputPars = refData.fRefDataInputPars;
			String line;
			int colEventNumber = -1;
			int colCt = 0;
			line = sampleFileReader.readLine();
			StringTokenizer tokenizer = new StringTokenizer(line, ",");
			Set<String> found = new HashSet<>();
			while (tokenizer.hasMoreTokens()) {
				String colName = tokenizer.nextToken();
				// Names are normalised, including removal of quote characters, so that header
				// names match the reference keys.
				colName = ParameterUtil.stripStainName(colName);
				colName = colName.replaceAll("\"", "");
				found.add(colName);
				GParameter param = sample.getParameter(colName);
				// Header Time,CD3,CD4,EventNumberDP with reference {CD3:0, CD4:1} maps columns
				// 0→-1, 1→0, 2→1, 3→-1. A column also maps to -1 when the sample has no parameter
				// of that name.
				if (param == null || !fRefDataInputPars.containsKey(colName)) {
					parameterIndeces.put(colCt, -1);
				} else {
					parameterIndeces.put(colCt, fRefDataInputPars.get(colName));
				}
				if (colName.equals("EventNumberDP")) {
					colEventNumber = colCt;
				}
				colCt++;
			}
			// Every reference input must appear among the header names. Otherwise the exception
			// lists the missing names.
			List<String> refKeys = new ArrayList<>(fRefDataInputPars.keySet());
			refKeys.removeAll(found);
			if(!refKeys.isEmpty()) {
				throw new IllegalStateException ("Parameters " + refKeys.toString() + " not found in sample");
			}

			// The keys run from 0 to colCt-1, so the array holds the same column-to-vector mapping
			// by position.
			int[] finalCorrespondences = new int[parameterIndeces.size()];
			for (int i = 0; i < finalCorrespondences.length; i++) {
				finalCorrespondences[i] = parameterIndeces.get(i);
			}
			// At this point, we know the expected order of the parameters
			// Find Nearest Neighbors for all lines in the sample file
			List<ProcessValues> lines = new ArrayList<>();
			int event = 0;
			while ((line = sampleFileReader.readLine()) != null) {
				// Vector slots whose column was mapped to -1 stay 0.0.
				double [] input = new double[fRefDataInputPars.size()];
				tokenizer = new StringTokenizer(line, ",");
				int columnIndex = 0;
				// Tokens beyond the number of header columns are ignored.
				while (tokenizer.hasMoreTokens() && columnIndex < colCt) {
					String valStr = tokenizer.nextToken();
					if(finalCorrespondences[columnIndex] != -1) {
						double val = Double.parseDouble(valStr);
						input[parameterIndeces.get(columnIndex)] = val;
					}
					if (columnIndex == colEventNumber) {
						// The event number in the file starts at 1 and is stored 0-based, so 7
						// becomes 6. Without that column, events are numbered 0, 1, 2 in row order
						// by the increment below.
						event = (int) Double.parseDouble(valStr) - 1;
					}
					columnIndex++;
				}
				lines.add(new ProcessValues(event++, input));
			}

			// parallel computation of kNN
			lines.parallelStream().forEach( pv ->
			{
				   pv.NN = refData.findNN(pv.values, embedAttributes.kNN);
			});

			// Single thread output
			try(BufferedWriter output = new BufferedWriter(new FileWriter(outFile))) {
				output.write(refData.getEmbeddedParsAsString(parameterPrefix, refData.generateNameSuffix(embedAttributes.randomNameSuffix), embedAttributes.includeIQ, embedAttributes.includeOQ, embedAttributes.randomNameSuffix >= 0));

				event = 0;
				// Gaps are filled with rows built from null neighbours. With numTotalCells 5 and
				// events 1 and 3, the rows come out as null, 1, null, 3, null. Padding assumes
				// rows arrive in ascending event order. When the count is -1, only the header is
				// written.
				if (numTotalCells != -1) {
					for(ProcessValues v: lines) {
						for(; event < v.event; event++) {
							output.write("\n");
							output.write(refData.getEmbeddedValuesAsString(null, embedAttributes));
						}
						// Actual value
						output.write("\n");
						output.write(refData.getEmbeddedValuesAsString(v.NN, embedAttributes));
						event = v.event + 1;
					}
					for(; event < numTotalCells; event++) {
						output.write("\n");
						output.write(refData.getEmbeddedValuesAsString(null, embedAttributes));
					}
					output.write("\n");
				}
				output.flush();
			}
		} catch( IOException e) {
			e.printStackTrace();
			throw e;
		}
		return outFile;
	}

	/**
	 * Holds one sample row: its 0-based event index, its input vector and the neighbours filled in
	 * by the parallel step.
	 */
	private static class ProcessValues {
		double[] values;
		int event = -1;
		Neighbor[] NN;

		ProcessValues(int event, double[] values) {
			this.event = event;
			this.values = values;
		}
	}

	@Override
	public List<String> getParameters() {
		return fParameterNames;
	}

	@Override
	public Icon getIcon() {
		// Both icons are loaded together on first use. A missing image leaves its field null, and
		// a missing plus icon causes another lookup on the next call.
		if (gIconPlus == null) {
			URL url = getClass().getClassLoader().getResource("images/embed/iconPlus.png");
			if (url != null)
				gIconPlus = new ImageIcon(url);
			url = getClass().getClassLoader().getResource("images/embed/iconCheck.png");
			if (url != null)
				gIconCheck = new ImageIcon(url);
		}
		// ERROR falls to the default branch and shows the plus icon.
		switch(pluginState) {
			case COMPUTED:
				return gIconCheck;
			case COMPUTING:
			case STARTING:
			default:
				return gIconPlus;
		}
	}

	@Override
	public String getVersion() {
		return gVersion;
	}

	@Override
	public ExportFileTypes useExportFileType() {
		// CSV_SCALE input is needed only while a reference is still to be taken or an embedding
		// still to be computed.
		switch (pluginState) {
			case STARTING:
			case COMPUTING:
				return ExportFileTypes.CSV_SCALE;
			case COMPUTED:
			case ERROR:
				return ExportFileTypes.NONE;
		}
		return ExportFileTypes.NONE;
	}
}
