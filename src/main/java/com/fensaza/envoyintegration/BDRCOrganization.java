package com.fensaza.envoyintegration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents an Organization object, the highest level in the
 * hierarchy of objects represented in Fensaza by a tree structure in the UI.
 * <p>
 * An Organization holds Groups, Projects and Workflows; only Groups can be
 * added as children.
 *
 */
public class BDRCOrganization extends AbstractEnvoyObject {
	
	// Contained holders of items to add to UI
	private List<EnvoyProject> projects = new ArrayList<>();
	private List<EnvoyWorkflow> workflows = new ArrayList<>();
	private List<EnvoyGroup> groups = new ArrayList<>();
	private boolean isLoaded = false;

	public BDRCOrganization(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * @return All Groups in the Organization.
	 */
	public List<EnvoyGroup> getGroups() {
		return groups;
	}

	/**
	 * @return All Projects in the Organization.
	 */
	public List<EnvoyProject> getProjects() {
		return projects;
	}

	/**
	 * @return All Workflows in the Organization.
	 */
	public List<EnvoyWorkflow> getWorkflows() {
		return workflows;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public void setLoaded() {
		isLoaded = true;
	}
	
	/**
	 * Unloading also empties groups, projects and workflows, so they must be fetched again before
	 * lookups can find anything.
	 */
	public void unload() {
		isLoaded = false;
		clearChildren();
	}
	
	/**
	 * @return A group matching the given id, or null if no match is found.
	 */
	public EnvoyGroup findGroupWithId(String id) {

		// A null or empty id always yields null without searching.
		if (id != null && !id.isEmpty()) {
			for (EnvoyGroup g : groups) {
				if (id.equals(g.getId())) {
					return g;
				}
			}
			return null;
		} else {
			return null;
		}

	}

	/**
	 * @return A project matching the given id, or null if no match is found.
	 */
	public EnvoyProject findProjectWithId(String id) {

		if (id != null && !id.isEmpty()) {
			for (EnvoyProject p : projects) {
				if (id.equals(p.getId())) {
					return p;
				}
			}
			return null;
		} else {
			return null;
		}

	}

	/**
	 * @return A workflow matching the given id, or null if no match is found.
	 */
	public EnvoyWorkflow findWorkflowWithId(String id) {

		// Check top level workflows first
		if (id != null && !id.isEmpty()) {
			// Workflows at the top level are searched before workflows nested in projects, so the
			// first match in that order wins when ids repeat.
			for (EnvoyWorkflow w : workflows) {
				if (id.equals(w.getId())) {
					return w;
				}
			}
			
			// Check nested workflows
			for (EnvoyProject p : projects) {
				for (EnvoyWorkflow w : p.getWorkflows()) {
					if (id.equals(w.getId())) {
						return w;
					}
				}
			}
			return null;
		} else {
			return null;
		}

	}

	/**
	 * @return A file matching the given id, or null if no match is found.
	 */
	public EnvoyFile findFileWithId(String id) {

		if (id != null && !id.isEmpty()) {
			// The search order is each project's own files, then its workflows, then top-level
			// workflows; the first match is returned.
			for (EnvoyProject p : projects) {

				EnvoyFile lFile = findFileWithId(p, id);

				if (lFile != null) {
					return lFile;
				}

				for (EnvoyWorkflow w : p.getWorkflows()) {

					lFile = findFileWithId(w, id);

					if (lFile != null) {
						return lFile;
					}
				}
			}

			for (EnvoyWorkflow w : workflows) {
				EnvoyFile lFile = findFileWithId(w, id);
				if (lFile != null) {
					return lFile;
				}
			}

			return null;
		} else {
			return null;
		}

	}

	/**
	 * @return A file matching the given id in the given holder or any of its
	 *         nested folders, or null if no match is found.
	 */
	public EnvoyFile findFileWithId(AbstractEnvoyObject holder, String id) {

		// The id must be non-null here, because it is dereferenced when a file is compared.
		List<AbstractEnvoyObject> lFiles = holder.getAllFilesAndFolders();

		for (AbstractEnvoyObject tf : lFiles) {
			if ("file".equals(tf.getType())) {
				if (id.equals(tf.getId())) {
					return (EnvoyFile) tf;
				}
			} else if ("folder".equals(tf.getType())) {
				// The type string decides the cast, so an object typed "folder" must be an
				// EnvoyFolder and one typed "file" must be an EnvoyFile.
				EnvoyFile lFile = findFileInFolder((EnvoyFolder) tf, id);
				if (lFile != null) {
					return lFile;
				}
			}
		}

		return null;
	}

	private EnvoyFile findFileInFolder(EnvoyFolder folder, String id) {

		for (EnvoyFile f : folder.getFiles()) {
			if (f.getId().equals(id)) {
				return f;
			}
		}

		for (EnvoyFolder nested : folder.getFolders()) {
			EnvoyFile lFile = findFileInFolder(nested, id);
			if (lFile != null) {
				return lFile;
			}
		}

		return null;
	}

	/**
	 * Follows the given slash-separated folder name path from the given holder
	 * and returns the folder at its end, the holder itself for an empty path,
	 * or null if a folder along the path is not found.
	 */
	public AbstractEnvoyObject findFileHolderAlongPath(AbstractEnvoyObject holder, String path) {

		if (path == null || path.isEmpty()) {
			return holder;
		}

		String subPath = "";
		String subFolder = path;
		int lNextSlash = path.indexOf("/");
		// A slash at index 0 is not treated as a separator, so "/a" is looked up as a single
		// folder name. For "a/b/c", folder "a" is matched first and "b/c" is passed on.
		if (lNextSlash > 0) {
			// Has sub folder and sub path
			subFolder = path.substring(0, lNextSlash);
			subPath = path.substring(lNextSlash + 1);
		}

		// Next folder must be at top level of the holder
		for (EnvoyFolder f : holder.getFolders()) {
			if (f.getName().equals(subFolder)) {
				// Only the first folder with a matching name is followed, even when later siblings
				// share that name.
				return findFileHolderAlongPath(f, subPath);
			}
		}

		return null;
	}
	
	@Override
	public String toString() {
		return name;
	}

	@Override
	public AbstractEnvoyObject getParent() {
		return null;
	}

	@Override
	public List<EnvoyFile> getFiles() {
		// An organization holds no files or folders directly, so each call returns a fresh empty
		// list.
		return new ArrayList<EnvoyFile>();
	}

	@Override
	public List<EnvoyFolder> getFolders() {
		return new ArrayList<EnvoyFolder>();
	}

	@Override
	public List<AbstractEnvoyObject> getAllFilesAndFolders() {
		return new ArrayList<AbstractEnvoyObject>();
	}

	public void clearChildren() {
		groups.clear();
		projects.clear();
		workflows.clear();
	}

	@Override
	public void addChild(AbstractEnvoyObject child, boolean recordId) {

		// Only groups are kept; any other type is logged and dropped, and recordId is ignored.
		if (child.getType().equals("group")) {
			groups.add((EnvoyGroup) child);
		} else {
			System.out.println("attempting to add an EnvoyObject of type " + child.getType()
					+ " to an BDRCOrganization. BDRCOrganization can only take Groups as children");
		}

	}

}
