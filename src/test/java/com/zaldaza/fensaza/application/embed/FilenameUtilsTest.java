package com.zaldaza.fensaza.application.embed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class FilenameUtilsTest {

	@Test
	public void optionCodeIsStableAndTellsOptionSetsApart() {
		String code = FilenameUtils.encodeAlgOptions(Arrays.asList("Lymphocytes", "CD4", "15"));
		assertEquals(code, FilenameUtils.encodeAlgOptions(Arrays.asList("Lymphocytes", "CD4", "15")));
		assertTrue(code.matches("[0-9a-f]{32}"));
		// another value, another order, or the same text split differently names another file
		assertNotEquals(code, FilenameUtils.encodeAlgOptions(Arrays.asList("Lymphocytes", "CD4", "16")));
		assertNotEquals(code, FilenameUtils.encodeAlgOptions(Arrays.asList("CD4", "Lymphocytes", "15")));
		assertNotEquals(FilenameUtils.encodeAlgOptions(Arrays.asList("ab", "c")),
				FilenameUtils.encodeAlgOptions(Arrays.asList("a", "bc")));
	}

	@Test
	public void namePartHasNoPathOrReservedCharacters() {
		assertEquals("Lymphocytes_CD4+", FilenameUtils.fixFileNamePart("Lymphocytes/CD4+"));
		assertEquals("a_b_c_d_e_f_g_h_i_j", FilenameUtils.fixFileNamePart("a\\b:c*d?e\"f<g>h|i\tj"));
		assertEquals("", FilenameUtils.fixFileNamePart(null));
	}
}
