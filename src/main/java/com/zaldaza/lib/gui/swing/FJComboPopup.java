/*
 * A flamingo command button that works as a drop-down chooser. An FJComboButtonCallback supplies
 * the data. getCurrentValue drives the button label and the check mark. getChoices is read on
 * every click to build a fresh popup menu, and updateModel receives the chosen item. The callback
 * must be set before the button is clicked or setValue is called, since those paths call it
 * without a null check. When a maximum size is set, the label is cut to fit it with an ellipsis.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

@SuppressWarnings("serial")
public class FJComboPopup<T> extends FJCommandButton implements ActionListener   {
	private static final long serialVersionUID = 1L;

	/**
	 * The button listens to itself, so each press runs actionPerformed and rebuilds the popup.
	 */
	public FJComboPopup(FJAction action, Dimension size) {
		super(action);
		
		if (size != null) {
			fixSize(size);
		}
		
		setDisplayState(CommandButtonDisplayState.MEDIUM);
		addActionListener(this);
		
		setFlat(false);
		putClientProperty("flamingo.internal.commandButton.ui.dontDisposePopups", true);
		setHorizontalAlignment(SwingConstants.LEFT);
	}
	
	private boolean useIcons = true;
	
	public boolean getUseIcons() {
		return useIcons;
	}
	public void setUseIcons(boolean b) {
		useIcons = b;
	}

	private Dimension iconSize = new Dimension(16,16);
	public void setIconDimension(Dimension d) {
		iconSize = d;
	}
	public Dimension getIconDimension() {
		return iconSize;
	}
	
	/**
	 * The maximum width set here is the budget that getText truncates the label against.
	 */
	public void fixSize(Dimension size) {
		setPreferredSize(size);
		setMaximumSize(size);
		
	}
	
	/**
	 * Returns null when no callback is set. A NoSuchMethodException from the callback is printed
	 * and also yields null.
	 */
	public T getValue() {
		try {
			return  fCallback == null ? null : fCallback.getCurrentValue();
		} catch (NoSuchMethodException e) {
			handleMissingCallback(e);
			return null;
		}
	}

	public void setValue(T t) {
		try {
			fCallback.updateModel(t);
		} catch (NoSuchMethodException e) {
			handleMissingCallback(e);
		}
	}

	private FJComboButtonCallback fCallback;

	public void setCallback(FJComboButtonCallback callback) {
		this.fCallback = callback;
	}

	public FJComboButtonCallback getCallback() {
		return fCallback;
	}

	/**
	 * Label shown when the value is null or an empty string, and optionally a selectable first
	 * popup entry that sets the value to null.
	 */
	private DictKey noSelectionItem;

	private boolean noSelectionItemIsSelectable = false;
	public void setNoSelectionItem(DictKey noSelectionItem, boolean isSelectable) {
		this.noSelectionItem = noSelectionItem;
		this.noSelectionItemIsSelectable = isSelectable;
	}

	/**
	 * An inner class, so each callback belongs to one button. The default-value constructor
	 * applies the default only if getCurrentValue returns null at that moment. It runs before the
	 * subclass's own field initializers.
	 */
	public abstract class FJComboButtonCallback {
		public FJComboButtonCallback() {
		}

		public FJComboButtonCallback(T defaultValue) {
			try {
				if (getCurrentValue() == null) {
					updateModel(defaultValue);
				}
			} catch (NoSuchMethodException e) {
				FJComboPopup.this.handleMissingCallback(e);
			}
		}

		public JCheckBoxMenuItem modifyChoiceSpecificMenuItem(JCheckBoxMenuItem popupMenuItem, T choice) {
			// does nothing by default
			return popupMenuItem;
		}

		public ResizableIcon getChoiceSpecificResizableIcon(T choice) {
			// does nothing by default
			return null;
		}

		/**
		 * Default display text is the presentation string for TextPresentable choices, otherwise
		 * toString.
		 */
		public String getUserDisplayString(T choice) {
			return (choice instanceof TextPresentable ? ((TextPresentable)choice).getPresentationString() : choice.toString());
		}


		public abstract void updateModel(T value) throws NoSuchMethodException ;
		public abstract List<T> getChoices() throws NoSuchMethodException ;
		public abstract T getCurrentValue() throws NoSuchMethodException ;
	}

	/**
	 * The label is the value's display string, or the no-selection text, or the translated action
	 * command, followed by " ▾". When a maximum size is set, the budget is the max width minus 12
	 * and the icon width counts against it. With max width 100 the budget is 88 px, and characters
	 * are dropped from the end until the text plus "..." and the arrow fits. A budget of zero or
	 * less disables truncation.
	 */
	@Override
	public String getText() {
		Object objString = getValue();
		// getValue is still called first, but a missing action always yields an empty label.
		if (fAction == null) {
			return "";
		}
		String userString = (objString instanceof String && ((String)objString).isEmpty() || objString == null) ? (noSelectionItem == null ? Intl.lookup(fAction.getActionCmd()) : noSelectionItem.lookup()) : fCallback.getUserDisplayString((T)objString);
		String rVal = userString + " \u25BE"; // probably not i18n safe
		FontMetrics fm = getFontMetrics(getFont());
		if(!isMaximumSizeSet()) {
			return rVal;
		} else {
			int maxTextPixelWidth = getMaximumSize().width - 12;
			int iconPixelWidth = (icon == null ? 0 : icon.getIconWidth());
			if(maxTextPixelWidth <= 0 || fm.stringWidth(rVal) + iconPixelWidth <= maxTextPixelWidth) {
				return rVal;
			} else {
				// Stops at an empty string, so the narrowest result is "... ▾" even if that still
				// overflows.
				while(userString.length() != 0 && fm.stringWidth(userString + "..." + " \u25BE") + iconPixelWidth > maxTextPixelWidth) {
					userString = userString.substring(0, userString.length() - 1);
				}
				return userString + "..." + " \u25BE";
			}
		}
	}

	/**
	 * Choices are fetched anew on every click; nothing from an earlier popup is reused.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		try {
			List<T> choices = fCallback.getChoices();
			createPopup(choices);
		} catch (NoSuchMethodException e) {
			handleMissingCallback(e);
		}
	}

	private void createPopup(List<T> choices) {
		JCheckBoxMenuItem selectedMenuItem = null;

		// Looks at its direct caller through a stack trace: when that caller is a SwingUtilities
		// method, it reports the button's parent instead of its own.
		final FJPopupMenu p = new FJPopupMenu() {
			private static final long serialVersionUID = 1L;

			public Container getParent() {
				Throwable t = new Throwable();
				StackTraceElement[] trace = t.fillInStackTrace().getStackTrace();
				if (trace[1].getClassName().equals(SwingUtilities.class.getName())) {
					return FJComboPopup.this.getParent();
				}
				return super.getParent();
			}
		};

		// The no-selection entry comes first and is checked when the value is null. Its action
		// carries a null choice, so picking it calls updateModel(null).
		if(noSelectionItem != null && noSelectionItemIsSelectable) {
			ChoiceCommand cm = new ChoiceCommand(noSelectionItem.getKeyString().toString());
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(new ChoiceAction(cm, null));
			item.setText(noSelectionItem.toString());
			if(getValue() == null) {
				item.setSelected(true);
			}
			p.add(item);
		}

		// A null choice, or one whose text is empty, becomes a menu separator instead of an item.
		for (Object c : choices) {
			if (c == null || c.toString().isEmpty()) {
				p.addSeparator();
				continue;
			}
			ChoiceCommand cm = new ChoiceCommand(String.valueOf(c));

			if (c instanceof Iconable) {
				Icon i = ((Iconable)c).getIcon();
				if (i instanceof ResizableIcon)
					cm.setResizableIcon((ResizableIcon)i);
			}
			// JSeparator choices are added directly; the ChoiceCommand built for them above goes
			// unused.
			if (c instanceof JSeparator) {
				p.add((JSeparator)c);
			}else {
				JCheckBoxMenuItem item = new JCheckBoxMenuItem(new ChoiceAction(cm,(T)c));
				item.setText(fCallback.getUserDisplayString((T)c));
				ResizableIcon i;
				// Icon precedence: the callback's choice-specific icon, then a ResizableIcon from
				// an Iconable choice, then the action's own icon via ChoiceCommand. It is resized
				// to iconSize, and dropped entirely when useIcons is false.
				ResizableIcon choiceSpecificResizableIcon = fCallback.getChoiceSpecificResizableIcon((T)c);
				if (choiceSpecificResizableIcon == null) {
					i = cm.getResizableIcon();
				}
				else {
					i = choiceSpecificResizableIcon;
				}
				if (i != null) 
					i.setDimension(iconSize);
				if (useIcons)
					item.setIcon(i);
				else
					item.setIcon(null);
				item.setToolTipText(null);
				// Items equal to the current value are checked, and the last such item is the one
				// scrolled to after showing.
				if (c != null && c.equals(getValue())) {
					selectedMenuItem = item;
					item.setSelected(true);
				}

				// The return value is ignored, so the hook must change the passed item in place.
				fCallback.modifyChoiceSpecificMenuItem(item,(T) c);
				p.add(item);
			}
		}
		// The popup opens at the button's bottom-right corner and is then scrolled to the checked
		// item, which is null when no item matched.
		MenuScroller ms = MenuScroller.setScrollerFor(p, 20, 20, null);
		p.show(this, getWidth(), getHeight());
		ms.scrollToMenuItem(selectedMenuItem);
	}

	/**
	 * Binds one choice to a menu item; choosing it pushes that choice straight to updateModel.
	 */
	private class ChoiceAction extends FJAction {
		private static final long serialVersionUID = 1L;
		private T fChoice;
		public ChoiceAction(ChoiceCommand cm, T aChoice) {
			super(cm);
			this.fChoice = aChoice;
		}

		@Override
		public void doAction(ActionEvent e) {
			try {
				fCallback.updateModel(fChoice);
			} catch (NoSuchMethodException b) {
				System.err.println("No callback implemented");
				b.printStackTrace();
			}
		}
	}

	/**
	 * Command strings are the button's action command, a dot, then the choice's string, so each
	 * item gets its own command. The icon falls back to the button action's icon when none was
	 * set.
	 */
	private class ChoiceCommand implements ActionCommand {
		private String fActionCommand;
		private ResizableIcon fIcon;

		public ChoiceCommand(String s) {
			this.fActionCommand = fAction.getActionCmd()+"."+s;
		}

		@Override
		public String getActionCommand() {
			return fActionCommand;
		}

		@Override
		public boolean match(String anotherCommand) {
			return anotherCommand.equals(fActionCommand);
		}

		@Override
		public ResizableIcon getResizableIcon() {
			return fIcon == null ? fAction.getResizableIcon() : fIcon;
		}

		public void setResizableIcon(ResizableIcon i) {
			this.fIcon = i;
		}
	}

	/**
	 * Missing callback methods are reported on standard error only; callers carry on with null or
	 * no change.
	 */
	private void handleMissingCallback(NoSuchMethodException e) {
		System.err.println("No callback implemented");
		e.printStackTrace();
	}
}
