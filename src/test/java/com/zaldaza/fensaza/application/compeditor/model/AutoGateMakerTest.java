package com.zaldaza.fensaza.application.compeditor.model;

import static org.junit.Assert.assertNotNull;

import com.zaldaza.fensaza.core.histogram.Histogram2D;

import org.junit.Test;

public class AutoGateMakerTest {

    /** A histogram with no background bin must still give a gate instead of searching forever. */
    @Test(timeout = 20000)
    public void denseHistogramEndsWithAGate() {
        Histogram2D histo = new Histogram2D(8, 8);
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                histo.set(x, y, 100);
        assertNotNull(new AutoGateMaker(histo, 6400).createPolygonForGate());
    }
}
