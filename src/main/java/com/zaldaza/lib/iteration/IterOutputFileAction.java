/*
 * Lets the user pick a file through the inherited file-chooser action and hands the chosen file to
 * the explorer as its iteration output. The explorer given to the constructor supplies the action
 * manager, the dialog's parent frame and where the chosen file goes. The dialog title and message
 * are looked up from dictionary keys on each call.
 */
package com.zaldaza.lib.iteration;

import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJFileChooserAction;

import java.awt.Component;
import java.io.File;

/**
 * Choose the output for iteration.
 */
public class IterOutputFileAction extends FJFileChooserAction {
    private static final long serialVersionUID = 1L;
    private DictKey ITERATION_OUTPUT_DEST_TITLE = new DictKey("le.iteration.output.chooser.title"); //$NON-NLS-1$
    private DictKey ITERATION_OUTPUT_DEST_MSG = new DictKey("le.iteration.output.chooser.message"); //$NON-NLS-1$
  private IterativeExplorer<?> fExplorer;

  public IterOutputFileAction(ActionCommand cmd, IterativeExplorer<?> fExplorer) {
    // The explorer must be non-null, because it is dereferenced here before the field is assigned.
    super(cmd, fExplorer.getActionManager());
    this.fExplorer = fExplorer;
  }

  @Override
  protected void doFileChosen(File file) {
    fExplorer.setOutputFile(file);
  }

  @Override
  protected String getMessage() {
    return ITERATION_OUTPUT_DEST_MSG.lookup();
  }

  @Override
  protected String getTitle() {
    return ITERATION_OUTPUT_DEST_TITLE.lookup();
  }

  @Override
  protected Component getParentComponent() {
    return fExplorer.getExplorerFrame();
  }

}
