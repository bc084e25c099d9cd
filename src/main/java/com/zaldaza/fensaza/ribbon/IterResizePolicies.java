/*
 * Declares a list type for ribbon band resize policies that adds nothing beyond the plain list.
 */
package com.zaldaza.fensaza.ribbon;

import java.util.ArrayList;

import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

@SuppressWarnings("serial")
public class IterResizePolicies extends ArrayList<RibbonBandResizePolicy> {

}
