package com.zaldaza.fensaza.engine;

/**
 * Carries no members.
 */
public class EngineLicensor {
}
