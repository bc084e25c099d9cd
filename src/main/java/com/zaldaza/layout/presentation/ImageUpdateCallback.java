/*
 * Callback that supplies a replacement Image when given a Rectangle.
 */
package com.zaldaza.layout.presentation;

import java.awt.Image;
import java.awt.Rectangle;

public interface ImageUpdateCallback
{
	public Image getNewImage(Rectangle dontCare);
}
