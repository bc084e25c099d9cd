package com.zaldaza.threeD.ui;

import com.zaldaza.threeD.ThreeDGradient;

/**
 * During saving, we call this.
 *
 */
public interface ThreeDGradientEditorCallback
{

	/**
	 * @param editing
	 *            the gradient we're modifying.
	 */
	void saveGrad(ThreeDGradient editing);

}
