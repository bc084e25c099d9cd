package com.zaldaza.lib.gui;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class FJRibbonUtil {

   /**
    * Load a custom tooltip for the button from the values in the action
    */
   public static void loadRichTooltip(final FJAction act, AbstractCommandButton button) {
      // In a headless environment no tooltip is built, so there is nothing to render.
      if (GraphicsEnvironment.isHeadless())
         return;
      act.getActionCmd();
      String tip = act.getTip();
      // An empty tip is replaced by a space so the RichTooltip still gets a non-empty description.
      if (StringUtil.isEmpty(tip))
         tip = " ";
      // todo tips on ribbons?
      RichTooltip rich = new RichTooltip(act.getName(), tip);
      KeyStroke kes = act.getAccelerator();
      if (kes != null) {
         // The footer reads like the shortcut label followed by, for example, "Ctrl+S"; the
         // modifiers part is left out when there are none.
         String str = StringDefs.ShortcutKey.lookup() + " ";
         // todo alt modifier - needs to show alt then the text value, like +
         if (kes.getModifiers() != 0)
            str += KeyEvent.getKeyModifiersText(kes.getModifiers()) + "+" + KeyEvent.getKeyText(kes.getKeyCode());
         else
            str += KeyEvent.getKeyText(kes.getKeyCode());
         rich.addFooterSection(str);
      }
      ResizableIcon ico = act.getResizableIcon();
      if (ico != null) {
         // The icon is resized to 32x32 in place, which also affects other users of the same icon
         // object.
         ico.setDimension(new Dimension(32, 32));
         rich.setMainImage(IconUtil.iconToImage(ico));
      }
      button.setActionRichTooltip(rich);
   }

   /**
    * Transfers settings from an FJAction to a ribbon button, including tooltips.
    */
   public static AbstractCommandButton setActionToButton(FJAction act, AbstractCommandButton b) {
      b.setText(act.getName());
      b.setIcon(act.getResizableIcon());
      b.setName(act.getName());
      b.getActionModel().setActionCommand(act.getActionCmd());
      boolean containsListener = false;
      // This check keeps repeated calls from registering the action twice, which would fire it
      // twice per click.
      ActionListener[] listeners = b.getListeners(ActionListener.class);
      for (ActionListener l : listeners) {
         if (l.equals(act)) {
            containsListener = true;
            break;
         }
      }
      if (!containsListener)
         b.addActionListener(act);
      act.addActionTarget(b);
      b.setEnabled(act.isEnabled());
      FJRibbonUtil.loadRichTooltip(act, b);
      return b;
   }

   /**
    * Recreates all Ribbons. Can be used if some element of a Ribbon changes, for example adding a Presentation (Dashboard)
    */
   public static void rebuildRibbons(final boolean doInitialReset) {
      if (SApplication.getInstance().isHeadless())
         return;
      // Deferred to the event dispatch thread, because Swing components must only be changed
      // there.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            for (SWorkspace workspace : SApplication.getInstance().getWorkspaces()) {
               workspace.rebuildRibbons(doInitialReset);
            }
         }
      });
   }

   /**
    * Moves the action key tip and rich tooltip of a command button over to its popup part.
    */
   public static void fixCommandButtonTooltip(FJCommandButton button) {
      String keytip = button.getActionKeyTip();
      if (keytip != null) {
         button.setActionKeyTip(null);
         button.setPopupKeyTip(keytip);
      }
      RichTooltip richTooltip = button.getRichTooltip();
      if (richTooltip != null) {
         button.setPopupRichTooltip(richTooltip);
      }
   }

}
