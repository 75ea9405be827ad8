// Stand-in for FolioReader's HighLight (com.folioreader.model), which the Maven registry does not
// serve. The app only names the types in its OnHighlightListener; the stand-in reader produces no
// highlights, so no action constants are needed.
package com.folioreader.model;

public interface HighLight {

    enum HighLightAction {
    }
}
