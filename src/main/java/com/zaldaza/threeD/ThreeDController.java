/*
 * Connects a ThreeDNode's sample data to a ThreeDJPlot shown in a ThreeDFrame, and keeps the
 * display settings, the plot type and any comparison populations. A ThreeDDataModel is built from
 * sample parameters. launch() fills in defaults and creates the plot and frame once. updatePlot()
 * then pushes either the single model or the merged comparison models into the plot and
 * reinitialises it. compareModels is created only by initializeDefaults(), and settings, plot and
 * frame are filled in by setSettings or launch, so most setters and updatePlot() depend on that
 * setup having run first.
 */
package com.zaldaza.threeD;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.MiniGraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.HtmlMovieCreator;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.graphics.MediaExporter;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.animation.MovieCreator;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.threeD.actions.ThreeDActionManager;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.View;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.vecmath.Matrix4f;

/**
 * The main 3D Controller for 3D graphs. Supports both headless and GUI
 * environments.
 * 
 */
public class ThreeDController extends FJAbstractController {
	public static double SIZE_COEFF = 0.1;

	/**
	 * The {@link ThreeDNode} this controller displays.
	 */
	private ThreeDNode node;
	/**
	 * This view can contain several {@link ThreeDDataModel}s and cluster
	 * displays in one canvas for comparison purposes.
	 */
	private ThreeDDataModel model;

	/**
	 * Extra population models drawn next to the root model; addPop appends to it, and
	 * computeMultiPlot skips entries whose getEnabled() is false.
	 */
	private ArrayList<ThreeDDataModel> compareModels;

	public Workspace getWorkspace() {
		return (Workspace) fWorkspace;
	}

	/**
	 * launch() does nothing for RUN_HEADLESS, getImage returns null for anything but RUN_NORMAL,
	 * and isRunningGUILess is true only for RUN_BORDERLESS.
	 */
	public static enum RunningState {
		RUN_NORMAL, RUN_HEADLESS, RUN_BORDERLESS;
	}
	private RunningState state;
	private ThreeDFrame frame;
	private ThreeDJPlot plot;
	private ThreeDActionManager actionManager;

	private PlotType plotType;

	private ThreeDSettings settings;
	protected boolean autoRotate;
	protected float autoRotateSpeed = 0.1f;
	/**
	 * When true, the root model takes slot 0 of the arrays that computeMultiPlot builds, and every
	 * comparison model moves up one slot.
	 */
	private boolean displayroot;

	/**
	 * The enum which represents different plotType possible states
	 * 
	 */
	public enum PlotType implements TextPresentable {
		/**
		 * Each constant holds a dictionary key that getPresentationString resolves; only BUBBLE
		 * reports support for a size parameter.
		 */
		POINTCLOUD("plat.3d.pointcloud"),
		BUBBLE("plat.3d.bubble"), TERRAIN("plat.3d.terrain");

		private DictKey key;

		PlotType(String k) {
			key = new DictKey(k);
		}

		public String getPresentationString() {
			return key.lookup();
		}
	}

	/**
	 * Set by initializeDefaults; launch() checks it so defaults are applied only on the first
	 * launch.
	 */
	private boolean initialized = false;

	/**
	 * Creates a controller for the given node, building the data model from
	 * all parameters of the parent's sample.
	 */
	public ThreeDController(ThreeDNode n, RunningState state) {
		super(n.getWorkspace());
		this.state = state;
		node = n;
		createActionManager();
		ThreeDDataModel mod = new ThreeDDataModel();
		Sample s = node.getParent().getSample();
		// Fast preview is turned off on the parent's sample before its parameters are read into
		// axes.
		s.setNoFastPreview();
		// One axis is appended per parameter, in the order getAllParameters returns them.
		for (GParameter param : s.getAllParameters()) {
			mod.appendAxis(param, node);
		}
		model = mod;
	}

	/*
	 * Used during loading from a workspace
	 */
	public ThreeDController(Workspace ws, RunningState state) {
		// Node, model and settings stay null here; attachNode and setSettings must supply them
		// before the plot is built.
		super(ws);
		this.state = state;
		createActionManager();
	}

	private void createActionManager() {
		// The action manager needs the workspace, so the super constructor must have set
		// fWorkspace first; the assert only fires when assertions are enabled.
		assert (fWorkspace != null);
		actionManager = new ThreeDActionManager(getWorkspace(), this);
		actionManager.createActions();
	}

	public ThreeDNode getThreeDNode() {
		return node;
	}

	public ArrayList<ThreeDDataModel> getPopCompareModels() {
		return compareModels;
	}

	public ThreeDSettings getSettings() {
		return settings;
	}

	public ThreeDActionManager getActionMgr() {
		return actionManager;
	}

	public boolean getAutoRotation() {
		return autoRotate;
	}

	public ThreeDJPlot getPlot() {
		return plot;
	}

	public boolean getZUp() {
		return settings.isZUp();
	}

	public boolean getShowBox() {
		return settings.isShowCube();
	}

	public boolean getShowXAxis() {
		return settings.isShowAxisX();
	}

	public boolean getShowYAxis() {
		return settings.isShowAxisY();
	}

	public boolean getShowZAxis() {
		return settings.isShowAxisZ();
	}
	
	public ParameterID[] getAxisParams() {
		return model.getAxisParams();
	}

	public ThreeDDataModel getModel() {
		return model;
	}

	public ColorAxis[] getColorAxesArray() {
		return settings.getColorAxesArray();
	}

	public int getColorAxisMax() {
		return settings.getColorAxisMax();
	}

	public ColorAxis getColorAxis(int i) {
		return settings.getColorAxis(i);
	}

	public int getIndexOfAxis(ParameterID param) {
		return ArrayUtil.indexOf(getAxisParams(), param);
	}

	public JFrame getJFrame() {
		return frame;
	}

	public MiniGraphSpec getGraphSpec() {
		return null;
	}

	@Override
	public WSUndoManager getUndoManager() {
		return null;
	}

	public RunningState getRunningState() {
		return state;
	}

	public ThreeDTheme getTheme() {
		if (node != null) {
			return node.getTheme();
		}
		// create a quick default
		return new ThreeDTheme(getWorkspace());

	}

	public double getSizeFactor() {
		return settings.getSizeFactor();
	}

	public int getSizeAxis() {
		return settings.getSizeAxis();
	}

	public int[] getXYZindices() {
		return settings.getXYZindices();
	}

	public boolean getShowAxes() {
		return getShowXAxis() || getShowYAxis() || getShowZAxis();
	}

	public PlotType getPlotType() {
		return plotType;
	}

	public ThreeDFrame getFrame() {
		return frame;
	}

	public GraphNode getNode() {
		return node;
	}

	public void doEval() {
	}

	public String getDisplayName() {
		return AbstractGraphWinController.getGateWindowTitle(getNode());
	}

	public boolean plotSupportsSizeParameter() {
		return getPlotType() == PlotType.BUBBLE;
	}

	public Color getQuickColor(int i) {
		Color[] a = new Color[] { Color.red, Color.orange, Color.yellow,
				Color.green, Color.cyan, Color.blue, Color.magenta };
		// The seven colours repeat by modulo; for example i = 9 gives 9 % 7 = 2, which is yellow.
		// addPop passes size + 1, so the first added population gets orange.
		return a[i % a.length];
	}

	public float[] getPositionFloats() {
		if (plot == null) {
			return null;
		} else {
			// The 16 floats hold the plot's 4x4 view transform, which setPositionFloats and
			// getImage turn back into a Matrix4f.
			float[] vals = new float[16];
			plot.getTransform().get(vals);
			return vals;
		}
	}

	public void setSettings(ThreeDSettings sets) {
		settings = sets;
	}

	public void setActionManagerFromWorkspace() {
		actionManager = new ThreeDActionManager(getWorkspace(), this);
		actionManager.createActions();
	}

	public void setAutoRotation(boolean autoRotate) {
		this.autoRotate = autoRotate;
	}

	public void setAutoRotationSpeed(float f) {
		autoRotateSpeed = f;
	}

	public void setZUp(boolean b) {
		settings.setZUp(b);
	}

	public void setModel(ThreeDDataModel model) {
		this.model = model;
	}

	public void setSizeFactor(float sliderValue) {
		settings.setSizeFactor(sliderValue);
		updatePlot();
	}

	/**
	 * Sets the parameter index for the x (0), y (1), z (2) or size (3) axis
	 * and updates the plot.
	 */
	public void setXYZindex(int axischoice, int selectedAxis) {
		// An axischoice outside 0 to 3 changes no setting, but the plot is still rebuilt.
		switch (axischoice) {
		case 0:
			settings.setXaxis(selectedAxis);
			break;
		case 1:
			settings.setYaxis(selectedAxis);
			break;
		case 2:
			settings.setZaxis(selectedAxis);
			break;
		case 3:
			settings.setSizeAxis(selectedAxis);
			break;
		}
		updatePlot();
	}

	public void setSizeAxis(int selectedAxis) {
		setXYZindex(3, selectedAxis);
	}

	public void setShowBox(boolean b) {
		settings.setShowCube(b);
	}

	public void setShowAxes(boolean showAxes) {
		settings.setAllAxes(showAxes);
	}

	/**
	 * plot and frame are dereferenced here, so this only works after launch() has created them.
	 */
	public void setPlotType(PlotType type) {
		plotType = type;
		plot.reinit();
		getFrame().adjust();
	}

	public void setPositionFloats(float[] vals) {
		plot.setTransform(new Matrix4f(vals));
	}

	public void setDisplayRoot(boolean b) {

		displayroot = b;
	}

	/**
	 * Settings that already exist, such as ones loaded from a workspace, are kept. The comparison
	 * list is replaced by an empty one, the root is shown, rotation is off and the type goes back
	 * to POINTCLOUD.
	 */
	public void initializeDefaults() {
		this.compareModels = new ArrayList<ThreeDDataModel>();
		if (settings == null) {
			this.settings = new ThreeDSettings();
		}
		this.displayroot = true;
		this.autoRotate = false;
		this.plotType = PlotType.POINTCLOUD;
		initialized = true;
	}

	public void addModeltoPopCompareModels(ThreeDDataModel model) {
		this.compareModels.add(model);
		updatePlot();
		frame.getPops().refresh();
	}

	public boolean isRunningGUILess() {
		return state == RunningState.RUN_BORDERLESS;
	}

	/**
	 * Multiplotting method.
	 */

	private void computeMultiPlot(ThreeDJPlot plot) {
		// Only enabled comparison models are collected, so disabled ones stay in compareModels
		// without being drawn.
		ArrayList<ThreeDDataModel> activemodels = new ArrayList<ThreeDDataModel>();
		for (ThreeDDataModel dataModel : compareModels) {
			if (dataModel.getEnabled())
				activemodels.add(dataModel);
		}

		// With displayroot true and two enabled models the array has length 3, the root sits at 0
		// and the others at 1 and 2; the colour array below follows the same layout.
		ThreeDDataModel[] models = new ThreeDDataModel[activemodels.size()
				+ (displayroot ? 1 : 0)];
		if (displayroot) {
			models[0] = model;
		}
		for (int i = 0; i < activemodels.size(); i++) {
			models[i + (displayroot ? 1 : 0)] = activemodels.get(i);
		}

		Color[] colors = new Color[activemodels.size() + (displayroot ? 1 : 0)];
		if (displayroot) {
			colors[0] = model.getColor();
		}
		for (int i = 0; i < activemodels.size(); i++) {
			colors[i + (displayroot ? 1 : 0)] = activemodels.get(i).getColor();
			System.out.println(colors[i].toString());
		}

		// If the root is hidden and no model is enabled, setAllData is not called and the plot
		// keeps whatever data it last had.
		if (models.length > 0) {
			plot.setAllData(models, getXYZindices(), colors);
		}

	}

	/**
	 * Sets up a 3D graph with its frame.
	 * 
	 */
	public void launch() {
		if (state == RunningState.RUN_HEADLESS) {
			return;
		}
		if (!initialized) {
			initializeDefaults();
		}
		// The plot is created only once and filled with data before any frame exists, so
		// ThreeDFrame can be built around a ready plot.
		if (plot == null) {
			if (state == RunningState.RUN_HEADLESS) {
				plot = new ThreeDJPlot(this, new Rectangle(100, 100));
			} else {
				plot = new ThreeDJPlot(this);
			}

			plot.setBackgroundColorFromController();
			updatePlot();
		}

		// Frame creation and listener installation happen once; later launches only make the
		// existing frame visible again.
		if (frame == null) {
			frame = new ThreeDFrame(this);
			frame.initialize();

			// add the listeners for mouse actions etc.
			installListeners(frame);
		}
		frame.setVisible(true);

		// A stored matrix from the settings restores the saved camera position after the frame has
		// been shown.
		if (settings.getTempMatrix() != null) {
			setPositionFloats(settings.getTempMatrix());
		}

	}

	public void updatePlot() {
		// Any entry in compareModels, enabled or not, selects the multi-plot path; otherwise the
		// single model is drawn with the colour axes.
		if (compareModels.size() > 0) {
			computeMultiPlot(this.plot);
		} else {
			plot.setData(model, getXYZindices(), getColorAxesArray());
		}
		plot.reinit();
	}

	public void attachNode(ThreeDNode node) {
		this.node = node;
		model = new ThreeDDataModel(node);
		updatePlot();
	}

	/**
	 * Goal: create a wiggle HTML. Split 2 angles, make an Image from each. Jam
	 * them into html.
	 * 
	 */
	public void saveWiggle(String string) {
		File f = new File(string);
		// The original transform is saved because the two setEyePosition calls move the camera; it
		// is restored after both snapshots are taken.
		Transform3D originalTransform = this.plot.getTransform();
		plot.setEyePosition(true);
		Image one = getImage(frame.getSquareBounds());
		plot.setEyePosition(false);
		Image two = getImage(frame.getSquareBounds());
		plot.setTransform(originalTransform);
		List<BufferedImage> images = Arrays.asList(MediaExporter
				.toBufferedImage(one), MediaExporter.toBufferedImage(two));

		// On an IOException the trace is printed and the method returns before the success dialog
		// is shown.
		try {
			MovieCreator movie = new HtmlMovieCreator(images);
			if (fWorkspace != null) {
				// The image format comes from the workspace preferences when a workspace exists;
				// otherwise the movie creator's own default applies.
				movie.setImageOutputType(getWorkspace().getPrefs().getGWFormat());
			}
			movie.output(f);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		JOptionPane.showMessageDialog(frame, new DictKey("dlog.3d.success")
				.lookup());

	}

	public Image getImage() {
		return this.getImage(new Rectangle(100, 100));
	}

	/**
	 * Renders the plot off screen into an image of the given size; returns
	 * null unless running normally.
	 */
	public Image getImage(Rectangle frame) {
		if (state != RunningState.RUN_NORMAL)

			return null;

		// A separate off-screen ThreeDJPlot of the requested size is built and filled with the
		// same data, so the window on screen is not disturbed.
		ThreeDJPlot plot = new ThreeDJPlot(this, frame);

		if (compareModels.size() > 0) {

			this.computeMultiPlot(plot);
		} else {
			plot.setData(model, getXYZindices(), getColorAxesArray());
		}
		View view = plot.getView();
		// A fresh plot with no view or universe is initialised, given the displayed plot's current
		// transform and then asked for its view.
		if (view == null && plot.getUniverse() == null) {
			plot.init();
			if (getPositionFloats() != null) {
				plot.setTransform(new Matrix4f(getPositionFloats()));
			}
			if (plot.getUniverse() != null) {
				view = plot.getUniverse().getViewer().getView();
			}
		}
		if (view == null) {

			view = new View();
			view.addCanvas3D(plot);
		}
		// The view is stopped, rendered once and restarted so the scene is drawn before the
		// off-screen pass.
		view.stopView();
		view.renderOnce();
		view.startView();

		// initiate an off-screen image
		BufferedImage bImg = new BufferedImage(plot.getWidth(), plot
				.getHeight(), BufferedImage.TYPE_INT_RGB);
		ImageComponent2D imgcomp = new ImageComponent2D(1, bImg);
		imgcomp.setCapability(2);
		// set off-screen attached image
		plot.setOffScreenBuffer(imgcomp);
		plot.renderOffScreenBuffer();
		// wait for off screen rendering to complete
		long time1 = System.currentTimeMillis();
		// This blocks until the off-screen render finishes, so the buffer read below holds a
		// complete frame; the elapsed milliseconds are printed.
		plot.waitForOffScreenRendering();
		long time2 = System.currentTimeMillis();
		System.out.println(time2 - time1);

		// get the off screen image
		Image toSave = Toolkit.getDefaultToolkit().createImage(
				plot.getOffScreenBuffer().getImage().getSource());

		return toSave;
	}

	/**
	 * Method to add a {@link ThreeDDataModel} to a plot.
	 * 
	 */
	public void addPop(PopNode popNode) {

		// The model is built the same way as in the constructor but from the population's own
		// sample, then named after it and given the next quick colour.
		ThreeDDataModel mod = new ThreeDDataModel();
		Sample s = popNode.getSample();
		for (GParameter param : s.getAllParameters()) {
			mod.appendAxis(param, popNode);
		}
		mod.setName(popNode.getName());
		mod.setColor(getQuickColor(compareModels.size() + 1));
		compareModels.add(mod);
		updatePlot();
		// frame.getPops() is called, so this requires a launched frame.
		frame.getPops().refresh();
	}

	public void closew() {
		super.close();

	}

	@Override
	public FJActionManager getActionManager() {
		return null;
	}

	public void doSampleChanged() {
	}

	public FJAction getMoveToSiblingNextAction() {
		return null;
	}

	public FJAction getMoveToSiblingPreviousAction() {
		return null;
	}

	public List<Object> getReferencedNodes() {
		// With no attached node there is nothing to report and null is returned; otherwise the
		// list holds only the node's parent population.
		if (node == null)
			return null;
		List<Object> list = new ArrayList<Object>();
		list.add(node.getParentPop());
		return list;
	}

}
