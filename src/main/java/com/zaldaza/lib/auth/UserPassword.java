/*
 * Plain mutable holder pairing a username with a password.
 */
package com.zaldaza.lib.auth;

public class UserPassword {
    public String user;
    public String pass;
}
