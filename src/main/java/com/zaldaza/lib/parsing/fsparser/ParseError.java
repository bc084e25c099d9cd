/*
 * Reports parse and evaluation failures by error code: each constructor prints a message to
 * standard error, the coded ones looking the text up in msgs by the code's value and the ParseInfo
 * form adding the cursor position.
 */
package com.zaldaza.lib.parsing.fsparser;

public class ParseError extends Exception
{

  private static final long serialVersionUID = 1L;
  /**
   * Codes are indices into msgs, so they must stay 0 through 19 in the same order as the array; a
   * new code needs its message placed at that index.
   */
  static int pNoError = 0;
  static int pUnbalancedQuotes = 1;
  static int pExtraCharsFollowingQuote = 2;
  static int pParenMismatchException = 3;
  static int pZeroLengthException = 4;
  public static int pMissingOperatorException = 5;

  static int pUnbalancedParen = 6;
  static int pFunctionNotFound = 7;
  static int pMissingOperator = 8;
  static int pUnknownFunction = 9;
  static int pNumericValueRequired = 10;
  static int pUnknownOperator = 11;
  static int pStringValueRequired = 12;
  static int pSyntaxError = 13;
  static int pDivideByZero = 14;
  static int pLogNegNumber = 15;
  static int pArcSinOutOfBounds = 16;
  static int pArcCosOutOfBounds = 17;
  static int pWrongNumberArguments = 18;
  static int pVariableNameNeeded = 19;

  /**
   * Entry i is the text for code i; a code outside the array's range makes the coded constructors
   * throw ArrayIndexOutOfBoundsException.
   */
  static String[] msgs = { "No Error.",
                     "Unbalanced quotes for string value.",
                     "Extra characters following string value.",
                     "Parenetheses Mismatching.",
                     "Segment definition had no content.",
                     "Missing operator in expression.",
                     "Extra characters following string value.",
                     "Function Not Found.",
                     "Missing Operator.",
                     "Unknown function.",
                     "Numeric value required for function.",
                     "Unknown Operator found in expression.",
                     "String value required for function.",
                     "Bad syntax in expression.",
                     "Denominator of a fraction evaluates to zero.",
                     "Negative Number passed to Log function.",
                     "Argument to ArcSin function was out of range.",
                     "Argument to ArcCos function was out of range.",
                     "Wrong number of arguments passed to a function.",
                     "Variable used but never defined."};


  public ParseError()
  {
    System.err.println("Unspecified Parsing Error Encountered");
  }

  public ParseError(int pErrorCode)
  {
    System.err.println(msgs[pErrorCode]);
  }

  public ParseError(int pErrorCode, ParseInfo pInfo)
  {
    // The position is the ParseInfo cursor, an index into the whole string rather than into the
    // segment window.
    System.err.println(msgs[pErrorCode]+ " near character "+pInfo.getCurIndex());
  }

}
