/*
 * Declares two tunable settings for an advanced logarithmic transform, negative decades and width
 * basis, each with a getter, a setter, an allowed range and a label; width basis can also be read
 * and set on a separate slider scale.
 */
package com.zaldaza.fensaza.core.transforms;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.i18n.DictKey;

public interface AdvancedLogTransform {
	public void setNegDecades(double val);
	public double getNegDecades();
	public Range getNegDecadesRange();
	public DictKey getNegDecadesLabel();
	public void setWidthBasis(double val);
	public double getWidthBasis();
	public Range getWidthBasisRange();
	public DictKey getWidthBasisLabel();
	public double getWidthBasisForSlider();
	public void setWidthBasisFromSlider(double newValue);
}
