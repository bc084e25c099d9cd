package com.fensaza.commonplatform.discovery.common;

import com.zaldaza.fensaza.application.workspace.Workspace;

/**
 * The work of one discovery ribbon command (clustering, dimensionality reduction, quality control
 * …). WSDiscoveryAction runs it on the event thread; it usually acts on the populations selected in
 * the workspace.
 */
public interface DiscoveryBandActionInterface {

    void executeAction(Workspace workspace);
}
