package com.zaldaza.lib.file;

import com.zaldaza.lib.auth.AuthCallback;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UriUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 *  An abstract reference to a file.
 *
 *  <p> This class represents an abstract pathname, which may represent a local file
 *  (that client can read directly), or a remote file (a URL that must be downloaded
 *  before it is locally available), or another object maybe represented in some
 *  other way.
 */
public abstract class FJFileRef
{
	/**
	 * Raw reference string. Subclasses may override getName, but getEngineReference and isHidden
	 * read this field directly.
	 */
	private String name; // can be localFilepath, URLref, etc.
	private URI URIcache;    // cache of the address; cached to improve performance

	/**
	 * Constructor
	 *
	 * @param name if this File is local, construct FJFileRef with an abstract filepath of this object.
	 * if this File is remote (in the form of a http address), construct with url address of location of remote file
	 */
	public FJFileRef(String name)
    {
        this.name = name;
    }

	public String getName()
    {
		return name;
	}

    public String getExt()
    {
        return FileUtil.extFromFileName(getName());
    }

	/**
	 * Does the (possibly remote) file have one of the valid file extensions
	 */
    public boolean isExt(String... exts)
    {
        return FileUtil.hasValidExtension(getName(), exts);
    }

	public FJFileRef getSibling(String siblingName)
    {
		return null;
	}

	public FJFileRef getChild(String siblingName)
    {
		return null;
	}

	public FJFileRef getParent()
    {
		return null;
	}

	/**
	 * The default has nothing to transfer and reports completion at once.
	 */
	public void cache(AuthCallback authCallback, TransferListener listener) throws IOException
    {
		if (listener != null)
			listener.transferComplete(this);
	}

	public void exportCache(AuthCallback authCallback, TransferListener listener) throws IOException
    {
		if (listener != null)
			listener.transferComplete(this);
	}

	/**
	 * Returns true if this File must be downloaded before it can be processed locally.
	 *
	 * @return True if this File is not currently locally available.
	 */
	public boolean requiresCaching()
    {
		return false;
	}

	public boolean isRemote()
    {
		return false;
	}

	public boolean isHttp()
    {
		return false;
	}

	public boolean isEnvoyRef()
    {
		return false;
	}

	/**
	 * Returns the local file path of this File, or null if there is none.
	 */
	public abstract String getLocalFilepath();

	public File getLocalFile()
    {
		String filepath = getLocalFilepath();
		if (filepath == null)
			return null;
		else
			return new File(filepath);
	}

    /**
     * Returns the local file path if there is one, otherwise the name
     */
    public String getEngineReference()
    {
        String filepath = getLocalFilepath();
        if (!StringUtil.isEmpty(filepath))
            return filepath;
        return name;
    }

	/**
	 * Returns false if this File is remote, and does not exist locally
	 */
	public abstract boolean isReadable();

	/**
	 * Returns false if this File is remote or
	 * if the underlying directory will not allow writing.
	 */
	public abstract boolean isWritable();

	/**
	 * Builds the URI that references this file.
	 */
	protected abstract URI createURI();

	/**
	 * Builds a fresh URI on every call; the toURI cache is not used.
	 */
	public String toURIString()
    {
		return "" + createURI();
	}

	public URI toURI()
    {
		// The URI is computed once and kept. A createURI that returns null is called again on
		// every access.
		if (URIcache == null)
			URIcache = createURI();

		return URIcache;
	}

	public String toString()
    {
		return UriUtil.toDecodedString(createURI());
	}

	/**
	 * Equality requires o to be an instance of this object's class, so a subclass instance can
	 * equal a base instance while the reverse does not hold.
	 */
	public boolean equals(Object o)
    {
		if (!getClass().isInstance(o))
			return false;

		return createURI().equals(((FJFileRef) o).createURI());
	}

	/**
	 * Like equals, this builds a new URI on every call.
	 */
	public int hashCode()
    {
		return createURI().hashCode();
	}

    public boolean isHidden()
    {
        return name.startsWith(".");
    }

    public boolean isDirectory()
    {
        return false;
    }

    public List<FJFileRef> getFileList()
    {
        return new ArrayList<>();
    }

    public void prepareForCaching(String name)
    {
    }

    public void postCaching() throws IOException
    {
    }

    public boolean needsSynchronization()
    {
        return false;
    }
}
