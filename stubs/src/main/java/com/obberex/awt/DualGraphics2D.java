/*
 * Stands in for com.obberex.awt.DualGraphics2D of the obberex graphics library (not served by any
 * Maven registry): a Graphics2D that passes every call on to two others, for instance to draw on
 * screen and record into a GraphicsWriter at the same time. Questions are answered by the first.
 */
package com.obberex.awt;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * Each drawing, transform, clip and state-setting call goes to the first Graphics2D and then to
 * the second, while the getters, hit and the boolean result of drawImage come from the first
 * alone, so the two targets can differ afterwards only if they already differed before. The two
 * drawString overloads that take an AttributedCharacterIterator save the iterator's index and set
 * it back before the second call, so the second target starts from the same character. create
 * pairs a new graphics from each target, and dispose releases both.
 */
public class DualGraphics2D extends Graphics2D {
	private final Graphics2D fFirst;
	private final Graphics2D fSecond;

	public DualGraphics2D(Graphics2D first, Graphics2D second) {
		fFirst = first;
		fSecond = second;
	}

	public Graphics create() {
		return new DualGraphics2D((Graphics2D) fFirst.create(), (Graphics2D) fSecond.create());
	}

	public void dispose() {
		fFirst.dispose();
		fSecond.dispose();
	}

	// ---- drawing

	public void draw(Shape s) {
		fFirst.draw(s);
		fSecond.draw(s);
	}

	public void fill(Shape s) {
		fFirst.fill(s);
		fSecond.fill(s);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		fFirst.drawLine(x1, y1, x2, y2);
		fSecond.drawLine(x1, y1, x2, y2);
	}

	public void drawRect(int x, int y, int width, int height) {
		fFirst.drawRect(x, y, width, height);
		fSecond.drawRect(x, y, width, height);
	}

	public void fillRect(int x, int y, int width, int height) {
		fFirst.fillRect(x, y, width, height);
		fSecond.fillRect(x, y, width, height);
	}

	public void clearRect(int x, int y, int width, int height) {
		fFirst.clearRect(x, y, width, height);
		fSecond.clearRect(x, y, width, height);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		fFirst.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
		fSecond.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		fFirst.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
		fSecond.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public void drawOval(int x, int y, int width, int height) {
		fFirst.drawOval(x, y, width, height);
		fSecond.drawOval(x, y, width, height);
	}

	public void fillOval(int x, int y, int width, int height) {
		fFirst.fillOval(x, y, width, height);
		fSecond.fillOval(x, y, width, height);
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		fFirst.drawArc(x, y, width, height, startAngle, arcAngle);
		fSecond.drawArc(x, y, width, height, startAngle, arcAngle);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		fFirst.fillArc(x, y, width, height, startAngle, arcAngle);
		fSecond.fillArc(x, y, width, height, startAngle, arcAngle);
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		fFirst.drawPolyline(xPoints, yPoints, nPoints);
		fSecond.drawPolyline(xPoints, yPoints, nPoints);
	}

	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		fFirst.drawPolygon(xPoints, yPoints, nPoints);
		fSecond.drawPolygon(xPoints, yPoints, nPoints);
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		fFirst.fillPolygon(xPoints, yPoints, nPoints);
		fSecond.fillPolygon(xPoints, yPoints, nPoints);
	}

	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
		fFirst.copyArea(x, y, width, height, dx, dy);
		fSecond.copyArea(x, y, width, height, dx, dy);
	}

	public void drawString(String str, int x, int y) {
		fFirst.drawString(str, x, y);
		fSecond.drawString(str, x, y);
	}

	public void drawString(String str, float x, float y) {
		fFirst.drawString(str, x, y);
		fSecond.drawString(str, x, y);
	}

	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		int start = iterator.getIndex();
		fFirst.drawString(iterator, x, y);
		iterator.setIndex(start);
		fSecond.drawString(iterator, x, y);
	}

	public void drawString(AttributedCharacterIterator iterator, float x, float y) {
		int start = iterator.getIndex();
		fFirst.drawString(iterator, x, y);
		iterator.setIndex(start);
		fSecond.drawString(iterator, x, y);
	}

	public void drawGlyphVector(GlyphVector g, float x, float y) {
		fFirst.drawGlyphVector(g, x, y);
		fSecond.drawGlyphVector(g, x, y);
	}

	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		boolean r = fFirst.drawImage(img, x, y, observer);
		fSecond.drawImage(img, x, y, observer);
		return r;
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
		boolean r = fFirst.drawImage(img, x, y, width, height, observer);
		fSecond.drawImage(img, x, y, width, height, observer);
		return r;
	}

	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
		boolean r = fFirst.drawImage(img, x, y, bgcolor, observer);
		fSecond.drawImage(img, x, y, bgcolor, observer);
		return r;
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
		boolean r = fFirst.drawImage(img, x, y, width, height, bgcolor, observer);
		fSecond.drawImage(img, x, y, width, height, bgcolor, observer);
		return r;
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
		boolean r = fFirst.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
		fSecond.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
		return r;
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor,
			ImageObserver observer) {
		boolean r = fFirst.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
		fSecond.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
		return r;
	}

	public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
		boolean r = fFirst.drawImage(img, xform, obs);
		fSecond.drawImage(img, xform, obs);
		return r;
	}

	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
		fFirst.drawImage(img, op, x, y);
		fSecond.drawImage(img, op, x, y);
	}

	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
		fFirst.drawRenderedImage(img, xform);
		fSecond.drawRenderedImage(img, xform);
	}

	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
		fFirst.drawRenderableImage(img, xform);
		fSecond.drawRenderableImage(img, xform);
	}

	public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
		return fFirst.hit(rect, s, onStroke);
	}

	// ---- transform and clip

	public void translate(int x, int y) {
		fFirst.translate(x, y);
		fSecond.translate(x, y);
	}

	public void translate(double tx, double ty) {
		fFirst.translate(tx, ty);
		fSecond.translate(tx, ty);
	}

	public void rotate(double theta) {
		fFirst.rotate(theta);
		fSecond.rotate(theta);
	}

	public void rotate(double theta, double x, double y) {
		fFirst.rotate(theta, x, y);
		fSecond.rotate(theta, x, y);
	}

	public void scale(double sx, double sy) {
		fFirst.scale(sx, sy);
		fSecond.scale(sx, sy);
	}

	public void shear(double shx, double shy) {
		fFirst.shear(shx, shy);
		fSecond.shear(shx, shy);
	}

	public void transform(AffineTransform tx) {
		fFirst.transform(tx);
		fSecond.transform(tx);
	}

	public void setTransform(AffineTransform tx) {
		fFirst.setTransform(tx);
		fSecond.setTransform(tx);
	}

	public AffineTransform getTransform() {
		return fFirst.getTransform();
	}

	public Shape getClip() {
		return fFirst.getClip();
	}

	public Rectangle getClipBounds() {
		return fFirst.getClipBounds();
	}

	public void setClip(Shape clip) {
		fFirst.setClip(clip);
		fSecond.setClip(clip);
	}

	public void setClip(int x, int y, int width, int height) {
		fFirst.setClip(x, y, width, height);
		fSecond.setClip(x, y, width, height);
	}

	public void clip(Shape s) {
		fFirst.clip(s);
		fSecond.clip(s);
	}

	public void clipRect(int x, int y, int width, int height) {
		fFirst.clipRect(x, y, width, height);
		fSecond.clipRect(x, y, width, height);
	}

	// ---- state

	public Color getColor() {
		return fFirst.getColor();
	}

	public void setColor(Color c) {
		fFirst.setColor(c);
		fSecond.setColor(c);
	}

	public Paint getPaint() {
		return fFirst.getPaint();
	}

	public void setPaint(Paint paint) {
		fFirst.setPaint(paint);
		fSecond.setPaint(paint);
	}

	public void setPaintMode() {
		fFirst.setPaintMode();
		fSecond.setPaintMode();
	}

	public void setXORMode(Color c1) {
		fFirst.setXORMode(c1);
		fSecond.setXORMode(c1);
	}

	public Color getBackground() {
		return fFirst.getBackground();
	}

	public void setBackground(Color color) {
		fFirst.setBackground(color);
		fSecond.setBackground(color);
	}

	public Stroke getStroke() {
		return fFirst.getStroke();
	}

	public void setStroke(Stroke s) {
		fFirst.setStroke(s);
		fSecond.setStroke(s);
	}

	public Font getFont() {
		return fFirst.getFont();
	}

	public void setFont(Font font) {
		fFirst.setFont(font);
		fSecond.setFont(font);
	}

	public FontMetrics getFontMetrics(Font f) {
		return fFirst.getFontMetrics(f);
	}

	public FontRenderContext getFontRenderContext() {
		return fFirst.getFontRenderContext();
	}

	public Composite getComposite() {
		return fFirst.getComposite();
	}

	public void setComposite(Composite comp) {
		fFirst.setComposite(comp);
		fSecond.setComposite(comp);
	}

	public Object getRenderingHint(RenderingHints.Key hintKey) {
		return fFirst.getRenderingHint(hintKey);
	}

	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
		fFirst.setRenderingHint(hintKey, hintValue);
		fSecond.setRenderingHint(hintKey, hintValue);
	}

	public void setRenderingHints(Map<?, ?> hints) {
		fFirst.setRenderingHints(hints);
		fSecond.setRenderingHints(hints);
	}

	public void addRenderingHints(Map<?, ?> hints) {
		fFirst.addRenderingHints(hints);
		fSecond.addRenderingHints(hints);
	}

	public RenderingHints getRenderingHints() {
		return fFirst.getRenderingHints();
	}

	public GraphicsConfiguration getDeviceConfiguration() {
		return fFirst.getDeviceConfiguration();
	}
}
