/*
 * Creates and stores limits: getTypes builds a fresh instance of each of the six limit classes on
 * every call.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit;

import com.zaldaza.lib.xml.SElement;

import java.util.Arrays;
import java.util.List;

public class LimitFactory
{

	public static List<AbstractLimit> getTypes(){
		return Arrays.asList(
				new MIN(),
				new MAX(),
				new CUSTOM_MIN(),
				new CUSTOM_MAX(),
				new PNR_neg(),
				new PNR());
	}

	public static AbstractLimit setElement(SElement autorange)
	{
		String type = autorange.getString("type");
		// A stored type matches by simple or canonical class name; the first match is a new
		// object, which then reads its own attributes.
		AbstractLimit limit = getTypes().stream().filter(option -> option.getType().equals(type)
				|| option.getClass().getCanonicalName().equals(type)).findFirst().orElse(null);
		limit.setElement(autorange);
		return limit;
	}

	public static SElement getElement(AbstractLimit limit)
	{
		SElement sElement = new SElement("limit");
		return getElement(sElement, limit);
	}

	public static SElement getElement(SElement sElement, AbstractLimit limit)
	{
		// The type attribute is written first, then the limit adds its own attributes to the same
		// element.
		sElement.setString("type", limit.getType());
		limit.getElement(sElement);
		return sElement;
	}
}
