package com.zaldaza.lib.i18n;

import static org.junit.Assert.*;

import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.listeners.LocaleChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class DictKeyTest {

	@Test
	public void lookupFallsBackToDefaultTextThenKey() {
		// held by the base bundle of the dictionary page, found from any locale
		assertEquals("Find %s", new DictKey("ws.doc.load").lookup());
		assertEquals("Delete the selected items?", Intl.lookup("ws.mgr.confirmation2"));
		// held by a companion page (_plat)
		assertEquals("%s peak", DictKey.lookup("plat.cc.constraints.peak"));
		// no text: the key itself, or the default text when one is given
		assertEquals("no.such.key", new DictKey("no.such.key").lookup());
		assertEquals("Files?", new DictKey("no.such.key", "Files?").lookup());
		assertEquals("Find %s", new DictKey("ws.doc.load", "unused").lookup());
		// tooltips are optional and look up as empty
		assertEquals("", new DictKey("no.such.key").tooltip().lookup());
		assertEquals("", Intl.getInstance().lookup((DictKey) null));
		assertTrue(new DictKey("ws.doc.load").match("Find %s"));
		assertTrue(new DictKey("ws.doc.load").match("ws.doc.load"));
	}

	@Test
	public void formatKeysFillTheLocalizedPattern() {
		FormatKey key = new FormatKey("ws.comp.spillover.into");
		assertEquals("Spillover into FITC", key.format("FITC"));
		// bound arguments make lookup() the formatted text; unbound it is the pattern itself
		assertEquals("Spillover into PE", key.withArgs("PE").lookup());
		assertEquals("Spillover into %s", key.lookup());
		assertEquals("Spillover into %s", new FormatKey("ws.comp.spillover.into", new Object[0]).lookup());
		// a key with no text is its own pattern
		assertEquals("CD3 of Lymphocytes", new FormatKey("%s of %s").format("CD3", "Lymphocytes"));
		// too few arguments: the pattern, not an exception
		assertEquals("%s of %s", new FormatKey("%s of %s").format("CD3"));
		assertEquals("no.such.format", new FormatKey("no.such.format").format("x"));
		ErrorKey err = new ErrorKey("ws.doc.err1").withArgs("a.wsp", "bad zip");
		assertEquals("Could not open a.wsp: bad zip", err.getErrorMessage());
		assertEquals("bad zip", err.getArgs()[1]);
		assertEquals(0, new ErrorKey("ws.doc.err1").getArgs().length);
		// an error met twice is listed once
		List<ErrorKey> errors = new ArrayList<ErrorKey>();
		new ErrorKey("no.such.error").addToList(errors);
		new ErrorKey("no.such.error").addToList(errors);
		err.addToList(errors);
		assertEquals(2, errors.size());
	}

	@Test
	public void localeChangesReachListenersOnce() {
		Intl intl = Intl.getInstance();
		Locale before = intl.getCurrentLocale();
		final List<LocaleChangeEvent> events = new ArrayList<LocaleChangeEvent>();
		FJEventListener<LocaleChangeEvent> listener = new FJEventListener<LocaleChangeEvent>() {
			public void fjEvent(LocaleChangeEvent event) {
				events.add(event);
			}
		};
		intl.getLocaleChangeDelegate().add(listener);
		try {
			Locale other = Locale.GERMANY.equals(before) ? Locale.FRANCE : Locale.GERMANY;
			Dictionary dictBefore = intl.getDictionaryMaster();
			intl.setLocale(other);
			assertEquals(1, events.size());
			assertSame(intl, events.get(0).getSource());
			assertEquals(other, intl.getCurrentLocale());
			assertNotSame(dictBefore, intl.getDictionaryMaster());
			assertEquals(',', Intl.getInstanceDecimalFormatSymbols().getDecimalSeparator());
			// no German texts: the base texts
			assertEquals("Find %s", new DictKey("ws.doc.load").lookup());
			intl.setLocale(other);
			intl.setLocale(null);
			assertEquals(1, events.size());
			try {
				intl.setLanguage("xx");
				fail("set a language without a dictionary");
			} catch (UnsupportedLanguageException expected) {
			}
			try {
				intl.setLanguageAndCountry("en", "QQ");
				fail("set an unknown country");
			} catch (UnsupportedCountryException expected) {
			} catch (UnsupportedLanguageException e) {
				fail("English is always available");
			}
			assertEquals(1, events.size());
		} finally {
			intl.getLocaleChangeDelegate().remove(listener);
			intl.setLocale(before);
		}
	}
}
