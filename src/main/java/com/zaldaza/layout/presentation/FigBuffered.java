package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Fig that draws a buffered image.
 */
public class FigBuffered extends Fig {
    protected int width=256;
    protected int height=256;
	/**
	 * Returns the name associated with the entity
	 */
	public String getElementName() {
		return "FigGraph";
	}

	/**
	 * Creates an instance of this entity.
	 */
	public FigBuffered(Editor eb, int w, int h) {
		this(eb, w, h, BufferedImage.TYPE_INT_ARGB, null);
	}

	protected BufferedImage bufferedImage;

	public FigBuffered(Editor eb, int w, int h, int imgType, BufferedImage bufferedImage) {
		super(eb);
        // Non-positive sizes keep the 256 default, for example when an element has no width or
        // height.
        if(w > 0) width=w;
        if(h > 0) height=h;
        // A supplied image is used as given, and its type then overrides imgType.
        this.bufferedImage = bufferedImage == null?new BufferedImage(width, height, imgType):bufferedImage;
       
	}

	public BufferedImage getBufferedImage() {
		return bufferedImage;
	}
    
    public void addDotPlot(FigDotPlot dotPlot) {
        Graphics2D g2 = bufferedImage.createGraphics();
        dotPlot.paint(g2);
    }
	/**
	 * Draw the figure.
	 */
	public void doPaint(Graphics2D g) {
		// The image is drawn at the fig's position after scaling, so it is shown at getXScale and
		// getYScale.
		g.scale(getXScale(), getYScale());
		g.drawImage(bufferedImage, getX(), getY(), null);
	}
	/**
	 * 
	 * @param e
	 * @return a FigBuffered wrapping the cached image, or null if there is none.
	 */
	public static FigBuffered checkForCachedImage(SElement e, Editor editor) {
        BufferedImage image = EngineUtil.checkForCachedImage(e);
        if(image == null) return null;
        int width=image.getWidth();
		return new FigBuffered(editor,width, width, BufferedImage.TYPE_INT_RGB, image);
	}

}
