/*
 * Builds named subsets of a dataset from the Sample/Subsets element of an XML reply, one subset
 * per child. Each subset holds the events inside that child's DAPI-A and PE-A gate ranges. The
 * list stays empty when the element is absent or the dataset has no parameter names.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class EMDatasetList extends ArrayList<EMDataset>{
	
	private static final long serialVersionUID = 1L;

	public EMDatasetList(int capacity){
		super(capacity);
	}
	
    public EMDatasetList(){
    	super();
    }
    
	public EMDatasetList(EMDataset data, SElement reply){
		super();
		SElement sampleSetting = reply.getChildDeep("Sample","Subsets");
		if(sampleSetting == null)
			return;
		
		String[] paramList = data.getParamNames();
		if(paramList!= null){
			List<SElement> childList = (List<SElement>) (List) sampleSetting.getChildren();
			for(SElement child : childList){
				
				EMDataset dataSubset = partition(data, child, paramList);
				dataSubset.setRole(child.getString("name"));
				add(dataSubset);
			}
		}
	}

	/**
	 * Bounds are exclusive, so an event whose DAPI-A value equals dapiMin is left out. Gate child
	 * 0 gives the DAPI-A range and child 1 gives the PE-A range. Accepted vectors are shared with
	 * data rather than copied.
	 */
	private EMDataset partition(EMDataset data, SElement child, String[] paramList) {
		
		int dapi = indexOf(paramList, "\"DAPI-A\"");
		int pe = indexOf(paramList, "\"PE-A\"");
		
		// Missing parameters are reported and yield an empty subset.
		if(dapi == -1 || pe == -1){
			Debug.println("EMDatasetList ln: 39 :: Parameter index not found", new Object[0]);
			return new EMDataset();
		}
		
		List<SElement> gateChildList = (List<SElement>) (List) child.getChildren();
		double dapiMin = gateChildList.get(0).getDouble("min");
		double dapiMax = gateChildList.get(0).getDouble("max");
		double peMin = gateChildList.get(1).getDouble("min");
		double peMax = gateChildList.get(1).getDouble("max");
		
		EMDataset subset = new EMDataset();
		for(int i = 0; i < data.size(); i++){
			if(data.get(i).get(dapi, 0) > dapiMin && data.get(i).get(dapi, 0) < dapiMax){
				if(data.get(i).get(pe, 0) > peMin && data.get(i).get(pe, 0) < peMax){
					subset.add(data.get(i));
				}
			}
		}
		
		return subset;
	}

	/**
	 * Trims each name and ignores case, but the quotes stay, so callers pass quoted names. Returns
	 * -1 when nothing matches.
	 */
	private int indexOf(String[] paramList, String paramName) {
		for(int i = 0; i < paramList.length; i++){
			if(paramList[i].trim().equalsIgnoreCase(paramName))
				return i;
		}
		return -1;
	}

}
