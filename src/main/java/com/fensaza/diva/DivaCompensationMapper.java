/*
 * Converts compensation between DIVA parameter settings and FensaZa compensation matrices in both
 * directions. setFJCompMatrixFromDiva reads the A and H channel lists and builds one square matrix
 * per list. It inverts each one, creates a new matrix on the sample and its workspace, and copies
 * both results in transposed. copyCompensationFromFJToDiva goes the other way for the area and
 * height parameter groups: it pads parameters the FensaZa matrix lacks with identity rows,
 * inverts, and attaches one row to each parameter setting. getCompensationMatrixFromDivaParamNodes
 * builds a ChannelList directly from the XML compensation nodes, with no inversion.
 */
package com.fensaza.diva;

import VisualNumerics.math.DoubleLU;
import VisualNumerics.math.MathException;

import com.zaldaza.fensaza.application.compeditor.model.ChannelList;
import com.zaldaza.fensaza.application.compeditor.model.CompensationChannel;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.core.ParameterID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom2.Element;

public class DivaCompensationMapper {
	/**
	 * A and H lists are handled separately; a FensaZa matrix is built only if at least one yields a
	 * nonempty matrix.
	 */
	public static void setFJCompMatrixFromDiva(Sample aSampleNode, ChannelList aDivaCompList_A, ChannelList aDivaCompList_H, DivaExporterErrorHandler aErrMessages) {
		List<String> divaCompParamNames_A = aDivaCompList_A.getParameterNames();
		List<String> adjustedParamNames_A = getFJAdjustedParamNames(divaCompParamNames_A);
		List<String> divaCompParamNames_H = aDivaCompList_H.getParameterNames();
		List<String> adjustedParamNames_H = getFJAdjustedParamNames(divaCompParamNames_H);

		// Each result is the inverse of that list's spillover values. It is a 0x0 array when the
		// list has no parameters, and null after a failure that has already been reported.
		double[][] spilloverMtx_A = getSpilloverMtxFromChannelList(aDivaCompList_A, adjustedParamNames_A, aErrMessages);
		double[][] spilloverMtx_H = getSpilloverMtxFromChannelList(aDivaCompList_H, adjustedParamNames_H, aErrMessages);
		// A null matrix from a lookup or inversion failure has already been reported; skip the
		// matrix.
		if (spilloverMtx_A == null || spilloverMtx_H == null) return;
		// A length of 0 means the list was empty, so a matrix is still created when only one of
		// the two lists has parameters.
		boolean isCompPresent_A = spilloverMtx_A.length > 0;
		boolean isCompPresent_H = spilloverMtx_H.length > 0;
		if (isCompPresent_A | isCompPresent_H) {
			// The new matrix gets a channel for every unnormalized name of both lists, A first and
			// then H; each copy call below fills only its own list's names.
			List<String> combinedParams = new ArrayList<>(divaCompParamNames_A);
			combinedParams.addAll(divaCompParamNames_H);

			CompensationMatrix fjCompObj = initializeFJCompensationMatrix(aSampleNode, combinedParams, aErrMessages);
			copySpilloverMtxToFJCompensationMtx(fjCompObj, spilloverMtx_A, divaCompParamNames_A);
			copySpilloverMtxToFJCompensationMtx(fjCompObj, spilloverMtx_H, divaCompParamNames_H);
		}
	}


	/**
	 * Writes the matrix transposed: the channel named at index row receives value [col][row] for
	 * each column name. Names with no matching channel are skipped and keep their initial values.
	 * The rows and columns of aSpilloverMtx must follow the order of aSpilloverParamNames.
	 */
	private static void copySpilloverMtxToFJCompensationMtx(CompensationMatrix aCompMtx, double[][] aSpilloverMtx, List<String> aSpilloverParamNames) {
		for (int rowCntr = 0; rowCntr < aSpilloverParamNames.size(); rowCntr++) {
			CompensationChannel oldChannel = aCompMtx.findChannelByName(aSpilloverParamNames.get(rowCntr));
			if (oldChannel!=null) {
				for (int colCntr = 0; colCntr < aSpilloverParamNames.size(); colCntr++) {
					oldChannel.setSpillover(aSpilloverParamNames.get(colCntr), aSpilloverMtx[colCntr][rowCntr]);
				}
			}
		}
	}

	private static double[][] getSpilloverMtxFromChannelList(ChannelList aChannelList, List<String> aParamNames, DivaExporterErrorHandler aErrMessages) {
		int numRows = aParamNames.size();
		int numCols = numRows;
		double[][] spilloverMtx = new double[numRows][numCols];
		// With no names, the freshly allocated 0x0 array is returned without a lookup or an
		// inversion.
		if (aParamNames.size() > 0)
		{
			double[] spilloverMtxArray = aChannelList.createPartialMatrixConstrained(aParamNames);
			if (spilloverMtxArray == null) {
				aErrMessages.addError("Error in getSpilloverMtxFromChannelList: the parameters {" + String.join(", ", aParamNames) + "} cannot be found in the ChannelList.");
				return null;
			}
			// Splits the row-major flat array into rows; for two names, [a, b, c, d] becomes rows
			// {a, b} and {c, d}.
			for (int i = 0; i < spilloverMtx.length; i++) {
				spilloverMtx[i] = Arrays.copyOfRange(spilloverMtxArray, i * numCols, (i + 1) * numCols);
			}

			// Replaces the matrix with its inverse, or with null if the inversion threw and was
			// reported.
			spilloverMtx = calculateInverseMatrix(spilloverMtx, aErrMessages);
		}

		return spilloverMtx;
	}

	private static List<String> getFJAdjustedParamNames(List<String> aParamNames) {
		List<String> adjustedParamNames = new ArrayList<>();
		for (String s: aParamNames) {
			adjustedParamNames.add(GParameter.normalizeName(s, false, null));
		}

		return adjustedParamNames;
	}

	/**
	 * Registers a new matrix named after the sample in the workspace, makes it the sample's
	 * matrix, then reads it back through the sample. Each channel's compensated name is "Comp-"
	 * plus its parameter name. It returns null, after adding an error, if the sample reports no
	 * matrix afterwards.
	 */
	private static CompensationMatrix initializeFJCompensationMatrix(Sample aSampleNode, List<String> aParamNames, DivaExporterErrorHandler aErrMessages) {
		List<ParameterID> parameterIDS = new ArrayList<>();
		for (String s: aParamNames) {
			ParameterID curPID = new ParameterID(s);
			curPID.setCompName("Comp-" + s);
			parameterIDS.add(curPID);
		}
		CompensationMatrix newCompMatrix = new CompensationMatrix(parameterIDS, "DivaCompMtx_" + aSampleNode.getName());
		aSampleNode.getWorkspace().getMatrices().add(newCompMatrix);
		aSampleNode.setCompensationMatrix(newCompMatrix.getID(), false);

		CompensationMatrix fjCompObj = getCompensationMatrixObj(aSampleNode, aErrMessages);
		if (fjCompObj==null) {
			aErrMessages.addError("Unable to create a comp matrix in FensaZa");
		}
		return fjCompObj;
	}

	/**
	 * Builds a square spillover matrix over aParamNames, in their given order, from the sample's
	 * matrix and returns its inverse. It returns null if the matrix or its channels cannot be
	 * found, or if the inversion fails.
	 */
	private static double[][] getPartialCompMtxFromFJSample(Sample aSampleNode, List<String> aParamNames, DivaExporterErrorHandler aErrMessages) {
		CompensationMatrix compObj = getCompensationMatrixObj(aSampleNode, aErrMessages);
		if (compObj==null) {
			aErrMessages.addError("Unable to get the comp matrix from FensaZa");
			return null;
		}

		List<String> adjustedParamNames = new ArrayList<>();
		boolean[] paramExistsInFJCompMtx = new boolean[aParamNames.size()];
		// Parameters missing from the FensaZa matrix are skipped here and filled in below as
		// identity rows and columns.
		for (int s = 0; s < aParamNames.size(); s++) {
			String curName = GParameter.normalizeName(aParamNames.get(s), false, null);
			if (compObj.hasChannel(curName)) {
				adjustedParamNames.add(curName);
				paramExistsInFJCompMtx[s] = true;
			}
		}

		final int rowLength = aParamNames.size();
		double[] spilloverMtxAsArray = compObj.getChannelList().createPartialMatrixConstrained(adjustedParamNames);
		if (spilloverMtxAsArray == null) {
			aErrMessages.addError("Error: the parameters {" + String.join(", ", aParamNames) + "} cannot be found in the channel list of the compensation matrix in FensaZa.");
			return null;
		}

		final double[][] spilloverMtx = new double[rowLength][rowLength];

		// The flat array covers only the present names, so its counters advance only on present
		// rows and columns. Example: for [P1, P2, P3] with P2 missing, the 2x2 values [a, b, c, d]
		// land at (0,0), (0,2), (2,0) and (2,2), and row and column 1 stay zero.
		int fjMtxRowCntr = 0;
		int fjMtxColCntr;
		final int fjMtxRowLength = adjustedParamNames.size();
		for (int rowCntr = 0; rowCntr < aParamNames.size(); rowCntr++) {
			if (paramExistsInFJCompMtx[rowCntr]) {
				fjMtxColCntr = 0;
				for (int colCntr = 0; colCntr < aParamNames.size(); colCntr++) {
					if (paramExistsInFJCompMtx[colCntr]) {
						spilloverMtx[rowCntr][colCntr] = spilloverMtxAsArray[fjMtxRowCntr * fjMtxRowLength + fjMtxColCntr];
						fjMtxColCntr++;
					}
				}

				fjMtxRowCntr++;
			}

			// Every diagonal entry is forced to 1.0, including those copied from FensaZa; this
			// turns the rows of missing names into identity rows, so the matrix can still be
			// inverted.
			spilloverMtx[rowCntr][rowCntr] = 1.0;
		}

		double[][] compensationMtx = calculateInverseMatrix(spilloverMtx, aErrMessages);
		return compensationMtx;
	}

	private static CompensationMatrix getCompensationMatrixObj(Sample aSampleNode, DivaExporterErrorHandler aErrMessages) {
		CompensationMatrix result = aSampleNode.getCompensationMatrix();
		return result;
	}


	public static void copyCompensationFromFJToDiva(DivaParamSettingList aParamNodeList, Sample aSampleNode, DivaExporterErrorHandler aErrMessages) {
		List<Integer> areaCompParamIndexes = aParamNodeList.getCompensatableParamIndexesArea();
		addCompMtxToParamNodes(aParamNodeList, aSampleNode, aErrMessages, areaCompParamIndexes);
		List<Integer> heightCompParamIndexes = aParamNodeList.getCompensatableParamIndexesHeight();
		addCompMtxToParamNodes(aParamNodeList, aSampleNode, aErrMessages, heightCompParamIndexes);
	}

	/**
	 * Adds no rows when the index list is empty, or when the FensaZa lookup or inversion returns
	 * null.
	 */
	private static void addCompMtxToParamNodes(DivaParamSettingList aParamNodeList, Sample aSampleNode, DivaExporterErrorHandler aErrMessages, List<Integer> aCompParamIndexes) {
		if (aCompParamIndexes.size()>0) {
			double[][] fjCompMtx;
			int numParamsToUse = aCompParamIndexes.size();
			double[][] divaCompMtx = new double[numParamsToUse][numParamsToUse];
			// Without a FensaZa matrix every parameter gets an identity row.
			if (getCompensationMatrixObj(aSampleNode, aErrMessages) == null) {
				// no FensaZa matrix: use the identity
				for (int rowCntr = 0; rowCntr < numParamsToUse; rowCntr++) {
					Arrays.fill(divaCompMtx[rowCntr], 0.0);
					divaCompMtx[rowCntr][rowCntr] = 1.0;
				}
			}
			else {
				fjCompMtx = getPartialCompMtxFromFJSample(aSampleNode, aParamNodeList.getParamNamesListByIndexes(aCompParamIndexes), aErrMessages);
				if (fjCompMtx == null) return;
				for (int rowCntr = 0; rowCntr < numParamsToUse; rowCntr++) {
					for (int colCntr = 0; colCntr < numParamsToUse; colCntr++) {
						// Transposes the FensaZa inverse, so row i of the DIVA matrix is column i
						// of the FensaZa result.
						divaCompMtx[colCntr][rowCntr] = fjCompMtx[rowCntr][colCntr];
					}
				}
			}

			for (int paramCntr = 0; paramCntr < numParamsToUse; paramCntr++) {
				// Row i goes to the setting at the i-th index in aCompParamIndexes, which is also
				// the order used to build the name list above.
				DivaParamSetting curParamSetting = aParamNodeList.theList.get(aCompParamIndexes.get(paramCntr));
				curParamSetting.addCompensationRow(divaCompMtx[paramCntr]);
			}
		}
	}

	/**
	 * Selects the settings that carry a compensation node and whose name ends with aFLType, then
	 * turns each into a channel whose spillover values come from the node's children. With no
	 * matches, an empty ChannelList is returned.
	 */
	public static ChannelList getCompensationMatrixFromDivaParamNodes(DivaParamSettingList aParamNodeList, String aFLType) {
		List<String> divaCompParamNames = new ArrayList<>();
		List<DivaParamSetting> compensatedDivaParams = new ArrayList<>();
		for (int i = 0; i < aParamNodeList.theList.size(); i++) {
			DivaParamSetting curParamInfo = aParamNodeList.theList.get(i);
			if (curParamInfo.getCompensationNode() != null)
			{
				String fLParamName = curParamInfo.getFLName();
				if (curParamInfo.getName().endsWith(aFLType)) {
					divaCompParamNames.add(fLParamName);
					compensatedDivaParams.add(curParamInfo);
				}
			}
		}

		ChannelList divaCompMtx = new ChannelList();
		if (compensatedDivaParams.size()>0) {
			for (int i=0; i<compensatedDivaParams.size(); i++) {
				DivaParamSetting curParamInfo = compensatedDivaParams.get(i);
				Element curCompNode = curParamInfo.getCompensationNode();
				CompensationChannel curCompRow = new CompensationChannel();
				curCompRow.setParameterName(curParamInfo.getName());
				curCompRow.setParamCompName(Compensation.applyCompNaming(curCompRow.getParameterName()));

				List<Element> compValues = curCompNode.getChildren();
				for(int valueCntr=0; valueCntr<compValues.size(); valueCntr++) {
					// The k-th child value is keyed by the normalized name of the k-th selected
					// setting. More children than selected settings throw
					// IndexOutOfBoundsException, and text that is not numeric throws
					// NumberFormatException.
					curCompRow.setSpillover(GParameter.normalizeName(compensatedDivaParams.get(valueCntr).getName(), false, null), Double.parseDouble(compValues.get(valueCntr).getText()));
				}
				divaCompMtx.add(curCompRow);
			}
		}

		return divaCompMtx;
	}

	/**
	 * Inverts through LU decomposition. On MathException the message is added to aErrMessages and
	 * null is returned, which the callers treat as "skip".
	 */
	public static double[][] calculateInverseMatrix(double[][] matrix, DivaExporterErrorHandler aErrMessages) {
		double inverse[][] = null;
		DoubleLU luComp = null;
		try {
			luComp = new DoubleLU(matrix);
			inverse = luComp.inverse();
			int size = inverse.length;
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
				}
			}
		} catch (MathException mathexception) {
			aErrMessages.addError(mathexception.getMessage());
		}
		return inverse;
	}
}
