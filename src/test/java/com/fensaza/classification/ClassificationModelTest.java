package com.fensaza.classification;

import static org.junit.Assert.*;

import com.fensaza.lib.DistanceMetric;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.Arrays;

import org.junit.Test;

public class ClassificationModelTest {

	@Test
	public void rerunWithSameNameAndKGetsTheNextFreeName() {
		final Sample sample = new Sample();
		sample.add(new GParameter("FL1"));
		sample.add(new GParameter("run_k5"));
		sample.add(new GParameter("run_k5_2"));
		PopNode pop = new PopNode((Workspace) null) {
			@Override
			public Sample getSample() {
				return sample;
			}
		};
		ClassificationModel model = new ClassificationModel("run", Arrays.asList("FL1"), pop,
						ClassificationModel.ClassificationAlgorithm.KMEANSCLUSTER, DistanceMetric.EUCLIDEAN, false, 5, null, null);
		assertEquals("run_k5_3", model.getElement().getString("runName"));
	}
}
