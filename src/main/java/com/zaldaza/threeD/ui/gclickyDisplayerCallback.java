/*
 * Declares a callback that asks its implementer to update its display for a position.
 */
package com.zaldaza.threeD.ui;

interface gclickyDisplayerCallback {

	
    public void updateDisplay(int ipos);

}
