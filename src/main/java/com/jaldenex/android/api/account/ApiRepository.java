/*
 * Base for every repository here: it builds three ApiService clients once per instance and hands
 * them out through protected accessors. Each accessor sets SessionStore.errorState to true before
 * returning.
 */
package com.jaldenex.android.api.account;

import com.jaldenex.android.api.ApiService;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.Utility;

public class ApiRepository {
    private ApiService authApi;
    private ApiService guestApi;
    private ApiService plainApi;

    public ApiRepository() {
        this.authApi = Utility.buildRetrofitV1(true).create(ApiService.class);
        this.guestApi = Utility.buildRetrofitV1(false).create(ApiService.class);
        this.plainApi = Utility.buildDefaultRetrofit().create(ApiService.class);
    }

    protected ApiService plainService() {
        SessionStore.errorState.setValue(true);
        return plainApi;
    }

    protected ApiService authService() {

        // setValue throws when called off the main thread, and this accessor swallows that so the
        // client is still returned.
        try {
            SessionStore.errorState.setValue(true);
        } catch (Exception ignored) {

        }
        return authApi;
    }


    protected ApiService guestService() {
        // postValue, unlike the setValue used by the other accessors, may be called from any
        // thread and applies the value later on the main thread.
        SessionStore.errorState.postValue(true);
        return guestApi;
    }

    protected ApiService versionedService(int version) {
        SessionStore.errorState.setValue(true);
        // A new Retrofit client is built on every call for the requested version instead of being
        // cached.
        return Utility.buildRetrofitForVersion(Boolean.FALSE, version).create(ApiService.class);
    }


}
