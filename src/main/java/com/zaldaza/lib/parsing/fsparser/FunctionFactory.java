package com.zaldaza.lib.parsing.fsparser;

import java.util.ArrayList;

public class FunctionFactory {
    static MathFunctions mathFunctions = new MathFunctions();
    static StringFunctions stringFunctions = new StringFunctions();
    static Controls controls = new Controls();
    static MiscFunctions miscFunctions = new MiscFunctions();
    static OperationParser operationParser = new OperationParser();
    final static String kOperators = "+-*/%^><\u2264\u2265=\u2260&|!;:";
    final static int kPriorityArray[] = {
        7, 4, 4, 5, 5, 5, 6, 3, 3, 3, 3, 2, 2, 1, 1, 8, -1, 0};
    final static int kMaxPriority = 999;
    final static int kNotAPriority = -999;
    final static String kFunctions[] = {"", "\u0001", "SIN", "COS", "TAN",
                    "ASIN", "ACOS", "ATAN", "SINH", "COSH", "TANH", "EXP",
                    "LN", "LOG", "ABS", "SQRT", "NEG", "RAND", "IF", "MAX",
                    "MIN", "AVG", "SD", "CV", "NORM", "SUB", "FIND", "CHAR",
                    "NUM", "WORD", "REPALL", "REP", "LEN", "DEL", "INS",
                    "FOR", "VAR", "STRT", "END", "CONT", "UPPR", "LOWR",
                    "TRUN", "ROUND", "CEIL", "FLOOR"};
    final static int kArgs[] = {0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 
                    1, 1, 1, 3, 2, 2, 2, 2, 2, 1, 3, 2, 1, 1, 3, 3, 3, 1, 3, 3,
                    5, 2, 2, 2, 2, 1, 1, 2, 1, 1, 1};

    public static Parser create(int inFuncIdx,
                    Parser args) throws Exception {
        System.err.println("FunctionFactory.create " + inFuncIdx
                        + ((args == null) ? "" : args.getSubString()));
        switch (inFuncIdx) {
        case 2: // SIN
            return mathFunctions.new SinFunction(args);
        case 3: // COS
            return mathFunctions.new CosFunction(args);
        case 4: // TAN
            return mathFunctions.new TanFunction(args);
        case 5: // ARCSIN
            return mathFunctions.new ArcSinFunction(args);
        case 6: // ARCCOS
            return mathFunctions.new ArcCosFunction(args);
        case 7: // ARCTAN
            return mathFunctions.new ArcTanFunction(args);
        case 8: // SINH
            return mathFunctions.new HSinFunction(args);
        case 9: // COSH
            return mathFunctions.new HCosFunction(args);
        case 10: // TANH
            return mathFunctions.new HTanFunction(args);
        case 11: // EXP
            return mathFunctions.new ExpFunction(args);
        case 12: // LN
            return mathFunctions.new LnFunction(args);
        case 13: // LOG
            return mathFunctions.new LogFunction(args);
        case 14: // ABS
            return mathFunctions.new AbsFunction(args);
        case 15: // SQRT
            return mathFunctions.new SqrtFunction(args);
        case 16: // NEG
            return mathFunctions.new NegFunction(args);
        case 17: // RAND
            return mathFunctions.new RandomFunction(args);
        case 18: // IF
            return controls.new IfFunction(args);
        case 19: // MAX
            return miscFunctions.new MaxFunction(args);
        case 20: // MIN
            return miscFunctions.new MinFunction(args);
        case 21: // AVG
            return mathFunctions.new AvgFunction(args);
        case 22: // SD
            return mathFunctions.new SDFunction(args);
        case 23: // CV
            return mathFunctions.new CVFunction(args);
        case 24: // NORM
            return mathFunctions.new NormRandFunction(args);
        case 25: // SUB
            return stringFunctions.new SubStringFunction(args);
        case 26: // FIND
            return stringFunctions.new FindStringFunction(args);
        case 27: // CHAR
            return stringFunctions.new NumToCharFunction(args);
        case 28: // NUM
            return stringFunctions.new CharToNumFunction(args);
        case 29: // WORD
            return stringFunctions.new WordFunction(args);
        case 30: // REPALL
            return stringFunctions.new ReplaceStringFunction(args);
        case 31: // REP
            return stringFunctions.new Replace1StringFunction(args);
        case 32: // LEN
            return stringFunctions.new LengthFunction(args);
        case 33: // DEL
            return stringFunctions.new DeleteFunction(args);
        case 34: // INS
            return stringFunctions.new InsertFunction(args);
        case 35: // FOR
            return controls.new ForFunction(args);
        case 36: // VAR
            return controls.new VariableFunction(args);
        case 37: // STRT
            return stringFunctions.new StartStringFunction(args);
        case 38: // END
            return stringFunctions.new EndStringFunction(args);
        case 39: // CONT
            return stringFunctions.new ContainsStringFunction(args);
        case 40: // UPPR
            return stringFunctions.new UppercaseFunction(args);
        case 41: // LOWR
            return stringFunctions.new LowercaseFunction(args);
        case 42: // TRUN
            return stringFunctions.new TruncateStringFunction(args);
        case 43: // ROUND
            return mathFunctions.new RoundFunction(args);
        case 44: // CEIL
            return mathFunctions.new CeilFunction(args);
        case 45: // FLOOR
            return mathFunctions.new FloorFunction(args);
        default:
            throw new Parser.pUnknownFunction(args);
        }
    }

    public static Parser createOperator(ParseInfo segment, int splitAt,
                    int inOperIdx) throws Exception {

        Parser left = new Parser(segment);
        Parser right = new Parser(segment);
        left.setSegment(segment.getStart(), splitAt - 1);
        right.setSegment(splitAt + 1, segment.getEnd());
        System.err.println("splitting at " + splitAt + "("
                        + segment.getChar(splitAt) + "): "
                        + left.getSubString() + " || " + right.getSubString());
        switch (segment.getChar(splitAt)) {
        case '+':
            if (inOperIdx == 0)
                return operationParser.new PlusOperator(left, right);
            else
                return new FunctionParser(right);
        case '-':
            if (inOperIdx == 0)
                return operationParser.new MinusOperator(left, right);
            else
                return mathFunctions.new NegFunction(right);
        case '*':
            return operationParser.new MultiplyOperator(left, right);
        case '%':
            return operationParser.new ModulusOperator(left, right);
        case '/':
            return operationParser.new DivideOperator(left, right);
        case '<':
            return operationParser.new LTOperator(left, right);
        case '>':
            return operationParser.new GTOperator(left, right);
        case '\u2264':
            return operationParser.new LTEOperator(left, right);
        case '\u2265':
            return operationParser.new GTEOperator(left, right);
        case '=':
            return operationParser.new EQOperator(left, right);
        case '\u2260':
            return operationParser.new NEOperator(left, right);
        case '&':
            return operationParser.new ANDOperator(left, right);
        case '|':
            return operationParser.new OROperator(left, right);
        case '!':
            return operationParser.new NOTOperator(right);
        case '^':
            return operationParser.new PowerOperator(left, right);
        case ':':
            return operationParser.new AssignOperator(left, right);
        case ';':
            return operationParser.new GlueOperator(left, right);
        default:
            throw new Parser.pUnknownOperator(segment);
        }
    }

    // returns a new string, which contains the popup choice.
    public static String convertFunctionPopup(String s, long cursorLoc)
                    throws Exception {
        boolean isOperator = false;
        boolean hasArguments = false;
        long newCursorLoc;
        long numArgs;

        // the popup entry's name is the part before the first blank
        String name = s;
        int k = name.indexOf(' ');
        if (k != -1)
            name = name.substring(0, k);

        if (name.length() == 1) {
            s = name;
            if (kOperators.indexOf(name.charAt(0)) >= 0)
                isOperator = true;
            else
                isOperator = false;
        } else {
            isOperator = false;
            int funcIdx = lookupFuncIdx(name);
            if (funcIdx <= 0) {
                throw new ParseError(ParseError.pFunctionNotFound);
            }
            numArgs = (long) howManyArguments(funcIdx);
            // Now the number of arguments is there, generate the form of the
            // function,
            // which looks like f_if_(______, ______) Cursor starts at blank 1.
            hasArguments = (numArgs != 0L);

            String result = name;
            result = " " + result;
            if (hasArguments) {
                result = result + '(';
                for (newCursorLoc = result.length(), k = 0; k < numArgs - 1L; k++) {
                    result = result + ", ";
                }
                result = result + ')';
                if (numArgs == 0L) newCursorLoc = result.length();
            } else {
                newCursorLoc = result.length();
            }
            s = result;

        }

        String result = s + ' ';
        return result;
    }

    static int priority(char in, int inContext) {
        int precedence = 0;
        int idx;

        switch (inContext) {
        case 0:
            idx = kOperators.indexOf(in);
            if (idx < 0) {
                precedence = 7;
            } else {
                precedence = kPriorityArray[idx + 1];
            }
            break;
        case 1:
            precedence = kMaxPriority;
            break;
        case 2:
            precedence = kNotAPriority;
            break;
        default:
            System.err
                            .println("Unknown usage type came into Parser.priority");
            precedence = -1;
        }
        return precedence;
    }

    public static int lookupOperator(char p) {
        int idx = kOperators.indexOf(p);
        return idx + 1;
    }

    public static int lookupFuncIdx(String s) {
        s = s.toUpperCase();
        System.err.println("looking up function: " + s);
        // lookup function by string like "IF". Return an integer.
        for (int k = 0; k < kFunctions.length; k++) {
            if (kFunctions[k].equals(s))
                return k;
        }
        return 0;
    }

    public static int howManyArguments(int funcIdx) {
        return kArgs[funcIdx];
    }

    ArrayList getFunctionList(boolean arithmetic, boolean strings,
                    boolean math) {
        ArrayList v = new ArrayList();
        v.add("Choose...");
        v.add("< (Is Less?)");
        v.add("> (Is Greater?)");
        v.add("\u2264 (Is Less or equal?)");
        v.add("\u2265 (Is Greater or equal?)");
        v.add("= (Equals?)");
        v.add("\u2260 (Doesn't equal?)");
        v.add("& (And)");
        v.add("| (Or)");
        v.add("! (Not)");
        v.add("if (If statement)");
        v.add("for (Create loop)");
        v.add(": (Assign to variable)");
        if (strings) {
            v.add("+ (Concatenate)");
            v.add("sub (Substring)");
            v.add("find");
            v.add("char (Convert from number)");
            v.add("num (Convert to number)");
            v.add("word (Select word)");
            v.add("repall (Replace all within)");
            v.add("rep (Replace first)");
            v.add("len (Length)");
            v.add("del (Delete portion)");
            v.add("ins (Insert into)");
            v.add("strt (Starts with?)");
            v.add("end (Ends with?)");
            v.add("cont (Contains?)");
            v.add("uppr (Uppercase)");
            v.add("lowr (Lowercase)");
            v.add("trun (Truncate)");
            v.add("max (alphabetically last value)");
            v.add("min (alphabetically first value)");
        }
        if (arithmetic) {
            v.add("+ (Addition)");
            v.add("- (Subtraction)");
            v.add("* (Multiplication)");
            v.add("/ (Division)");
            v.add("abs (Absolute value)");
        }
        if (math) {
            v.add("sqrt (Square root)");
            v.add("^ (Exponentiation)");
            v.add("exp (e^ exponentiation)");
            v.add("ln (Natural logarithm)");
            v.add("log (Base 10 logarithm)");
            v.add("% (Modulus)");
            v.add("rand (Uniform random)");
            v.add("norm (Normal random)");
            v.add("avg (Average value)");
            v.add("sd (Standard deviation)");
            v.add("cv (Coefficient of variation)");
            v.add("sin (Sine)");
            v.add("cos (Cosine)");
            v.add("tan (Tangent)");
            v.add("asin (Arcsine)");
            v.add("acos (Arccosine)");
            v.add("atan (Arctangent)");
            v.add("sinh (Hyperbolic sine)");
            v.add("cosh (Hyperbolic cosine)");
            v.add("tanh (Hyperbolic tangent)");
            v.add("neg (Negate)");
            v.add("round (Round)");
            v.add("ceil (Ceiling)");
            v.add("floor (Floor)");
        }
        return v;
    }

}
