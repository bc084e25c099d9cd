/*
 * Stands in for a reference known only by its string: it has no local path, cannot be read or
 * written, and its URI is the "nofile:" scheme with the encoded string. Its factory wraps any URI
 * or string given to it.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;

public class DummyFile extends FJFileRef
{
	public static final FormatKey UNKNOWN_REF = new FormatKey("fj.file.unknownref");

	private String ref;

	public DummyFile(String ref)
	{
		super(ref);
		this.ref = ref;
	}

	@Override
	public String getLocalFilepath()
	{
		return null;
	}

	@Override
	public boolean isReadable()
	{
		return false;
	}

	public boolean isWritable()
	{
		return false;
	}

	@Override
	public URI createURI()
	{
		return UriUtil.fromString("nofile:" + UriUtil.encode(ref));
	}

	@Override
	public String toString()
	{
		return UNKNOWN_REF.format(ref);
	}

	public static FJFileRefFactory makeFactory()
	{
		return new FJFileRefFactory()
		{
			@Override
			public FJFileRef makeFileRef(URI fileRefURI, File cacheDir, FJFileRef dataRef, SElement e) throws Exception
			{
				// The whole URI text becomes the reference string.
				return new DummyFile(fileRefURI.toString());
			}

			@Override
			public FJFileRef makeFileRef(String fileRefString, File cacheDir, FJFileRef dataRef, SElement e) throws Exception
			{
				return new DummyFile(fileRefString);
			}
		};
	}
}
