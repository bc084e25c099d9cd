package com.zaldaza.lib.models;

import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.ListenableDelegate;

/**
 An object that exposes a delegate for change listeners.
 */
public interface Listenable {

	/**
	 * Listeners for change events register through this delegate.
	 */
	ListenableDelegate<FJChangeEvent> getDelegate();
}
