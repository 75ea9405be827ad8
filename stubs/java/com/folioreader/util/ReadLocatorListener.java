// Stand-in for FolioReader's ReadLocatorListener (com.folioreader.util), which the Maven registry
// does not serve.
package com.folioreader.util;

import com.folioreader.model.locators.ReadLocator;

public interface ReadLocatorListener {
    void saveReadLocator(ReadLocator readLocator);
}
