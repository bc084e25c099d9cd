/*
 * Declares a public class with no fields or methods of its own.
 */
package com.zaldaza.lib.fjserver.ui;

public class FJServerBrowserFrame {
}
