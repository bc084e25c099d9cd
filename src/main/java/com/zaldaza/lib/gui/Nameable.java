/*
 * Objects with a readable and writable name, plus two helpers. UniqueNameChecker tests new names
 * against a set of existing ones. NameProxy lets GUI code read and write names.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.misc.Uniquenesser;
import com.zaldaza.lib.models.ValueProxy;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Object that can have a name.
 */
public interface Nameable
{
	String getName ();

	void setName ( String name );

	/**
	 * Check if a name is unique
	 */
	public static class UniqueNameChecker implements Uniquenesser<String>
	{
		/**
		 * Names are copied once at construction, so later renames are not reflected.
		 */
		private Set<String> used = new HashSet<String>();

		public UniqueNameChecker ( Collection<? extends Nameable> nameables )
		{
			for ( Nameable nameable : nameables )
			{
				used.add( nameable.getName() );
			}
		}

		@Override
		public boolean isUnique ( String value )
		{
			return !used.contains( value );
		}
	}

	/**
	 * Proxy to access Nameable field for GUI
	 */
	public static class NameProxy implements ValueProxy<Nameable, Object>
	{
		@Override
		public String extract ( Nameable o )
		{
			// A null row shows as an empty cell instead of failing.
			if ( o == null ) return "";
			return o.getName();
		}

		@Override
		public void install ( Nameable o, Object value )
		{
			if ( o == null ) return;
			// String.valueOf turns a null value into the text "null", which becomes the name.
			o.setName( String.valueOf( value ) );
		}
	}

}
