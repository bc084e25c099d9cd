/*
 * A linear transform for time axes that maps channels linearly onto the min..max span of its
 * range. When it is built from a parameter, the sample's user plotting time scale, if set, becomes
 * the maximum.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

public class TimeTransform extends LinearTransform {

	public TimeTransform(GParameter p) {
		super(p);
        String userPlottingTimeScale = p.getSample().getUserPlottingTimeScale();
        if (userPlottingTimeScale != null)
           this.setMax(Long.valueOf(userPlottingTimeScale));
	}

	protected TimeTransform(SElement e) {
		super(e);
	}
	
	public TimeTransform(Range range)
	{
	    super(range);
	}

	// create a copy of this transform
	public Transform clone() {
		// The copy carries over only the range and the axis gain.
		TimeTransform t = new TimeTransform(getRange());
		t.setAxisGain(getAxisGain());
		return t;
	}
	
	public double channelToScale(double channel, double range) {
		if (range == 0) {
			return 0;
		}
		// For example, min 0, width 300, range 1024 and channel 512 give 150.
		return (getWidth() / range) * channel + getMin();
	}

	public double scaleToChannel(double scaleValue) {
		if (getWidth() == 0) {
			return 0;
		}
		// This is the inverse of channelToScale. With the example above, 150 maps back to channel
		// 512 when the channel range is 1024.
		return getChannelRange() * ((scaleValue - getMin()) / getWidth());
	}
	
	
}//TimeTransform
