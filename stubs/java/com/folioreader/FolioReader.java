// Stand-in for FolioReader (com.folioreader), the EPUB reader library, which the Maven registry
// does not serve. It has only the members this app calls, written from those calls: it keeps the
// listeners, config and read position the app hands it, and openBook passes the file to an
// installed EPUB viewer (ACTION_VIEW, application/epub+zip) instead of the library's own reader
// screen. That viewer does not report highlights, positions or closing back, so the listeners
// are kept but never called.
package com.folioreader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.folioreader.model.locators.ReadLocator;
import com.folioreader.util.AppUtil;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadLocatorListener;

import java.io.File;

public class FolioReader {

    private static FolioReader singleton;

    private Config config;
    private ReadLocator readLocator;
    private OnHighlightListener onHighlightListener;
    private ReadLocatorListener readLocatorListener;
    private OnClosedListener onClosedListener;

    public interface OnClosedListener {
        void onFolioReaderClosed();
    }

    private FolioReader() {
    }

    public static synchronized FolioReader get() {
        if (singleton == null) {
            singleton = new FolioReader();
        }
        return singleton;
    }

    public FolioReader setOnHighlightListener(OnHighlightListener onHighlightListener) {
        this.onHighlightListener = onHighlightListener;
        return this;
    }

    public FolioReader setReadLocatorListener(ReadLocatorListener readLocatorListener) {
        this.readLocatorListener = readLocatorListener;
        return this;
    }

    public FolioReader setOnClosedListener(OnClosedListener onClosedListener) {
        this.onClosedListener = onClosedListener;
        return this;
    }

    /**
     * Uses this config for the next book. With overrideConfig it also replaces the saved one,
     * otherwise it is saved only when none is saved yet.
     */
    public FolioReader setConfig(Config config, boolean overrideConfig) {
        this.config = config;
        Context context = AppUtil.getAppContext();
        if (context != null && (overrideConfig || AppUtil.getSavedConfig(context) == null)) {
            AppUtil.saveConfig(context, config);
        }
        return this;
    }

    public FolioReader setReadLocator(ReadLocator readLocator) {
        this.readLocator = readLocator;
        return this;
    }

    /** Opens the EPUB at this path in an installed EPUB viewer. */
    public FolioReader openBook(String path) {
        Context context = AppUtil.getAppContext();
        if (context == null) {
            throw new IllegalStateException("FolioReader has no Context: call AppUtil.getSavedConfig first");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/epub+zip");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return this;
    }
}
