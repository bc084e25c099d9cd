package com.zaldaza.layout.editor.layers;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import org.junit.Rule;
import org.junit.Test;

public class AlignableLayerDiagramTest {

	@Rule
	public PrefsOnlyApplication fApp = new PrefsOnlyApplication();

	private static Fig figAt(Rectangle r, Editor editor) {
		return new Fig(r, Color.black, Color.white, editor) {
			public String getElementName() { return "Fig"; }
			public boolean isEditable() { return true; }
		};
	}

	@Test
	public void centerKeyCentersFigsHorizontally() {
		Editor editor = new Editor(null) { };
		AlignableLayerDiagram layer = new AlignableLayerDiagram(editor);
		Fig a = figAt(new Rectangle(0, 0, 20, 10), editor);
		Fig b = figAt(new Rectangle(100, 50, 40, 10), editor);
		layer.add(a, false);
		layer.add(b, false);
		layer.selectFig(a, false);
		layer.selectFig(b, false);
		layer.processAlignKey(new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_C, 'c'));
		assertEquals(a.getX() + a.getWidth() / 2, b.getX() + b.getWidth() / 2);
	}

	@Test
	public void gridKeySnapsFigsToGrid() {
		Editor editor = new Editor(null) { };
		AlignableLayerDiagram layer = new AlignableLayerDiagram(editor);
		Fig a = figAt(new Rectangle(3, 4, 20, 10), editor);
		layer.add(a, false);
		layer.selectFig(a, false);
		Point snapped = editor.getEdCon().getGuide().snapPt(a.getLocation());
		layer.processAlignKey(new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_G, 'g'));
		assertEquals(snapped, a.getLocation());
	}
}
