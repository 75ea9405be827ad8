/*
 * Opens the activity's inherited file in a FolioReader taken from EpubReaderHolder, with this
 * activity registered as the reader's highlight, read-locator and close listener. onCreate wires
 * these listeners and then calls openBook2. openBook2 loads the saved reader config or a new
 * default, allows both scroll directions, opens the book and then swaps the read-locator listener
 * for a lambda. Any Exception or OutOfMemoryError while opening ends the activity.
 */
package com.jaldenex.android.view.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.folioreader.Config;
import com.folioreader.FolioReader;
import com.folioreader.model.HighLight;
import com.folioreader.model.locators.ReadLocator;
import com.folioreader.util.AppUtil;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadLocatorListener;
import com.jaldenex.android.R;
import com.jaldenex.android.epubFiles.EpubReaderHolder;

public class EpubViewerActivity extends BasicViewerActivity implements OnHighlightListener,
        ReadLocatorListener, FolioReader.OnClosedListener {

    private FolioReader folioReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epub_viewer);

        // The chain ends in the FolioReader that openBook2 uses, so this assignment must happen
        // before openBook2 runs.
        folioReader = EpubReaderHolder.get().setOnHighlightListener(this)
                .setReadLocatorListener(this)
                .setOnClosedListener(this);

        try {
            openBook2();
        } catch (Exception | OutOfMemoryError e) {
            // The book cannot be opened on this device: drop the file and leave
            Toast.makeText(this, R.string.cannot_run_on_device, Toast.LENGTH_LONG).show();
            file.delete();
            finish();
        }
    }

    private void openBook2() {
        Config config = AppUtil.getSavedConfig(getApplicationContext());
        if (config == null) {
            config = new Config();
        }
        // Applied to saved configs as well, so any stored direction setting is replaced each time
        // a book opens.
        config.setAllowedDirection(Config.AllowedDirection.VERTICAL_AND_HORIZONTAL);

        folioReader.setConfig(config, true).openBook(file.toString());

        // Set after openBook, this replaces the listener registered in onCreate. Both routes pass
        // the locator straight back through folioReader.setReadLocator.
        folioReader.setReadLocatorListener(readLocator -> applyReadLocator(readLocator));
    }

    private void applyReadLocator(final ReadLocator readLocator) {
        folioReader.setReadLocator(readLocator);
    }

    @Override
    public void saveReadLocator(ReadLocator readLocator) {

        folioReader.setReadLocator(readLocator);
    }

    @Override
    public void onFolioReaderClosed() {

    }

    @Override
    public void onHighlight(HighLight highlight, HighLight.HighLightAction type) {

    }
}
