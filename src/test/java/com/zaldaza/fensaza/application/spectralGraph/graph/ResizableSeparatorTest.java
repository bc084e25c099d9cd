package com.zaldaza.fensaza.application.spectralGraph.graph;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.gui.FJTaskPaneUI;
import com.zaldaza.lib.gui.FJXTaskPane;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class ResizableSeparatorTest {

	@Test
	public void dragWidensByTheDistanceFromThePress() throws Exception {
		UIManager.put("fj/TaskPaneUI", FJTaskPaneUI.class.getName());
		int[] width = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			JPanel main = new JPanel();
			main.setPreferredSize(new Dimension(300, 100));
			ResizableSeparator separator = new ResizableSeparator(new FJXTaskPane(null), main);
			// press at x=100, then drag left to 90 and on to 80: 20 pixels in all
			send(separator, MouseEvent.MOUSE_PRESSED, 100);
			send(separator, MouseEvent.MOUSE_DRAGGED, 90);
			send(separator, MouseEvent.MOUSE_DRAGGED, 80);
			width[0] = main.getPreferredSize().width;
		});
		assertEquals(320, width[0]);
	}

	private static void send(ResizableSeparator separator, int id, int x) {
		separator.dispatchEvent(new MouseEvent(separator, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
				x, 5, x, 5, 1, false, MouseEvent.BUTTON1));
	}
}
