/*
 * Integer-indexed object that can list its indices and remove entries.
 */
package com.zaldaza.lib.scripting;

import com.zaldaza.lib.collections.Indexed;

import java.util.Collection;

public interface ScriptIndexed<T> extends Indexed<T> {

    Collection<?> getIndices();

    boolean remove(int index);

}
