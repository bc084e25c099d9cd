/*
 * Edits font sizes in a combo box: a text field bounded by the band's minimum and maximum font
 * sizes that hands its value out and takes it in as Integer items.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;

import java.awt.Component;

import javax.swing.ComboBoxEditor;

class FontSizeComboEditor extends RangedIntegerTextField implements ComboBoxEditor
{
    final LETextBand band;

    public FontSizeComboEditor(LETextBand band)
    {
        super(LETextBand.MIN_FONT_SIZE, LETextBand.MAX_FONT_SIZE);
        this.band = band;
    }

    @Override
    public Component getEditorComponent()
    {
        return this;
    }

    @Override
    public Object getItem()
    {
        return getInt();
    }

    @Override
    public void setItem(Object i)
    {
        // Items must be Integers; any other type throws ClassCastException.
        setInt((Integer) i);
        // Focus moves on to the next component after every item set.
        transferFocus();
    }

}
