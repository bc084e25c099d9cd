/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.zaldaza.fensaza.main;

public class JNLPInstaller {
}
