package com.obberex.swing;

import static org.junit.Assert.*;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.junit.Test;

public class DialogFooterTest {

	@Test
	public void dismissButtonIsChosenAndHeardOnce() {
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel, and close");
		List<String> heard = new ArrayList<>();
		ActionListener dialog = e -> heard.add("dialog " + e.getActionCommand());
		cancel.addActionListener(dialog);
		DialogFooter footer = new DialogFooter(null, new JComponent[] { ok, cancel }, false, ok, true);
		footer.addActionListener(dialog);
		footer.addActionListener(e -> heard.add("footer " + e.getActionCommand()));
		assertEquals(-1, footer.getLastSelectedIndex());

		cancel.doClick(0);
		assertEquals(1, footer.getLastSelectedIndex());
		// the dialog listens to Cancel itself, so the footer does not tell it again
		assertEquals(1, heard.stream().filter(s -> s.equals("dialog Cancel, and close")).count());
		assertTrue(heard.contains("footer Cancel, and close"));

		heard.clear();
		ok.doClick(0);
		assertEquals(0, footer.getLastSelectedIndex());
		assertEquals(List.of("dialog OK", "footer OK"), heard);
		assertEquals(ok.getPreferredSize().width, cancel.getPreferredSize().width);
	}
}
