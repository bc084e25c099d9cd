/*
 * Abstract Canvas3D that hosts the node returned by a subclass's createPlot inside a Java3D scene.
 * init runs once from addNotify: it builds the scene branch with a background, the plot subtree
 * and lights, compiles it, and attaches it to a SimpleUniverse. definePlot places the plot under
 * plotTransform, together with rotate, zoom, wheel-zoom and RotateBehavior children that share one
 * scheduling bounds. reinit rebuilds that subtree but keeps the current transform. Spin after
 * release works through mouse callbacks: MouseRotate's movementCallback stores the last horizontal
 * drag step in rotOn, mouseReleased sets doRot, and RotateBehavior polls getDoRot.
 */
package com.zaldaza.threeD;

import com.sun.j3d.utils.behaviors.mouse.MouseZoom;
import com.sun.j3d.utils.universe.SimpleUniverse;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color4f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

public abstract class Plot3DJ extends Canvas3D implements MouseListener,
		MouseMovementCallback {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only at the end of init, so addNotify builds the scene only once.
	 */
	protected boolean init = false;
	protected boolean parallelProjection = false;
	protected SimpleUniverse universe;

	public boolean getInit() {
		return init;
	}

	protected Node plot;
	protected BranchGroup scene;
	protected BranchGroup plotGroup;
	private Background bg;

	private TransformGroup plotTransform;
	private Workspace fWs;
	/**
	 * Last horizontal drag step in pixels, or 0 when that step was under 2 pixels.
	 */
	int rotOn;
	/**
	 * True from a release that followed a moving drag until the next press.
	 */
	boolean doRot;

	/**
	 * Radians per setEyePosition call, about 1.7 degrees.
	 */
	private static double EYE_ANGLE = 0.03;

	protected ThreeDController controller;

	public SimpleUniverse getUniverse() {
		return universe;
	}

	public Color4f getBackgroundColor() {
		return bgCol;
	}

	public void setBackgroundColor(Color4f colr) {
		bgCol = colr;
	}

	/**
	 * If this leaves bgCol null, setupBackground falls back to the workspace preference.
	 */
	public void setBackgroundColorFromController() {
		bgCol = controller.getTheme().getBackground();
	}

	private Color4f bgCol;
	private Bounds bounds;

	Plot3DJ(ThreeDController controller, Rectangle bounds) {
		// true makes this an off-screen canvas, which is why the Screen3D pixel size and physical
		// size are set here by hand.
		super(SimpleUniverse.getPreferredConfiguration(), true);
		this.getScreen3D().setSize(bounds.width, bounds.height);
		this.getScreen3D().setPhysicalScreenHeight(1.0d);
		this.getScreen3D().setPhysicalScreenWidth(1.0d);
		setSize(bounds.width, bounds.height);

		this.controller = controller;
		this.fWs = controller.getWorkspace();

		// Both constructors register the canvas so that press and release can start and stop the
		// spin.
		addMouseListener(this);
	}

	Plot3DJ(ThreeDController controller) {
		super(SimpleUniverse.getPreferredConfiguration());

		this.controller = controller;
		this.fWs = controller.getWorkspace();

		addMouseListener(this);
	}

	/**
	 * Returns identity until definePlot has created plotTransform.
	 */
	public Transform3D getTransform() {
		if (plotTransform == null) {
			return new Transform3D();
		}
		Transform3D ret = new Transform3D();
		plotTransform.getTransform(ret);
		return ret;
	}

	public void setTransform(Transform3D trans) {
		if (plotTransform != null) {
			plotTransform.setTransform(trans);
		}
	}

	public void setTransform(Matrix4f trans) {
		Transform3D t3d = new Transform3D(trans);
		if (plotTransform != null) {
			plotTransform.setTransform(t3d);
		}
	}

	/** return the plot to the home position */
	public void resetCamera() {
		setTransform(createDefaultOrientation());
	}

	protected void reinit() {
		// For a canvas never initialized, init builds the scene first, and the plot is then
		// rebuilt below anyway.
		if (scene == null) {
			init();
		}
		// Saved first, because definePlot creates a new plotTransform set to identity.
		Transform3D trans = getTransform();
		// Detaching works because init gives scene ALLOW_CHILDREN_WRITE and definePlot gives
		// plotGroup ALLOW_DETACH.
		scene.removeChild(plotGroup);
		definePlot(scene);
		setTransform(trans);
	}

	protected void setupBackground() {

		// Fallback order: a color set explicitly, then the controller theme, then the workspace
		// preference.
		if (bgCol == null) {
			setBackgroundColorFromController();
		}
		if (bgCol == null) {
			Color c = (Color) fWs.getPrefs().get(
					(BaseDescriptor) PrefsFJML.ThreeD.backgroundColor);
			bgCol = ThreeDTheme.ColorToColor4f(c);
		}
		// Only RGB is used; the alpha of bgCol is ignored.
		bg = new Background(bgCol.x, bgCol.y, bgCol.z);
		bg.setCapability(Background.ALLOW_COLOR_READ);
		bg.setCapability(Background.ALLOW_COLOR_WRITE);
		bg.setApplicationBounds(getDefaultBounds());
		scene.addChild(bg);
	}

	protected void setupScene() {
		definePlot(scene);
		setupLights(scene);
		scene.compile();
	}

	protected void init() {
		scene = new BranchGroup();
		// These capabilities let reinit swap the plot group on the live, compiled scene.
		scene.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		scene.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		scene.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		scene.setCapability(BranchGroup.ALLOW_DETACH);

		// setupBackground calls getDefaultBounds, which fills the bounds field that definePlot
		// later uses as scheduling bounds; running setupScene first would leave it null.
		setupBackground();
		setupScene();

		universe = new SimpleUniverse(this);

		universe.getViewingPlatform().setNominalViewingTransform();
		universe.addBranchGraph(scene);
		// Transparent geometry does not write the depth buffer.
		universe.getViewer().getView().setDepthBufferFreezeTransparent(true);

		// A perspective view needs no call here; only a stored parallel setting is applied.
		if (parallelProjection) {
			setProjectionPolicy(universe, parallelProjection);
		}
		init = true;
	}

	public void addNotify() {

		if (!init) {
			init();
		}

		// The scene must exist before the canvas is realized by super.addNotify.
		super.addNotify();
	}

	public boolean getParallelProjection() {
		return parallelProjection;
	}

	public void setParallelProjection(boolean pp) {
		if (parallelProjection != pp) {
			parallelProjection = pp;
			// universe is null until init, which applies the stored setting itself.
			if (universe != null) {
				setProjectionPolicy(universe, parallelProjection);
			}

		}
	}

	protected abstract Node createPlot();

	public void setEyePosition(boolean down) {
		if (plotTransform == null) {
			return;
		}
		Transform3D t3d = new Transform3D();

		Transform3D rot = new Transform3D();
		plotTransform.getTransform(t3d);
		// Post-multiplying turns the plot about its own Y axis; a call with true followed by one
		// with false cancels out.
		rot.rotY(EYE_ANGLE * (down ? -1 : 1));
		t3d.mul(t3d, rot);

		plotTransform.setTransform(t3d);
	}

	protected void definePlot(BranchGroup scene) {

		// createPlot runs on every definePlot call, so reinit always gets a fresh node.
		plot = createPlot();
		Transform3D t3d = new Transform3D();

		plotTransform = new TransformGroup();
		plotTransform.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		plotTransform.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		plotTransform.setTransform(t3d);

		plotTransform.addChild(plot);
		// ---------------------------
		// mouse interactions

		MouseRotate mr = new MouseRotate();
		// The canvas itself receives MouseRotate's drag steps.
		MouseMovementCallback mm = this;

		mr.setupMouseCallback(mm);
		mr.setTransformGroup(plotTransform);
		mr.setSchedulingBounds(bounds);
		plotTransform.addChild(mr);

		MouseZoom mz = new MouseZoom();
		mz.setTransformGroup(plotTransform);
		mz.setSchedulingBounds(bounds);
		plotTransform.addChild(mz);

		MouseWheelZoom mwz = new MouseWheelZoom();
		mwz.setTransformGroup(plotTransform);
		mwz.setSchedulingBounds(bounds);
		plotTransform.addChild(mwz);

		// RotateBehavior polls this canvas's getDoRot to keep spinning after release.
		RotateBehavior reh = new RotateBehavior(plotTransform);
		reh.setPlot(this);
		reh.setSchedulingBounds(bounds);
		plotTransform.addChild(reh);
		// ---------------------------

		plotGroup = new BranchGroup();
		plotGroup.setCapability(BranchGroup.ALLOW_DETACH);
		plotGroup.addChild(plotTransform);
		scene.addChild(plotGroup);
	}

	public int getDoRot() {
		// Reports 0 unless a release has enabled the spin.
		return doRot ? rotOn : 0;
	}


	public void movementCallback(int xmove, int ymove) {
		// Example: a last drag step of 1 pixel sets rotOn to 0, while a step of 5 sets it to 5;
		// the (0,0) report at press also clears it.
		if (Math.abs(xmove) < 2)
			rotOn = 0;
		else
			rotOn = xmove;
	}

	protected BranchGroup defineMouseBehaviour(Node node) {

		return null;
	}

	protected void setupLights(BranchGroup scene) {
		DirectionalLight light1 = new DirectionalLight();
		light1.setDirection(new Vector3f(0, -0.7f, -0.7f));
		light1.setInfluencingBounds(getDefaultBounds());
		scene.addChild(light1);

		DirectionalLight light2 = new DirectionalLight();
		light2.setDirection(new Vector3f(0, 0.7f, 0.7f));
		light2.setInfluencingBounds(getDefaultBounds());
		scene.addChild(light2);

		AmbientLight ambientLightNode = new AmbientLight();
		ambientLightNode.setInfluencingBounds(getDefaultBounds());
		scene.addChild(ambientLightNode);
	}

	protected Transform3D createDefaultOrientation() {
		Transform3D orientation = new Transform3D();
		orientation.setIdentity();
		// rotX replaces the rotation with a full turn about X, which is identity up to rounding,
		// and the translation is zeroed.
		orientation.rotX(2.0d * Math.PI);
		orientation.setTranslation(new Vector3f(0, 0, 0));
		return orientation;
	}

	protected void setProjectionPolicy(SimpleUniverse universe,
			boolean parallelProjection) {
		universe.getViewer().getView()
				.setProjectionPolicy(parallelProjection ? 0 : 1);
	}

	protected Bounds getDefaultBounds() {
		// Created lazily and shared by the background, lights and behaviors: a sphere of radius 10
		// at the origin.
		if (bounds == null) {
			Point3d point = new Point3d(0, 0, 0);
			bounds = new BoundingSphere(point, 10d);
		}
		return bounds;
	}

	public void mouseClicked(MouseEvent e) {
		// n/a
	}

	public void mouseEntered(MouseEvent arg0) {
		// n/a
	}

	public void mouseExited(MouseEvent arg0) {
		// n/a
	}

	public void mousePressed(MouseEvent arg0) {
		// A new press stops any spin at once.
		doRot = false;
	}

	public void mouseReleased(MouseEvent arg0) {
		// Keeps spinning only if the last drag moved at least 2 pixels horizontally.
		doRot = rotOn != 0;
	}

}
