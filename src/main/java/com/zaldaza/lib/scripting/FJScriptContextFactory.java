package com.zaldaza.lib.scripting;

import java.util.ArrayList;
import java.util.Collection;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

/**
 * FJScriptContext is a special Rhino Context which works like a sandbox.  It does this
 * using two key tricks:
 *
 * <ul>
 * <li> ClassShutter mechanism limits Java class access to the allowed packages
 * <li> Instruction counter allows preemptive interruption of a running script
 * </ul>
 */
public class FJScriptContextFactory extends ContextFactory {

    private static FJScriptContextFactory instance;

    private Collection<String> allowedPackages = new ArrayList<String>();

    public static FJScriptContextFactory getInstance(){
        if (instance == null){
            instance = new FJScriptContextFactory();
        }
        return instance;
    }

    public void addAllowedPackages(String... pkgs){
        for (String pkg : pkgs) {
            this.allowedPackages.add(pkg);
        }
    }

    public void addAllowedPackage(Class<?> cls){
        String pkg = cls.getPackage().getName();
        this.allowedPackages.add(pkg);
    }

    protected Context makeContext(){
        return new FJScriptContext(this, allowedPackages);
    }
}
