/*
 * A file list that reports whether any entry is, or is a directory holding, something FCSUtil
 * treats as FCS data.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileList;

import java.io.File;
import java.util.List;

public class FJFileList extends FileList {
	public FJFileList() {
		super();
	}

	public FJFileList(List<File> l) {
		super(l);
	}

	public final boolean containsFCSFiles(Workspace ws) {
		boolean result = false;
		List<FJFileRef> refs = this.toFileRefList();
		for (FJFileRef next : refs) {
			try {
				// Every reference is checked even after a hit; a reference that throws is skipped,
				// and an empty list yields false.
				result |= next.isDirectory() && FCSUtil.doesDirHaveFCSfiles(next, ws);
				result |= FCSUtil.looksLikeFCS(next, ws);
			} catch (Exception e) {
				// files that cannot be checked are skipped
			}
		}
		return result;
	}
}
