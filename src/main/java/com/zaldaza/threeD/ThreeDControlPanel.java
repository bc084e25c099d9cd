package com.zaldaza.threeD;

import javax.swing.Box;

/**
 * The Control Panel, useful for adding things like buttons, Sliders and
 * textfields which can be used during the running of a 3d plot. (e.g.
 * scale-slider, colour buttons, selecting type of plot etc.)
 */
@Deprecated
public class ThreeDControlPanel extends Box {
    private static final long serialVersionUID = 1;

    /*
     * The Constructor
     */
    public ThreeDControlPanel(int axis) {
        super(axis);
    }
}
