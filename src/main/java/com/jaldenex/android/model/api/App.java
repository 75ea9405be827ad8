/*
 * Maps the JSON:API "apps" resource to a bean whose key, package name, version and SDK strings are
 * filled through its fields and setters.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("apps")
public class App extends BaseWithNameClass {

    /**
     * Starts as the empty string, so getKey returns non-null until a null is set. The other fields
     * stay null until they are filled.
     */
    private String key = "";
    private String packagename;
    private String version;
    private String sdk;

    public String getKey() {
        return key;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getSdk() {
        return sdk;
    }

    public String getVersion() {
        return version;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
