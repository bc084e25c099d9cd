/*
 * Converts between condition objects and XML by a naming rule: the "type" attribute holds the
 * simple class name with "Condition" removed. Reading it back loads the class of that name from
 * this package by reflection. getTypes supplies new instances of the selectable kinds, each with
 * default settings.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class ConditionFactory {

    /**
     * @return a list of the selectable condition types
     */
    public static List<ICondition> getTypes() {
        List<ICondition> types = new ArrayList<>();
        types.add(new AllParametersCondition());
        types.add(new DefaultTransformationCondition());
        types.add(new NameEqualsCondition());
        types.add(new NameContainsCondition());
        types.add(new NameStartsWithCondition());
        types.add(new NameEndsWithCondition());
        types.add(new RegexCondition());
        types.add(new KeywordEqualsCondition());
        types.add(new DerivedParameterCondition());
        types.add(new FluorescenceCondition());
        types.add(new CompensatedCondition());
        types.add(new SideScatterCondition());
        types.add(new ForwardScatterCondition());
        types.add(new TimeCondition());
        types.add(new PulseAreaCondition());
        types.add(new PulseHeightCondition());
        types.add(new PulseWidthCondition());
        return types;
    }

    // return the XML representation of the condition.
    public static SElement getElement(ICondition condition, SElement element) {

        // The test is made on the fully qualified name, so only the ending matters.
        if (!condition.getClass().getName().endsWith("Condition")) {
            throw new IllegalArgumentException("Class not follow the name standard 'type+Condition'");
        }

        // Every occurrence is removed, e.g. NameEqualsCondition becomes "NameEquals".
        String type = condition.getClass().getSimpleName().replace("Condition", "");
        element.setString("type", type);
        condition.getAttributes(element);
        return element;
    }

    // return the Condition represented by the XML element. The XML element must follow specific rules:
    // The name of the class must be 'condition type'+'Condition'
    public static ICondition getCondition(SElement condition) {

        String type = condition.getString("type");

        try {
            // For example, type "Regex" loads RegexCondition from this package; newInstance needs
            // an accessible no-argument constructor.
            Class<?> klass = Class.forName(ConditionFactory.class.getPackage().getName() + "." + type + "Condition");
            ICondition c = (ICondition) klass.newInstance();
            c.setAttributes(condition);
            return c;
        } catch (Exception ex) {
            // Any failure, such as an unknown type or bad attributes, gives a NoneCondition that
            // matches nothing and shows the exception message.
            return new NoneCondition(ex.getMessage());
        }
    }
}
