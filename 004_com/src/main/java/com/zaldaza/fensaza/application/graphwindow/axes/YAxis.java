/*
 * Draws the vertical axis of a graph window. Its length is the panel height, positions count up
 * from the bottom, ticks run left from the right edge, and value labels are right-aligned to the
 * left of the ticks. The width it reserves through getShortDimensionLength is the tick length plus
 * the widest label that calculateMaximumNumberWidth finds for the transform's min and max.
 * drawNumbers either paints a label or only measures it, returning the label's vertical pixel
 * span.
 */
package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class YAxis extends Axis
{
	private static final long serialVersionUID = 1L;

	public YAxis( AbstractGraphController controller, double min, double max, String name )
	{
		super( controller, min, max, name );
	}

	public YAxis( AbstractGraphController controller, GParameter param )
	{
		super( controller, param );
	}

	protected int getAxisLength( Rectangle rect )
	{
		return rect.height;
	}

	public int getShortDimensionLength( Font font, FontRenderContext frc )
	{
		int ret = 0 + kMajTickLen;
		if( isShowNumbers() )
		{
			ret += calculateMaximumNumberWidth( font, frc ) + 4;
		}
		return ret;
	}

	protected void drawTick( Graphics g, Rectangle rect, int v, int len )
	{
		// Negative positions are skipped. Others are flipped because AWT y grows downward, so a v
		// of 0 lands on row rect.height at the bottom.
		if (v < 0)
			return;

		v = rect.height - v;

		Graphics2D g2 = (Graphics2D) g;
		Object oldValAntialias = g2.getRenderingHint( RenderingHints.KEY_ANTIALIASING );
		Stroke oldStroke = g2.getStroke();

		// The stroke is chosen by length as on the x axis; a major tick that flips to row 0 or
		// above is drawn at row 1.
		if( len == kMajTickLen )
		{
			if( v < 1 )
			{
				v = 1;
			}
			g2.setStroke( MAX_TICK_STROKE );
		}
		else if( len > kMinTickLen )
		{
			g2.setStroke( MED_TICK_STROKE );
		}
		else
		{
			g2.setStroke( MIN_TICK_STROKE );
		}

		// Each tick starts one pixel right of the rectangle's right edge and runs len pixels left.
		int x = rect.x + rect.width;
		g.drawLine( x + 1, v, x - len, v );

		g2.setStroke( oldStroke );
		if( oldValAntialias != null )
		{
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, oldValAntialias );
		}
	}

	protected int calculateMaximumNumberWidth( Font font, FontRenderContext frc )
	{
		Transform transform = getTransform();

		int ret = 0;
		// In scientific notation, the width of "100" stands for every label, or "-100" when the
		// transform minimum is negative.
		if( isUseSciNot() )
		{
			Rectangle2D labelSize = font.getStringBounds( transform.getMin() < 0 ? "-100" : "100", frc );
			ret = (int) labelSize.getWidth();
		}
		else
		{
			// Otherwise the wider of the min and max labels is taken, formatted the same way
			// drawNumbers formats them; labels for values between min and max are not measured.
			boolean shorten = isShortenNumberStrings();
			String label1 = shorten ? ParseUtil.getSuffixSizedString( transform.getMin() ) : formatter.format( transform.getMin() );
			String label2 = shorten ? ParseUtil.getSuffixSizedString( transform.getMax() ) : formatter.format( transform.getMax() );

			Rectangle2D labelSize = font.getStringBounds( label1, frc );
			ret = (int) labelSize.getWidth();
			labelSize = font.getStringBounds( label2, frc );
			ret = Math.max( ret, (int) labelSize.getWidth() );
		}

		return ret;

	}

	protected Range drawNumbers( Graphics g, boolean draw, Rectangle rect, double v, int x, int y, boolean shorten )
	{
		String label = shorten ? ParseUtil.getSuffixSizedString( v ) : formatter.format( v );
		boolean useSci = isUseSciNot();
		int exp = 0;

		// The exponent uses the same rounding as the x axis, an offset of 0.0005 away from zero
		// and then truncation. For example, 250 has log 2.398, which becomes 2.3985 and truncates
		// to 2.
		if( useSci && v != 0 )
		{
			// Get exponent
			double tmp = MathUtil.log10( Math.abs( v ) );
			exp = tmp < 0 ? (int) ( tmp - .0005 ) : (int) ( tmp + .0005 );
		}

		// Get font metrics.
		FontMetrics fm = g.getFontMetrics();
		// zeroWidth falls back to 13 pixels when there are no font metrics. In scientific
		// notation, both widths are measured from "100" and "0" instead.
		int strWidth = 0, zeroWidth = 13;
		if( fm != null )
		{
			strWidth = fm.stringWidth( label );
			// We are using actual text, use actual values!
			if( useSci )
			{
				strWidth = fm.stringWidth( "100" );
				zeroWidth = fm.stringWidth( "0" );
			}
		}
		// Make the baseline a little higher.
		int az = fm.getAscent();
		az = 3 * az / 4;

		y = rect.height - x + y / 2; // refer to panel bottom y = 0
		// x is right-aligned so the label ends 4 pixels plus one major tick length left of the
		// right edge.
		x = getX( rect, strWidth ); // need room for superscript y exponent

		// keep the label above the bottom by fm.Ascent (to avoid clipping and a
		// big AM/SSC label)
		y = Math.max( y, fm.getAscent() );
		// The baseline is clamped between the ascent and the panel height. For example, with an
		// ascent of 12 a computed y of 5 is raised to 12.
		y = Math.min( y, rect.height );

		Graphics2D g2 = (Graphics2D) g;
		Object oldAntialiasValue = g2.getRenderingHint( RenderingHints.KEY_ANTIALIASING );

		try
		{
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
			// Check if scientific notation.
			if( useSci )
			{
				// Zero has no logarithm, so it is drawn as a plain 0, one zero width right of x
				// and 3 pixels above the baseline.
				if( v == 0 ) // hard to get the baseline right
				{
					if( draw )
					{
						g.drawString( "0", x + zeroWidth, y - 3 );
					}

					return new Range( y - 3, y - 3 + fm.getHeight() );
				}
				// Moves the baseline down far enough that the exponent, drawn az pixels higher,
				// still has a full ascent of room above it.
				y = Math.max( y, fm.getAscent() + az );
				
				String os = v > 0 ? "10" : "-10";
				// A negative base is shifted 5 pixels left to make room for its minus sign.
				int offset = v < 0 ? 5 : 0;

				if( draw )
				{
					g.drawString( os, x - offset, y );
				}
				if( draw )
				{
					// The exponent starts two zero widths right of x, past the "10", and sits az
					// pixels higher as a superscript.
					g.drawString( "" + exp, x + 2 * zeroWidth, y - az );
				}

				// Ranges on this axis are vertical spans, here from the top of the exponent to one
				// line height below the baseline.
				return new Range( y - az, y + fm.getHeight() );
			}
			if( draw )
			{
				g.drawString( label, x, y );
			}

			return new Range( y, y + fm.getHeight() );
		}
		finally
		{
			if( oldAntialiasValue != null )
			{
				g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, oldAntialiasValue );
			}
		}
	}

	protected int getX( Rectangle rect, int strWidth )
	{
		// Worked example: rect.x 0, width 60, strWidth 20 and kMajTickLen taken as 6 give 60 - 26
		// - 4 = 30.
		return rect.x + rect.width - ( strWidth + kMajTickLen ) - 4;
	}

}
