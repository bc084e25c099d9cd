/*
 * Ribbon combo button that shows the flag of the current interface language and lets the user pick
 * another one. The choices, their icons and the selected value are all read from the Intl
 * singleton. Picking a choice calls setLanguage. The button's own icon and tooltip change only in
 * update, which runs once from the constructor and again from fjEvent on each locale change event.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.UnsupportedLanguageException;
import com.zaldaza.lib.listeners.LocaleChangeEvent;

import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class FJFlagButton extends FJComboPopup<String> implements FJEventListener<LocaleChangeEvent> {
    private static final long serialVersionUID = 1L;

    public FJFlagButton(FJAction action) {
	super(action, BoxConstants.COMBO26);
	setFlat(true);
	this.setDisplayState(CommandButtonDisplayState.MEDIUM);

	update();
	Intl.getInstance().getLocaleChangeDelegate().add(this, true);

	setCallback(new FJComboButtonCallback(Intl.getInstance().getCurrentLocale().getLanguage()) {

	    @Override
	    public ResizableIcon getChoiceSpecificResizableIcon(String choice) {
		// The flag is found in two steps: the language code gives its default country, and the
		// country gives the flag image. A language with no flag yields an icon that paints
		// nothing.
		ImageIcon im = IconUtil.flagIcons.get(Intl.getInstance().getDefaultCountryLanguages().get(choice));

		ResizableIcon resizableIcon = new FJFlagResizableIcon(im);
		return resizableIcon;
	    }

	    @Override
	    public List<String> getChoices() {
		return Intl.getInstance().getAvailableLanguages();
	    }

	    @Override
	    public void updateModel(String string) {
		try {
		    Intl.getInstance().setLanguage(string);
		} catch (UnsupportedLanguageException e) {
		    // An unsupported choice is reported through Intl's handler, with the button's parent
		    // as the component.
		    Intl.handleUnsupportedException(e, FJFlagButton.this.getParent());
		}
	    }

	    @Override
	    public String getCurrentValue() {
		return Intl.getInstance().getCurrentLocale().getLanguage();
	    }

	    @Override
	    public String getUserDisplayString(String choice) {
		return choice;
	    }
	});
    }

    private void update() {
	// The work is deferred to the event thread, so the call from the constructor runs only after
	// construction has finished.
	SwingUtilities.invokeLater(new Runnable() {
	    @Override
	    public void run() {
		Locale currentLocale = Intl.getInstance().getCurrentLocale();
		ImageIcon im = IconUtil.flagIcons.get(Intl.getInstance().getDefaultCountryLanguages()
			.get(currentLocale.getLanguage()));
		FJFlagButton.this.setIcon(new FJFlagResizableIcon(im));

		RichTooltip tooltip = getRichTooltip();
		// The title pairs the action name with the language name written in that language itself;
		// for example, a German locale gives Deutsch.
		tooltip.setTitle(FJFlagButton.this.getAction().getName() + " - "
			+ currentLocale.getDisplayLanguage(currentLocale));

		// The tooltip image is copied from the icon just set, but only when a flag exists.
		if (im != null) {
		    tooltip.setMainImage(IconUtil.iconToImage(FJFlagButton.this.getIcon()));
		}

		FJFlagButton.this.setPopupRichTooltip(tooltip);
	    }
	});
    }

    @Override
    public void fjEvent(LocaleChangeEvent event) {
	update();
	this.repaint();
    }

}
