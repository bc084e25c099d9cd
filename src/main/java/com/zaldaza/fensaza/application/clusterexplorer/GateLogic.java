/*
 * Declares three constants, AND, OR and NOT, with no behaviour attached.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

public enum GateLogic {
  AND, OR, NOT
}
