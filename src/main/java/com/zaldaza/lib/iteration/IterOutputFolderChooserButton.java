/*
 * A file chooser button whose file follows the explorer's current template. Each template change
 * sets the file to that template's output file and then refreshes the button text.
 */
package com.zaldaza.lib.iteration;

import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJFileChooserButton;

import java.io.File;

public class IterOutputFolderChooserButton extends FJFileChooserButton implements TemplateChangeListener {
    private static final long serialVersionUID = 1L;
    private IterativeExplorer<?> fExplorer;

    public IterOutputFolderChooserButton(FJAction select, AbstractActionManager mgr, File fFile, IterativeExplorer<?> aExplorer) {
        super(select, mgr, fFile);
        fExplorer = aExplorer;
    }

    @Override
    public File getFile() {
        // Returns the inherited field, which templateChanged may have replaced with the template's
        // output file.
        return fFile;
    }

    @Override
    public void templateChanged(TemplateChangeEvent se) {
        // With no current template, the previous file is kept, but the text is still refreshed.
        if (fExplorer.getCurTemplate() != null) {
            fFile = fExplorer.getCurTemplate().getOutputFile();
        }
        updateText();
    }

}
