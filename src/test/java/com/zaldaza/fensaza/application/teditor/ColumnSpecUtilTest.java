package com.zaldaza.fensaza.application.teditor;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.i18n.StatKey;

import org.junit.Test;

public class ColumnSpecUtilTest {

	@Test
	public void stainKeyOnFrequencyColumnIsBlank() {
		ColumnSpec spec = new ColumnSpec();
		spec.setStatisticName(StatKey.FreqofParent);
		spec.setString("analysisPath", "Lymph/CD4");
		assertEquals("Lymph/CD4 []", ColumnSpecUtil.getHeaderStrForColumn(
				"'Complete Gating Path' ['Parameter Stain']", spec));
	}
}
