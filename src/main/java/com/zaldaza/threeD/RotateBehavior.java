/*
 * Spins a TransformGroup about its own Y axis on a 40 ms timer whenever the attached plot's
 * getDoRot is nonzero. Each tick passes 0.005 times that value to MathUtil.pin with bounds of
 * ±0.08. For example, a value of 10 gives 0.05 rad per tick. setPlot must be called before the
 * behavior runs, because processStimulus reads plot without a null check.
 */
package com.zaldaza.threeD;

import com.zaldaza.lib.numeric.MathUtil;

import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnElapsedTime;

public class RotateBehavior extends Behavior {

	protected WakeupCriterion criterion ;
	protected TransformGroup transformGroup;
	protected Transform3D curXform;
	protected Transform3D transformX;
	private Plot3DJ plot ;
	private double x_factor = .005 ;
	private double x_max = .08 ;

	public RotateBehavior(TransformGroup transformGroup) {
		this.transformGroup = transformGroup;
		curXform =new Transform3D(); 
		transformX = new Transform3D();
	}
	
	public void setPlot(Plot3DJ newp) {
		plot = newp ;
	}
	
	public Plot3DJ getPlot() {
		return plot ;
	}
	
	public void  initialize()
	{
		// Fires about every 40 ms while the behavior is scheduled.
		criterion = new WakeupOnElapsedTime(40);
		wakeupOn(criterion);
	}
	
	public void processStimulus(Enumeration critEnum){
		
		while (critEnum.hasMoreElements()) {
			WakeupCriterion wm = (WakeupCriterion) critEnum.nextElement();

			if (plot.getDoRot()!=0) {
				transformGroup.getTransform(curXform);

				transformX.rotY(MathUtil.pin(x_factor * (double)plot.getDoRot(), -x_max, x_max)) ;

				// Post-multiplying turns about the group's local Y axis, matching the turn that
				// setEyePosition applies.
				curXform.mul(curXform, transformX);
				transformGroup.setTransform(curXform);
			}

		}
		// Re-armed on every wakeup, even when nothing turned, so polling never stops.
		wakeupOn(criterion);
	}
	
	
}
