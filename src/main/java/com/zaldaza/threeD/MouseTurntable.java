package com.zaldaza.threeD;

import com.sun.j3d.utils.behaviors.mouse.MouseBehavior;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnAWTEvent;
import javax.media.j3d.WakeupOnBehaviorPost;

/**
 * Tracks mouse drags on the canvas, using only the last of several queued
 * drag events.
 */
public class MouseTurntable extends MouseBehavior {

	int x, y;

	/**
	 * Creates a rotate behavior given the transform group.
	 * 
	 * @param transformGroup
	 *            The transformGroup to operate on.
	 */

	public MouseTurntable(TransformGroup transformGroup) {
		super(transformGroup);
	}

	/**
	 * Creates a rotate behavior
	 */

	public MouseTurntable() {
		super(0);
	}

	/**
	 * Creates a rotate behavior with the given flags.
	 * 
	 * @param flags
	 *            interesting flags (wakeup conditions).
	 */

	public MouseTurntable(int flags) {
		super(flags);
	}

	/**
	 * Creates a rotate behavior given the canvas.
	 * 
	 * @param c
	 *            The canvas3D.
	 */

	public MouseTurntable(Component c) {
		super(c, 0);
	}

	/**
	 * Creates a rotate behavior given the canvas and transform group.
	 * 
	 * @param c
	 *            The canvas3D.
	 * @param transformGroup
	 *            The transformGroup to operate on.
	 */

	public MouseTurntable(Component c, TransformGroup transformGroup) {
		super(c, transformGroup);
	}

	/**
	 * Creates a rotate behavior given the canvas and the flags
	 * 
	 * @param c
	 *            The canvas3D.
	 * @param flags
	 *            interesting flags (wakeup conditions).
	 */

	public MouseTurntable(Component c, int flags) {
		super(c, flags);
	}

	/**
	 * Immediate AWT wakeups use only the last event of the batch; posted wakeups drain the shared
	 * queue.
	 */
	public void processStimulus(Enumeration criteria) {

		WakeupCriterion genericCriterion;
		AWTEvent[] events;
		MouseEvent evt;

		while (criteria.hasMoreElements()) {
			genericCriterion = (WakeupCriterion) criteria.nextElement();

			if (genericCriterion instanceof WakeupOnAWTEvent) {

				events = ((WakeupOnAWTEvent) genericCriterion).getAWTEvent();
				// An empty event array is skipped rather than indexing element -1.
				if (events.length > 0) {
					evt = (MouseEvent) events[events.length - 1];
					doProcess(evt);
				}
			} else if (genericCriterion instanceof WakeupOnBehaviorPost) {
				MouseEvent mevt = null;
				while (true) {
					// access to the queue must be synchronized
					synchronized (mouseq) {
						if (mouseq.isEmpty())
							break;

						evt = (MouseEvent) mouseq.remove(0);

						// consolidate MOUSE_DRAG events
						while ((evt.getID() == MouseEvent.MOUSE_DRAGGED)
								&& (!mouseq.isEmpty())
								&& (((MouseEvent) mouseq.get(0)).getID() == MouseEvent.MOUSE_DRAGGED)) {
							mevt = (MouseEvent) mouseq.remove(0);
							evt = mevt; // save last
						}
					}
					// Processing happens outside the lock so the event thread is not blocked.
					doProcess(evt);
				}
			}
		}

		wakeupOn(mouseCriterion);

	}

	void doProcess(MouseEvent evt) {

		processMouseEvent(evt);

		// Same gating as MouseRotate: button held, or woken up in manual wakeup mode.
		if (((buttonPress && ((flags & MANUAL_WAKEUP) == 0)) || (wakeUp && ((flags & MANUAL_WAKEUP) != 0)))) {

			if (evt.getID() == MouseEvent.MOUSE_DRAGGED && (!evt.isMetaDown())
					&& (!evt.isAltDown())) {

				x = evt.getX();
				y = evt.getY();

				// This only reads the current transform into currXform; no transform is written
				// back.
				if (!reset) {
					transformGroup.getTransform(currXform);

				}

			}

		}
	}

}
