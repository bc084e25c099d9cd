/*
 * Wraps a Graphics2D and forwards each overridden call to it unchanged, inspecting the wrapped
 * object's current transform before many of those calls. The inspection in checkTransform reads
 * the transform and tests its scale and translation parts for NaN and infinite values. State
 * setters, fill, fillRect, fillPolygon, clipping, the hit tests, getTransform and the transform
 * mutators run it, while the draw methods, the other getters and create do not. scale is the one
 * mutator inspected both before and after it changes the transform. All graphics state lives in
 * the wrapped object, so the wrapper and any code holding the original see the same colour, clip
 * and transform.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.logging.Log;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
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
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * This forwards all calls to a wrapped {@link Graphics2D}, inspecting its transform for NaN and infinite values
 */
@Deprecated
public class GraphicsWrapper extends Graphics2D {
	/**
	 * Target of every forwarded call; the constructor does not test it for null, so a null here
	 * surfaces as a NullPointerException on the first method called.
	 */
	private final Graphics2D realGraphics;

	/**
	 * Graphics2D.getTransform returns a copy, so this inspection cannot alter the wrapped state.
	 * Only scaleX, scaleY, translateX and translateY are tested; the shear terms are not, so a
	 * transform whose only non-finite values sit in its shear passes both tests.
	 */
	private void checkTransform() {
		AffineTransform transform = realGraphics.getTransform();
		// Any one of the four values being NaN enters this branch; for example scale(Double.NaN,
		// 1) on an identity transform makes scaleX NaN.
		if ( Double.isNaN( transform.getScaleX() ) || Double.isNaN( transform.getScaleY() ) ||
				Double.isNaN( transform.getTranslateX() ) || Double.isNaN( transform.getTranslateY() ) ) {

			new Object();
		}

		// Tested apart from NaN because Double.isInfinite is false for NaN; two calls of
		// scale(1e200, 1e200) from identity multiply scaleX to 1e400, which overflows to Infinity
		// and lands here.
		if ( Double.isInfinite( transform.getScaleX() ) || Double.isInfinite( transform.getScaleY() ) ||
				Double.isInfinite( transform.getTranslateX() ) || Double.isInfinite( transform.getTranslateY() ) ) {

			new Object();
		}
	}

	/**
	 * Stores g as given without copying, so changes made through the wrapper and through g
	 * directly act on the same object.
	 */
	public GraphicsWrapper( Graphics2D g ) {
		realGraphics = g;
	}

	/**
	 * Checked methods run checkTransform before forwarding, so they inspect the transform as it
	 * stood when the call arrived, not the result of the call.
	 */
	@Override
	public void addRenderingHints( Map<?, ?> map ) {
		checkTransform();
		realGraphics.addRenderingHints( map );
	}

	@Override
	public void clearRect( int x, int y, int width, int height ) {
		checkTransform();
		realGraphics.clearRect( x, y, width, height );
	}

	@Override
	public void clip( Shape s ) {
		checkTransform();
		realGraphics.clip( s );
	}

	@Override
	public void clipRect( int x, int y, int width, int height ) {
		checkTransform();
		realGraphics.clipRect( x, y, width, height );
	}

	/**
	 * copyArea and the draw methods that follow forward without any transform check.
	 */
	@Override
	public void copyArea( int x, int y, int width, int height, int dx, int dy ) {
		realGraphics.copyArea( x, y, width, height, dx, dy );
	}

	/**
	 * The returned Graphics is the wrapped object's own copy, not a GraphicsWrapper, so calls made
	 * on it skip checkTransform.
	 */
	@Override
	public Graphics create() {
		return realGraphics.create();
	}

	@Override
	public Graphics create( int x, int y, int width, int height ) {
		return realGraphics.create( x, y, width, height );
	}

	/**
	 * Disposal goes straight to the wrapped object; the wrapper keeps its reference and forwards
	 * any later call to the disposed graphics.
	 */
	@Override
	public void dispose() {
		realGraphics.dispose();
	}

	@Override
	public void draw( Shape s ) {
		realGraphics.draw( s );
	}

	@Override
	public void draw3DRect( int x, int y, int width, int height, boolean raised ) {
		realGraphics.draw3DRect( x, y, width, height, raised );
	}

	@Override
	public void drawArc( int x, int y, int width, int height, int startAngle, int arcAngle ) {
		realGraphics.drawArc( x, y, width, height, startAngle, arcAngle );
	}

	@Override
	public void drawBytes( byte[] data, int offset, int length, int x, int y ) {
		realGraphics.drawBytes( data, offset, length, x, y );
	}

	@Override
	public void drawChars( char[] data, int offset, int length, int x, int y ) {
		realGraphics.drawChars( data, offset, length, x, y );
	}

	@Override
	public void drawGlyphVector( GlyphVector g, float x, float y ) {
		realGraphics.drawGlyphVector( g, x, y );
	}

	@Override
	public void drawImage( BufferedImage img, BufferedImageOp op, int x, int y ) {
		realGraphics.drawImage( img, op, x, y );
	}

	@Override
	public boolean drawImage( Image img, AffineTransform xform, ImageObserver obs ) {
		return realGraphics.drawImage( img, xform, obs );
	}

	@Override
	public boolean drawImage( Image img, int x, int y, Color bgcolor, ImageObserver observer ) {
		return realGraphics.drawImage( img, x, y, bgcolor, observer );
	}

	@Override
	public boolean drawImage( Image img, int x, int y, ImageObserver observer ) {
		return realGraphics.drawImage( img, x, y, observer );
	}

	@Override
	public boolean drawImage( Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer ) {
		return realGraphics.drawImage( img, x, y, width, height, bgcolor, observer );
	}

	@Override
	public boolean drawImage( Image img, int x, int y, int width, int height, ImageObserver observer ) {
		return realGraphics.drawImage( img, x, y, width, height, observer );
	}

	@Override
	public boolean drawImage( Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer ) {
		return realGraphics.drawImage( img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer );
	}

	@Override
	public boolean drawImage( Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer ) {
		return realGraphics.drawImage( img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer );
	}

	@Override
	public void drawLine( int x1, int y1, int x2, int y2 ) {
		realGraphics.drawLine( x1, y1, x2, y2 );
	}

	@Override
	public void drawOval( int x, int y, int width, int height ) {
		realGraphics.drawOval( x, y, width, height );
	}

	@Override
	public void drawPolygon( int[] xPoints, int[] yPoints, int nPoints ) {
		realGraphics.drawPolygon( xPoints, yPoints, nPoints );
	}

	@Override
	public void drawPolygon( Polygon p ) {
		realGraphics.drawPolygon( p );
	}

	@Override
	public void drawPolyline( int[] xPoints, int[] yPoints, int nPoints ) {
		realGraphics.drawPolyline( xPoints, yPoints, nPoints );
	}

	@Override
	public void drawRect( int x, int y, int width, int height ) {
		realGraphics.drawRect( x, y, width, height );
	}

	@Override
	public void drawRenderableImage( RenderableImage img, AffineTransform xform ) {
		realGraphics.drawRenderableImage( img, xform );
	}

	@Override
	public void drawRenderedImage( RenderedImage img, AffineTransform xform ) {
		realGraphics.drawRenderedImage( img, xform );
	}

	@Override
	public void drawRoundRect( int x, int y, int width, int height, int arcWidth, int arcHeight ) {
		realGraphics.drawRoundRect( x, y, width, height, arcWidth, arcHeight );
	}

	@Override
	public void drawString( AttributedCharacterIterator iterator, float x, float y ) {
		realGraphics.drawString( iterator, x, y );
	}

	@Override
	public void drawString( AttributedCharacterIterator iterator, int x, int y ) {
		realGraphics.drawString( iterator, x, y );
	}

	@Override
	public void drawString( String str, float x, float y ) {
		realGraphics.drawString( str, x, y );
	}

	@Override
	public void drawString( String str, int x, int y ) {
		realGraphics.drawString( str, x, y );
	}

	/**
	 * Equality, like hashCode and toString below, is answered by the wrapped object.
	 */
	@Override
	public boolean equals( Object obj ) {
		return realGraphics.equals( obj );
	}

	/**
	 * Shape fills are inspected while draw(Shape) is not; fill3DRect, fillArc, fillOval and
	 * fillRoundRect also forward without a check.
	 */
	@Override
	public void fill( Shape s ) {
		checkTransform();
		realGraphics.fill( s );
	}

	@Override
	public void fill3DRect( int x, int y, int width, int height, boolean raised ) {
		realGraphics.fill3DRect( x, y, width, height, raised );
	}

	@Override
	public void fillArc( int x, int y, int width, int height, int startAngle, int arcAngle ) {
		realGraphics.fillArc( x, y, width, height, startAngle, arcAngle );
	}

	@Override
	public void fillOval( int x, int y, int width, int height ) {
		realGraphics.fillOval( x, y, width, height );
	}

	@Override
	public void fillPolygon( int[] xPoints, int[] yPoints, int nPoints ) {
		checkTransform();
		realGraphics.fillPolygon( xPoints, yPoints, nPoints );
	}

	@Override
	public void fillPolygon( Polygon p ) {
		checkTransform();
		realGraphics.fillPolygon( p );
	}

	@Override
	public void fillRect( int x, int y, int width, int height ) {
		checkTransform();
		realGraphics.fillRect( x, y, width, height );
	}

	@Override
	public void fillRoundRect( int x, int y, int width, int height, int arcWidth, int arcHeight ) {
		realGraphics.fillRoundRect( x, y, width, height, arcWidth, arcHeight );
	}

	@Override
	public void finalize() {
		checkTransform();
		realGraphics.finalize();
	}

	@Override
	public Color getBackground() {
		return realGraphics.getBackground();
	}

	@Override
	public Shape getClip() {
		return realGraphics.getClip();
	}

	@Override
	public Rectangle getClipBounds() {
		return realGraphics.getClipBounds();
	}

	@Override
	public Rectangle getClipBounds( Rectangle r ) {
		return realGraphics.getClipBounds( r );
	}

	@Override
	public Color getColor() {
		return realGraphics.getColor();
	}

	@Override
	public Composite getComposite() {
		return realGraphics.getComposite();
	}

	@Override
	public GraphicsConfiguration getDeviceConfiguration() {
		return realGraphics.getDeviceConfiguration();
	}

	@Override
	public Font getFont() {
		return realGraphics.getFont();
	}

	@Override
	public FontMetrics getFontMetrics() {
		return realGraphics.getFontMetrics();
	}

	@Override
	public FontMetrics getFontMetrics( Font f ) {
		return realGraphics.getFontMetrics( f );
	}

	@Override
	public FontRenderContext getFontRenderContext() {
		return realGraphics.getFontRenderContext();
	}

	@Override
	public Paint getPaint() {
		return realGraphics.getPaint();
	}

	@Override
	public Object getRenderingHint( RenderingHints.Key hintKey ) {
		return realGraphics.getRenderingHint( hintKey );
	}

	@Override
	public RenderingHints getRenderingHints() {
		return realGraphics.getRenderingHints();
	}

	@Override
	public Stroke getStroke() {
		return realGraphics.getStroke();
	}

	/**
	 * Inspects first, then returns a fresh copy from the wrapped object, so the caller receives
	 * the transform that was just checked.
	 */
	@Override
	public AffineTransform getTransform() {
		checkTransform();
		return realGraphics.getTransform();
	}

	@Override
	public int hashCode() {
		return realGraphics.hashCode();
	}

	/**
	 * Both hit tests are inspected, unlike the clip getters such as getClip above.
	 */
	@Override
	public boolean hit( Rectangle rect, Shape s, boolean onStroke ) {
		checkTransform();
		return realGraphics.hit( rect, s, onStroke );
	}

	@Override
	public boolean hitClip( int x, int y, int width, int height ) {
		checkTransform();
		return realGraphics.hitClip( x, y, width, height );
	}

	/**
	 * Only the transform before the rotation is inspected; rotate(Double.NaN) makes the cosine and
	 * sine NaN, and that is first seen at the next checked call, such as setColor.
	 */
	@Override
	public void rotate( double theta, double x, double y ) {
		checkTransform();
		realGraphics.rotate( theta, x, y );
	}

	@Override
	public void rotate( double theta ) {
		checkTransform();
		realGraphics.rotate( theta );
	}

	/**
	 * The only transform mutator checked on both sides, so a bad factor is seen at once:
	 * scale(Double.POSITIVE_INFINITY, 1) from identity leaves scaleX at Infinity and the second
	 * check enters the infinite branch.
	 */
	@Override
	public void scale( double sx, double sy ) {
		checkTransform();
		realGraphics.scale( sx, sy );
		checkTransform();
	}

	@Override
	public void setBackground( Color color ) {
		checkTransform();
		realGraphics.setBackground( color );
	}

	/**
	 * The clip is set before the size test. Width is compared with 10000 and height with 1000:
	 * setClip(0, 0, 800, 1200) logs "setClip 0, 0, 800, 1200", while setClip(0, 0, 5000, 900) logs
	 * nothing.
	 */
	@Override
	public void setClip( int x, int y, int width, int height ) {
		checkTransform();
		realGraphics.setClip( x, y, width, height );
		if ( width > 10000 || height > 1000 ) {
			Log.error( "setClip " + x + ", " + y + ", " + width + ", " + height );
		}
	}

	@Override
	public void setClip( Shape clip ) {
		checkTransform();
		realGraphics.setClip( clip );
	}

	@Override
	public void setColor( Color c ) {
		checkTransform();
		realGraphics.setColor( c );
	}

	@Override
	public void setComposite( Composite comp ) {
		checkTransform();
		realGraphics.setComposite( comp );
	}

	@Override
	public void setFont( Font font ) {
		checkTransform();
		realGraphics.setFont( font );
	}

	@Override
	public void setPaint( Paint paint ) {
		checkTransform();
		realGraphics.setPaint( paint );
	}

	@Override
	public void setPaintMode() {
		checkTransform();
		realGraphics.setPaintMode();
	}

	@Override
	public void setRenderingHint( RenderingHints.Key hintKey, Object hintValue ) {
		checkTransform();
		realGraphics.setRenderingHint( hintKey, hintValue );
	}

	@Override
	public void setRenderingHints( Map<?, ?> hints ) {
		checkTransform();
		realGraphics.setRenderingHints( hints );
	}

	@Override
	public void setStroke( Stroke s ) {
		checkTransform();
		realGraphics.setStroke( s );
	}

	/**
	 * The check sees the transform being replaced, not Tx; a non-finite Tx is first caught by the
	 * next checked call.
	 */
	@Override
	public void setTransform( AffineTransform Tx ) {
		checkTransform();
		realGraphics.setTransform( Tx );
	}

	@Override
	public void setXORMode( Color c1 ) {
		checkTransform();
		realGraphics.setXORMode( c1 );
	}

	@Override
	public void shear( double shx, double shy ) {
		checkTransform();
		realGraphics.shear( shx, shy );
	}

	@Override
	public String toString() {
		return realGraphics.toString();
	}

	/**
	 * Same order as setTransform: Tx is concatenated after the check, so any NaN it brings is
	 * found only later.
	 */
	@Override
	public void transform( AffineTransform Tx ) {
		checkTransform();
		realGraphics.transform( Tx );
	}

	/**
	 * Translations, like rotate and shear, are inspected only beforehand.
	 */
	@Override
	public void translate( double tx, double ty ) {
		checkTransform();
		realGraphics.translate( tx, ty );
	}

	@Override
	public void translate( int x, int y ) {
		checkTransform();
		realGraphics.translate( x, y );
	}



}
