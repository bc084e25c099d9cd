package com.zaldaza.layout.presentation;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.Range;

import java.awt.Dimension;

import org.junit.Rule;
import org.junit.Test;

public class FigGaussianTest {

	@Rule
	public PrefsOnlyApplication fApp = new PrefsOnlyApplication();

	@Test
	public void verticalLineDragKeepsLockedAmplitude() {
		GParameter x = new GParameter("FL1") {
			public Transform getTransform() { return new LinearTransform(0.0, 1000.0); }
		};
		CoordinateTransformer ct = new CoordinateTransformer(new Dimension(200, 200), x, new Range(0, 100));
		FigGaussian fig = new FigGaussian(new GaussianTriple(50, 500, 50), new Editor(null) { }, ct, 1) {
			public FJPrefs getPrefs() { return FJPrefs.getPrefs(); }
		};
		fig.setAmpLock(true);
		fig.setLocation(fig.getX() + 5, fig.getY() + 20);
		assertEquals(50, fig.getGaussian().getAmp(), 1e-9);
	}
}
