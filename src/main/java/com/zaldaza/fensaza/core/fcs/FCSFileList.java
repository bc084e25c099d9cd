/*
 * Marks FileList instances as holding FCS files; adds no members.
 */
package com.zaldaza.fensaza.core.fcs;

import com.zaldaza.lib.file.FileList;

public final class FCSFileList extends FileList {

}
