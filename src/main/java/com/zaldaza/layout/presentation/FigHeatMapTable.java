/*
 * Builds and keeps a grouped figure that shows a heat map of parameter values across dropped
 * populations. Population labels sit above it, parameter labels to the right and a color legend
 * below. A HeatMapSpec holds the populations, the parameter or parameter-set names and the color
 * scheme. makeFigHeatMapTable expands those names, fetches sorted rows, paints them into a
 * FigBufferedHeatMap and lays out the labels around it. Saving writes only the color scheme and
 * the buffered heat map, and loading rebuilds the rest. Drops, parameter-set changes and node
 * changes all rebuild through dropNodes, which clears the children and reruns the layout as a
 * workspace task.
 */
package com.zaldaza.layout.presentation;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.HeatMapSpec;
import com.fensaza.lib.parameters.HeatMapColorUtil;
import com.fensaza.lib.parameters.ParameterDataRow;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.dialogs.FigHeatMapTableInfo;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.RectUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class FigHeatMapTable extends FigGroup
{
	@Override
	public String getElementName()
	{
		return "FigHeatMapTable";
	}
	public FigHeatMapTable(Editor editor)
	{
		super(editor);
	}
	public FigHeatMapTable(SElement e, Editor editor, boolean copy, boolean useExactCoordinates)
	{
		super(e, editor, copy, useExactCoordinates);
		
		// If the saved element has no heatMapColors attribute, the default scheme name is used.
		fHeatMapSpec.setHeatMapColors(e.getString("heatMapColors", "Default (blue,green,yellow,red)"));
		
		// The saved child list holds at most one buffered heat map worth keeping. If there is
		// none, fFigBuffered stays null and there is nothing to rebuild.
		List<FigBufferedHeatMap> list = fFigList.findFigsOfType(FigBufferedHeatMap.class);
		if( !list.isEmpty()) {
			fFigBuffered = list.get(0);
		}
		if (fFigBuffered == null)
			return;

		ParameterSetMgrInterface psMgr = editor.getWorkspace().getParameterSetMgr();

		// A saved name goes into the spec's parameter sets when the workspace manager knows a set
		// by that name; otherwise it counts as a single parameter.
		for (String name : fFigBuffered.getParamNames()){
			ParameterSetInterface ps = psMgr.getParameterSet(name);
			if(ps != null)
				fHeatMapSpec.getParameterSets().add(name);
			else
				fHeatMapSpec.getParameters().add(name);
		}
		// The loaded children are discarded because the layout regenerates them; fFigBuffered is
		// kept and re-added by makeFigHeatMapTable.
		fFigList.clear();
		
		fHeatMapSpec.setPopulations(fFigBuffered.getPopulations());
		
		makeFigHeatMapTable(null, fHeatMapSpec.getPopNodes(), fFigBuffered.getParamNames());
	}
	
	@Override
	public Fig clone()
	{
		// The clone gets its own HeatMapSpec built from this one's lists and colors, so the two
		// figures do not share one spec object.
		FigHeatMapTable clone = (FigHeatMapTable) super.clone();
		if (fFigBuffered != null)
			clone.fFigBuffered = (FigBufferedHeatMap)fFigBuffered.clone();
		
		clone.fHeatMapSpec = new HeatMapSpec();
		clone.fHeatMapSpec.init(fHeatMapSpec.getParameterSets(), fHeatMapSpec.getParameters(), fHeatMapSpec.getHeatMapColors());
		clone.fHeatMapSpec.setPopulations(fHeatMapSpec.getPopulations());
		
		return clone;
	}
	
	public HeatMapSpec getHeatMapSpec(){
		return fHeatMapSpec;
	}
	
	/**
	 * Replaces the current spec and lays out its populations with its combined set and parameter
	 * names; an existing fFigBuffered is reused rather than recreated.
	 */
	public void makeFigHeatMapTable(Point loc, HeatMapSpec spec){
		fHeatMapSpec = spec;
		makeFigHeatMapTable(loc, fHeatMapSpec.getPopNodes(), spec.getParameterSetsAndParameters());
	}
	
	@Override
	public SElement getElement()
	{
		// fFigList is swapped for an empty list so the superclass writes none of the generated
		// children; the finally block restores it even if serialization throws.
		FigList list = fFigList;
		try
		{
			fFigList = new FigList();
			SElement group = super.getElement();
			group.setString("heatMapColors", fHeatMapSpec.getHeatMapColors());
			if(fFigBuffered != null){
				group.addContent(fFigBuffered.getElement());
			}
			return group;
		}
		finally
		{
			fFigList = list;
		}
	}
	
	private List<NodeReference> createRefList(List<PopNode> popNodes){
		// One reference per node, in the same order, built from the workspace, the node's sample
		// and its analysis path.
		List<NodeReference> listRef = new ArrayList<NodeReference>();
		for(PopNode node : popNodes){
			listRef.add(new NodeReference(getWorkspace(), node.getSample(), node.getAnalysisPathString()));
		}
		
		return listRef;
	}
	
	private void makeFigHeatMapTable(Point loc, List<PopNode> popNodes, List<String> parameterNameOrSetNames){
		// This returns without adding anything; when called from dropNodes the children are
		// already cleared, so the figure is left empty.
		if(popNodes.isEmpty() || parameterNameOrSetNames == null){
			return;
		}
		
		// Set names are expanded into individual parameters; if nothing remains, no layout is
		// built.
		List<AttributeValuePair> paramNames = GeneSetUtil.expandParameterNames(parameterNameOrSetNames, getWorkspace());
		if(paramNames.size() == 0) {
			return;
		}
		
		setLocation(loc == null ? getLocation() : loc);
		
		// get the sum of selected events so we can fit the width of the heatmap.
		int eventSumCount = 0;
		for(PopNode popNode : popNodes){
			eventSumCount += popNode.getCount();
		}
		
		// We try to fit everything in a width by dynamically adjusting the cell widths by the total number of events selected.
		double cellWidth = Math.max(1, Math.ceil((double)400/(double)eventSumCount));	
		
		FigTextBox tempText = new FigTextBox(new Rectangle(0, 0, 100, 30), getParentEditor());
		tempText.setPadding(0, 0);
		int cellHeight = tempText.getPreferredSize().height;
		
		// Cell width example: counts 100 and 150 sum to 250, and ceil(400/250) gives a cell width
		// of 2. At 1000 events, ceil(0.4) is 1, so past 400 events the heat map grows wider than
		// 400 pixels.
		List<NodeReference> listRef = createRefList(popNodes);
		//make sure that the data is sorted correctly before creating the heat map.
		List<ParameterDataRow> courseParamList = GeneSetUtil.getSortedParameterValues(listRef, paramNames, getWorkspace());
		// One cell per event across all populations, plus one spacing gap between each pair of
		// neighbouring populations. For counts 100 and 150 with a cell width of 2, the width is
		// 500 plus one gap.
		int heatMapWidth = eventSumCount * (int)cellWidth + (popNodes.size() - 1) * FigBufferedHeatMap.gPopulationSpacing;
		// One row per sorted data row, each as tall as one unpadded text line, which matches the
		// height used for the parameter labels.
		int heatMapHeight = courseParamList.size() * cellHeight;
		
		int shadowOffset = 10;
		// The background is 10 pixels larger in each direction to leave a shadow margin; it is
		// resized and moved again once every label is placed.
		FigRect bg = new FigRect(0,0, heatMapWidth + shadowOffset, heatMapHeight + shadowOffset, getParentEditor());
		addFigFast(bg);
		
		// Reused when it came from a load or an earlier layout; dropNodes nulls it first, so each
		// drop gets one sized to the new data.
		if (fFigBuffered == null){
			fFigBuffered = new FigBufferedHeatMap(getParentEditor(), heatMapWidth, heatMapHeight);
		}
		fFigBuffered.setNodeReference(listRef);
		
		// We want to make sure the pop nodes used to create the heat map are saved correctly
		fHeatMapSpec.setPopulations(listRef);

		List<Color> colors = HeatMapColorUtil.getInstance().getHeatMapColors(fHeatMapSpec.getHeatMapColors());	
		fFigBuffered.setColors(colors);
		fFigBuffered.setParamNames(parameterNameOrSetNames);
		fFigBuffered.setLocation(shadowOffset, cellHeight);
		fFigBuffered.setCellDimension(new Dimension((int)cellWidth, cellHeight));
		
		// Must run after colors, names and cell size are set, because painting uses them.
		fFigBuffered.paintHeatMap(courseParamList);
		
		addFigFast(fFigBuffered);
		
		Dimension nameSize = new Dimension();
		// Labels start at the shadow offset and y 0; nameSize receives their extent, which is the
		// rotated extent when they overlap.
		FigList populationsFigs = makePopulationNamesFigs(popNodes, (int)cellWidth, shadowOffset, 0, nameSize);
        Rectangle bounds = populationsFigs.calcBounds();
		
        // We need to add this after calcBounds so it isn't counted in the calcBounds;
        for (Fig f : populationsFigs)
        	addFigFast(f);

		// Parameter labels start two shadow offsets right of the heat map, for example at 520 for
		// a width of 500.
		int x = (heatMapWidth + (2 * shadowOffset));		
		FigList paraNamesList = new FigList();
		// The heat map moves down below the population labels, so parameter rows start at the same
		// y as heat-map rows.
		int currY = populationsFigs.calcSize().height;

		fFigBuffered.setLocation(shadowOffset, currY);
		// the parameter set names are collected into paraNamesList and placed to the right below
		makeParameterNamesFigs(courseParamList, paraNamesList, x, currY);
		
        // The group bounds must include the parameter labels so the set names land 5 pixels right
        // of them.
        calcBounds(true);
        
        int dx = getWidth() + 5;
        // Rotated labels can be taller than their unrotated bounds; with nameSize height 80 and
        // bounds height 60, the set names move down 20 and the background extends 20 above the
        // origin.
        int dy = nameSize.height - bounds.height;
        dy = dy < 0 ? 0 : dy;
        for (Fig f : paraNamesList) {
        	f.setLocation(dx, f.getY() + dy);
        	addFigFast(f);
        }

        calcBounds(true);

		// The legend is 200 wide and one cell tall, centered below the group; for a 600-wide group
		// and a 200-wide legend, cx is 200.
		fColorLegend = new FigColorLegend(this.getParentEditor(), 200, cellHeight, fHeatMapSpec.getHeatMapColors());
		
        int cx = getWidth()/2 - fColorLegend.getWidth()/2 ;
        int cy = getHeight() + shadowOffset;
        fColorLegend.setLocation(cx, cy);
        addFigFast(fColorLegend);
      
        calcBounds(true);
		
		bg.setSize(getWidth() + 5, getHeight() + dy + 5);
		bg.setLocation(0, 0 - dy);
		
		// The final calcBounds makes the group bounds include the resized background.
		calcBounds(true);
	}
		
	/**
	 * Each label shows the population's path elements, one per line, placed from left to right. If
	 * any label intersects the previous one, all labels are turned 45 degrees and tick lines are
	 * added to the list.
	 */
	private FigList makePopulationNamesFigs(List<PopNode> popNodes, int cellWidth, int xOffset, int yOffset, Dimension nameSize){
		
		Rectangle fitTextBox = new Rectangle(0, 0, 30, 100);
		
		double popRotation = -Math.PI/4;

		int x = xOffset;
		int y = yOffset;
        
		FigList populationNames = new FigList();
		FigTextBox lastTextBox = null;
		// Set once any label's bounds meet the previous label's bounds, and never cleared.
		boolean overlaps = false;
		FigList ticks = new FigList();
		int maxY = 0;
		for(int i=0; i<popNodes.size(); ++i){
			PopNode node = popNodes.get(i);
			FigTextBox popName = new FigTextBox(fitTextBox, getParentEditor());
			popName.setPadding(0, 0);
			List<String> path = node.getPath();

			String nameToUse = "";
			for(String elem : path){
				nameToUse += elem + '\n';
			}
			popName.setText(nameToUse);
			
			
			popName.setLineWeight(LineWeight.NOLINE);
			popName.setFillColor(null);
			popName.setFilled(false);
			popName.setAutoFitToText(true);
			popName.setLocation(x,y);
			
			if (lastTextBox != null)
				overlaps |= lastTextBox.getBounds().intersects(popName.getBounds());			

			popName.setLocation(x,y);
	        
			// maxY tracks the lowest label bottom so the ticks can share one baseline when the
			// labels are rotated.
			int bottomY = y + popName.getHeight();
			if (bottomY > maxY)
				maxY = bottomY;
			// A 10-pixel gray tick sits at each label's left edge, ending at that label's bottom.
			ticks.add(new FigLine(x, bottomY - 10, x, bottomY, Color.GRAY, getParentEditor()));	        					        
			
			x += node.getCount() * cellWidth + i * FigBufferedHeatMap.gPopulationSpacing;
			
			populationNames.add(popName);
			lastTextBox = popName;
		}
		// Unrotated size by default; replaced below by the union of the rotated bounds when the
		// labels overlap.
		nameSize.setSize(populationNames.calcSize());
		
		if (overlaps) {
			Rectangle bounds = null;
	        for (Fig f: populationNames) {
	        	if (f instanceof FigTextBox) {
	        		Rectangle r = f.getBounds();
		            r = RectUtil.rotateAboutCenter(r, popRotation, 0, 0);
		            if (bounds == null)
		            	bounds = r;
		            else
		            	bounds = bounds.union(r);
		            
		            f.setLocation((int)(f.getX() - (r.getX() - f.getX())), (int)(f.getY() + r.getY()));
		            f.setRotation(-45);
	        	}
	        } 
	        if (bounds != null)
	        	nameSize.setSize(bounds.width, bounds.height);
	        // Ticks are only returned when the labels are rotated, and all of them are moved to
	        // end at the common bottom maxY.
	        for (Fig f : ticks) {
	        	((FigLine) f).setY1(maxY - 10);
	        	((FigLine)f).setY2(maxY);
	        	populationNames.add(f);
	        }
		}
		return populationNames;
	}
	
	/**
	 * Stacks one label per row downward from y and adds each one to the group directly. Rows that
	 * belong to a parameter set take that set's color. The first row of each set also yields a
	 * set-name label, collected into paramSets for the caller to place.
	 */
	private FigList makeParameterNamesFigs(List<ParameterDataRow> courseParamList, FigList paramSets, int x, int y){

		Rectangle fitTextBox = new Rectangle(0, 0, 30, 100);
		
		FigList paraNames = new FigList();
		Map<String, Color> map = new HashMap<String, Color>();

		for(ParameterDataRow data : courseParamList){
			String name = data.getName();
			ParameterSetInterface parameterSet = data.getParameterSet();
			boolean newPS = false;
			Color color = null;
			if(parameterSet != null){
				color = map.get(parameterSet.getName());
				if(color == null){
					newPS = true;
					// Colors are taken in first-seen order and wrap around; with an 8-entry array,
					// the ninth set gets index 8 % 8 = 0, the same color as the first set.
					int colorNum = map.size();
					if(colorNum >= ColorUtil.colorArray.length){
						colorNum = colorNum % ColorUtil.colorArray.length;
					}
					color = ColorUtil.colorArray[colorNum];
					map.put(parameterSet.getName(), color);
				}
			}
			FigTextBox textPara = new FigTextBox(fitTextBox, getParentEditor());
			textPara.setPadding(0, 0);
			textPara.setText(name);
			textPara.setLineWeight(LineWeight.NOLINE);
			if (color != null)
				textPara.setFontColor(color);

			
			textPara.setFillColor(null);
			textPara.setFilled(false);
			textPara.setLocation(x,y);
			textPara.setAutoFitToText(true);
			paraNames.add(textPara);
			addFigFast(textPara);
			if(newPS){

				FigTextBox parentName = new FigTextBox(fitTextBox, getParentEditor());
				parentName.setPadding(0, 0);
				parentName.setText(parameterSet.getName());
				parentName.setLineWeight(LineWeight.NOLINE);
				if (color != null)
					parentName.setFontColor(color);

				parentName.setFillColor(null);
				parentName.setFilled(false);
				parentName.setLocation(x,y);
				parentName.setAutoFitToText(true);
				paramSets.add(parentName);
			}
			y += textPara.getHeight();
		}
		
		return paraNames;
	}
	
	@Override
	public DataFlavor[] getAcceptedDropFlavors()
	{
		return new DataFlavor[] { NodeTransfer.kListFlavor };
	}

	/**
	 * Merges the current populations with the dropped population nodes that are not already
	 * present, and keeps the current names. References whose node no longer resolves are dropped.
	 * An empty list just rebuilds with what is already there.
	 */
	@Override
	public void dropNodes(final NodeList nodes, Point pt, DropTargetDropEvent e){
		// Keep track of the nodes that are already dropped in the heat map table.
		final List<PopNode> popNodes = new ArrayList<PopNode>();
		
		final List<String> parameterNameOrSetNames;
		if(fFigBuffered != null){
			parameterNameOrSetNames = fFigBuffered.getParamNames();
			for(NodeReference ref : fFigBuffered.getPopulations()){
				AppNode node = ref.getNode();
				if(node != null)
					popNodes.add((PopNode)node);
			}
		}
		else{
			for(NodeReference ref : fHeatMapSpec.getPopulations()){
				AppNode node = ref.getNode();
				if(node != null)
					popNodes.add((PopNode)node);
			}
			parameterNameOrSetNames = fHeatMapSpec.getParameterSetsAndParameters();
		}
		
		for (AppNode n : nodes){
			if(n.isPopNode() && !popNodes.contains(n)){
				popNodes.add((PopNode)n);
			}
		}

		// The children and buffered map are cleared right away, and the rebuild runs later on the
		// workspace task executor.
		fFigList.clear();
		fFigBuffered = null;
		WSTaskExecutor.execute(new Runnable(){
			@Override
			public void run()
			{
				makeFigHeatMapTable(null, popNodes, parameterNameOrSetNames);
			}
		});
	}

	@Override
	public boolean wantsDrop(Fig f){
		if (isContentLocked())
			return false;
		if(f instanceof FigLightweightChartBox){
			NodeList list = ((FigLightweightChartBox)f).getModel().getNodeList();
			return wantsDrop(list);
		}
		return false;
	}
	/**
	 * Accepts a population only when a heat map exists and the node, compared by identity, is not
	 * already one of its populations.
	 */
	@Override
	public boolean wantsDrop(AppNode node)
	{
		if (isContentLocked())
			return false;
		if(node instanceof PopNode && fFigBuffered != null){			
			for(NodeReference ref : fFigBuffered.getPopulations()){
				if(node == ref.getNode()){
					return false;
				}
			}
		
			return true;
		}
		return false;
	}
	/**
	 * Highlights only when the view is dragging a non-empty node list that this figure accepts.
	 */
	@Override
	public void dragOver(Point pt, DropTargetDragEvent e){
		super.dragOver(pt, e);
		NodeList dragging = getParentEditor().getWorkspace().getView().getDraggingNodeList();
		if(!ArrayUtil.isEmpty(dragging)){
			if(wantsDrop(dragging)){
				setHighlightForDrop(true);
			}
		}
	}

	@Override
	public void doPaint(Graphics2D g) {
		super.doPaint(g);
		if (isHighlightedForDrop())
		{
			g.setColor(getHighlightColor());
			Stroke oldStroke = g.getStroke();
			g.setStroke(StrokeFactory.dottedStrokes[2]);
			// Pick an outline of some thickness wide to draw. 
			g.drawRect(getX() - 2, getY() - 2, getWidth() + 4, getHeight() + 4);		
			g.setStroke(oldStroke);
		} 
	}
	@Override
	public HashSet<Sample> getSampleRefs(){
		// Takes the samples from the heat map's population references when a heat map exists.
		if(fFigBuffered != null){
			return fFigBuffered.getSampleRefs();
		}
		return super.getSampleRefs();
	}

	/**
	 * Null until a layout is built or loaded; dropNodes sets it to null before each rebuild.
	 */
	private FigBufferedHeatMap fFigBuffered;
	// NOTE: the spec represent the populations and parameters dropped as well as the resource naming
	//		 the heat map colors that are used to make the heat map
	private HeatMapSpec fHeatMapSpec = new HeatMapSpec();
	/**
	 * Replaced each time a layout is built.
	 */
	private FigColorLegend fColorLegend;

	@Override
	public void getInfo(){
		FigHeatMapTableInfo dlg = new FigHeatMapTableInfo(this.getWorkspace().getLayoutEditor().getFrame(), this, this.getWorkspace().getParameterSetMgr());
		dlg.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
		dlg.setLocationRelativeTo(getParentEditor().getCanvasPanel());
		dlg.setVisible(true);
	}

	/**
	 * Pushes the spec's colors, parameters and populations into the buffered heat map, then
	 * rebuilds through an empty drop. fColorLegend is updated only if it exists, which is true
	 * only after a layout has been built.
	 */
	public void regenerateHeatMap(){
		List<Color> colors = HeatMapColorUtil.getInstance().getHeatMapColors(fHeatMapSpec.getHeatMapColors());
		
		if (fColorLegend != null)
			fColorLegend.setColorMap(fHeatMapSpec.getHeatMapColors());
		
		if (fFigBuffered != null){
			fFigBuffered.setColors(colors);
			fFigBuffered.setParamNames(fHeatMapSpec.getParameterSetsAndParameters());
			fFigBuffered.setNodeReference(fHeatMapSpec.getPopulations());
		}
		// dropNodes reads populations and names back from fFigBuffered, so the setters above must
		// run first; without a heat map it reads the spec instead.
		dropNodes(new NodeList(), null, null);

	}

	@Override
	public void parameterSetChanged(ParameterSetInterface ps) {
		if(fHeatMapSpec == null || ps == null)
			return;
		
		// Only parameter-set names are checked, so a change to a set the spec does not name
		// triggers no rebuild.
		boolean foundMatch = false;
		
		for(String name : fHeatMapSpec.getParameterSets())
			if(ps.getName().equals(name))
				foundMatch = true;
		
		if(!foundMatch){
			return;
		}
		else{
			regenerateHeatMap();
		}
	}
	
	@Override
	public void nodeChanged(AppNode node)
	{
		if(fHeatMapSpec == null)
			return;
		// Rebuilds only when the changed node is one of the spec's populations.
		if(fHeatMapSpec.getPopNodes().contains(node))
			regenerateHeatMap();
	}
}
