/*
 * Checked exception with no members of its own, told apart only by its type.
 */
package com.zaldaza.fensaza.engine;

public class EngineAuthorizationException extends Exception {
}
