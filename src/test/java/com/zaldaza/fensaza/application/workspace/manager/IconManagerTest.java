package com.zaldaza.fensaza.application.workspace.manager;

import static org.junit.Assert.assertTrue;

import com.zaldaza.lib.gui.icons.edit_undo;

import org.junit.Test;

public class IconManagerTest {

	@Test
	public void undoIconIsTheUndoImage() {
		assertTrue(IconManager.getUndoIcon() instanceof edit_undo);
	}
}
