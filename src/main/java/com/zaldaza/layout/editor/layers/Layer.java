package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;

import java.awt.Graphics;

/**
 * A {@link Layer} represents a paintable abstraction that can be drawn over the
 * "canvas" of a {@link Layout}.
 */
public abstract class Layer {
	/**
	 * {@link Editor} that this {@link Layer} is part of.
	 */
	protected Editor fEditor;
	
	/**
	 * The name of this {@link Layer}.
	 */
	protected String _name = "no title set";
	
	/**
	 * Subclasses may override visibility so it is stored elsewhere, so code should read it through
	 * isVisible().
	 */
	private boolean visible = true;
	
	/**
	 * Creates a {@link Layer}.
	 * @param ed {@link Editor} that this {@link Layer} is part of.
	 */
	public Layer(Editor ed) {
		fEditor = ed;
	}

	/**
	 * Returns the {@link Editor} that this {@link Layer} is part of.
	 * @return the {@link Editor} that this {@link Layer} is part of.
	 */
	public Editor getEditor() {
		return fEditor;
	}
	
	/**
	 * Sets the name of this {@link Layer}.
	 * @param name the name of this {@link Layer}.
	 */
	final public void setName(String name) {
		_name = name;
	}
	
	/**
	 * Gets the name of this {@link Layer}.
	 * @return the name of this {@link Layer}.
	 */
	final public String getName() {
		return _name;
	}

	public void setVisible(boolean flag) {
		this.visible = flag;
	}

	public boolean isVisible() {
		return visible;
	}
	
	final public void toggleVisible() {
		setVisible(!isVisible());
	}

	/**
	 * Returns the {@link Layout} that this {@link Layer} belongs to.
	 * 
	 * @return the {@link Layout} that this {@link Layer} belongs to.
	 */
	public Layout getTargetLayout() {
		// This cast assumes the editor is a LayoutEditor. Any other Editor throws
		// ClassCastException.
		LayoutEditor vEditor = (LayoutEditor) getEditor();
		return vEditor.getLayout();
	}
	
	/**
	 * An abstract representation of painting routines that is meant to be overridden.
	 * @param g the {@link Graphics} on which to paint the contents of this {@link Layer}.
	 */
	public abstract void paintContents(Graphics g);
	
	/**
	 * Checks visibility before painting anything.
	 * @param g the {@link Graphics} on which to paint the contents of this {@link Layer}.
	 */
	final public void paint(Graphics g) {
		// Every subclass's painting is gated here; paintContents runs only while the layer is
		// visible.
		if (!isVisible()) return;
		paintContents(g);
	}

	/**
	 * Hook for subclasses to adjust their contents; does nothing by default.
	 */
	public void adjust() {
		
	}
}
