package com.zaldaza.lib;

import com.zaldaza.lib.dialogs.panels.LogWindow;
import com.zaldaza.lib.xml.SElement;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Handles global Debug issues.
 * <p/>
 * Has flag that allows for compiling out logging and diagnostic statements.
 * <p/>
 * Provides printing support with global control of activity.
 */
public class Debug {
    /**
     * There are 2 ways to do diagnostic messages
     * 1. Check isDiagnostic to avoid the extra cost of string concatenation
     * 2. Just call Debug.diagnose and pass parameters, diagnose does the check for you quickly
     */
    public static boolean isDiagnostic = false;

    /**
     * Returns without output when isDiagnostic is false or msg is null. Each argument is appended
     * after a single space, so diagnose("x", 1, 2) prints "DIAGNOSTIC:    x 1 2".
     */
    public static void diagnose(String msg, Object... args) {
        if (!isDiagnostic || msg == null)
            return;
        for (int i = 0; i < args.length; i++) {
            msg = msg + " " + args[i];
        }
        System.out.println("DIAGNOSTIC:    " + msg);
    }

    public static String describe(Object o) {
        return (o == null) ? "null" : "'" + o + "' // " + o.getClass();
    }

    private static boolean silent = true;
    private static final boolean DO_TRACE = true;
    private static final boolean DO_TIME = false;


    /**
     * Prints nothing while silent is set.
     */
    public static void p(String who, Throwable t) {
        if (silent) return;
        System.err.println(who);
        t.printStackTrace();
    }

    /**
     * Unlike the two-argument form, this one prints even while silent is set.
     */
    public static void p(Throwable t) {
        System.err.println(t.getLocalizedMessage());
        t.printStackTrace();
    }

    public static void p(String st) {
        println(st);
    }

    public static void p(String format, Object... args) {
        println(format, args);
    }

    /**
     * As println, without ending the line, so a row can be printed in pieces.
     */
    public static void print(String s) {
        if (silent) return;
        System.out.print(s);
    }

    // a single point on controlling all logging print statements
    public static void println(String format, Object... args) {
        // Returns before any formatting, so while silent a bad format string is never evaluated.
        if (silent) return;

        final String s;
        // With no arguments the text is printed as given, so a literal '%' does not need escaping.
        if (args.length > 0)
            s = String.format(format.toString(), args);
        else
            s = format;
        System.out.println(s);
    }

    // as println, without ending the line
    public static void print(String format, Object... args) {
        if (silent) return;
        System.out.print(args.length > 0 ? String.format(format, args) : format);
    }

    public static String exceptionToString(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public static void printStackTrace(Throwable e) {
        println(exceptionToString(e));
    }

    /**
     * Intended as a handler for unexpected exceptions.
     * These are the exceptions that were assumed impossible when the code was written.
     */
    public static void reportUnexpectedException(Exception e, String message) {
        // Prefers the cause's text, so a wrapping exception's own message is not shown when a
        // cause exists.
        String m = e.getCause() != null ? e.getCause().toString() : e.toString();
        System.err.println(message + ": " + m);
    }

    private static long startTime = System.currentTimeMillis();
    private static long lastUsed = 0;

    public static void printStack(String string) {
        if (silent) return;
        System.err.println(string);
        // The Throwable only captures the current call stack for printing and is never thrown.
        Throwable t = new Throwable();
        t.printStackTrace();
    }

    public static void st(String from) {
        printStack(from);
    }

    public static void trace(String from) {
        if (DO_TRACE)
            showTime(from);
    }

    public static void startLogging() {
        LogWindow.pop();
    }


    public static void showTime(String from) {
    }

    public static void showMemory(String msg) {
        Runtime runtime = Runtime.getRuntime();
        long total = runtime.totalMemory();
        // Used memory is total minus free, shown in thousands of bytes: 2,500,000 bytes prints as
        // 2500.0. lastUsed starts at 0, so the first delta equals used. lastUsed is updated even
        // while silent.
        long used = runtime.totalMemory() - runtime.freeMemory();

        long delta = used - lastUsed;
        println(msg + " T: " + (total / 1000.0) + " U: " + (used / 1000.0) + " DU: " + (delta / 1000.0));

        lastUsed = used;
    }

    public static void println(SElement element) {
        println(element.getXMLString());

    }
}
