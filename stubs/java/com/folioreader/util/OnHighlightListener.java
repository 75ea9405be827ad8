// Stand-in for FolioReader's OnHighlightListener (com.folioreader.util), which the Maven registry
// does not serve.
package com.folioreader.util;

import com.folioreader.model.HighLight;

public interface OnHighlightListener {
    void onHighlight(HighLight highlight, HighLight.HighLightAction type);
}
