/*
 * Indexed colour palette; callers here pass indices from 0 to getSize() minus one.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import java.awt.Color;

public interface IColorTable {
    void setBackgroundColor(Color color);

    int getSize();

    Color getColor(int x);
}
