package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to generate easily autorange instances as well as its xml representation.
 *
 */
public class AutorangeFactory {

    public static final String AUTORANGE_XML = "Autorange";
    
	/**
	 * Return all possible autoranges.
	 * 
	 * @return
	 */
	public static List<IAutorange> getTypes(){
		
		List<IAutorange> types = new ArrayList<>();
		types.add(new MinMaxAutorange());
		types.add(new PercentageAutorange());
		types.add(new PercentileAutorange());
		types.add(new NoneAutorange());
		types.add(new CompoundAutorange());
		
		return types;
	}
	
	/**
	 * Get the element that represents the declared Autorange given. 
	 * 
	 * @param autorange
	 * @return
	 * @throws IllegalArgumentException when the class is not following the naming standard (type+Autorange)
	 */
	public static SElement getElement(IAutorange autorange) {
		
		// Serialization depends on naming: the element type is the simple class name minus
		// "Autorange", and setElement rebuilds the class from that type in this package.
		if(!autorange.getClass().getName().endsWith(AUTORANGE_XML))
			throw new IllegalArgumentException("Class not follow the name standard 'type+Autorange'");
		
		SElement element = new SElement(AUTORANGE_XML);
		
		//get type
		String type = autorange.getClass().getSimpleName().replace(AUTORANGE_XML, "");
		
		element.setString("type", type);
		autorange.getElement(element);
		
		return element;
	}
	
	/**
	 * Get the proper autorange strategy given an xml.
	 * 
	 * @param parent
	 * @return
	 */
	public static IAutorange setElement(SElement parent){
		
		// Accepts either the Autorange element itself or a parent holding one; a missing element
		// or any reflection failure returns null.
		SElement autorange = (parent.getName().equals(AUTORANGE_XML)) ? parent : parent.getChild(AUTORANGE_XML);
		
		if(autorange==null)
			return null;

		String type = autorange.getString("type");
		
		try {
			
			Class<?> klass = Class.forName(AutorangeFactory.class.getPackage().getName()+"."+ type + AUTORANGE_XML);
			// Each type needs a public no-argument constructor for this reflective instantiation.
			Object newInstance = klass.newInstance();
			IAutorange c = ((IAutorange) newInstance);
			c.setElement(autorange);
			return c;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
