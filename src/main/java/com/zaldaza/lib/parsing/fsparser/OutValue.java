/*
 * Carries one evaluation result: a double and a string side by side, with isString choosing which
 * one counts. getString returns null while the flag is false, and the copy constructor copies
 * flag, string, number and attached parser.
 */
package com.zaldaza.lib.parsing.fsparser;

public class OutValue
{
  private boolean isString;
  private String string;
  private double value;
  private Parser parser;


  public OutValue(){isString = false; value = 0;}
  public OutValue(boolean pIsString){isString=pIsString;value=0;}
  public OutValue(String pString){isString=true;string=pString;}
  public OutValue(OutValue pSource)
  {
    isString = pSource.isString();
    string = pSource.getString();
    value = pSource.getDouble();
    parser = pSource.getParser();
  }

  public void setString(String pStr){string = pStr;isString = true;}
  public String getString(){ return (isString) ? string : null; }
  public void setParser(Parser pParser){parser=pParser;}
  public Parser getParser(){return parser;}
  public boolean isString(){return isString;}
  public void setIsString(boolean pIsS){isString=pIsS;}
  public double getDouble(){return value;}
  /**
   * Math.round rounds halves up: 2.5 gives 3, -2.5 gives -2.
   */
  public int getInt(){return (int)Math.round(value);}
  public void setDouble(double pDoub){value = pDoub;}
  public void appendChar(char pChar){string += pChar;}
}
