package com.zaldaza.layout.presentation;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;

import java.awt.Rectangle;

import org.junit.ClassRule;
import org.junit.Test;

public class FigSingleFigWrapperTest {

	@ClassRule
	public static final PrefsOnlyApplication application = new PrefsOnlyApplication();

	@Test
	public void loadedWrapperForwardsToTheLoadedFig() {
		FigRect rect = new FigRect(new Rectangle(10, 10, 40, 20), null);
		FigSingleFigWrapper loaded = new FigSingleFigWrapper(new FigSingleFigWrapper(null, rect).getElement(), null);
		assertEquals(rect.canEditInternally(), loaded.canEditInternally());
	}
}
