/*
 * Defines the assignment, If and For functions of the expression parser as inner classes, so each
 * one needs an enclosing Controls instance. Each relies on ComplexFunctionParser to split its
 * arguments into fElements. During construction each calls checkParameters to enforce its argument
 * count. VariableFunction and IfFunction let the base evaluate refresh every argument value first
 * and then read the values by index. ForFunction evaluates its elements itself, in initializer,
 * test, action, counter and result order.
 */
package com.zaldaza.lib.parsing.fsparser;

public class Controls {

  public class VariableFunction extends ComplexFunctionParser {

    OutValue fLeftVar;

    /**
     * After the base constructor parses the arguments, a target variable must be present; its
     * value is then reset to 0.0.
     */
    public VariableFunction(Parser e) throws Exception {
      super(e);
      if (fLeftVar == null) {
        throw new pVariableNameNeeded(this);
      }
      fLeftVar.setDouble(0.0); // destroy the value contained in the variable...
    }

    /**
     * Runs from the base constructor and again on each evaluate; exactly two arguments are
     * accepted.
     */
    public void checkParameters() throws Exception {
      if (fElements.size() != 2) {
        throw new pWrongNumberArguments(this);
      }
    }

    public OutValue evaluate() throws Exception {
      OutValue out = super.evaluate();
      checkParameters();
      if (fLeftVar == null) {
        throw new pVariableNameNeeded(this);
      }
      // The variable takes the type of argument 1: a string is copied as a string, and anything
      // else as a double.
      if (elementIsString(1)) {
        fLeftVar.setString(getValue(1).getString());
      } else {
        fLeftVar.setDouble(getValue(1).getDouble());
      }
      return out;
    }

  }

  public class IfFunction extends ComplexFunctionParser {

    public IfFunction(Parser e) throws Exception {
      super(e);
    }

    void checkParameters() throws Exception {
      if (fElements.size() != 3) {
        throw new pWrongNumberArguments(this);
      }
    }

    /**
     * The static type follows argument 2 only, while evaluate may return argument 1.
     */
    public boolean isString() {
      return elementIsString(2);
    }

    /**
     * A nonzero argument 0 selects argument 1, otherwise argument 2. The result is typed like the
     * chosen branch and carries its value over.
     */
    public OutValue evaluate() throws Exception {
      // The base evaluate runs all three arguments, so both branches run, along with any side
      // effects, before one is chosen. For example, If(0, "a", 5) picks index 2 and returns 5.0 as
      // a number.
      OutValue out = super.evaluate();
      int ndx = 2;
      if (getValue(0).getDouble() != 0.0) {
        ndx = 1;
      }
      boolean isstring = getValue(ndx).isString();
      out.setIsString(isstring);
      if (isstring) {
        out.setString(getValue(ndx).getString());
      } else {
        out.setDouble(getValue(ndx).getDouble());
      }
      return out;
    }
  }

  public class ForFunction extends ComplexFunctionParser {

    public ForFunction(Parser e) throws Exception {
      super(e);
      // The root is taken from the parsed expression so that evaluate can read the MaxLoops
      // variable from it.
      setRoot(e.getRoot());
    }

    /**
     * The test, argument 1, must be numeric because the loop compares it with zero.
     */
    void checkParameters() throws Exception {
      if (fElements.size() != 5) {
        throw new pWrongNumberArguments(this);
      }
      if (elementIsString(1)) {
        throw new pNumericValueRequired();
      }
    }

    /**
     * The result type is that of argument 4, the expression evaluated after the loop.
     */
    public boolean isString() {
      return elementIsString(4);
    }

    public OutValue evaluate() throws Exception {
      // Unlike the other functions it does not call the base evaluate, so each pass evaluates the
      // elements directly.
      checkParameters();
      if (getElement(0) != null) { // Evaluate Initializer
        getElement(0).evaluate();
      }
      // cap the number of iterations to guard against an infinite loop
      int MaxLoops = (int) getRoot().getVariableValue("MaxLoops");
      // A MaxLoops of 0 falls back to 1000 passes; a negative cap runs no passes.
      if (MaxLoops == 0) {
        MaxLoops = 1000;
      }
      long iter = 0;
      boolean breakCondition = false;
      // The post-increment compare allows at most MaxLoops passes: with a cap of 3, iter values 0,
      // 1 and 2 pass. Reaching the cap ends the loop quietly, and the result is still evaluated.
      while (iter++ < MaxLoops && !breakCondition) {
        OutValue testValue;
        if (getElement(1) != null) { // Evaluate Test
          testValue = getElement(1).evaluate();
        } else {
          testValue = getValue(1);
        }
        // Each pass runs the action before the counter.
        if (testValue.getDouble() != 0) {
          if (getElement(2) != null) { // Execute "Action"
            getElement(2).evaluate();
          }
          if (getElement(3) != null) { // Evaluate Counter
            getElement(3).evaluate();
          }
        } else {
          breakCondition = true;
        }
      }

      OutValue out;
      // The result expression runs once after the loop, whatever stopped it.
      if (getElement(4) != null) {
        out = getElement(4).evaluate();
      } else {
        out = getValue(4);
      }

      return out;
    }
  }

}
