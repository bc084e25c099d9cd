package com.zaldaza;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.gui.text.FJTextField;

import java.awt.Color;

import javax.swing.SpinnerNumberModel;

import org.junit.Test;

public class PrefsTest {

	// true loads the stored value into the control, false stores the control's value
	@Test
	public void syncLoadsControlsWithTrueAndStoresThemWithFalse() {
		FJPrefs prefs = new FJPrefs();

		FJCheckBox box = new FJCheckBox();
		prefs.sync(box, PrefsFJML.Plugins.doScan, true);
		assertTrue(box.isSelected());
		box.setSelected(false);
		prefs.sync(box, PrefsFJML.Plugins.doScan, false);
		assertFalse((Boolean) prefs.get(PrefsFJML.Plugins.doScan));

		FJTextField text = new FJTextField();
		text.setText("/opt/plugins");
		prefs.sync(text, PrefsFJML.Plugins.folder, false);
		FJTextField reloaded = new FJTextField();
		prefs.sync(reloaded, PrefsFJML.Plugins.folder, true);
		assertEquals("/opt/plugins", reloaded.getText());

		RangedIntegerTextField delay = new RangedIntegerTextField(1, 5000);
		prefs.sync(delay, PrefsFJML.Diagnostics.delay, true);
		assertEquals(2000, delay.getInt());
		delay.setText("");
		prefs.sync(delay, PrefsFJML.Diagnostics.delay, false);
		assertEquals(1, (int) (Integer) prefs.get(PrefsFJML.Diagnostics.delay)); // empty field stores the minimum

		FJSpinner spinner = new FJSpinner(new SpinnerNumberModel(5, 0, 100, 1));
		spinner.setValue(42);
		prefs.sync(spinner, PrefsFJML.Diagnostics.delay, false);
		assertEquals(42, (int) (Integer) prefs.get(PrefsFJML.Diagnostics.delay));
	}

	@Test
	public void licenceAndCellCycleSettings() {
		FJPrefs prefs = new FJPrefs();
		assertFalse(prefs.getUsingLDAP());
		assertEquals("", prefs.getLicenseAgreed());
		prefs.setUsingLDAP(true);
		assertTrue(prefs.getUsingLDAP());

		prefs.set(FJPrefsFJML.CellCycle.S, Color.red);
		Color[] colors = prefs.getCellCycleColors();
		assertArrayEquals(new Color[] { Color.blue, Color.green, Color.red, Color.magenta, null }, colors);
	}
}
