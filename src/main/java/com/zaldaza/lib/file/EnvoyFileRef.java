package com.zaldaza.lib.file;

import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;

public class EnvoyFileRef extends FJFileRef
{
    private String localFilePath;

    public static EnvoyFileRef fromURI(URI uri, SElement e) throws UnsupportedSchemeException
    {
        String scheme = uri.getScheme();
        // A prefix test, so any scheme that starts with envoyref passes.
        if (!scheme.startsWith("envoyref"))
            throw new UnsupportedSchemeException(scheme, "EnvoyFileRef cannot accept URI of this scheme");

        EnvoyFileRef ref = new EnvoyFileRef(uri);

        // Without an element the local path stays null.
        if (e != null)
            ref.setLocalFilepath(e.getString("file"));

        return ref;
    }

    public EnvoyFileRef(URI uri)
    {
        super(UriUtil.nameFromUri(uri, true));
    }

    public String getLocalFilepath()
    {
        return localFilePath;
    }

    public void setLocalFilepath(String localFilePath)
    {
        // Example on Windows: "file:/C:/data/a.txt" becomes "/C:/data/a.txt", then
        // "C:/data/a.txt", then "C:\data\a.txt". Elsewhere only the file: prefix is removed.
        if (localFilePath.startsWith("file:"))
            localFilePath = localFilePath.substring("file:".length());

        if (HomeEnv.isWindows())
        {
            // on windows, a leading "/" is removed
            // and all "/" become the platform separator
            if (localFilePath.startsWith("/"))
                localFilePath = localFilePath.substring(1);

            // quoteReplacement is needed because a backslash separator would otherwise be read as
            // an escape in the replacement string.
            localFilePath = localFilePath.replaceAll("/", Matcher.quoteReplacement(File.separator));
        }

        this.localFilePath = localFilePath;
    }

    @Override
    public boolean isReadable()
    {
        return false;
    }

    @Override
    public boolean isWritable()
    {
        return false;
    }

    @Override
    protected URI createURI()
    {
        // Stays null if the name cannot be parsed as a URI; the error is only printed.
        URI uri = null;
        try
        {
            String nm = super.getName();
            if (!nm.startsWith("envoyref://"))
            {
                nm = "envoyref://" + nm;
            }
            uri = new URI(nm);
        } catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
        return uri;
    }

    public static FJFileRefFactory makeFactory()
    {
        return new FJFileRefFactory()
        {
            @Override
            public FJFileRef makeFileRef(URI fileRefURI, File cacheDir, FJFileRef dataRef) throws Exception
            {
                return makeFileRef(fileRefURI, cacheDir, dataRef, null);
            }

            @Override
            public FJFileRef makeFileRef(URI fileRefURI, File cacheDir, FJFileRef dataRef, SElement e) throws Exception
            {
                return EnvoyFileRef.fromURI(fileRefURI, e);
            }

            @Override
            public FJFileRef makeFileRef(String refString, File cacheDir, FJFileRef dataRef, SElement e) throws Exception
            {
                // Strings without the envoyref prefix, or that fail to parse, yield null rather
                // than an exception.
                if (refString.startsWith("envoyref"))
                {
                    URI uri = null;
                    try
                    {
                        uri = new URI(refString);
                    } catch (Exception e2)
                    {
                        e2.printStackTrace();
                    }
                    if (uri == null)
                        return null;

                    return makeFileRef(uri, cacheDir, dataRef, e);
                }

                return null;
            }
        };
    }

    @Override
    public String getName()
    {
        String name = super.getName();
        int idx = name.lastIndexOf(":");
        if (idx > 0 && name.length() > idx)
            name = name.substring(idx + 1);
        return UriUtil.decode(name);
    }

    @Override
    public boolean isEnvoyRef()
    {
        return true;
    }
}
