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

/**
 * Methods related to file choosing.
 */
public class FileChooserMethods {

	public static final DictKey CHOOSE_REPOSITORY = new DictKey( "fj.file.repository.choose" );
	public static final DictKey FILE_REPOSITORIES = new DictKey( "fj.file.repositories" );

	// Some temp variables; persistent for duration of current JVM session.
	// Save the last repository that was used.
	public static Repository LAST_OPEN_REPO = Repository.LOCAL_FILESYSTEM;
	public static Repository LAST_SAVE_REPO = Repository.LOCAL_FILESYSTEM;

	private Prefs prefs;
	private SWorkspace fWorkspace;

	/**
	 * The workspace's own prefs are used when one is given, otherwise the global prefs; a null
	 * workspace also disables the FensaZa server shortcut for Add Samples.
	 */
	public FileChooserMethods( SWorkspace fWorkspace ) {
		prefs = (fWorkspace == null) ? Prefs.getPrefs() : fWorkspace.getPrefs();
		this.fWorkspace = fWorkspace;
	}

	/**
	 * Get FJFileRefs.
	 *
	 * @return Collection of FJFileRefs.
     */
	public List<FJFileRef> askUserFindFiles( FileChooserRequest r ) {
		// Titles are compared by reference, so only the exact SDocument constants match.
		int saveAsTemplate = r.getTitle() == SDocument.SAVETEMPLATE ? 1 : 0; // 0 == not saveAsTemplate, 1 == saveAsTemplate
		List<FJFileRef> fileRefs = new ArrayList<>();

		Repository repo = null;

		// Special case for Add Samples.
		if ( r.getTitle() == SDocument.ADD_SAMPLES ) {
			FensaZaServerClientInterface server = fWorkspace == null ? null : fWorkspace.getFensaZaServerExecuter();
			if ( server != null  && server.fromProtocolOrTemplate() ) {
				repo = Repository.FJSERVER;
			}
		}

		if ( repo == null ) {
			// Plain saves go straight to the local filesystem without asking; opens and template
			// saves ask for a repository.
			repo = r.saveFile  && saveAsTemplate == 0 ? Repository.LOCAL_FILESYSTEM : askUserFileRepository( r.parentComponent, r.saveFile );
		}
		
		// Easiest way to cancel a request...
		if( repo == null ) {
			// A null repository means the user cancelled the choice, so an empty list is returned,
			// never null.
			return fileRefs;
		}

		switch( repo ) {
		case LOCAL_FILESYSTEM:
			List<File> nativeFIles = SDialogs.askUserFiles( r );
			if( !ArrayUtil.isEmpty( nativeFIles ) ) {
				fileRefs.addAll( LocalFile.convert( nativeFIles ) );
			}
			break;
		case LABARCHIVES:
			List<? extends FJFileRef> picked = EntryChooserDialog.chooseFiles( r );
			if( picked != null ) {
				fileRefs.addAll( picked );
			}
			break;
		case FJSERVER:
			// The same list is passed in and the returned refs are then added to it, so anything
			// the controller puts into it directly also ends up in the result.
			List<? extends FJFileRef> fjsRefs = FJServerBrowserController.handleFileChooserRequest( r, fWorkspace, fileRefs, null );
			if( fjsRefs != null ) {
				fileRefs.addAll( fjsRefs );
			}
			break;
		default:
			break;
		}
		return fileRefs;
	}
	
	public FJFileRef askUserFindFile( FileChooserRequest r ) {
		List<FJFileRef> fileRefs = askUserFindFiles( r );
		// An empty result (cancel or nothing picked) gives null; with several picks only the first
		// is returned.
		if( fileRefs.isEmpty() ) {
			return null;
		}
		return fileRefs.get( 0 );
	}
	
	/**
	 * Ask user for the file repository.
	 */
	public Repository askUserFileRepository( Component parent, boolean save ) {
		Repository repo = Repository.LOCAL_FILESYSTEM;
		// An empty "Servers" node skips every dialog; a missing node does not, so the
		// remote-chooser setting below is still checked.
		if( this.prefs.getChild( "Servers" ) != null && this.prefs.getChild( "Servers" ).getChildren( "Server" ).size() == 0 ) {
			return repo; // no servers configured
		}
		if( prefs.get( PrefsFJML.Repositories.enableRemoteChoosers ) ) {
			Repository[] options;
			if( save ) {
				options = Repository.getSaveableRepositories();
				repo = prefs.get( PrefsFJML.Repositories.defaultSaveRepo );
			} else {
				options = Repository.getOpenableRepositories();
				repo = prefs.get( PrefsFJML.Repositories.defaultOpenRepo );
			}
			// Only ASK shows the dialog; any other saved default is returned without asking.
			if( repo == Repository.ASK ) {
				Repository defaultVal = save ? LAST_SAVE_REPO : LAST_OPEN_REPO; // This selects last repository as selection. 
				repo = SDialogs.askUserChoice( parent, CHOOSE_REPOSITORY, FILE_REPOSITORIES, defaultVal, options );
				// A cancelled dialog returns null and leaves the last-used repository unchanged.
				if( repo != null ) {
					if( save ) { // Update last repository used.
						LAST_SAVE_REPO = repo;
					} else {
						LAST_OPEN_REPO = repo;
					}
				}
			}
		}
		return repo;
	}
}
