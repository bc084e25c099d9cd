/*
 * Maps the server's role names to constants; fromString matches exactly, case included, and
 * returns null for empty or unknown names.
 */
package com.zaldaza.lib.fjserver.model;

import com.zaldaza.lib.data.StringUtil;

public enum FJServerRole {

  ADMIN("admin"),
  BROWSE("browser"),
  RUN("runner"),
  UPLOAD("uploader");

  private String key;

  private FJServerRole(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public static FJServerRole fromString(String key) {
    if (StringUtil.isEmpty(key)) {
      return null;
    }
    for (FJServerRole role : values()) {
      if (key.equals(role.getKey())) {
        return role;
      }
    }
    return null;
  }
}
