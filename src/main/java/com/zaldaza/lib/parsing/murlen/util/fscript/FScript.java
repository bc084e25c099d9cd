package com.zaldaza.lib.parsing.murlen.util.fscript;

import java.util.ArrayList;

/**
 * A small expression interpreter. An expression holds numbers (1, 2.5, 1e-3), strings in double
 * quotes (backslash escapes \" \\ \n \t), parentheses, function calls name(arg, ...) and these
 * operators, lowest precedence first:
 * <pre>
 *   ||            either operand non-zero
 *   &amp;&amp;            both operands non-zero
 *   == !=         equal, not equal (numbers by value, strings by text)
 *   &lt; &lt;= &gt; &gt;=   numbers by value, strings in dictionary order
 *   + -           sum, difference; + joins text when either operand is a string
 *   * / %         product, quotient, remainder
 *   - + !         unary minus, plus, not
 * </pre>
 * Comparisons and logic give 1 or 0. Whole-number literals are integers and integer arithmetic
 * stays whole (7 / 2 is 3) unless double precision is always on, when every number is a double.
 * Functions are resolved through callFunction, which subclasses override; arguments are evaluated
 * before the call.
 */
public class FScript {

    private boolean fAlwaysDouble = false;

    // state of the expression being read
    private String fText;
    private int fPos;

    /**
     * When set, literals and results are doubles, so 7 / 2 gives 3.5.
     */
    public void setAlwaysDoublePrecision(boolean alwaysDouble) {
        fAlwaysDouble = alwaysDouble;
    }

    /**
     * The value of expr: an Integer, a Double or a String.
     */
    public Object evaluateExpression(String expr) throws FSException {
        if (expr == null) {
            throw new FSException("No expression");
        }
        // a function may evaluate another expression, so the reading state is kept and restored
        String outerText = fText;
        int outerPos = fPos;
        fText = expr;
        fPos = 0;
        try {
            skipSpace();
            if (atEnd()) {
                throw new FSException("Empty expression");
            }
            Object result = parseOr();
            skipSpace();
            if (!atEnd()) {
                throw error("Unexpected '" + fText.charAt(fPos) + "'");
            }
            return normalize(result);
        } finally {
            fText = outerText;
            fPos = outerPos;
        }
    }

    /**
     * Called for each function in an expression with its evaluated arguments. Subclasses supply
     * the functions; this one knows none.
     */
    public Object callFunction(String name, ArrayList args) throws FSException {
        throw new FSException("Unknown function '" + name + "'");
    }

    // ---------------------------------------------------------------- grammar

    private Object parseOr() throws FSException {
        Object left = parseAnd();
        while (match("||")) {
            Object right = parseAnd();
            left = truth(isTrue(left) || isTrue(right));
        }
        return left;
    }

    private Object parseAnd() throws FSException {
        Object left = parseEquality();
        while (match("&&")) {
            Object right = parseEquality();
            left = truth(isTrue(left) && isTrue(right));
        }
        return left;
    }

    private Object parseEquality() throws FSException {
        Object left = parseRelational();
        while (true) {
            if (match("==")) {
                left = truth(areEqual(left, parseRelational()));
            } else if (match("!=")) {
                left = truth(!areEqual(left, parseRelational()));
            } else {
                return left;
            }
        }
    }

    private Object parseRelational() throws FSException {
        Object left = parseAdditive();
        while (true) {
            String op;
            if (match("<=")) {
                op = "<=";
            } else if (match(">=")) {
                op = ">=";
            } else if (match("<")) {
                op = "<";
            } else if (match(">")) {
                op = ">";
            } else {
                return left;
            }
            int c = compare(left, parseAdditive(), op);
            boolean b = op.equals("<") ? c < 0 : op.equals("<=") ? c <= 0 : op.equals(">") ? c > 0 : c >= 0;
            left = truth(b);
        }
    }

    private Object parseAdditive() throws FSException {
        Object left = parseMultiplicative();
        while (true) {
            if (match("+")) {
                Object right = parseMultiplicative();
                if (left instanceof String || right instanceof String) {
                    left = String.valueOf(left) + String.valueOf(right);
                } else {
                    left = arithmetic('+', left, right);
                }
            } else if (match("-")) {
                left = arithmetic('-', left, parseMultiplicative());
            } else {
                return left;
            }
        }
    }

    private Object parseMultiplicative() throws FSException {
        Object left = parseUnary();
        while (true) {
            if (match("*")) {
                left = arithmetic('*', left, parseUnary());
            } else if (match("/")) {
                left = arithmetic('/', left, parseUnary());
            } else if (match("%")) {
                left = arithmetic('%', left, parseUnary());
            } else {
                return left;
            }
        }
    }

    private Object parseUnary() throws FSException {
        if (match("-")) {
            Object v = parseUnary();
            return arithmetic('-', Integer.valueOf(0), v);
        }
        if (match("+")) {
            Object v = parseUnary();
            number(v, "+");
            return v;
        }
        if (peek() == '!' && peekAt(1) != '=') {
            fPos++;
            return truth(!isTrue(parseUnary()));
        }
        return parsePrimary();
    }

    private Object parsePrimary() throws FSException {
        skipSpace();
        if (atEnd()) {
            throw error("Unexpected end of expression");
        }
        char c = fText.charAt(fPos);
        if (c == '(') {
            fPos++;
            Object v = parseOr();
            expect(')');
            return v;
        }
        if (c == '"') {
            return readString();
        }
        if (Character.isDigit(c) || (c == '.' && Character.isDigit(peekAt(1)))) {
            return readNumber();
        }
        if (Character.isLetter(c) || c == '_') {
            int start = fPos;
            while (!atEnd() && (Character.isLetterOrDigit(fText.charAt(fPos)) || fText.charAt(fPos) == '_')) {
                fPos++;
            }
            String name = fText.substring(start, fPos);
            skipSpace();
            if (atEnd() || fText.charAt(fPos) != '(') {
                throw new FSException("Unknown name '" + name + "' at position " + start);
            }
            fPos++;
            ArrayList<Object> args = new ArrayList<Object>();
            skipSpace();
            if (!atEnd() && fText.charAt(fPos) == ')') {
                fPos++;
            } else {
                while (true) {
                    args.add(parseOr());
                    skipSpace();
                    if (match(",")) {
                        continue;
                    }
                    expect(')');
                    break;
                }
            }
            return callFunction(name, args);
        }
        throw error("Unexpected '" + c + "'");
    }

    // ---------------------------------------------------------------- values

    private Object readNumber() throws FSException {
        int start = fPos;
        boolean whole = true;
        while (!atEnd() && Character.isDigit(fText.charAt(fPos))) {
            fPos++;
        }
        if (!atEnd() && fText.charAt(fPos) == '.') {
            whole = false;
            fPos++;
            while (!atEnd() && Character.isDigit(fText.charAt(fPos))) {
                fPos++;
            }
        }
        if (!atEnd() && (fText.charAt(fPos) == 'e' || fText.charAt(fPos) == 'E')) {
            int save = fPos;
            fPos++;
            if (!atEnd() && (fText.charAt(fPos) == '+' || fText.charAt(fPos) == '-')) {
                fPos++;
            }
            if (!atEnd() && Character.isDigit(fText.charAt(fPos))) {
                whole = false;
                while (!atEnd() && Character.isDigit(fText.charAt(fPos))) {
                    fPos++;
                }
            } else {
                fPos = save;
            }
        }
        String s = fText.substring(start, fPos);
        if (whole && !fAlwaysDouble) {
            try {
                return Integer.valueOf(s);
            } catch (NumberFormatException e) {
                // too large for an int: read as a double below
            }
        }
        return Double.valueOf(s);
    }

    private String readString() throws FSException {
        int start = fPos;
        fPos++; // opening quote
        StringBuilder sb = new StringBuilder();
        while (!atEnd()) {
            char c = fText.charAt(fPos++);
            if (c == '"') {
                return sb.toString();
            }
            if (c == '\\' && !atEnd()) {
                char e = fText.charAt(fPos++);
                sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
            } else {
                sb.append(c);
            }
        }
        throw new FSException("Unterminated string at position " + start);
    }

    private Object arithmetic(char op, Object a, Object b) throws FSException {
        Number x = number(a, String.valueOf(op));
        Number y = number(b, String.valueOf(op));
        if (!fAlwaysDouble && x instanceof Integer && y instanceof Integer) {
            long i = x.intValue();
            long j = y.intValue();
            long r;
            switch (op) {
                case '+': r = i + j; break;
                case '-': r = i - j; break;
                case '*': r = i * j; break;
                case '/':
                    if (j == 0) {
                        throw new FSException("Division by zero");
                    }
                    r = i / j;
                    break;
                default:
                    if (j == 0) {
                        throw new FSException("Division by zero");
                    }
                    r = i % j;
                    break;
            }
            if (r >= Integer.MIN_VALUE && r <= Integer.MAX_VALUE) {
                return Integer.valueOf((int) r);
            }
            return Double.valueOf(r);
        }
        double d1 = x.doubleValue();
        double d2 = y.doubleValue();
        switch (op) {
            case '+': return Double.valueOf(d1 + d2);
            case '-': return Double.valueOf(d1 - d2);
            case '*': return Double.valueOf(d1 * d2);
            case '/': return Double.valueOf(d1 / d2);
            default: return Double.valueOf(d1 % d2);
        }
    }

    private Number number(Object v, String op) throws FSException {
        if (v instanceof Number) {
            return (Number) v;
        }
        throw new FSException("Operator '" + op + "' needs numbers, not '" + v + "'");
    }

    private boolean isTrue(Object v) throws FSException {
        return number(v, "logic").doubleValue() != 0;
    }

    private Object truth(boolean b) {
        return fAlwaysDouble ? (Object) Double.valueOf(b ? 1 : 0) : (Object) Integer.valueOf(b ? 1 : 0);
    }

    private boolean areEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a != null && a.equals(b);
    }

    private int compare(Object a, Object b, String op) throws FSException {
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return Double.compare(number(a, op).doubleValue(), number(b, op).doubleValue());
    }

    private Object normalize(Object v) {
        if (fAlwaysDouble && v instanceof Number && !(v instanceof Double)) {
            return Double.valueOf(((Number) v).doubleValue());
        }
        return v;
    }

    // ---------------------------------------------------------------- reading

    private boolean atEnd() {
        return fPos >= fText.length();
    }

    private char peek() {
        skipSpace();
        return atEnd() ? 0 : fText.charAt(fPos);
    }

    private char peekAt(int offset) {
        int i = fPos + offset;
        return i < fText.length() ? fText.charAt(i) : 0;
    }

    private void skipSpace() {
        while (!atEnd() && Character.isWhitespace(fText.charAt(fPos))) {
            fPos++;
        }
    }

    /**
     * Consumes op if it comes next. A single "&lt;", "&gt;" or "!" is not taken from "&lt;=",
     * "&gt;=" or "!=".
     */
    private boolean match(String op) {
        skipSpace();
        if (!fText.startsWith(op, fPos)) {
            return false;
        }
        if (op.length() == 1 && (op.equals("<") || op.equals(">")) && peekAt(1) == '=') {
            return false;
        }
        fPos += op.length();
        return true;
    }

    private void expect(char c) throws FSException {
        skipSpace();
        if (atEnd() || fText.charAt(fPos) != c) {
            throw error("Expected '" + c + "'");
        }
        fPos++;
    }

    private FSException error(String message) {
        return new FSException(message + " at position " + fPos + " in: " + fText);
    }
}
