/*
 * Holds 3D display settings as public fields: horizontal and vertical offset and scale, plus a
 * drop angle, all set by the constructor.
 */
package com.zaldaza.fensaza.charting;

public class Options3D {
	public double f3DHOffset;
	public double f3DVOffset;

	public double f3DHScale;
	public double f3DVScale;

	public double f3DDropAngle;
	
	public Options3D(double offsetH, double offsetV, double scaleH,
			double scaleV, double dropAngle) {
		this.f3DHOffset = offsetH;
		this.f3DVOffset = offsetV;
		this.f3DHScale = scaleH;
		this.f3DVScale = scaleV;
		this.f3DDropAngle = dropAngle;
	}

}
