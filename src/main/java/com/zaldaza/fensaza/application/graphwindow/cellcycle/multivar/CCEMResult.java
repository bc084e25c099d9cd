/*
 * Pairs the data matrix from an EM run with its fitted components; CC2DImageMaker reads data rows
 * 0 and 1 as the x and y values.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import Jama.Matrix;

public class CCEMResult {

    private Matrix data;
    public EMModelComponent[] components;

    public CCEMResult(Matrix data, EMModelComponent[] comps) {
        this.data = data;
        components = comps;
    }

    public Matrix getData() {
        return data;

    }

    public EMModelComponent[] getComponents() {
        return components;
    }
}
