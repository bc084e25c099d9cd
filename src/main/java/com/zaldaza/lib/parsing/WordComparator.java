/*
 * Orders StringAndLength objects by their words in String.compareTo order; any other argument type
 * fails the cast.
 */
package com.zaldaza.lib.parsing;

import java.util.Comparator;

class WordComparator implements Comparator<Object> {
  public int compare(Object object1, Object object2) {
    String s1 = ((StringAndLength) object1).getWord();
    String s2 = ((StringAndLength) object2).getWord();
    return s1.compareTo(s2);
  }
}
