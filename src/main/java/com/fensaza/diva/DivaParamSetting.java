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

public class DivaParamSetting
{
	
	//FJ uses different integers to represent which transform is being used. These are some shortcuts so it's easier to understand when implementing transforms.
	static final int LINEAR=0;
	static final int LOG=1;
	static final int BIEX=2;
	
	//Diva has a maximum in both linear and log range. This is where those values are kept.
	static final double DIVA_LINEAR_MAX=262143.0;
	static final double DIVA_LOG_MAX=5.4185380935668945;
	
	//On the FJ side, the maximum width negative that can be in a biex is -1000
	static final double FJ_MINIMUM_WIDTH=-1000;
	
	//This is what we use to convert a String scaling type the FJ uses into an integer for use in the logic for parameters
	private static String[] fjScaleTypes={"Linear","Logarithmic","Biex"};
	/**
	 * Keys are the FensaZa presentation strings, and each value is its index, which matches LINEAR,
	 * LOG and BIEX.
	 */
	public static Map<String,Integer> fjToDivaScaleTypeMap;
	static
	{
		Map<String,Integer> aMap=new HashMap<String,Integer>();
		for(int idx=0;idx<fjScaleTypes.length;idx++)
		{
			aMap.put(fjScaleTypes[idx], idx);
		}
		fjToDivaScaleTypeMap=Collections.unmodifiableMap(aMap);
	}
	
	//Like with fjToDivaScaleTypeMap, this map is used to go between integers in the DivaParamSetting and the double representing the min/max of ranges
	public static Map<Integer,Double> divaScaledRangeMin;
	static
	{
		Map<Integer,Double> aMap=new HashMap<Integer,Double>();
		aMap.put(LINEAR, DivaConstants.GATE_MIN_LINEAR);
		aMap.put(LOG, DivaConstants.GATE_MIN_LOG);
		aMap.put(BIEX, DivaConstants.GATE_MIN_BIEX);
		divaScaledRangeMin=Collections.unmodifiableMap(aMap);
	}
	
	public static Map<Integer,Double> divaScaledRangeMax;
	static
	{
		Map<Integer,Double> aMap=new HashMap<Integer,Double>();
		aMap.put(LINEAR, DivaConstants.GATE_MAX_LINEAR);
		aMap.put(LOG, DivaConstants.GATE_MAX_LOG);
		aMap.put(BIEX, DivaConstants.GATE_MAX_BIEX);
		divaScaledRangeMax=Collections.unmodifiableMap(aMap);
	}

	private Element compensationNode = null;
	/**
	 * This default covers parameters that are never read as biex, so clone and export always have
	 * a transform.
	 */
	public BiexTransform biexAsTransform=new BiexTransform(0, -100, 4.5);	//Default transform value, in case the transform is never set.
	
	private Element paramXMLNode=new Element("parameter");
	private Integer scaleType=LINEAR;
	private String labelStainName="";
	

	private String biexScaleValeTypeToUse=BIEX_SCALE_MANUAL;
	
	private static final String BIEX_SCALE_AUTO="biexp_scale";
	private static final String BIEX_SCALE_COMP="comp_biexp_scale";
	private static final String BIEX_SCALE_MANUAL="manual_biexp_scale";
	
	//Names and default values of the child nodes of the parameter XML node.
	private static final String[] divaXMLNodeProperties={
		"is_log",
		"is_quantitated",
		"min",
		"max",
		"raw_index",
		"linear_index",
		"log_index",
		"final_index",
		"fl",
		"voltage",
		"target",
		"brightness",
		"threshold",
		"trigger",
		"labels_only",
		"biexp_scale",
		"comp_biexp_scale",
		"manual_biexp_scale",
		"can_be_compensated"};
	/**
	 * These values follow the order of divaXMLNodeProperties one for one, so both arrays must be
	 * edited together.
	 */
	private static final String[] divaXMLNodeDefaultValues={"false","false","0.0","262143.0","1","1","23","1","","250","3","1.0","5000","false","false","-1","-1","-1","false"};
	private static final String[] divaXMLNodePropertiesForTime={"is_log","is_quantitated","min","max","raw_index","linear_index","log_index","final_index"};
	/**
	 * These values follow the order of divaXMLNodePropertiesForTime one for one.
	 */
	private static final String[] divaXMLNodeDefaultValuesForTime={"false","false","0.0","262143.0","0","0","0","0"};
	
	
	public DivaParamSetting()
	{
		paramXMLNode.setAttribute("name", "");
		paramXMLNode.setAttribute("type","30");
		
		XMLHelper.addTextNodesToNode(paramXMLNode, divaXMLNodeProperties, divaXMLNodeDefaultValues);
	}
	
	public DivaParamSetting(Element aXMLParamNode,boolean aUseAutoBiexScale)
	{
		// The node is cloned, so later edits do not change the caller's XML.
		paramXMLNode=aXMLParamNode.clone();
		// The biex scale type must be chosen before updateScalingFromDiva, which reads the scale
		// from it.
		setBiexScaleValueType(aUseAutoBiexScale);
		updateScalingFromDiva();
	}
	
	public DivaParamSetting(GParameter fjParam)
	{
		this();
		if(fjParam.getName().equals("Time"))
		{
			// Time is checked before setName, so it gets only the reduced set of children and no
			// fl or compensation fields.
			setParamAsTime();
		}
		else
		{
			String curParamName=fjParam.getName();
			setName(curParamName);
			updateScalingFromFJ(fjParam.getTransform(),new DivaExporterErrorHandler());
			// setScaleType already calls SetRange, but an unknown FensaZa type skips setScaleType.
			SetRange();		//updateScalingFromFJ should set the min and max values, but it's safer to just do it again here
			setLabelStainName(fjParam.getStain());
			
			if(getFLName().equals("FSC"))
			{
				paramXMLNode.getChild("trigger").setText("true"); //Set the trigger to true for only FSC.
			}
			// Parameter indexes are 1-based, so one is subtracted to get the row.
			setVoltage(fjParam.getSample().getParameterData()[fjParam.getParameterIndex()-1][6]);	//column 6 holds the voltage
		}
	}
	
	
	/**
	* Clones the current object.
	*
	* @return Returns the cloned object.
	*/
	@Override
	public DivaParamSetting clone()
	{
		DivaParamSetting copyOfThis=new DivaParamSetting();
		// The default children built by the no-arg constructor are replaced by a copy of this node
		// before the scaling is read back from it.
		copyOfThis.paramXMLNode=paramXMLNode.clone();
		copyOfThis.biexScaleValeTypeToUse=biexScaleValeTypeToUse;	//It's a string so it's immutable.
		copyOfThis.updateScalingFromDiva();
		if(compensationNode!=null)
		{
			copyOfThis.compensationNode=compensationNode.clone();
		}
		if(biexAsTransform!=null)
		{
			copyOfThis.biexAsTransform=biexAsTransform.clone();
		}
		copyOfThis.setLabelStainName(getLabelStainName());
		
		return copyOfThis;
	}
	
	void setParamAsTime()
	{
		paramXMLNode.setAttribute("name", "Time");
		paramXMLNode.setAttribute("type","40");
		// Every child is removed, including any compensation node, so the later getters for those
		// fields will not find their nodes.
		paramXMLNode.removeContent();	//Remove all child nodes, Time only gets its own reduced set
		
		XMLHelper.addTextNodesToNode(paramXMLNode, divaXMLNodePropertiesForTime, divaXMLNodeDefaultValuesForTime);
	}
	
	
	public String getName()
	{
		return paramXMLNode.getAttributeValue("name");
	}
	
	public String getFLName()
	{
		if(paramXMLNode.getChild("fl")!=null)
		{
			return paramXMLNode.getChild("fl").getText();
		}
		else
		{
			return "";
		}
	}
	
	public int getBiexScaleUsed()
	{
		return getBiexScale(biexScaleValeTypeToUse);
	}
	
	private int getBiexScale(String aBiexScaleValueType)
	{
		return Integer.parseInt(paramXMLNode.getChild(aBiexScaleValueType).getText());
	}
	
	
	boolean getIsLog()
	{
		// Only the exact text "true" counts as log.
		return paramXMLNode.getChild("is_log").getText().equals("true") ? true : false;
	}
	
	double getMinRange()
	{
		return Double.parseDouble(paramXMLNode.getChild("min").getText());
	}
	
	double getMaxRange()
	{
		return Double.parseDouble(paramXMLNode.getChild("max").getText());
	}
	
	public Element getParamXMLNode()
	{
		return paramXMLNode;
	}
	
	public String getLabelStainName() {
	    return labelStainName;
	}

	public void setLabelStainName(String labelStainName) {
	    this.labelStainName = labelStainName;
	}
	
	void setName(String aName)
	{
		paramXMLNode.setAttribute("name", aName);
		// Names shorter than two characters make substring throw, so callers must pass names of at
		// least two characters. A name like "FL1-A" gives fl "FL1".
		String suffix = aName.substring(aName.length() - 2);
		String flName;
		
		// Only the -A, -H and -W suffixes are stripped; any other name is stored whole as the fl
		// text.
		if(suffix.equals("-A") | suffix.equals("-H") | suffix.equals("-W"))
		{
			flName = aName.substring(0,aName.length()-2);
		}
		else
		{
			flName = aName;
		}
		
		paramXMLNode.getChild("fl").setText(flName);
		
		// This matches FSC or SSC anywhere in the name, while isScatterParameter only matches them
		// at the start.
		if(aName.contains("FSC") | aName.contains("SSC"))
		{
			setIsLog("false");
			paramXMLNode.getChild("can_be_compensated").setText("false");	//FSC and SSC scaling and compensation is not supported
		}
		else
		{
			paramXMLNode.getChild("can_be_compensated").setText("true");
		}
		
		// The type attribute is left as it was when the name has none of these suffixes.
		if(aName.endsWith("-H"))
			{
				paramXMLNode.setAttribute("type", "10");
			}
			else if(aName.endsWith("-W"))
			{
				paramXMLNode.setAttribute("type", "20");
			}
			else if(aName.endsWith("-A"))
			{
				paramXMLNode.setAttribute("type", "30");
			}

	}
	
	void setVoltage(String aValue)
	{
		paramXMLNode.getChild("voltage").setText(aValue);
	}

	void setScaleType(int aScaleType)
	{
		scaleType=aScaleType;
		if(scaleType==LINEAR)
		{
			setIsLog("false");
		}
		else
		{
			setIsLog("true");
		}
		SetRange();
	}

	void setBiexScale(int aValue)
	{
		// Negative values are ignored and the stored value is kept; the default -1 means the value
		// is unset.
		if (aValue>=0) paramXMLNode.getChild(BIEX_SCALE_AUTO).setText(Integer.toString(aValue));;
	}

	void setCompBiexScale(int aValue)
	{
		if (aValue>=0) paramXMLNode.getChild(BIEX_SCALE_COMP).setText(Integer.toString(aValue));
	}

	void setManualBiexScale(int aValue)
	{
		if (aValue>=0) paramXMLNode.getChild(BIEX_SCALE_MANUAL).setText(Integer.toString(aValue));
	}

	void setIsLog(String aValue)
	{
		// Any string other than "true" or "false" is ignored and leaves is_log unchanged.
		if (aValue.equals("false"))
			{
			paramXMLNode.getChild("is_log").setText("false");
			}
		else if (aValue.equals("true"))
			{
			paramXMLNode.getChild("is_log").setText("true");
			}
	}

	void setMinRange(double aValue)
	{
		paramXMLNode.getChild("min").setText(Double.toString(aValue));
	}

	void setMaxRange(double aValue)
	{
		paramXMLNode.getChild("max").setText(Double.toString(aValue));
	}

	void setIndexes(int aRawIdx,int aCompIdx,int aLogIdx)
	{
		// Time always gets index 0 in every slot, whatever indexes are passed.
		if(getName().equals("Time"))
		{
			paramXMLNode.getChild("raw_index").setText(Integer.toString(0));
			paramXMLNode.getChild("linear_index").setText(Integer.toString(0));
			paramXMLNode.getChild("log_index").setText(Integer.toString(0));
			paramXMLNode.getChild("final_index").setText(Integer.toString(0));
		}
		else
		{
		paramXMLNode.getChild("raw_index").setText(Integer.toString(aRawIdx));
		if(isCompensatedParamInDiva())	//Compensated params use the index of the compensated data
		{
			paramXMLNode.getChild("linear_index").setText(Integer.toString(aCompIdx));
		}
		else
		{
			paramXMLNode.getChild("linear_index").setText(Integer.toString(aRawIdx));
		}
		// Width parameters have no log channel, so the raw index is used for log_index.
		if (getName().contains("-W"))
		{
			paramXMLNode.getChild("log_index").setText(Integer.toString(aRawIdx));
		}
		else
		{
			paramXMLNode.getChild("log_index").setText(Integer.toString(aLogIdx));
		}
		// final_index follows scaleType, so setScaleType must be called before this for the index
		// to match the scaling.
		if(scaleType==LINEAR)
		{
			paramXMLNode.getChild("final_index").setText(paramXMLNode.getChild("linear_index").getText());
		}
		else //Which here will be log or biex
		{
			paramXMLNode.getChild("final_index").setText(paramXMLNode.getChild("log_index").getText());
		}
		}
	}

	private void SetRange()
	{
		double linMin=0;
		double linMax=DIVA_LINEAR_MAX;
		double scaledMin;
		double scaledMax;
		
		
		if(scaleType==BIEX)
		{
			// linMin is 0 here, so the scaled minimum is 0.
			scaledMin=(linMin==0)?0:Math.log10(linMin);
			scaledMax=DIVA_LOG_MAX;
			
		}
		else if(scaleType==LOG)
		{
			scaledMin=(linMin==0)?0:Math.log10(linMin);
			// DIVA_LOG_MAX is the log10 of DIVA_LINEAR_MAX, about 5.4185 for 262143.
			scaledMax=DIVA_LOG_MAX;
		}
		else //we can assume it is Linear
		{
			scaledMin=linMin;
			scaledMax=linMax;
		}
		
		setMinRange(scaledMin);
		setMaxRange(scaledMax);
	}
	

	public Integer getScaleType() {
	    return scaleType;
	}
	
	public int getRawIndex()
	{
		return Integer.parseInt(paramXMLNode.getChild("raw_index").getText());
	}
	
	public int getLogIndex()
	{
		return Integer.parseInt(paramXMLNode.getChild("log_index").getText());
	}

	public Element getCompensationNode() {
		return paramXMLNode.getChild("compensation");
	}
	
	public void updateScalingFromFJ(Transform fjTransform,DivaExporterErrorHandler errMessage)
	{
		String fjScaleType=fjTransform.getType().getPresentationString();
		boolean isValidScaleSetting=validateFJScaleSetting(fjScaleType,errMessage);
		
		if(isValidScaleSetting)
		{
			// The map lookup cannot return null here, because validateFJScaleSetting has already
			// rejected unknown type strings.
			setScaleType(fjToDivaScaleTypeMap.get(fjScaleType));
			if(scaleType==BIEX)
			{
				// The cast relies on the presentation string "Biex" only ever coming from a
				// BiexTransform.
				BiexTransform biex=(BiexTransform) fjTransform;
				biexAsTransform=biex.clone();
				// The FensaZa width is turned into a Diva scale and rounded to the nearest int. A
				// negative result is dropped by setManualBiexScale, which keeps the old value.
				int translatedBiexScale=Math.round((float)DivaBiexCalculator.calcDivaScaleFromFJWidth(biex.getWidthBasis(),DivaBiexCalculator.FJ_DEFAULT_USER_DECADES,262144.0));
				setManualBiexScale(translatedBiexScale);	//Always set the manual scaling value in Diva.
				// FensaZa settings always go into the manual slot, so the manual slot is the one
				// read back.
				biexScaleValeTypeToUse=BIEX_SCALE_MANUAL;
			}
		}
	}
	
	private void updateScalingFromDiva()
	{
		// A node without is_log keeps the default LINEAR scale type and the default biex
		// transform.
		if(paramXMLNode.getChild("is_log")==null)
		{
			return;	//If this node is missing there is no scaling info.
		}
		if(paramXMLNode.getChild("is_log").getText().equals("true"))
		{
			// Logarithmic scatter parameters map to LOG; every other logarithmic parameter maps to
			// BIEX.
			if(isScatterParameter())
			{
				setScaleType(LOG);
			}
			else
			{
				setScaleType(BIEX);
			}
			// Must run after setScaleType and after the scale type string is chosen, because
			// getBiexScaleUsed reads the XML child that string names.
			double scaleToUse=(double)getBiexScaleUsed();
			biexAsTransform=new BiexTransform(0,DivaBiexCalculator.calcFJWidthFromDivaScale(scaleToUse, 262144.0, 4.5),4.5);
		}
		else
		{
			setScaleType(LINEAR);
		}
	}
	
	public void updateFJScalingFromThis(GParameter fjParam, Boolean aUseAutoBiexScale, DivaExporterErrorHandler errMessage)
	{
		setBiexScaleValueType(aUseAutoBiexScale);
		double divaScale;
		switch(scaleType)
		{
			case(LINEAR):
				// Linear ranges are passed through as stored, by default 0 to 262143.
				fjParam.setTransform(new LinearTransform(new Range(getMinRange(),getMaxRange())));
				break;
			case(LOG):
				// Diva stores log ranges as exponents, so they are raised back to linear values.
				// The defaults 0 and 5.4185 give about 1 to 262143.
				fjParam.setTransform(new LogTransform(Math.pow(10,getMinRange()),Math.pow(10,getMaxRange())));
				break;
			case(BIEX):
				divaScale=(double)getBiexScaleUsed();
				double fjWidth=DivaBiexCalculator.calcFJWidthFromDivaScale(divaScale,262144.0,4.5);
				// Widths below -1000 are clamped to -1000 and a warning is added; widths above it
				// pass through unchanged.
				if(fjWidth < FJ_MINIMUM_WIDTH)
				{
					errMessage.addMessage("Warning: the Biexponential width parameter for " + fjParam.getName() + " is outside of the valid range for FensaZa. The value is being reset to the maximum for FensaZa (-1000).");
					fjWidth=FJ_MINIMUM_WIDTH;
				}
				fjParam.setTransform(new BiexTransform(0,fjWidth,4.5));
				break;
		}
	}
	

	private boolean validateFJScaleSetting(String fjScaleType,DivaExporterErrorHandler errMessage)
	{
		boolean isValid=(fjToDivaScaleTypeMap.get(fjScaleType)!=null);
		if(!isValid)
		{
			errMessage.addMessage("The FensaZa scaling type, " + fjScaleType + ", for parameter " + getName() + " is not compatible with Diva. The Diva scaling was left unchanged.");
		}
		return isValid;
	}

	public void addCompensationRow(double[] aCompMtxRow)
	{
		// The existing compensation child is removed first, so the node never holds two rows.
		if (getCompensationNode()!=null)
		{
			paramXMLNode.removeChild("compensation");
		}
		compensationNode = new Element("compensation");
		//add a node for each coefficient,
		for (int cntr = 0; cntr < aCompMtxRow.length; cntr++)
		{
			Element curCompValueNode = XMLHelper.createNodeWithText("compensation_coefficient", Double.toString(aCompMtxRow[cntr]));
			compensationNode.addContent(curCompValueNode);	//add the coefficient node to the compensation node
		}
		paramXMLNode.addContent(compensationNode);
	}
	
	
	public Boolean isCompensatedParamInDiva()
	{
		String pName=getName();
		// Scatter, Time and width parameters are not compensated. Every other name, including an
		// empty one, counts as compensated.
		return (!(	pName.startsWith("FSC") | 
				pName.startsWith("SSC") |
				pName.startsWith("Time") |
				pName.endsWith("-W")));
	}
	
	public Boolean isScatterParameter()
	{
		return (getName().startsWith("FSC") | getName().startsWith("SSC"));
	}
	
	public String getFJParamName(Boolean aCorrectScatterNames,Sample aSampleRef)
	{
		if(isCompensatedParamInDiva())
		{
		// Compensated parameters get FensaZa's compensated naming before the name is normalized.
		return (GParameter.normalizeName(Compensation.applyCompNaming(getCorrectedParamNamesForGates(aCorrectScatterNames,aSampleRef)),false,null));
		}
		else
		{
		return (GParameter.normalizeName(getCorrectedParamNamesForGates(aCorrectScatterNames,aSampleRef),false,null));
		}
		
	}
	
	private void setBiexScaleValueType(Boolean aUseAutoBiexScale)
	{
		// With the auto option, compensated parameters read comp_biexp_scale and the rest read
		// biexp_scale.
		if(aUseAutoBiexScale)
		{
			if(isCompensatedParamInDiva())
			{
				biexScaleValeTypeToUse=BIEX_SCALE_COMP;
			}
			else
			{
				biexScaleValeTypeToUse=BIEX_SCALE_AUTO;
			}
		}
		else
		{
			biexScaleValeTypeToUse=BIEX_SCALE_MANUAL;
		}
	}
	
	public String getCorrectedParamNamesForGates(Boolean aCorrectScatterNames,Sample aSampleRef)
	{
		if(aCorrectScatterNames)
		{
			String resultName=getName();
			// The height and width names are swapped for scatter only. Other names pass through
			// unchanged.
			switch(getName())
			{
			case("FSC-W"): resultName="FSC-H";
							break;
			case("FSC-H"): resultName="FSC-W";
							break;
			case("SSC-W"): resultName="SSC-H";
							break;
			case("SSC-H"): resultName="SSC-W";
							break;
			}
			
			// If the swapped name is not in the sample, the original name is used instead.
			if(aSampleRef.getParameter(resultName)==null)
			{
				resultName=getName();
			}
			
			return resultName;
		}
		else
		{
			return getName();
		}
	}
	
}
