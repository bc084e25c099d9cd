package com.fensaza.envoyintegration;

import com.zaldaza.lib.xml.SElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BDRCGroup extends EnvoyGroup {
	
	public BDRCGroup(JSONObject group, String parentOrg) {
		// The JSON is completed before the superclass sees it, so the superclass reads the added
		// default fields and the name taken from attributes.
		super(prepareGroupJSON(group));

		// Convert the JsonGroup raw data to SElement XML data
		SElement lGroupElement = new SElement("Group");
		lGroupElement.setString("type", "group");
		lGroupElement.setString("parentId", parentOrg);
		lGroupElement.setString("id", id);

		try {
			// A missing name only prints a stack trace, and the element is still set without a
			// name attribute.
			lGroupElement.setString("name", group.getString("name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setElement(lGroupElement);
	}
	
	private static JSONObject prepareGroupJSON(JSONObject group) {
		// Add the default fields of a full group JSON
		try {
			// These defaults overwrite any values the caller's object already had, since the same
			// object is changed in place and returned.
			group.put("owner", "");
			group.put("schemaVersion", 1);
			group.put("version", 1);
			group.put("billingUnit", "deprecated");
			group.put("users", new JSONArray());

			// Set the group's name attribute per the group's attributes
			JSONObject attributes = group.getJSONObject("attributes");
			// The name is only copied when attributes is present and non-empty; otherwise the
			// caller's top-level name is kept.
			if (attributes != null && !attributes.toString().isEmpty()) {
				String name = attributes.getString("name");
				group.put("name", name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return group;
	}
}
