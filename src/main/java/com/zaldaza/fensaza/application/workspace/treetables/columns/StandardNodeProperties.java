/*
 * Declares an empty class with no fields or methods.
 */
package com.zaldaza.fensaza.application.workspace.treetables.columns;

public class StandardNodeProperties
{
}
