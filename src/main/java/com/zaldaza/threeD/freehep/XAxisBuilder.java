package com.zaldaza.threeD.freehep;

import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.threeD.ThreeDDataModel.AxisSpec;

import javax.media.j3d.Transform3D;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * The x axis, on the bottom front edge of the plot cube, with labels below it.
 */
public class XAxisBuilder extends AxisBuilder {

	public XAxisBuilder(AxisSpec spec, FJNumberFormatter formatter) {
		super(spec, formatter);
	}

	@Override
	protected Point3f axisPoint(float f) {
		return new Point3f(-0.5f + f, -0.5f, 0f);
	}

	@Override
	protected Vector3f outward() {
		return new Vector3f(0f, -1f, 0f);
	}

	@Override
	protected Vector3f labelCorner(float w, float h) {
		return new Vector3f(-w / 2, -h - GAP, 0f);
	}

	@Override
	protected Transform3D titleTransform(float w, float h, float labelWidth) {
		Transform3D t = new Transform3D();
		t.setTranslation(new Vector3f(-w / 2, -0.5f - TICK - 2 * h - 3 * GAP, 0f));
		return t;
	}
}
