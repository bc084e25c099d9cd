/*
 * Enumerates the export formats, including none, that an external algorithm may request.
 */
package com.zaldaza.lib.core;

public enum ExportFileTypes
{
    FCS,
    CSV_SCALE,
    CSV_CHANNEL,
    NONE
}
