/*
 * FileList subclass adding nothing; both constructors only delegate to the superclass.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.lib.file.FileList;

import java.io.File;
import java.util.List;

public class FJFileList extends FileList {
    public FJFileList() {
    }

    public FJFileList(List<File> files) {
        super(files);
    }
}
