/*
 * Supplies the fixed list of credit amounts, each with the same money icon and a label read from
 * string resources. The class is both a list entry and the list holder, so every instance,
 * including each entry, carries its own options list.
 */
package com.jaldenex.android.api;

import com.jaldenex.android.R;
import com.jaldenex.android.util.App;

import java.util.ArrayList;
import java.util.List;

public class CreditOption {
    public int iconResId;
    public String label;
    private List<CreditOption> options = new ArrayList<>();

    /**
     * Needs App.appContext set before it runs, and appends five entries in ascending amount order.
     */
    private void populateOptions() {
        CreditOption tenCredit = new CreditOption();
        tenCredit.iconResId = R.drawable.ic_money;
        tenCredit.label = App.appContext.getString(R.string.ten);
        options.add(tenCredit);

        CreditOption twentyCredit = new CreditOption();
        twentyCredit.iconResId = R.drawable.ic_money;
        twentyCredit.label = App.appContext.getString(R.string.twenty);
        options.add(twentyCredit);

        CreditOption fiftyCredit = new CreditOption();
        fiftyCredit.iconResId = R.drawable.ic_money;
        fiftyCredit.label = App.appContext.getString(R.string.fifty);
        options.add(fiftyCredit);

        CreditOption oneHundredCredit = new CreditOption();
        oneHundredCredit.iconResId = R.drawable.ic_money;
        oneHundredCredit.label = App.appContext.getString(R.string.one_hundred);
        options.add(oneHundredCredit);

        CreditOption twoHundredCredit = new CreditOption();
        twoHundredCredit.iconResId = R.drawable.ic_money;
        twoHundredCredit.label = App.appContext.getString(R.string.two_hundred);
        options.add(twoHundredCredit);

    }

    public List<CreditOption> getOptions() {
        // Clearing first stops repeated calls from stacking duplicates. The same list object is
        // returned each time, so a list returned earlier is refilled too.
        options.clear();
        populateOptions();
        return options;
    }

}
