/*
 * Shows a picture inside a layout figure, located by a URL and held as an AWT Image. The XML
 * constructor resolves the url attribute through a chain of fallbacks: envoyref references become
 * local files, then an absolute URL is tried, then a path relative to the document's folder, and
 * finally a file chooser. A file: URL is then looked up again inside the workspace plugin folder.
 * A Binary child holding a base64 serialized ImageIcon can supply the image directly, read through
 * a stream that resolves only ImageIcon-related classes. doPaint loads the image from the URL on
 * first use, and getElement writes back only the url attribute.
 */
package com.zaldaza.layout.presentation;

import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.crypto.Base64Coder;
import com.zaldaza.lib.file.EnvoyFileRef;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.UrlUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

// Fig that contains an image.
public class FigImage extends FigEditable implements ImageObserver {
	/**
	 * Dictionary key for the description of the image filter in askForImage's file chooser.
	 */
	public static final DictKey IMAGE_FILES = new DictKey( "fj.files.imagefiles" );

    @Override
    public String getElementName() {
        return "Image";
    }

    public FigImage( int x , int y , int width , int height , URL url , Image image , Editor editor ) {
        this( new Rectangle( x , y , width , height ), url, image , editor );
    }

    public FigImage( Rectangle b , URL url , Image image , Editor editor ) {
        super( b , editor );
        setURL( url );
        fImage = image;
    }

    /**
     * Builds the figure from saved XML. foundUrl records whether any step produced a usable URL.
     * Only then does the file: re-resolution below run; otherwise the user is asked to pick an
     * image.
     */
    public FigImage( SElement element , Editor editor ) {
        super( element , editor );
        URL url = null;
        boolean foundUrl = false;
        String urlString = element.getAttributeValue( "url" );
        if( urlString != null ) {
            // For envoyref URLs, an empty "file" string means the referenced file is fetched to a
            // local copy and its file URI is used. A non-empty value replaces the URL text
            // outright. On failure the stack trace is printed and urlString keeps the envoyref
            // text.
            if( urlString.startsWith( "envoyref://" ) ) {
                String filename = element.getString( "file" );
                if( filename.isEmpty() ) {
                    try {
                        FJFileRef fileRef = FJFileRefFactory.make( urlString );
                        File envoyFile = EnvoyUtil.getInstance().getLocalFile( (EnvoyFileRef) fileRef, getWorkspace(), null );
                        urlString = envoyFile.toURI().toURL().toString();
                    }
                    catch( Exception e ) {
                        e.printStackTrace();
                    }
                }
                else {
                    urlString = filename;
                }
            }

            try {
                url = new URL( urlString );
                foundUrl = true;
            } catch( MalformedURLException murle ) {
                murle.printStackTrace();
            }
        }
        // The raw name is tried first, then its URI-decoded form, so "my%20pic.jpg" can match "my
        // pic.jpg". On Windows the absolute path starts with a drive letter, so "file:/" is
        // prefixed. Elsewhere it already starts with "/", so "file:" alone gives "file:/...".
        if( !foundUrl ) {
            // try relative to document location, as with filename, below
            File doc = new File( getWorkspace().getDoc().getFileURI() ).getParentFile();
            try {
                File fRef = new File( doc.getAbsolutePath() + File.separator + urlString );
                if( !fRef.exists() ) {
                    fRef = new File( doc.getAbsolutePath() + File.separator + UriUtil.decode( urlString ) );
                }
                if( fRef.exists() ) {
					if (System.getProperty("os.name").toLowerCase().contains("win")){
						url = new URL("file:/" + fRef.getAbsolutePath());
					}else{
						url = new URL("file:" + fRef.getAbsolutePath());
					}
                }
                // Counts as found only when a file exists; otherwise the user is asked below.
                foundUrl = url != null;
            } catch( MalformedURLException e ) {
            }
        }
        // askForImage returns null when the dialog is cancelled. The figure then has no URL and
        // doPaint fills its bounds with the fill colour.
        if( !foundUrl ) {
            url = askForImage();
        }
        else if( urlString.startsWith( "file:" ) ) {
            String fileUrl = urlString.substring( "file:".length(), urlString.length() );

            if( HomeEnv.isWindows() ) {
                // fileUrl  = file:/C:/FensaZaTest/Test/ClassicSamples/EmptyGroup/../../..//Unifix.jpg
                // we want to end up with C:\FlowJoTest\Test\ClassicSamples\..\..\Unifix.jpg
                // cleanup slashes
                fileUrl = UriUtil.cleanupWindowsPrefix( fileUrl );
                // replace / w/ \
                fileUrl = fileUrl.replaceAll( "/", Matcher.quoteReplacement( File.separator ) );
            }

            // work around file's behavior dealing with spaces
            fileUrl = UriUtil.decode( fileUrl );
            File fref = new File( getWorkspace().getPluginFolder(), fileUrl );
            if( !fref.exists() ) {
                SElement parent = element.getParentSElement();
                SElement grandParent = (parent == null ? null : parent.getParentSElement());
                // When the grandparent element exists, its name attribute is used as a subfolder
                // of the plugin folder.
                if( grandParent != null ) {
                    // Exported plugins have their image stored under the plugin name
                    fref = new File( getWorkspace().getPluginFolder() + File.separator + grandParent.getString( "name" ), fileUrl );
                }
            }
            if( fref.exists() ) {
                try {
                    url = fref.toURI().toURL();
                } catch( MalformedURLException e ) {
                    e.printStackTrace();
                }
            }
        }
        // A decoded Binary image takes precedence. Otherwise fImage stays null and is loaded
        // lazily in doPaint.
        setURL( url );
        SElement imgSElement = element.getChild( "Binary" );
        Image img = null;
        if( imgSElement != null )
            img = getImage( imgSElement );
        if( img != null )
            fImage = img;
    }

    /**
     * Decodes a Binary element written in the getImageElement format. The text is expected to
     * carry one leading character before the base64 data. For example, binaryDataSize 4 and text
     * "\nQUJD" copies indices 1 to 4. Returns null if dt:dt is not binary.base64, or if reading
     * fails with one of the caught exceptions.
     */
    public Image getImage( SElement element ) {
        Image image = null;
        if( element.confirmAttribute( "dt:dt" , "binary.base64" ) ) {
            final char[] chars = element.getText().toString().toCharArray();
            int length = element.getInt( "binaryDataSize" );
            char[] tstArray = new char[length];
            for( int i = 1; i < length + 1; i++ ) {
                tstArray[i - 1] = chars[i];
            }
            byte[] data = Base64Coder.decode( tstArray );
            ByteArrayInputStream byteArrayIn = new ByteArrayInputStream( data );
            try {
                ObjectInputStream objectIn = openImageStream( byteArrayIn );
                Object img = objectIn.readObject();
                image = ((ImageIcon) img).getImage();
            } catch( IOException ioe ) {
                ioe.printStackTrace();
            } catch( ClassNotFoundException cnfe ) {
                cnfe.printStackTrace();
            } catch( IllegalArgumentException iae ) {
                iae.printStackTrace();
            }
        }
        return image;
    }

    /**
     * Restricts deserialization to ImageIcon, its AccessibleImageIcon inner class and int arrays
     * (JVM name "[I"). Any other class raises InvalidClassException, which getImage catches as an
     * IOException and turns into a null image.
     */
    private static ObjectInputStream openImageStream( ByteArrayInputStream in ) throws IOException {
        return new ObjectInputStream( in ) {
            @Override
            protected Class<?> resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if( !ImageIcon.class.getName().equals( name )
                        && !(ImageIcon.class.getName() + "$AccessibleImageIcon").equals( name )
                        && !"[I".equals( name ) ) {
                    throw new InvalidClassException( name, "Unexpected class in image data" );
                }
                return super.resolveClass( desc );
            }
        };
    }

    /**
     * Serializes fImage wrapped in an ImageIcon, then base64-encodes it. binaryDataSize holds the
     * encoded character count that getImage reads back. Width and height come from getWidth(null)
     * and getHeight(null), which AWT reports as -1 while still unknown. Any exception leaves an
     * "Error:" text in place of the data.
     */
    protected SElement getImageElement() {
        SElement ret = new SElement( "Binary" );
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ObjectOutputStream obOut = new ObjectOutputStream( out );
            obOut.writeObject( new ImageIcon( fImage ) );
            obOut.flush();
            obOut.close();
            out.close();
            byte[] bytes = out.toByteArray();
            char[] chars = Base64Coder.encode( bytes );
            ret.setAttribute( "dt:dt" , "binary.base64" );
            ret.setAttribute( "type" , fImage.getClass().toString() );
            ret.setInt( "width" , fImage.getWidth( null ) );
            ret.setInt( "height" , fImage.getHeight( null ) );
            ret.setInt( "binaryDataSize" , chars.length );
            ret.setText( new String( chars ) );
        } catch( Exception e ) {
            ret.setText( "Error: " + e.toString() );
        }
        return ret;
    }

    public final URL getURL() {
        return _url;
    }

    public final void setURL( URL url ) {
        _url = url;
    }

    /**
     * "" + _url writes the text "null" when no URL is set. On reload that text fails URL parsing
     * and goes through the relative-path fallback in the constructor.
     */
    @Override
    public SElement getElement() {
        boolean doImage = false;
        SElement ret = super.getElement();
        ret.setAttribute( "url" , "" + _url );
        
        if( doImage ) {
            // Embedding the image as a binary object is turned off; only the url is written.
            ret.addContent( getImageElement() );
        }
        return ret;
    }

    @Override
    public final boolean imageUpdate( Image image , int infoflags , int x , int y , int width , int height ) {
        // Returns true, asking for more updates, until an error, the complete image or a complete
        // animation frame is reported.
        return ((infoflags & (ERROR | ALLBITS | FRAMEBITS)) == 0);
    }

    /**
     * Shows a modal single-file chooser for jpg, gif, tif and png files. It starts in the user's
     * documents folder when that folder exists. Cancelling returns null. Any exception plays the
     * "clunk" sound and also returns null.
     */
    public static URL askForImage() {
        URL url = null;
        try {
            JFileChooser fc = new JFileChooser();
            String[] extensions = new String[]{".jpg",".gif",".tif",".png"};
            fc.setFileFilter( new ExtensionFileFilter( extensions, IMAGE_FILES, true));
            fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
            fc.setMultiSelectionEnabled( false );
            String homeDir = HomeEnv.getInstance().getUserDocumentsFolder();
            File userPrefFile = new File( homeDir );
            if( userPrefFile.exists() ) {
                fc.setCurrentDirectory( userPrefFile );
            }
            File f = null;
            if( fc.showOpenDialog( null ) == JFileChooser.APPROVE_OPTION ) {
                f = fc.getSelectedFile();
                if( f == null ) {
                    f = fc.getSelectedFile();
                }
            }
            if( f != null )
                url = f.toURI().toURL();
        } catch( Exception ex ) {
            SoundUtil.playSound( "clunk" );
        }
        return url;
    }

    @Override
    public void doPaint( Graphics2D g ) {
        // The image is fetched from the URL only on the first paint and kept in fImage.
        // UrlUtil.waitForImages is called before the image is drawn.
        if( fImage == null && _url != null ) {
            fImage = UrlUtil.getImage( _url , getParentEditor().getAwtComponentDeep() );
            UrlUtil.waitForImages();
        }

        if( fImage != null ) {
            g.drawImage( fImage , getX() , getY() , getWidth() , getHeight() , this );
        } else {
            g.setColor( getFillColor() );
            g.fillRect( getX() , getY() , getWidth() , getHeight() );
        }
    }

    /**
     * Transient, so Java serialization skips it. It is rebuilt from a Binary element or lazily
     * from _url.
     */
    protected transient Image fImage;
    protected URL _url;
}
