package com.zaldaza.lib.apis;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * See {@link BaseAPI} for details on working with APIs and scripting.
 * 
 * Describes a type of a scripting api, such as the name shown to the user.
 * 
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface ScriptType {
	// Used as the type name in toString, help and documentation of other types' signatures.
	public String name(); // name that may be displayed to the user
	
	// Prefixed with "." to member doc names to form their dictionary keys.
	public String docroot() default ""; // optional package name for documentation
	
	// Shown between quotes in the string-index entry of the help.
	public String stringIndexName() default ""; // If this is an indexed type, this is a name that may be used for a string index value
	// Element type shown in the index entries; Void means none was given.
	public Class<?> indexedType() default Void.class; // Type of indexed data
}
