/*
 * Matches the parameter name against a regular expression held in the inherited value, and checks
 * the expression when it is set.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.RegexConditionView;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.Viewer;
import com.zaldaza.fensaza.core.GParameter;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

@Viewer(type = RegexConditionView.class)
public class RegexCondition extends NameEqualsCondition {

    public RegexCondition() {
    }

    public RegexCondition(String regex) {
        super(regex);
        // This constructor tests the short name; the no-argument constructor keeps the inherited
        // default of the long name.
        useLongName = false;
    }

    @Override
    public void setValue(String name) throws Exception {

        try {
            // Compiling here only checks the syntax; when the syntax is bad, the stored value
            // stays unchanged.
            Pattern.compile(name);
        } catch (PatternSyntaxException ex) {
            throw new Exception("Invalid regex: " + ex.getMessage().replace(name, ""));
        }

        super.setValue(name);
    }

    @Override
    public boolean match(GParameter parameter) {
        String name = useLongName ? parameter.getLongName() : parameter.getName();
        // String.matches needs the whole name to match, so "FSC.*" matches "FSC-A" but "SC" does
        // not.
        return name.matches(value);
    }

    @Override
    public String getPresentationString() {
        return "Parameter Name matches regular expression ";
    }

}
