package com.zaldaza.lib.gui.text;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.StyleConstants;

import org.junit.Test;

public class StyledTextCommandTest {

	@Test
	public void alignmentsMapToTheirCommandBits() {
		assertEquals(0x80, StyledTextCommand.getTypeForAlign(StyleConstants.ALIGN_LEFT));
		assertEquals(0x200, StyledTextCommand.getTypeForAlign(StyleConstants.ALIGN_CENTER));
		assertEquals(0x100, StyledTextCommand.getTypeForAlign(StyleConstants.ALIGN_RIGHT));
		assertEquals(0x400, StyledTextCommand.getTypeForAlign(StyleConstants.ALIGN_JUSTIFIED));
	}

	@Test
	public void fontOptionsSetOnlyWhatTheyGive() {
		FontOptions fo = new FontOptions(true, false, "000000", "C8C8C8");
		assertEquals(new Color(0xc8, 0xc8, 0xc8), fo.getBackColor());
		StyledTextCommand cmd = new StyledTextCommand(fo);
		assertEquals(0x8000 | 0x10000, cmd.getType());
		assertEquals(Font.BOLD, cmd.getFont().getStyle());
		assertEquals(Color.black, cmd.getFontColor());
		fo.setFontFamily("Serif");
		fo.setFontSize(9);
		fo.setForeColor(null);
		cmd = new StyledTextCommand(fo);
		assertEquals(0x8000 | 0x4000 | 0x2000, cmd.getType());
		assertEquals(9, cmd.getFont().getSize());
		assertEquals(0x4000, new StyledTextCommand("Serif").getType());
		assertEquals(14, new StyledTextCommand(0x2000, 14).getFont().getSize());
	}
}
