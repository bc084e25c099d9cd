/*
 * Names workspace property-change events, each paired with the expected classes of the event
 * source, old value and new value. validate checks an event's arguments against those classes.
 * match and the static helpers test a property name string against constant names. Grouping
 * helpers let listeners react to families of events, such as tree changes for a breadcrumb bar.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.validation.ValidationUtil;

import java.util.List;

public enum WSPropertyChange {
    /**
     * Properties fired by Group objects
     **********************************************************
     */
    SAMPLES_ADDED_TO_GROUP(Group.class, null, List.class),

    /**
     * The removed sample travels as the old value.
     */
    SAMPLE_REMOVED_FROM_GROUP(Group.class, Sample.class, null),

    SAMPLE_REMOVED_FROM_WORKSPACE(Group.class, Sample.class, null),

    /**
     * Properties fired by Sample objects
     **********************************************************
     */


    SAMPLE_CHANGED(Sample.class, null, null),

    SAMPLE_COMPENSATION_CHANGED(Sample.class, null, null),

    SAMPLE_TRANSFORMATION_CHANGED(Sample.class, null, null),

    /**
     * The new derived parameter travels as the new value; removal carries it as the old value
     * instead.
     */
    SAMPLE_DERIVED_PARAMETER_ADDED(Sample.class, null, DerivedParameter.class),

    SAMPLE_DERIVED_PARAMETER_UPDATED(Sample.class, null, DerivedParameter.class),

    SAMPLE_DERIVED_PARAMETER_REMOVED(Sample.class, DerivedParameter.class, null),

    /**
     * Group management properties
     **********************************************************
     */

    CURRENT_GROUP_CHANGED(WSGroupMgr.class, String.class, String.class),

    GROUP_CREATED(Group.class, null, null),

    GROUP_DELETED(Group.class, null, null),

    /**
     * Properties fired by AppNode objects
     **********************************************************
     */

    APPNODE_CHILD_ADDED(ParentNode.class, null, AppNode.class),

    /**
     * Both the replaced node and its replacement are passed.
     */
    APPNODE_CHILD_REPLACED(ParentNode.class, AppNode.class, AppNode.class),

    APPNODE_CHILD_REMOVED(ParentNode.class, AppNode.class, null),

    APPNODE_REPATH(AppNode.class, String.class, String.class),       // Whenever the path is changed on this AppNode

    APPNODE_UPDATED(AppNode.class, null, null),

    /**
     * Workspace-level properties
     **********************************************************
     */

    DOCUMENT_UPDATED(Workspace.class, null, null),

    KEYWORD_UPDATED(Object.class, null, null),

    PREFS_UPDATED(Object.class, null, null),

    PLATFORM_MODEL_CALCULATED(GraphNode.class, null, null),
    
    BG_CALC_START(Object.class, null, null),
    
    BG_CALC_END(Object.class, null, null);

    /**
     * Expected argument classes, set once per constant and used only by validate.
     */
    private Class<?> fSrcArgType;
    private Class<?> fOldValArgType;
    private Class<?> fNewValArgType;

    private static final String ERR_PREFIX = "PCE Arg Type Error";

    private WSPropertyChange(Class<?> srcArgType, Class<?> oldValArgType, Class<?> newValArgType) {
        fSrcArgType = srcArgType;
        fOldValArgType = oldValArgType;
        fNewValArgType = newValArgType;
    }

    /**
     * Checks source, then oldValue, then newValue; the first mismatch throws, labelled with the
     * argument's name.
     */
    public void validate(Object source, Object oldValue, Object newValue) throws ValidationException {
        ValidationUtil.assertType(source, fSrcArgType, ERR_PREFIX, "source");
        ValidationUtil.assertType(oldValue, fOldValArgType, ERR_PREFIX, "oldValue");
        ValidationUtil.assertType(newValue, fNewValArgType, ERR_PREFIX, "newValue");
    }

    /**
     * This enum does not override toString, so it returns the constant name, e.g.
     * "SAMPLE_CHANGED"; a null string gives false.
     */
    public boolean match(String str) {
        return toString().equals(str);
    }

    /**
     * Covers only added and removed derived parameters, not SAMPLE_DERIVED_PARAMETER_UPDATED.
     */
    public static boolean isDerivedParameterEvent(String propertyName) {
        return SAMPLE_DERIVED_PARAMETER_ADDED.match(propertyName) || SAMPLE_DERIVED_PARAMETER_REMOVED.match(propertyName);
    }

    public static boolean isCompensationEvent(String propertyName) {
        return SAMPLE_COMPENSATION_CHANGED.match(propertyName);
    }
    
    /**
     * True for child added, removed or replaced, node updated and document updated, but not for
     * APPNODE_REPATH.
     */
    public static boolean isBreadcrumbBarEventString(String propertyName) {
        return APPNODE_CHILD_REMOVED.match(propertyName) || APPNODE_CHILD_ADDED.match(propertyName) ||
                APPNODE_CHILD_REPLACED.match(propertyName) || APPNODE_UPDATED.match(propertyName) || 
                DOCUMENT_UPDATED.match(propertyName);
    }


}
