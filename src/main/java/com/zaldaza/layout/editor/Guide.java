/*
 * Keeps an on/off snap flag, which starts on, for subclasses that implement snap and snap45;
 * snapTo snaps a copy of the point, and adjust and snapPt do nothing by default.
 */
package com.zaldaza.layout.editor;

import java.awt.Point;

public abstract class Guide
{
   private boolean fDoSnap = true;
   
   public Guide()
   {
   }
   
   public void snapOff()
   {
      fDoSnap = false;
   }
   
   public void setSnappy( boolean doit )
   {
      fDoSnap = doit;
   }
   
   public boolean isSnappy()
   {
      return fDoSnap;
   }
   
   public void toggleSnap()
   {
      fDoSnap = !fDoSnap;
   }
   
   final public Point snapTo( Point pt )
   {
      // The copy keeps the caller's point unchanged, because snap moves the point it is given.
      pt = new Point( pt );
      this.snap( pt );
      return pt;
   }
   
   public Point snapPt( Point pt )
   {
	   return pt;
   }
   
   public abstract Point snap45( int fx, int fy, Point point );

   public abstract void snap( Point pt );
   
   public void adjust()
   {
   }

}
