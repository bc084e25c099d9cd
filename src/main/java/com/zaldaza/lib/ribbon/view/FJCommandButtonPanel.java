/*
 * Command button panel that accepts DictKey keys for group titles, translating each key with
 * lookup before passing it to the Flamingo panel.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButtonPanel;

/**
 * Button panel whose groups can be named by DictKey keys.
 */
public class FJCommandButtonPanel extends JCommandButtonPanel
{
	private static final long serialVersionUID = 1L;

	public FJCommandButtonPanel(CommandButtonDisplayState buttonDisplayState)
	{
		super(buttonDisplayState);
	}

	public void addButtonGroup(DictKey key)
	{
		super.addButtonGroup(key.lookup());
	}

	/**
	 * The button goes into the group whose title equals key.lookup(), so the same DictKey must be
	 * used for the group and its buttons.
	 */
	public int addButtonToGroup(DictKey key, AbstractCommandButton button)
	{
		return super.addButtonToGroup(key.lookup(), button);
	}

	/**
	 * String overloads only delegate and are marked deprecated, so callers passing raw titles get
	 * compiler warnings.
	 */
	@Override
	@Deprecated
	public int addButtonToGroup(String groupTitle, AbstractCommandButton command)
	{
		return super.addButtonToGroup(groupTitle, command);
	}

	@Override
	@Deprecated
	public void addButtonGroup(String title)
	{
		super.addButtonGroup(title);
	}

}
