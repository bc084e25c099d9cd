/*
 * Holds a named time interval with a colour and a row value, and reads it from and writes it to a
 * Timeslice XML element. calculateValues converts the times into channel positions for a time
 * series. It then has the owned TimesliceStatistics compute figures, which reads the times and
 * channels back from this object. The channel fields stay 0 until calculateValues runs, and they
 * are not saved to XML.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.histogram.TimeSeries;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

/**
 * A timeslice gate on a time series: its time range, channel range, colour and
 * statistics.
 */
public class Timeslice {
    /**
     * Neither constructor sets the channels; only calculateValues fills them.
     */
    private int startChannel;
    private int endChannel;
    private double startTime;
    private double endTime;
    private int yVal;
    private String name;
    private Color color;
    private final TimesliceStatistics stats;
   
    public Timeslice(String name, double startTime, double endTime, Color color, int yVal) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.color = color;
        this.yVal = yVal;
        // Passing this during construction is fine here because the statistics object only stores
        // the reference.
        this.stats = new TimesliceStatistics(this);
    }

    public Timeslice(SElement timeslice) {
        this.name = timeslice.getAttributeValue("name");
        this.startTime = timeslice.getDouble("startTime");
        this.endTime = timeslice.getDouble("endTime");
        this.color = timeslice.getColor("color");
        this.yVal = timeslice.getInt("y");
        this.stats = new TimesliceStatistics(this);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Accessors 
    public int getEndChannel() {
        return this.endChannel;
    }

    public int getY() {
        return this.yVal;
    }

    public double getEndTime() {
        return this.endTime;
    }

    public String getName() {
        return this.name;
    }

    public int getStartChannel() {
        return this.startChannel;
    }

    public double getStartTime() {
        return this.startTime;
    }

    public int getChannelRange() {
        return this.endChannel - this.startChannel;
    }

    public double getTimeRange() {
        return this.endTime - this.startTime;
    }

    public String getStatistic(Statistic stat) {
        // Statistics are looked up by presentation name, which TimesliceStatistics matches against
        // KineticsStat entries.
        return this.stats.getStatistic(stat.getPresentationName());
    }

    public String getStatistic(String statLongName) {
        return this.stats.getStatistic(statLongName);
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public boolean isAllEvents() {
        // The all-events slice is recognised by its name alone.
        return "allEventsTimeSlice".equals(name);
    }

    public Color getColor() {
        return color;
    }
   
    protected void setColor(Color aColor) {
        color = aColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setY(int y) {
        this.yVal = y;
    }

    public SElement getElement() {
        SElement timesliceElement = new SElement("Timeslice");
        timesliceElement.setAttribute("name", this.name);
        timesliceElement.setDouble("startTime", this.startTime);
        timesliceElement.setDouble("endTime", this.endTime);
        timesliceElement.setInt("y", this.yVal);
        // Channels and statistics are not written; they are recomputed after loading.
        timesliceElement.setColor("color", this.color);
        return timesliceElement;
    }

    public void calculateValues(boolean force, TimeSeries timeSeries, GParameter timeParam) {
        // With a time parameter, maxTime is its range width and the scale maximum is its transform
        // maximum. Without one, both come from the series range maximum, so the ratio is 1.
        double maxTime = timeParam == null ? timeSeries.getRange().getMax() : timeParam.getRangeWidth();
        int timeStampMaxVal = timeParam == null ? (int) maxTime : (int) timeParam.getTransform().getMax();
        // For example, startTime 512 with transform maximum 300 and range width 1024 gives
        // round(512*300/1024) = 150.
        int startPos = (int) Math.round((startTime * timeStampMaxVal) / maxTime);
        int endPos = (int) Math.round((endTime * timeStampMaxVal) / maxTime);
        this.startChannel = startPos;
        this.endChannel = endPos;

        // Statistics read the channels just set. Without force, they are computed only once.
        this.stats.calculateValues(force, timeSeries);            
    }

    @Override
    public boolean equals(Object o) {
        Timeslice other = (Timeslice) o;
        // Equality uses the name plus exact start and end times; colour, y and channels are
        // ignored.
        return name.equals(other.getName()) && getStartTime() == other.getStartTime() && getEndTime() == other.getEndTime();
    }

    @Override
    public String toString() {
        // The name is not included.
        return " start=" + getStartTime() + " end=" + getEndTime();
    }
}//Timeslice
