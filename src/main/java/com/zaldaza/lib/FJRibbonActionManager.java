/*
 * Base for action managers used with ribbon frames: subclasses supply the frame, and loading
 * accelerators registers every action in the inherited map with that frame. The add, duplicate and
 * delete template actions are reported absent by returning null.
 */
package com.zaldaza.lib;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionListener;
import java.util.Collection;

public abstract class FJRibbonActionManager  extends FJActionManager
{

   public FJRibbonActionManager(ActionListener al, Workspace ws)
   {
      super(al, ws);      
   }
   
   /**
    * Given the action list, add menu accelerators to the frame for each
    * possible command action.
    * 
    */
   @SuppressWarnings("unchecked")
   @Override
   public void loadAccelerators()
   {
      // The double cast views the map's values as FJAction; a value of another type fails with
      // ClassCastException when reached.
      for (FJAction action : (Collection<FJAction>) (Collection<?>) actions.values())
      {
         getAcceleratorFrame().addAcceleratorToFrame(action);
      }
   }
   
   /**
    * The AcceleratorFrame instance
    */
   abstract public FJRibbonFrame<?,?,?> getAcceleratorFrame();

   @Override
   public FJAction getAddTemplateAction()
   {
      return null;
   }
   
   @Override
   public FJAction getDuplicateTemplateAction()
   {
      return null;
   }
   
   @Override
   public FJAction getDeleteTemplateAction()
   {
      return null;
   }
}
