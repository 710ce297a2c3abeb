/*
 * Plain stand-in for MuPDF's MuPDFCore (com.artifex.mupdflib). It renders nothing: it reads the PDF
 * file and counts its page objects ("/Type /Page", not "/Type /Pages").
 */
package com.artifex.mupdflib;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final int pageCount;

    public MuPDFCore(String path) throws IOException {
        byte[] bytes;
        try (RandomAccessFile file = new RandomAccessFile(new File(path), "r")) {
            bytes = new byte[(int) file.length()];
            file.readFully(bytes);
        }
        Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, "ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        pageCount = count;
    }

    public int countPages() {
        return pageCount;
    }
}
