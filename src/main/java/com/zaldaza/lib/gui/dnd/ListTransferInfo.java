package com.zaldaza.lib.gui.dnd;

import java.awt.Component;
import java.util.List;

/**
 * What a drag of list or table rows carries inside the program: the component dragged from, the
 * dragged items with their type, and the rows they came from. A drop back onto the source marks
 * itself, so that the end of a move does not remove the rows a second time.
 */
public class ListTransferInfo<T> {
	private final Component fSource;
	private final List<T> fList;
	private final Class<T> fItemType;
	private final int[] fIndices;
	private boolean fDroppedOnSelf = false;

	public ListTransferInfo(Component source, List<T> list, Class<T> itemType, int[] sourceIndices) {
		fSource = source;
		fList = list;
		fItemType = itemType;
		fIndices = sourceIndices;
	}

	public Component getSource() {
		return fSource;
	}

	public List<T> getList() {
		return fList;
	}

	public Class<T> getListItemType() {
		return fItemType;
	}

	/**
	 * The source rows of the dragged items, in the order of getList.
	 */
	public int[] getIndices() {
		return fIndices;
	}

	public boolean isDroppedOnSelf() {
		return fDroppedOnSelf;
	}

	public void setDroppedOnSelf() {
		fDroppedOnSelf = true;
	}
}
