/*
 * Computes a ring of outline points for an ellipse from the inherited major and minor lengths,
 * angle and center. init allocates the two point arrays before delegating to the superclass init.
 * updateShape overwrites them in place after the superclass updates. The getters hand out those
 * same arrays.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Rectangle;

public class FigGatingEllipse extends FigEllipse {

    /**
     * This gives 180 samples, so theta steps by 2π/180, which is 2 degrees.
     */
    static int kPointsInEllipse = 180;
    private int[] fXarray;
    private int[] fYarray;

    public FigGatingEllipse(Editor editor) {
        super(editor);
    }


    public FigGatingEllipse(SElement elem, Editor editor) {
        super(elem, editor);

    }

    public FigGatingEllipse(Rectangle r, Editor editor) {
        super(r, editor);
    }


    @Override
	protected void init() {
        fXarray = new int[kPointsInEllipse];
        fYarray = new int[kPointsInEllipse];
        super.init();
    }

    public int[] getXEdgeArray() {
        return fXarray;
    }

    public int[] getYEdgeArray() {
        return fYarray;
    }

    @Override
	public void updateShape() {

        super.updateShape();
        double xRad = getMajorLength() / 2.0;
        double yRad = getMinorLength() / 2.0;
        // swap rads for eccentricity measurement
        if (xRad < yRad) {
            double tmpRad = xRad;
            xRad = yRad;
            yRad = tmpRad;
        }

        double a = xRad; //semi major axis
        // A zero radius gives c = 0 instead of dividing by zero; r is then 0, and every point
        // lands on the center.
        double c = xRad == 0 ? 0 : Math.sqrt(1 - yRad * yRad / (xRad * xRad)); // c = sqrt(1-b^2/a^2)
        double eccentricitySquared = c * c;

        for (int i = 0; i < kPointsInEllipse; i++) {
            double theta = ((float) i / (float) kPointsInEllipse) * 2.0 * Math.PI;

            // This is the polar radius measured from the center. For example, with a=10 and b=5,
            // e²=0.75: at θ=0, r=10·sqrt(0.25/0.25)=10, and at θ=π/2, r=10·sqrt(0.25)=5.
            double r = a * Math.sqrt((1 - eccentricitySquared) / (1 - eccentricitySquared * Math.cos(theta) * Math.cos(theta)));
            //	x = r*cos(theta+angle)+center.x
            //	y = r*sin(theta+angle)+center.y

            double dx = (r * Math.cos(theta + getAngle()));
            double dy = (r * Math.sin(theta + getAngle()));

            // The point is rotated by getAngle, offset from the center, and rounded to the nearest
            // pixel.
            fXarray[i] = (int) Math.round(getCenter().getX() + dx);
            fYarray[i] = (int) Math.round(getCenter().getY() + dy);
        }

    }


}
