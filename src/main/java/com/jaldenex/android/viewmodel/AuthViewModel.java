/*
 * Backs the authentication screens whose fragments share this view model through their host
 * activity. User input such as mobile, codes, passwords, name, identifier and referral code lives
 * in public LiveData. Each action method checks those inputs, converts digits with
 * AppUtils.toEnglishDigits and passes the values to AccountRepository together with a private
 * LiveData that receives the outcome, which fragments watch through getters such as
 * getCodeVerified and getResetSuccess. sendVerificationCode, verifyForgotCode and register all
 * read the same mobile value, so it must stay set across the reset steps.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.R;
import com.jaldenex.android.api.account.AccountRepository;
import com.jaldenex.android.model.api.ForgotPasswordResponse;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.App;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.ValidationUtil;

import java.util.Objects;
import java.util.regex.Pattern;

public class AuthViewModel
    extends BaseViewModel {

  /**
   * Read by sendVerificationCode, verifyForgotCode and register, so all steps of the reset flow
   * send the same number.
   */
  public MutableLiveData<String> mobile = new MutableLiveData<String>();

  private MutableLiveData<Boolean> codeSent = new MutableLiveData<Boolean>();

  private MutableLiveData<Boolean> loginSuccess = new MutableLiveData<Boolean>();

  private MutableLiveData<ForgotPasswordResponse> forgotPasswordResponse = new MutableLiveData<ForgotPasswordResponse>();

  private MutableLiveData<String> loginToken = new MutableLiveData<String>();

  public MutableLiveData<String> forgotCode = new MutableLiveData<String>();

  public MutableLiveData<String> newPassword = new MutableLiveData<String>();

  public MutableLiveData<String> confirmPassword = new MutableLiveData<String>();

  /**
   * Outcome holder for verifyForgotCode; ForgotPasswordCodeFragment moves to the next step only
   * when it becomes true.
   */
  private MutableLiveData<Boolean> codeVerified = new MutableLiveData<Boolean>();

  /**
   * Outcome holder passed by register to the repository.
   */
  private MutableLiveData<Boolean> passwordChanged = new MutableLiveData<Boolean>();

  private AccountRepository repository;

  public MutableLiveData<String> fullName = new MutableLiveData<String>();

  /**
   * Either an e-mail address or a phone number; registerUser tells them apart through
   * validateIdentifier by the presence of '@', and resetPassword sends it after digit conversion.
   */
  public MutableLiveData<String> identifier = new MutableLiveData<>();

  public MutableLiveData<String> password = new MutableLiveData<>();

  public MutableLiveData<String> referralCode = new MutableLiveData<>();

  /**
   * Receives the invalid-password text that registerUser sets in place of making a request.
   */
  private MutableLiveData<String> message = new MutableLiveData<>();

  private MutableLiveData<Boolean> registerSuccess = new MutableLiveData<>();

  /**
   * Outcome of resetPassword; RegisterVerifySmsTokenFragment opens MainActivity when it becomes
   * true.
   */
  private MutableLiveData<Boolean> resetSuccess = new MutableLiveData<>();

  public MutableLiveData<String> verifyCode = new MutableLiveData<>();

  /**
   * validateIdentifier fills these two fields, and registerUser clears both before calling it.
   * Whichever one validateIdentifier does not match keeps its earlier value.
   */
  private String phoneNumber = "";
  private String email = "";

  public AuthViewModel(Application application) {
    super(application);

    repository = new AccountRepository();
  }

  public boolean validateIdentifier(String s) {
    Pattern pattern;

    if (s.contains("@")) {
      email = AppUtils.toEnglishDigits(identifier.getValue());
      pattern = Patterns.EMAIL_ADDRESS;
    }

    else {
      phoneNumber = AppUtils.toEnglishDigits(identifier.getValue());
      pattern = Patterns.PHONE;
    }

    return pattern.matcher(s).matches();
  }

  /**
   * Runs only when the code, new password and confirmation are all non-null and non-empty, and
   * otherwise does nothing. On a match it sends the converted mobile, the code as typed and the
   * converted new password to repository.login, with passwordChanged as the result holder.
   */
  public void register() {
    if (forgotCode.getValue() != null &&
        !forgotCode.getValue().equals("") &&
        newPassword.getValue() != null &&
        confirmPassword.getValue() != null &&
        !newPassword.getValue().equals("") &&
        !confirmPassword.getValue().equals("")) {

      // The two passwords are compared after both pass through AppUtils.toEnglishDigits; on a
      // mismatch only a short Toast is shown and no request is made.
      if (AppUtils.toEnglishDigits(newPassword.getValue()).equals(AppUtils.toEnglishDigits(confirmPassword.getValue()))) {
        repository.login(
            AppUtils.toEnglishDigits(mobile.getValue()),
            forgotCode.getValue(),
            AppUtils.toEnglishDigits(newPassword.getValue()),
            passwordChanged,
            getApplication());

      }
      else {
        // Passwords do not match
        Toast.makeText(getApplication(), "پسورد یکسان نیست", Toast.LENGTH_SHORT).show();

      }

    }

  }

  /**
   * Skips a null or empty mobile; otherwise it passes the converted number to
   * requestPasswordReset, which gets both codeSent and forgotPasswordResponse as result holders.
   */
  public void sendVerificationCode() {
    if (mobile.getValue() != null && !mobile.getValue().equals("")) {
      repository.requestPasswordReset(
          AppUtils.toEnglishDigits(String.valueOf(mobile.getValue())),
          codeSent,
          forgotPasswordResponse);

    }

  }

  /**
   * Checks only forgotCode. The code is sent as typed, while the mobile goes through
   * toEnglishDigits, and codeVerified receives the outcome.
   */
  public void verifyForgotCode() {
    if (forgotCode.getValue() != null && !forgotCode.getValue().equals("")) {
      repository.changePassword(
          AppUtils.toEnglishDigits(mobile.getValue()),
          forgotCode.getValue(),
          codeVerified);

    }

  }

  /**
   * Takes its inputs as arguments rather than from the LiveData fields and performs no emptiness
   * check; only the mobile is digit-converted, and loginSuccess and loginToken receive the
   * outcome.
   */
  public void login(String mobile, String password) {
    repository.fetchToken(
        AppUtils.toEnglishDigits(mobile),
        password,
        loginSuccess,
        loginToken);

  }

  public MutableLiveData<Boolean> getCodeVerified() {
    return codeVerified;
  }

  public MutableLiveData<Boolean> getPasswordChanged() {
    return passwordChanged;
  }

  public MutableLiveData<String> getMessage() {
    return message;
  }

  public MutableLiveData<Boolean> getRegisterSuccess() {
    return registerSuccess;
  }

  public MutableLiveData<Boolean> getResetSuccess() {
    return resetSuccess;
  }

  public MutableLiveData<Boolean> getLoginSuccess() {
    return loginSuccess;
  }

  public MutableLiveData<String> getLoginToken() {
    return loginToken;
  }

  public MutableLiveData<ForgotPasswordResponse> getForgotPasswordResponse() {
    return forgotPasswordResponse;
  }

  /**
   * Builds a User from the registration inputs and submits it; the outcome arrives in
   * registerSuccess, or in message when the password fails ValidationUtil.isValidPassword and
   * nothing is sent.
   */
  public void registerUser() {
    User user = new User();

    // All three inputs must be non-null and non-empty; otherwise only the else branch runs and no
    // request is made.
    if (fullName.getValue() != null &&
        identifier.getValue() != null &&
        password.getValue() != null &&
        !fullName.getValue().equals("") &&
        !identifier.getValue().equals("") &&
        !password.getValue().equals("")) {
      String value = password.getValue();
      Objects.requireNonNull(value);
      if (!ValidationUtil.isValidPassword(value)) {
        message.setValue(App.appContext.getString(R.string.notValidPassword));
        return;
      }

      user.setName(fullName.getValue());

      String id = AppUtils.toEnglishDigits(identifier.getValue());
      Objects.requireNonNull(id);

      phoneNumber = "";
      email = "";

      // Fills phoneNumber or email depending on the identifier's form
      validateIdentifier(id);

      user.setMobile(phoneNumber);
      user.setEmail(email);
      user.setPassword(AppUtils.toEnglishDigits(password.getValue()));

      // Stays null when referralCode holds no value, so setRef_by then receives null.
      String refCode = null;

      if (referralCode.getValue() != null) {
        refCode = AppUtils.toEnglishDigits(String.valueOf(referralCode.getValue()));
      }

      user.setRef_by(refCode);

      // Records an entry in the private "MyPref" preferences file, keyed by the converted
      // identifier; apply writes it asynchronously.
      SharedPreferences pre = getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pre.edit();
      editor.putString(AppUtils.toEnglishDigits(identifier.getValue()), "usernam");
      editor.apply();

      repository.updateProfile(user, registerSuccess);

    }

    else {
      loading.setValue(true);

    }

  }

  /**
   * Requires a non-empty identifier and verifyCode. It sends the converted identifier and the code
   * as typed to verifyOtp, whose outcome in resetSuccess sends RegisterVerifySmsTokenFragment on
   * to MainActivity.
   */
  public void resetPassword() {
    if (identifier.getValue() != null &&
        !identifier.getValue().equals("") &&
        verifyCode.getValue() != null &&
        !verifyCode.getValue().equals("")) {
      repository.verifyOtp(
          AppUtils.toEnglishDigits(identifier.getValue()),
          verifyCode.getValue(),
          resetSuccess,
          getApplication());

    }

  }

}
