/*
 * Holds the file extension strings the program uses, each as a bare extension and, for most types,
 * as a suffix with a leading dot built from it. The values are compile-time constants, so classes
 * that use them get them inlined and must be recompiled if a value changes. Suffix comparisons
 * keep related types apart, since ".wspt" does not end with ".wsp", ".pptx" does not end with
 * ".ppt" and ".jot" does not end with ".jo".
 */
package com.zaldaza.lib.fjml.types;

public interface FileTypes {

  public final static String WORKSPACE_EXTENSION = "wsp";
  /**
   * Evaluates to ".wsp"; every _SUFFIX built this way is the extension with a dot in front.
   */
  public final static String WORKSPACE_SUFFIX = "." + WORKSPACE_EXTENSION;

  public final static String XML_EXTENSION = "xml";
  public final static String XML_SUFFIX = "." + XML_EXTENSION;

  public final static String EXCEL_EXTENSION = "xls";
  public final static String EXCEL_SUFFIX = "." + EXCEL_EXTENSION;

  public final static String TEMPLATE_EXTENSION = "wspt";
  public final static String TEMPLATE_SUFFIX = "." + TEMPLATE_EXTENSION;

  public final static String MATRIX_EXTENSION = "mtx";
  public final static String MATRIX_SUFFIX = "." + MATRIX_EXTENSION;

  public final static String FCS_EXTENSION = "fcs";
  public final static String FCS_SUFFIX = "." + FCS_EXTENSION;

  public final static String LMD_EXTENSION = "lmd";
  public final static String LMD_SUFFIX = "." + LMD_EXTENSION;

  public final static String ZIP_EXTENSION = "zip";
  public final static String ZIP_SUFFIX = "." + ZIP_EXTENSION;

  public final static String PREFS_EXTENSION = "prefs";
  public final static String PREFS_SUFFIX = "." + PREFS_EXTENSION;

  public final static String ACS_EXTENSION = "acs";
  public final static String ACS_SUFFIX = "." + ACS_EXTENSION;

  public final static String JO_EXTENSION = "jo";
  public final static String JO_SUFFIX = "." + JO_EXTENSION;

  public final static String JOT_EXTENSION = "jot";
  public final static String JOT_SUFFIX = "." + JOT_EXTENSION;

  public final static String CSV_EXTENSION = "csv";
  public final static String CSV_SUFFIX = "." + CSV_EXTENSION;

  public final static String CLR_EXTENSION = "clr";
  public final static String CLR_SUFFIX = "." + CLR_EXTENSION;


  public final static String MQD_EXTENSION = "mqd";
  public final static String MQD_SUFFIX = "." + MQD_EXTENSION;

  public final static String VIRTUAL_EXTENSION = "virtual";
  public final static String VIRTUAL_SUFFIX = "." + VIRTUAL_EXTENSION;

  public final static String TXT_EXTENSION = "txt";
  public final static String TXT_SUFFIX = "." + TXT_EXTENSION;

  public final static String PDF_EXTENSION = "pdf";
  public final static String PDF_SUFFIX = "." + PDF_EXTENSION;

  public final static String PPT_EXTENSION = "ppt";
  public final static String PPT_SUFFIX = "." + PPT_EXTENSION;

  public final static String PPTX_EXTENSION = "pptx";
  public final static String PPTX_SUFFIX = "." + PPTX_EXTENSION;

  public final static String HTML_EXTENSION = "html";
  public final static String HTML_SUFFIX = "." + HTML_EXTENSION;

  /**
   * These suffixes have no bare-extension constant, so any code that needs the extension without
   * the dot has to strip it.
   */
  public final static String WEBLOC_SUFFIX = ".webloc";
  public final static String URL_SUFFIX = ".url";

  public final static String GIF_SUFFIX = ".gif";

  public final static String FLOJO_SUFFIX = ".flojo";

  public final static String LNK_EXTENSION = "lnk";
  public final static String LNK_SUFFIX = "." + LNK_EXTENSION;


  /**
   * Unlike the other _EXTENSION constants, this value already includes the leading dot, so no
   * further dot should be added in front of it.
   */
  public static final String SCRIPT_EXTENSION = ".fjs";
}
