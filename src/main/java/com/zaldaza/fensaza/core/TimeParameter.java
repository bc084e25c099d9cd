/*
 * Sets up the transform of a time channel so that its axis reads in seconds. parseTimeRange takes
 * the raw time range from timeFirst and timeLast under FcmlQuery/Header, falling back to 0..PnR,
 * then calls updateTimeTransform. That method scales the raw range to the elapsed time between the
 * sample's HH:mm:ss start and end times. When those times are missing or unparsable, it scales raw
 * clock ticks by $TIMESTEP instead. getTransform builds a default linear time transform whenever
 * the stored one is not a TimeTransform.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeParameter extends CustomParameter {
    private double rawTimeMin;
    private double rawTimeMax;

    public TimeParameter(Sample sample, int channel) {
        super(sample, channel, true);
    }

    public void parseTimeRange(SElement fcsHeader) {
        this.rawTimeMin = 0.0;
        // Defaults are set first, so a missing header or an unparsable number leaves 0..PnR. If
        // timeFirst parses but timeLast does not, only the minimum is updated.
        this.rawTimeMax = getPnR();

        try {
            SElement fcmlQuery = fcsHeader.getChild("FcmlQuery");
            SElement fcmlHeader = null == fcmlQuery ? null : fcmlQuery.getChild("Header");
            if (null != fcmlHeader) {
                this.rawTimeMin = Double.parseDouble(fcmlHeader.getString("timeFirst"));
                this.rawTimeMax = Double.parseDouble(fcmlHeader.getString("timeLast"));
            }
        } catch (NumberFormatException ex) {
            Log.error(ex.getMessage());
            Log.error("failed time transform -- missing raw time range");
        } finally {
            // The finally block applies the range even after a NumberFormatException.
            updateTimeTransform(this.rawTimeMin, this.rawTimeMax, getTransform() );
        }
    }

    public void updateTimeTransform( final double rawMin, final double rawMax, final Transform transform )
    {
        // Set the raw time range
        final Range rawTimeRange = new Range( rawMin, rawMax );

        try {
            // Calculate time range in seconds
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            Date startTime = dateFormat.parse(getSample().getStartTime());
            Date endTime = dateFormat.parse(getSample().getEndTime());
            // For example, 10:00:00 to 10:05:00 gives 300 seconds.
            long elapsedTimeInSeconds = (endTime.getTime() - startTime.getTime()) / 1000;
            // Apply gain from raw range to elapsed time
            double timeGain = (double) elapsedTimeInSeconds / ( rawTimeRange.getWidth() == 0.0 ? getPnR() :  rawTimeRange.getWidth() );
            // rawMax minus the width equals rawMin, so the lower bound is rawMin*gain. In the
            // example above the range becomes 60..300.
            transform.setRange(0 + ( rawTimeRange.getMax() - rawTimeRange.getWidth() ) * timeGain, elapsedTimeInSeconds);
            if( transform instanceof LinearTransform ) {
                ((LinearTransform)transform).setAxisGain(timeGain);
            }
        } catch (NullPointerException ex) {
            Log.debug("failed time transform -- missing time keyword");
            defaultToRawRange( rawTimeRange, transform );
        } catch (ParseException ex) {
            Log.debug("failed time transform -- time parse exception");
            defaultToRawRange( rawTimeRange, transform );
        }
    }

    private void defaultToRawRange( final Range rawTimeRangeInClockTicks, final Transform transform )
    {
        // Scale clock ticks to seconds using $TIMESTEP
        double convertClockTicksToSeconds = ParseUtil.getDouble( getSample().getKey("$TIMESTEP"), 1.0);
        // Transforms that are not linear are left unchanged.
        if( transform instanceof LinearTransform ) {
            ((LinearTransform)transform).setAxisGain( convertClockTicksToSeconds );
            // For example, ticks 0..5000 with a time step of 0.01 give 0..50.
            transform.setRange(new Range( rawTimeRangeInClockTicks.getMin() * convertClockTicksToSeconds, rawTimeRangeInClockTicks.getMax() * convertClockTicksToSeconds  ) );
        }
    }

    public Transform createDefaultTransform() {
        TimeTransform transform = (TimeTransform) Transform.TransformType.LINEAR.create(this);
        try {
            // Uses the range from the last parseTimeRange. Before that call both values are 0.0,
            // so the width is zero and the gain falls back to PnR.
            updateTimeTransform(rawTimeMin, rawTimeMax, transform);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return transform;
    }

    @Override
    public TimeTransform getTransform() {
        // A non-time transform yields a freshly built one that is not stored here, so each such
        // call builds a new transform.
        return (TimeTransform) (super.getTransform() instanceof TimeTransform ? super.getTransform() : createDefaultTransform());
    }
}
