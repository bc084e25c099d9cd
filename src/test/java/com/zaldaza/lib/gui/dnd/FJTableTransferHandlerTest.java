package com.zaldaza.lib.gui.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.TransferHandler;

import org.junit.Test;

import com.zaldaza.lib.gui.FJListTransferable;
import com.zaldaza.lib.gui.FJTable;

public class FJTableTransferHandlerTest {

	@Test
	public void pasteAppendsItems() {
		FJTable<String> table = new FJTable<>();
		FJTableTransferHandler<String> handler = new FJTableTransferHandler<>(table, String.class, true);
		FJListTransferable data = new FJListTransferable(new JLabel(), Arrays.asList("a"), String.class, new int[]{0});

		// A keyboard paste is a transfer without a drop location.
		assertTrue(handler.importData(new TransferHandler.TransferSupport(table, data)));
		assertEquals(Arrays.asList("a"), table.getModel().getItems());
	}
}
