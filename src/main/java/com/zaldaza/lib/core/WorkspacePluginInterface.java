/*
 * Marks a workspace plugin as a server interface without adding methods.
 */
package com.zaldaza.lib.core;

import com.zaldaza.lib.application.engine.FensaZaServerInterface;

public interface WorkspacePluginInterface extends FensaZaServerInterface
{
}
