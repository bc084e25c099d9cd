/*
 * Adds a name and histogram display positions (a y position and two annotation offsets) to an
 * integer range. It saves these as attributes of an SElement and restores them from one.
 * getElement writes the same attribute names that the SElement constructor reads, so an element
 * round-trips. locationFromFig converts a figure's channel span to scale units, multiplies by the
 * decade count and stores the results as integer bounds.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.xml.SElement;

public class NamedRange extends IntRange implements Comparable<Object> {
    private final String name;
    //axis positions for histograms:
    private int y;
    private int fOffsetX;
    private int fOffsetY;

    /**
     * This constructor leaves y and both annotation offsets at 0.
     */
    public NamedRange(int min, int max, String name) {
        super(min, max);
        this.name = name;
    }

    public NamedRange(SElement elem) {
        super(elem);
        name = elem.getAttributeValue("name");
        y = elem.getInt("y");
        fOffsetX = elem.getInt("annotOffsetX");
        fOffsetY = elem.getInt("annotOffsetY");
    }

    public SElement getElement() {
        SElement elem = super.getElement();
        elem.setString("name", name);
        elem.setInt("y", y);
        elem.setInt("annotOffsetX", fOffsetX);
        elem.setInt("annotOffsetY", fOffsetY);
        return elem;
    }

    /**
     * Ordering uses the name only, so two ranges with the same name but different bounds compare
     * as 0. The argument must be a NamedRange or the cast throws ClassCastException.
     */
    public int compareTo(Object arg0) {
        return this.name.compareTo(((NamedRange) arg0).getName());
    }

    public void locationFromFig(FigRange r, GParameter parm, int logDecades) {
        // The multiply happens before the cast to int, so only the product is truncated; 2.7
        // with 4 decades gives 10.
        this.setMin((int) (parm.channelToScale(r.getX1()) * logDecades));
        this.setMax((int) (parm.channelToScale(r.getX2()) * logDecades));
        this.y = r.getY();
        fOffsetX = r.getAnnoOffsetX();
        fOffsetY = r.getAnnoOffsetY();
    }

    public String getName() {
        return name;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getAnnotationOffsetX() {
        return fOffsetX;
    }

    public int getAnnotationOffsetY() {
        return fOffsetY;
    }

    public void setAnnotationOffsetX(int o) {
        fOffsetX = o;
    }

    public void setAnnotationOffsetY(int o) {
        fOffsetY = o;
    }
}
