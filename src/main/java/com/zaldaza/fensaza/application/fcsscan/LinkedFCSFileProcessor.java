/*
 * File processor that can also take further processors linked to it.
 */
package com.zaldaza.fensaza.application.fcsscan;

public interface LinkedFCSFileProcessor extends FCSFileProcessor{
	
	void addFCSFileProcessor(FCSFileProcessor fp);

}
