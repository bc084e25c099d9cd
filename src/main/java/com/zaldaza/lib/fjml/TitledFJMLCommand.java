package com.zaldaza.lib.fjml;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;

import java.util.Map;

/**
 * A command offered in a menu: the menu shows its title, choosing it inserts the command text.
 */
public class TitledFJMLCommand extends FJMLTokenizer.FJMLCommand implements TextPresentable {

	private final DictKey fTitle;

	public TitledFJMLCommand(DictKey title, String type, Map<String, String> attributes) {
		super(type, attributes);
		fTitle = title;
	}

	public String getPresentationString() {
		return fTitle.lookup();
	}
}
