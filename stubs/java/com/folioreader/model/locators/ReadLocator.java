// Stand-in for FolioReader's ReadLocator (com.folioreader.model.locators), which the Maven registry
// does not serve: a read position the app passes back to the reader unchanged.
package com.folioreader.model.locators;

public class ReadLocator {
}
