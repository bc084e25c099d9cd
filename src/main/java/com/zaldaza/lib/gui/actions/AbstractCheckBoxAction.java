/*
 * A toggle action that, when fired, records an undoable check-box edit if an undo manager was
 * given, then hands the current selection to the subclass through setChecked.
 */
package com.zaldaza.lib.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.undo.UndoManager;

public
abstract class AbstractCheckBoxAction extends AbstractToggleAction
{
	private static final long serialVersionUID = 1L;
	UndoManager undoManager;
	int windowHashCode;
	boolean isDomainEdit;
	
	public AbstractCheckBoxAction(String name, UndoManager undoManager,  AbstractActionManager aManager, int windowHashCode) {
		super(name, aManager);
		this.undoManager = undoManager;
		this.windowHashCode = windowHashCode;
		isDomainEdit = false;
	}
	
	@Override
	public void doAction(ActionEvent e) {
		if (undoManager != null) {
			// The edit captures the selection before setChecked runs; isDomainEdit is false unless
			// changed later.
			undoManager.addEdit(new CheckBoxEdit(this, isSelected(), windowHashCode, isDomainEdit));
		}
		boolean selected = isSelected();
    setChecked(selected);
    setSelected(selected);
	}
	
  /**
   * Subclasses apply the new checked state to their model here.
   */
  public abstract void setChecked(boolean checked);
}
