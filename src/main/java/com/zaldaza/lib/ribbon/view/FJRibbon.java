/*
 * Flamingo ribbon subclass that adds nothing beyond a serial version id.
 */
package com.zaldaza.lib.ribbon.view;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class FJRibbon extends JRibbon
{
	private static final long serialVersionUID = 1L;

}
