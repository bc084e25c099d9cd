/*
 * A workspace tree node for a downsampled population whose gate is a DownSampleGate. Loading from
 * an element parses its Gate child into that gate, and statistics come from a cached
 * DownSampleNodeQueryMaster. open creates one DownSampleController on first use and shows the same
 * dialog on later calls. The gate's settings are also formatted into layout text and an editor
 * label.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.PopNodeQueryMaster;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import javax.swing.Icon;

public class DownSampleNode extends PopNode
{
	public static final String ELEMENT_NAME = "DownSampleNode";	
	private Icon mIcon = WorkspaceIcons.downsampleImage;
	private DownSampleController mController;
	
	public DownSampleNode( Workspace workspace, SElement downSampleNodeEl )
	{
		super(workspace);
		fWorkspace = workspace;
		// The gate has to exist before setElement, which pushes the element's Gate child into
		// getGate().
		setGate( new DownSampleGate(this, "", "") );
		setElement(downSampleNodeEl);
	}

	public DownSampleNode( Workspace workspace, AppNode node )
	{
		super(workspace, node.getSample());
		// A node made from a parent gets no gate here; the controller's init supplies a default
		// one.
		fParent = (ParentNode) node;
	}
	
	@Override
	protected void setElement( SElement el )
	{
		super.setElement(el);
		SElement gateElement = el.getChild("Gate");
		// The element must have a Gate child; the gate unwraps it itself.
		getGate().stateFromElement(gateElement);
	}

	@Override
    public boolean shallowUpdate()
	{
		// Runs the statistics query, then marks the node clean whatever the query returned.
		boolean result = makeQueryMaster().doStatsQuery();
		setClean();
		return result;
	}
	
	public void update( SElement element )
	{
		// The element argument is ignored; this is a full update that permits tenuring.
		update(true);
	}
	
	@Override
	protected PopNodeQueryMaster makeQueryMaster()
	{
		if (fQueryMaster == null)
		{
			fQueryMaster = new DownSampleNodeQueryMaster(this);
		}
		return fQueryMaster;
	}
	
	@Override
    public void update( boolean permitTenuring )
	{
		super.update(permitTenuring);
		System.out.println("Downsample Updated");
	}
	
	/**
	 * present task specific popup editor for node
	 * @return the controller of the editor
	 */
	@Override
	public AbstractController open(Workspace workspace)
	{
		AbstractController controller = null;
        // The first call builds and initialises the controller; later calls only show its dialog
        // again, since closing disposes the dialog without dropping the controller.
        if (mController == null)
        {
        	mController = new DownSampleController(this);
        	mController.init();
        	mController.getDialog().setVisible(true);
        }
        else
        {
	       	mController.getDialog().setVisible(true);
        }
        controller = mController;
        return controller;
	}

	public String getLayoutInfo()
	{	
		// Both selection and parameter codes must be known, because name() and equals are called
		// on the lookup results.
		DownSampleGate sampleGate = (DownSampleGate)getGate();
		String selection = "";
		if("deterministic".equals(sampleGate.getType())){
			selection = DownSampleEnums.eDeterministicDownsampleSelectionOption.Find(sampleGate.getDownsampleSelectionOption()).name();
		} 
		else{
			selection = DownSampleEnums.eRandomDownsampleSelectionOption.Find(sampleGate.getDownsampleSelectionOption()).name();
		}

		String distanceInfo = "";
		// Distances up to 5.0 are labelled outlier density and larger ones distance; for example
		// deterministic, code 2, distance 3.0 and AllGenes yields "Downsample Selection:
		// FirstEvents", "Parameters Option: AllGenes" and "Outlier Density: 3.0" after the event
		// count line.
		if (sampleGate.getDistance() <= 5.0){
			 distanceInfo = "\nOutlier Density: " + sampleGate.getDistance();
		}
		else{
			distanceInfo = "\nDistance: " + sampleGate.getDistance();
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("Downsample Information:\n" + getCount() + " total events, " + sampleGate.getType() + "\n"
			+ "Downsample Selection: " + selection + "\n"
			+ "Parameters Option: " + DownSampleEnums.eDownsampleParameterOption.Find(sampleGate.getParametersOption())
			+ distanceInfo);
				
		// The parameter list is appended only when the option is not AllGenes.
		if(!DownSampleEnums.eDownsampleParameterOption.Find(sampleGate.getParametersOption()).equals(DownSampleEnums.eDownsampleParameterOption.AllGenes))
		{
			sb.append("\nParameters: " + sampleGate.getParameters());
		}
		return sb.toString();
	}

	public String getTEditorName()
	{
		DownSampleGate sampleGate = (DownSampleGate)getGate();
		String selection = "";
		String eventsText = "";
		
		if("deterministic".equals(sampleGate.getType())){
			selection = DownSampleEnums.eDeterministicDownsampleSelectionOption.Find(sampleGate.getDownsampleSelectionOption()).name();
		} 
		else{
			selection = DownSampleEnums.eRandomDownsampleSelectionOption.Find(sampleGate.getDownsampleSelectionOption()).name();
		}

		// Percent 10 with deterministic FirstEvents AllGenes gives "Downsample: 10 %,
		// deterministic, FirstEvents, AllGenes"; any other events option, null included, gives "10
		// total events deterministic, …".
		if("percent".equals(sampleGate.getEventsOption())){
			eventsText =  sampleGate.getEventsOptionValue() + " %, ";
		}
		else{
			eventsText = sampleGate.getEventsOptionValue() + " total events ";
		}
		
		return "Downsample: " + eventsText +  sampleGate.getType() + ", "
		+ selection + ", "
		+ DownSampleEnums.eDownsampleParameterOption.Find(sampleGate.getParametersOption());
	}	
	
	@Override
	public String findStatNodeValue( ColumnSpec column )
	{
		return super.findStatNodeValue(column);
	}

	@Override
	public String getElementName()
	{
		return ELEMENT_NAME;
	}

	@Override
	public Icon getRowIcon()
	{
		return mIcon;
	}

	@Override
	public boolean isDownSampleNode()
	{
		return true;
	}
	
	public DownSampleController getController(){
		// Looks the controller up through the workspace's window list manager instead of returning
		// the field set by open.
		return getWorkspace().getWinListMgr().findAndShow(this, DownSampleController.class);
	}

}
