/*
 * Declares two file operations, each taking a path string and returning a Result.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.data.Result;

public interface SimpleFileAccessor
{
  Result getFile( String path,String filename );
  /**
   * Unlike getFile, no filename argument; the second string is contents.
   */
  Result putFile( String path, String contents );
}
