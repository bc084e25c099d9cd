package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.layout.editor.LayoutEditor;

/**
 * {@link LELayerGrid} is a representation of a {@link LayerGrid}.
 */
public class LELayerGrid extends LayerGrid {
	/**
	 * Creates a {@link LELayerGrid}.
	 * 
	 * @param e
	 *            {@link LayoutEditor} that this {@link LELayerGrid} is part of.
	 */
	public LELayerGrid(LayoutEditor e) {
		super(e);
	}

	@Override
	public void setVisible(boolean visible) {
		// Grid visibility is stored on the target Layout rather than in the layer's own flag.
		// Without a layout, setting it does nothing and the grid reads as hidden.
		Layout l = getTargetLayout();
		if (l != null) l.setShowGrid(visible);
	}

	@Override
	public boolean isVisible() {
		Layout l = getTargetLayout();
		return l != null ? l.isShowGrid() : false;
	}

}
