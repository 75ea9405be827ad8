/*
 * Drives the login form. username and password are LiveData written by the view, and the
 * constructor observes both permanently so that every change recomputes the shared enabled flag.
 * login checks the inputs in order (presence, e-mail format when the username contains '@', then
 * password rules), reports the first failure through usernameError or passwordError, and only then
 * calls SessionRepository with loginSuccess and loginFailed as result holders.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.R;
import com.jaldenex.android.api.account.SessionRepository;
import com.jaldenex.android.util.App;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.ValidationUtil;

import java.util.Objects;

public class LoginViewModel
    extends BaseViewModel {

  private MutableLiveData<String> username = new MutableLiveData<String>();

  private MutableLiveData<String> password = new MutableLiveData<String>();

  private MutableLiveData<String> deviceId = new MutableLiveData<String>();

  private MutableLiveData<Boolean> loginSuccess = new MutableLiveData<Boolean>();

  private MutableLiveData<Boolean> loginFailed = new MutableLiveData<Boolean>();

  private MutableLiveData<Boolean> forgotSuccess = new MutableLiveData<Boolean>();

  private MutableLiveData<String> usernameError = new MutableLiveData<>();

  private MutableLiveData<String> passwordError = new MutableLiveData<>();

  private SessionRepository repository;

  public LoginViewModel(Application application) {
    super(application);

    repository = new SessionRepository();

    /* Simply observe our own properties and modify the UI states accordingly */
    this.username.observeForever((String _ignore) -> this.onUsernameChanged(_ignore));
    // observeForever has no lifecycle owner, and no observer is removed in this class, so both
    // observers stay registered for as long as the LiveData objects live.
    this.password.observeForever((String _ignore) -> this.onPasswordChanged(_ignore));
  }

  private void updateSubmitEnabled() {
    enabled.set(username.getValue() != null || password.getValue() != null);
  }

  private void onUsernameChanged(String value) {
    updateSubmitEnabled();
  }

  private void onPasswordChanged(String value) {
    updateSubmitEnabled();
  }

  public MutableLiveData<Boolean> getLoginFailed() {
    return loginFailed;
  }

  public MutableLiveData<Boolean> getForgotSuccess() {
    return forgotSuccess;
  }

  public MutableLiveData<Boolean> getLoginSuccess() {
    return loginSuccess;
  }

  public MutableLiveData<String> getUsername() {
    return username;
  }

  public MutableLiveData<String> getUsernameError() {
    return usernameError;
  }

  public MutableLiveData<String> getPassword() {
    return password;
  }

  public MutableLiveData<String> getPasswordError() {
    return passwordError;
  }

  /**
   * Stops at the first failing check, so each call sets at most one of usernameError and
   * passwordError, and neither is cleared when a later call passes.
   */
  public void login() {
    if (username.getValue() == null || password.getValue() == null) {
      loading.setValue(true);

      return;
    }

    // The e-mail format check applies only when the username contains '@'; any other username,
    // such as a phone number, skips the format check.
    if (username.getValue().contains("@")) {
      if (!ValidationUtil.isValidEmail(username.getValue())) {
        usernameError.setValue(App.appContext.getString(R.string.notValidEmail));
        return;
      }

    }

    String value = password.getValue();
    Objects.requireNonNull(value);
    // The password is checked whatever the username's form; a failure writes the notValidPassword
    // text and sends nothing.
    if (!ValidationUtil.isValidPassword(value)) {
      passwordError.setValue(App.appContext.getString(R.string.notValidPassword));
      return;
    }

    // setValue notifies observers even when the value is unchanged, so this reruns
    // onUsernameChanged and updateSubmitEnabled.
    username.setValue(username.getValue());

    // -- start request api to login --
    repository.loginWithCredentials(
        AppUtils.toEnglishDigits(username.getValue()),
        AppUtils.toEnglishDigits(password.getValue()), deviceId.getValue(),
        loginSuccess,
        loginFailed,
        getApplication());

  }

  /**
   * Sends the id without conversion or checks; forgotSuccess receives the outcome.
   */
  public void forgotPassword(String id) {
    // -- start request api to reset password--
    repository.verifyToken(id, forgotSuccess, getApplication());

  }

}
