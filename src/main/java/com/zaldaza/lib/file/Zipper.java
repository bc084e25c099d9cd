package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.SApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JProgressBar;

@SuppressWarnings({"unused", "ThrowableResultOfMethodCallIgnored", "SynthesizedAccessor"})
public class Zipper {

    public static final String ToCPrefix = "ToC";
    public static final String ToCxml = "ToC.xml";

    private boolean shouldZip;
    private boolean omitDotFolders;
    private File fZipFile = null;

    public void cancelZipping() {
        shouldZip = false;
    }

    public Zipper(boolean omitDotFolders) {
        shouldZip = true;
        this.omitDotFolders = omitDotFolders;
    }

    /* Add a file to a ZipOutputStream
    *
    * @param zos
    *       the output stream to append the zip to
    * @param file
    *       the java File that will be added to the zip
    * @param pathToZip
    *       the expected location the file will be in once zipped up.
    *    be careful about the usage of '/' this is a zip setting to
    *    treat the following names as a folder.  I.e. if you send
    *    this method 'movies/' it will assume this is a folder.
    *       pathToZip needs to be following this structure
    *          zip structure will look like this '{root of zip}/{pathToZip}/{file}';
    * @throws IOException
    */
    protected void addFileToZip(ZipOutputStream zos, File file, String pathToZip, boolean isTeamsite, JProgressBar pb) throws IOException {

        if (SApplication.getInstance().getStartupCommands().isVerbose())
            System.out.println("Zipper.addFileToZip " + file.getName());

        byte data[] = new byte[1024];
        long total = file.length();
        long amountRead = 0;
        if (FileUtil.exists(file) && shouldZip) {
            FileInputStream fis = null;

            try {
                zos.putNextEntry(new ZipEntry(pathToZip));

                if (pb != null) {
                    pb.setValue(0);
                    fis = new FileInputStream(file);
                    int count;
                    while ((count = fis.read(data)) != -1) {
                        zos.write(data, 0, count);
                        amountRead += count;
                        // Progress is a percentage of the file length; for an empty file this
                        // divides by zero and gives NaN, which casts to 0.
                        pb.setValue((int) ((amountRead / (double) total) * 100));
                    }
                } else {
                    fis = new FileInputStream(file);
                    int count;
                    while ((count = fis.read(data)) != -1) {
                        zos.write(data, 0, count);
                    }
                }
            } finally {
                // Runs even on failure, so the entry is closed before the next one is added.
                zos.closeEntry();
                if (fis != null) {
                    fis.close();
                }

            }
        } else {
            Debug.p("Could not add file to ACS package because it doesn't exist locally: " + file);
        }
    }

    // Copies every entry into a sibling ".Extra.zip" file and appends an "email.txt" entry holding
    // the text as UTF-8; names without ".zip" get ".Extra.zip" appended.
    public File addEmailToZipFile(File zFile, String email) throws UnsupportedEncodingException, IOException {
        ZipOutputStream zout = null;
        ZipFile zipfile2 = null;
        File newFile = null;
        try {
            zipfile2 = new ZipFile(zFile);

            String fileName = zipfile2.getName();
            int indexof = fileName.indexOf(".zip");

            if (indexof >= 0) {
                String newFileName = fileName.substring(0, indexof);
                newFileName += ".Extra.zip";
                fileName = newFileName;
            } else {
                fileName += ".Extra.zip";
            }

            newFile = new File(fileName);

            zout = new ZipOutputStream(new FileOutputStream(newFile));
            Enumeration en2 = zipfile2.entries();

            while (en2.hasMoreElements()) {
                ZipEntry zem = (ZipEntry) en2.nextElement();
                InputStream inm = zipfile2.getInputStream(zem);

                // Reusing the source entry carries over its stored size and CRC, which must match
                // the bytes written.
                zem.setCompressedSize(-1);
                zout.putNextEntry(zem);
                byte emailBytes[] = new byte[1024];
                int length;

                while ((length = inm.read(emailBytes)) != -1) {
                    zout.write(emailBytes, 0, length);
                }
                zout.closeEntry();
            }

            ZipEntry newEntry = new ZipEntry("email.txt");

            zout.putNextEntry(newEntry);
            zout.write(email.getBytes("UTF-8"));
            zout.closeEntry();
        } finally {
            if (zout != null) {
                zout.close();
            }
        }
        return newFile;
    }

    /**
     * Zip up a Directory (folder)
     */
    public void zipDir(String dir2zip, String dir2zipRoot) throws IOException {
        // The output file is remembered so zipFile can avoid adding the archive into itself.
        fZipFile = new File(dir2zipRoot);
        // -1 keeps the stream's default compression level.
        zipDir(dir2zip, -1);
    }

    public long zipDir(String dir2zip, int compressionLevel) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(fZipFile));
        //set compression level
        if (compressionLevel >= 0) {
            zos.setLevel(compressionLevel);
        }
        long totalWritten = zipDir(dir2zip, zos, "");
        zos.close();

        return totalWritten;
    }

    public long zipDir(String dir2zip, ZipOutputStream zos, String prefix) throws IOException {
        long totalWritten = 0;

        File zipDir = new File(dir2zip);
        // With omitDotFolders set, a folder starting with "." is skipped along with everything
        // inside it.
        if (omitDotFolders && zipDir.getName().startsWith(".")) {
            return 0;
        }

        //get a listing of the directory content
        String[] dirList = zipDir.list();
        File readFile = null;
        //loop through dirList, and zip the files
        for (int i = 0; i < dirList.length; i++) {
            readFile = new File(zipDir, dirList[i]);
            if (readFile.isDirectory()) {
                //recursive call
                totalWritten += zipDir(readFile.getPath(), zos, prefix + readFile.getName() + "/");
            } else {
                if (!omitDotFolders || !readFile.getName().startsWith(".")) {
                    totalWritten += zipFile(readFile, zos, prefix);
                }
            }
        }

        return totalWritten;
    }

    public long zipFile(File readFile, ZipOutputStream zos, String prefix) throws IOException {
        // The archive being written is skipped when it lies inside the folder being zipped.
        if (readFile.equals(fZipFile)) {
            return 0;
        }
        long totalWritten = 0;
        int readLen = 0;
        byte[] buf = new byte[2156];

        //instantiate file streams
        FileInputStream fis = new FileInputStream(readFile);

        try {

            //begin writing a new ZIP entry, positions the stream to the start of the entry data
            zos.putNextEntry(new ZipEntry(prefix + readFile.getName()));

            readLen = fis.read(buf);
            totalWritten += readLen;

            //read a byte and write the bytes
            while (readLen != -1) {
                zos.write(buf, 0, readLen);
                readLen = fis.read(buf);
                // The final read adds -1, so the returned count is one less than the bytes
                // written.
                totalWritten += readLen;
            }
        } finally {
            fis.close();
        }

        return totalWritten;

    }

    // Deletes the tree depth first; any failed delete throws and stops the rest.
    public void removeDirectory(File directory) throws IOException {

        // get all the files from a directory
        File[] fList = directory.listFiles();
        for (int i = 0; i < fList.length; i++) {
            File file = fList[i];
            if (file.isDirectory()) {
                removeDirectory(file);
            } else {
                removeFile(file);
            }
        }
        boolean success = directory.delete();
        if (!success) {
            throw new IOException("Delete Container.pptx Failed");
        }

    }

    private static void removeFile(File file) throws IOException {
        boolean success = file.delete();
        if (!success) {
            throw new IOException("DeleteFailed");
        }
    }

    /**
     * Transfers data from an InputStream to an OutputStream.
     *
     * @param is The InputStream to read from.
     * @param os The OutputStream to write to.
     * @throws IOException
     */
    public void copyInputStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int len;

        while ((len = is.read(buffer)) >= 0) {
            os.write(buffer, 0, len);
        }

        // Both streams are closed here, so callers must not reuse them.
        is.close();
        os.close();
    }

    public String createFile() throws IOException {

        return null;
    }

    public void unZip(String source, String sourceDir) {

        try {
            ZipFile zipFile = null;

            zipFile = new ZipFile(source);
            // Entries that resolve outside sourceDir are skipped, same as the check in
            // ZipFileLoader.
            String baseCanonicalPath = new File(sourceDir + File.separator).getCanonicalPath();
            for (Enumeration e = zipFile.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                String entryName = entry.getName();
                if (!isInsideFolder(baseCanonicalPath, new File(sourceDir + File.separator + entryName))) {
                    System.err.println("Skipping zip entry outside of target folder: " + entryName);
                    continue;
                }
                String str;
                InputStream in;
                str = entryName;
                int ix;
                ix = str.indexOf("/");

                int ii = 0;
                int prevIx = 0;
                // create each parent folder of the entry
                while (ix > 0) {
                    String temp = entryName.substring(0, ii + ix);
                    File f = new File(sourceDir + File.separator + temp);
                    f.mkdirs();
                    ii = ix + ii + 1;
                    str = entryName.substring(ii);
                    ix = str.indexOf("/", prevIx);

                }

                // Directory entries, whose names end in "/", only need their folders created.
                if (entry.isDirectory()) {
                    new File(sourceDir + File.separator + entryName).mkdirs();
                    continue;
                }
                FileOutputStream fos = new FileOutputStream(sourceDir + File.separator + entry.getName());
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                in = zipFile.getInputStream(entry);
                copyInputStream(in, bos);

            }
            zipFile.close();
        } catch (IOException ioe) {
            System.err.println("Unhandled exception:");
            ioe.printStackTrace();
            return;
        }
    }

    private static boolean isInsideFolder(String baseCanonicalPath, File target) throws IOException {
        String targetPath = target.getCanonicalPath();
        String prefix = baseCanonicalPath.endsWith(File.separator) ? baseCanonicalPath : baseCanonicalPath + File.separator;
        return targetPath.startsWith(prefix);
    }

    public static boolean isTOCFile(File file) {
        if (file==null)
            return false;
        String name=file.getName();
        // Any name starting "ToC" and ending ".xml" counts, not only "ToC.xml".
        return name.startsWith(ToCPrefix) && name.endsWith(".xml");
    }
}
