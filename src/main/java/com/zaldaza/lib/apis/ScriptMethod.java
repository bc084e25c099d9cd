package com.zaldaza.lib.apis;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * See {@link BaseAPI} for details on working with APIs and scripting.
 * 
 * Marks a method or field as part of a scripting api.
 * 
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD, ElementType.FIELD })
public @interface ScriptMethod {
	// Overrides the method or field name as the dictionary key for the description.
	public String doc() default ""; // optional documentation name

	// Matched to parameters by position; extra parameters are shown by type only.
	public String[] args() default {}; // names of the arguments for documentation
}
