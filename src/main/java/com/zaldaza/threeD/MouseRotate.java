/*
 * Rotates a TransformGroup from mouse drags, always measured against the orientation captured at
 * the last button press. On MOUSE_PRESSED, processStimulus stores the press point and the rotation
 * part of the group's transform. For each wakeup it keeps only the last plain drag, which is one
 * without Meta or Alt. It turns that drag's offset from the press into a tilt about X and a spin
 * about the model's up column, then applies both on top of the stored rotation. Each drag reports
 * its pixel change since the previous drag to the MouseMovementCallback, and reports the new
 * transform to the optional MouseBehaviorCallback. initialize must run first, because it creates
 * rot_0 and applies INVERT_INPUT.
 */
package com.zaldaza.threeD;

import com.sun.j3d.utils.behaviors.mouse.MouseBehavior;
import com.sun.j3d.utils.behaviors.mouse.MouseBehaviorCallback;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnAWTEvent;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public class MouseRotate extends MouseBehavior {

	/**
	 * Reference up direction, used to detect when the plot has been turned upside down.
	 */
	public static final Vector3d UP = new Vector3d(0, 1, 0);
	/**
	 * Radians per pixel, so a 100-pixel drag turns 0.8 rad.
	 */
	double x_factor = .008;
	double y_factor = .008;
	/**
	 * Press point; rotation angles come from the total offset since the press, not from
	 * step-by-step changes.
	 */
	int x_0;
	int y_0;

	/**
	 * Orientation at press time; every drag rebuilds the rotation from it, so small per-event
	 * errors do not add up.
	 */
	Matrix3d rot_0;

	private MouseBehaviorCallback callback = null;
	private MouseMovementCallback movecallback = null;

	/**
	 * Creates a rotate behavior given the transform group.
	 * 
	 * @param transformGroup
	 *            The transformGroup to operate on.
	 */

	public MouseRotate(TransformGroup transformGroup) {
		super(transformGroup);
	}

	/**
	 * Creates a rotate behavior
	 */

	public MouseRotate() {
		super(0);
	}

	/**
	 * Creates a rotate behavior with the given flags.
	 * 
	 * @param flags
	 *            interesting flags (wakeup conditions).
	 */

	public MouseRotate(int flags) {
		super(flags);
	}

	/**
	 * Initialize the behavior
	 */

	@Override
	public void initialize() {
		super.initialize();


		rot_0 = new Matrix3d();
		rot_0.setIdentity();
		// Inversion only negates whatever factors exist at this moment, so a later setFactor call
		// replaces the negated values.
		if ((flags & INVERT_INPUT) == INVERT_INPUT) {
			invert = true;
			x_factor *= -1;
			y_factor *= -1;
		}
	}

	public double getXFactor() {
		return x_factor;
	}

	public double getYFactor() {
		return y_factor;
	}

	public void setFactor(double factor) {
		y_factor = factor;
		x_factor = factor;
	}

	public void setFactor(double xFactor, double yFactor) {
		x_factor = xFactor;
		y_factor = yFactor;
	}

	@Override
	public void processStimulus(Enumeration criteria) {

		WakeupCriterion genericCriterion;
		WakeupOnAWTEvent criterion;
		AWTEvent[] events;
		int id;

		MouseEvent event1;

		while (criteria.hasMoreElements()) { // Loop through all criteria
			genericCriterion = (WakeupCriterion) criteria.nextElement();

			if (genericCriterion instanceof WakeupOnAWTEvent) {
				criterion = (WakeupOnAWTEvent) genericCriterion;
				events = criterion.getAWTEvent();
				event1 = null;

				for (int i = 0; i < events.length; i++) {

					processMouseEvent((MouseEvent) events[i]);

					// Same gate MouseBehavior uses: with automatic wakeup a button must be down,
					// and with MANUAL_WAKEUP the wakeUp flag decides.
					if (((buttonPress && ((flags & MANUAL_WAKEUP) == 0)) || (wakeUp && ((flags & MANUAL_WAKEUP) != 0)))) {
						id = events[i].getID();
						if (id == MouseEvent.MOUSE_PRESSED) {
							// x_last is reset too, so the first drag's reported change is measured
							// from the press point.
							x_last = x_0 = ((MouseEvent) events[i]).getX();
							y_last = y_0 = ((MouseEvent) events[i]).getY();

							// remember the orientation at the start of the drag
							transformGroup.getTransform(currXform);
							// Takes only the rotation part of the transform into rot_0.
							currXform.get(rot_0);
							if (movecallback != null) {
								// Reporting (0, 0) at press lets the listener clear any motion
								// left from the previous drag.
								movecallback.movementCallback(0, 0);
							}

						} else if (id == MouseEvent.MOUSE_DRAGGED
								&& (!((MouseEvent) events[i]).isMetaDown())
								&& (!((MouseEvent) events[i]).isAltDown())) {

							// Earlier drags in the same batch are overwritten, which loses nothing
							// because the angles depend only on the final position.
							event1 = ((MouseEvent) events[i]);
						}

					}
				} // end of for (int i=0; i<events.length; i++)

				if ((event1 != null)) {

					x = event1.getX();
					y = event1.getY();

					// After a reset, the first drag only records its position and does not rotate.
					if (!reset) {

						// Example: press at (100,100) and drag to (150,80) gives dx = 50*0.008 =
						// 0.4 rad and dy = -20*0.008 = -0.16 rad.
						double dx = (x - x_0) * x_factor;
						double dy = (y - y_0) * y_factor;
						Matrix3d m2 = new Matrix3d();
						Matrix3d m3 = new Matrix3d();
						Matrix3d m4 = new Matrix3d();
						Vector3d v = new Vector3d();

						// Column 1 of the press rotation is where the model's y axis points, and
						// horizontal drags spin about it.
						rot_0.getColumn(1, v);
						// flip the horizontal drag when the plot is upside down
						boolean reverse = v.dot(UP) < 0;
						if (reverse) {
							dx *= -1;
						}
						// m4 = Rx(dy) * R(v,dx) * rot_0, so a point is turned by the press
						// orientation first, then spun about v, then tilted about the fixed X
						// axis.
						m3.set(new AxisAngle4d(1, 0, 0, dy));
						m2.set(new AxisAngle4d(v, dx));
						m4.setIdentity();
						m4.mul(m3);
						m4.mul(m2);
						m4.mul(rot_0);
						// currXform still holds the transform read at press, and setRotation
						// replaces only its rotation part.
						currXform.setRotation(m4);
						transformGroup.setTransform(currXform);

						// Empty hook in this class; subclasses can override it to react to each
						// new transform.
						transformChanged(currXform);
						if (callback != null) {
							callback.transformChanged(
									MouseBehaviorCallback.TRANSLATE, currXform);
						}
						if (movecallback != null) {
							// This is the change since the previous drag, not since the press;
							// Plot3DJ uses its x part to decide whether to keep spinning.
							movecallback.movementCallback(x - x_last, y - y_last);
						}

					} else {
						reset = false;
					}

					x_last = x;
					y_last = y;
				}

			}

		} // end of while (criteria.hasMoreElements())
		// Re-arming is required, or the behavior never wakes again.
		wakeupOn(mouseCriterion);

	}

	public void transformChanged(Transform3D transform) {
	}

	public void setupCallback(MouseBehaviorCallback mouseevent) {
		callback = mouseevent;
	}

	public void setupMouseCallback(MouseMovementCallback mouseevent) {
		movecallback = mouseevent;
	}
}
