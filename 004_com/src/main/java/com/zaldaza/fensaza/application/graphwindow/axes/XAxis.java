/*
 * Lays out and paints a horizontal graph axis on top of the shared Axis behaviour. Tick marks hang
 * down from the top edge, and numeric or time labels sit below the major tick length. drawNumbers
 * both measures and, when draw is true, paints a label, returning the horizontal span the text
 * covers. getShortDimensionLength reports the vertical space that ticks and labels need. The
 * fShowTime flag switches large values to time labels.
 */
package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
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
import java.util.Calendar;
import java.util.Date;

public class XAxis extends Axis
{
	private static final long serialVersionUID = 1L;
	/**
	 * When set through useTime, drawNumbers shows values above 10000 as dates, reading the value
	 * as milliseconds, instead of numbers.
	 */
	private boolean	fShowTime	= false;

	public XAxis( AbstractGraphController controller, Range range, String name )
	{
		super( controller, range, name );
	}

	public XAxis( AbstractGraphController controller, double min, double max, String name )
	{
		super( controller, min, max, name );
	}

	public XAxis( AbstractGraphController controller, GParameter parameter )
	{
		super( controller, parameter );
	}

	/**
	 * A horizontal axis spans the rectangle's width, so tick positions run along x.
	 */
	protected int getAxisLength( Rectangle rect )
	{
		return rect.width;
	}

	/**
	 * Draws one vertical tick at x = v, from y = -1 down to len pixels, with antialiasing off. The
	 * stroke is picked by comparing len with the major and minor tick lengths. The previous stroke
	 * is restored afterwards, and the antialias hint only when one had been set.
	 */
	protected void drawTick( Graphics g, Rectangle rect, int v, int len )
	{
		Graphics2D g2 = (Graphics2D) g;
		Object oldValAntialias = g2.getRenderingHint( RenderingHints.KEY_ANTIALIASING );
		Stroke oldStroke = g2.getStroke();
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF );

		if( len == kMajTickLen )
		{
			// Major ticks are kept at x >= 1, so a major tick at the origin is drawn one pixel in.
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
		g.drawLine( v, -1, v, len );

		g2.setStroke( oldStroke );
		if( oldValAntialias != null )
		{
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, oldValAntialias );
		}
	}

	public int getMinLabelSpacing()
	{
		return 40;
	}

	protected Range drawNumbers( Graphics g, boolean draw, Rectangle rect, double v, int x, int y, boolean short_num )
	{
		if( getTransform().isManual() )
		{
			setScientificNotation( false );
		}

		String label = "";

		// With a linear transform and short_num, this suffix string is kept; in every other case
		// it is replaced below.
		if( short_num )
		{
			label = ParseUtil.getSuffixSizedString( v );
		}
		if( !( getTransform() instanceof LinearTransform ) )
		{
			// Non-linear transforms get fewer decimals as v grows: 0.5 keeps two fraction digits,
			// 5 keeps one and 50 keeps none.
			int digits = v < 1 ? 2 : v < 10 ? 1 : 0;
			formatter.setMaximumFractionDigits( digits );
			label = formatter.format( v );
		}
		else if( !short_num )
		{
			label = formatter.format( v );
		}

		// The time is formatted relative to the axis min and max, and it overrides any numeric
		// label chosen above.
		if( showTime() && v > 10000 )
		{
			label = StringUtil.getTimeString( new Date( (long) v ), getMin(), getMax() );
		}

		// Get font metrics
		FontMetrics fm = g.getFontMetrics();
		// Measure the width of the numbers
		int numberOne = v < 0 ? fm.stringWidth( "-10" ) : fm.stringWidth( "10" );
		int strWidth = 30;

		if( fm != null )
		{
			strWidth = isUseSciNot() ? numberOne : fm.stringWidth( label );
		}

		Graphics2D g2 = (Graphics2D) g;
		Object oldValAntialias = g2.getRenderingHint( RenderingHints.KEY_ANTIALIASING );

		try
		{
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

			// Pick a suitable x location for the string
			x = x - strWidth / 2;
			x = Math.max( x, 0 ); // should start at the origin level
			x = Math.min( x, getWidth() - strWidth ); // should end at the max
			// level

			// find the vertical level of the label bottoms (y)
			int az = fm.getAscent();
			// Three quarters of the ascent serves as the baseline offset below the tick end and
			// also as the lift for the exponent.
			az = 3 * az / 4;
			y += Axis.kMajTickLen;

			if( isUseSciNot() )
			{
				if( v == 0 )
				{
					if( draw )
					{
						g.drawString( "0", x + 8, y + az );
					}
					return new Range( x + 8, x + 8 + fm.stringWidth( "0" ) );

				}
				// Save the original value.
				double orig = v;
				// Get the exponent value.
				v = MathUtil.log10( Math.abs( v ) );
				// Add a small offset so that numbers like 9999.999 aren't 3.8999 and improperly rounded
				v = ( v < 0 ) ? (int) ( v - .0005 ) : (int) ( v + .0005 );
				// Example: 1000 gives log10 3, then 3.0005, then 3, while 0.01 gives -2, then
				// -2.0005, then -2, because the int cast truncates toward zero.
				x += 5;

				// When mantissa plus exponent would run past the right edge of the bounds, size is
				// the negative overflow and the label is shifted left by that amount.
				int size = (int) ( getBounds().getWidth() - x - numberOne - fm.stringWidth( Integer.toString( (int) v ) ) );
				if( size < 0 )
					x += size;

				if( draw )
				{
					g.drawString( orig > 0 ? "10" : "-10", x, y + az );
				} // Draw first number.
				if( draw )
				{
					// The exponent is drawn at baseline y, az pixels above the mantissa, so it
					// reads as a superscript right after the "10".
					g.drawString( "" + (long) v, x + numberOne, ( y + az ) - az );
				} // Draw exponent.
				return new Range( x, x + fm.stringWidth( "" + (long) v ) + numberOne );
			}
			if( draw )
			{
				g.drawString( label, x, y + az );
			}

			return new Range( x, x + fm.stringWidth( label ) );
		}
		finally
		{
			if( oldValAntialias != null )
			{
				g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, oldValAntialias );
			}
		}
	}

	// //////////////////////////////////////////////////////////////

	public int getShortDimensionLength( Font font, FontRenderContext frc )
	{
		// The height is the major tick length, plus the label height and 4 pixels when numbers are
		// shown, plus extra room for superscripts in scientific notation.
		int ret = 0 + kMajTickLen;
		if( isShowNumbers() )
		{
			Rectangle2D labelSize = font.getStringBounds( "0", frc );
			ret += (int) labelSize.getHeight() + 4;

			// Superscripts add a few pixels to the length
			//
			if( isUseSciNot() )
			{
				FontMetrics fm = getFontMetrics( font );
				// Adds the label height less the three-quarter ascent used to lift the exponent.
				ret += ( (int) labelSize.getHeight() - ( 3 * fm.getAscent() ) / 4 );
			}
		}
		return ret;
	}

	public String getTimeString( Calendar cal )
	{
		if( cal == null )
			return "";
		// A null calendar yields an empty label; otherwise the time is formatted against the axis
		// range.
		return StringUtil.getTimeString( cal, getMin(), getMax() );
	}

	public void useTime( boolean tf )
	{
		fShowTime = tf;
	}

	public boolean showTime()
	{
		return fShowTime;
	}
}
