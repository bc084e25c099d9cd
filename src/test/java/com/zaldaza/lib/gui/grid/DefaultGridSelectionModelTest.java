package com.zaldaza.lib.gui.grid;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;

import org.junit.Rule;
import org.junit.Test;

public class DefaultGridSelectionModelTest {

	@Rule
	public final PrefsOnlyApplication application = new PrefsOnlyApplication();

	@Test
	public void cancellingPreviewNotifiesListenersAndRestoresAnchor() {
		DefaultGridSelectionModel sm = new DefaultGridSelectionModel(new FJLayoutGrid(2, 2, new Dimension(100, 100)));
		final List<ListSelectionEvent> events = new ArrayList<ListSelectionEvent>();
		sm.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				events.add(e);
			}
		});
		sm.addSelectionInterval(new Point(0, 0), new Point(1, 1), false);
		events.clear();
		sm.cancelUnfinalizedSelections();
		assertTrue(!events.isEmpty());
		assertNull(sm.getAnchorSelectionCell());
		assertNull(sm.getLeadSelectionCell());
	}
}
