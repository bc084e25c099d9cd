/*
 * Implements the built-in string functions of the expression parser, with one inner class per
 * function and each instance acting as a parser node. Nodes built on ComplexFunctionParser take
 * several arguments held in fElements. Their checkParameters checks the argument count and which
 * arguments are strings or numbers, throwing pWrongNumberArguments, pStringValueRequired or
 * pNumericValueRequired. Their evaluate reads arguments through getValue(i) and writes the answer
 * into an OutValue. CharToNum and the FunctionParser-based nodes take their single argument from
 * fNext instead. True and false answers come back as the doubles 1.0 and 0.0. The classes are
 * non-static inner classes, so every instance needs an enclosing StringFunctions object.
 */
package com.zaldaza.lib.parsing.fsparser;

import com.zaldaza.lib.data.StringUtil;

public class StringFunctions {

    /**
     * CharToNum(string s)
     */
    public class CharToNumFunction extends ComplexFunctionParser {

        public CharToNumFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            // Reports a numeric result, so the enclosing expression treats this node's value as a
            // number even though its argument must be text.
            return false;
        }

        @Override
        void checkParameters() throws Exception {
            if (!elementIsString()) {
                throw new pStringValueRequired();
            }
        }

        @Override
        public OutValue evaluate() throws Exception {
            checkParameters();
            // The OutValue from fNext is reused as the result and only its string flag is cleared,
            // so the caller reads whatever numeric value it already carries.
            OutValue result = fNext.evaluate();
            result.setIsString(false);
            return result;
        }
    }

    /**
     * Contains(string s,string substring)
     */
    public class ContainsStringFunction extends ComplexFunctionParser {
        public ContainsStringFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            // The count check runs before the type check, so a call with three arguments reports
            // the count error even if their types are also wrong.
            int k = fElements.size();

            if (k != 2) {
                throw new pWrongNumberArguments(this);
            }

            if (!(elementIsString(0) && elementIsString(1))) {
                throw new pStringValueRequired();
            }
        }

        @Override
        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = super.evaluate();
            result.setIsString(false);
            OutValue s1 = getValue(0);
            OutValue s2 = getValue(1);

            // indexOf finds the substring anywhere in s, and an empty substring always matches, so
            // Contains("abc","") yields 1.0.
            boolean b = s1.getString().indexOf(s2.getString()) >= 0;
            result.setDouble(b ? 1.0 : 0.0);
            return result;
        }
    }

    /**
     * delete(string s,int index,int length)
     */
    public class DeleteFunction extends ComplexFunctionParser {
        public DeleteFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            int k = fElements.size();

            if (k != 3) {
                throw new pWrongNumberArguments(this);
            }

            // The numeric arguments are checked before the string one, so when both kinds are
            // wrong the numeric-required error is the one raised.
            if (elementIsString(1) || elementIsString(2)) {
                throw new pNumericValueRequired();
            }

            if (!elementIsString(0)) {
                throw new pStringValueRequired();
            }
        }

        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = super.evaluate();
            result.setIsString(true);
            // The index argument is 1-based. Delete("abcdef",2,3) gives start 1, keeps
            // substring(0,1) "a" and substring(4) "ef", and yields "aef". A start below 1, a
            // negative length, or a start plus length past the end makes substring throw
            // StringIndexOutOfBoundsException.
            int start = getValue(1).getInt() - 1;
            int length = getValue(2).getInt();

            String s = getValue(0).getString();
            String s1 = s.substring(0, start) + s.substring(start + length);
            result.setString(s1);
            return result;
        }
    }

    /**
     * EndsWith(string s1,string s2)
     */
    public class EndStringFunction extends ComplexFunctionParser {
        public EndStringFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            int k = fElements.size();
            if (k != 2) {
                throw new pWrongNumberArguments(this);
            }
            if (!(elementIsString(0) && elementIsString(1))) {
                throw new pStringValueRequired();
            }
        }

        @Override
        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = new OutValue(false);
            // super.evaluate() runs before the arguments are read, but its return value is
            // dropped; the answer goes into the fresh OutValue made above.
            super.evaluate();
            result.setIsString(false);
            OutValue s1 = getValue(0);
            OutValue s2 = getValue(1);
            // endsWith is true for an empty suffix, so EndsWith(s,"") yields 1.0.
            boolean b = s1.getString().endsWith(s2.getString());
            // all boolean return values in this system are doubles
            result.setDouble(b ? 1.0 : 0.0);
            return result;
        }
    }

    /**
     * foundStringPos(string s,string substring,int startIndex) -- return 1-based position
     * (0 means not found)
     */
    public class FindStringFunction extends ComplexFunctionParser {
        public FindStringFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            int k = fElements.size();

            // Accepts two or three arguments, the third being the optional start position.
            if (k < 2 || k > 3) {
                throw new pWrongNumberArguments(this);
            }

            if (!(elementIsString(0) && elementIsString(1))) {
                throw new pStringValueRequired();
            }
            // When present, the start position must be numeric.
            if (elementIsString(2)) {
                throw new pNumericValueRequired();
            }
        }

        @Override
        public OutValue evaluate() throws Exception {
            OutValue result = super.evaluate();
            // super.evaluate() runs before checkParameters here, the reverse of the order used by
            // most functions in this class.
            result.setIsString(false);
            checkParameters();
            // Converts the 1-based start to 0-based and clamps it at 0, so a start of 0 or below
            // searches from the beginning.
            int startingIndex = getValue(2).getInt() - 1;
            startingIndex = Math.max(startingIndex, 0);
            String start = getValue(1).getString();
            // indexOf returns -1 when the text is absent, so adding 1 makes 0 mean not found and
            // turns a hit into a 1-based position. Searching "hello" for "l" from 1 gives indexOf
            // 2, reported as 3. The searched text is this node's getString(), not argument 0.
            result.setDouble(getString().indexOf(start, startingIndex) + 1);
            return result;
        }
    }

    /**
     * Insert(string s,string str,int index)
     */
    public class InsertFunction extends ComplexFunctionParser {
        public InsertFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            int k = fElements.size();

            if (k != 3) {
                throw new pWrongNumberArguments(this);
            }

            if (!(elementIsString(0) && elementIsString(1))) {
                throw new pStringValueRequired();
            }
            if (elementIsString(2)) {
                throw new pNumericValueRequired();
            }
        }

        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = super.evaluate();
            result.setIsString(true);
            String s = getValue(0).getString();
            // The insert index is 0-based, unlike Delete's 1-based start. Insert("abc","X",1)
            // yields "a" + "X" + "bc" = "aXbc". An index below 0 or above s.length() makes
            // substring throw.
            int index = getValue(2).getInt();

            String str = getValue(1).getString();
            String s1 = s.substring(0, index) + str + s.substring(index);
            result.setString(s1);
            return result;
        }
    }

    /**
     * Lowercase(string)
     */
    public class LowercaseFunction extends FunctionParser {

        public LowercaseFunction(Parser R) throws Exception {
            super(R);
        }

        public boolean isString() {
            return true;
        }

        void checkParameters() throws Exception {
            if (!elementIsString()) {
                throw new pStringValueRequired();
            }
        }

        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = new OutValue();
            // When fNext is null, the fValue already held is used as the argument.
            if (fNext != null) {
                fValue = fNext.evaluate();
            }
            // toLowerCase() with no argument follows the JVM's default locale, so some letters can
            // convert differently from one machine to another.
            result.setString(fValue.getString().toLowerCase());
            result.setIsString(true);
            return result;
        }
    }

    /**
     * length(string)
     */
    public class LengthFunction extends FunctionParser {
        public LengthFunction(Parser R) throws Exception {
            super(R);
        }

        /**
         * The length is a number, so the node reports a non-string result.
         */
        boolean isString() {
            return false;
        }

        void checkParameters() throws Exception {
            if (!elementIsString()) {
                throw new pStringValueRequired();
            }
        }

        @Override
        public OutValue evaluate() throws Exception {
            OutValue result = new OutValue(false);
            if (fNext != null) {
                fValue = fNext.evaluate();
            }
            // length() counts UTF-16 code units, so a character outside the Basic Multilingual
            // Plane adds 2.
            result.setDouble(fValue.getString().length());
            return result;
        }
    }

    /**
     * NumToChar(number n)
     */
    public class NumToCharFunction extends FunctionParser {
        public NumToCharFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        boolean isString() {
            return true;
        }

        void checkParameters() throws Exception {
            // Only a numeric argument is accepted; a string argument is rejected.
            if (elementIsString()) {
                throw new pNumericValueRequired();
            }
        }

        @Override
        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = new OutValue(true);
            if (fNext != null) {
                // Passes the number through as fNext's own OutValue. When fNext is null, a fresh
                // OutValue(true) is returned.
                result = fNext.evaluate();
            }
            return result;
        }
    }

    /**
     * Replace(string s,string find,string replace)
     */
    public class Replace1StringFunction extends ComplexFunctionParser {
        public Replace1StringFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            int k = fElements.size();

            if (k != 3) {
                throw new pWrongNumberArguments(this);
            }

            // Arguments 0, 1 and 2 must all be strings. Any mismatch raises the string-required
            // error.
            if (!(elementIsString(0) && elementIsString(1) && elementIsString(2))) {
                throw new pStringValueRequired();
            }
        }

        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = super.evaluate();
            result.setIsString(true);
            String s = getValue(0).getString();
            String find = getValue(1).getString();
            String repl = getValue(2).getString();
            // The index only decides whether a replacement happens. When find does not occur, the
            // result keeps whatever super.evaluate() put into it.
            int index = s.indexOf(find);
            int length = s.length();
            if (index >= 0) {
                result.setString(StringUtil.replace(s, find, repl));
            }
            return result;
        }
    }

    /**
     * Replace(string s,string find,string replace)
     */
    public class ReplaceStringFunction extends ComplexFunctionParser {
        public ReplaceStringFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            int k = fElements.size();

            if (k != 3) {
                throw new pWrongNumberArguments(this);
            }

            // Argument 1 must be a string; it is used as the text to find.
            if (!elementIsString(1)) {
                throw new pStringValueRequired();
            }
            // Arguments 0 and 2 are checked after argument 1, but all three failures raise the
            // same error, so the order does not change the outcome.
            if (!(elementIsString(0) && elementIsString(2))) {
                throw new pStringValueRequired();
            }
        }

        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = super.evaluate();
            result.setIsString(true);

            String s = getValue(0).getString();
            String find = getValue(1).getString();
            String repl = getValue(2).getString();
            // String.replace swaps every non-overlapping literal occurrence, scanning left to
            // right, so Replace("aaa","aa","b") yields "ba". An empty find inserts repl between
            // every character and at both ends.
            s = s.replace(find, repl);
            result.setString(s);
            return result;
        }
    }

    /**
     * StartsWith(string s,string str)
     */
    public class StartStringFunction extends ComplexFunctionParser {
        public StartStringFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {

            int k = fElements.size();

            if (k != 2) {
                throw new pWrongNumberArguments(this);
            }

            if (!(elementIsString(0) && elementIsString(1))) {
                throw new pStringValueRequired();
            }
        }

        @Override
        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = new OutValue(false);
            // As in EndsWith, super.evaluate() is called before the arguments are read and its
            // return value is discarded.
            super.evaluate();
            result.setIsString(false);
            OutValue s1 = getValue(0);
            OutValue s2 = getValue(1);
            // startsWith is true for an empty prefix, so StartsWith(s,"") yields 1.0.
            boolean b = s1.getString().startsWith(s2.getString());

            // all boolean return values in this system are doubles
            result.setDouble(b ? 1.0 : 0.0);
            return result;
        }
    }

    /**
     * string.substr(int,int) substring from the 1-based start index up to the end index
     */
    public class SubStringFunction extends ComplexFunctionParser {
        public SubStringFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            int k = fElements.size();
            if (k != 3) {
                throw new pWrongNumberArguments(this);
            }

            if (!elementIsString(0)) {
                throw new pStringValueRequired();
            }
            // Both positions must be numeric.
            if (elementIsString(1) || elementIsString(2)) {
                throw new pNumericValueRequired();
            }
        }

        @Override
        public OutValue evaluate() throws Exception {

            OutValue result = super.evaluate();
            result.setIsString(true);
            checkParameters();
            // Argument 1 is a 1-based start, and argument 2 acts as a 1-based inclusive end, which
            // equals a 0-based exclusive end. With text "abcdef", 2 and 4 give substring(1,4) =
            // "bcd". The text comes from getString() rather than argument 0. An end below the
            // start or past the length makes substring throw.
            int startingIndex = getValue(1).getInt() - 1;
            int len = getValue(2).getInt();
            result.setString(getString().substring(startingIndex, len));
            return result;
        }
    }

    /**
     * Truncate(string s,int length) returns the first length characters of s
     */
    public class TruncateStringFunction extends ComplexFunctionParser {
        public TruncateStringFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            int k = fElements.size();

            if (k != 2) {
                throw new pWrongNumberArguments(this);
            }

            if (!elementIsString(0)) {
                throw new pStringValueRequired();
            }
            if (elementIsString(1)) {
                throw new pNumericValueRequired();
            }
        }

        @Override
        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = super.evaluate();
            result.setIsString(true);
            String input = getValue(0).getString();
            // The length counts from the start, so Truncate("abcdef",3) yields "abc". A negative
            // length, or one greater than the string's length, makes substring throw rather than
            // return the whole string.
            String trunc = input.substring(0, getValue(1).getInt());
            result.setString(trunc);
            return result;
        }
    }

    /**
     * Uppercase(string)
     */
    public class UppercaseFunction extends FunctionParser {
        public UppercaseFunction(Parser R) throws Exception {
            super(R);
        }

        public boolean isString() {
            return true;
        }

        void checkParameters() throws Exception {
            if (!elementIsString()) {
                throw new pStringValueRequired();
            }
        }

        public OutValue evaluate() throws Exception {
            checkParameters();
            OutValue result = new OutValue();

            if (fNext != null) {
                fValue = fNext.evaluate();
            }

            // toUpperCase() with no argument follows the JVM's default locale, so some letters can
            // convert differently from one machine to another.
            result.setString(fValue.getString().toUpperCase());
            result.setIsString(true);
            return result;
        }
    }

    /**
     * Word(string s, int index, string separator) returns the word at index after splitting s by separator
     */
    public class WordFunction extends ComplexFunctionParser {
        public WordFunction(Parser R) throws Exception {
            super(R);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        void checkParameters() throws Exception {
            int k = fElements.size();

            if (k != 3) {
                throw new pWrongNumberArguments(this);
            }

            // The text and separator must be strings and the word index must be numeric.
            if (!(elementIsString(0) && elementIsString(2))) {
                throw new pStringValueRequired();
            }
            if (elementIsString(1)) {
                throw new pNumericValueRequired();
            }
        }

        public OutValue evaluate() throws Exception {
            // super.evaluate() runs before checkParameters here, as in FindString and SubString.
            OutValue result = super.evaluate();
            result.setIsString(true);
            checkParameters();
            String[] words;

            // split treats the separator as a regular expression, so characters such as "." or "|"
            // match as regex syntax, not literally. Trailing empty words are dropped from the
            // array.
            words = getValue(0).getString().split(getValue(2).getString());

            // The word index is 0-based. Word("a,b,c",1,",") splits into "a", "b", "c" and yields
            // "b". An index outside the array throws ArrayIndexOutOfBoundsException.
            int index = getValue(1).getInt();
            String pos = words[index];
            result.setString(pos);
            return result;

        }
    }

}
