package com.zaldaza.lib.parsing;

/**
 * A word together with the length of text it stands for; WordComparator orders these by word.
 */
class StringAndLength {
  private final String fWord;
  private final int fLength;

  StringAndLength(String word, int length) {
    fWord = word;
    fLength = length;
  }

  public String getWord() {
    return fWord;
  }

  public int getLength() {
    return fLength;
  }
}
