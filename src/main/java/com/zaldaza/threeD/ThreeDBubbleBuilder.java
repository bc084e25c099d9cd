package com.zaldaza.threeD;

import com.sun.j3d.utils.geometry.Sphere;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.threeD.freehep.AbstractPlotBuilder;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Color4f;
import javax.vecmath.Vector3f;

/**
 * This builds the bubbles (spheres) for a FensaZa 3D scatter bubble plot.
 */
public class ThreeDBubbleBuilder extends AbstractPlotBuilder {
    private static float BUBBLE_PLOT_SCALING = 0.01f;
    private Workspace fWs;

    private UnBinnedPlotData fData;

    /**
     * The ThreeDBubbleBuilder Constructor
     *
     * @param data The unbinned plot data containing information like x,y&z coordinates, colors & sizes for the plot
     * @param ws   The Workspace
     */
    public ThreeDBubbleBuilder(UnBinnedPlotData data, Workspace ws) {
        fData = data;
        fWs = ws;
    }

    /*
     * Builds the TransformGroup's and the Appearance for the spheres 
     * from the data stored in fData
     * @see com.zaldaza.threeD.freehep.AbstractPlotBuilder#buildContent()
     */
    public Node buildContent() {
        float[] xs = fData.getArrayX();
        float[] ys = fData.getArrayY();
        float[] zs = fData.getArrayZ();
        Color4f[] color = fData.getArrayColor();
        boolean isSizeConstant = fData.getConstantSize();
        float[] sizeScaling = fData.getArraySize();

        return buildContent(xs, ys, zs, color, isSizeConstant, sizeScaling);
    }

    /* helper-method for buildContent()
     * Creates one sphere per sampled event, limited by the bubble max events preference
	 * @see com.zaldaza.threeD.freehep.AbstractPlotBuilder#buildContent()
	 */
    public Node buildContent(final float[] xs, final float[] ys, final float[] zs, final Color4f[] color, boolean sizeConst, float[] sizeRange) {
        BranchGroup bg = new BranchGroup();

        TransformGroup tg;
        int step, lim;
        // The preference is cast to Integer and unboxed here, so the preference value must be
        // present and hold an Integer. The limit can never exceed the number of events.
        lim = Math.min(xs.length, (Integer) fWs.getPrefs().get((BaseDescriptor) PrefsFJML.ThreeD.bubbleMaxEvents));
        // Sampling stride: with 10000 events and a limit of 2500 the step is 4, so every fourth
        // event becomes a sphere. Integer division means 2500 events with a limit of 1000 gives a
        // step of 2 and draws 1250 spheres, so the limit is not exact. A limit of zero or less
        // falls back to a step of 1, which draws every event.
        step = (lim > 0) ? (xs.length / lim) : 1;

        // The xs, ys, zs and color arrays are indexed together, so they must be at least as long
        // as xs.
        for (int i = 0; i < xs.length; i += step) {
            tg = new TransformGroup();
            tg = createTG(xs[i], ys[i], zs[i]);
            // Each sphere gets its own Appearance and Material. Only the RGB of the Color4f is
            // used, and its alpha is dropped.
            Appearance temp = createAppear(color[i]);
            // BUBBLE_PLOT_SCALING is added to the radius, not multiplied, so a size of zero still
            // gives a visible sphere of radius 0.01. When sizeConst is set, only sizeRange[0] is
            // read, so the array needs just one entry. Otherwise it needs one entry per event.
            tg.addChild(new Sphere((sizeConst) ? (sizeRange[0] + BUBBLE_PLOT_SCALING) : (sizeRange[i] + BUBBLE_PLOT_SCALING), temp));
            bg.addChild(tg);
        }
        return bg;
    }

    /*
     * Helper subroutine
     */
    private TransformGroup createTG(float x, float y, float z) {
        Vector3f vec = new Vector3f(x, y, z);
        Transform3D transform = new Transform3D();
        transform.set(vec);
        TransformGroup tg = new TransformGroup(transform);
        return tg;
    }

    /*
     * Helper subroutine
     */
    private Appearance createAppear(Color4f c) {
        Appearance ap = new Appearance();
        Material mat = new Material();
        mat.setDiffuseColor(new Color3f(c.x, c.y, c.z));
        mat.setSpecularColor(new Color3f(255, 255, 255));
        ap.setMaterial(mat);
        return ap;
    }
}
