package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class WSSopMgr
{
    static String SOP = "SOP";
    static String SOPS = "SOPS";

    Workspace fWorkspace;

    public WSSopMgr(Workspace ws)
    {
        this.fWorkspace = ws;
        fSOPList = new ArrayList<SElement>();
    }

    /**
     * Also assigned in the constructor, so this initializer runs first and the constructor's list
     * replaces it.
     */
    List<SElement> fSOPList = null;

    public List<SElement> getSOPs(SElement e)
    {
        if (e != null)
        {
            setElement(e);
        }
        return this.fSOPList;
    }


    public boolean addSOPLink(String uri)
    {
        SElement sop = new SElement(SOP);
        sop.setText(uri);
        return addSOP(sop);
    }


    // reads a plist file (or, failing that, its raw text) and adds the url it contains as an SOP
    public boolean addSOPLink(File f)
    {
        if (this.fSOPList == null)
        {
            this.fSOPList = new ArrayList<SElement>();
        }

        // read the plist format, extract url into new SElement

        SElement sElem = null;
        SElement plist = JdomUtil.read(f, false);
        if (plist != null)
        {
            // Takes the first string under the plist's dict as the url element.
            sElem = plist.getChild("dict").getChild("string");
            if (sElem != null)
                sElem.setName(SOP);
        }
        else
        {
            // not readable as xml: guess the url from the raw text,
            // ending at "html" or, failing that, at char 0x08

            int len = 1;
            String s = FileUtil.readFile(f);

            int index1 = s.indexOf("http");
            int index2 = s.indexOf("html");
            len = 4;
            if (index2 < 0)
            {
                // With no "html" found, the url ends just before the first backspace character
                // (len 0 keeps the end exclusive).
                index2 = s.indexOf("\b");
                len = 0;
            }

            // If either marker is missing, or the end comes before the start, no element is built.
            // addSOP then ignores the null.
            if ((index1 >= 0) && (index2 > index1))
            {
                String guess = s.substring(index1, index2 + len);

                sElem = new SElement(SOP);
                sElem.setText(guess);
            }
        }
        addSOP(sElem);
        // Returns false whether or not a link was added.
        return false;
    }

    /**
     * add parameter as an SOP
     *
     * @param elem element whose text is the SOP uri
     * @return false if the uri could not be shown in the progress panel
     */
    private boolean addSOP(SElement elem)
    {
        if (elem != null)
        {
            if (fSOPList != null)
            {
                // The element is added to the list before its text is parsed, so an invalid uri is
                // still kept and saved. Only the panel display is skipped.
                this.fSOPList.add(elem);

                try
                {
                    URI link = new URI(elem.getText());
                    WSRibbonFrame frame = (WSRibbonFrame) fWorkspace.getView().getWorkspaceFrame();
                    if (link != null)
                    {
                        ((FJProgressPanel) frame.getProgressPanel()).addSOP(link);
                    }
                }
                catch (java.net.URISyntaxException uire)
                {
                    // no procedings if the URI is invalid
                    return false;
                }
                catch (Exception e)
                {
                    // no procedings if some other exception is raised
                    return false;
                }

            }
        }
        // Also returns true when elem is null and nothing was added.
        return true;

    }

    public SElement getElement()
    {
        SElement sops = new SElement(SOPS);
        for (SElement sop : fSOPList)
        {
            sops.addContent(sop);
        }

        return sops;
    }

    /**
     * Appends to the existing list without clearing it, so loading the same element twice
     * duplicates its SOPs.
     */
    public void setElement(SElement child)
    {
        if (child == null)
        {
            return;
        }

        List<SElement> sops = child.getChildren(SOP);
        for (SElement e : sops)
        {
            addSOP(e);
        }
    }


    /**
     * remove specified sop
     *
     * @param inButtonsUri uri of the SOP to remove
     */
    public void delete(String inButtonsUri)
    {
        // compare uri to uri of each button
        // remove the button associated with selected uri

        int size = fSOPList.size();
        // Walks backwards so removing an entry does not shift the entries still to be visited.
        // Every entry with a matching uri is removed.
        for (int i = size - 1; i >= 0; i--)
        {
            SElement elem = fSOPList.get(i);
            String uri = extractURI(elem);
            if (uri != null && uri.equals(inButtonsUri))
            {
                // remove from collection
                fSOPList.remove(elem);
            }
        }
    }


    /**
     * open all uris in a web browser
     */
    public void browse()
    {
        for (SElement elem : fSOPList)
        {
            String uri = extractURI(elem);
            if (uri != null)
            {
                Help.help(uri);
            }
        }
    }

    /**
     * return string value (if possible) when element has string or url as embedded element
     * or as a string literal
     *
     * @param elem element to read
     * @return the uri, or null if none is found
     */
    private String extractURI(SElement elem)
    {
        // Lookup order is a "url" value, then a "string" child's text, then the element's own
        // text. The first non-empty one wins.
        String uri = elem.getString("url");
        if (uri != null && uri.length() > 0)
        {
            return uri;
        }

        SElement elem2 = elem.getChild("string");
        if (elem2 != null)
        {
            uri = elem2.getText();
            if (uri != null && uri.length() > 0)
            {
                return uri;
            }
        }


        uri = elem.getText();
        if (uri != null && uri.length() > 0)
        {
            return uri;
        }

        return null;
    }
}
