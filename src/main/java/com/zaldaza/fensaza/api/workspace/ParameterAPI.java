package com.zaldaza.fensaza.api.workspace;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;

/**
 * API Documentation for parameters that appear in a populations/sample
 */
@ScriptType(name = "Parameter", docroot = "fj.apidocs.sample.parameter")
public class ParameterAPI extends BaseAPI {
	/**
	 * Every getter reads through to this parameter, so values reflect its current state.
	 */
	private GParameter parameter;

	/**
	 * 
	 * @param p
	 */
	public ParameterAPI(GParameter p) {
		parameter = p;
	}

	/**
	 * The designated name for this channel (FITC, PE, etc).
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public String getStain() {
		return parameter.getStain();
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public String getLongName() {
		return parameter.getLongName();
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public int getIndex() {
		// This is the parameter's own index; ParameterListAPI.get shifts script indices by one
		// before lookup, so the two numberings differ.
		return parameter.getParameterIndex();
	}

	/**
	 * The name of this parameter.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public String getName() {
		return parameter.getName();
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	protected String getTypeName() {
		// Name reported to scripts for this type, distinct from the per-parameter name in getName.
		return "SampleParameter";
	}
}
