package com.zaldaza.lib.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JTextField;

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

	@Test
	public void typingASearchTermFiltersThePanels() {
		HashMap<String, BufferedImage> images = new HashMap<String, BufferedImage>();
		images.put("CD3", new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB));
		images.put("CD4", new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB));
		ParameterScrollPane pane = new ParameterScrollPane(images, null);
		Container searchBox = (Container) ((Container) pane.getColumnHeader().getView()).getComponent(0);
		((JTextField) searchBox.getComponent(0)).setText("CD3");
		assertEquals(1, ((Container) pane.getViewport().getView()).getComponentCount());
	}
}
