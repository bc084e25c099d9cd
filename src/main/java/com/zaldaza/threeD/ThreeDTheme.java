/*
 * Holds the colors and visibility switches for a 3D plot view, seeding its colors from workspace
 * preferences and converting between AWT Color and vecmath Color4f. The constructor reads the
 * preference colors once; later changes come through the setters or through setElement, which
 * replaces every field from an SElement. getElement and setElement use the same ten attribute
 * names, so a theme written by one can be restored by the other.
 */
package com.zaldaza.threeD;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

import javax.vecmath.Color4f;

public class ThreeDTheme {
	
	private Color4f background;
	private Color4f cubelines;
	private Color4f backgroundlines;
	private Color4f labels;
	
	/**
	 * Visibility defaults; the constructor assigns these same values again, so a new theme starts
	 * with them either way.
	 */
	private boolean showCube = true;
	private boolean showLabels = true;
	private boolean showMajorTicks = true;
	private boolean showMinorTicks = false;
	private boolean showBackgroundGrid = false;
	private boolean showTickLabels = false;
	
	public ThreeDTheme(Workspace workspace) {
		FJPrefs prefs = workspace.getPrefs();
		// Each preference value is cast to Color and scaled to 0..1 floats by ColorToColor4f; a
		// null preference value would throw inside that conversion.
		background = ColorToColor4f((Color)prefs.get((BaseDescriptor)PrefsFJML.ThreeD.backgroundColor));
		cubelines = ColorToColor4f((Color)prefs.get((BaseDescriptor)PrefsFJML.ThreeD.foregroundColor));
		// Background grid lines read the foreground preference, the same source as the cube lines,
		// so both start with equal color.
		backgroundlines = ColorToColor4f((Color)prefs.get((BaseDescriptor)PrefsFJML.ThreeD.foregroundColor));
		labels = ColorToColor4f((Color)prefs.get((BaseDescriptor)PrefsFJML.ThreeD.textColor));
		showCube = true;
		showLabels = true;
		showMajorTicks = true;
		showMinorTicks = false;
		showBackgroundGrid = false;
		showTickLabels = false;
	}
	
	public Color4f getBackground() {
		return background;
	}
	public Color4f getCubelines() {
		return cubelines;
	}
	public Color4f getBackgroundLines() {
		return backgroundlines;
	}
	public Color4f getLabels() {
		return labels;
	}
	public boolean getShowCube() {
		return showCube;
	}
	public boolean getShowLabels() {
		return showLabels;
	}
	public boolean getShowMajorTicks() {
		return showMajorTicks;
	}
	public boolean getShowMinorTicks() {
		return showMinorTicks;
	}
	public boolean getShowBackgroundGrid() {
		return showBackgroundGrid;
	}
	public boolean getShowTickLabels() {
		return showTickLabels;
	}
	
	public void setBackground(Color4f col) {
		background = col;
	}
	public void setCubelines(Color4f col) {
		cubelines = col;
	}
	public void setBackgroundlines(Color4f col) {
		backgroundlines = col;
	}
	public void setLabels(Color4f col) {
		labels = col;
	}
	public void setShowCube(boolean b) {
		showCube = b;
	}
	public void setShowLabels(boolean b) {
		showLabels = b;
	}
	public void setShowMajorTicks(boolean b) {
		showMajorTicks = b;
	}
	public void setShowMinorTicks(boolean b) {
		showMinorTicks = b;
	}
	public void setShowBackgroundGrid(boolean b) {
		showBackgroundGrid = b;
	}
	public void setShowTickLabels(boolean b) {
		showTickLabels = b;
	}
	
	public static Color Color4ftoColor(Color4f c){
		// Uses the float Color constructor, which needs every component within 0..1, so a Color4f
		// holding for example 1.2 throws IllegalArgumentException.
		return new Color(c.x,c.y,c.z,c.w);
	}
	
	public static Color4f ColorToColor4f(Color c){
		// Divides each 0..255 channel by 255, so red 128 becomes about 0.502; converting back
		// through Color4ftoColor rounds 0.502*255 to 128, so a round trip keeps the channel.
		return new Color4f(c.getRed()/255f,c.getGreen()/255f,c.getBlue()/255f,c.getAlpha()/255f);
	}
	
	/**
	 * Colors are written as AWT Color through Color4ftoColor, so every float component must lie in
	 * 0..1 when this is called.
	 */
	public SElement getElement() {
		SElement elt = new SElement("ThreeDTheme");
		elt.setColor("background",Color4ftoColor(background));
		elt.setColor("cubelines",Color4ftoColor(cubelines));
		elt.setColor("backgroundlines",Color4ftoColor(backgroundlines));
		elt.setColor("labels",Color4ftoColor(labels));
		elt.setBool("showCube",showCube);
		elt.setBool("showLabels",showLabels);
		elt.setBool("showMajorTicks",showMajorTicks);
		elt.setBool("showMinorTicks",showMinorTicks);
		elt.setBool("showBackgroundGrid",showBackgroundGrid);
		elt.setBool("showTickLabels",showTickLabels);
		return elt;
	}
	
	/**
	 * Each color read is passed through ColorToColor4f, so if getColor returns null for an
	 * attribute this method throws before the remaining fields are set.
	 */
	public void setElement(SElement elt) {
		background = ColorToColor4f(elt.getColor("background"));
		cubelines = ColorToColor4f(elt.getColor("cubelines"));
		backgroundlines = ColorToColor4f(elt.getColor("backgroundlines"));
		labels = ColorToColor4f(elt.getColor("labels"));
		showCube = elt.getBool("showCube");
		showLabels = elt.getBool("showLabels");
		showMajorTicks = elt.getBool("showMajorTicks");
		showMinorTicks = elt.getBool("showMinorTicks");
		showBackgroundGrid = elt.getBool("showBackgroundGrid");
		showTickLabels = elt.getBool("showTickLabels");
	}
}
