package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.core.FJEnvoyPluginInterface;
import com.zaldaza.lib.file.EnvoyFileRef;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;

/** An imported column added as a parameter to the current dataset.
 */
public class ImportedParameter extends DerivedParameter {
	private final String fImportType;
	private int fColumnIndex;
	private FJFileRef fFile;

	public ImportedParameter(String name, SElement defining, 
			String file, String type, int colIndex, long rowCount, Workspace workspace) {
		super(name);
		fFile = makeFJFileRef(file, workspace, defining);
		fImportType = type;
		fColumnIndex = colIndex;
	}

	public ImportedParameter(String name, 
			String file, String type, int colIndex, long rowCount, Workspace workspace) {
		super(name);
		fFile = makeFJFileRef(file, workspace, null);
		fImportType = type;
		fColumnIndex = colIndex;
	}

	public void updateFile(String file, Workspace workspace) {
		fFile = makeFJFileRef(file, workspace, null);
	}

	/**
	 * "type" is always written. Without a file ref, nothing else is.
	 */
	@Override
	public void setAttributes(SElement e, boolean useStableReference) {
		e.setString("type", fImportType);
		if (fFile == null)
			return;
		// A stable reference writes the engine reference. Otherwise the URI string is written,
		// with remote file names decoded below.
		String filePath = useStableReference ? fFile.getEngineReference() : fFile.toURIString();
		// for remote files, save the file name decoded
        if (!useStableReference && fFile.isRemote()) {
        	// last slash preceding the file name
            int lastSlash = filePath.lastIndexOf("/");
            // The file name is decoded, but "_~_" stays encoded. makeFJFileRef restores the
            // encoded "_~_" before encoding, so the saved path reads back to the same name.
            if (lastSlash > 0) {
            	// the server path, including trailing slash
                String serverPath = filePath.substring(0, lastSlash + 1);
                // the file name
                String fileName = filePath.substring(lastSlash + 1, filePath.length());
                // decode the file name, keeping "_~_" in encoded form
                fileName = UriUtil.decode(fileName).replaceAll("_~_", UriUtil.encode("_~_"));
                filePath = serverPath + fileName;
            }
            
        }
		e.setString("importFile", filePath);
		e.setDouble("range", getRangeWidth());
		if (fColumnIndex >= 0)
			e.setInt("columnIndex", fColumnIndex);
	}

	@Override
	public String asFormula() {
		return "import " + fFile.getName();
	}

	@Override
	public boolean isImported() {
		return true;
	}

	public String getFilePath(){
		return fFile.getEngineReference();
	}

	public FJFileRef getFileRef(){
		return fFile;
	}

	public int getColumnIndex() {
		return fColumnIndex;
	}

	/**
	 * An envoy reference is tried first. Then fjref/envoyref URIs are handled, and anything else
	 * is treated as a local path. Returns null when URI parsing or ref creation fails.
	 */
	private FJFileRef makeFJFileRef(String val, SWorkspace workspace, SElement fileRefElement) {
		// the parent of the workspace's own file is passed on to the imported file ref
		FJFileRef reference = null;
		FJFileRef envoyParentRef = (workspace == null) ? null : workspace.getDoc().getFileRef();
        FJFileRef parentRef = (envoyParentRef == null)? null : envoyParentRef.getParent();
		try {
			// Find the envoy(..) uri at selection time
			FJEnvoyPluginInterface envoy = workspace == null ? null : ((Workspace) workspace).getFJEnvoyPlugin();
			String envoyRef = envoy == null ? null : envoy.findEnvoyReference(val);
			if (envoyRef != null) {
				// save the file path in the ref element
				if (fileRefElement == null) {
					// A holder element is created so the original path stays in the ref.
					fileRefElement = new SElement("DerivedParameter");
				}
				fileRefElement.setString("file", val);
				return FJFileRefFactory.make(new URI(envoyRef), UriManager.getCacheDir(), parentRef, fileRefElement);
			}

			File file = new File(val);
			URI uri;
			if (val.startsWith("fjref://") || val.startsWith("envoyref://")) {
				// do NOT encode the envoyref
				if (!val.startsWith("envoyref://")) {
					// fjref file names are re-encoded. An already-encoded "_~_" is turned back
					// into "_~_" first, so it is not encoded twice.
					int lastSlash = val.lastIndexOf("/");
					if (lastSlash > 0) {
						String serverPath = val.substring(0, lastSlash + 1);
						String fileName = val.substring(lastSlash + 1, val.length());
						// restore an encoded "_~_" before encoding the file name
						String escapedUnderScore = UriUtil.encode("_~_");
						if (fileName.contains(escapedUnderScore))
							fileName = fileName.replaceAll(escapedUnderScore, "_~_");
						fileName = UriUtil.encode(fileName);
						val = serverPath + fileName;
					}
				}
			} else {
				// Plain paths get a "file:" prefix and have separators turned to "/". For example,
				// "C:\data\a.csv" becomes "file:C:/data/a.csv".
				if (!val.startsWith("file:")) {
					// paths with no protocol
					val = "file:" + val;
				}
				// add support for windows paths
				val = val.replaceAll(Matcher.quoteReplacement(File.separator), "/");
			}
			// file was built from the unmodified val. The rewritten val is used only when no local
			// file exists there.
			uri = file.exists() ? file.toURI() : new URI(val);
			reference = FJFileRefFactory.make(uri, UriManager.getCacheDir(), parentRef, fileRefElement);
		}
		catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		catch (IOException e1) {
			e1.printStackTrace();
		}
		return reference;
	}


	/**
	 * Returns true only when the url yields an EnvoyFileRef, which then replaces fFile and keeps
	 * the current local path. On false, fFile is unchanged.
	 */
	public boolean makeEnvoyReference(String envoyUrl) {
		try {
			FJFileRef fjRef = FJFileRefFactory.make(envoyUrl);
			if (fjRef instanceof EnvoyFileRef) {
				// copy the local path of the url ref lookup to the envoy ref
				EnvoyFileRef envoyRef = (EnvoyFileRef) fjRef;
				envoyRef.setLocalFilepath(fFile.getLocalFilepath());
				fFile = envoyRef;
				return true;
			}else
				return false;
		} catch (IOException e) {
			return false;
		}
	}

}
