/*
 * Stands in for com.obberex.graphics.AbstractGraphics2D of the obberex graphics library (not
 * served by any Maven registry): a Graphics2D that keeps its own state and turns every drawing
 * call into draw(Shape), fill(Shape), one image call and one text call.
 */
package com.obberex.graphics;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Hashtable;
import java.util.Map;

public abstract class AbstractGraphics2D extends Graphics2D {
	/** Used only to measure text and to describe the device. */
	private static final BufferedImage SCRATCH = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

	protected AffineTransform fTransform = new AffineTransform();
	/** The clip in device space (before the transform); null when nothing is clipped. */
	protected Shape fClip;
	protected Paint fPaint = Color.black;
	protected Color fColor = Color.black;
	protected Color fBackground = Color.white;
	protected Stroke fStroke = new BasicStroke(1);
	protected Font fFont = new Font("Dialog", Font.PLAIN, 12);
	protected Composite fComposite = AlphaComposite.SrcOver;
	protected RenderingHints fHints = new RenderingHints(null);

	protected AbstractGraphics2D() {
	}

	/** A graphics with the same state as g, as create() makes. */
	protected AbstractGraphics2D(AbstractGraphics2D g) {
		fTransform = new AffineTransform(g.fTransform);
		fClip = g.fClip;
		fPaint = g.fPaint;
		fColor = g.fColor;
		fBackground = g.fBackground;
		fStroke = g.fStroke;
		fFont = g.fFont;
		fComposite = g.fComposite;
		fHints = (RenderingHints) g.fHints.clone();
	}

	/**
	 * The bounds of a shape after the transform (which may be null), computed from its path so
	 * that curves do not widen them.
	 */
	public static Rectangle2D getBounds(Shape s, AffineTransform transform) {
		Path2D.Double p = new Path2D.Double(s, transform);
		return p.getBounds2D();
	}

	/** Draws the part src of the image into the rectangle dst, both in the given corners. */
	protected abstract boolean drawImage(Image img, Rectangle src, Rectangle2D dst, Color bgcolor, ImageObserver observer);

	// ---- shapes

	public void drawLine(int x1, int y1, int x2, int y2) {
		draw(new Line2D.Float(x1, y1, x2, y2));
	}

	public void drawRect(int x, int y, int width, int height) {
		draw(new Rectangle(x, y, width, height));
	}

	public void fillRect(int x, int y, int width, int height) {
		fill(new Rectangle(x, y, width, height));
	}

	public void clearRect(int x, int y, int width, int height) {
		Paint p = fPaint;
		Composite c = fComposite;
		fPaint = fBackground;
		fComposite = AlphaComposite.Src;
		fill(new Rectangle(x, y, width, height));
		fPaint = p;
		fComposite = c;
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
	}

	public void drawOval(int x, int y, int width, int height) {
		draw(new Ellipse2D.Float(x, y, width, height));
	}

	public void fillOval(int x, int y, int width, int height) {
		fill(new Ellipse2D.Float(x, y, width, height));
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		if (nPoints < 1)
			return;
		Path2D.Float p = new Path2D.Float();
		p.moveTo(xPoints[0], yPoints[0]);
		for (int i = 1; i < nPoints; i++)
			p.lineTo(xPoints[i], yPoints[i]);
		draw(p);
	}

	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		draw(new Polygon(xPoints, yPoints, nPoints));
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		fill(new Polygon(xPoints, yPoints, nPoints));
	}

	public void drawGlyphVector(GlyphVector g, float x, float y) {
		fill(g.getOutline(x, y));
	}

	public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
		if (onStroke)
			s = fStroke.createStrokedShape(s);
		return fTransform.createTransformedShape(s).intersects(rect);
	}

	/** Copying pixels has no meaning for a graphics that keeps no pixels; nothing happens. */
	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
	}

	// ---- text

	public void drawString(String str, int x, int y) {
		drawString(str, (float) x, (float) y);
	}

	/** The text is drawn in the current font and paint. */
	public void drawString(String str, float x, float y) {
		if (str == null || str.isEmpty())
			return;
		AttributedString s = new AttributedString(str);
		s.addAttribute(TextAttribute.FONT, fFont);
		s.addAttribute(TextAttribute.FOREGROUND, fPaint);
		drawString(s.getIterator(), x, y);
	}

	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		drawString(iterator, (float) x, (float) y);
	}

	// ---- images

	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		return drawImage(img, x, y, null, observer);
	}

	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
		int w = img.getWidth(observer), h = img.getHeight(observer);
		if (w < 0 || h < 0)
			return false;
		return drawImage(img, new Rectangle(0, 0, w, h), new Rectangle(x, y, w, h), bgcolor, observer);
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
		return drawImage(img, x, y, width, height, null, observer);
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
		int w = img.getWidth(observer), h = img.getHeight(observer);
		if (w < 0 || h < 0)
			return false;
		return drawImage(img, new Rectangle(0, 0, w, h), new Rectangle(x, y, width, height), bgcolor, observer);
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
		return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, observer);
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor,
			ImageObserver observer) {
		Rectangle src = new Rectangle(Math.min(sx1, sx2), Math.min(sy1, sy2), Math.abs(sx2 - sx1), Math.abs(sy2 - sy1));
		Rectangle dst = new Rectangle(Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1));
		boolean flipX = (sx2 < sx1) != (dx2 < dx1), flipY = (sy2 < sy1) != (dy2 < dy1);
		if (!flipX && !flipY)
			return drawImage(img, src, dst, bgcolor, observer);
		// a mirrored copy: mirror the upright copy around the middle of the destination
		AffineTransform old = getTransform();
		translate(flipX ? 2 * dst.getCenterX() : 0, flipY ? 2 * dst.getCenterY() : 0);
		scale(flipX ? -1 : 1, flipY ? -1 : 1);
		boolean r = drawImage(img, src, dst, bgcolor, observer);
		setTransform(old);
		return r;
	}

	public boolean drawImage(Image img, AffineTransform xform, ImageObserver observer) {
		AffineTransform old = getTransform();
		if (xform != null)
			transform(xform);
		boolean r = drawImage(img, 0, 0, null, observer);
		setTransform(old);
		return r;
	}

	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
		drawImage(op == null ? img : op.filter(img, null), x, y, null);
	}

	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
		drawImage(toBufferedImage(img), xform, null);
	}

	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
		drawRenderedImage(img.createDefaultRendering(), xform);
	}

	/** A BufferedImage with the pixels of a RenderedImage (the same object when it is one). */
	protected static BufferedImage toBufferedImage(RenderedImage img) {
		if (img instanceof BufferedImage)
			return (BufferedImage) img;
		WritableRaster raster = img.getColorModel().createCompatibleWritableRaster(img.getWidth(), img.getHeight());
		img.copyData(raster.createWritableTranslatedChild(img.getMinX(), img.getMinY()));
		return new BufferedImage(img.getColorModel(), raster, img.getColorModel().isAlphaPremultiplied(), new Hashtable<>());
	}

	// ---- transform

	public void translate(int x, int y) {
		fTransform.translate(x, y);
	}

	public void translate(double tx, double ty) {
		fTransform.translate(tx, ty);
	}

	public void rotate(double theta) {
		fTransform.rotate(theta);
	}

	public void rotate(double theta, double x, double y) {
		fTransform.rotate(theta, x, y);
	}

	public void scale(double sx, double sy) {
		fTransform.scale(sx, sy);
	}

	public void shear(double shx, double shy) {
		fTransform.shear(shx, shy);
	}

	public void transform(AffineTransform tx) {
		fTransform.concatenate(tx);
	}

	public void setTransform(AffineTransform tx) {
		fTransform = new AffineTransform(tx);
	}

	public AffineTransform getTransform() {
		return new AffineTransform(fTransform);
	}

	// ---- clip

	public Shape getClip() {
		if (fClip == null)
			return null;
		try {
			return fTransform.createInverse().createTransformedShape(fClip);
		} catch (NoninvertibleTransformException e) {
			return null;
		}
	}

	public Rectangle getClipBounds() {
		Shape c = getClip();
		return c == null ? null : c.getBounds();
	}

	public void setClip(Shape clip) {
		fClip = clip == null ? null : fTransform.createTransformedShape(clip);
	}

	public void setClip(int x, int y, int width, int height) {
		setClip(new Rectangle(x, y, width, height));
	}

	public void clip(Shape s) {
		if (s == null) {
			fClip = null;
			return;
		}
		Shape device = fTransform.createTransformedShape(s);
		if (fClip == null) {
			fClip = device;
		} else if (fClip instanceof Rectangle2D && device instanceof Rectangle2D) {
			fClip = ((Rectangle2D) fClip).createIntersection((Rectangle2D) device);
		} else {
			Area a = new Area(fClip);
			a.intersect(new Area(device));
			fClip = a;
		}
	}

	public void clipRect(int x, int y, int width, int height) {
		clip(new Rectangle(x, y, width, height));
	}

	// ---- state

	public Color getColor() {
		return fColor;
	}

	public void setColor(Color c) {
		if (c != null) {
			fColor = c;
			fPaint = c;
		}
	}

	public Paint getPaint() {
		return fPaint;
	}

	public void setPaint(Paint paint) {
		if (paint instanceof Color)
			setColor((Color) paint);
		else if (paint != null)
			fPaint = paint;
	}

	/** XOR drawing has no meaning here: drawing always stays in paint mode. */
	public void setPaintMode() {
	}

	/**
	 * The colour c1 is ignored and drawing stays in paint mode in this stub, unlike
	 * java.awt.Graphics, where setXORMode makes later drawing alternate pixels between the current
	 * colour and c1.
	 */
	public void setXORMode(Color c1) {
	}

	public Color getBackground() {
		return fBackground;
	}

	public void setBackground(Color color) {
		fBackground = color;
	}

	public Stroke getStroke() {
		return fStroke;
	}

	public void setStroke(Stroke s) {
		if (s != null)
			fStroke = s;
	}

	public Font getFont() {
		return fFont;
	}

	public void setFont(Font font) {
		if (font != null)
			fFont = font;
	}

	public Composite getComposite() {
		return fComposite;
	}

	public void setComposite(Composite comp) {
		if (comp != null)
			fComposite = comp;
	}

	public Object getRenderingHint(RenderingHints.Key hintKey) {
		return fHints.get(hintKey);
	}

	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
		fHints.put(hintKey, hintValue);
	}

	public void setRenderingHints(Map<?, ?> hints) {
		fHints.clear();
		fHints.putAll(hints);
	}

	public void addRenderingHints(Map<?, ?> hints) {
		fHints.putAll(hints);
	}

	public RenderingHints getRenderingHints() {
		return (RenderingHints) fHints.clone();
	}

	public FontMetrics getFontMetrics(Font f) {
		Graphics2D g = SCRATCH.createGraphics();
		g.setRenderingHints(fHints);
		FontMetrics fm = g.getFontMetrics(f);
		g.dispose();
		return fm;
	}

	public FontRenderContext getFontRenderContext() {
		AffineTransform t = new AffineTransform(fTransform.getScaleX(), fTransform.getShearY(), fTransform.getShearX(),
				fTransform.getScaleY(), 0, 0);
		boolean aa = RenderingHints.VALUE_TEXT_ANTIALIAS_ON.equals(fHints.get(RenderingHints.KEY_TEXT_ANTIALIASING))
				|| RenderingHints.VALUE_ANTIALIAS_ON.equals(fHints.get(RenderingHints.KEY_ANTIALIASING));
		boolean fm = RenderingHints.VALUE_FRACTIONALMETRICS_ON.equals(fHints.get(RenderingHints.KEY_FRACTIONALMETRICS));
		return new FontRenderContext(t, aa, fm);
	}

	public GraphicsConfiguration getDeviceConfiguration() {
		Graphics2D g = SCRATCH.createGraphics();
		GraphicsConfiguration c = g.getDeviceConfiguration();
		g.dispose();
		return c;
	}

	public void dispose() {
	}
}
