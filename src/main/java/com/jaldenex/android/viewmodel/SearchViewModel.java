/*
 * Forwards a query string to CreditService.updateCredit; the class exposes no result.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import com.jaldenex.android.api.account.CreditService;

public class SearchViewModel extends BaseViewModel {

    private CreditService repository ;

    public SearchViewModel(Application application) {
        super(application);

        repository = new CreditService();
    }

    /**
     * The string is passed as it is; encoding must be done by the caller.
     */
    public void search(String encodedQuery) {
        repository.updateCredit(encodedQuery);
    }
}
