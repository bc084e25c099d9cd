package com.zaldaza.lib.gui;

import java.awt.Color;

import javax.swing.JTabbedPane;

/**
 * Version of JTabbedPane which adds Mac Gray Style Disabled Color for disabled tabs
 *
 */
public class FJTabbedPane extends JTabbedPane {

   public FJTabbedPane() {
   }

   public FJTabbedPane(int tabPlacement) {
      super(tabPlacement);
   }

   public FJTabbedPane(int tabPlacement, int tabLayoutPolicy) {
      super(tabPlacement, tabLayoutPolicy);
   }

   /**
    * OVERRIDDEN Same as parent method but returns Color.gray for disabled tabs (to follow Mac style)
    */
   public Color getForegroundAt(int index) {
      // Color.gray overrides any foreground set on a disabled tab.
      Color c = super.getForegroundAt(index);
      if (!isEnabledAt(index))
         return Color.gray;
      return c;
   }
}
