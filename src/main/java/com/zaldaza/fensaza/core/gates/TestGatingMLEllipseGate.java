/*
 * Checks that an ellipsoid gate read from a GatingML element gets its rotation angle and its two
 * half-axis lengths from the mean, the covariance matrix and the distance square.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.lib.xml.XMLUtil;

import org.junit.Assert;
import org.junit.Test;

public class TestGatingMLEllipseGate {

    /**
     * The covariance diagonal holds the squared half-axes, 22500 = 150² and 40000 = 200², and
     * there are no off-diagonal terms, so the major axis (200) lies along y and the angle is π/2.
     */
    String ellipseXml = "  <gating:EllipsoidGate gating:id=\"Ellipse_01i\">" +
            "     <!-- u(200,100), a=150, b=200, rot=0dg -->" +
            "    <gating:dimension>" +
            "      <data-type:parameter data-type:name=\"FS\" />" +
            "    </gating:dimension>" +
            "    <gating:dimension>" +
            "      <data-type:parameter data-type:name=\"SS\" />" +
            "    </gating:dimension>" +
            "    <gating:mean>" +
            "      <gating:coordinate data-type:value=\"200\" />" +
            "      <gating:coordinate data-type:value=\"100\" />" +
            "    </gating:mean>" +
            "    <gating:covarianceMatrix>" +
            "      <gating:row>" +
            "        <gating:entry data-type:value=\"22500\" />" +
            "        <gating:entry data-type:value=\"0\" />" +
            "      </gating:row>" +
            "      <gating:row>" +
            "        <gating:entry data-type:value=\"0\" />" +
            "        <gating:entry data-type:value=\"40000\" />" +
            "      </gating:row>" +
            "    </gating:covarianceMatrix>" +
            "    <gating:distanceSquare data-type:value=\"1\" />" +
            "</gating:EllipsoidGate>";

    @Test
    public void stateFromElement() {
        // The gate starts with a null parent and empty strings, and stateFromElement then fills in
        // all the values the asserts read.
        GatingMLEllipseGate gatingMLEllipseGate = new GatingMLEllipseGate(null, "", "");
        XMLUtil xmlUtil = new XMLUtil();
        gatingMLEllipseGate.stateFromElement(xmlUtil.stringToElement(ellipseXml));
        Assert.assertEquals(Math.PI / 2, gatingMLEllipseGate.getAngle(), 1e-12);
        // The asserts show the ordering: lengths[0] holds the 200 axis along y and lengths[1]
        // holds the 150 axis. The zero tolerance means the square roots of 40000 and 22500 must
        // come out exact.
        Assert.assertEquals(150, gatingMLEllipseGate.getLengths()[1], 0);
        Assert.assertEquals(200, gatingMLEllipseGate.getLengths()[0], 0);
    }
}
