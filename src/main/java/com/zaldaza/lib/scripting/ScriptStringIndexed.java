package com.zaldaza.lib.scripting;

import com.zaldaza.lib.collections.StringIndexed;

import java.util.Collection;

/**
 * Same as StringIndexed but for script parent objects that can handle removing
 * property values.
 */
public interface ScriptStringIndexed<T> extends StringIndexed<T> {

    Collection<?> getIndices();

    boolean remove(String key);

}
