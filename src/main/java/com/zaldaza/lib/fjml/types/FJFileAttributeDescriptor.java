/*
 * Stores a File attribute as its absolute path, so a relative file is saved already resolved
 * against the working directory.
 */
package com.zaldaza.lib.fjml.types;

import java.io.File;

public class FJFileAttributeDescriptor extends AttributeDescriptor<File> {

  public FJFileAttributeDescriptor(String parentPathString, String keyString) {
    super(parentPathString, keyString);
  }

  public FJFileAttributeDescriptor(String parentPathString, String keyString, File defaultFile) {
    super(parentPathString, keyString, defaultFile);
  }

  @Override
  protected File getTypeDefault() {
    return new File("");
  }

  @Override
  protected File valueOf(String stringValue) {
    return new File(stringValue);
  }

  @Override
  protected String stringValue(File theClone) {
    return theClone.getAbsolutePath();
  }

}
