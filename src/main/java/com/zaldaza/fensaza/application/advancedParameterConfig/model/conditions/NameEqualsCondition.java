/*
 * Compares the parameter's long name, or its short name when useLongName is false, with value,
 * ignoring case. Subclasses replace match and the presentation prefix and keep this class's
 * storage, XML attributes, setters and invalidation. Both settings fire invalidation only when
 * they really change.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.NameEqualsConditionView;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.Viewer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.xml.SElement;

import java.util.Objects;

@Viewer(type = NameEqualsConditionView.class)
public class NameEqualsCondition extends AbstractCondition {
    protected String value = "";
    /**
     * Defaults to true, also when the XML has no "useLongName" attribute.
     */
    protected boolean useLongName = true;


    public NameEqualsCondition() {

    }

    public NameEqualsCondition(String value) {
        this.value = value;
    }

    @Override
    public void getAttributes(SElement condition) {
        condition.setString("value", value);
        condition.setBool("useLongName",useLongName);
    }

    @Override
    public void setAttributes(SElement condition) {
        super.setAttributes(condition);
        value = condition.getString("value");
        useLongName = condition.getBool("useLongName", true);
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) throws Exception {

        // Invalidates only on a real change, so setting the same text again does not notify
        // listeners.
        if (!Objects.equals(this.value, value)) {

            this.value = value;
            invalidate();

        }
    }

    @Override
    public boolean match(GParameter parameter) {
        // For example, value "fsc-a" matches the name "FSC-A".
        return useLongName ? parameter.getLongName().equalsIgnoreCase(value) : parameter.getName().equalsIgnoreCase(value);
    }

    @Override
    public String getPresentationString() {
        return "Parameter Name equals to ";
    }

    @Override
    public String getFullDescription() {
        // For example, "Parameter Name equals to 'FSC-A'"; subclasses supply their own prefix
        // through getPresentationString.
        return getPresentationString() + "'" + value + "'";
    }

    public boolean isUseLongName() {
        return useLongName;
    }

    public void setUseLongName(boolean useLongName) {
        if(this.useLongName != useLongName) {
            this.useLongName = useLongName;
            invalidate();
        }
    }
}
