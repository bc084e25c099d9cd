package com.obberex.xmlzip;

import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip helpers for archives whose entries hold XML or whole files, read and rewritten as streams
 * one entry at a time.
 */
public class XMLZip
{
	/**
	 * Copies srcFile to dstFile entry by entry. An entry found in the element hash is rewritten
	 * from its SElement, one found in the file hash is taken from that file, and any other keeps
	 * its original bytes. Names left in either hash are appended as new entries.
	 */
	public static void writeFile(File srcFile,File dstFile,Hashtable<String,SElement> zipEntryNameToElementHash,Hashtable<String,File> zipEntryNameToFileHash) throws IOException
	{
		// Reading and writing the same file would truncate the source before it is read.
		if(dstFile.equals(srcFile)){
			System.err.println(srcFile.getAbsolutePath());
			System.err.println(dstFile.getAbsolutePath());
			throw new IllegalArgumentException("src and dst must not be the same file");
		}
		
		dstFile.createNewFile();
		
		FileOutputStream out = null;
		FileInputStream in = null;
		try{
			out = new FileOutputStream(dstFile);
			in = new FileInputStream(srcFile);
			
			ZipInputStream zis = new ZipInputStream(in);
			ZipOutputStream zos = new ZipOutputStream(out);
			
			ZipEntry e1 = zis.getNextEntry();
			while(e1!=null){
				String name1 = e1.getName();
				// Only the name is carried over, so a copied entry gets fresh sizes and CRC rather
				// than those of the source entry.
				zos.putNextEntry(new ZipEntry(name1));
				
				// The element hash wins over the file hash when both hold the same name.
				SElement e = zipEntryNameToElementHash.get(name1);
				File f = zipEntryNameToFileHash.get(name1);
				if(e!=null){
					//use the latest XML that's been entered into our super hash
					OutputStreamWriter osw = new OutputStreamWriter(zos,"UTF-8");
					osw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n");
					XMLZip.write(osw, e);
					osw.flush();

					//remove this from the hash of entries...this way we'll be able to add new files later on...
					zipEntryNameToElementHash.remove(name1);
					zipEntryNameToFileHash.remove(name1);
				}else if(f!=null) {
					//we have a replacement file...
					copy(f, zos);
					zipEntryNameToFileHash.remove(name1);
				}else {
					//use the original content
					copy(zis, zos);
				}
				
				zos.closeEntry();
				e1 = zis.getNextEntry();
			}
						
			// Names written from the source were removed from both hashes above, so what remains
			// here is added as new entries.
			Enumeration<String> hashKeys = zipEntryNameToElementHash.keys();
			while(hashKeys.hasMoreElements()){
				String name2 = hashKeys.nextElement();
				SElement e = zipEntryNameToElementHash.get(name2);
				
				zos.putNextEntry(new ZipEntry(name2));				
				OutputStreamWriter osw = new OutputStreamWriter(zos,"UTF-8");
				osw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n");
				XMLZip.write(osw, e);
				osw.flush();
			}
			
			hashKeys = zipEntryNameToFileHash.keys();
			while(hashKeys.hasMoreElements()){
				String key = hashKeys.nextElement();
				File f = zipEntryNameToFileHash.get(key);
				
				zos.putNextEntry(new ZipEntry(key));
				copy(f, zos);
			}
			
			// Closing the zip stream writes the central directory. Without it the output is not a
			// readable zip.
			zos.close();
		}finally{
			// These run even if the opening constructors threw, so out or in may be null. The
			// swallowed exception covers that case.
			try{out.close();}catch(Exception ex2){}
			try{in.close();}catch(Exception ex2){}
		}
	}

	/**
	 * Writes the element and its subtree as XML. Names, attribute values and text are written
	 * exactly as given, with no escaping, and each element is always written with a start and end
	 * tag.
	 */
	public static void write(Writer w,SElement curE) throws IOException
	{
		String name = curE.getName();
		StringBuffer sb = new StringBuffer();
		sb.append("<" + name);
		List<AttributeValuePair> nameList = curE.getAttributeList(false);
		for(int i=0; i<nameList.size(); i++){
			AttributeValuePair nv = nameList.get(i);
			sb.append(" " + nv.getAttribute() + "=\"" + nv.getValue() + "\"");
		}
		sb.append(">");
		w.write(sb.toString());
		w.write(curE.getText());
		List<SElement> lstChildren = curE.getChildren();
		for(int i=0; i<lstChildren.size(); i++)
		{
			SElement curChild = lstChildren.get(i);
			write(w,curChild);
		}
		w.write("</" + name + ">");
	}	
	
	/**
	 * Streams the file's bytes into out and closes only the file. The caller's stream stays open.
	 */
	static void copy(File f,OutputStream out) throws IOException
	{
		FileInputStream in = null;
		try{
			in = new FileInputStream(f);
			copy(in,out);
		}finally{
			if(in!=null) {
				try{in.close();}catch(Exception e) {};
			}
		}
	}
	
	/**
	 * Reads until end of stream and does not close either stream. With a ZipInputStream, this
	 * means the end of the current entry.
	 */
	static void copy(InputStream in,OutputStream out) throws IOException
	{
		byte b[] = new byte[4096];
		int c = in.read(b);
		while(c!=-1){		
			out.write(b,0,c);
			c = in.read(b);
		}
	}
	
	/**Returns the name unchanged if it is not taken, otherwise increments a trailing number
	 * (or appends " 2") until the name is unique.*/
	public static String getUniqueName(List<String> currentNames,String name)
	{
		if(currentNames.contains(name)==false) return name;
		
		// The text after the last space must parse as a number to be incremented. "Run 3" becomes
		// "Run 4". A name like "Run a" falls through to "Run a 2".
		int c = name.lastIndexOf(' ');
		if(c==-1){
			// If "name 2" is also taken, its trailing number is incremented until the name is
			// unique.
			return getUniqueName(currentNames, name + " " + 2);
		}else{
			String sub = name.substring(c+1);
			int num = 2;
			try{
				num = Integer.parseInt(sub);
				String uniq = name;
				while( currentNames.contains(uniq) ){
					uniq = name.substring( 0, c ) + " " + (++num);
				}
				return uniq;
			}catch(NumberFormatException e){
			}
			return getUniqueName(currentNames, name + " " + 2);
		}
	}
	
	/**Returns a file whose name doesn't currently exist, and is modeled upon
	 * the passed in model.*/
	public static File getUniqueFile(File model)
	{
		File result = model;
		
		String fileName = model.getName();
		String ext = "";
		int c = fileName.lastIndexOf('.');
		if(c!=-1){
			ext = fileName.substring(c);
			fileName = fileName.substring(0,c);
		}
		
		int count = 2;
		// With the model "data.zip" taken, this tries "data 2.zip", then "data 3.zip", and so on
		// until a name is not found.
		while(result.exists()){
			result = new File(model.getParentFile(),fileName.trim() + " " + (count++) + ext);
		}
		return result;
	}
	
	/**
	 * Collects the distinct "name" attributes of the element and all descendants, in depth-first
	 * order. The list parameter has no effect on the result.
	 */
	public static List<String> getNameList(SElement element,List<String> list)
	{
		List<String> result = new Vector<String>();
		
		String sName = element.getAttribute("name");
		if(sName!=null && result.contains(sName)==false) result.add(sName);
			
		List<SElement> children = element.getChildren();
		for(int i=0; i<children.size(); i++)
		{
			SElement node = children.get(i);
			for(String childName : getNameList(node,result)){
				if(result.contains(childName)==false) result.add(childName);
			}
		}
		return result;
	}
	
	/**Returns the maximum ID found in this element or any children*/
	public static int getMaxID(SElement element)
	{
		// Returns -1 when no element in the tree has a numeric id. Ids that are not numeric are
		// logged and skipped.
		int maxID = -1;
		
		String sID = element.getAttribute("id");
		if( sID!=null ){
			try{
				int myID = Integer.parseInt(sID);
				maxID = myID;
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}
		List<SElement> children = element.getChildren();
		for(int i=0; i<children.size(); i++)
		{
			SElement child = children.get(i);
			int childMaxID = getMaxID(child);
			if(childMaxID > maxID) maxID = childMaxID;
		}
		
		return maxID;
	}
	
	/**Returns a stream to a particular zip entry, that will end as soon as we hit the next entry.*/
	public static InputStream getEntry(File zipFile,String entryName) throws IOException
	{
		IOException error = null;
		FileInputStream fis = null;
		try{
			fis = new FileInputStream(zipFile);
			return getEntry(fis,entryName);
		}finally{
			//let the reponsibility of closing the stream fall on the entry inputstream
		}
	}

	@SuppressWarnings("null")
	public static String[] getEntryNames(File zipFile,String[] prefixes,String[] suffixes) throws IOException
	{
		//null checking
		if(prefixes==null) prefixes = new String[]{""};
		if(suffixes==null) suffixes = new String[]{""};
		
		InputStream stream = null;
		try{
			stream = new FileInputStream(zipFile);
			return getEntryNames(stream,prefixes,suffixes);
		}finally{
			if(stream!=null){
				try{ stream.close(); }catch(Exception e){}
			}
		}
	}
	
	/**
	 * Returned names are lower-cased, and matching ignores case. An empty prefix or suffix matches
	 * everything. Each entry is added at most once, and only the first matching prefix is checked.
	 */
	public static String[] getEntryNames(InputStream stream,String[] prefixes,String[] suffixes) throws IOException
	{
		ZipInputStream zipIn = new ZipInputStream(stream);
		ZipEntry zipEntry = zipIn.getNextEntry();
		
		List<String> entryNames = new ArrayList<String>();
		while(zipEntry!=null){
			String entryName = zipEntry.getName().toLowerCase();
			
			for(int i=0; i<prefixes.length; i++){
				String prefix = prefixes[i].toLowerCase();
				if(prefix.length()==0 || entryName.indexOf(prefix)==0){

					for(int j=0; j<suffixes.length; j++){
						String suffix = suffixes[j].toLowerCase();
						// A suffix that occurs only earlier in the name makes lastIndexOf too
						// small, so it does not count as a match.
						if(suffix.length()==0 || entryName.lastIndexOf(suffix)==entryName.length() - suffix.length()){
							entryNames.add(entryName);
							break;
						}
					}
					break;
				}
			}
			zipEntry = zipIn.getNextEntry();
		}
		return entryNames.toArray(new String[entryNames.size()]);
	}
	
	/**
	 * Entry names are compared ignoring case. The returned stream is positioned at the matching
	 * entry and reaches end of stream at that entry's end.
	 */
	public static InputStream getEntry(InputStream zipStream,String entryName) throws IOException
	{
		ZipInputStream zipIn = new ZipInputStream(zipStream);
		ZipEntry zipEntry = zipIn.getNextEntry();
		
		//note that we can not close the zipIn stream until we exit, because we'll be reading more informatin from the stream...

		entryName = entryName.toLowerCase();
		while(zipEntry!=null){
			String n = zipEntry.getName();
			if(n.toLowerCase().equals(entryName)){
				return zipIn;
			}
			zipEntry = zipIn.getNextEntry();
		}
		return null;
	}
}
