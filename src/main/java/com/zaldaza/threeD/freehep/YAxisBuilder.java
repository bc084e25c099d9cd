package com.zaldaza.threeD.freehep;

import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.threeD.ThreeDDataModel.AxisSpec;

import javax.media.j3d.Transform3D;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * The y axis, on the left front edge of the plot cube, with labels to its left and the title
 * turned to read upwards.
 */
public class YAxisBuilder extends AxisBuilder {

	public YAxisBuilder(AxisSpec spec, FJNumberFormatter formatter) {
		super(spec, formatter);
	}

	@Override
	protected Point3f axisPoint(float f) {
		return new Point3f(-0.5f, -0.5f + f, 0f);
	}

	@Override
	protected Vector3f outward() {
		return new Vector3f(-1f, 0f, 0f);
	}

	@Override
	protected Vector3f labelCorner(float w, float h) {
		return new Vector3f(-w - GAP, -h / 2, 0f);
	}

	@Override
	protected Transform3D titleTransform(float w, float h, float labelWidth) {
		// a quarter turn about z: the text runs up, its height to the left
		Transform3D t = new Transform3D();
		t.rotZ(Math.PI / 2);
		t.setTranslation(new Vector3f(-0.5f - TICK - labelWidth - 2 * GAP, -w / 2, 0f));
		return t;
	}
}
