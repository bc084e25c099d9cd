/*
 * Script-facing chart builder tied to one workspace. Scripts set a display type and axis names on
 * a GraphSpec and add population layers, each with its own ChartLayerSettingsAPI, kept in
 * insertion order. display opens a graph window on the first layer's node and pushes the spec into
 * it. _toLayout builds an offscreen layout with one chart figure holding every layer; export
 * writes that layout to an image file and MovieAPI renders it as a frame. Layers must come from
 * this chart's workspace.
 */
package com.zaldaza.fensaza.api.visualization;

import com.zaldaza.fensaza.api.scripting.ScriptException;
import com.zaldaza.fensaza.api.workspace.PopulationAPI;
import com.zaldaza.fensaza.api.workspace.WorkspaceAPI;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.ImageExporter;
import com.zaldaza.lib.logging.Log;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@ScriptType(name = "Chart",
		docroot = "fj.apidocs.chart")
public class ChartAPI extends BaseAPI {
	/**
	 * Holds the type and axis names; display copies the base layer's color into it before handing
	 * it to the window controller.
	 */
	private GraphSpec graphSpec = new GraphSpec();
	
	private WorkspaceAPI ws;
	/**
	 * Insertion order matters because the first key is the base layer for display and _toLayout;
	 * putting an existing population again replaces its settings but keeps its original position.
	 */
	private Map<PopulationAPI,ChartLayerSettingsAPI> layers = new LinkedHashMap<PopulationAPI, ChartLayerSettingsAPI>();

	public ChartAPI(WorkspaceAPI ws){
		this.ws = ws;
	}
	
	@ScriptMethod
	public WorkspaceAPI getWorkspace(){
		return ws;
	}
	
	@ScriptMethod
	public void setType(String typeStr){		
		DisplayType type = DisplayType.fromString(typeStr);
		if ( type == null){
			// The message lists DisplayType.gwTypes, one per line, as the accepted names.
			throw new ScriptException(String.format("Unrecognized type '%s'\nAllowed values:\n %s\n", typeStr, StringUtil.join("\n", DisplayType.gwTypes)));
		}
		setType(type);
	}

	/**
	 * An unset type reads back as Pseudocolor, and getParameters applies the same
	 * default.
	 */
	@ScriptMethod
	public String getType(){
		DisplayType type = graphSpec.getType();
		if (type == null) {
			type = DisplayType.Pseudocolor;
		}
		return type.getName();
	}
	
	public void setType(DisplayType type) {
		graphSpec.setType(type);
	}

	@ScriptMethod
	public void setParameters(List<String> paramNames) {
		// Null or empty lists leave the axes unchanged and names past the second are ignored; the
		// first name is set with flag true and read back as the X axis, the second with false as
		// the Y axis.
		if (paramNames == null) {
			return;
		}
		if (paramNames.size() > 0) {
			graphSpec.setAxisName(paramNames.get(0), true);
		}
		if (paramNames.size() > 1) {
			graphSpec.setAxisName(paramNames.get(1), false);
		}
	}

	@ScriptMethod
	public List<String> getParameters() {		
		DisplayType type = graphSpec.getType();
		if (type == null) {
			type = DisplayType.Pseudocolor;
		}
		// One-dimensional types report only the X axis name, so a type with 1 dimension gives a
		// one-element list even if a Y name was set.
		int dims = type.getDimensions();
		List<String> params = new ArrayList<String>();
		params.add(graphSpec.getXAxisName());
		if (dims > 1) {
			params.add(graphSpec.getYAxisName());
		}
		return params;
	}

	
	@ScriptMethod(doc="layer", args="population")
	public ChartLayerSettingsAPI layer(PopulationAPI population){
		return layer(population,null);
	}

	@ScriptMethod(doc="layer_color", args={"population","color"})
	public void layer(PopulationAPI population, int color){
		// Goes through the one-argument overload, so it reuses this population's settings or
		// creates them, then overwrites only the color.
		ChartLayerSettingsAPI settings = layer(population);
		settings.color = color;
	}

	@ScriptMethod(doc="layer_settings", args={"population","settings"})
	public ChartLayerSettingsAPI layer(PopulationAPI pop, ChartLayerSettingsAPI settings){
		// A population from another workspace is rejected before any settings are read or stored.
		if (!pop.getWorkspace().equals(getWorkspace())){
			throw new ScriptException("Cannot add chart layers from other workspaces");
		}
		// With no settings given, the population's existing settings are returned so repeated
		// calls share one object; a fresh default is stored only on the first call.
		if ( settings == null){
			settings = layers.get(pop);
			if (settings == null){
				settings = new ChartLayerSettingsAPI();
				layers.put(pop,settings);
			}
		}else{
			layers.put(pop, settings);
		}
		return settings;
	}

	@Override
	@ScriptMethod
	public String getName() {
		return ws.getName();
	}
	
	@Override
	protected String getTypeName() {
		return "Chart";
	}

	protected void validateForDisplay(){
		if ( layers.isEmpty()){
			throw new ScriptException("Chart has no layers");
		}
	}
	
	@ScriptMethod
	public ChartWindowAPI display(){
		validateForDisplay();
		// The first layer added decides whose node window opens; the other layers play no part in
		// display.
		PopulationAPI pop = ArrayUtil.first(layers.keySet());
		AbstractGraphWinController controller = (AbstractGraphWinController) pop._getNode().open(ws._getWorkspace());
		// If open gives no controller, the call returns null instead of a window wrapper.
		if ( controller == null){
			return null;
		}
		ChartLayerSettingsAPI baseLayer = layers.get(pop);
		// Only the base layer's settings reach the window, copied into graphSpec before the spec
		// is set and evaluated.
		baseLayer._applyToGraphSpec(graphSpec);
		controller.setGraphSpec(graphSpec);
		controller.eval();
		return new ChartWindowAPI(controller);
	}


	@ScriptMethod(doc="export", args="filepath")
	public void export(String filePath) {
		export(filePath, (GraphicsFileType)null);
	}
	
	@ScriptMethod(doc="export_type", args={"filepath","filetype"})
	public void export(String filePath, String fileType) {
		// An unknown name comes back as the null default and is turned into a script error.
		GraphicsFileType type = GraphicsFileType.fromString(fileType,null);
		if (type == null){
			throw new ScriptException(String.format("Unrecognized file type '%s'", fileType));
		}
		export(filePath, type);
	}
	
	/**
	 * A null fileType, as passed by the one-argument export, is handed to the exporter unchanged.
	 */
	public void export(String filePath, GraphicsFileType fileType) {
		Workspace workspace = ws._getWorkspace();
		ImageExporter exporter;
		try {
			exporter = new ImageExporter(workspace, new File(filePath));
			
			Layout layout = _toLayout();
			exporter.saveLayoutToFile(layout, fileType);
		} catch (Throwable t) {
			Log.error("ChartAPI export error: "+Log.stackTrace(t));
			throw new ScriptException("Error exporting chart");
		}
	}

	
	/**
	 * Builds a new layout on each call: a chart figure is dropped at the origin for the first
	 * layer's node, its model is refilled with every layer's node, and each layer's legend color
	 * is set before the figure is added and evaluated.
	 */
	public Layout _toLayout(){
		
		PopulationAPI baseNode = ArrayUtil.first(layers.keySet());
		
		Workspace workspace = ws._getWorkspace();		

		PopNode node = baseNode._getNode();

		Layout layout = new Layout(workspace, null);
		Fig fig = node.makeFigForDrop(new Point(0, 0), layout.getEditor());
		if(fig == null) {
			throw new ScriptException("Error creating chart for export");
		}
		
		FigChartBox chartFig = (FigChartBox) fig;
		LEChartController ctrl = chartFig.getController();
		ctrl.setSpawnThread(false);
		int depth = layers.size();
		
		PopModelList model = chartFig.getController().getModel();
		
		// The model is emptied so the indexes used below cover only the models added from this
		// chart's layers.
		model.clear();

		NodeList nodes = new NodeList();
		for (Map.Entry<PopulationAPI, ChartLayerSettingsAPI> entry:layers.entrySet()){
			PopNode layerNode = entry.getKey()._getNode();
			nodes.add(layerNode);
		}

		model.addNodes(nodes, ctrl, false);

		// layers are applied in reverse order of the models
		for (ChartLayerSettingsAPI settings:layers.values()){
			// With three layers depth starts at 3, so the first-added settings go to model 2, the
			// second to model 1 and the last to model 0.
			depth--;
			PopModel m = model.getPopModel(depth);
			LegendSpec legendSpec = m.getLegendSpec();
			settings._applyToLegendSpec(legendSpec);
		}

		FigList figs = new FigList(new Fig[0]);
		figs.addWithDependents(chartFig);
		
		// The figure goes into the editor before eval, so the returned layout already holds the
		// evaluated chart.
		layout.getEditor().addFigs(figs, false);

		chartFig.eval(null);

		return layout;
	}
}
