package com.zaldaza.layout.editor.edits;

import com.zaldaza.layout.presentation.FigGroup;

/**
 * The state of a fig group: its bounds and also its scale, since resizing a group rescales its
 * members. The bounds edit swaps both with the group's live values on undo and redo.
 */
public class FigGroupState extends FigState {

	private double xScale;
	private double yScale;

	public FigGroupState(FigGroup group) {
		super(group);
		xScale = group.getXScale();
		yScale = group.getYScale();
	}

	public double getXScale() {
		return xScale;
	}

	public void setXScale(double xScale) {
		this.xScale = xScale;
	}

	public double getYScale() {
		return yScale;
	}

	public void setYScale(double yScale) {
		this.yScale = yScale;
	}
}
