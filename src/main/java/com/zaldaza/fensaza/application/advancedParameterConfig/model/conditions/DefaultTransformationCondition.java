/*
 * Matches parameters whose default transform, as created by GParameter, has the chosen
 * TransformType, LINEAR unless set otherwise. The scale is stored as its enum name in the "scale"
 * attribute, and setScale fires invalidation only on a real change. The full description adds the
 * quoted scale text to the fixed prefix.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.DefaultTransformationConditionView;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.Viewer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.xml.SElement;

import java.util.Objects;

@Viewer(type = DefaultTransformationConditionView.class)
public class DefaultTransformationCondition extends AbstractCondition {

    protected Transform.TransformType scale = Transform.TransformType.LINEAR;

    public DefaultTransformationCondition() {

    }

    public DefaultTransformationCondition(Transform.TransformType value) {
        scale = value;
    }

    @Override
    public boolean match(GParameter parameter) {
        // A new default transform is created for each call to match.
        Transform createDefaultTransform = parameter.createDefaultTransform();
        return createDefaultTransform.getType().equals(scale);
    }


    @Override
    public String getPresentationString() {
        return "Default Parameter Transformation is ";
    }

    @Override
    public void getAttributes(SElement condition) {
        condition.setString("scale", scale.name());
    }

    @Override
    public void setAttributes(SElement condition) {
        super.setAttributes(condition);
        // Needs an exact TransformType constant name, otherwise valueOf throws.
        scale = Transform.TransformType.valueOf(condition.getString("scale"));
    }

    public Transform.TransformType getScale() {
        return scale;
    }

    public void setScale(Transform.TransformType scale) {

        // Null is rejected so that match and getFullDescription can use scale without a check.
        if (scale == null) {
            throw new IllegalArgumentException();
        }

        if (!Objects.equals(this.scale, scale)) {
            this.scale = scale;
            invalidate();
        }
    }

    @Override
    public String getFullDescription() {
        return getPresentationString() + "'" + scale.getPresentationString() + "'";
    }
}
