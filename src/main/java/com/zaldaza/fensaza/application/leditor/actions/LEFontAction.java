/*
 * Turns a font ribbon command into one StyledTextCommand and applies it to every focused styled
 * text component in the editor. A family or size combo box yields a command carrying the selected
 * name or size, and the color button yields one carrying its color. The remaining indent, style
 * and justify commands each map to one integer flag wrapped in a command. Afterwards the current
 * undo edit is ended, whether or not a command was applied, so the change lands on the undo stack
 * as one step.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.text.FontCommand;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.gui.text.StyledTextComponent;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.ribbon.view.FJColorSelectorCommandButton;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Iterator;

public class LEFontAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LEFontAction(FontCommand command, LEditor fLEditor)
    {
        super(command, fLEditor);
    }

    public void doAction(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        Object src = e.getSource();

        // style flag for the simple toggle / justify / indent commands
        int key = -1;
        // Set only by the combo-box and color branches; when it stays null, the flag in key builds
        // the command instead.
        StyledTextCommand textCmd = null;

        // A combo-box source never reaches the flag checks below. If its command is neither family
        // nor size, textCmd stays null and nothing is applied.
        if (src instanceof FJComboBox)
        {
            // this can throw ClassCastException
            try
            {
                if (FontCommand.FAMILY.match(cmd))
                {
                    // font family
                    FJComboBox cb = (FJComboBox) e.getSource();
                    // String.valueOf turns a null selection into the text "null" instead of
                    // throwing.
                    String param = String.valueOf(cb.getSelectedItem());
                    textCmd = new StyledTextCommand(param);
                }
                else if (FontCommand.SIZE.match(cmd))
                {
                    // font size; either a number or text to parse
                    FJComboBox cb = (FJComboBox) src;
                    Object comboSel = cb.getSelectedItem();
                    // Stays -1 unless the selection yields a size. A Number is truncated with
                    // intValue; anything else is parsed from its text with -1.0 passed as the
                    // fallback and then cast to int, so 10.5 becomes 10.
                    int param = -1;
                    if (comboSel instanceof Number)
                        param = ((Number) comboSel).intValue();
                    else
                    {
                        double p2 = ParseUtil.getDouble(String.valueOf(comboSel), -1.0);
                        param = (int) p2;
                    }
                    // A zero or negative size, including the -1 fallback, builds no command.
                    if (param > 0)
                        textCmd = new StyledTextCommand(8192, param);
                }
            }
            catch (ClassCastException ex)
            {
                Log.error("Class Cast thrown in the FJComboBox clause of LEFontAction.doAction");
            }
        }
        else if (src instanceof FJColorSelectorCommandButton && FontCommand.COLOR.match(cmd))
        {
            try
            {
                FJColorSelectorCommandButton btn = (FJColorSelectorCommandButton) src;
                Color param = btn.getColor();
                textCmd = new StyledTextCommand(param);
            }
            catch (ClassCastException ex)
            {
                Log.error("Class Cast thrown in the FJColorSelectroCommandButton clause of LEFontAction.doAction");
            }
        }
        else if (FontCommand.INDENTLESS.match(cmd))
        {
            key = 32;
        }
        else if (FontCommand.INDENTMORE.match(cmd))
        {
            key = 64;
        }
        else if (FontCommand.BOLD.match(cmd))
        {
            key = 2;
        }
        else if (FontCommand.ITALIC.match(cmd))
        {
            key = 4;
        }
        else if (FontCommand.UNDERLINE.match(cmd))
        {
            key = 8;
        }
        else if (FontCommand.STRIKETHRU.match(cmd))
        {
            key = 16;
        }
        else if (FontCommand.JUSTIFYLEFT.match(cmd))
        {
            key = 128;
        }
        else if (FontCommand.JUSTIFYCENTER.match(cmd))
        {
            key = 512;
        }
        else if (FontCommand.JUSTIFYRIGHT.match(cmd))
        {
            key = 256;
        }
        else if (FontCommand.JUSTIFYFILL.match(cmd))
        {
            key = 1024;
        }

        // A value command from the combo or color branch takes precedence. key is used only when
        // none was built, and a key of -1 means no command matched, so nothing is applied.
        if (textCmd == null && key > -1)
            textCmd = new StyledTextCommand(key);

        // apply the command to all highlighted styled text components
        if (textCmd != null) applyToStyledTextComponents((Editor) getEditor(), textCmd);

        // now end the active edit so we can add it to the undo stack
        fLEditor.getUndoMgr().endCurrentEdit();
    }

    /**
     * Filters the focused figures down to StyledTextComponent instances and applies the same
     * command object to each in iteration order; with no such figure nothing happens.
     */
    private void applyToStyledTextComponents(Editor ed, StyledTextCommand textCmd)
    {
        // get all selected styled text comps within the Editor
        FigList focusedFigs = ed.getFocusedFigs();

        Iterator it = focusedFigs.findFigsOfType(StyledTextComponent.class).iterator();
        // apply the command to all of them
        while (it.hasNext())
        {
            StyledTextComponent comp = (StyledTextComponent) it.next();
            comp.applyTextCommand(textCmd);

        }
    }
}
