package com.zaldaza.threeD;

import com.sun.j3d.utils.behaviors.mouse.MouseBehavior;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.View;
import javax.media.j3d.WakeupOnBehaviorPost;
import javax.vecmath.Vector3d;

/**
 * Zooms the transform group with the mouse wheel: each notch moves the plot along the viewing (z)
 * axis, away from the viewer when the wheel is turned towards the user. Java 3D 1.3.1 does not
 * pass wheel events to behaviors, so the behavior listens on the canvases of its view itself and
 * posts the turns to the behavior thread, where the transform is changed.
 */
public class MouseWheelZoom extends MouseBehavior implements MouseWheelListener {

	private static final int WHEEL_POST = 7011;

	private double zFactor = 0.1;
	private int pendingNotches = 0;
	private final Set<Canvas3D> listenedTo = new HashSet<Canvas3D>();
	private WakeupOnBehaviorPost wheelPost;

	public MouseWheelZoom() {
		super(0);
	}

	public void setFactor(double factor) {
		zFactor = factor;
	}

	@Override
	public void initialize() {
		View view = getView();
		if (view != null) {
			Enumeration<?> canvases = view.getAllCanvas3Ds();
			while (canvases.hasMoreElements()) {
				Canvas3D canvas = (Canvas3D) canvases.nextElement();
				if (listenedTo.add(canvas))
					canvas.addMouseWheelListener(this);
			}
		}
		wheelPost = new WakeupOnBehaviorPost(this, WHEEL_POST);
		wakeupOn(wheelPost);
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		synchronized (this) {
			pendingNotches += e.getWheelRotation();
		}
		postId(WHEEL_POST);
	}

	@Override
	public void processStimulus(Enumeration criteria) {
		int notches;
		synchronized (this) {
			notches = pendingNotches;
			pendingNotches = 0;
		}
		if (notches != 0 && transformGroup != null && enable) {
			transformGroup.getTransform(currXform);
			transformX.set(new Vector3d(0, 0, -notches * zFactor));
			currXform.mul(transformX, currXform);
			transformGroup.setTransform(currXform);
		}
		wakeupOn(wheelPost);
	}
}
