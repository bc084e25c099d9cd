/*
 * Rhino Context that limits which Java classes scripts can see and lets another thread stop a
 * running script. Each Java object a script receives is wrapped as an FJNativeJavaObject.
 */
package com.zaldaza.lib.scripting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mozilla.javascript.ClassShutter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.WrapFactory;

public class FJScriptContext extends Context {

    public static final String RESULT_VARIABLE = "_";
    /**
     * Set from any thread and read and cleared on the script thread.
     */
    private AtomicBoolean userInterrupt = new AtomicBoolean(false);
    private Collection<String> allowedPackages = new ArrayList<String>();

    public FJScriptContext(FJScriptContextFactory factory, Collection<String> allowedPackages){
        super(factory);

        // Copied, so later changes to the passed collection do not affect this context.
        this.allowedPackages.addAll(allowedPackages);

        this.setClassShutter(new Shutter());
        this.setWrapFactory(new FJWrapFactory());
    }

    public void userInterrupt(){
        userInterrupt.set(true);
    }

    public Collection<String> getAllowedPackages() {
        return Collections.unmodifiableCollection(allowedPackages);
    }

    @Override
    protected void observeInstructionCount(int instructionCount) throws Error{
        // getAndSet clears the flag, so one userInterrupt call stops only one script.
        if (userInterrupt.getAndSet(false)){
            throw new ScriptInterruptedError("User interrupt");
        }
    }

    protected class Shutter implements ClassShutter {

        public boolean visibleToScripts(String s) {
            for (String aPackage : allowedPackages) {
                // A plain prefix test: allowing "com.foo" also admits "com.foobar.X".
                if (s.startsWith(aPackage)){
                    return true;
                }
            }
            return false;
        }

    }

    protected class FJWrapFactory extends WrapFactory{

        @Override
        public Scriptable wrapAsJavaObject(Context context, Scriptable scope, Object javaObject, Class staticType) {
            return new FJNativeJavaObject(scope, javaObject, staticType);
        }

    }

    /**
     * Returns Scriptable.NOT_FOUND unchanged instead of passing it on to
     * Context.javaToJS.
     */
    public static Object javaToJS(Object value, Scriptable scope){
        // NOT_FOUND is passed through unchanged so that callers can still compare it by identity.
        if (value == Scriptable.NOT_FOUND){
            return value;
        }
        return Context.javaToJS(value, scope);
    }

}
