/*
 * A combo popup that sets the current plate's keyword filter to one of its keywords, or to an
 * all-keywords entry. The callback reads choices and the current value from the editor's current
 * plate on every call, so it follows plate changes. Choosing a value sets the filter and repaints
 * the editor.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.DictKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Popup showing all keywords defined in the plate, with an option to show all keywords
 */
public class PEKeywordComboPopup extends FJComboPopup<String> {

	private PlateEditor plateEditor;
	/**
	 * Label shown in place of a null or empty filter value.
	 */
	private DictKey ALL_KEYWORDS_FILTER = new DictKey("plat.plate.allkeywords");

	public PEKeywordComboPopup(FJAction action, PlateEditor plateEditor) {

		super(action, BoxConstants.COMBO150);
		this.plateEditor = plateEditor;

		setCallback(new FJComboButtonCallback() {
			@Override
			public void updateModel(String value) throws NoSuchMethodException {
				PEKeywordComboPopup.this.plateEditor.getCurPlate().setKeywordFilter(value);
				PEKeywordComboPopup.this.plateEditor.repaint();
			}

			@Override
			public List<String> getChoices() throws NoSuchMethodException {
				Collection<String> og = PEKeywordComboPopup.this.plateEditor.getCurPlate().getKeywords();
				// Copies the plate's keyword collection into a new list for the popup.
				ArrayList<String> ret = new ArrayList<>(og);
				return ret;
			}

			@Override
			public String getCurrentValue() throws NoSuchMethodException {
				return PEKeywordComboPopup.this.plateEditor.getCurPlate().getKeywordFilter();
			}

			@Override
			public String getUserDisplayString(String keyword) {
				// A null or empty keyword means no filter and is shown as the all-keywords label.
				if(keyword == null || keyword.isEmpty()) {
					return ALL_KEYWORDS_FILTER.lookup();
				} else
					return keyword;

			}
		});

		setNoSelectionItem(ALL_KEYWORDS_FILTER, true);

	}
}
