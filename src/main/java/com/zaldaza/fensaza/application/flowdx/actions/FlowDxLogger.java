/*
 * Action logger that sends FLOWDX-typed entries at the given interval and adds nothing to the
 * session segment.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.logging.ActionLogger;

public class FlowDxLogger extends ActionLogger {
    public FlowDxLogger(SApplication app, int sendIntervalMS) {
        super(app, sendIntervalMS, ActionLogType.FLOWDX);
    }

    protected void updateSpecificSessionSegment() {

    }

}
