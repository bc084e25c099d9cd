package VisualNumerics.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class DoubleLUTest {

	@Test
	public void inverseTimesMatrixIsIdentityAndSingularIsRefused() throws Exception {
		// a spillover matrix needs the row swap: its first pivot is 0
		double[][] a = { { 0, 2, 1 }, { 1, 1, 0 }, { 3, 0, 4 } };
		double[][] inv = new DoubleLU(a).inverse();
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) {
				double s = 0;
				for (int k = 0; k < 3; k++)
					s += a[i][k] * inv[k][j];
				assertEquals(i == j ? 1 : 0, s, 1e-12);
			}
		assertEquals(0, a[0][0], 0); // the input is left as it was

		try {
			new DoubleLU(new double[][] { { 1, 2 }, { 2, 4 } }).inverse();
			fail("singular matrix inverted");
		} catch (MathException expected) {
		}
	}
}
