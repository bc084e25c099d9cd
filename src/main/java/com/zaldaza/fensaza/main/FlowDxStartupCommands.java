/*
 * Subclass of StartupCommands that declares no members and so inherits all of its behavior
 * unchanged.
 */
package com.zaldaza.fensaza.main;

public class FlowDxStartupCommands extends StartupCommands {

}
