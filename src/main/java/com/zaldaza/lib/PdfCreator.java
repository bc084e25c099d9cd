/*
 * Exports a list of figures to a sequenced PDF through MediaExporter, using the page dimension and
 * scale of the editor that owns the first figure.
 */
package com.zaldaza.lib;

import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.MediaExporter;
import com.zaldaza.lib.models.fj.layout.BatchSettings;
import com.zaldaza.lib.models.fj.layout.PageSection;

import java.awt.Dimension;
import java.io.File;
import java.util.List;

/** 
 * Creates a pdf file for the specified FigList.
 */
public class PdfCreator {

	/**
	 * While true, the page size goes out as the editor reports it and the editor scale is
	 * untouched. When false, the size is multiplied by the scale and the scale is set to 1 for the
	 * export.
	 */
	boolean bug1429=true;

	/**
	 * A null or empty list produces no file.
	 */
	public PdfCreator(FigList figList, String title, File pdfFile, BatchSettings batchSettings, List<PageSection> footers) {
		if (figList != null && figList.size() > 0) {
			LayoutEditor editor = (LayoutEditor)figList.get(0).getParentEditor();
			Dimension pageSize = editor.getPageDimension();
			double scale = editor.getScale();
			if (!bug1429) {
				pageSize.setSize(pageSize.getWidth() * scale, pageSize.getHeight() * scale);
				editor.setScale(1);
			}
			// The finally block restores the editor scale even if the export throws.
			try {
				MediaExporter.exportToSequencedMedia(figList.toArray(new Fig[figList.size()]), pdfFile, pageSize, scale, GraphicsFileType.PDF, footers);
			} finally {
				editor.setScale(scale);
			}
		}
	}
}
