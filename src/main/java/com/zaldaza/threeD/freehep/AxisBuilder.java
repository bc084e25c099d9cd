package com.zaldaza.threeD.freehep;

import com.sun.j3d.utils.geometry.Text2D;
import com.zaldaza.fensaza.core.AxisTick;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.threeD.ThreeDDataModel.AxisSpec;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Node;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * One axis of the 3D plot, on an edge of the plot cube: the axis line, a tick at each tick value of
 * the axis transform (placed as the data are, at transform.scaleToFrame(value, 1)), a label at
 * each labelled tick and the parameter name as title. Every shape carries this builder as user
 * data, so that a pick on the axis finds it. Call setAppearanceColor, refreshLabelAppearances and
 * apply, then add getNode to the scene. Subclasses place the axis on its edge.
 */
public abstract class AxisBuilder {

	protected static final float TICK = 0.03f;
	protected static final float MINOR_TICK = 0.015f;
	protected static final float GAP = 0.015f;
	/** Height of one text line in plot units. */
	protected static final float TEXT_HEIGHT = 0.04f;
	private static final String FONT = "SansSerif";
	private static final int FONT_SIZE = 24;
	private static final int MAX_TICKS = 200;

	private final AxisSpec fSpec;
	private final FJNumberFormatter fFormatter;
	private final BranchGroup fNode = new BranchGroup();
	private Color3f fColor = new Color3f(1f, 1f, 1f);

	private final List<float[]> fTicks = new ArrayList<float[]>(); // {fraction, isLabel}
	private final List<Text2D> fTickLabels = new ArrayList<Text2D>();
	private final List<Float> fLabelFractions = new ArrayList<Float>();
	private Text2D fTitle;

	protected AxisBuilder(AxisSpec spec, FJNumberFormatter formatter) {
		fSpec = spec;
		fFormatter = formatter;
	}

	public AxisSpec getSpec() {
		return fSpec;
	}

	public String getAxisName() {
		return fSpec == null || fSpec.getParam() == null ? "" : fSpec.getParam().getLongName();
	}

	public void setAppearanceColor(Color3f color) {
		fColor = new Color3f(color);
	}

	/**
	 * Works out the ticks and builds the label and title texts in the current colour.
	 */
	public void refreshLabelAppearances() {
		fTicks.clear();
		fTickLabels.clear();
		fLabelFractions.clear();
		Transform t = fSpec == null ? null : fSpec.getTransform();
		if (t != null) {
			for (AxisTick tick : ticks(t)) {
				float f = (float) t.scaleToFrame(tick.getScaleValue(), 1.0);
				if (Float.isNaN(f) || f < -1e-4f || f > 1.0001f)
					continue;
				f = Math.max(0f, Math.min(1f, f));
				fTicks.add(new float[] { f, tick.isLabel() ? 1f : 0f });
				if (tick.isLabel()) {
					fTickLabels.add(text(format(tick.getDisplayValue())));
					fLabelFractions.add(f);
				}
			}
		}
		fTitle = text(getAxisName());
	}

	private static List<AxisTick> ticks(Transform t) {
		List<AxisTick> result = new ArrayList<AxisTick>();
		Transform.AxisTickIterator it = t.getAxisTickIterator();
		if (it != null) {
			for (AxisTick tick : it) {
				if (tick != null)
					result.add(tick);
				if (result.size() >= MAX_TICKS)
					break;
			}
		}
		if (result.isEmpty()) {
			// no tick iterator: five labelled ticks evenly over the range
			for (int i = 0; i <= 4; i++) {
				double v = t.getMin() + (t.getMax() - t.getMin()) * i / 4;
				result.add(new AxisTick(it, true, 1, v));
			}
		}
		return result;
	}

	private String format(double value) {
		if (fSpec.isLabelAsPercent())
			return fFormatter != null ? fFormatter.formattedPercentDouble(value / 100) : Math.round(value) + "%";
		return fFormatter != null ? fFormatter.formattedDouble(value) : String.valueOf(value);
	}

	private Text2D text(String s) {
		Text2D text = new Text2D(s == null || s.isEmpty() ? " " : s, fColor, FONT, FONT_SIZE, Font.PLAIN);
		text.setRectangleScaleFactor(TEXT_HEIGHT / FONT_SIZE / 1.3f);
		text.setUserData(this);
		return text;
	}

	/** Width of a text in plot units. */
	protected static float textWidth(String s) {
		BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		FontMetrics fm = g.getFontMetrics(new Font(FONT, Font.PLAIN, FONT_SIZE));
		int w = fm.stringWidth(s == null ? "" : s);
		g.dispose();
		return w * TEXT_HEIGHT / FONT_SIZE / 1.3f;
	}

	/**
	 * Builds the axis geometry from the ticks and texts made by refreshLabelAppearances.
	 */
	public void apply() {
		if (fTitle == null)
			refreshLabelAppearances();
		fNode.removeAllChildren();

		Vector3f out = outward();
		LineArray lines = new LineArray(2 + 2 * fTicks.size(), LineArray.COORDINATES | LineArray.COLOR_3);
		lines.setCoordinate(0, axisPoint(0f));
		lines.setCoordinate(1, axisPoint(1f));
		int k = 2;
		for (float[] tick : fTicks) {
			Point3f p = axisPoint(tick[0]);
			float len = tick[1] > 0 ? TICK : MINOR_TICK;
			lines.setCoordinate(k++, p);
			lines.setCoordinate(k++, new Point3f(p.x + out.x * len, p.y + out.y * len, p.z + out.z * len));
		}
		for (int i = 0; i < k; i++)
			lines.setColor(i, fColor);
		Shape3D line = new Shape3D(lines);
		line.setUserData(this);
		fNode.addChild(line);

		float maxLabelWidth = 0;
		for (int i = 0; i < fTickLabels.size(); i++) {
			Text2D label = fTickLabels.get(i);
			float w = textWidth(label.getString());
			maxLabelWidth = Math.max(maxLabelWidth, w);
			Point3f p = axisPoint(fLabelFractions.get(i));
			Vector3f corner = labelCorner(w, TEXT_HEIGHT);
			Transform3D t = new Transform3D();
			t.setTranslation(new Vector3f(p.x + out.x * TICK + corner.x, p.y + out.y * TICK + corner.y, p.z + out.z * TICK + corner.z));
			fNode.addChild(place(label, t));
		}
		fNode.addChild(place(fTitle, titleTransform(textWidth(fTitle.getString()), TEXT_HEIGHT, maxLabelWidth)));
	}

	private static TransformGroup place(Node node, Transform3D t) {
		TransformGroup tg = new TransformGroup(t);
		tg.addChild(node);
		return tg;
	}

	public Node getNode() {
		return fNode;
	}

	/** The point of the axis line at a fraction 0..1 of the axis. */
	protected abstract Point3f axisPoint(float fraction);

	/** Unit direction in which the ticks point, away from the plot. */
	protected abstract Vector3f outward();

	/** Offset from the end of a tick to the lower left corner of its label of size w by h. */
	protected abstract Vector3f labelCorner(float w, float h);

	/** Placement of the title text of size w by h, beyond labels at most labelWidth wide. */
	protected abstract Transform3D titleTransform(float w, float h, float labelWidth);
}
