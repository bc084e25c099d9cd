/*
 * Marks a population algorithm plugin and adds no methods to the external algorithm contract.
 */
package com.zaldaza.lib.core;

public interface PopulationPluginInterface extends ExternalPopulationAlgorithmInterface
{
}
