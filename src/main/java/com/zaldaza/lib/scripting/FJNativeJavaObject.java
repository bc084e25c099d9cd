/*
 * Wraps a Java object for Rhino scripts so that Lists and the StringIndexed, ScriptIndexed and
 * ScriptStringIndexed types behave like native script objects. Names starting with "_" are hidden
 * from get and put. Named reads go first through Rhino's reflection and then through StringIndexed
 * lookup, and every value found is converted with FJScriptContext.javaToJS. getObjectIndices
 * supplies the ids that getIds and both has methods use, so index-aware objects report only their
 * own keys.
 */
package com.zaldaza.lib.scripting;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.collections.StringIndexed;

import java.util.Collection;
import java.util.List;

import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;

public class FJNativeJavaObject extends NativeJavaObject {

    public FJNativeJavaObject(){
    }

    public FJNativeJavaObject(Scriptable scope, Object javaObject, Class<?> staticType){
        super(scope, javaObject, staticType);
    }

    public FJNativeJavaObject(Scriptable scope, Object javaObject, Class<?> staticType, boolean isAdapter){
        super(scope, javaObject, staticType, isAdapter);
    }

    public Object get(String name, Scriptable start) {

        // Don't allow properties that start with "_". In script, _ is used to hold the last
        // script statement result and should be handled by script runtime, not objects.

        if (name.startsWith("_")){
            // Returning NOT_FOUND makes the name read as undefined in script, so "_" never
            // resolves to a member of a wrapped object.
            return Scriptable.NOT_FOUND;
        }

        // Answered before reflection, so script code gets the list size from "length" even though
        // List has no such member.
        if ("length".equals(name) && this.javaObject instanceof List) {
            return ((List<?>)javaObject).size();
        }

        // Java fields and methods win, so a StringIndexed key with the same name as a method is
        // never reached.
        Object result = super.get(name, start);

        if (result == Scriptable.NOT_FOUND && this.javaObject instanceof StringIndexed){
            // added: try to resolve this with the stringindexed
            result = ((StringIndexed<?>)this.javaObject).get(name);
            // A null from StringIndexed counts as missing, not as a stored null.
            if (result == null){
                result = Scriptable.NOT_FOUND;
            }
        }

        if (result == Scriptable.NOT_FOUND){
            return result;
        }
        else {
            return FJScriptContext.javaToJS(result, getParentScope());
        }
    }

    public void put(String name, Scriptable start, Object value) {
        if (name.startsWith("_")){
            return;
        }

        // set returning false means the key was not handled, so the value falls through to
        // reflective assignment.
        if (this.javaObject instanceof StringIndexed){
            // added: try to resolve this with the stringindexed
            if (((StringIndexed)this.javaObject).set(name, value)){
                return;
            }
        }

        super.put(name, start, value);
    }

    public Object get(int index, Scriptable start) {

        // An index outside 0..size-1 throws from List.get and is not turned into NOT_FOUND.
        if (this.javaObject instanceof List) {
            return FJScriptContext.javaToJS(((List<?>)javaObject).get(index), getParentScope());
        }

        if (this.javaObject instanceof ScriptIndexed){
            return FJScriptContext.javaToJS(((ScriptIndexed<?>)javaObject).get(index), getParentScope());
        }

        return super.get(index, start);

    }

    @SuppressWarnings("unchecked")
    protected Collection<?> getObjectIndices(){
        // For a list of 3 elements, the ids come from ArrayUtil.range(0, 3).
        if (this.javaObject instanceof List) {
            return ArrayUtil.range(0, ((List<?>)javaObject).size());
        }

        if (this.javaObject instanceof ScriptIndexed){
            return ((ScriptIndexed<?>)javaObject).getIndices();
        }

        if (this.javaObject instanceof ScriptStringIndexed){
            return ((ScriptStringIndexed<?>)javaObject).getIndices();
        }

        // Null tells the callers below to fall back to Rhino's own reflection.
        return null;
    }

    public Object[] getIds(){
        Collection<?> ids = getObjectIndices();
        if (ids != null){
            return ids.toArray();
        }
        else {
            return super.getIds();
        }
    }

    public boolean has(String name, Scriptable start){
        Collection<?> ids = getObjectIndices();
        if (ids != null){
            // When ids exist, the answer comes only from them and super is never consulted.
            return ids.contains(name);
        }
        return super.has(name, start);
    }

    public boolean has(int index, Scriptable start){
        Collection<?> ids = getObjectIndices();
        if (ids != null){
            return ids.contains(index);
        }
        return super.has(index, start);
    }

    public void delete(String name){
        // Any boolean returned by remove is ignored.
        if (this.javaObject instanceof ScriptStringIndexed){
            ((ScriptStringIndexed<?>)this.javaObject).remove(name);
        }
        else {
            super.delete(name);
        }
    }

    public void delete(int index){
        if (this.javaObject instanceof ScriptIndexed){
            ((ScriptIndexed<?>)this.javaObject).remove(index);
        }
        else {
            super.delete(index);
        }
    }

}
