/*
 * Callback interface whose one method acts on an IMetaDataFile.
 */
package com.zaldaza.lib.file;

public interface IMetaDataFileAction {
	void performAction(IMetaDataFile file);
}
