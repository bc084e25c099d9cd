/*
 * Declares three settings of a transform: negative decades, width basis and positive decades. Each
 * has a getter, a setter, an allowed Range and a DictKey label, and the width basis also has a
 * slider-scale getter and setter.
 */
package com.zaldaza.fensaza.core.transforms;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.i18n.DictKey;

public interface AdvancedLogTransform
{
	public abstract void setNegDecades(double dWidth);

	public abstract double getNegDecades();

	public abstract Range getNegDecadesRange();

	public abstract DictKey getNegDecadesLabel();

	public abstract void setWidthBasis(double dWidth);

	public abstract double getWidthBasis();

	public abstract Range getWidthBasisRange();

	public abstract DictKey getWidthBasisLabel();

	public abstract double getWidthBasisForSlider();

	public abstract void setWidthBasisFromSlider(double dWidth);

	public abstract void setPosDecades(double dPos);

	public abstract double getPosDecades();

	public abstract Range getPosDecadesRange();

	public abstract DictKey getPosDecadesLabel();
}
