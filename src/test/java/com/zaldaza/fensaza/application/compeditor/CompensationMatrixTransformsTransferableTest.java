package com.zaldaza.fensaza.application.compeditor;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;

import java.util.Collections;

import org.junit.Test;

public class CompensationMatrixTransformsTransferableTest {

	/** Without allParameters only channels of the target matrix receive transforms. */
	@Test
	public void copiesOnlyMatrixChannelsWhenNotAllParameters() {
		CompensationMatrix source = new CompensationMatrix(new double[] { 1, 0, 0, 1 }, new String[] { "FL1", "FL2" }, true);
		CompensationMatrix target = new CompensationMatrix(new double[] { 1 }, new String[] { "FL1" }, true);
		String comp1 = Compensation.applyCompNaming("FL1");
		String comp2 = Compensation.applyCompNaming("FL2");

		CompensationMatrixTransformsTransferable transfer =
				new CompensationMatrixTransformsTransferable(sample(source, comp1, comp2), false);

		assertEquals(Collections.singletonList(comp1), CompensationMatrixTransformsTransferable.getParametersToCopy(
				null, transfer, target, sample(target, comp1, comp2)));
	}

	private static Sample sample(CompensationMatrix matrix, String... names) {
		Sample sample = new Sample() {
			@Override
			public CompensationMatrix getCompensationMatrix() {
				return matrix;
			}
		};
		for (String name : names) {
			sample.add(new GParameter(name) {
				@Override
				public Transform getTransform() {
					return new LinearTransform(0.0, 1000.0);
				}
			});
		}
		return sample;
	}
}
