/*
 * A runtime-retained, inherited annotation placed on a type to name the IAutorangeView class that
 * displays it; subclasses carry it unless they declare their own.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface Viewer {
    @SuppressWarnings({"rawtypes"})
    Class<? extends IAutorangeView> type();
}
