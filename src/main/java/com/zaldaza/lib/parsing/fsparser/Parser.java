/*
 * Splits an expression segment, held in the inherited ParseInfo state (start, end and a moving
 * cursor), into a tree of Parser nodes. parse trims the segment and tries three things in order.
 * First it looks for the top-level operator that findOperator picks and hands it to
 * FunctionFactory.createOperator. Next it looks for a whole-segment call name(...) found by
 * findFunction, whose arguments getArgs narrows to the text inside the parentheses. Otherwise
 * evaluateConstant builds a leaf holding an OutValue. The scanning methods share the cursor, so
 * each calls reset first, and findOperator restores the index after operatorUsageByContext moves
 * it backward. Errors are nested Exception classes that print their message to stderr when
 * constructed.
 */
package com.zaldaza.lib.parsing.fsparser;

public class Parser extends ParseInfo
{
  /**
   * Attaches the value a leaf returns from evaluate; evaluateConstant calls it on the node it
   * builds.
   */
  protected void setValue(OutValue val)
  { fValue = val; }
  
  static final char kBackSlash = '\\';
  static final char kSpace = ' ';
  static final char kComma = ',';
  static final char kPeriod = 0X2E;
  static final char kOpenParen = '(';
  static final char kCloseParen = ')';
  /**
   * Usage codes returned by operatorUsageByContext and passed with the character to
   * FunctionFactory.priority.
   */
  static final int useAsAnOperator = 0;
  static final int useAsASign = 1;
  static final int useAsAChar = 2;
  /**
   * kMaxPriority seeds the minimum search in findOperator; a priority equal to kNotAPriority means
   * the character is not an operator in that context, so it is skipped.
   */
  static final int kMaxPriority = 999;
  static final int kNotAPriority = -999;
  
  /**
   * Stored result of a constant node, read back unchanged by evaluate.
   */
  protected OutValue fValue;
  
  public Parser(ParseInfo info){
    super(info);
    System.err.println("Parser Created from original: " + info.getSubString() + ", " + getStart() + ", " + getEnd() + "," + getCurIndex());
  }
  
  public Parser(){this("");}
  
  public Parser(String str){
    super(str);
    System.err.println("Parser Created: " + str);
  }
  
  /**
   * parseArguments checks that no ')' comes before the first '(' and returns a new Parser built
   * from this one, which the factory then wraps as function number _funcNumber.
   */
  public static Parser createNewFunction(Parser _parser, int _funcNumber) throws Exception {
    Parser pParser = _parser.parseArguments();
    
    return FunctionFactory.create(_funcNumber, pParser);
  }
  
  OutValue evaluate() throws Exception {
    return fValue;
  }
  
  boolean isConstant() {
    return true;
  }
  
  boolean isString(){
    return false;
  }
  
  /**
   * The operator test comes before the function test so that "f(x)+1" splits at the top-level '+'
   * rather than being read as a call. A position of 0 counts as "no operator", and an empty
   * segment after trimming returns null.
   */
  Parser parse()throws Exception{
    int segStart = 0;
    int segEnd = 0;
    int value = 0;
    int operatorPos = 0;
    boolean insideQuote = false;
    Parser func = null;
    
    segStart = getStart();
    segEnd = getEnd();
    value = 0;
    operatorPos = 0;
    
    // Trimming first means the length check and every scan below see the trimmed segment.
    trimString();
    
    if(getLength() > 0) {      
      operatorPos = findOperator(operatorPos);
      if(operatorPos != 0) {
        func = FunctionFactory.createOperator(this, operatorPos, value);
        return func;
      }
      value = findFunction();
      if (value == 0)
      { func = evaluateConstant();
        return func;
      }
      
      func = FunctionFactory.create(value, getArgs());
    }
    return func;
  }
  
  /**
   * cArg is built from this before the scans move the cursor. The forward scan stops at the first
   * '(' and the backward scan stops at the last ')', and an error is thrown only when open >
   * close. For example "a)b(" gives open 3 and close 1. With no parentheses at all, both stay -1
   * and no error is thrown.
   */
  public Parser parseArguments() throws Exception {
    
    System.err.println("parseArguments: " + getCurChar() + " at " + getCurIndex());
    
    Parser cArg = new Parser(this);
    int open = -1;
    int close = -1;    
    
    if(getLength() > 0){
      while(stillReading()) {
        if(getCurChar() == kOpenParen){
          open = getCurIndex();
          break;
        }
        advance();
      }
      
      goToEnd();
      
      while(stillReadingBackwards()){
        if(getCurChar() == kCloseParen){
          close = getCurIndex();
          break;
        }
        backup();
      }
      
      if(open > close)
        throw new pParenMismatchException(open, close);
        
    } else {
      throw new pZeroLengthException();
    }
    
    return cArg;
    
  }  
 
  /**
   * Walks the segment once and skips quoted text, where \" does not end the quote. It tracks
   * parenthesis depth and, at depth 0, asks FunctionFactory for each operator character's priority
   * in context. Because the comparison is <=, ties go to the rightmost operator. In "a-b-c" both
   * '-' share a priority, so the second one wins and the split is (a-b)-c.
   */
  int findOperator(int _addStart) throws Exception{
    
    reset();
    
    System.err.println("findOperator: " + getCurChar() + " at " + getCurIndex());
    int operatorPosition = 0;
    int neoParenLevel = 0;
    boolean insideQuote = false;
    boolean insideFunction = false;
    int minPriority = kMaxPriority; 
    char thisChar;
    
      while(stillReading()){
        if(insideQuote){
          thisChar = getCurChar();
          
          if(thisChar == '"')
            insideQuote = false;
          else{
            if(stillReading())
              if((thisChar == kBackSlash) && ((getLookAheadChar()) == '"'))
                advance();
          }
        } else {
          thisChar = getCurChar();
          System.err.println(thisChar);
          if(!isspace(thisChar)){
            if(thisChar == '"')
              insideQuote = true;
            else {
              if("+-*/%^><≤≥=≠&|!;:".indexOf(thisChar) >= 0){
                
                if(neoParenLevel == 0){
                  // operatorUsageByContext backs the cursor up, so the operator's index is saved
                  // and restored before it is recorded.
                  int opIndex = getCurIndex();
                  int priority = FunctionFactory.priority(thisChar, operatorUsageByContext(thisChar));
                  setCurIndex(opIndex);
                  if((priority != kNotAPriority) && (priority <= minPriority)){
                    operatorPosition = getCurIndex();
                    minPriority = priority;
                  }
                }
              } else if(thisChar == kOpenParen){
                neoParenLevel++;
              } else if(thisChar == kCloseParen){
                neoParenLevel--;
                // A negative depth means a ')' arrived with no open '(' before it.
                if(neoParenLevel < 0){
                  throw new pUnbalancedParen(this);
                }
              }
            }
          }
        }
        advance();
      } 
      
    // On leftover depth the cursor is moved to the first '(' so the exception reports that index.
    if(neoParenLevel != 0) {
      reset();
      while(!(getCurChar() == kOpenParen) && stillReading()) {
        advance();
      }
      throw new pUnbalancedParen(this);
    }
    return operatorPosition;
  }
  
  /**
   * A segment starting with '"' becomes a string value, with \" turned into a plain quote, so
   * "ab\"c" yields ab"c. The closing quote must be the last character. Anything else must be a
   * single run of non-blank characters, stored through setDouble(getValue()).
   */
  Parser evaluateConstant() throws Exception{
    
    
    reset();
    System.err.println("evaluateConstant: " + getCurChar() + " at " + getCurIndex());
    
    OutValue v;
    boolean isString = false;
    boolean insideQuote = false;
    boolean isQuote = false;
    int currentIndex = 0;
    char curChar, lookAhead;
    
    Parser result = new Parser();
    v = new OutValue();
    
    curChar = getCurChar(); 
    if(curChar == '"') {//then it's a string
      isQuote = true;      
      isString = true;
      advance();
      // insideQuote turns true once the closing quote is read, and that ends the loop.
      while(stillReading() && !insideQuote) {
        curChar = getCurChar();
        lookAhead = getLookAheadChar();
        if(curChar == kBackSlash && lookAhead == '"' && stillReading()){
          advance();
          v.appendChar('"');
        }
        else{
          if(curChar == '"')
            insideQuote = true;
          else
            v.appendChar(curChar);
        }
        advance();
      }
      
      // Characters remaining after the closing quote, as in "ab"c, are rejected.
      if(stillReading())
        throw new pExtraCharsFollowingQuote(this);
      
      if(!insideQuote)
        throw new pUnbalancedQuotes(this);
    }
    else{//single word... or number
      v.setIsString(false);  
      while(stillReading()) {
          curChar = getCurChar();
          if(!isspace(curChar)){
            advance();
            continue;
          }
          // Skips the run of blanks before throwing, so for "12  34" the error index points near
          // the second word.
          while(stillReading() && isspace(getLookAheadChar())){
            advance();
          }
          throw new pMissingOperatorException(this);
        }      
     
      v.setDouble(getValue());
      isString = true;
    }
    if(isString){
      result.setValue(v);
    }
    else result = new Variable(this);
    
    return result;
  }
  
  /**
   * Returns 0 when the segment is quoted or is not a call. nParams counts completed top-level
   * parenthesis groups, not arguments.
   */
  public int findFunction() throws Exception {
    reset();
    System.err.println("findFunction: " + getCurChar() + " at " + getCurIndex());
    int endPosition, startPosition, functionNumber;
    int nParams, parenCount, priority;
    int c, firstParen, matchingParen;
    char curChar;
    firstParen = -1;
    
    endPosition = getLength();
    startPosition = 0;
    matchingParen = -1;
    nParams = 0;
    parenCount = 0;
    priority = 0;
    functionNumber = 0;
    
    if(getCurChar() == '"')
      return functionNumber;
    
    while(stillReading()) {
      c = getCurIndex();
      curChar = getCurChar();
      switch (curChar) {
        case kOpenParen:
          // A '(' at depth 0 after a finished group, as in "f(a)(b)", means an operator is
          // missing. The cursor backs up to the preceding ')' so both positions reach the
          // exception.
          if((nParams > 0)&&(parenCount==0)) {
            int op = getCurIndex(); 
            while(getCurChar() != kCloseParen){
              backup();
            }
            int cp = getCurIndex();
            throw new pMissingOperator(cp, op);
          }
          parenCount++;
          if(firstParen < 0) firstParen = c;
          break;
          
        case kCloseParen:
          parenCount--;
          if(parenCount == 0){
            matchingParen = c;
            nParams++;
          }
          if(parenCount < 0){
            throw new pUnbalancedParen(this);
          }
          break;
      }
      advance();
    }
    
    if(parenCount > 0){
      throw new pUnbalancedParen(this);
    }
    
    // A call is recognised only when the paren that last brings depth back to zero sits at
    // getEnd() - 1. The name is read from the segment start up to the first blank or '('. A
    // segment like "(a)b", whose last group does not end the segment, is a syntax error instead.
    if((matchingParen == (getEnd() - 1)) && (firstParen != -1)) {
      String name = "";
      c = getStart();
      
      while((c <= getEnd()) && !isspace(getChar(c)) && (getChar(c) != kOpenParen)) {
        name = name + getChar(c++);
      }
      functionNumber = FunctionFactory.lookupFuncIdx(name);
      if(functionNumber == 0)
        throw new pUnknownFunction(this);
    } else {
      if(matchingParen > 0)
        throw new pSyntaxError(this);
    }
    
    return functionNumber;
  }
  
  /**
   * indexOf and lastIndexOf are relative to the substring, so getStart() is added back. For a
   * segment "max(a,b)" starting at 10, start is 3 and end is 7, giving setSegment(14, 17), which
   * covers "a,b".
   */
  Parser getArgs() {
    String subString = getSubString();
    int start = subString.indexOf("(");
    int end = subString.lastIndexOf(")");

    Parser args = new Parser(this);
    args.setSegment(getStart() + start + 1, getStart() + end);
    return args;
  }
  
  /**
   * Classifies the character at the cursor from the nearest non-blank character before it. The
   * cursor is left moved in most branches, and findOperator restores it.
   */
  int operatorUsageByContext(char thisChar) throws Exception {
    System.err.println("operatorUsageByContext: " + getCurChar() + " at " + getCurIndex());
    char prev, curChar;
    int start;
    boolean foundExpChar = false;
    start = getCurIndex();
    
    if(thisChar == '!')
      return useAsAnOperator;
           
    if(getCurIndex() > getStart())
      backup();
    while(isspace(getCurChar()) && (getCurIndex() > getStart()))
      backup();
    
    curChar = getCurChar();   
    // Nothing precedes the character inside the segment: '+' or '-' is a sign, and any other
    // operator is an error.
    if(getCurIndex() < getStart()) {      
      if ((thisChar == '-') || (thisChar == '+')) { 
        return useAsASign;
      } else {
        throw new pSyntaxError(this);
      }      
    }
    
    if(" \t\r\n(+-*/%^><≤≥=≠&|;".indexOf(curChar) >= 0){
      if((thisChar == '-') || (thisChar == '+')){
        return useAsASign;
      } else {
        throw new pSyntaxError(this);        
      } 
    } else if("eE".indexOf(curChar) >= 0){
      if(getCurIndex() == getStart())
        return useAsAnOperator;
      
      if(isspace(getChar(getCurIndex() - 1))) {
        return useAsAnOperator;
      }
      
      foundExpChar = true;
      
      if(foundExpChar == true) {
        int ci = getCurIndex();
        char curChar2 = getChar(ci - 1); 
        if(!(isspace(curChar2)) && (ci >= getStart())){
          if(isdigit(curChar2) || curChar2 == kPeriod){
            backup();
          }
          else foundExpChar = false;
        }        
        curChar2 = (getCurIndex() > getStart()) ? getChar(getCurIndex() - 1) : ' ';
        
        if((getCurIndex() > getStart()) && !(isspace(curChar2))) {
          return useAsAnOperator;
        }
        return useAsAChar;
      }
      return useAsAnOperator;
    } else {
      setCurIndex(start);
      return useAsAnOperator;
    }
  }  
   
  /**
   * Each exception class supplies its message through toString and prints it in its constructor,
   * mostly with the cursor index of the ParseInfo it was given.
   */
  static class pVariableNameNeeded extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Variable used but never defined";
    }

    pVariableNameNeeded(ParseInfo p){
      System.err.println(this.toString() + " near char " + p.getCurIndex());
    }
  };
  
  static class pWrongNumberArguments extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Wrong number of arguments passed to a function";
    }

    pWrongNumberArguments(ParseInfo p){
      System.err.println(this.toString() + " near char " + p.getCurIndex());
    }
  };
  
  static class pArcCosOutOfBounds extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Argument to ArcCos function was out of range ";
    }
    
    pArcCosOutOfBounds(ParseInfo p){
      System.err.println(this.toString() + " near char " + p.getCurIndex());
    }
  };
  
  static class pArcSinOutOfBounds extends Exception { 

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Argument to ArcSin function was out of range ";
    }
    
    pArcSinOutOfBounds(ParseInfo p){
      System.err.println(this.toString() + " near char " + p.getCurIndex());
    }
  };
  
  static class pLogNegNumber extends Exception { 

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Negative Number passed to Log function";  
    }
    
    pLogNegNumber(ParseInfo p){
      System.err.println(this.toString() + " near char " + p.getCurIndex());
    }
  };
  
  static class pDivideByZero extends Exception { 

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Denominator of a fraction contains zero ";
    }
    
    pDivideByZero(ParseInfo p){
      System.err.println(this.toString() + " near char " + p.getCurIndex());
    }
  };
  
  static class pSyntaxError extends Exception { 

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Bad syntax in expression.";
    }
    
    pSyntaxError(ParseInfo p){
      System.err.println(this.toString() + " near char " + p.getCurIndex());
    }
  };
  
  static class pStringValueRequired extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "String value required for function.";
    }

    pStringValueRequired(){
      System.err.println(this.toString());
    }
  };
  
  static class pUnknownOperator extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Unknown Operator found in expression.";
    }

    pUnknownOperator(ParseInfo p){
      System.err.println(this.toString());
    }
  };
  
  static class pNumericValueRequired extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Numeric value required for function.";
    }

    pNumericValueRequired(){
      System.err.println(this.toString());
    }
  };
  
  static class pUnknownFunction extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Unknown function.";
    }

    pUnknownFunction(ParseInfo p){
      System.err.println(this.toString());
    }
  };
  
  /**
   * From here on the classes are inner, not static, so each instance holds a reference to the
   * Parser that created it and can only be created from instance code.
   */
  class pMissingOperator extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Extra characters following string value.";
    }

    pMissingOperator(int op, int cp){
      System.err.println("Missing Operator between " + op + " and " + cp);
    }
  };
  
  class pFunctionNotFound extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Extra characters following string value.";
    }

    pFunctionNotFound(){
      System.err.println("Function Not Found");
    }
  };
  
  class pUnbalancedParen extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Unbalanced open and close parentheses.";
    }

    pUnbalancedParen(ParseInfo p){
      System.err.println(this.toString() + " near character " + p.getCurIndex());
    }
  };
  
  class pMissingOperatorException extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
         "Missing operator in expression.";
    }

    pMissingOperatorException(ParseInfo p){
      System.err.println("Missing Operator near character " + p.getCurIndex());
    }
  };
  
  class pZeroLengthException extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Segment definition had no content.";
    }

    pZeroLengthException(){
      System.err.println(this.toString());
    }
  };
  
  class pParenMismatchException extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
         "Parenetheses Mismatching.";
    }

    /**
     * Prints both parenthesis indices that parseArguments found out of order.
     */
    pParenMismatchException(int op, int cp){
      System.err.println("Parenetheses Mismatching near character " + op + " and " + cp);
    }
  };
  
  class pExtraCharsFollowingQuote extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Extra characters following string value.";
    }

    pExtraCharsFollowingQuote(ParseInfo p){
      System.err.println(this.toString() + " near character " + p.getCurIndex());
    }
  };
  
  class pUnbalancedQuotes extends Exception {

    private static final long serialVersionUID = 1L;

    public String toString() {
      return
          "Unbalanced quotes for string value.";
    }

    pUnbalancedQuotes(ParseInfo p){
      System.err.println(this.toString() + " near character " + p.getCurIndex());
    }
  };
}
