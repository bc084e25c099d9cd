package com.zaldaza.fensaza.api.workspace;

import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.scripting.ScriptStringIndexed;

import java.util.Collection;
import java.util.List;

/**
 * API Documentation for the manager of a group of samples
 */
@ScriptType(name = "GroupManager", docroot = "fj.apidocs.ws.groupmgr", stringIndexName = "group name", indexedType = GroupAPI.class)
public class GroupMgrAPI extends BaseAPI implements ScriptStringIndexed<GroupAPI> {
	private WSGroupMgr mgr;


	/**
	 * 
	 * @param mgr
	 */
	public GroupMgrAPI(WSGroupMgr mgr) {
		this.mgr = mgr;
	}

	public String getName() {
		return mgr.getWorkspace().getName();
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	protected String getTypeName() {
		return "GroupManager";
	}

	/**
	 * 
	 * @param name
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@Override
	public GroupAPI get(String name) {
		Group g = mgr.findGroup(name);
		// A missing name gives null rather than creating a group; use create for that.
		return g == null ? null : new GroupAPI(g);
	}

	/**
	 * 
	 * @param name
	 *            {@inheritDoc}
	 * @param value
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	public boolean set(String name, Object value) {
		// Assigning through the string index is refused; groups are only made through create.
		return false;
	}

	/**
	 * Create a new group with the string name, if a group does not already exist
	 * with that name. If the group does exist, returns the existing group.
	 * 
	 * @param groupName
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public GroupAPI create(String groupName) {
		// Empty or null names are refused with null rather than creating an unnamed group.
		if (StringUtil.isEmpty(groupName)) {
			return null;
		}
		// Checked first so a repeated create returns the existing group instead of adding a second
		// one with the same name.
		GroupAPI existing = get(groupName);
		if (existing != null) {
			return existing;
		}

		// Create a group node (and the group contained therein).
		GroupNode gn = new GroupNode(groupName, mgr.getWorkspace());
		// The node must be registered with the manager before its group is handed out, or later
		// lookups by name would miss it.
		mgr.addGroupNode(gn);

		return new GroupAPI(gn.getGroup());
	}

	/**
	 * Return the names of the groups in a list.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public List<String> getNames() {
		return mgr.getGroupNames();
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	public Collection<?> getIndices() {
		return getNames();
	}

	/**
	 * 
	 * @param name
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	public boolean remove(String name) {
		// Unknown names leave the groups unchanged and report false.
		GroupNode gn = mgr.findGroupNode(name);
		if (gn != null) {
			mgr.removeGroup(gn);
			return true;
		}
		return false;
	}
}
