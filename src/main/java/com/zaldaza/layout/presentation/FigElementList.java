/*
 * Collects each non-null figure's element from a FigList, in iteration order.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;

public class FigElementList extends ArrayList<SElement> {
    private static final long serialVersionUID = 1;


    public FigElementList(FigList figs) {
        for (Fig fig : figs) {
            if (fig != null)
                add(fig.getElement());
        }
    }
}
