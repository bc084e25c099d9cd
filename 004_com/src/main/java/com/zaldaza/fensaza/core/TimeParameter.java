/*
 * A time parameter whose transform covers the acquisition's raw time range, read from the
 * FcmlQuery header in the raw element. The range defaults to 0 up to the parameter's PnR value
 * when the header is missing. parseTimeRange stores the range and pushes it into the current time
 * transform.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

/**
 * Time parameter whose transform range is taken from the time range in the FCML query header.
 */
public class TimeParameter extends CustomParameter {
    private double rawTimeMin;
    private double rawTimeMax;

    public TimeParameter(Sample sample, int index) {
        super(sample, index, true);
    }

    public void parseTimeRange(SElement raw) {
        rawTimeMin = 0;
        rawTimeMax = getPnR();
        try {
            SElement fcmlQuery = raw.getChild("FcmlQuery");
            SElement header = fcmlQuery == null ? null : fcmlQuery.getChild("Header");
            if (header != null) {
                // A parse failure in timeFirst keeps both defaults. A failure in timeLast keeps
                // only the PnR maximum, because the minimum was already overwritten.
                rawTimeMin = Double.parseDouble(header.getString("timeFirst"));
                rawTimeMax = Double.parseDouble(header.getString("timeLast"));
            }
        } catch (NumberFormatException e) {
            Log.error(e.getMessage());
            Log.error("failed time transform -- missing raw time range");
        } finally {
            // Runs even after a parse failure, so the transform always gets whatever range was
            // stored.
            updateTimeTransform(rawTimeMin, rawTimeMax, getTransform());
        }
    }

    public void updateTimeTransform(double minVal, double maxVal, Transform trans) {
        trans.setRange(minVal, maxVal);
    }

    public Transform createDefaultTransform() {
        // The linear transform created for this parameter is cast to TimeTransform. It uses the
        // stored range, which stays at 0 to 0 until parseTimeRange has run.
        TimeTransform trans = (TimeTransform) Transform.TransformType.LINEAR.create(this);
        try {
            updateTimeTransform(rawTimeMin, rawTimeMax, trans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trans;
    }

    public TimeTransform getTransform() {
        Transform trans = super.getTransform();
        // When the inherited transform is not a TimeTransform, a fresh default is built; this
        // method does not store it.
        return trans instanceof TimeTransform ? (TimeTransform) trans :
                (TimeTransform) createDefaultTransform();
    }

}
