package com.zaldaza.lib.parsing.fsparser;

/**
 * Reads and writes its value through slot fIndex held by the root interpreter rather than storing
 * the value itself; without a root the numeric value is held locally.
 */
public class Variable extends Parser {
    FunctionInterpreter root = null;
    int fIndex;
    boolean fDefined = false;
    double fValue;

    public Variable(ParseInfo info) {
        root = info.getRoot();
        if (root != null) {
            // The slot is assigned only when a root exists; otherwise fIndex stays 0 and every
            // accessor would dereference a null root.
            fIndex = root.addVariable(info);
        }
    }

    public Variable(double initialValue) {
        root = null;
        fIndex = -1;
        // root is null at this point, so setValue keeps the value locally.
        setValue(initialValue);
    }


    @Override
    public OutValue evaluate() {
        // The string flag, the string value and the numeric value are all read from the root on
        // every call, so the latest assignment is always seen.
        OutValue value = new OutValue(root.variableIsString(fIndex));
        value.setString(root.getVariableStringValue(fIndex));
        value.setDouble(root.getVariableValue(fIndex));

        return value;
    }

    @Override
    public boolean isConstant() {
        return false;
    }

    public boolean isDefined() {
        return fDefined;
    }

    public void setIndex(int index) {
        fIndex = index;
    }

    public void setValue(double v) {
        if (root == null) {
            fValue = v;
            return;
        }
        root.setVariableValue(v, fIndex);
    }

    @Override
    public double getValue() {
        if (root == null) {
            return fValue;
        }
        return root.getVariableValue(fIndex);
    }


    /// <summary>
    /// The method can be used to set a string value.
    /// </summary>
    /// <param name="s">The new string value.</param>
    public void setString(String s) {
        root.setVariableStringValue(s, fIndex);
    }

    /// <summary>
    /// The method can be used to get the internal string value.
    /// </summary>
    /// <returns>The internal string value.</returns>
    public String getString() {
        return root.getVariableStringValue(fIndex);
    }

    /**
     * Both the numeric and the string parts are copied, numeric first.
     */
    public void assign(OutValue ret) {
        setValue(ret.getDouble());
        setString(ret.getString());
    }
}
