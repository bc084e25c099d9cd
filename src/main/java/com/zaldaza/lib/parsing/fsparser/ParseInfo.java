/*
 * Tracks a window [segmentStart, segmentEnd) over an expression string plus a cursor that scans
 * it, so nested parsing can narrow the window instead of copying substrings. Callers set or trim
 * the window, call reset to put the cursor at its start, then step with advance or backup while
 * stillReading or stillReadingBackwards holds. The root FunctionInterpreter travels with the
 * window so code handed a ParseInfo can reach it.
 */
package com.zaldaza.lib.parsing.fsparser;

public class ParseInfo
{
  private String segment;
  private int segmentStart;
  private int segmentEnd;
  private int curCharIdx;
  private FunctionInterpreter root;


  public ParseInfo(String input)
  {
    segment = input;
    segmentStart = 0;
    segmentEnd = input.length();
    // The cursor starts at 0 in every constructor, not at segmentStart, so a window starting later
    // needs reset before scanning.
    curCharIdx = 0;
    root = null;
  }


  public ParseInfo(String pSegment, int pStart, int pEnd, FunctionInterpreter pRoot)
  {
    segment = pSegment;
    segmentStart = pStart;
    segmentEnd = pEnd;
    curCharIdx = 0;
    root = pRoot;
  }


  public ParseInfo(ParseInfo info)
  {
    segment = info.getString();
    segmentStart = info.getStart();
    segmentEnd = info.getEnd();
    // A copy shares the string, window and root but not the cursor position.
    curCharIdx = 0;
    root = info.getRoot();
  }

  public ParseInfo(String segment, int segmentStart, int segmentEnd)
  {
    this.segment = segment;
    this.segmentStart = segmentStart;
    this.segmentEnd = segmentEnd;
    curCharIdx = 0;
    root = null;
  }



  public void setString(String pStr)
  {
    this.segment = pStr;
  }

  public String getString()
  {
    return segment;
  }

  /**
   * The end index is exclusive: a window 2..5 over "a+(bc)" returns "(bc".
   */
  public String getSubString()
  {
    return segment.substring(segmentStart, segmentEnd);
  }

  public void setStart(int pS)
  {
    this.segmentStart = pS;
  }

  public void setEnd(int pE)
  {
    this.segmentEnd = pE;
  }

  public void setSegment(int pS, int pE)
  {
    this.segmentStart = pS;
    this.segmentEnd = pE;
  }

  public int getStart()
  {
    return segmentStart;
  }

  public int getEnd()
  {
    return segmentEnd;
  }

  public void bumpStart()
  {
    this.segmentStart+=1;
  }

  double getValue()
  {
    // Double.parseDouble ignores surrounding blanks and throws NumberFormatException for text such
    // as "1+2".
    return Double.parseDouble(getSubString());
  }



  public char getSegmentStartChar()
  {
    return segment.charAt(segmentStart);
  }



  public int getLength()
  {
    return segmentEnd - segmentStart;
  }

  public void reset()
  {
    curCharIdx = segmentStart;
  }

  public void goToEnd()
  {
    System.err.println("gotoEnd");
    curCharIdx = segmentEnd;
  }


  public boolean atEnd()
  {
    return curCharIdx >= segmentEnd;
  }

  public boolean atStart()
  {
    return curCharIdx == segmentStart;
  }


  public void advance()
  {
    curCharIdx += 1;
  }

  public void backup()
  {
    curCharIdx -= 1;
  }


  public boolean stillReading()
  {
    return curCharIdx < segmentEnd;
  }


  public boolean stillReadingBackwards()
  {
    return curCharIdx >= segmentStart;
  }


  public char getChar(int pIdx)
  {
    return segment.charAt(pIdx);
  }



  public char getCurChar()
  {
    return segment.charAt(curCharIdx);
  }

  public int getCurIndex()
  {
    return curCharIdx;
  }


  /**
   * Reads one past the cursor, bounded only by the string length, not by segmentEnd.
   */
  public char getLookAheadChar()
  {
    return segment.charAt(curCharIdx+1);
  }



  public void setCurIndex(int pIdx)
  {
    // An index outside the window leaves the cursor where it was and only prints a warning.
    if (pIdx >= segmentStart && pIdx < segmentEnd )
      curCharIdx = pIdx;
    else
      System.err.println("bad idx (" + pIdx + ") sent to ParseInfo.setCurIndex");
  }




  public void setRoot(FunctionInterpreter pROOT)
  {
    root = pROOT;
  }


  public FunctionInterpreter getRoot()
  {
    return root;
  }




  /**
   * Both tests check bounds before reading a character, so an empty or all-blank window ends up
   * empty.
   */
  private void stripWhiteSpaceFromEnds()
  {
    while ((segmentStart < segmentEnd) && ParseInfo.isspace(getSegmentStartChar()))
    {
      bumpStart();
    }
    while ((segmentEnd > segmentStart) && ParseInfo.isspace(getChar(segmentEnd-1)))
    {
      segmentEnd -= 1;
    }
  }



  // Strips surrounding whitespace and redundant enclosing parentheses, repeating until nothing changes.
  public void trimString()
  {
    int firstOpen = -1;
    int firstClose = -1;
    long depth = 0;

    boolean done = false;
    while (!done)
    {
      done = true;
      this.stripWhiteSpaceFromEnds();
      if (segmentStart < segmentEnd)
      {
        this.reset();
        while (this.stillReading())
        {
          char curChar = this.getCurChar();
          int curIndex = this.getCurIndex();

          switch(curChar)
          {
            case '(':
            {
              depth += 1;
              if (firstOpen == -1)
                firstOpen = curIndex;
            }
            break;

            case ')':
            {
              depth -= 1;

              if ((depth == 0) && (firstClose < 0))
              {
                // Strips only when the first '(' sits at the window start and its matching ')' at
                // the window end: "((a))" shrinks to "(a)" then "a", while in "(a)+(b)" the first
                // group closes at index 2, which is stored in firstClose and blocks any later
                // strip.
                if ((firstOpen == segmentStart) && (curIndex == segmentEnd-1))
                {
                  segmentEnd -= 1;
                  segmentStart += 1;

                  firstClose = -1;
                  firstOpen = -1;

                  done = false;
                  // This break leaves only the switch; since the ')' was the last window
                  // character, the scan ends right after advance and the outer loop restarts on
                  // the narrowed window.
                  break;
                }
                else
                {
                  firstClose  = curIndex;
                }
              }
            }
            break;
          }
          this.advance();
        }
      }
      else
      {
        done = true;
      }
    }
  }


  public static boolean isspace(char pChar)
  {
    // Carriage return and other Unicode blanks are not treated as whitespace.
    return (pChar == ' ') || (pChar == '\n') || (pChar == '\t');
  }

  public static boolean isdigit(char pChar)
  {
    return (pChar >= '0') && (pChar <= '9');
  }

}
