package com.fensaza.envoyintegration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple envoy file holding only the name, id and parent id of a file.
 */
public class SimpleEnvoyFile extends EnvoyFile{

	/**
	 * Skips the AbstractEnvoyObject JSON constructor, so a parentId of null or missing makes
	 * getString throw and leaves it unset.
	 */
	public SimpleEnvoyFile(JSONObject jsonObj,String group_id,String ts_id) {
		groupId = group_id;
		taskspaceId = ts_id;
		try {
			name = jsonObj.getString("name");
			id = jsonObj.getString("id");
			parentId = jsonObj.getString("parentId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
