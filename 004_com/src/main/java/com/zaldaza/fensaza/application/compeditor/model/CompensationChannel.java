package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;

/**
 * One row of a compensation matrix: the primary detector's spillover into each named detector.
 */
public class CompensationChannel implements CompensationML {
	// HashMap of Double values
	private HashMap<String, Double> valueMap = new HashMap<>();

	// parameter name
	private String fParmName;
	private String fParamCompName;

	public CompensationChannel() {
		super();
	}

	// Builds the channel from a spillover element.
	public CompensationChannel(SElement element) {
		this();
		setElement(element);
	}

	/**
	 * return the parameter name
	 */
	public String getParameterName() {
		return fParmName;
	}

	public GParameter getParameter(Sample samp) {
		if (samp == null) {
			return null;
		}

		return samp.getParameter(fParmName);
	}

	/**
	 * Returns the parameter's index in the sample, or 0 if it is not found.
	 */
	public int getParameterIndex(Sample samp) {
		GParameter gParam = getParameter(samp);
		if (gParam == null) {
			return 0;
		}
		return gParam.getParameterIndex();
	}

	public void setParameterName(String pnr) {

		// Format the name for compensation matrix components
		fParmName = GParameter.normalizeName(pnr, false, null);
	}

	/**
	 * set a spill over for the channel
	 */
	public void setSpillover(String detName, double value) {
		// TODO check to see if detName really is a detector name
		valueMap.put(detName, value);
	}

	/*
	 * get A spill over for the channel for the given detector Does not guard
	 * against mismatched detectors, will return 0
	 */
	public double getSpillover(String detName) {
		// TODO check to see if detName really is a detector name
		Double value = valueMap.get(detName);
		if (value == null) {
            // Unknown detectors read as zero spillover, not as missing.
            return 0.0d;
        }
		return value;
	}

	/*
	 * Does the channel have an entry for the detector?
	 */
	public boolean hasParameterEntry(String detName) {
		// TODO check to see if detName really is a detector name
		return valueMap.containsKey(detName);
	}

	/**
	 * @return the primary detector
	 */
	public String getPrimaryDetector() {
		return fParmName;
	}

	/**
	 * Compare this compensation channel with another comp channel for equality
	 */

	public boolean equals(CompensationChannel channel) {
		// Compares name and spillovers with tolerance via Compensation.areEquivalent; a channel
		// with a null name matches any name.
		if (channel == null) {
            return false;
        }
		if (fParmName != null) {
			if (!fParmName.equals(channel.getParameterName())) {
                return false;
            }
		}
		// Equal sizes plus every own key matching makes the check symmetric only for keys present
		// in both maps.
		if (valueMap.size() != channel.valueMap.size()) {
            return false;
        }
		for (String detName : valueMap.keySet()) {
			if (!Compensation.areEquivalent(getSpillover(detName),
					channel.getSpillover(detName))) {
                return false;
            }
		}
		return true;
	}

	@Override
	public String toString() {
		return fParmName + ": " + valueMap.size();
	}

	// Used by CompensationMatrix
	protected HashMap<String, Double> getValueMap() {
		return valueMap;
	}

	/**
	 * Writes one spillover row; coefficients are multiplied by scale and ordered as detectorNames.
	 */
	public SElement getElement(List<String> detectorNames, double scale) {
		SElement ret;
		boolean useExtensions = CompensationMatrix.useExtensions;
		ret = new SElement("transforms:spillover");
		ret.setString("data-type:parameter", getParameterName());
		ret.setString("userProvidedCompInfix", getParamCompName());

 		for (String detName : detectorNames) {
			// TODO check to see if detName really is a detector name
			if (detName == null) {
                continue;
            }
			SElement coef = new SElement("transforms:coefficient");
			if (useExtensions) {
				// Detector names go on each coefficient only when extensions are enabled;
				// otherwise order alone identifies them.
				coef.setString("data-type:parameter", detName);
			}

			coef.setDouble("transforms:value", scale * getSpillover(detName));
			ret.addContent(coef);
		}
		return ret;

	}

	//  returns spill over string comma delimited FJML style.
	public String getSpilloverString(List<String> detectorNames) {
		if (valueMap == null) {
            return "";
        }
		StringWriter sw = new StringWriter();
		for (String detName : detectorNames) {
			if (detName == null) {
                continue;
            }
			Double value = valueMap.get(detName);
			// Detectors without an entry are written as zero spillover, so positions in the string
			// stay aligned with detectorNames.
			if (value == null) {
                value = 0.0d;
            }
			sw.append(Double.toString(value)).append(',');
		}
		return sw.toString();
	}

	/*
	 * Reads both the transforms and the comp variants of the spillover element.
	 */
	public void setElement(SElement el) {
		// The transforms attribute is tried first, the comp variant on empty.
		String name = el.getString("data-type:parameter");
		String paramCompName = el.getString("userProvidedCompInfix");
		
		if (StringUtil.isEmpty(name))
			name = el.getString("comp:parameter");
		setParameterName(name);
		setParamCompName(paramCompName);
		
		List<SElement> spillovers = el.getChildren("transforms:coefficient");
		if (spillovers.isEmpty()) {
			spillovers = el.getChildren("comp:coefficient");
		}
			
		for (int i = 0; i < spillovers.size(); i++) {
			SElement val = spillovers.get(i);
			String detName = val.getString("comp:parameter");
			
			if (StringUtil.isEmpty(detName))
				detName = val.getString("data-type:parameter");
			
			// NaN marks a missing transforms value, falling back to the comp value, then 0.0.
			Double value = new Double(val.getDouble("transforms:value", Double.NaN));
			if (value.isNaN())
				value = new Double(val.getDouble("comp:value", 0.0)); 
			// Duplicate detector names in one row keep the last value.
			valueMap.put(detName, value);
		}
	}

	public String getParamCompName() {
		return fParamCompName;
	}

	public void setParamCompName(String paramCompName) {
		this.fParamCompName = paramCompName;
	}

}
