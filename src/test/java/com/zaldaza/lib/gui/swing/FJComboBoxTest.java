package com.zaldaza.lib.gui.swing;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Dimension;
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

	@Test
	public void presentableComboTakesGivenSize() {
		FJComboBox combo = new FJComboBox(new TextPresentable[] {StatKey.Median, StatKey.Mean}, new Dimension(123, 30));
		assertEquals(new Dimension(123, 30), combo.getPreferredSize());
	}
}
