package com.zaldaza.threeD.freehep;

import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.threeD.ThreeDDataModel.AxisSpec;

import javax.media.j3d.Transform3D;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * The z axis, on the bottom right edge of the plot cube running from the back (low values) to the
 * front, with labels to its right. The axes group sits half a unit in front of the plot, so the
 * edge runs from z = -1 to 0 here.
 */
public class ZAxisBuilder extends AxisBuilder {

	public ZAxisBuilder(AxisSpec spec, FJNumberFormatter formatter) {
		super(spec, formatter);
	}

	@Override
	protected Point3f axisPoint(float f) {
		return new Point3f(0.5f, -0.5f, -1f + f);
	}

	@Override
	protected Vector3f outward() {
		return new Vector3f(1f, 0f, 0f);
	}

	@Override
	protected Vector3f labelCorner(float w, float h) {
		return new Vector3f(GAP, -h / 2, 0f);
	}

	@Override
	protected Transform3D titleTransform(float w, float h, float labelWidth) {
		Transform3D t = new Transform3D();
		t.setTranslation(new Vector3f(0.5f + TICK + labelWidth + 2 * GAP, -0.5f - h / 2, -0.5f));
		return t;
	}
}
