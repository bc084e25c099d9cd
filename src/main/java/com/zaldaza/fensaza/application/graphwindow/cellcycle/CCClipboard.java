package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.lib.data.ClipboardUtil;
import com.zaldaza.lib.gui.SoundUtil;

/**
 * Puts a cell cycle summary (one "statistic = value" line each) on the system clipboard as plain
 * text.
 */
class CCClipboard
	{
	/**
	 * @return true if the text reached the clipboard; otherwise the user hears the refusal sound
	 */
	boolean toClipboard(String summary)
		{
		boolean copied = ClipboardUtil.copyText(summary);
		if (!copied)
			{
			SoundUtil.clunk();
			}
		return copied;
		}
	}
