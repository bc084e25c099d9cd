/*
 * Turns 3D data models into a Java 3D scene and lets the user reassign axes by right-clicking
 * them. setData or setAllData must run first: they build one UnBinnedPlotData per model through
 * createPlotData. createPlot then builds the axis nodes from the first dataset's specs and one
 * content node per dataset, using a builder chosen by the controller's plot type. It also creates
 * the PickCanvas and axis builders that rightClicked and buildPopup rely on. A chosen popup item
 * goes to AxisChangeHandler, which tells the controller to put that parameter on that axis.
 */
package com.zaldaza.threeD;

import com.sun.j3d.utils.picking.PickCanvas;
import com.sun.j3d.utils.picking.PickResult;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.threeD.freehep.AbstractPlotBuilder;
import com.zaldaza.threeD.freehep.AxisBuilder;
import com.zaldaza.threeD.freehep.XAxisBuilder;
import com.zaldaza.threeD.freehep.YAxisBuilder;
import com.zaldaza.threeD.freehep.ZAxisBuilder;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JSeparator;
import javax.vecmath.Color3f;
import javax.vecmath.Color4f;
import javax.vecmath.Vector3f;

/**
 * A plot to show 3D data using Java 3D
 */
public class ThreeDJPlot extends Plot3DJ {
    public static FormatKey CHOOSE_PARAM = new FormatKey("plat.3d.chooseparam");

    private static final long serialVersionUID = 1;

    /**
     * One entry per dataset; createPlot takes axis specs from entry 0, so it must not be empty.
     */
    private UnBinnedPlotData[] datas;

    /**
     * Builder for the most recently built dataset; createPlot asks the last one for the outside
     * box.
     */
    private AbstractPlotBuilder builder;

    private Node pplot;

    /**
     * Null until createPlot runs; rightClicked returns early while it is null.
     */
    private PickCanvas pickCanvas;

    private XAxisBuilder xAxis;
    private YAxisBuilder yAxis;
    private ZAxisBuilder zAxis;

    /**
     * One listener shared by every popup item; each item carries its own ParamAxisPair as data.
     */
    private ActionListener axisChangeHandler = new AxisChangeHandler();

    private Workspace fWs;

    public ThreeDJPlot(ThreeDController controller, Rectangle bounds) {
        super(controller, bounds);
        fWs = controller.getWorkspace();
    }

    public ThreeDJPlot(ThreeDController controller) {
        super(controller);
        fWs = controller.getWorkspace();
    }


    /**
     * indexes[0..2] pick the model parameters and axis specs for x, y and z, and an optional
     * indexes[3] picks a size parameter. Per-point colors are only built when isSingleColor is
     * true. Otherwise axis is not read and the caller must set colors, as setAllData does.
     */
    public UnBinnedPlotData createPlotData(ThreeDDataModel model, int[] indexes, ColorAxis[] axis, boolean isSingleColor) {
        UnBinnedPlotData data;
        float[] currentPointsCoords, currentColorsCoords;

        data = new UnBinnedPlotData();
        currentPointsCoords = model.getPointsParam(indexes[0]);
        data.setArrayX(currentPointsCoords);
        currentPointsCoords = model.getPointsParam(indexes[1]);
        data.setArrayY(currentPointsCoords);
        currentPointsCoords = model.getPointsParam(indexes[2]);
        data.setArrayZ(currentPointsCoords);

        data.setXAxisSpec(model.getAxis(indexes[0]));
        data.setYAxisSpec(model.getAxis(indexes[1]));
        data.setZAxisSpec(model.getAxis(indexes[2]));

        // The 4th dimension is used by the bubble chart for determining point sizes
        if (indexes.length > 3 && indexes[3] != -1 && controller.plotSupportsSizeParameter()) {
            currentPointsCoords = model.getPointsParam(indexes[3]);
            // The copy leaves the model's array unchanged while sizes are scaled; a value of 3
            // with size factor 2 gives 9*2*SIZE_COEFF = 18*SIZE_COEFF.
            float[] szCoords = Arrays.copyOf(currentPointsCoords, currentPointsCoords.length);
            for (int i = 0; i < szCoords.length; i++) {
                // size grows with the square of the parameter value
                szCoords[i] = (float) (Math.pow(szCoords[i], 2) * controller.getSizeFactor() * ThreeDController.SIZE_COEFF);
            }
            data.setArraySize(szCoords);
        } else {
            // use the uniform size factor
            data.setArraySize(new float[]{(float) (controller.getSizeFactor() * ThreeDController.SIZE_COEFF)});
        }

        // The color array length comes from currentPointsCoords, which here holds the z values or,
        // when a size parameter was used, that parameter's raw values.
        if (currentPointsCoords != null && isSingleColor) {
            Color4f currentColors[] = new Color4f[currentPointsCoords.length];
            if (axis.length == 0) {    // no color axes: single red color, gradient from prefs
                Color dataColor = new Color(1f, 0f, 0f);
                Color4f defaultColor = new Color4f(dataColor);

                // Every point shares the same Color4f instance.
                for (int i = 0; i < currentPointsCoords.length; i++)
                    currentColors[i] = defaultColor;
                // Colors are marked static here and non-static for color axes; the preference
                // string is turned into a gradient by ThreeDDataModel.GradientFromString.
                data.setColorStatic(true);
                data.setColorGradient(ThreeDDataModel.GradientFromString(
                        (String) fWs.getPrefs().get((BaseDescriptor) PrefsFJML.ThreeD.plotdefColor)));
            } else {
                // average the gradient colors of all color axes per point
                for (ColorAxis fAxis : axis) {
                    currentColorsCoords = model.getPointsParam(fAxis.getAxis());
                    for (int i = 0; i < currentColorsCoords.length; i++) {
                        // Each point's value on this color axis is mapped through the axis
                        // gradient to a color.
                        Color4f colorCoord = new Color4f(fAxis.getGrad().getColorAtLocation(currentColorsCoords[i]));

                        //now average...
                        Color4f existingColor = currentColors[i];
                        // This is a running pairwise average, not an equal-weight mean: with three
                        // color axes the result is c1/4 + c2/4 + c3/2, so later axes weigh more.
                        // Each color parameter must have no more values than currentColors has
                        // slots.
                        if (existingColor == null) {
                            currentColors[i] = colorCoord;
                        } else {
                            currentColors[i] =
                                    new Color4f((colorCoord.x + existingColor.x) / 2,
                                            (colorCoord.y + existingColor.y) / 2,
                                            (colorCoord.z + existingColor.z) / 2,
                                            (colorCoord.w + existingColor.w) / 2);

                        }
                    }
                }
                data.setColorStatic(false);
            }
            data.setArrayC(currentColors);
        }
        return data;
    }


    /**
     * Builds one dataset per model with one flat color each: colors[k] is copied to every point of
     * model k, with the point count taken from params[0]. colors needs at least as many entries as
     * allModels.
     */
    public void setAllData(ThreeDDataModel[] allModels, int[] params, Color[] colors) {
        datas = new UnBinnedPlotData[allModels.length];

        for (int datasetCount = 0; datasetCount < allModels.length; datasetCount++) {
            datas[datasetCount] = new UnBinnedPlotData();
            // isSingleColor is false, so the null color axes are never read and the colors are
            // filled in below.
            datas[datasetCount] = createPlotData(allModels[datasetCount], params, null, false);
            Color4f colorPerPoint[] = new Color4f[allModels[datasetCount].getNPoints(params[0])];
            for (int count = 0; count < allModels[datasetCount].getNPoints(params[0]); count++)
                colorPerPoint[count] = new Color4f(colors[datasetCount]);
            datas[datasetCount].setArrayC(colorPerPoint);
        }
    }

    public void setData(ThreeDDataModel model, int[] paramIndexes, ColorAxis[] colorAxes) {
        // Replaces any earlier datasets with a single one colored from the color axes.
        datas = new UnBinnedPlotData[1];
        datas[0] = createPlotData(model, paramIndexes, colorAxes, true);
    }

    @Override
    protected Node createPlot() {
        BranchGroup bgMaster;
        TransformGroup tgAxes, tgPlot;
        Transform3D tfrmAxes, tfrmOrigo;

        bgMaster = new BranchGroup();

        // Picking covers the whole master branch group, so axis nodes under tgAxes can be hit by
        // rightClicked.
        pickCanvas = new PickCanvas(this, bgMaster);
        pickCanvas.setMode(512);

        ThreeDTheme theme = controller.getTheme();

        tgAxes = new TransformGroup();
        tfrmAxes = new Transform3D();
        // The axes group is shifted +0.5 along z only, unlike the plot group below.
        tfrmAxes.setTranslation(new Vector3f(0f, 0f, 0.5f));
        tgAxes.setTransform(tfrmAxes);

        Color3f axisColor = new Color3f(ThreeDTheme.Color4ftoColor(theme.getLabels()));
        // Axis builders use only the first dataset's specs, so with setAllData every dataset
        // shares those axes.
        UnBinnedPlotData data = datas[0];

        FJNumberFormatter fmtr = fWs.getFormatter();
        xAxis = new XAxisBuilder(data.getXAxisSpec(), fmtr);
        yAxis = new YAxisBuilder(data.getYAxisSpec(), fmtr);
        zAxis = new ZAxisBuilder(data.getZAxisSpec(), fmtr);

        // Each axis gets the theme's label color before its labels are refreshed and applied.
        for (AxisBuilder ab : Arrays.asList(xAxis, yAxis, zAxis)) {
            ab.setAppearanceColor(axisColor);
            ab.refreshLabelAppearances();
            ab.apply();
        }

        tgPlot = new TransformGroup();
        tfrmOrigo = new Transform3D();
        // move the center of the unit plot cube to the origin
        tfrmOrigo.setTranslation(new Vector3f(-0.5f, -0.5f, -0.5f));
        tgPlot.setTransform(tfrmOrigo);

        // builder and pplot are reassigned for each dataset from the controller's plot type, and
        // every content node goes under the same offset group.
        for (UnBinnedPlotData eachData : datas) {
            switch (controller.getPlotType()) {
                case POINTCLOUD:
                    builder = new ThreeDScatterBuilder(eachData);
                    pplot = ((ThreeDScatterBuilder) builder).buildContent();
                    break;
                case BUBBLE:
                    builder = new ThreeDBubbleBuilder(eachData, fWs);
                    pplot = ((ThreeDBubbleBuilder) builder).buildContent();

                    break;
                case TERRAIN:
                    builder = new ThreeDSurfaceBuilder(eachData, fWs);
                    pplot = ((ThreeDSurfaceBuilder) builder).buildContent();

                    break;
                default:
                    break;
            }
            tgPlot.addChild(pplot);
        }

        bgMaster.addChild(tgPlot);
        // The box comes from the last dataset's builder and is built even when the controller
        // hides it.
        Node box = builder.buildOutsideBox(theme);
        if (controller.getShowBox())
            bgMaster.addChild(box);

        if (controller.getShowXAxis())
            tgAxes.addChild(xAxis.getNode());
        // The y axis is never shown for TERRAIN plots, whatever getShowYAxis returns.
        if (controller.getShowYAxis() && controller.getPlotType() != ThreeDController.PlotType.TERRAIN)
            tgAxes.addChild(yAxis.getNode());
        if (controller.getShowZAxis())
            tgAxes.addChild(zAxis.getNode());
        bgMaster.addChild(tgAxes);

        return bgMaster;
    }


    public void setPickable(Node node) {
    }


    @Override
    public void mousePressed(MouseEvent e) {
        // Both press and click events route right clicks to rightClicked after the superclass has
        // handled the event.
        super.mousePressed(e);
        if (SwingUtil.isRightClick(e)) {
            rightClicked(e);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        if (SwingUtil.isRightClick(e)) {
            rightClicked(e);
        }
    }

    public void rightClicked(MouseEvent e) {
        if (pickCanvas == null)
            return;
        // Picks all nodes under the mouse position. The first result whose node has an AxisBuilder
        // as user data opens that axis's popup at the mouse point, and the remaining results are
        // ignored.
        pickCanvas.setShapeLocation(e);
        PickResult[] prs = pickCanvas.pickAll();
        if (prs == null)
            return;
        for (PickResult pr : prs) {
            Node n = pr.getNode(1);
            if (n != null) {
                Object obj = n.getUserData();
                if (obj instanceof AxisBuilder) {
                    AxisBuilder ab = (AxisBuilder) obj;
                    FJPopupMenu popup = buildPopup(ab);

                    popup.show(this, e.getX(), e.getY());
                    return;
                }
            }
        }

    }


    /**
     * builds a popup menu listing the axis parameters
     */
    public FJPopupMenu buildPopup(AxisBuilder ab) {
        // Lists every axis parameter from the controller. Each item records the parameter and this
        // axis's index (0, 1 or 2), and the parameter already on the axis is disabled so it cannot
        // be picked again.
        FJPopupMenu popup = new FJPopupMenu();
        FJLabel txt = new FJLabel(CHOOSE_PARAM.format(ab.getAxisName()));
        txt.setBorder(SwingUtil.WIDE_BORDER_SPACE);
        popup.add(txt);
        popup.add(new JSeparator());
        ParameterID[] params = controller.getAxisParams();

        int toChange = getAxis(ab);
        // the parameter currently on this axis is shown disabled
        ParameterID toChangeParam = ab.getSpec().getParam();

        for (ParameterID param : params) {
            FJMenuItem mi = new FJMenuItem(param.getLongName());
            mi.addActionListener(axisChangeHandler);
            mi.setData(new ParamAxisPair(param, toChange));
            popup.add(mi);
            if (toChangeParam != null && toChangeParam.equals(param)) {
                mi.setEnabled(false);
            }
        }
        return popup;
    }


    /**
     * Maps builder type to axis index: Y gives 1, Z gives 2, and any other builder, X included,
     * gives 0.
     */
    protected static int getAxis(AxisBuilder builder) {
        int toChange = 0;
        if (builder instanceof YAxisBuilder)
            toChange = 1;
        else if (builder instanceof ZAxisBuilder)
            toChange = 2;
        return toChange;
    }

    protected class AxisChangeHandler implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The source must be an FJMenuItem built by buildPopup, whose data is a ParamAxisPair.
            FJMenuItem mi = (FJMenuItem) e.getSource();
            ParamAxisPair pap = (ParamAxisPair) mi.getData();

            // Puts the chosen parameter's controller index on the stored axis index.
            controller.setXYZindex(pap.axis, controller.getIndexOfAxis(pap.param));

        }

    }

    /**
     * Menu item payload that pairs a parameter with axis index 0, 1 or 2 from getAxis.
     */
    protected static class ParamAxisPair {
        public ParameterID param;
        public int axis;

        public ParamAxisPair(ParameterID p, int a) {
            param = p;
            axis = a;
        }
    }

}
