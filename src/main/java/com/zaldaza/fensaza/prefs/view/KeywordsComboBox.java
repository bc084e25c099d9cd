/*
 * A combo box listing every KeywordList constant at the size it is given; getSelectedKeywordList
 * casts the current selection back to KeywordList.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.KeywordList;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

public class KeywordsComboBox extends FJComboBox {

    public KeywordsComboBox(Dimension d) {
        super(KeywordList.values(), null, d);
    }

    public KeywordList getSelectedKeywordList(){
        return (KeywordList) getSelectedItem();
    }

    @Override
    public void setSelectedItem(Object anObject) {
        super.setSelectedItem(anObject);
    }

}
