package com.zaldaza.lib.xml;

import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;

/**
 * A comment element.  The comment text should be the output from the SElement.getText() method.
 * Attributes and child elements of a comment are not written.
 */
public class SElementComment extends SElement
{
	/**
     * Print stuff to make sure it works properly
     */
    public static void main(String[] args)
    {
        SElement root = new SElement("Workspace");
        
        SElementComment comment = new SElementComment();
        comment.setText("Comment about workspace");
        // The value set below is not written to file, so it is absent when reading the element back.
        comment.setString("value", "ignored");
        comment.addContent(new SElement("IgnoredChildOfComment"));
        root.addContent(comment);
        
        SElement graph = new SElement("Graph");
        root.addContent(graph);
        
        SElementComment graphComment = new SElementComment();
        graphComment.setText("Comment on the graph");
        graph.addContent(graphComment);
        
        System.out.println("Testing SElementComment: original element");
        System.out.println(root);
        
        String filepath;
        if (args.length == 0)
        {
            filepath = HomeEnv.getInstance().getUserHomeFolder() + File.separator + "SElementCommentTest.xml";
        }
        else
        {
            filepath = args[0];
        }
        File file = new File(filepath);
        
        XMLUtil xml = new XMLUtil();
        xml.write(root, file);
        
        SElement rootRead = (new XMLUtil()).fileToElement(file);
        System.out.println("Testing SElementComment: element read from file");
        System.out.println(rootRead);
    }

    /**
     * Write the comment to a file as <pre><!-- comment text --></pre>
     */
    @Override
    protected void toWriter(int indentLevel, StringBuilder out)
    {
        writeIndent(indentLevel, out);
        out.append ("<!-- ").append(getText()).append(" -->\n");
    }
}
