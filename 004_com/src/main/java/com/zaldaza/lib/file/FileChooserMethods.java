/*
 * Asks the user to pick files or a save location and returns them as FJFileRef lists, first
 * choosing which repository to browse and then handing off to that repository's chooser. The
 * repository comes from, in order: the server executor when samples are added from a protocol or
 * template, the local file system for ordinary saves, or askUserFileRepository, which reads prefs
 * and may prompt. Prefs come from the workspace, or from the global prefs when there is no
 * workspace. The last repository picked at the prompt is kept in static fields shared by all
 * instances and offered as the default next time.
 */
package com.zaldaza.lib.file;

import com.zaldaza.Prefs;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.enumerations.Repository;
import com.zaldaza.lib.fjserver.model.FJServerBrowserController;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.labarchives.ui.EntryChooserDialog;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileChooserMethods {

	public static final DictKey CHOOSE_REPOSITORY = new DictKey("fj.file.repository.choose");
	public static final DictKey FILE_REPOSITORIES = new DictKey("fj.file.repositories");

	private Prefs prefs;
	private SWorkspace workspace;

	public FileChooserMethods(SWorkspace workspace) {
		this.prefs = workspace == null ? Prefs.getPrefs() : workspace.getPrefs();
		this.workspace = workspace;
	}

	public List<FJFileRef> askUserFindFiles(FileChooserRequest request) {
		// Titles are compared by reference, so only requests built with those exact SDocument keys
		// take the template and add-samples branches.
		boolean isTemplate = request.getTitle() == SDocument.SAVETEMPLATE;
		List<FJFileRef> results = new ArrayList<>();
		Repository repo = null;
		if (request.getTitle() == SDocument.ADD_SAMPLES) {
			FensaZaServerClientInterface fje = workspace == null? null : workspace.getFensaZaServerExecuter();
			if (fje != null && fje.fromProtocolOrTemplate()) {
				repo = Repository.FJSERVER;
			}
		}
		if(repo == null) {
			// Plain saves go straight to the local file system, while saving a template still lets
			// the user pick a repository.
			repo = request.saveFile && !isTemplate ? Repository.LOCAL_FILESYSTEM : askUserFileRepository(request.parentComponent, request.saveFile);
		}
		// A null repository, for example from a cancelled prompt, yields an empty list.
		if (repo == null) {
			return results;
		}
		switch (repo) {
		case LABARCHIVES: {
			List<FJFileRef> chosenFiles = EntryChooserDialog.chooseFiles(request);
			if (chosenFiles != null) {
				results.addAll(chosenFiles);
			}
			break;
		}
		case FJSERVER: {
			// The results list is passed to the controller, and any list it returns is appended to
			// it as well.
			List<FJFileRef> chosenFiles = FJServerBrowserController.handleFileChooserRequest(request, workspace, results, null);
			if (chosenFiles != null) {
				results.addAll(chosenFiles);
			}
			break;
		}
		case LOCAL_FILESYSTEM:
			List<File> chosenFiles = SDialogs.askUserFiles(request);
			if (!ArrayUtil.isEmpty(chosenFiles)) {
				// Local choices are wrapped through SlowAccessFile.convert; an empty selection
				// leaves the results empty.
				results.addAll(SlowAccessFile.convert(chosenFiles));
			}
		default:
			break;
		}
		return results;
	}

	public FJFileRef askUserFindFile(FileChooserRequest request) {
		List<FJFileRef> files = askUserFindFiles(request);
		if (files.isEmpty()) {
			return null;
		}
		// Only the first of several chosen files is returned; null means nothing was chosen.
		return files.get(0);
	}

	/**
	 * Public and static, so the remembered choice is shared by every instance and workspace.
	 */
	public static Repository LAST_OPEN_REPO = Repository.LOCAL_FILESYSTEM;

	public static Repository LAST_SAVE_REPO = Repository.LOCAL_FILESYSTEM;

	public Repository askUserFileRepository(Component parentComponent, boolean saveFile) {
		Repository repository = Repository.LOCAL_FILESYSTEM;
		// A Servers prefs node with no Server children short-circuits to the local file system. A
		// missing node does not, and the remote-chooser flag decides instead.
		if(prefs.getChild("Servers") != null && prefs.getChild("Servers").getChildren("Server").size() == 0) {
			return repository;
		}
		// With remote choosers disabled, the local file system default above is returned.
		if (prefs.get(PrefsFJML.Repositories.enableRemoteChoosers)) {
			Repository[] options;
			if (saveFile) {
				options = Repository.getSaveableRepositories();
				repository = prefs.get(PrefsFJML.Repositories.defaultSaveRepo);
			} else {
				options = Repository.getOpenableRepositories();
				repository = prefs.get(PrefsFJML.Repositories.defaultOpenRepo);
			}
			// Only the ASK setting prompts; any other stored default is returned directly.
			// Cancelling the prompt returns null and leaves the remembered choice unchanged.
			if (repository == Repository.ASK) {
				Repository defaultValue = saveFile ? LAST_SAVE_REPO : LAST_OPEN_REPO;
				repository = SDialogs.askUserChoice(parentComponent, CHOOSE_REPOSITORY, FILE_REPOSITORIES, defaultValue, options);
				if (repository != null) {
					if (saveFile) {
						LAST_SAVE_REPO = repository;
					} else {
						LAST_OPEN_REPO = repository;
					}
				}
			}
		}
		return repository;
	}

}
