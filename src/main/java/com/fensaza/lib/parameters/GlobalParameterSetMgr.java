/*
 * Holds one shared ParameterSetMgr instance, created when the class loads and returned by
 * getGlobalMgr.
 */
package com.fensaza.lib.parameters;

public class GlobalParameterSetMgr  extends ParameterSetMgr
{
	private ParameterSetCollection fAllParameterSets= new ParameterSetCollection("All");
	private static final GlobalParameterSetMgr gGlobalInstance= new GlobalParameterSetMgr();

	public static GlobalParameterSetMgr getGlobalMgr()
	{
		return gGlobalInstance;
	}

}
