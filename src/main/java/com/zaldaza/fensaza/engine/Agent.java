package com.zaldaza.fensaza.engine;

/**
 * Who an http engine is authorised for. EngineManager.addHttpEngineAndAuthorize asks it how the
 * engine's session is to be authorised: through the application's own licence (FLS), or with the
 * credentials the agent supplies.
 */
public interface Agent
{
	/**
	 * @return true when the engine is authorised through the application's licence, not through
	 *         getAuthInfo
	 */
	boolean useFLSAuthorization();

	/**
	 * @return the agent's own credentials (user name first), or null when it has none
	 */
	String[] getAuthInfo();
}
