/*
 * Builds and evaluates operator nodes of an expression tree: each operator is an inner subclass
 * holding a left and a right operand. The constructor parses both operands and folds any constant
 * one, evaluating it once into fLeftValue or fRightValue and dropping its subtree, so later
 * evaluation only re-runs the live subtrees. Each evaluate call first refreshes the value fields
 * from the remaining subtrees, then combines them; logical and comparison operators yield 1 or 0,
 * compare numbers with a 0.0001 tolerance and compare strings ignoring case. The operator classes
 * are inner, not static, so creating one needs an enclosing OperationParser instance.
 */
package com.zaldaza.lib.parsing.fsparser;

public class OperationParser extends Parser
{
  /**
   * Each operand is held either as a live subtree (fLeft, fRight) or, once folded or evaluated, as
   * a value (fLeftValue, fRightValue); a folded side has a null subtree and a non-null value, and
   * an absent side has both null.
   */
  protected Parser fLeft = null;
  protected Parser fRight = null;
  protected OutValue fLeftValue = null;
  protected OutValue fRightValue = null;


  public OperationParser()
  {
  }


  /**
   * Either argument may be null, as the unary NOTOperator passes for its left side. parse() runs
   * on each operand first, and only its result is tested with isConstant; for 2*x the 2 is
   * evaluated here into fLeftValue and fLeft becomes null, while x stays live.
   */
  public OperationParser( Parser pLeft, Parser pRight) throws Exception
  {
    if (pLeft != null)
    {
      fLeft = pLeft.parse();
    }
    if (pRight != null)
    {
      fRight = pRight.parse();
    }
    if (fLeft != null && fLeft.isConstant())
    {
      fLeftValue = fLeft.evaluate();
      fLeft = null;
    }
    if (fRight != null && fRight.isConstant())
    {
      fRightValue = fRight.evaluate();
      fRight = null;
    }
  }



  /**
   * Plain operation nodes compute nothing; every operator subclass overrides this, and this
   * default yields a numeric 0.
   */
  public OutValue evaluate() throws Exception
  {
    OutValue result = new OutValue(false);
    return result;
  }


  /**
   * A null side counts as constant, so a node whose operands were both folded by the constructor
   * reports true, as does a node with no operands.
   */
  boolean isConstant()
  {
    boolean result = true;
    if (fLeft != null)
    {
      result &= fLeft.isConstant();
    }
    if (fRight != null)
    {
      result &= fRight.isConstant();
    }
    return result;
  }
  /**
   * Tolerant equality: values within 0.0001 of each other, boundary included, count as equal, e.g.
   * 1.00005 and 1.
   */
  boolean areEqual(double pA, double pB)
  {
    return Math.abs(pA-pB) <= .0001;
  }
  /**
   * Snaps differences of at most 0.0001 to 0 so the ordering operators treat near-equal numbers as
   * equal: for 2.00005 and 2 the result is 0, making > yield 0 and >= yield 1.
   */
  double getCompensatedDifference(double pA, double pB)
  {
    double diff = pA - pB;
    return (Math.abs(diff) <= .0001) ? 0 : diff;
  }

  /**
   * Asks the live subtree when there is one and otherwise the folded value; one string side is
   * enough to route an operator onto its string path, and both sides null gives false.
   */
  boolean elementsAreString()
  {
    boolean result = false;
    if (fLeft != null)
    {
      result |= fLeft.isString();
    }
    else if (fLeftValue != null)
    {
      result |= fLeftValue.isString();
    }

    if (fRight != null)
    {
      result |= fRight.isString();
    }
    else if (fRightValue!= null)
    {
      result |= fRightValue.isString();
    }
    return result;
  }



  /**
   * Logical negation of the right operand alone; the left side is passed as null, so
   * elementsAreString looks only at the right.
   */
  class NOTOperator extends OperationParser
  {
    public NOTOperator(Parser pRight) throws Exception
    {
      super(null, pRight);
    }

    @Override
    public OutValue evaluate() throws Exception
    {
      // The string decision comes from the subtree's isString, taken before the subtree is
      // evaluated below.
      boolean inputs_are_strings = elementsAreString();
      OutValue result = new OutValue(inputs_are_strings);

      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      if (inputs_are_strings)
      {
        // An empty string counts as false, so "" gives 1 and any non-empty string gives 0.
        result.setDouble(fRightValue.getString().length() > 0 ? 0 : 1);
      }
      else
      {
        // Zero within the 0.0001 tolerance counts as false, so 0.00005 negates to 1.
        result.setDouble(areEqual(fRightValue.getDouble(),0) ? 1 : 0);
      }

      return result;
    }
  }


  class OROperator extends OperationParser
  {
    OROperator(Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }

    public OutValue evaluate() throws Exception
    {
      boolean inputs_are_strings = elementsAreString();
      OutValue result = new OutValue(inputs_are_strings);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      if (inputs_are_strings)
      {
        // Strings are true when non-empty: "a" OR "" gives 1, "" OR "" gives 0.
        result.setDouble(((fLeftValue.getString().length() > 0)
            || (fRightValue.getString().length() > 0)) ? 1 : 0);
      }
      else
      {
        // Written as the negation of both sides being zero, so 0 OR 0.00005 still gives 0 because
        // both fall inside the tolerance.
        result.setDouble((areEqual(fLeftValue.getDouble(),0) && areEqual(fRightValue.getDouble(), 0)) ? 0 : 1);
      }

      return result;
    }
  }


  class ANDOperator extends OperationParser
  {
    ANDOperator(Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }

    public OutValue evaluate() throws Exception
    {
      boolean inputs_are_strings = elementsAreString();
      OutValue result = new OutValue(inputs_are_strings);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      if (inputs_are_strings)
      {
        result.setDouble(((fLeftValue.getString().length() > 0) && (fRightValue.getString().length() > 0)) ? 1 : 0);
      }
      else
      {
        // Both sides must lie outside the zero tolerance: 3 AND 0.00001 gives 0.
        result.setDouble(( !areEqual(fLeftValue.getDouble(),0) && !areEqual(fRightValue.getDouble(),0) ) ? 1 : 0);
      }

      return result;
    }
  }




  class NEOperator extends OperationParser
  {
    NEOperator(Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }

    public OutValue evaluate() throws Exception
    {
      boolean inputs_are_strings = elementsAreString();
      OutValue result = new OutValue(inputs_are_strings);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      if (inputs_are_strings)
      {
        // compareToIgnoreCase makes "ABC" and "abc" equal, so they give 0 here.
        result.setDouble(fLeftValue.getString().compareToIgnoreCase(fRightValue.getString()) != 0 ? 1 : 0);
      }
      else
      {
        // Uses the same tolerance test as EQOperator with the outcomes swapped, so for numbers the
        // two always give opposite results.
        result.setDouble(( areEqual(fLeftValue.getDouble(), fRightValue.getDouble()) ) ? 0 : 1);
      }

      return result;
    }
  }

  class EQOperator extends OperationParser
  {
    EQOperator(Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }

    public OutValue evaluate() throws Exception
    {
      boolean inputs_are_strings = elementsAreString();
      OutValue result = new OutValue(inputs_are_strings);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      if (inputs_are_strings)
      {
        result.setDouble(fLeftValue.getString().compareToIgnoreCase(fRightValue.getString()) == 0 ? 1 : 0);
      }
      else
      {
        result.setDouble(( areEqual(fLeftValue.getDouble(), fRightValue.getDouble())) ? 1 : 0);
      }

      return result;
    }
  }




  class GTEOperator extends OperationParser
  {
    GTEOperator(Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }

    public OutValue evaluate() throws Exception
    {
      boolean inputs_are_strings = elementsAreString();
      OutValue result = new OutValue(inputs_are_strings);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      if (inputs_are_strings)
      {
        result.setDouble(fLeftValue.getString().compareToIgnoreCase(fRightValue.getString()) >= 0  ? 1 : 0);
      }
      else
      {
        // A difference within tolerance becomes 0 and passes >=, e.g. 4.99995 >= 5 gives 1.
        result.setDouble(getCompensatedDifference(fLeftValue.getDouble(),fRightValue.getDouble()) >= 0 ? 1 : 0);
      }

      return result;
    }
  }

  class LTEOperator extends OperationParser
  {
    LTEOperator(Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }

    public OutValue evaluate() throws Exception
    {
      boolean inputs_are_strings = elementsAreString();
      OutValue result = new OutValue(inputs_are_strings);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      if (inputs_are_strings)
      {
        result.setDouble(fLeftValue.getString().compareToIgnoreCase(fRightValue.getString()) <= 0  ? 1 : 0);
      }
      else
      {
        result.setDouble(getCompensatedDifference(fLeftValue.getDouble(),fRightValue.getDouble()) <= 0 ? 1 : 0);
      }

      return result;
    }
  }

    class GTOperator extends OperationParser
    {
      public GTOperator( Parser pLeft, Parser pRight) throws Exception
      {
        super(pLeft, pRight);
      }

      public OutValue evaluate() throws Exception
      {
        boolean inputs_are_strings = elementsAreString();
        OutValue result = new OutValue(inputs_are_strings);

        if (fLeft != null)
        {
          fLeftValue = fLeft.evaluate();
        }
        if (fRight != null)
        {
          fRightValue = fRight.evaluate();
        }
        if (inputs_are_strings)
        {
          result.setDouble(fLeftValue.getString().compareToIgnoreCase(fRightValue.getString()) > 0  ? 1 : 0);
        }
        else
        {
          // Near-equal numbers give 0 here because their difference was snapped to 0: 5.00005 > 5
          // gives 0.
          result.setDouble(getCompensatedDifference(fLeftValue.getDouble(),fRightValue.getDouble()) > 0 ? 1 : 0);
        }

        return result;
      }
    }



  class LTOperator extends OperationParser
  {
    public LTOperator( Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }

    public OutValue evaluate() throws Exception
    {
      boolean inputs_are_strings = elementsAreString();
      OutValue result = new OutValue(inputs_are_strings);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      if (inputs_are_strings)
      {
        result.setDouble(fLeftValue.getString().compareToIgnoreCase(fRightValue.getString()) < 0  ? 1 : 0);
      }
      else
      {
        result.setDouble(getCompensatedDifference(fLeftValue.getDouble(),fRightValue.getDouble()) < 0 ? 1 : 0);
      }

      return result;
    }
  }



  class PowerOperator extends OperationParser
  {
    public PowerOperator( Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }


    @Override
    public OutValue evaluate() throws Exception
    {
      // Unlike the other arithmetic operators, the string check runs before the operands are
      // evaluated; Math.pow then works on the doubles, e.g. 2 and 10 give 1024.
      if (elementsAreString())
        throw new pNumericValueRequired();

      OutValue result = new OutValue(false);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      result.setDouble(Math.pow(fLeftValue.getDouble(), fRightValue.getDouble()));

      return result;
    }
  }


  class ModulusOperator extends OperationParser
  {
    public ModulusOperator( Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }


    @Override
    public OutValue evaluate() throws Exception
    {
      OutValue result = new OutValue(false);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }

      if (elementsAreString())
        throw new pNumericValueRequired();

      // Both sides are truncated toward zero to long before the remainder, and the sign follows
      // the left side: 7.9 mod 3.2 becomes 7 % 3 = 1, and -7 mod 3 gives -1.
      result.setDouble(((long)fLeftValue.getDouble()) % ((long)fRightValue.getDouble()));

      return result;
    }
  }



  class DivideOperator extends OperationParser
  {
    public DivideOperator( Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }


    @Override
    public OutValue evaluate() throws Exception
    {
      OutValue result = new OutValue(false);

      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }

      if (elementsAreString())
        throw new pNumericValueRequired();
      // The zero test is exact, not tolerant, so a divisor of 0.00001 passes and divides normally;
      // pDivideByZero receives this node.
      if (fRightValue.getDouble() == 0)
        throw new pDivideByZero(this);
      result.setDouble(fLeftValue.getDouble() / fRightValue.getDouble());

      return result;
    }
  }


  class MultiplyOperator extends OperationParser
  {
    public MultiplyOperator( Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }


    @Override
    public OutValue evaluate() throws Exception
    {
      System.err.println("fLeftValue = "+fLeftValue);
      System.err.println("fRightValue = "+fRightValue);
      OutValue result = new OutValue(false);
      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      if (elementsAreString())
        throw new pNumericValueRequired();

      System.err.println("fLeftValue = "+fLeftValue);
      result.setDouble(fLeftValue.getDouble() * fRightValue.getDouble());

      return result;
    }
  }

    class MinusOperator extends OperationParser
    {
      MinusOperator(Parser pLeft, Parser pRight) throws Exception
      {
        super(pLeft, pRight);
      }

      @Override
      public OutValue evaluate() throws Exception
      {
        OutValue result = new OutValue(false);

        if (fLeft != null)
        {
          fLeftValue = fLeft.evaluate();
        }
        if (fRight != null)
        {
          fRightValue = fRight.evaluate();
        }

        if (elementsAreString())
          throw new pNumericValueRequired();

        result.setDouble(fLeftValue.getDouble() - fRightValue.getDouble());

        return result;
      }
    }


  public class PlusOperator extends OperationParser
  {
    public PlusOperator( Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }


    @Override
    public OutValue evaluate() throws Exception
    {
      OutValue result = new OutValue(false);
      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }

      // When either side is a string the operands are concatenated and the result is flagged as a
      // string, e.g. "ab" and "c" give "abc"; otherwise they are added as numbers.
      if (elementsAreString())
      {
        result.setString(fLeftValue.getString() + fRightValue.getString());
        result.setIsString(true);
      }
      else
      {
        result.setDouble(fLeftValue.getDouble() + fRightValue.getDouble());
      }

      return result;
    }
  }


  class AssignOperator extends OperationParser
  {

    AssignOperator(Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);

      // A left operand folded to a constant has its stored value set to 0; evaluate never reads
      // that value.
      if (fLeftValue != null)
        fLeftValue.setDouble(0);
    }

    /**
     * An assignment takes the type of the value assigned, read from the right subtree or, if
     * folded, from its stored value; false when neither exists.
     */
    boolean isString()
    {
      boolean result = false;
      if (fRight != null)
        result = fRight.isString();
      else if (fRightValue != null)
        result = fRightValue.isString();

      return result;
    }

    @Override
    public OutValue evaluate() throws Exception
    {
      // A constant right side was already evaluated into fRightValue by the constructor, so only a
      // live subtree is re-run here.
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      // Only a live Variable on the left receives the value; any other left side, including a
      // folded constant, is ignored and the value is still returned.
      if (fLeft != null && fLeft instanceof Variable)
      {
        ((Variable)fLeft).assign(fRightValue);
      }
      // Returns a copy, so setter calls on the result leave fRightValue unchanged.
      return new OutValue(fRightValue);
    }
  }


  class GlueOperator extends OperationParser
  {
    public GlueOperator(Parser pLeft, Parser pRight) throws Exception
    {
      super(pLeft, pRight);
    }


    /**
     * As with assignment, the glued expression takes the type of its right side.
     */
    boolean isString()
    {
      boolean result = false;
      if (fRight != null)
        result = fRight.isString();
      else if (fRightValue != null)
        result = fRightValue.isString();

      return result;
    }

    @Override
    public OutValue evaluate() throws Exception
    {
      // The left side is evaluated only for its effects, such as an assignment inside it; its
      // value is stored but not returned.
      if (fLeft != null)
      {
        fLeftValue = fLeft.evaluate();
      }
      if (fRight != null)
      {
        fRightValue = fRight.evaluate();
      }
      return new OutValue(fRightValue);
    }
  }
}
