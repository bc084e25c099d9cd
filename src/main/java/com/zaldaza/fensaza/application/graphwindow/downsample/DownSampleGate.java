/*
 * Holds one downsample's settings (type, events mode and amount, selection option, parameter mode
 * and list, and distance) and converts them to and from XML. stateFromElement reads them from
 * either a Gate wrapper or the gate element itself, and addGateAttributes writes the same
 * attribute names back, which is how clone copies a gate through getElement(true). The gate has no
 * drawable shape: the figure methods do nothing and isSameShape is false. canApplyToNode checks
 * that a population's sample has every listed parameter.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample;

import com.fensaza.lib.GeneSetUtil;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleEnums.eDeterministicDownsampleSelectionOption;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleEnums.eDownsampleParameterOption;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleEnums.eDownsampleType;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleEnums.eRandomDownsampleSelectionOption;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class DownSampleGate extends Gate
{
	private String mDownsampleType;
	//Events
	private String mEventsOption;
	private int mEventsOptionValue;
	//Selection
	private eDeterministicDownsampleSelectionOption mDeterministicDownsampleSelectionOption;
	private eRandomDownsampleSelectionOption mRandomDownsampleSelectionOption;
	//Parameters
	private eDownsampleParameterOption mParametersOption;
    private List<String> mParameters;
    //Distance
    public double mDistance;
	//ID
	private String fGateID;
	
	/**
	 * Defaults are deterministic, All for both selection options, AllGenes, zero events and a null
	 * events option; only the node and gate constructors call this, while the element constructor
	 * leaves the fields to stateFromElement.
	 */
	public void init()
	{
		mParameters = new ArrayList<>();
		mDistance = 0.0f;
		fGateID = "";
		mParametersOption = eDownsampleParameterOption.AllGenes;
		mRandomDownsampleSelectionOption = eRandomDownsampleSelectionOption.All;
		mDeterministicDownsampleSelectionOption = eDeterministicDownsampleSelectionOption.All;
		mEventsOptionValue = 0;
		mEventsOption = null;
		mDownsampleType = "deterministic";
	}
	
	@Override
	public Object clone()
	{
		return new DownSampleGate(this.getElement(true));
	}

	@Override
	public String getGateId()
	{
		if(fGateID == null || fGateID.isEmpty()){
			// The ID is created lazily as "ID" followed by the current time in milliseconds, then
			// kept.
			fGateID = "ID" + Long.toString(System.currentTimeMillis());
		}
		return fGateID;
	}

	public DownSampleGate(SElement el)
	{
		super(el);
	}

	public DownSampleGate(DownSampleNode gn, String string, String string2)
	{
		super(gn, string, string2);
		init();
		
	}

	public DownSampleGate(Gate gate)
	{
		super(gate);
		init();
	}

	@Override
	public void stateFromElement(SElement el)
	{
		// The fallback calls getGateId, so an element without gating:id gets a newly generated ID.
		fGateID = el.getString("gating:id", getGateId());
		SElement gateElement = null;
		
		// A Gate wrapper is unwrapped to its gating:DownSampleGate child; any other element is
		// read directly.
		if("Gate".equals(el.getName())){
			gateElement = el.getChild(getGateElementName());
		}
		else{
			gateElement = el;
		}
		
		if(getNode() != null)
		{
			getNode().setName(gateElement.getString("name"));
		}
			
		mDownsampleType = gateElement.getString("type");
		mEventsOption = gateElement.getString("eventsOption");
		mEventsOptionValue = gateElement.getInt("eventsOptionValue");
		
		// The type attribute must be present, or equals throws; only the selection field for that
		// type is read, so the other one keeps its previous value, and an unknown code reads as
		// null.
		if(mDownsampleType.equals(eDownsampleType.Deterministic.getType())){
			mDeterministicDownsampleSelectionOption = eDeterministicDownsampleSelectionOption.Find(gateElement.getInt("downsampleSelectionOption"));
		}
		else{
			mRandomDownsampleSelectionOption = eRandomDownsampleSelectionOption.Find(gateElement.getInt("downsampleSelectionOption"));		
		}
		
		mParametersOption = eDownsampleParameterOption.Find(gateElement.getInt("parametersOption"));

		// The list is reused when it exists, so earlier entries never survive a reload, and
		// created when the element constructor left it null.
		if(mParameters != null){
			mParameters.clear();
		}
		else{
			mParameters = new ArrayList<>();
		}

		// Every child of every Parameters element adds its name attribute, in document order.
		for (SElement child : (List<SElement>) (List) gateElement.getChildren("Parameters")) 
		{
			for (SElement param : (List<SElement>) (List) child.getChildren()) 
			{
				String paramName = param.getString("name");
				mParameters.add(paramName);
			}
		}
		
		mDistance = gateElement.getDouble("distance");
	}
	
	@Override
    public void addGateAttributes( SElement gateElement, boolean saveToFile )
    {
		super.addGateAttributes(gateElement, saveToFile);
		// getNode must be non-null here, because the node's name is written into the gate element.
		gateElement.setString("name", getNode().getName());
		gateElement.setString("type", getType());
		
		gateElement.setString("eventsOption", getEventsOption());
		gateElement.setInt("eventsOptionValue", getEventsOptionValue());

	   	gateElement.setInt("downsampleSelectionOption", getDownsampleSelectionOption());
	   	gateElement.setInt("parametersOption", getParametersOption());
	    // The parameter list is written through GeneSetUtil together with the gate's sample.
	    GeneSetUtil.encodeParameterList(getSample(), mParameters, gateElement, true);
	    gateElement.setDouble("distance", getDistance());
    }

	@Override
	public void locationFromFig(AnnotatedFig fig, CoordinateTransformer translator, GraphNode node)
	{
	}

	@Override
	public AnnotatedFig makeFig(CoordinateTransformer translator, PopNode node, Editor editor)
	{
		return null;
	}

	@Override
	public boolean isSameShape(Gate otherGate)
	{
		return false;
	}

	public boolean canApplyToNode(PopNode node)
	{
		// False for a null node or an empty parameter list; otherwise true only when the sample
		// has every listed parameter, and the loop keeps going after the first miss without
		// changing that result.
		boolean canApply = true;
		
		if(node != null){
			Sample sample = node.getSample();
			if(mParameters.isEmpty()){
				return false;
			}
			else{
				for (String param : mParameters) 
				{
					if (!sample.hasParameter(param))
					{
						canApply = false;
					}	
				}
			}
		}
		else{
			canApply = false;
		}
		
		return canApply;
	}
	
	@Override
	public String getGateCoordinates(boolean saveToFile)
	{
		return null;
	}

	@Override
	public String getGateDescriptor()
	{
		// The descriptor is borrowed from the parent population's gate, so a parent population
		// with a gate is required.
		return getNode().getParentPop().getGate().getGateDescriptor();
	}

	@Override
	public String getGateElementName()
	{
		return "gating:DownSampleGate";
	}

	public int getDownsampleSelectionOption(){
		int ret = 0;
		// A deterministic gate whose option is null falls through to the random option; with type
		// "random" and MildDensity the result is 2, and 0 when neither option is set.
		if("deterministic".equals(mDownsampleType) && mDeterministicDownsampleSelectionOption != null){
			ret = mDeterministicDownsampleSelectionOption.getOption();
		}
		else if(mRandomDownsampleSelectionOption != null){
			ret =  mRandomDownsampleSelectionOption.getOption();
		}
		
    	return ret;
	}

	public String getType(){
		return mDownsampleType;
	}
	
	public String getEventsOption(){
		return mEventsOption;
	}
	
	public int getEventsOptionValue(){
		return mEventsOptionValue;
	}
	
	public int getParametersOption(){
		
		// 0 stands for no option and matches no constant in eDownsampleParameterOption.Find.
		return (mParametersOption == null) ? 0 : mParametersOption.getOption();
	}
	
	public double getDistance(){
		return mDistance;
	}

	public List<String> getParameters()
	{
		return mParameters;
	}
	
}
