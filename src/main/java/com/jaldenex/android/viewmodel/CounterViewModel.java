/*
 * Keeps an integer counter in LiveData, starting at 0.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class CounterViewModel extends AndroidViewModel {
    public MutableLiveData<Integer> count;

    public CounterViewModel(Application application) {
        super(application);
        count = new MutableLiveData<>();
        // Set in the constructor so observers see 0 rather than null. LiveData.setValue has to run
        // on the main thread.
        count.setValue(0);
    }
}
