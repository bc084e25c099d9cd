/*
 * Receives pixel movement from a mouse behavior: MouseRotate sends (0, 0) on press and the change
 * since its last drag on each drag.
 */
package com.zaldaza.threeD;

public interface MouseMovementCallback {
	public void movementCallback(int xmove, int ymove) ;
}
