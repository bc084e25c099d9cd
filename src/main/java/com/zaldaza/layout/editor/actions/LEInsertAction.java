package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigImage;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.net.URL;

/**
 * Allows user to select a picture to insert into the layout.
 */
public class LEInsertAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LEInsertAction(LECommand c, LEditor ed) {
        super(c, ed);
    }

    @Override
    public void doAction(ActionEvent e) {

        // insert fig from url
        insertImage();

        fLEditor.repaint();
    }

    /*
      Display a dialog for the user to select a file to insert
     */
    protected void insertImage() {

        // ask user for file
        URL url = FigImage.askForImage();
        if (url != null) {
            // insert the image
            addImageUrl(new Point(30, 50), url);
        }
    }

    /**
     * Inserts an image from the given URL into the current view
     *
     * @param location the location the image should go to
     * @param src      the source Url for the image
     * @return the Fig that was created
     */
    public FigImage addImageUrl(Point location, URL src) {

        // create the fig
        Editor ed = fLEditor.getEditor();
        FigImage fig = FigFactory.makeFigImage(location, src, ed);

        // The selection is cleared before adding, so only the new image can end up selected.
        ed.deselectAll();

        // add it to the window
        ed.addFig(fig, true);

        // end any current edit so that new edit will start and will be undo-able
        if (ed.supportsUndo())
            ed.getUndoMgr().endCurrentEdit();

        return fig;
    }
}
