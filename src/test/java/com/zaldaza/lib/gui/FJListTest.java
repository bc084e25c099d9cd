package com.zaldaza.lib.gui;

import static org.junit.Assert.assertEquals;

import java.awt.datatransfer.Transferable;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.TransferHandler;

import org.junit.Test;

public class FJListTest {

	@Test
	public void moveToAnotherListRemovesItemsFromSource() {
		DefaultListModel model = new DefaultListModel();
		model.addElement("a");
		model.addElement("b");
		model.addElement("c");
		FJList list = new FJList(model);
		FJList.FJListTransferHandler handler = list.new FJListTransferHandler(list);
		list.setSelectedIndex(1);
		Transferable t = handler.createTransferable(list);
		handler.exportDone(list, t, TransferHandler.MOVE);
		assertEquals(Arrays.asList("a", "c"), Arrays.asList(model.toArray()));
	}
}
