package com.zaldaza.lib.gui.swing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class FJComboBoxTest {

	@Test
	public void vectorComboSelectsByString() {
		FJComboBox combo = new FJComboBox(new Vector<>(Arrays.asList("a", "b")));
		combo.setString("b");
		assertEquals("b", combo.getSelectedItem());
	}
}
