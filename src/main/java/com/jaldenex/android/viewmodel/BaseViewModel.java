/*
 * Common base for the app's view models. Extending AndroidViewModel gives subclasses
 * getApplication, and the class provides shared UI state: a JSON:API error list, error and success
 * flags, a loading flag and a data-binding enabled flag that starts as false.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.github.jasminb.jsonapi.models.errors.Error;

import java.util.List;

public class BaseViewModel
    extends AndroidViewModel {

  protected MutableLiveData<List<Error>> errors = new MutableLiveData<>();

  protected MutableLiveData<Boolean> errorFlag = new MutableLiveData<Boolean>();

  protected MutableLiveData<Boolean> successFlag = new MutableLiveData<Boolean>();

  public MutableLiveData<Boolean> loading = new MutableLiveData<>();

  public ObservableBoolean enabled = new ObservableBoolean(false);

  public BaseViewModel(Application application) {
    super(application);
  }

  /**
   * postValue may be called from any thread, and the nulls reach observers later on the main
   * thread; loading and enabled are not reset.
   */
  public void clearStates() {
    this.errors.postValue(null);
    this.errorFlag.postValue(null);
    this.successFlag.postValue(null);
  }

}
