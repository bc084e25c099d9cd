package com.zaldaza.lib.event;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventDelegateTest {

	@Test
	public void eventsReachListenersOnceAndChangesPassOnWithTheirCause() {
		final List<FJChangeEvent> heard = new ArrayList<FJChangeEvent>();
		FJChangeListener listener = new FJChangeListener() {
			@Override
			public void fjEvent(FJChangeEvent event) {
				heard.add(event);
			}
		};
		Object profile = "profile", node = "node";
		// a profile's changes reach the listeners of the node that uses it
		ChangeDelegate profileDelegate = new ChangeDelegate(profile);
		ChangeDelegate nodeDelegate = new ChangeDelegate(node);
		profileDelegate.getListenOnly().add(nodeDelegate);
		nodeDelegate.add(listener);
		nodeDelegate.add(listener);	// added twice, called once
		nodeDelegate.add(new FJChangeListener() {
			@Override
			public void fjEvent(FJChangeEvent event) {
				throw new IllegalStateException("a failing listener does not stop the others");
			}
		});
		profileDelegate.notifyChanged();
		assertEquals(1, heard.size());
		FJChangeEvent e = heard.get(0);
		assertSame(node, e.getSource());
		assertTrue(e.hasSource(profile));
		assertFalse(e.hasSource("other"));
		assertTrue(e.getCause().hasCauseOfType(FJChangeEvent.class));

		profileDelegate.getListenOnly().remove(nodeDelegate);
		profileDelegate.notifyChanged();
		assertEquals(1, heard.size());
	}

	@Test
	public void weaklyHeldListenerIsDroppedWhenNothingElseHoldsIt() throws Exception {
		EventDelegate<FJChangeEvent> delegate = new EventDelegate<FJChangeEvent>();
		final int[] calls = new int[1];
		delegate.add(new FJChangeListener() {
			@Override
			public void fjEvent(FJChangeEvent event) {
				calls[0]++;
			}
		}, true);
		for (int i = 0; i < 20 && calls[0] == 0; i++) {
			System.gc();
			Thread.sleep(10);
		}
		delegate.dispatch(new FJChangeEvent(this));
		assertEquals(0, calls[0]);
	}
}
