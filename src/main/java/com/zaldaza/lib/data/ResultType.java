/*
 * Outcome kinds for an operation: success or one of three error categories.
 */
package com.zaldaza.lib.data;

public enum ResultType {
	SUCCESS, CONNECTION_ERROR, TRANSFER_ERROR, UNKNOWN_ERROR;
}
