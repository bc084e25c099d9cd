/*
 * Receives a TemplateChangeEvent through templateChanged.
 */
package com.zaldaza.lib.explorer;

import java.util.EventListener;

public interface TemplateChangeListener extends EventListener {

	public void templateChanged(TemplateChangeEvent e);

}
