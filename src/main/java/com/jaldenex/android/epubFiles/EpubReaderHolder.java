package com.jaldenex.android.epubFiles;

import com.folioreader.FolioReader;

/**
 * Hands out the shared FolioReader instance.
 */
public class EpubReaderHolder {

    public static FolioReader get() {
        return FolioReader.get();
    }
}
