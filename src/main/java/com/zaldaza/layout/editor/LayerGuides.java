/*
 * Keeps two lists of Guide2 lines for the layout editor, paints them as coloured dashed lines at
 * the editor's scale, and lets other code add, find, move and remove guides and ask for snap
 * offsets. Guides in hGuides are drawn and matched against x coordinates, and those in vGuides
 * against y coordinates. Whether guides show is stored on the target layout, not in this layer, so
 * adjust, setVisible and isVisible all go through getTargetLayout.
 */
package com.zaldaza.layout.editor;

import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.drags.Guide2;
import com.zaldaza.layout.editor.layers.Layer;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LayerGuides extends Layer
{
   public static final int MAXGUIDES = 8;
   public static final int HAND_SIZE = 8;
   public static final int DASH_LENGTH = 8;
   private final int _length = 2 * DASH_LENGTH;
   /**
    * A guide is hit only when it is strictly less than EPSILON away, measured in unscaled units.
    */
   public static int EPSILON = 8;
   /**
    * Snap offsets larger in magnitude than this become 0, so far-off guides do not pull a figure.
    */
   public static int SNAP_RADIUS = 30;

   protected final Color _color = Color.cyan;
   protected final Color _vColor = Color.blue;
   protected final Color _hColor = Color.green;
   protected List<Guide2> hGuides = new ArrayList<Guide2>();
   protected List<Guide2> vGuides = new ArrayList<Guide2>();

   public LayerGuides( LayoutEditor editor )
   {
      super( editor );
      // Each new layer starts with one guide in each list, both at position 250.
      vGuides.add( new Guide2( 250, false, Color.blue ) );
      hGuides.add( new Guide2( 250, true, Color.green ) );
   }

   @Override
   public final void adjust()
   {
      setVisible( true );
   }

   /**
    * With no target layout this does nothing, and isVisible then returns false.
    */
   @Override
   public void setVisible( boolean visible )
   {
      Layout layout = getTargetLayout();
      if ( layout != null )
         layout.setShowGuides( visible );
   }

   @Override
   public boolean isVisible()
   {
      Layout layout = getTargetLayout();
      return (layout != null) ? layout.isShowGuides() : false;
   }

   @Override
   public final synchronized void paintContents( Graphics g )
   {
      // Guides only help on screen, so nothing is drawn while printing or into a PrintGraphics.
      if ( PrintManager.isPrinting() )
         return;
      if ( g == null || g instanceof PrintGraphics )
         return;

      Rectangle clip = g.getClipBounds();
      Rectangle bound = getEditor().getCanvasPanel().getBounds();
      int maxX = 0, maxY = 0;
      if ( bound != null ) {
         // Lines run to at least 3000 pixels even on a small canvas; a panel at x 0 with width
         // 4000 gives maxX 4001.
         maxX = Math.max( bound.x + bound.width + 1, 3000 );
         maxY = Math.max( bound.y + bound.height + 1, 3000 );

         // drawDashedLine sets each guide's own colour, so the caller's colour is saved here and
         // put back afterwards.
         Color save = g.getColor();
         g.setColor( this._color );
         // Paint horizontal guides
         for ( Iterator<Guide2> it = hGuides.iterator(); it.hasNext(); ) {
            Guide2 guide = it.next();
            // Positions are in layout units and are multiplied by the editor scale, so a guide at
            // 250 is drawn at x 500 when the scale is 2.0.
            drawDashedLine( g, (int) (guide.getPosition() * fEditor.getScale()), 0, (int) (guide.getPosition() * fEditor.getScale()), maxY, guide.getColor() );
         }

         // Paint vertical guides
         for ( Iterator<Guide2> it = vGuides.iterator(); it.hasNext(); ) {
            Guide2 guide = it.next();
            drawDashedLine( g, 0, (int) (guide.getPosition() * fEditor.getScale()), maxX, (int) (guide.getPosition() * fEditor.getScale()), guide.getColor() );
         }

         g.setColor( save );
      }
   }

   public Guide2 newVGuide( int point )
   {
      Guide2 v = new Guide2( point, false, this._vColor );
      vGuides.add( v );
      return v;
   }

   public Guide2 newHGuide( int point )
   {
      Guide2 g = new Guide2( point, true, this._hColor );
      hGuides.add( g );
      return g;
   }

   public void removeGuide( Guide2 hit )
   {
      // The guide must be in the list that matches its isHorizontal flag, because indexOf gives -1
      // otherwise and remove(-1) throws.
      if ( hit.isHorizontal() )
         hGuides.remove( hGuides.indexOf( hit ) );
      else
         vGuides.remove( vGuides.indexOf( hit ) );
   }

   protected final void drawDashedLine( Graphics g, int x0, int y0, int x1, int y1, Color color )
   {
      g.setColor( color );
      // Only lines along an axis are drawn: 8-pixel dashes start every 16 pixels, so a line from 0
      // to 40 gets dashes at 0, 16 and 32, and any other line draws nothing.
      if ( x0 == x1 ) {
         for ( int y = y0; y <= y1; y += 2 * DASH_LENGTH ) {
            g.drawLine( x0, y, x0, y + DASH_LENGTH );
         }
      }
      else if ( y0 == y1 ) {
         for ( int x = x0; x <= x1; x += 2 * DASH_LENGTH ) {
            g.drawLine( x, y0, x + DASH_LENGTH, y0 );
         }
      }
   }

   public final Guide2 hit( Point position )
   {
      return hit( position.x, position.y );
   }

   public void moveGuide( boolean direction, int from, int to )
   {
      // A direction of true selects hGuides, and every guide sitting exactly at from moves, so
      // duplicate guides move together.
      List<Guide2> v = direction ? hGuides : vGuides;
      for ( Iterator<Guide2> it = v.iterator(); it.hasNext(); ) {
         Guide2 g = it.next();
         if ( g.getPosition() == from )
            g.setPosition( to );
      }
   }

   /**
    * @return null or the guide found near the given point
    */
   public final Guide2 hit( int x, int y )
   {
      // Coordinates are compared unscaled because the factor is 1.0. hGuides are checked first, so
      // with a guide at 250, x = 244 hits (6 < 8) while x = 258 misses.
      double scale = 1.0;
      int sx = (int) (x * scale);
      int sy = (int) (y * scale);

      for ( Iterator<Guide2> it = hGuides.iterator(); it.hasNext(); ) {
         Guide2 guide = it.next();
         if ( Math.abs( guide.getPosition() - sx ) < EPSILON )
            return guide;
      }
      for ( Iterator<Guide2> it = vGuides.iterator(); it.hasNext(); ) {
         Guide2 guide = it.next();
         if ( Math.abs( guide.getPosition() - sy ) < EPSILON )
            return guide;
      }
      return null;
   }

   public Point snap( Rectangle r, Point delta )
   {
      double scale = 1.0;
      int x0 = (int) (r.x * scale);
      int x1 = (int) ((r.x + r.width) * scale);
      // Starting at Integer.MAX_VALUE means an empty list leaves an offset above SNAP_RADIUS, so
      // that axis is returned as 0.
      int minDeltaX = Integer.MAX_VALUE;
      int minDeltaY = Integer.MAX_VALUE;
      for ( Iterator<Guide2> it = hGuides.iterator(); it.hasNext(); ) {
         Guide2 guide = it.next();
         // Both the left and right edges are tried, so either edge of the rectangle can line up
         // with a guide.
         minDeltaX = MathUtil.minMagnitude( minDeltaX, guide.getOffset( x0 ) );
         minDeltaX = MathUtil.minMagnitude( minDeltaX, guide.getOffset( x1 ) );
      }
      int y0 = (int) (r.y * scale);
      int y1 = (int) ((r.y + r.height) * scale);
      for ( Iterator<Guide2> it = vGuides.iterator(); it.hasNext(); ) {
         Guide2 guide = it.next();
         minDeltaY = MathUtil.minMagnitude( minDeltaY, guide.getOffset( y0 ) );
         minDeltaY = MathUtil.minMagnitude( minDeltaY, guide.getOffset( y1 ) );
      }
      // A combined offset of 12 is returned as it is, while 45 becomes 0.
      if ( Math.abs( minDeltaX ) > SNAP_RADIUS )
         minDeltaX = 0;
      if ( Math.abs( minDeltaY ) > SNAP_RADIUS )
         minDeltaY = 0;
      return new Point( minDeltaX, minDeltaY );
   }

   /**
    * Works like snap, but tests one point instead of two rectangle edges on each axis.
    */
   public Point snapResize( Point point )
   {
      double scale = 1.0;
      int x0 = (int) (point.x * scale);
      int y0 = (int) (point.y * scale);
      int minDeltaX = Integer.MAX_VALUE;
      int minDeltaY = Integer.MAX_VALUE;
      for ( Iterator<Guide2> it = hGuides.iterator(); it.hasNext(); ) {
         Guide2 guide = it.next();
         minDeltaX = MathUtil.minMagnitude( minDeltaX, guide.getOffset( x0 ) );
      }
      for ( Iterator<Guide2> it = vGuides.iterator(); it.hasNext(); ) {
         Guide2 guide = it.next();
         minDeltaY = MathUtil.minMagnitude( minDeltaY, guide.getOffset( y0 ) );
      }
      if ( Math.abs( minDeltaX ) > SNAP_RADIUS )
         minDeltaX = 0;
      if ( Math.abs( minDeltaY ) > SNAP_RADIUS )
         minDeltaY = 0;
      return new Point( minDeltaX, minDeltaY );
   }

}
