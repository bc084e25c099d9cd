/*
 * Gathers shared file-name constants in pairs: an EXTENSION holding the bare extension text, and a
 * SUFFIX that prefixes it with a dot. Each SUFFIX is built from its EXTENSION, so editing an
 * extension changes its suffix too. As interface fields, all of them are implicitly public, static
 * and final.
 */
package com.zaldaza.lib.fjml.types;

public interface FileTypes
	{
	public static final String SEQGEQ_EXTENSION = "geq";
	/**
	 * Concatenating two constants yields a compile-time constant, here ".geq", so suffixes work in
	 * switch cases and in other constant expressions.
	 */
	public static final String SEQGEQ_SUFFIX = "." + SEQGEQ_EXTENSION;
	public static final String SEQGEQZIP_EXTENSION = "geqzip";
	public static final String SEQGEQZIP_SUFFIX = "." + SEQGEQZIP_EXTENSION;
	public static final String WORKSPACE_EXTENSION = "wsp";
	/**
	 * Becomes ".wsp"; the same pattern gives ".wspt" for TEMPLATE_SUFFIX below, so a check with
	 * endsWith(".wsp") does not match a ".wspt" name.
	 */
	public static final String WORKSPACE_SUFFIX = "." + WORKSPACE_EXTENSION;
	public static final String XML_EXTENSION = "xml";
	public static final String XML_SUFFIX = "." + XML_EXTENSION;
	public static final String EXCEL_EXTENSION = "xls";
	public static final String EXCEL_SUFFIX = "." + EXCEL_EXTENSION;
	public static final String TEMPLATE_EXTENSION = "wspt";
	public static final String TEMPLATE_SUFFIX = "." + TEMPLATE_EXTENSION;
	public static final String MATRIX_EXTENSION = "mtx";
	public static final String MATRIX_SUFFIX = "." + MATRIX_EXTENSION;
	public static final String FCS_EXTENSION = "fcs";
	public static final String FCS_SUFFIX = "." + FCS_EXTENSION;
	public static final String LMD_EXTENSION = "lmd";
	public static final String LMD_SUFFIX = "." + LMD_EXTENSION;
	public static final String ZIP_EXTENSION = "zip";
	public static final String ZIP_SUFFIX = "." + ZIP_EXTENSION;
	public static final String PREFS_EXTENSION = "prefs";
	public static final String PREFS_SUFFIX = "." + PREFS_EXTENSION;
	public static final String ACS_EXTENSION = "acs";
	public static final String ACS_SUFFIX = "." + ACS_EXTENSION;

	public static final String JO_EXTENSION = "jo";
	public static final String JO_SUFFIX = "." + JO_EXTENSION;

	public static final String JOT_EXTENSION = "jot";
	public static final String JOT_SUFFIX = "." + JOT_EXTENSION;

	public static final String CSV_EXTENSION = "csv";
	public static final String CSV_SUFFIX = "." + CSV_EXTENSION;
	public static final String TSV_EXTENSION = "tsv";
	public static final String TSV_SUFFIX = "." + TSV_EXTENSION;
	public static final String TAB_EXTENSION = "tab";
	public static final String TAB_SUFFIX = "." + TAB_EXTENSION;
	/**
	 * Two separate pairs, "hdf5" and "h5", are kept, so a check covering both must test each
	 * suffix.
	 */
	public static final String HDF5_EXTENSION = "hdf5";
	public static final String HDF5_SUFFIX = "." + HDF5_EXTENSION;
	public static final String H5_EXTENSION = "h5";
	public static final String H5_SUFFIX = "." + H5_EXTENSION;
	public static final String CLR_EXTENSION = "clr";
	public static final String CLR_SUFFIX = "." + CLR_EXTENSION;
	public static final String MQD_EXTENSION = "mqd";
	public static final String MQD_SUFFIX = "." + MQD_EXTENSION;
	public static final String VIRTUAL_EXTENSION = "virtual";
	public static final String VIRTUAL_SUFFIX = "." + VIRTUAL_EXTENSION;
	public static final String TXT_EXTENSION = "txt";
	public static final String TXT_SUFFIX = "." + TXT_EXTENSION;
	public static final String PDF_EXTENSION = "pdf";
	public static final String PDF_SUFFIX = "." + PDF_EXTENSION;
	public static final String PPT_EXTENSION = "ppt";
	public static final String PPT_SUFFIX = "." + PPT_EXTENSION;
	public static final String PPTX_EXTENSION = "pptx";
	public static final String PPTX_SUFFIX = "." + PPTX_EXTENSION;
	public static final String HTML_EXTENSION = "html";
	public static final String HTML_SUFFIX = "." + HTML_EXTENSION;
	/**
	 * These four suffixes have no EXTENSION partner, so the dot is written into the literal
	 * itself.
	 */
	public static final String WEBLOC_SUFFIX = ".webloc";
	public static final String URL_SUFFIX = ".url";
	public static final String GIF_SUFFIX = ".gif";
	public static final String FLOJO_SUFFIX = ".flojo";

	public static final String LNK_EXTENSION = "lnk";
	public static final String LNK_SUFFIX = "." + LNK_EXTENSION;
	/**
	 * Unlike the other EXTENSION constants, this value already begins with a dot, so it compares
	 * directly against the end of a file name and must not be prefixed with another dot.
	 */
	public static final String SCRIPT_EXTENSION = ".fjs";
	public static final String GMX_EXTENSION = "gmx";
	public static final String GMX_SUFFIX = "." + GMX_EXTENSION;
	public static final String GMT_EXTENSION = "gmt";
	public static final String GMT_SUFFIX = "." + GMT_EXTENSION;
	public static final String ST_EXTENSION = "st";
	public static final String ST_SUFFIX = "." + ST_EXTENSION;

	}
