/*
 * Spinner that reports value changes either as FJAction events or to an owning FJPanel.
 * addFJAction registers a change listener that turns each change into an ActionEvent; the delegate
 * constructor names the spinner, applies the LINE40 size and forwards every change to the panel.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FJSpinner extends JSpinner {
  private FJPanel delegate;

  public FJSpinner() {
    super();
  }


  public FJSpinner(SpinnerModel snModel) {
    super(snModel);
  }


  public FJSpinner(SpinnerModel snModel, FJAction action) {
    this(snModel);
    addFJAction(action);
  }

  public FJSpinner(SpinnerModel snModel, String name, Dimension dim, FJPanel delegate) {
    this(snModel);
    setName(name);
    this.delegate = delegate;
    addChangeListener(new SpinnerListener());
    GuiFactory.setSizes(this, BoxConstants.LINE40);
  }

  public void addFJAction(final FJAction action) {
    addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent ce) {
        // A null action plays the cowbell sound on each change instead of firing.
        if (action == null) {
          SoundUtil.cowbell();
        } else {
          // The event keeps the spinner as source, uses id 0 and carries the action's command
          // string.
          action.actionPerformed(new ActionEvent(ce.getSource(), 0, action.getActionCmd()));
        }
      }
    });
  }

  private class SpinnerListener implements ChangeListener {

    public void stateChanged(ChangeEvent arg0) {
      // Changes are dropped when no delegate was given.
      if (delegate != null)
        delegate.stateChanged(arg0);
    }
  }

}
