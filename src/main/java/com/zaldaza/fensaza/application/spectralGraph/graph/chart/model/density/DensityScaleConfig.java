/*
 * Holds the chosen density scale, a percentage and a smooth flag, writes them to an SElement named
 * densityScale and reads them back through the setters. Each setter fires INVALIDATE only when its
 * value actually changes.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

/**
 * DensityScaleConfig is the model for the density's color control
 */
public class DensityScaleConfig extends AbstractModel {

    public static final String INVALIDATE = "invalidateDensityScaleConfig";
    public static final String DENSITY_SCALE_XML = "densityScale";

    /**
     * Starts null in the copy and SElement constructors until setSElement assigns it, so that
     * first assignment always fires INVALIDATE.
     */
    private DensityScale densityScale;
    private double percentage = 100.0;
    private boolean smooth = true;

    /*
     * Copy Constructer
     */
    public DensityScaleConfig(DensityScaleConfig densityScaleConfig) {
        // Copies through a serialised round trip, going through the same setters as loading.
        setSElement(densityScaleConfig.getSElement());
    }

    public DensityScaleConfig(DensityScale densityScale) {
        this.densityScale = densityScale;
        this.percentage = 100.0;
        this.smooth = true;
    }

    public DensityScaleConfig(SElement s) {
        setSElement(s);
    }

    public double getPercentage() {
        return percentage;
    }

    public DensityScale getDensityScale() {
        return densityScale;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public SElement getSElement() {
        SElement scale = new SElement(DENSITY_SCALE_XML);
        // Stores the enum constant name, so densityScale must be non-null here or the call throws
        // a NullPointerException.
        scale.setString("value", this.densityScale.name());
        scale.setDouble("percentage", this.percentage);
        scale.setBool("smooth", this.smooth);
        return scale;
    }

    public void setSElement(SElement s) {
        // s must be non-null; it may be the densityScale element itself or a parent holding it.
        SElement densityScale = s.getName().equals(DENSITY_SCALE_XML) ? s : s.getChild(DENSITY_SCALE_XML);

        // Enum.valueOf throws IllegalArgumentException for any name other than LINEAR, LOG or
        // PROB.
        setDensityScale(DensityScale.valueOf(densityScale.getString("value")));
        setPercentage(densityScale.getDouble("percentage"));
        setSmooth(densityScale.getBool("smooth", true));
    }

    public void setDensityScale(DensityScale densityScale) {
        if (this.densityScale != densityScale) {
            this.densityScale = densityScale;
            invalidate();
        }
    }

    public void setPercentage(double percentage) {
        if (this.percentage != percentage) {
            this.percentage = percentage;
            invalidate();
        }
    }

    public void setSmooth(boolean smooth) {
        if (this.smooth != smooth) {
            this.smooth = smooth;
            invalidate();
        }
    }

    protected void invalidate() {
        firePropertyChange(INVALIDATE, false, true);
    }
}
