/*
 * Draws one well of a plate display for a single sample. The parent plate model's display mode
 * picks the drawing: a heat-map cell (one or two colours) or a Chernoff face. Data moves in two
 * steps. refreshStatValues asks each statistic of the parent model for the sample's value and
 * caches it. refreshDisplay then resets the colours and face, normalizes each cached value into
 * its statistic's heat-map range, and passes it to setNormalizedValue, which stores it as a colour
 * or a face feature. doPaint only reads what those steps stored, so a well shows current data only
 * after refreshStatValues, then refreshDisplay, then a repaint.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.errors.PlateDisplayException;
import com.zaldaza.layout.presentation.models.PlateDisplayModel;
import com.zaldaza.layout.presentation.models.PlateDisplayStatistic;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.numeric.NumberMap;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.heavymeta.chernoff.FacePainter;
import org.heavymeta.chernoff.FaceVector;

public class FigPlateWellDisplay extends Fig {
    /**
     * The sample whose values this well shows. When it is null, painting, name drawing and both
     * refresh methods return at once.
     */
    private Sample fSample;
    /**
     * First heat-map colour, which fills the whole cell. Null means that layer is not painted.
     */
    private Color fColor;
    /**
     * Second heat-map colour, painted as a triangle over the first. When set, it also decides the
     * text colour for the sample name.
     */
    private Color fColor2;
    /**
     * Ten face features read by the face painter. resetDisplayInfo replaces it with a neutral face
     * in face mode and with null otherwise.
     */
    private FaceVector fFaceVector = new FaceVector(0., 0., 0., 0., 0., 0., 0., 0., 0., 0.);
    private FacePainter fFacePainter = new FacePainter();
    /**
     * Source of the model (display mode, statistics, visibility, name flag) for every method here.
     * It is also notified after values are recomputed.
     */
    private FigPlateDisplay fParentPlate;


    public FigPlateWellDisplay(Editor editor, FigPlateDisplay parentPlate, Sample s) {
        super(editor);
        fParentPlate = parentPlate;
        fSample = s;
    }

    public String getElementName() {
        return null;
    }


    /**
     * Only swaps the reference. Cached values, colours and face are not recomputed here, so the
     * refresh methods must be called afterwards.
     */
    public void setSample(Sample sample) {
        if (fSample == sample) {
            return;
        }
        fSample = sample;
    }

    public Sample getSample() {
        return fSample;
    }

    public void doPaint(Graphics2D g) {
        if (getSample() == null) {
            return;
        }
        PlateDisplayModel.DisplayMode displayMode = fParentPlate.getModel().getDisplayMode();
        switch (displayMode) {
            // The first colour fills the rectangle and the second is drawn over it as a triangle.
            // With both set, the cell shows a diagonal split between two statistics.
            case HEATMAP:
                if (fColor != null) {
                    g.setColor(fColor);
                    fillRect(g);
                }
                if (fColor2 != null) {
                    g.setColor(fColor2);
                    g.fillPolygon(getSplitPoints(true), getSplitPoints(false), 3);
                }
                break;
            // The face is drawn 25% larger than the well and shifted back by an eighth of its size
            // (plus 3 px up) so it stays centred. For example, width 40 gives draw width 50 and an
            // x offset of -5.
            case CHERNOFF_FACE:
                int width = getWidth();
                int height = getHeight();

                g.setColor(Color.black);
                fFacePainter.draw(g, fFaceVector, getX() + -width / 8, getY() + -height / 8 - 3,
                        (int) (width * 1.25), (int) (height * 1.25));
                break;
            default:
                break;
        }
        // The name is drawn after the shape so it sits on top of it.
        if (fParentPlate.getModel().isShowSampleName()) {
            drawSampleName(g);
        }
    }

    /**
     * Triangle corners are bottom-left, top-left and top-right, covering the upper-left half of
     * the cell. For example, x=10, y=20, w=h=30 gives xs {10,10,40} and ys {50,20,20}.
     */
    protected int[] getSplitPoints(boolean doXpoints) {
        if (doXpoints) {
            int x = getX();
            int width = getWidth();
            return new int[]{x, x, x + width};
        } else {
            int y = getY();
            int height = getHeight();
            return new int[]{y + height, y, y};
        }
    }

    public void drawSampleName(Graphics2D g) {
        if (fSample == null) {
            return;
        }
        PlateDisplayModel.DisplayMode displayMode = fParentPlate.getModel().getDisplayMode();

        String name = fSample.getPresentationString();

        int currentX;
        int currentY;

        g.setFont(FontUtil.dlog12);

        FontMetrics fm = g.getFontMetrics();
        Rectangle2D stringSize = fm.getStringBounds(name, g);

        // Centres the text horizontally but never closer than 5 px to the left edge. For example,
        // width 40 with text 50 wide gives 20-25=-5, which is raised to 5.
        currentX = getX() + Math.max((int) ((getWidth() / 2) - (stringSize.getWidth() / 2)), 5);
        // In heat-map mode the baseline sits at half height plus half the text height, so the text
        // is vertically centred. Otherwise it sits 2 px above the bottom, below the face.
        currentY = displayMode == PlateDisplayModel.DisplayMode.HEATMAP
                ? getY() + (int) ((getHeight() / 2) + (stringSize.getHeight() / 2))
                : getY() + getHeight() - 2;

        // The text colour contrasts with whatever colour lies on top: the second heat-map colour
        // if present, else the first.
        g.setColor(CalculatedTable.getContrastingHeatmapColor(fColor2 == null ? fColor : fColor2));
        g.drawString(name, currentX, currentY);
    }

    public void refreshDisplay() {
        resetDisplayInfo();

        if (getSample() == null) {
            return;
        }

        PlateDisplayModel model = fParentPlate.getModel();

        for (PlateDisplayStatistic stat : model.getStatistics()) {
            PlateDisplayStatistic.DisplayTarget visual = stat.getDisplayTarget();
            // Statistics with no target, or whose target the model hides, are skipped. So are NaN
            // values and statistics without a heat-map range, and their targets keep the state
            // left by resetDisplayInfo.
            if (visual == null || !model.isVisible(visual)) {
                continue;
            }
            double val = getCachedValue(stat);
            if (Double.isNaN(val)) {
                continue;
            }

            Range range = stat.getHeatmapRange();

            if (range == null) {
                continue;
            }
            // Normalized against the statistic's own heat-map range here, because
            // setNormalizedValue expects an already normalized value.
            val = range.normalize(val);
            setNormalizedValue(visual, val);
        }
    }


    /**
     * Fixed 0 to 1 range handed to the heat-map colouring, since incoming values are already
     * normalized.
     */
    private static final Range NORMALIZED_RANGE = new Range(0.0, 1.0);

    /**
     * Value has already been normalized!
     *
     * @param target target visual
     * @param value0 normalized value
     */
    public void setNormalizedValue(PlateDisplayStatistic.DisplayTarget target, double value0) {
        //Chernoff stuff
        int faceVectorIndex = -1;
        // Each face target maps to its index constant. The heat-map targets set a colour and leave
        // the index at -1, so only face targets write the face vector, and any other target
        // changes nothing.
        switch (target) {
            case CHERNOFF_HEAD_SHAPE:
                faceVectorIndex = CHERNOFF_HEAD_SHAPE;
                break;
            case CHERNOFF_EYE_SIZE:
                faceVectorIndex = CHERNOFF_EYE_SIZE;
                break;
            case CHERNOFF_EYE_SHAPE:
                faceVectorIndex = CHERNOFF_EYE_SHAPE;
                break;
            case CHERNOFF_PUPIL_SIZE:
                faceVectorIndex = CHERNOFF_PUPIL_SIZE;
                break;
            case CHERNOFF_EYEBROW:
                faceVectorIndex = CHERNOFF_EYEBROW;
                break;
            case CHERNOFF_NOSE:
                faceVectorIndex = CHERNOFF_NOSE;
                break;
            case CHERNOFF_MOUTH:
                faceVectorIndex = CHERNOFF_MOUTH;
                break;
            case CHERNOFF_EYE_SPACING:
                faceVectorIndex = CHERNOFF_EYE_SPACING;
                break;
            case CHERNOFF_MOUTH_SIZE:
                faceVectorIndex = CHERNOFF_MOUTH_SIZE;
                break;
            case CHERNOFF_MOUTH_HEIGHT:
                faceVectorIndex = CHERNOFF_MOUTH_HEIGHT;
                break;

            //Regular heatmaps
            case HEATMAP1: // check if it is the 1st heatmap
                fColor = CalculatedTable.getHeatMapColoring(value0, NORMALIZED_RANGE);
                break;
            case HEATMAP2: // check if it is the 2nd heatmap
                fColor2 = CalculatedTable.getHeatMapColoring(value0, NORMALIZED_RANGE);
                break;
        }

        if (faceVectorIndex >= 0) {
            fFaceVector.p[faceVectorIndex] = value0;
        }
    }

    /**
     * Gives the same numbers as the index constants for face targets, and -1 for every other
     * target.
     */
    public int getFaceVectorIndex(PlateDisplayStatistic.DisplayTarget target) {

        int faceVectorIndex = -1;
        switch (target) {
            case CHERNOFF_HEAD_SHAPE:
                faceVectorIndex = 1;
                break;
            case CHERNOFF_EYE_SIZE:
                faceVectorIndex = 8;
                break;
            case CHERNOFF_EYE_SHAPE:
                faceVectorIndex = 2;
                break;
            case CHERNOFF_PUPIL_SIZE:
                faceVectorIndex = 3;
                break;
            case CHERNOFF_EYEBROW:
                faceVectorIndex = 4;
                break;
            case CHERNOFF_NOSE:
                faceVectorIndex = 5;
                break;
            case CHERNOFF_MOUTH:
                faceVectorIndex = 6;
                break;
            case CHERNOFF_EYE_SPACING:
                faceVectorIndex = 7;
                break;
            case CHERNOFF_MOUTH_SIZE:
                faceVectorIndex = 9;
                break;
            case CHERNOFF_MOUTH_HEIGHT:
                faceVectorIndex = 10;
                break;
        }
        return faceVectorIndex;
    }

    /**
     * Clears both colours and the face. In face mode it rebuilds the painter and a neutral face,
     * so features with no value draw at 0.5.
     */
    protected void resetDisplayInfo() {
        fColor = null;
        fColor2 = null;
        fFacePainter = null;
        fFaceVector = null;
        if (fParentPlate.getModel().getDisplayMode() == PlateDisplayModel.DisplayMode.CHERNOFF_FACE) {
            fFacePainter = makeFacePainter();
            fFaceVector = makeNeutralFace();
        }
    }

    /**
     * Positions in the face vector's value array, one per face feature, used by
     * setNormalizedValue.
     */
    public static final int CHERNOFF_PUPIL_SIZE = 3;
    public static final int CHERNOFF_EYE_SPACING = 7;
    public static final int CHERNOFF_HEAD_SHAPE = 1;
    public static final int CHERNOFF_EYE_SIZE = 8;
    public static final int CHERNOFF_EYE_SHAPE = 2;
    public static final int CHERNOFF_EYEBROW = 4;
    public static final int CHERNOFF_NOSE = 5;
    public static final int CHERNOFF_MOUTH_SIZE = 9;
    public static final int CHERNOFF_MOUTH_HEIGHT = 10;
    public static final int CHERNOFF_MOUTH = 6;


    /**
     * The cache is cleared first, so a null sample or a failing statistic leaves no stale value.
     * Each failure adds its error and the loop moves on. With notify true, the parent plate is
     * told after the loop even if some statistics failed, but not when the sample is null.
     */
    protected List<ErrorKey> refreshStatValues(boolean notify) {
        List<ErrorKey> errors = new ArrayList<>();

        fCachedStatValues.clear();
        if (fSample == null) {
            return errors;
        }
        for (PlateDisplayStatistic stat : fParentPlate.getModel().getStatistics()) {
            try {
                double val = stat.getValue(getSample());
                fCachedStatValues.put(stat, val);
            } catch (PlateDisplayException e) {
                errors.add(e.getError());
            }
        }
        if (!notify) {
            return errors;
        }
        fParentPlate.notifyWellValueChanged();
        return errors;
    }

    /**
     * Per-statistic values for the current sample. refreshStatValues fills it and refreshDisplay
     * reads it through getCachedValue.
     */
    private NumberMap fCachedStatValues = new NumberMap();

    public double getCachedValue(PlateDisplayStatistic stat) {
        return fCachedStatValues.get(stat);
    }

    /**
     * Every feature is set to 0.5, the middle of the normalized range.
     */
    public FaceVector makeNeutralFace() {
        return new FaceVector(.5, .5, .5, .5, .5, .5, .5, .5, .5, .5);
    }
    public FacePainter makeFacePainter() {
        return new FacePainter();
    }
}
