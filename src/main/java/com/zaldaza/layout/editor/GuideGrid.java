package com.zaldaza.layout.editor;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;

import java.awt.Point;

/**
 * Specifies settings for the background grid of LayoutPanes. The grid is only
 * occasionally visible and it can be made 'sticky' so that figObj placement and
 * sizing occurs in units of the grid size. The origin is 0,0, the grid size is
 * determined by preferences.
 */
public final class GuideGrid extends Guide
{
   private FJPrefs fPrefs;

   /**
    * Uses the workspace prefs when an editor with a workspace exists, otherwise the global prefs.
    * The initial snap state comes from the snapToGrid preference.
    */
   public GuideGrid( Editor editor )
   {
      fPrefs = ((editor == null || editor.getWorkspace() == null) ? FJPrefs.getPrefs() : editor.getWorkspace().getPrefs());
      setSnappy( (Boolean) fPrefs.get( (BaseDescriptor) FJPrefsFJML.Layouts.snapToGrid) );
   }

   public int gridSize()
   {
      return fPrefs.getGridSize();
   }

   final public void snap( Point pt )
   {
      if ( !isSnappy() )
         return;
      int size = gridSize();
      // Rounds to the nearest multiple of the grid. With size 10, 14 becomes 10 and 15 becomes 20.
      // Negative values round toward zero, so a grid size of 0 throws.
      pt.x = (pt.x + size / 2) / size * size;
      pt.y = (pt.y + size / 2) / size * size;
   }
   
   /**
    * Unlike snap(), this ignores the snappy flag and always rounds.
    */
   public Point snapPt( Point pt )
   {
      int size = gridSize();
      return new Point( (pt.x + size / 2) / size * size,
                        (pt.y + size / 2) / size * size);
   }
   
   public Point snap45( int fixedX, int fixedY, Point pt )
   {
      int x = pt.x;
      int y = pt.y;
      int dx = x - fixedX;
      int dy = y - fixedY;
      Point found = null;
      // 2.41 is about tan(67.5°), so a drag within 22.5° of horizontal locks to horizontal and one
      // within 22.5° of vertical locks to vertical.
      if ( Math.abs( dx ) > 2.41 * Math.abs( dy ) )
         found = new Point( x, fixedY );
      else
         if ( Math.abs( dy ) > 2.41 * Math.abs( dx ) )
            found = new Point( fixedX, y );
         else {
            int signx = (dx < 0) ? -1 : 1;
            // Otherwise the point goes onto a diagonal: x moves by |dy| in the drag's x direction
            // and y is kept, giving a 45° line.
            found = new Point( fixedX + signx * Math.abs( dy ), y );
         }
      return found;
   }

}
