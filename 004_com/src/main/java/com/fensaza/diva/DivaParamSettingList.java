package com.fensaza.diva;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Holds the Diva parameter settings in export order, built from an FCS sample or read back from
 * the parameter nodes of a Diva worksheet or experiment.
 */
public class DivaParamSettingList {
	
	// list of parameter settings from the Diva worksheet or experiment
	
	List<DivaParamSetting> theList;
	/**
	 * Matched as substrings anywhere in the name, so any name containing "Comp-" or "tSNE" is
	 * dropped, not only names that start with them.
	 */
	String[] excludeNamesArray =  {"Event #", "tSNE", "Comp-","Hyperfinder"};
	private Boolean useAutoBiexScale = true;

	/**
	 * Create a list from a FCS file
	 * @param sample the FCS file
	 * @param errorHandler
	 */
	public DivaParamSettingList(Sample sample, DivaExporterErrorHandler errorHandler){
		theList = new ArrayList<DivaParamSetting>();
				
		DivaParamSetting paramTime = null;
				
		int idx = 0;
		int idxArea = 0;	
		int nIncludedParams = 0;
		int nCompensatedParams = 0;
		
		// iterate over all FJ parameters to build parameter + channel settings info from the GParameters
		for (int iSampleParamIdx = 0; iSampleParamIdx < sample.getNParms(); ++iSampleParamIdx){
			GParameter gparam = sample.getParameter(iSampleParamIdx).clone();
			// clone the parameter that links to the FCS file - by default the parameter clones don't retain this link
			gparam.setParameterIndex(sample.getParameter(iSampleParamIdx).getParameterIndex());
			String paramName = gparam.getName();
			// This check runs before the exclusion list, so a name containing "Time" is kept even
			// if it also contains an excluded word. Only the last matching parameter is kept.
			if(paramName.contains("Time")){ // we must handle time separately if we want to allow it to be gate target
				paramTime = new DivaParamSetting(gparam);
			}
			else if (shouldExcludeParameter(paramName)) {
				// ignore Event No and master tSNE or non standard derived parameters 
			} else {
				DivaParamSetting divaParam = new DivaParamSetting(gparam);
				
				// FSC and SSC shown on a log scale in FensaZa are always forced to linear, and the
				// user is warned.
				if (paramName.startsWith("FSC-") | paramName.startsWith("SSC-")){
					if (gparam.getTransform().getPresentationString().contains("Logarithmic")){
						errorHandler.addMessage("Warning: " + paramName + " is being exported with linear scaling. "
								+ "This will not affect the gating results, although the plot may appear different. "
								+ "You may manually change the scaling back to log in Diva.");
						divaParam.setScaleType(DivaParamSetting.fjToDivaScaleTypeMap.get("Linear"));
					}
				}

				
				// Compensated parameters are counted so the running index below can start past
				// both the area block and the compensated block.
				if (divaParam.isCompensatedParamInDiva())
					++nCompensatedParams;
				
				++nIncludedParams;				// index the parameter (but don't add compensated to the idx area list)				
				theList.add(divaParam);  		// add the parsed parameter to this list
			}
		}
		
		// now generate (as best as we can) the indexes for the uncompensated and compensated areas, 
		// and for the height and width channels
		
		idxArea = nIncludedParams + 1;
		// Worked example: 5 included parameters, 3 of them compensated, gives area indexes
		// starting at 6 and the running index starting at 9.
		idx = nIncludedParams + nCompensatedParams + 1;
		
		// The loop is 1-based because the raw index written for each parameter is its 1-based
		// position in the list.
		for (int l = 1; l <= theList.size(); ++l){
			DivaParamSetting divaParam = theList.get(l-1);
			divaParam.setIndexes(l, idxArea, idx);	// index the parameters
			
			if (divaParam.isCompensatedParamInDiva())
				++idxArea;
			// A -W parameter takes the same running index as the parameter after it, because the
			// counter is not advanced past it.
			if (!divaParam.getName().endsWith("-W")) // don't update the index for the W
				++idx;
			
		}
		// Time parameter must go at the end of the parameter list
		if (paramTime != null){
			// Time gets all-zero indexes and is added after indexing, so it stays last and never
			// moves the other indexes.
			paramTime.setIndexes(0, 0, 0);
			theList.add(paramTime);
		}
	
		// H and W scatter params need their indexes switched
		final DivaParamSetting paramFSCH = (DivaParamSetting) getParamInfoByName("FSC-H");
		final DivaParamSetting paramFSCW = (DivaParamSetting) getParamInfoByName("FSC-W");
		correctHandWScatterParams(paramFSCH, paramFSCW);
		final DivaParamSetting paramSSCH = (DivaParamSetting) getParamInfoByName("SSC-H");
		final DivaParamSetting paramSSCW = (DivaParamSetting) getParamInfoByName("SSC-W");
		correctHandWScatterParams(paramSSCH, paramSSCW);
	}
	
	/**
	 * Creates a list from a node list  
	 * @param nodelist node list from the experiment (either worksheet or template)
	 * @param useAutoBiexScale if a scatter type param, we use the auto biex scale param in the Diva worksheet to choose the correct scaling
	 */
	public DivaParamSettingList(List<Element> nodelist, boolean useAutoBiexScale){
		this.useAutoBiexScale  = useAutoBiexScale;
		theList = new ArrayList<DivaParamSetting>();
		
		// creates a new parameter setting for each parameter in the node list
		for (int i = 0; i < nodelist.size(); ++i){
			theList.add(new DivaParamSetting(nodelist.get(i), useAutoBiexScale));
		}
	}
	
	/**
	 * create the list (of Elements) to write into the Diva experiment or worksheet XML
	 * @return
	 */
	public List<Element> createXMLNodeList(){
		List<Element> list = new ArrayList<Element>();
		for(DivaParamSetting paramSetting: theList){
			list.add(paramSetting.getParamXMLNode().clone());
		}
		return list;
	}
	
	/**
	 * Swaps the raw and log indexes between a scatter H parameter and its W partner, then rewrites
	 * final_index in the XML. It does nothing unless both are present.
	 */
	private void correctHandWScatterParams(final DivaParamSetting paramFSCH, final DivaParamSetting paramFSCW) {
		final boolean bothNotNull = (paramFSCH != null & paramFSCW != null);
		if (bothNotNull) {
			final int linearHeightIndex = paramFSCH.getRawIndex();
			final int logHeightIndex = paramFSCH.getLogIndex();
			final int linearWidthIndex = paramFSCW.getRawIndex();
			paramFSCH.setIndexes(linearWidthIndex, linearWidthIndex, paramFSCW.getLogIndex());
			paramFSCW.setIndexes(linearHeightIndex, linearHeightIndex, logHeightIndex);
			// The H parameter keeps its own log index. Only the linear index is swapped.
			paramFSCH.getParamXMLNode().getChild("log_index").setText(Integer.toString(logHeightIndex)); // override log index set above
			// A scale type of 1 makes final_index follow the log index. Any other value makes it
			// follow the linear index.
			if (paramFSCH.getScaleType() == 1){
				paramFSCH.getParamXMLNode().getChild("final_index").setText(paramFSCH.getParamXMLNode().getChild("log_index").getText());
			} else {
				paramFSCH.getParamXMLNode().getChild("final_index").setText(paramFSCH.getParamXMLNode().getChild("linear_index").getText());
			}
			paramFSCW.getParamXMLNode().getChild("final_index").setText(paramFSCW.getParamXMLNode().getChild("linear_index").getText());
			// The W parameter always ends up linear.
			paramFSCW.setScaleType(0);
		}
	}
	
	/**
	 * Checks if the parameter is one that should be excluded
	 * @param paramName
	 * @return
	 */
	private boolean shouldExcludeParameter(String paramName) {
		for (String name: excludeNamesArray) {
			if(paramName.contains(name)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Find the index of a parameter in this list that matches the specified name. 
	 * These names are normalized so that hyphens and spaces are treated the same 
	 * @param paramName
	 * @return the matching index (-1 if there is no match)
	 */
	public int findMatchingParamInDivaParamSettingList(String paramName) {
		int foundParamIdx = -1;
		final String paramNameStd = GParameter.normalizeName(paramName, true, null);
		final int nParams = theList.size();
		for (int k=0; k < nParams; ++k){
			if(GParameter.normalizeName(theList.get(k).getName(), true, null).equals(paramNameStd)){
				foundParamIdx = k;
				break;
			}
		}
		return foundParamIdx;
	}

	/**
	 * Finds and returns the parameter information corresponding to the named parameter
	 * @param paramName
	 * @return
	 */
	public DivaParamSetting getParamInfoByName(String paramName) {
		int paramInfoIdx = findMatchingParamInDivaParamSettingList(paramName);
		if (paramInfoIdx > -1)
			return theList.get(paramInfoIdx);
		else
			return null;
	}
	
	/**
	 * get the info for the X axis parameter of the parent node
	 * @param fjNode the child gate
	 * @return the parent X axis parameter info 
	 */
	public DivaParamSetting getParamInfoX(PopNode fjNode){
		// Any exception while reading the gate's parameter gives null instead of being passed to
		// the caller.
		try {
			final DivaParamSetting paramX = getParamInfoByName(fjNode.getGate().getPrimaryParameterName());
			return paramX;
		}
		catch (final Exception e) {
			/*
			 * Probably a gate on a boolean parent, which won't have a single parent parameter.
			 * Currently we don't do anything with these.
			 */
		}
		return null;
	}
	
	/**
	 * get the info for the Y axis parameter of the parent node
	 * @param fjNode the child gate
	 * @return the parent Y axis parameter info 
	 */
	public DivaParamSetting getParamInfoY(PopNode fjNode){
		// A histogram has no Y axis, so it gets an empty setting rather than null.
		if(FJtoDivaGateMapper.IsHistogram(fjNode)){
			return new DivaParamSetting();
		}
		else {
			try {
				final DivaParamSetting paramY = getParamInfoByName(fjNode.getGate().getSecondaryParameterName());
				return paramY;
			}
			catch (Exception e) {
					/*
					 * Probably a gate on a boolean parent, which won't have a single parent parameter.
					 * Currently we don't do anything with these.
					 */
			}
		}
		return null;
	}
	
	/**
	 * Sync all the parameter transforms from the FJ sample into the parameter list 
	 * @param sample FCS file
	 * @param errorHandler
	 */
	public void syncParameterScalingFromFJ(Sample sample, DivaExporterErrorHandler errorHandler) {
		final int nParams = sample.getNParms();
		for (int i = 0; i < nParams; ++i) {
			final GParameter gParam = sample.getParameter(i);
			if (gParam.getName() != null) {
				final DivaParamSetting paramRef = getParamInfoByName(gParam.getName());
				if (paramRef != null) {
					paramRef.updateScalingFromFJ(gParam.getTransform(), errorHandler);
					// This repeats the constructor's rule, because the scaling update above could
					// set a log scale on scatter again.
					if (gParam.getName().startsWith("FSC-") | gParam.getName().startsWith("SSC-")){
						if (gParam.getTransform().getPresentationString().contains("Logarithmic")){
							errorHandler.addMessage("Warning: " + gParam.getName() + " is being exported with linear scaling. "
									+ "This will not affect the gating results, although the plot may appear different. "
									+ "You may manually change the scaling back to log in Diva.");
							paramRef.setScaleType(DivaParamSetting.fjToDivaScaleTypeMap.get("Linear"));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Sync all the parameter transforms from the Diva list into the FJ sample  
	 * @param sample FCS file
	 * @param errorHandler
	 */
	public void syncParameterScalingFromDivaToFJ(Sample sample, DivaExporterErrorHandler errorHandler) {
		final int nParams = sample.getNParms();
		for (int i = 0; i < nParams; ++i) {
			final GParameter gParam = sample.getParameter(i);
			if (gParam.getName() != null) {
				final DivaParamSetting paramRef = getParamInfoByName(gParam.getName());
				if (paramRef != null) {
					paramRef.updateFJScalingFromThis(gParam, useAutoBiexScale, errorHandler);
				}
			}
		}
	}
	
	/**
	 * Checks if the specified node has the same parameter list as the worksheet/template
	 * @param nPopNode
	 * @return
	 */
	public Boolean nodeParametersMatchList(Element nPopNode){
		List<Element> paramElements = nPopNode.getChildren("parameter");
		List<String> paramNames = new ArrayList<String>();
		for (Element e : paramElements)
			paramNames.add(e.getAttributeValue("name"));
		if (paramElements.size() != theList.size())
			return false;
		else {
			for (int i = 0; i < paramElements.size(); ++i){
				if (paramElements.get(i).getAttributeValue("name").equals(theList.get(i).getName()))
					continue;
				else
					return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns a list of the indexes of the -A fluorescence parameters
	 * Does not include FSC, SSC or Time parameters
	 * @return
	 */
	public List<Integer> getCompensatableParamIndexesArea(){
		List<Integer> areaIdxList = new ArrayList<Integer>();	
		for (int i = 0; i < theList.size(); ++i){
			String paramName = theList.get(i).getName();
			// We want to ignore FSC and SSC and Time parameters
			if (!paramName.startsWith("FSC") & !paramName.startsWith("SSC") & !paramName.startsWith("Time")){
				if (paramName.endsWith("-A"))
					areaIdxList.add(i);
			}
		}
		return areaIdxList;
	}
	
	
	/**
	 * Returns a list of the indexes of the -H fluorescence parameters
	 * @return
	 */
	public List<Integer> getCompensatableParamIndexesHeight(){
		List<Integer> heightIdxList = new ArrayList<Integer>();		
		for (int i = 0; i < theList.size(); ++i){
			String paramName = theList.get(i).getName();
			// We want to ignore FSC and SSC parameters
			if (!paramName.contains("FSC") & !paramName.contains("SSC")){
				if (paramName.endsWith("-H"))
					heightIdxList.add(i);
			}
		}
		return heightIdxList;
	}
	
	/**
	 * Return a list of the parameter names for the specified index array
	 * @param idxList
	 * @return
	 */
	public List<String> getParamNamesListByIndexes(List<Integer> idxList){
		List<String> namelist = new ArrayList<String>();
		for (int i = 0; i < idxList.size(); ++i)
			namelist.add(theList.get(idxList.get(i)).getName());
		return namelist;
	}
	
	// Returns a list of unique fluorophore names (and their labels) for the fluorescent parameters in the list
	
	public List<Pair<String,String>> getFLNamesAndLabels(){
		List<Pair<String,String>> flNamesAndLabels = new ArrayList<>();
		for(DivaParamSetting divaParam : theList){
			// self fluorescence parameters have an empty FL name
			// scatter parameters use FSC and SSC
			if(!divaParam.getFLName().equals("") & !divaParam.getFLName().equals("FSC") & !divaParam.getFLName().equals("SSC")){
				Pair<String,String> flNameLabel = new Pair<String, String>(divaParam.getFLName(), divaParam.getLabelStainName());
				if(!flNamesAndLabels.contains(flNameLabel))
					flNamesAndLabels.add(flNameLabel);
			}
		}
		return flNamesAndLabels;
	}
}
