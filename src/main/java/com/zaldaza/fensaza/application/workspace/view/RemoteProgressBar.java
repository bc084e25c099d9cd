/*
 * A Thread subclass whose constructor keeps neither of its arguments and whose run method returns
 * at once without doing any work.
 */
package com.zaldaza.fensaza.application.workspace.view;

import com.zaldaza.fensaza.application.workspace.Workspace;

public class RemoteProgressBar extends Thread {

    public RemoteProgressBar(String title, Workspace workspace) {
    }

    public void run() {
    }

}
