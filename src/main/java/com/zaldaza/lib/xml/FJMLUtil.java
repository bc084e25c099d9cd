/*
 * Looks up, among FCMLable values, the first one whose toFCML text equals a given name, ignoring
 * case.
 */
package com.zaldaza.lib.xml;

import java.util.Arrays;
import java.util.Collection;

public class FJMLUtil
{

    public static <T extends FCMLable> T find(String toFind, T ... types)
    {
        // Varargs form: find("sample", a, b) returns b when a gives "x" and b gives "SAMPLE".
        return find(Arrays.asList(types), toFind);
    }

    public static <T extends FCMLable> T find(Collection<T> types, String toFind)
    {
        // A null name or no match yields null, and null entries are skipped.
        if (toFind == null)
        {
            return null;
        }

        for (FCMLable next : types)
        {
            if (next == null)
            {
                continue;
            }
            
            String nextName = next.toFCML();

            if (toFind.equalsIgnoreCase(nextName))
            {
                return (T)next;
            }
        }
        return null;
    }
}
