/*
 * Holds low and high band percentages plus two visibility flags, saves them to an SElement named
 * bandsConfig and reloads them through the setters. Each setter stores its value and calls
 * invalidate only when the value differs, so one load can fire up to four INVALIDATE events.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.bands;

import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

/**
 * BandsConfig is the model for the bands toggles and controls
 */
public class BandsConfig extends AbstractModel {

    public static final String INVALIDATE = "invalidateBandsConfig";
    public static final String BANDS_CONFIG_XML = "bandsConfig";

    private double percentageLow = 25.0;
    private double percentageHigh = 75.0;
    private boolean showLow = true;
    private boolean showHigh = true;

    public BandsConfig() {
    }

    /*
     * Copy Constructer
     */
    public BandsConfig(BandsConfig bandsConfig) {
        // Copies by writing the source to a fresh SElement and reading it back, so the copy ends
        // with equal values.
        setSElement(bandsConfig.getSElement());
    }

    public BandsConfig(SElement s) {
        setSElement(s);
    }

    public double getPercentageLow() {
        return percentageLow;
    }

    public boolean isShowLow() {
        return showLow;
    }

    public boolean isShowHigh() {
        return showHigh;
    }

    public double getPercentageHigh() {
        return percentageHigh;
    }

    public SElement getSElement() {
        SElement scale = new SElement(BANDS_CONFIG_XML);
        scale.setDouble("percentageLow", this.percentageLow);
        scale.setDouble("percentageHigh", this.percentageHigh);
        scale.setBool("showLow", this.showLow);
        scale.setBool("showHigh", this.showHigh);
        return scale;
    }

    public void setSElement(SElement s) {
        // A null element leaves the current values untouched and fires nothing.
        if (s == null) {
            return;
        }
        // Accepts the bandsConfig element itself or a parent holding it as a child.
        SElement bandsConfig = s.getName().equals(BANDS_CONFIG_XML) ? s : s.getChild(BANDS_CONFIG_XML);

        setPercentageLow(bandsConfig.getDouble("percentageLow"));
        setPercentageHigh(bandsConfig.getDouble("percentageHigh"));
        // Absent flags fall back to true, the same as the field defaults.
        setShowLow(bandsConfig.getBool("showLow", true));
        setShowHigh(bandsConfig.getBool("showHigh", true));
    }

    public void setPercentageLow(double percentage) {
        // Example: on a new object setPercentageLow(25.0) equals the default and fires nothing,
        // while 30.0 stores the value and fires once.
        if (this.percentageLow != percentage) {
            this.percentageLow = percentage;
            invalidate();
        }
    }

    public void setPercentageHigh(double percentage) {
        if (this.percentageHigh != percentage) {
            this.percentageHigh = percentage;
            invalidate();
        }
    }

    public void setShowLow(boolean showLow) {
        if (this.showLow != showLow) {
            this.showLow = showLow;
            invalidate();
        }
    }

    public void setShowHigh(boolean showHigh) {
        if (this.showHigh != showHigh) {
            this.showHigh = showHigh;
            invalidate();
        }
    }

    protected void invalidate() {
        // Old and new values are passed as false and true, so they always differ.
        firePropertyChange(INVALIDATE, false, true);
    }
}
