package com.zaldaza.lib.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.JFrame;

import org.junit.Test;

public class ParameterScrollPaneTest {

	@Test
	public void searchControlsAndSelectionLabelAreLaidOut() {
		ParameterScrollPane pane = new ParameterScrollPane(new HashMap<String, BufferedImage>(), null);
		pane.setPreferredSize(new Dimension(300, 300));
		pane.mCurrentSelection.setText(ParameterScrollPane.CURRENTSELECTION);
		JFrame frame = new JFrame();
		frame.getContentPane().add(pane);
		frame.pack();
		try {
			assertTrue(pane.mInvertSearch.getHeight() > 0);
			assertTrue(pane.mCurrentSelection.getHeight() > 0);
		} finally {
			frame.dispose();
		}
	}
}
