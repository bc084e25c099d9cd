package com.zaldaza.fensaza.application.clusterexplorer.view;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class ConfigTest {

	@Test
	public void clusterLabelOrderIsConsistentForMixedLabels() {
		// the heat map's Cluster column sorts labels with this comparator; numbers mixed with a
		// digit-led label must still give one consistent order
		Comparator<String> c = Config.StringOrIntComparator;
		List<String> labels = Arrays.asList("1", "2", "10a", "CD4");
		for (String a : labels)
			for (String b : labels)
				for (String d : labels)
					if (c.compare(a, b) < 0 && c.compare(b, d) < 0)
						assertTrue(a + " < " + b + " < " + d, c.compare(a, d) < 0);

		List<String> sorted = new ArrayList<>(Arrays.asList("2", "CD4", "1", "10a"));
		sorted.sort(c);
		assertEquals(Arrays.asList("CD4", "10a", "1", "2"), sorted);
	}
}
