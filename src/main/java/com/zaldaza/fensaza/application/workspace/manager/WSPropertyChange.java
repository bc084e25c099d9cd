/*
 * Describes each kind of workspace property-change event as a string-named constant, together with
 * the classes expected for the event's source, old value and new value. Code that fires or
 * receives such events can call validate to check the three arguments against those classes. It
 * can also compare a property-name string against a constant or a group of constants with the
 * match helpers. The name compared is the constant's own name, because toString is not overridden.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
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

/**
 * Argument-validating String Enum
 */
public enum WSPropertyChange
{
    /**
     * The three classes give the source, old-value and new-value types in that order. For example,
     * SAMPLES_ADDED_TO_GROUP expects a Group source and a List new value, with null as the
     * old-value type. A null slot is passed unchanged to ValidationUtil.assertType.
     */
    SAMPLES_ADDED_TO_GROUP(Group.class, null, List.class)
    , SAMPLE_REMOVED_FROM_GROUP(Group.class, Sample.class, null)
    , SAMPLE_REMOVED_FROM_WORKSPACE(Group.class, Sample.class, null)
    , SAMPLE_CHANGED(Sample.class, null, null)
    , SAMPLE_COMPENSATION_CHANGED(Sample.class, null, null)
    , SAMPLE_TRANSFORMATION_CHANGED(Sample.class, null, null)
    , SAMPLE_NORMALIZATION_CHANGED(Object.class, null, null)
    , SAMPLE_DERIVED_PARAMETER_ADDED(Sample.class, null, DerivedParameter.class)
    , SAMPLE_DERIVED_PARAMETER_UPDATED(Sample.class, null, DerivedParameter.class)
    , SAMPLE_DERIVED_PARAMETER_REMOVED(Sample.class, DerivedParameter.class, null)
    , CURRENT_GROUP_CHANGED(WSGroupMgr.class, String.class, String.class)
    , GROUP_CREATED(Group.class, null, null)
    , GROUP_DELETED(Group.class, null, null)
    , APPNODE_CHILD_ADDED(ParentNode.class, null, AppNode.class)
    , APPNODE_CHILD_REPLACED(ParentNode.class, AppNode.class, AppNode.class)
    , APPNODE_CHILD_REMOVED(ParentNode.class, AppNode.class, null)
    , APPNODE_REPATH(AppNode.class, String.class, String.class)
    , APPNODE_UPDATED(AppNode.class, null, null)
    , DOCUMENT_UPDATED(Workspace.class, null, null)
    , PARAMETERSET_UPDATED(ParameterSetInterface.class, null, null)
    , PARAMETERSET_COLLECTION_UPDATED(ParameterSetCollection.class, null, null)
    , KEYWORD_UPDATED(Object.class, null, null)
    , PREFS_UPDATED(Object.class, null, null)
    , PLATFORM_MODEL_CALCULATED(GraphNode.class, null, null)
    , BG_CALC_START(Object.class, null, null)
    , BG_CALC_END(Object.class, null, null);

    /**
     * Set only by the constructor and read only by validate.
     */
    private Class<?> fSrcArgType;
    private Class<?> fOldValArgType;
    private Class<?> fNewValArgType;
    /**
     * Given as the prefix of every assertType call, so all failures from validate share one
     * message prefix.
     */
    private static final String ERR_PREFIX = "PCE Arg Type Error";

    WSPropertyChange(Class<?> sourceArgType, Class<?> oldValArgType, Class<?> newValArgType)
    {
        this.fSrcArgType = sourceArgType;
        this.fOldValArgType = oldValArgType;
        this.fNewValArgType = newValArgType;
    }

    /**
     * Checks source first, then old value, then new value, so a ValidationException reports the
     * first of the three that fails.
     */
    public void validate(Object srcArg, Object oldValArg, Object newValArg) throws ValidationException
    {
        ValidationUtil.assertType(srcArg, fSrcArgType, ERR_PREFIX, "source");
        ValidationUtil.assertType(oldValArg, fOldValArgType, ERR_PREFIX, "oldValue");
        ValidationUtil.assertType(newValArg, fNewValArgType, ERR_PREFIX, "newValue");
    }

    public boolean match(String val)
    {
        // Compares against the constant's name, so a value such as "GROUP_CREATED" matches
        // GROUP_CREATED. A null val gives false.
        return this.toString().equals(val);
    }

    public static boolean isDerivedParameterEvent(String propertyName)
    {
        // True only for the ADDED and REMOVED names; SAMPLE_DERIVED_PARAMETER_UPDATED gives false
        // here.
        return SAMPLE_DERIVED_PARAMETER_ADDED.match(propertyName)
                || SAMPLE_DERIVED_PARAMETER_REMOVED.match(propertyName);
    }

    public static boolean isNormalizationEvent(String propertyName)
    {
        return SAMPLE_NORMALIZATION_CHANGED.match(propertyName);
    }

    public static boolean isCompensationEvent(String propertyName)
    {
        return SAMPLE_COMPENSATION_CHANGED.match(propertyName);
    }

    public static boolean isBreadcrumbBarEventString(String propertyName)
    {
        // True for the three APPNODE_CHILD_* names, APPNODE_UPDATED and DOCUMENT_UPDATED;
        // APPNODE_REPATH gives false.
        return APPNODE_CHILD_REMOVED.match(propertyName) || APPNODE_CHILD_ADDED.match(propertyName)
                || APPNODE_CHILD_REPLACED.match(propertyName) || APPNODE_UPDATED.match(propertyName)
                || DOCUMENT_UPDATED.match(propertyName);
    }
}
