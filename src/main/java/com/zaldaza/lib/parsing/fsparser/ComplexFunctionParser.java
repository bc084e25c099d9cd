package com.zaldaza.lib.parsing.fsparser;

import java.util.ArrayList;

public class ComplexFunctionParser extends FunctionParser {

  protected ArrayList<Object> fValues;

  /* This checks for the proper form of the function. For example,
   * the If function checks to see that there are three
   * elements in the function list.
   */
  void checkParameters() throws Exception {}

  public ComplexFunctionParser() {
    super();
    fElements = new ParserList();
    fValues = new ArrayList<Object>();
  }

  /**
   * Splits the argument text at top-level commas, meaning those outside parentheses and quotes,
   * and parses each piece into fElements. A backslash before a quote inside quotes skips that quote.
   */
  public ComplexFunctionParser(Parser e) throws Exception {
    this();
    e.trimString();
    Parser t = new Parser(e); // save expression string
    int count = 0;

    // identify the arguments
    e.reset();

    int parenlvl = 0;
    char curChar = 0;
    char prevChar = 0;
    boolean insidequotes = false;
    int tstart = 0;

    while (e.stillReading()) {

      if (insidequotes) {
        curChar = e.getCurChar();
        if (curChar == '"') {
          insidequotes = false;
        } else if (e.stillReading() && curChar == '\\') {
          if (e.getLookAheadChar() == '"') {
            e.advance();
          }
        }
      } else if (prevChar == 34) {
        insidequotes = true;
      } else if (prevChar == ')') {
        --parenlvl;
        if (parenlvl < 0) {
          throw new pUnbalancedParen(e);
        }
      } else if (prevChar == '(') {
        ++parenlvl;
      }

      prevChar = e.getCurChar();

      // Reaching the end closes the last argument, so "a,b" yields two values; unbalanced
      // parentheses or quotes throw there.
      if ((prevChar == ',' && parenlvl == 0 && !insidequotes) || e.atEnd()) {
        if (e.atEnd()) {
          if (parenlvl != 0) {
            throw new pUnbalancedParen(e);
          }
          if (insidequotes) {
            throw new pUnbalancedQuotes(e);
          }
        }

        // The end is exclusive, so ending the piece at the comma leaves the comma out.
        t.setEnd(e.getCurIndex());

        fElements.add(t.parse());
        count++;
        tstart = e.getCurIndex() + 1;
        t.setStart(tstart);

      }
      e.advance();
    }
    // The loop stops before e.atEnd() holds, so the last argument is closed here.
    if (e.getLength() > 0) {
      t.setEnd(e.getEnd());
      fElements.add(t.parse());
    }

    for (Parser parser : fElements) {
      if (parser.isConstant()) {
        fValues.add(parser.evaluate());
      }
    }

    // Runs after values are collected so subclasses can check the argument count.
    checkParameters();
  }

  /**
   * Replaces fValues with each element's result on every call, so getValue indexes point at the
   * latest values.
   */
  public OutValue evaluate() throws Exception {
    OutValue out = new OutValue(this.isString());
    fValues.clear();
    for (Parser parser : fElements) {
      if (parser != null) {
        fValues.add(parser.evaluate());
      }
    }
    return out;
  }

  public boolean isConstant() {
    for (Parser parser : fElements) {
      if (!parser.isConstant()) {
        // if any are not constant, then return false
        return false;
      }
    }
    return true;
  }

  public boolean isString() {
    for (Parser parser : fElements) {
      if (parser.isString()) {
        // if any are strings, then return true
        return true;
      }
    }
    return false;
  }

  /**
   * Indexes at or past the element count always report not string.
   */
  public boolean elementIsString(int value) {
    boolean isString = false;
    if (value < fElements.size()) {
      Parser sValue = getElement(value);
      if (sValue != null) {
        isString = sValue.isString();
      } else {
        OutValue testValue = getValue(value);
        isString = testValue.isString();
      }
    }
    return isString;
  }

  public Parser getElement(int value) {
    return fElements.get(value);
  }

  public OutValue getValue(int value) {
    return (OutValue) fValues.get(value);
  }

}
