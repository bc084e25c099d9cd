/*
 * Handles ROTATE callbacks and ignores every other type. Each one subtracts the previously stored
 * matrix from the new one element by element and converts the difference to axis-angle form. It
 * prints the result and stores the new matrix for the next call. On the first call the stored
 * matrix is the new one, so the difference is zero.
 */
package com.zaldaza.threeD;

import com.sun.j3d.utils.behaviors.mouse.MouseBehaviorCallback;

import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Matrix4f;

public class RotateCallback implements MouseBehaviorCallback {

	private Plot3DJ parent ;
	private Matrix4f pmatrix ;
	
	public RotateCallback(Plot3DJ parent) {
		this.parent = parent ;
	}
	
	@Override
	public void transformChanged(int type, Transform3D newxf) {
		
		switch (type) {
		case MouseBehaviorCallback.ROTATE :
			// The first call seeds the reference from the incoming transform.
			if (this.pmatrix==null) {
				this.pmatrix = new Matrix4f() ;
				newxf.get(pmatrix) ;
			}
			
			Matrix4f xf = new Matrix4f() ;
			newxf.get(xf) ;
			xf.sub(this.pmatrix);
			AxisAngle4f aang = new AxisAngle4f() ;
			aang.set(xf);
			System.out.printf("axisangle; angle=%f, axis = (%f,%f,%f)\n",
					aang.angle, aang.x, aang.y, aang.z);
			// The reference becomes this transform, so the next difference covers one callback
			// only.
			newxf.get(this.pmatrix) ;
	
			if (this.parent!=null) {
				Transform3D axis = new Transform3D();
				axis.set(aang) ;
			}
			break ;
		}
	}

}
