package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeListener;

/**
 * This interface represents condition to be verified on a GParameter object
 * in case the match method returns true.
 * <p>
 * the instance of the class that implements this interface can be persisted as XML.
 * in order to allow all types of condition to be handle many methods are offered to allow persistence of the object
 * and send invalidation event to any observers
 */
public interface ICondition extends TextPresentable {

    /**
     * event fired when any property inside the object change
     */
    String INVALIDATE = "invalidateCondition";

    /**
     * validate if the parameter match the rule
     *
     * @param parameter the parameter to be tested
     * @return return true to indicate a match
     */
    boolean match(GParameter parameter);

    /**
     * @return the full description of the condition
     */
    String getFullDescription();

    /**
     * add a listener
     *
     * @param listener monitor any change in any property of this instance.
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * @param listener remove a listener
     */
    void removePropertyChangeListener(PropertyChangeListener listener);

    /**
     * Generates the XML node from the object
     *
     * @param condition the XML node created to serialize the object
     */
    void getAttributes(SElement condition);

    /**
     * Generates the object from an XML node
     *
     * @param condition the XML that is used to initialize this instance
     */
    void setAttributes(SElement condition);
}
