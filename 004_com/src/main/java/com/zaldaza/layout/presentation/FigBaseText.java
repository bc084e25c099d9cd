/*
 * Text-bearing figs that keep their size in step with their content, save and restore text and
 * layout settings to an XML element, and draw a padded, clipped text area. Subclasses store the
 * text, measure it in getContentSize, apply style commands and paint it. Every path that changes
 * text or style calls doSetText or doApplyTextCommand and then enforceSizeConstraints. That step
 * either fits the box to the padded content, or grows it to at least the size last passed to
 * setSize. In auto-fit mode, size requests are only recorded.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.content.TextFigPreset;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontOptions;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 *  Base class for Fig elements that represent text content with graphics traits
 * (fill, outline, shadow) and font characteristics, such as Text and Label.
 */
public abstract class FigBaseText extends FigEditable
{
	public static final int DEFAULT_PADDING = 5;
	public static final String PAD_DELIM = ",";

   // ---------------------------------------------------------------------------
   public	FigBaseText( SElement elem, Editor editor )
   {
		// The element is read only after the rectangle constructor has finished, so init has
		// already recorded a starting desiredSize and the padding field holds its default before
		// setElement changes either.
		this( new Rectangle(), editor );
	   setElement( elem );
   }

   // ---------------------------------------------------------------------------
	public FigBaseText( Rectangle rect, Editor editor )
   {
      super( rect, editor );
      init( editor );
   }

   // ---------------------------------------------------------------------------
	protected FigBaseText( Rectangle rect, Editor editor, String text )
   {
      this( rect, editor );
      setText( text );
   }

   // ---------------------------------------------------------------------------
	protected void init( Editor editor	)
   {
	   // Field initializers run before this body, so the current bounds replace the empty
	   // Dimension. They become the floor for auto-minimum sizing until setSize is called.
	   desiredSize = getSize();
   }

   // ---------------------------------------------------------------------------
	public abstract String getElementName();


   // ---------------------------------------------------------------------------
   public  SElement  getElement()
   {
      SElement elem = super.getElement();
      elem.setBool( "autoFitContents", autoFitToText );
      elem.setBool( "autoMinimumSize", autoMinimumSize );
	   // Padding is written as four comma-separated integers in top, right, bottom, left order. It
	   // is split on PAD_DELIM when read back in setElement.
	   elem.setString( "padding", StringUtil.join(",", ArrayUtil.toList( new int[]{padding.top, padding.right, padding.bottom, padding.left})));
	   SElement textElement = new SElement( "Content"  );
      // The text is escaped here and unescaped in setElement, so markup characters in the content
      // survive a save and load.
      textElement.setText( ParseUtil.escapeXmlText(getText()));
      elem.addContent( textElement );
      return elem;
   }

	// ---------------------------------------------------------------------------
	@Override
	public FigPreset makePreset( String name )
	{
		TextFigPreset pres = new TextFigPreset( name, this );
		return pres;
	}

   // ---------------------------------------------------------------------------
   public  void  setElement( SElement elem )
   {
	   if(elem == null){
		   return;
	   }
      super.setElement( elem );

      String text = "";
      SElement contentElement;
      // With no Content child the text becomes empty. Loaded text is trimmed, so leading and
      // trailing whitespace is not kept across a save.
      if ( (contentElement = elem.getChild( "Content" )) != null )
	      text = ParseUtil.unescapeXmlText(contentElement.getText()).trim();
      setText( text );

      setAutoFitToText( elem.getBool( "autoFitContents", false ));
      // The text is applied before the sizing flags. Turning a flag on then enforces constraints
      // against the loaded text.
      setAutoMinimumSize( elem.getBool( "autoMinimumSize" ));

	   String padStr = elem.getString( "padding" );
	   // An empty padding string keeps the current padding. If any part fails to parse, the
	   // message is printed and the padding stays unchanged instead of being half-applied.
	   if(padStr.length() > 0){
		   String[] parts = padStr.split( PAD_DELIM );
		   try{
			   setPadding(ArrayUtil.toDoubleArray( parts ));
			}
			catch(NumberFormatException e){
				Debug.p("Error reading text padding array");
				//leave as default padding.
			}
	   }
   }
   
   @Override
   public  boolean isRequiresEDT()
   {
	   return true;
   }

   // ---------------------------------------------------------------------------

   private  boolean autoFitToText = false;
   private  boolean autoMinimumSize = false;
   /**
    * It is replaced on every setSize call, including in auto-fit mode. enforceMinimumSize uses it
    * as the floor.
    */
   private Dimension desiredSize = new Dimension();  // the last requested size (setSize)
   private Insets padding = SwingUtil.insets( DEFAULT_PADDING );
   public boolean isAutoFitToText()
   {
      return autoFitToText;
   }
   public void setAutoFitToText( boolean b )
   {
      if ( b != autoFitToText )
      {
         autoFitToText = b;
         // Sizing is enforced only when the flag turns on. Turning it off leaves the fig at its
         // fitted size until the next resize.
         if ( b  )
	         enforceSizeConstraints();
      }
   }

   // ---------------------------------------------------------------------------
   public boolean isAutoMinimumSize()
   {
      return autoMinimumSize;
   }
   public void setAutoMinimumSize( boolean b )
   {
      if ( b != autoMinimumSize )
      {
         autoMinimumSize = b;
	      if ( b  )
	         enforceSizeConstraints();
      }
   }


	private Object sizeEnforcerLock = new Object();
	private boolean needsResize = false;
	private boolean sizeConstraintUpdatePending = false;

	/**
	 * Enforce the size constraints immediately ( if enabled )
	 */
	public void enforceSizeConstraints()
	{
		// A call that finds a resize already flagged returns at once. The pending pass is left to
		// resize for the current state.
		if(needsResize)
			return;

		needsResize = true;
		synchronized ( sizeEnforcerLock )
		{
			// The flag is checked again under the lock, so only one thread that set it runs the
			// resize; the flag is cleared before that run.
			if ( ! needsResize )
				return;

			needsResize = false;

			enforceSizeConstraintsInternal();
		}
	}

	protected void enforceSizeConstraintsInternal()
	{
		try
		{
			// Auto-fit takes precedence, so the minimum-size rule applies only when auto-fit is
			// off.
			if ( isAutoFitToText() )
				sizeToFitText();
			else if ( isAutoMinimumSize() )
				enforceMinimumSize( desiredSize );
		}
		catch ( Exception e )
		{
			// Any failure while measuring or resizing is printed and swallowed, so a text or style
			// change never fails because of sizing.
			System.out.println( "Exception raised in FigBaseText.enforceSizeConstraints: " + e );
		}
	}


	// ---------------------------------------------------------------------------
	public void setPadding( double... padding )
	{
		// An empty argument list leaves the current padding untouched.
		if( padding.length == 0)  // don't set any padding
			return;
	  this.padding = SwingUtil.insets( padding );
	}

	// ---------------------------------------------------------------------------
	@Override
	public void setSize( double w, double h )
	{
		// The request is recorded even when auto-fit ignores it. Switching to auto-minimum later
		// uses this size as the floor.
		desiredSize = new Dimension( (int)w, (int)h);
		if ( ! isAutoFitToText() )
		{
			// Enforcing constraints afterwards can only grow this size. It never shrinks it below
			// the request.
			super.setSize( w, h );

			if ( isAutoMinimumSize() )
				enforceSizeConstraints();
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Does this fig lock its size ( prevent user resizing )?
	 */
	@Override
	public boolean isSizeLocked()
	{
		return isAutoFitToText();
	}

	@Override
	public void lockSize( boolean value )
	{
		setAutoFitToText( value );
	}

	// ---------------------------------------------------------------------------
	protected void sizeToFitText()
   {
	   synchronized(this){
		   Dimension prefSize = getPreferredSize();
		   // super.setSize skips this class's override, so fitting to the text does not overwrite
		   // desiredSize with the fitted size.
		   super.setSize( prefSize.width, prefSize.height );
	   }
      repaint();
   }

	protected void enforceMinimumSize()
	{
		enforceMinimumSize( desiredSize );
	}

	protected void enforceMinimumSize( Dimension minimumSize )
	{
		synchronized(this){
			// Get the perferred size
			Dimension prefSize = getPreferredSize();

			// If the preferred width is less than the desired, use the desired
			prefSize.width = Math.max( minimumSize.width, prefSize.width );

			// If the preferred height is less than the desired, use the desired
			prefSize.height = Math.max( minimumSize.height, prefSize.height );

			super.setSize( prefSize.width, prefSize.height );
		}
	   repaint();
	}

   // ---------------------------------------------------------------------------
	public Dimension getPreferredSize()
	{
		Dimension contentSize = getContentSize();
		// The subclass's content measurement is grown by the current padding, so the box leaves
		// that margin around the text.
		Dimension result = GeometryUtil.addInsets( contentSize, padding );
		return result;
	}

	@Override
	public Dimension getMinimumSize()
	{
		// Returning the preferred size means the fig reports that it cannot be made smaller than
		// its padded content.
		return getPreferredSize();
	}

	public abstract Dimension getContentSize(  );

	// ---------------------------------------------------------------------------
	/**
	 * Subclasses must override for access to the text
	 */
	public abstract String  getText();

	public void setText( DictKey textKey )
	{
		// The key is resolved through the shared Intl instance, and the resulting string goes
		// through the normal text path so sizing is enforced.
		setText( Intl.getInstance().lookup( textKey ));
	}

	public void  setText( String text )
	{
		// The subclass stores the text first, so the size pass measures the new content.
		doSetText( text );
		enforceSizeConstraints();
	}

	public abstract void  doSetText( String text );

	/**
	 * Text figs are not edited internally
	 */
	@Override
	public boolean canEditInternally()
	{
		return false;
	}

	@Override
	public boolean isFillSpillable()
	{
		return true;
	}

	@Override
	public String toString()
	{
		return super.toString() + " "+ getText();
	}

	// ---------------------------------------------------------------------------
	public void applyTextCommand( int styleType )
	{
		applyTextCommand( new StyledTextCommand( styleType ));
	}

	public void applyTextCommand( StyledTextCommand styleCommand )
	{
		// Content-locked figs ignore style changes entirely, with no resize and no repaint.
		if ( isContentLocked() )
			return;
		doApplyTextCommand( styleCommand );
		// Style changes can change the measured text size, so constraints are re-enforced before
		// repainting.
		enforceSizeConstraints();
		repaint();
	}

	protected abstract void doApplyTextCommand( StyledTextCommand styleCommand );

	// ---------------------------------------------------------------------------
	public void justifyRight()
	{
		applyTextCommand( 256 );
	}

	public void justifyCenter()
	{
		applyTextCommand( 512 );
	}

	// ---------------------------------------------------------------------------

	public void applyFontOptions( FontOptions ops ){
		// The background comes from the options' back color and is set before the text command
		// runs, so the repaint after the command shows both changes.
		setFillColor(ops.getBackColor());
		applyTextCommand(new StyledTextCommand(ops));
	}

	// ---------------------------------------------------------------------------
	public void setFontSize( int size )
	{
		// The Font carries only the requested size, with a null name and plain style.
		applyTextCommand( new StyledTextCommand( 8192, new Font( null, Font.PLAIN, size )));
	}

	public void setFontFamily( String fontName )
	{
		// The Font carries only the family name, with plain style and size 0.
		applyTextCommand( new StyledTextCommand( 16384, new Font( fontName, Font.PLAIN, 0 )));
	}

	public void  setFont( Font fontData )
	{
		applyTextCommand( new StyledTextCommand( 57344, fontData ));
	}

	public void  setFontColor( Color color )
	{
		applyTextCommand( new StyledTextCommand( 65536, color));
	}

	public void  applyTextTraits( TextTraits traits )
	{
		//apply the text traits in a single command.
		if(traits == null)
			return;

		// Font, color and alignment go into one command, so the fig is resized and repainted once.
		// The color flag, the same one setFontColor passes, is added only when the traits carry a
		// color.
		int style = 57344;
		Color textColor = traits.getColor();
		if(textColor != null)
			style |= 0x10000;

		style |= StyledTextCommand.getTypeForAlign(ParseUtil.stringToAlignment(traits.getJustificationString()));

		Font f = traits.getFont();

		//apply background
		if(!getFilled()){
			setFillColor(traits.getBackColor());
		}

		StyledTextCommand cmd = new StyledTextCommand(style, f, textColor);
		applyTextCommand(cmd);
	}

	   // ---------------------------------------------------------------------------
	@Override
   public  void  doPaint( Graphics2D gr )
   {
	   // Fractional metrics are turned off before any drawing, so text measured and drawn through
	   // this context uses whole-pixel glyph metrics.
	   gr.setRenderingHint( RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF );
      super.doPaint( gr );

	   //fill rect
	   gr.setPaint( getPaint() );
	   if ( isFilled() )
		   fillRect( gr );

      gr.setStroke( lineWeightToStroke() );
      gr.setColor( getLineColor() );
      if ( isLineWidth() )
        drawRect( gr );
		// need to clip the text just in case it overruns the rectangle (!)
	   Rectangle rect = getRectangle();
	   // The clip keeps text that is wider than the box from painting outside the fig's rectangle.
	   gr.clipRect( rect.x, rect.y, rect.width, rect.height );

	   // Pad the rectangle for content drawing
	   rect = GeometryUtil.applyInsets( rect, padding );

	   // Draw the content within the trimmed rectangle
		try{
			// The content gets the rectangle shrunk by the padding. A NullPointerException during
			// painting leaves the fill and outline already drawn, and is reported only for
			// developers.
			paintContent( gr, rect );
		}
		catch(NullPointerException e){
			// content painting failures are only reported to developers
			if(FJApplicationInfo.isDeveloper())
				System.out.println("PatQ has some splaining to do.");
		}
   }

	/**
	 * Paint the content
	 *
	 * @param gr		The graphics context
	 * @param rect	The rectangle in which to draw the content
	 */
	protected abstract void paintContent( Graphics2D gr, Rectangle rect );

}
