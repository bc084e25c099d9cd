/*
 * Command button that stands for one stored plate selection inside a selection area. A right-click
 * popup offers deleting the button from the area or renaming it, and getSelection hands back the
 * selection it was built with.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateSelection;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class PlateSelectionButton extends FJCommandButton
{
    private PlateSelection fSelection;
    final PESelectionArea selectionArea;

    public PlateSelectionButton(PlateSelection inSelection, PESelectionArea inSelectionArea, String name)
    {
        super(null);
        selectionArea = inSelectionArea;
        setDisplayState(CommandButtonDisplayState.MEDIUM);
        setText(name);
        fSelection = inSelection;
        addMouseListener(new MouseAdapter()
        {
            // The popup trigger is checked on both press and release because platforms differ in
            // which of the two events reports it.
            public void mousePressed(MouseEvent e)
            {
                maybeDoPopup(e);
            }


            public void mouseReleased(MouseEvent e)
            {
                maybeDoPopup(e);
            }

            private void maybeDoPopup(MouseEvent e)
            {
                if (e.isPopupTrigger())
                {
                    FJPopupMenu menu = new FJPopupMenu();

                    menu.add(new FJAction(FJCommand.DELETE)
                    {
                        @Override
                        public void doAction(ActionEvent e)
                        {
                            // Whatever getParent() yields is removed from the selection area;
                            // validate and repaint then relayout and redraw the area.
                            selectionArea.remove(getParent());
                            selectionArea.validate();
                            selectionArea.repaint();
                        }
                    });
                    menu.add(new FJAction(FJCommand.RENAME)
                    {
                        @Override
                        public void doAction(ActionEvent e)
                        {
                            // The dialog starts with the current text; cancelling returns null and
                            // keeps the name, while an empty entry is accepted as the new name.
                            String newName = JOptionPane.showInputDialog(PlateSelectionButton.this, null, getText());
                            if (newName != null)
                            {
                                setText(newName);
                            }
                        }
                    });

                    // The menu opens near the button's lower-right corner, 5 pixels in from the
                    // right edge and 10 up from the bottom.
                    menu.show(PlateSelectionButton.this, getWidth() - 5, getHeight() - 10);
                }
            }
        });

    }

    public PlateSelection getSelection()
    {
        return fSelection;
    }
}
