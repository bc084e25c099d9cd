/*
 * Chooser button that shows an iterative explorer's output file and follows template switches. As
 * a template-change listener, it copies the current template's output file into the inherited file
 * field and then refreshes its displayed text.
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
    private final IterativeExplorer<?> fExplorer;

    public IterOutputFolderChooserButton(FJAction cmd, AbstractActionManager actionContainer, File file, IterativeExplorer<?> fExplorer) {
        super(cmd, actionContainer, file);
        this.fExplorer = fExplorer;
    }

    @Override
    public void templateChanged(TemplateChangeEvent event) {
        // With no current template the previous file is kept, but the text is still refreshed.
        if (fExplorer.getCurTemplate() != null) {
            fFile = fExplorer.getCurTemplate().getOutputFile();
        }
        updateText();
    }
}
