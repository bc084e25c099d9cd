/*
 * Binds the previous-sample command; with no override, firing it runs only the base no-op handler.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

public class ThreeDSamplePrevious extends FJThreeDAction {

	private static final long serialVersionUID = 1L;

	public ThreeDSamplePrevious(ThreeDController controller) {
		super(ThreeDCommand.SAMPLEPREV, controller);
	}
}
