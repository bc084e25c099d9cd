/*
 * Builds an animation whose frames are either rendered figures or ready-made images.
 */
package com.zaldaza.lib;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.graphics.MediaExporter;
import com.zaldaza.lib.gui.animation.MovieCreator;

import java.awt.image.BufferedImage;
import java.util.Collection;

public class HtmlMovieCreator extends MovieCreator {

	/**
	 * Relies on the superclass's no-argument constructor, then renders and appends the figures in
	 * list order.
	 */
	public HtmlMovieCreator(FigList mFigs) {
		for (Fig f : mFigs) {
			addFrame(f);
		}
	}

	public HtmlMovieCreator(Collection<BufferedImage> frames) {
		super(frames);
	}

	public void addFrame(Fig f) {
		addFrame(MediaExporter.render(f, 25, 35));
	}

}
