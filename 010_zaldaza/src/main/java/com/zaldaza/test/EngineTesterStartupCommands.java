package com.zaldaza.test;

import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.StartupCommands;

/**
 * Startup commands that run the EngineTester with the startup arguments and then exit.
 */
public class EngineTesterStartupCommands extends StartupCommands {
    private String[] fArgs;

    @Override
    protected void getCommands(String[] args) {
        fArgs = args;
    }

    /**
     * Always true so startup hands control to doCommands, which runs the tester and then exits the
     * application.
     */
    public boolean isExecutingStartupCommands() {
        return true;
    }

    @Override
    public boolean doCommands(boolean eventThread) {
        EngineTester.main(fArgs);
        Main.exit();
        return true;
    }

    protected boolean checkForQuit() {
        return false;
    }

}
