package com.zaldaza.lib.misc;

import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.models.ValueProxyAdapter;

/**
 Used for general conversion to string values for comparison purposes. Do NOT use this for presenting.
 */
public class StringValueProxy<T> extends ValueProxyAdapter<T, Object> {
	@Override
	public Object extract(T item) {
		// Null items compare as the empty string instead of throwing.
		if (item == null) {
			return "";
		}
		// Presentable items compare by their presentation string rather than toString.
		if (item instanceof TextPresentable) {
			return ((TextPresentable) item).getPresentationString();
		}
		return item.toString();
	}
}
