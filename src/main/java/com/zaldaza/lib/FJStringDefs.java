/*
 * Marker interface with no members; implementers gain StringDefs' constants.
 */
package com.zaldaza.lib;

import com.zaldaza.StringDefs;

public interface FJStringDefs extends StringDefs
{
}
