package com.zaldaza.lib.ribbon.view;

/**
 * A ribbon band whose contents are built by a {@link FJTemplateListBuilder}.
 *
 */
public interface FJTemplateListBand {
	
	/**
	 * Returns the builder that fills this band.
	 */
	FJTemplateListBuilder getListBuilder();
	
}
