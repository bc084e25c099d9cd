/*
 * Enumerates movie format kinds; the enum has a single constant.
 */
package com.zaldaza.lib.graphics;

public enum MovieFormatType {
    QUICKTIME;
}
