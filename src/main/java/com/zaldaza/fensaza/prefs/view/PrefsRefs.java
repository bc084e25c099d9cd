/*
 * Empty class marked deprecated, with no members or behaviour.
 */
package com.zaldaza.fensaza.prefs.view;

@Deprecated
public class PrefsRefs {
}
