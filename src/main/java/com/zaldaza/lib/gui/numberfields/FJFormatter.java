package com.zaldaza.lib.gui.numberfields;

/**
 * Abstraction for number and date formatting.
 *
 */
public interface FJFormatter extends FJNumberFormatter, FJDateTimeFormatter {
}
