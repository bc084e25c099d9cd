package com.zaldaza.lib.gui;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Keeps a long menu on the screen: while it shows, only scrollCount of its items are visible, between
 * an up and a down arrow that scroll it (every interval milliseconds while the pointer rests on
 * them; the mouse wheel scrolls too). The first topFixedCount and the last bottomFixedCount items
 * stay in place. A menu of a parameter filter owner can also be narrowed by typing: only items
 * whose text holds the typed text stay listed (Backspace takes a letter back, Escape clears).
 * Items may be added to the menu after this is installed; they are taken each time it shows.
 */
public class MenuScroller {

	private static final DictKey FILTER = new DictKey("string.filter", "Filter");

	private final JPopupMenu fMenu;
	private final int fScrollCount;
	private final int fTopFixedCount;
	private final int fBottomFixedCount;
	private final ScrollItem fUpItem;
	private final ScrollItem fDownItem;
	private final JLabel fFilterLabel = new JLabel();
	private final StringBuilder fFilter = new StringBuilder();

	/**
	 * All the menu's items while it shows, null while it is hidden.
	 */
	private Component[] fMenuItems;
	private int fFirstIndex;

	public static MenuScroller setScrollerFor(JMenu menu, int scrollCount, int interval) {
		return new MenuScroller(menu.getPopupMenu(), scrollCount, interval, 0, 0, null);
	}

	public static MenuScroller setScrollerFor(JPopupMenu menu, int scrollCount, int interval) {
		return new MenuScroller(menu, scrollCount, interval, 0, 0, null);
	}

	public static MenuScroller setScrollerFor(JMenu menu, int scrollCount, int interval, ParameterFilterInterface filterOwner) {
		return new MenuScroller(menu.getPopupMenu(), scrollCount, interval, 0, 0, filterOwner);
	}

	public static MenuScroller setScrollerFor(JPopupMenu menu, int scrollCount, int interval, ParameterFilterInterface filterOwner) {
		return new MenuScroller(menu, scrollCount, interval, 0, 0, filterOwner);
	}

	public static MenuScroller setScrollerFor(JPopupMenu menu, int scrollCount, int interval, int topFixedCount,
			int bottomFixedCount) {
		return new MenuScroller(menu, scrollCount, interval, topFixedCount, bottomFixedCount, null);
	}

	private MenuScroller(JPopupMenu menu, int scrollCount, int interval, int topFixedCount, int bottomFixedCount,
			ParameterFilterInterface filterOwner) {
		if (scrollCount <= 0 || interval <= 0)
			throw new IllegalArgumentException("scroll count and interval must be positive");
		fMenu = menu;
		fScrollCount = scrollCount;
		fTopFixedCount = Math.max(0, topFixedCount);
		fBottomFixedCount = Math.max(0, bottomFixedCount);
		fUpItem = new ScrollItem(true, interval);
		fDownItem = new ScrollItem(false, interval);
		fFilterLabel.setForeground(Color.gray);

		menu.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				takeItems();
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				restoreItems();
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
				restoreItems();
			}
		});
		menu.addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent e) {
				scroll(e.getWheelRotation());
				e.consume();
			}
		});
		if (filterOwner != null)
			menu.addMenuKeyListener(new FilterKeys());
	}

	/**
	 * Scrolls so that the item is in view; null leaves the menu as it is.
	 */
	public void scrollToMenuItem(JMenuItem item) {
		if (item == null || fMenuItems == null)
			return;
		int i = getScrolledItems().indexOf(item);
		if (i < 0)
			return;
		// the item goes to the middle of the visible part where possible
		fFirstIndex = i - fScrollCount / 2;
		refresh();
	}

	private void takeItems() {
		if (fMenuItems != null)
			return;
		fMenuItems = fMenu.getComponents();
		fFirstIndex = 0;
		fFilter.setLength(0);
		refresh();
	}

	private void restoreItems() {
		if (fMenuItems == null)
			return;
		fUpItem.stop();
		fDownItem.stop();
		Component[] items = fMenuItems;
		fMenuItems = null;
		fMenu.removeAll();
		for (Component c : items)
			fMenu.add(c);
	}

	/**
	 * The items between the fixed ones that pass the typed filter.
	 */
	private List<Component> getScrolledItems() {
		List<Component> result = new ArrayList<Component>();
		int end = fMenuItems.length - fBottomFixedCount;
		String filter = fFilter.toString().toLowerCase(Locale.ROOT);
		for (int i = Math.min(fTopFixedCount, fMenuItems.length); i < end; i++) {
			Component c = fMenuItems[i];
			if (filter.isEmpty())
				result.add(c);
			else if (c instanceof AbstractButton) {
				String text = ((AbstractButton) c).getText();
				if (text != null && text.toLowerCase(Locale.ROOT).contains(filter))
					result.add(c);
			}
		}
		return result;
	}

	private void scroll(int steps) {
		if (fMenuItems == null)
			return;
		fFirstIndex += steps;
		refresh();
	}

	private void refresh() {
		List<Component> items = getScrolledItems();
		boolean scrolling = items.size() > fScrollCount;
		fFirstIndex = scrolling ? Math.max(0, Math.min(fFirstIndex, items.size() - fScrollCount)) : 0;

		fMenu.removeAll();
		int top = Math.min(fTopFixedCount, fMenuItems.length);
		for (int i = 0; i < top; i++)
			fMenu.add(fMenuItems[i]);
		if (fFilter.length() > 0) {
			fFilterLabel.setText(" " + FILTER.lookup() + ": " + fFilter);
			fMenu.add(fFilterLabel);
		}
		if (scrolling) {
			fMenu.add(fUpItem);
			for (int i = fFirstIndex; i < fFirstIndex + fScrollCount; i++)
				fMenu.add(items.get(i));
			fMenu.add(fDownItem);
			fUpItem.setEnabled(fFirstIndex > 0);
			fDownItem.setEnabled(fFirstIndex + fScrollCount < items.size());
		} else {
			for (Component c : items)
				fMenu.add(c);
		}
		for (int i = Math.max(top, fMenuItems.length - fBottomFixedCount); i < fMenuItems.length; i++)
			fMenu.add(fMenuItems[i]);

		if (fMenu.isVisible())
			fMenu.pack();
		fMenu.revalidate();
		fMenu.repaint();
	}

	/**
	 * The arrow at the top or bottom: scrolls while the pointer rests on it, and does not close
	 * the menu when clicked.
	 */
	private class ScrollItem extends JMenuItem implements ChangeListener, ActionListener {
		private static final long serialVersionUID = 1L;
		private final boolean fUp;
		private final Timer fTimer;

		ScrollItem(boolean up, int interval) {
			fUp = up;
			setIcon(new ArrowIcon(up));
			setHorizontalAlignment(CENTER);
			fTimer = new Timer(interval, this);
			getModel().addChangeListener(this);
		}

		public void stateChanged(ChangeEvent e) {
			if (isArmed() && isEnabled())
				fTimer.start();
			else
				fTimer.stop();
		}

		public void actionPerformed(ActionEvent e) {
			scroll(fUp ? -1 : 1);
			if (!isEnabled())
				fTimer.stop();
		}

		void stop() {
			fTimer.stop();
		}

		@Override
		protected void processMouseEvent(MouseEvent e) {
			if (e.getID() == MouseEvent.MOUSE_RELEASED || e.getID() == MouseEvent.MOUSE_CLICKED) {
				e.consume();
				return;
			}
			super.processMouseEvent(e);
		}
	}

	private static class ArrowIcon implements Icon {
		private final boolean fUp;

		ArrowIcon(boolean up) {
			fUp = up;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(c.isEnabled() ? Color.darkGray : Color.lightGray);
			int[] xs = { x, x + 8, x + 4 };
			int[] ys = fUp ? new int[] { y + 6, y + 6, y + 2 } : new int[] { y + 2, y + 2, y + 6 };
			g.fillPolygon(xs, ys, 3);
		}

		public int getIconWidth() {
			return 9;
		}

		public int getIconHeight() {
			return 8;
		}
	}

	/**
	 * Typed letters narrow the list, Backspace takes the last one back, Escape clears the filter
	 * (a second Escape closes the menu as usual).
	 */
	private class FilterKeys implements MenuKeyListener {
		public void menuKeyTyped(MenuKeyEvent e) {
			char ch = e.getKeyChar();
			if (fMenuItems == null || ch == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(ch))
				return;
			fFilter.append(ch);
			fFirstIndex = 0;
			refresh();
			e.consume();
		}

		public void menuKeyPressed(MenuKeyEvent e) {
			if (fMenuItems == null || fFilter.length() == 0)
				return;
			if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
				fFilter.setLength(fFilter.length() - 1);
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				fFilter.setLength(0);
			} else {
				return;
			}
			fFirstIndex = 0;
			refresh();
			e.consume();
		}

		public void menuKeyReleased(MenuKeyEvent e) {
		}
	}
}
