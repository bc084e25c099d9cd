package com.fensaza.diva;

import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.Range;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jdom2.Element;

public class DivaParamSetting {

	// fields which do not change for default XML Node setup
	// DO NOT CHANGE THE ORDER THESE FIELDS ARE SORTED TOO
	static final int LINEAR = 0;
	static final int LOG = 1;
	static final int BIEX = 2;
	static final double DIVA_LINEAR_MAX = 262143.0;
	/**
	 * This is log10 of the linear maximum, so log and biex ranges span 0 to log10(262143), about
	 * 5.4185.
	 */
	static final double DIVA_LOG_MAX = 5.418538093566894531;
	static final double FJ_MINIMUM_WIDTH = -1000;

	// list for classification of diva channels
	private static String[] fjScaleTypes = { "Linear", "Logarithmic", "Biex" };
	
	// constants for Biex Parameters
	private static final String BIEX_SCALE_AUTO = "biexp_scale";
	private static final String BIEX_SCALE_COMP = "comp_biexp_scale";
	private static final String BIEX_SCALE_MANUAL = "manual_biexp_scale";

	// properties of the XML to output
	private static final String[] divaXMLNodeProperties = { "is_log", "is_quantitated", "min", "max", "raw_index",
			"linear_index", "log_index", "final_index", "fl", "voltage", "target", "brightness", "threshold",
			"trigger", "labels_only", "biexp_scale", "comp_biexp_scale", "manual_biexp_scale", "can_be_compensated" };
	/**
	 * Must stay the same length and order as divaXMLNodeProperties, since the two are paired by
	 * position.
	 */
	private static final String[] divaXMLNodeDefaultValues = { "false", "false", "0.0", "262143.0", "1", "1", "23", "1", "",
			"250", "3", "1.0", "5000", "false", "false", "-1", "-1", "-1", "false" };

	private static final String[] divaXMLNodePropertiesForTime = { "is_log", "is_quantitated", "min", "max", "raw_index",
			"linear_index", "log_index", "final_index" };
	/**
	 * Paired by position with divaXMLNodePropertiesForTime. Time gets only the index and range
	 * children, with every index set to 0.
	 */
	private static final String[] divaXMLNodeDefaultValuesForTime = { "false", "false", "0.0", "262143.0", "0", "0", "0",
			"0" };
	// Scaling Map Setup
	/**
	 * Translate FJ Scaling Types to Diva Scaling types
	 */
	public static Map<String, Integer> fjToDivaScaleTypeMap;
	static {
		// Scaling Types Map, FJ Name to diva integer
		Map<String, Integer> aMap = new HashMap<String, Integer>();
		for (int i = 0; i < fjScaleTypes.length; i++) {
			aMap.put(fjScaleTypes[i], i);
		}
		// Wrapped as unmodifiable so shared callers cannot alter the name-to-code lookup.
		fjToDivaScaleTypeMap = Collections.unmodifiableMap(aMap);
	}

	/**
	 * Translate Diva Scaling Types to FensaZa Overall Minimum
	 */
	public static Map<Integer, Double> divaScaledRangeMin;
	static {
		Map<Integer, Double> aMap = new HashMap<Integer, Double>();

		aMap.put(LINEAR, DivaConstants.GATE_MIN_LINEAR);
		aMap.put(LOG, DivaConstants.GATE_MIN_LOG);
		aMap.put(BIEX, DivaConstants.GATE_MIN_BIEX);

		divaScaledRangeMin = Collections.unmodifiableMap(aMap);
	}

	/**
	 * Translate Diva Scaling Types to FensaZa Overall Max
	 */
	public static Map<Integer, Double> divaScaledRangeMax;
	static {
		Map<Integer, Double> aMap = new HashMap<Integer, Double>();

		aMap.put(LINEAR, DivaConstants.GATE_MAX_LINEAR);
		aMap.put(LOG, DivaConstants.GATE_MAX_LOG);
		aMap.put(BIEX, DivaConstants.GATE_MAX_BIEX);

		divaScaledRangeMax = Collections.unmodifiableMap(aMap);
	}
	// End Scaling Map Setup

	// Variable Fields
	private Element compensationNode = null;
	public BiexTransform biexAsTransform = new BiexTransform(0, -100, 4.5);
	private Element paramXMLNode = new Element("parameter");
	private Integer scaleType = LINEAR;
	private String labelStainName = "";
	private String biexScaleValeTypeToUse = BIEX_SCALE_MANUAL;

	/**
	 * Constructor for Default Params
	 */
	public DivaParamSetting() {
		paramXMLNode.setAttribute("name", "");
		paramXMLNode.setAttribute("type", "30");
		XMLHelper.addTextNodesToNode(paramXMLNode, divaXMLNodeProperties, divaXMLNodeDefaultValues);
	}

	/**
	 * Constructor for Params Loaded from diva
	 * 
	 * @param loadedXML
	 * @param biexFromComp if true use the comp biex width, otherwise use the manual biex width
	 */
	public DivaParamSetting(Element loadedXML,boolean biexFromComp) {
		// load param from Diva XML Node
		paramXMLNode = loadedXML.clone();
		setBiexScaleValueType(biexFromComp);
		updateScalingFromDiva();
	}

	/**
	 * Constructor for Params Loaded from FJ
	 * 
	 * @param fjParam
	 */
	public DivaParamSetting(GParameter fjParam) {
		this();
		// Time is recognised only by the exact name "Time". It gets its own reduced node and skips
		// naming, scaling and voltage.
		if (fjParam.getName().equals("Time")){
			setParamAsTime();
		}else{
			setName(fjParam.getName());
			updateScalingFromFJ(fjParam.getTransform(), new DivaExporterErrorHandler());
			SetRange();
			setLabelStainName(fjParam.getStain());
			// A trigger is set only when the fl name is exactly "FSC", which means "FSC-A",
			// "FSC-H" and "FSC-W" after setName strips the suffix.
			if (getFLName().equals("FSC"))
				paramXMLNode.getChild("trigger").setText("true");
			// Reads column 6 of the sample's parameter table at row getParameterIndex() - 1, so
			// the parameter index is 1-based here. The value is stored as the Diva voltage text
			// unchanged.
			setVoltage(fjParam.getSample().getParameterData()[fjParam.getParameterIndex() - 1][6]);
		}
	}

	@Override
	public DivaParamSetting clone() {
		DivaParamSetting aCloneSetting = new DivaParamSetting();
		aCloneSetting.paramXMLNode = paramXMLNode.clone();
		aCloneSetting.biexScaleValeTypeToUse = biexScaleValeTypeToUse;
		// Re-derives scaleType, the range and biexAsTransform from the copied node. A cloned
		// biexAsTransform then replaces the derived one.
		aCloneSetting.updateScalingFromDiva();
		if(compensationNode != null)
			aCloneSetting.compensationNode = compensationNode.clone();
		if(biexAsTransform != null)
			aCloneSetting.biexAsTransform = (BiexTransform) biexAsTransform.clone();
		aCloneSetting.setLabelStainName(getLabelStainName());
		return aCloneSetting;
	}
	
	void setParamAsTime(){
		paramXMLNode.setAttribute("name", "Time");
		paramXMLNode.setAttribute("type", "40");
		// Clears all default children before adding the shorter Time list, so getChild("fl") and
		// similar calls return null afterward.
		paramXMLNode.removeContent();
		XMLHelper.addTextNodesToNode(paramXMLNode, divaXMLNodePropertiesForTime, divaXMLNodeDefaultValuesForTime);
	}

	// TODO: anything to avoid having to have getters and setters everywhere??
	// getters and setters for fields
	public String getName() {
		return paramXMLNode.getAttributeValue("name");
	}

	public String getFLName() {
		if (paramXMLNode.getChild("fl") != null)
			return paramXMLNode.getChild("fl").getText();
		return "";
	}

	public int getBiexScaleUsed(){
		return getBiexScale(biexScaleValeTypeToUse);
	}
	
	private int getBiexScale(String scaleTypeToGet) {
		// Throws NumberFormatException if the node text is not an integer, and fails on null if
		// the node has no such child.
		return Integer.parseInt(paramXMLNode.getChild(scaleTypeToGet).getText());
	}

	boolean getIsLog() {
		return paramXMLNode.getChild("is_log").getText().equals("true");
	}

	double getMinRange() {
		return Double.parseDouble(paramXMLNode.getChild("min").getText());
	}

	double getMaxRange() {
		return Double.parseDouble(paramXMLNode.getChild("max").getText());
	}

	public Element getParamXMLNode() {
		return paramXMLNode;
	}

	public String getLabelStainName() {
		return labelStainName;
	}

	public void setLabelStainName(String aName) {
		this.labelStainName = aName;
	}

	// methods for parsing names and setting fields in XML Node appropriately
	void setName(String theName) {
		// set names for Params appropriately
		paramXMLNode.setAttribute("name", theName);
		// remove -A,-H, etc. if present
		String aString = theName.substring(theName.length() - 2);
		String fullName = theName;
		// Only one trailing "-A", "-H" or "-W" is stripped to form the fl name. For example,
		// "PE-A" becomes "PE".
		if (aString.equals("-A") | aString.equals("-H") | aString.equals("-W")) {
			fullName = theName.substring(0, theName.length() - 2);
		}
		paramXMLNode.getChild("fl").setText(fullName);

		// set the param type, determine from naming
		if (theName.contains("FSC") | theName.contains("SSC")) {
			setIsLog("false");
			paramXMLNode.getChild("can_be_compensated").setText("false");
		} else {
			paramXMLNode.getChild("can_be_compensated").setText("true");
		}
		// A name without one of these suffixes keeps its type unchanged, which is "30" from the
		// default constructor.
		if (theName.endsWith("-H")) {
			paramXMLNode.setAttribute("type", "10");
		} else if (theName.endsWith("-W")) {
			paramXMLNode.setAttribute("type", "20");
		} else if (theName.endsWith("-A")) {
			paramXMLNode.setAttribute("type", "30");
		}
	}

	void setVoltage(String vol) {
		paramXMLNode.getChild("voltage").setText(vol);
	}

	void setScaleType(int val) {
		scaleType = val;
		if (scaleType == LINEAR) {
			setIsLog("false");
		} else {
			setIsLog("true");
		}

		// set the diva range based on diva tube max ranges and fj transform
		// parameters
		// TODO: Option to apply fj set range to diva if values previously
		// existed?
		// Could look for sample and other tubes to get range.
		SetRange();
	}

	void setBiexScale(int val) {
		// Negative values are ignored, so the stored scale stays at its previous value, which is
		// "-1" by default.
		if (val >= 0) {
			paramXMLNode.getChild("biexp_scale").setText(Integer.toString(val));
		}
	}

	void setCompBiexScale(int val) {
		if (val >= 0) {
			paramXMLNode.getChild("comp_biexp_scale").setText(Integer.toString(val));
		}
	}
	
	void setManualBiexScale(int val) {
		if (val >= 0) {
			paramXMLNode.getChild("manual_biexp_scale").setText(Integer.toString(val));
		}
	}
	
	void setIsLog(String isLog) {
		if (isLog.equals("false")) {
			paramXMLNode.getChild("is_log").setText("false");
		} else if (isLog.equals("true")) {
			paramXMLNode.getChild("is_log").setText("true");
		}

	}

	void setMinRange(double value) {
		paramXMLNode.getChild("min").setText(Double.toString(value));
	}

	void setMaxRange(double value) {
		paramXMLNode.getChild("max").setText(Double.toString(value));
	}

	void setIndexes(int raw, int comPlusLinX, int linX) {
		// TODO:Add log indexing
		if (getName().equals("Time")) {
			paramXMLNode.getChild("raw_index").setText("0");
			paramXMLNode.getChild("linear_index").setText("0");
			paramXMLNode.getChild("log_index").setText("0");
			paramXMLNode.getChild("final_index").setText("0");
		} else {

			paramXMLNode.getChild("raw_index").setText(Integer.toString(raw));
			// if the parameter is compensated in Diva, use the compensated
			// index for the linear index, otherwise the raw one
			if (isCompensatedParamInDiva()) {
				paramXMLNode.getChild("linear_index").setText(Integer.toString(comPlusLinX));
			} else {
				paramXMLNode.getChild("linear_index").setText(Integer.toString(raw));
			}
			// Width parameters use the raw index for log_index, matching their exclusion from
			// compensation in isCompensatedParamInDiva.
			if (getName().contains("-W")) {
				paramXMLNode.getChild("log_index").setText(Integer.toString(raw));

			} else {
				paramXMLNode.getChild("log_index").setText(Integer.toString(linX));
			}

			// Linear parameters reuse linear_index, so final_index is the compensated index only
			// when the parameter is compensated.
			if (scaleType == LINEAR) {
				paramXMLNode.getChild("final_index").setText(paramXMLNode.getChild("linear_index").getText());
			} else {
				paramXMLNode.getChild("final_index").setText(Integer.toString(linX));
			}

		}

	}

	private void SetRange() {
		double minRange = 0;
		double maxRange = DIVA_LINEAR_MAX;

		// Log and biex ranges are always set to 0 - DIVA_LOG_MAX
		if (scaleType == BIEX) {
			minRange = 0;
			if (minRange == 0) {
				// for 0 value, the range must always be 0
				minRange = 0;
			} else {
				minRange = Math.log10(minRange);
			}
			maxRange = DIVA_LOG_MAX;
		} else if (scaleType == LOG) {
			minRange = 0;
			if (minRange == 0) {
				// for 0 value, the range must always be 0
				minRange = 0;
			} else {
				minRange = Math.log10(minRange);
			}
			maxRange = DIVA_LOG_MAX;
		}
		setMinRange(minRange);
		setMaxRange(maxRange);
	}

	public Integer getScaleType() {
		return scaleType;
	}

	public int getRawIndex() {
		return Integer.parseInt(paramXMLNode.getChild("raw_index").getText());
	}

	public int getLogIndex() {
		return Integer.parseInt(paramXMLNode.getChild("log_index").getText());
	}

	public Element getCompensationNode() {
		return paramXMLNode.getChild("compensation");
	}

	// start methods for transferring diva settings to/from FensaZa
	/**
	 * Updates the scaling for this parameter given the Transform in a FensaZa
	 * GParameter object
	 */
	public void updateScalingFromFJ(Transform fjParamTransform, DivaExporterErrorHandler errorHandler) {
		String fjScaleTypeName = fjParamTransform.getType().getPresentationString();
		boolean isValid = validateFJScaleSetting(fjScaleTypeName, errorHandler);
		if (isValid == true) {
			setScaleType(fjToDivaScaleTypeMap.get(fjScaleTypeName));
			if (scaleType == BIEX) {
				BiexTransform fjbiexTransform = (BiexTransform) fjParamTransform;
				biexAsTransform = (BiexTransform) fjbiexTransform.clone();
				// The FensaZa width basis is turned into a Diva manual biex scale over a
				// 262144-channel range (DIVA_LINEAR_MAX + 1) and rounded to an int. A negative
				// result is dropped by setManualBiexScale, which keeps the previous value.
				setManualBiexScale(Math.round((float)DivaBiexCalculator.calcDivaScaleFromFJWidth(fjbiexTransform.getWidthBasis(),DivaBiexCalculator.FJ_DEFAULT_USER_DECADES,DIVA_LINEAR_MAX+1)));
				biexScaleValeTypeToUse = BIEX_SCALE_MANUAL;

			}
		}
	}

	private void updateScalingFromDiva() {
		
		// A loaded node without is_log, such as a Time node, keeps the LINEAR default and the
		// default biex transform.
		if(paramXMLNode.getChild("is_log") == null){return;}
		
		if (paramXMLNode.getChild("is_log").getText().equals("true")) {
			// if log scale it unless it's a scatter log will be biex, otherwise
			// log
			if (isScatterParameter() == true) {
				setScaleType(LOG);
			} else {
				setScaleType(BIEX);
			}
			//set biex Transform to match
			double flWidth;
			double biexScaleDiva = getBiexScaleUsed();
			// The Diva scale read from the node becomes a FensaZa width over 262144 channels with
			// 4.5 decades. If the chosen scale node still holds the default "-1", that value is
			// what gets converted.
			flWidth = DivaBiexCalculator.calcFJWidthFromDivaScale(biexScaleDiva, DIVA_LINEAR_MAX+1, 4.5);
			biexAsTransform = new BiexTransform(0, flWidth, 4.5);
		} else {
			setScaleType(LINEAR);
		}
	}

	/**
	 * Updates the FensaZa scaling for this parameter given the scaling option in
	 * diva.
	 * 
	 * @param fjParamTransform
	 */
	public void updateFJScalingFromThis(GParameter fjParamTransform, Boolean applyCompToBiex, DivaExporterErrorHandler errorHandler) {
		setBiexScaleValueType(applyCompToBiex);
		// scaleType holds only LINEAR, LOG or BIEX, because those are the only values the setters
		// and maps produce. Any other value would leave the FensaZa transform unchanged.
		switch (scaleType) {
		case LINEAR:
			fjParamTransform.setTransform(new LinearTransform(new Range(getMinRange(), getMaxRange())));
			break;
		case LOG:
			// In log mode, min and max hold log10 values, so they are raised back to linear. For
			// example, the default 0 to 5.4185 becomes 1 to about 262143.
			fjParamTransform
					.setTransform(new LogTransform(Math.pow(10, getMinRange()), Math.pow(10, getMaxRange())));
			break;
		case BIEX:
			double flWidth;

			flWidth = DivaBiexCalculator.calcFJWidthFromDivaScale(getBiexScaleUsed(), DIVA_LINEAR_MAX+1, 4.5);
			
			//error handling for width below minimum
			if(flWidth < FJ_MINIMUM_WIDTH){
				errorHandler.addMessage("Warning: the Biexponential width parameter for " + fjParamTransform.getName() + " is outside of the valid range for FensaZa. The value is being reset to the maximum for FensaZa (-1000).");
				flWidth = FJ_MINIMUM_WIDTH;
			} 
			
			fjParamTransform.setTransform(new BiexTransform(0, flWidth, 4.5));
			break;
		}
	}

	// does error checking for scaling with FensaZa
	private boolean validateFJScaleSetting(String fjScaleModelName, DivaExporterErrorHandler errorHandler) {
		boolean result = false;

		// Only the exact presentation strings "Linear", "Logarithmic" and "Biex" are accepted.
		// Anything else leaves the scaling unchanged and adds a message.
		if (fjToDivaScaleTypeMap.get(fjScaleModelName) != null) {
			result = true;
		}

		if (result == false) {
			String fjScaleError = "The FensaZa scaling type, " + fjScaleModelName + ", for parameter " + getName()
					+ " is not compatible with Diva. The Diva scaling was left unchanged.";
			errorHandler.addMessage(fjScaleError);
		}
		return result;
	}

	public void addCompensationRow(double[] compensation) {
		// Replaces any existing row so each parameter holds at most one compensation node.
		if (getCompensationNode() != null) {
			paramXMLNode.removeChild("compensation");
		}
		// create new Compensation for this Parameter
		compensationNode = new Element("compensation");
		for (int i = 0; i < compensation.length; i++) {
			Element aNode = XMLHelper.createNodeWithText("compensation_coefficient", Double.toString(compensation[i]));
			compensationNode.addContent(aNode);
		}
		paramXMLNode.addContent(compensationNode);
	}

	public Boolean isCompensatedParamInDiva() {
		String name = getName();
		// Uses the non-short-circuit & operator, so all four name tests are evaluated. Scatter,
		// Time and width parameters count as uncompensated.
		return (!name.startsWith("FSC") & !name.startsWith("SSC") & !name.startsWith("Time") & !name.endsWith("-W"));
	}

	public Boolean isScatterParameter() {
		return (getName().startsWith("FSC") | getName().startsWith("SSC"));

	}

	public String getFJParamName(Boolean isProjectGated, Sample sample) {
		if (isCompensatedParamInDiva()) {
			return GParameter.normalizeName(Compensation.applyCompNaming(getCorrectedParamNamesForGates(isProjectGated,sample)), false,
					null);
		}
		return GParameter.normalizeName(getCorrectedParamNamesForGates(isProjectGated,sample), false, null);
	}
	private void setBiexScaleValueType(Boolean isCompTubed) {
		// With comp tubes, compensated parameters read comp_biexp_scale and the rest read
		// biexp_scale. Otherwise manual_biexp_scale is used.
		if (isCompTubed) {
			if(isCompensatedParamInDiva()){
				biexScaleValeTypeToUse = BIEX_SCALE_COMP;
			}else{
				biexScaleValeTypeToUse = BIEX_SCALE_AUTO;
			}
		} else {
			biexScaleValeTypeToUse = BIEX_SCALE_MANUAL;
		}
	}
	
	public String getCorrectedParamNamesForGates(Boolean isProjectGated, Sample sample) {
		if(isProjectGated){
			String theName = getName();
			// In project-gated mode, scatter -H and -W names are swapped. The swap is kept only if
			// the sample has a parameter with the swapped name; otherwise the original name is
			// returned.
			switch (getName()) {
			case "FSC-W":
				theName = "FSC-H";
				break;
			case "FSC-H":
				theName = "FSC-W";
				break;
			case "SSC-W":
				theName = "SSC-H";
				break;
			case "SSC-H":
				theName = "SSC-W";
				break;
			}
			if (sample.getParameter(theName) != null) {
				return theName;
			} else {
				return getName();
			}
		}
		return getName();
	}

}
