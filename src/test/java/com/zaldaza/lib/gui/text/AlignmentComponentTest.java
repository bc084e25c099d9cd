package com.zaldaza.lib.gui.text;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import org.junit.Test;

import com.zaldaza.lib.gui.text.Constants.Alignment;

public class AlignmentComponentTest {

	@Test
	public void clickOnAButtonSelectsItsAlignment() {
		AlignmentComponent c = new AlignmentComponent(Alignment.LEFT, false);
		c.setSize(90, 20);
		// three buttons of 30 px: x 65 is on the RIGHT button
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0L, 0, 65, 10, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0L, 0, 65, 10, 1, false, MouseEvent.BUTTON1));
		assertEquals(Alignment.RIGHT, c.getSelectedAlignment());
	}

	@Test
	public void releasePastTheLastShownButtonKeepsTheSelection() {
		AlignmentComponent c = new AlignmentComponent(Alignment.LEFT, false);
		c.setSize(90, 20);
		// pressed on RIGHT, released past the right edge where no button is drawn
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0L, 0, 65, 10, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0L, 0, 95, 10, 1, false, MouseEvent.BUTTON1));
		assertEquals(Alignment.LEFT, c.getSelectedAlignment());
	}
}
