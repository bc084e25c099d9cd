/*
 * Abstract script-facing base for a named user resource paired with a file reference; each
 * subclass defines show().
 */
package com.zaldaza.fensaza.api.priv;

import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;

public abstract class UserResourceAPI extends BaseAPI {
    private final String name;
    private final String fileref;

    public UserResourceAPI(String name, String fileref) {
        this.name = name;
        this.fileref = fileref;
    }

    @ScriptMethod
    public String getName() {
        // Joins both fields, so name notes and fileref a.txt give "notes: a.txt".
        return name + ": " + fileref;
    }

    protected String getTypeName() {
        return "UserResource";
    }

    public abstract boolean show();
}
