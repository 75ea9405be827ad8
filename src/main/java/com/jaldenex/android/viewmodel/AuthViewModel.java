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

/**
 * Shared by the auth screens through the host activity. Holds form inputs and the result holders
 * passed to AccountRepository calls.
 */
public class AuthViewModel
    extends BaseViewModel {

  public MutableLiveData<String> mobile = new MutableLiveData<String>();

  private MutableLiveData<Boolean> codeSent = new MutableLiveData<Boolean>();

  private MutableLiveData<Boolean> loginSuccess = new MutableLiveData<Boolean>();

  private MutableLiveData<ForgotPasswordResponse> forgotPasswordResponse = new MutableLiveData<ForgotPasswordResponse>();

  private MutableLiveData<String> loginToken = new MutableLiveData<String>();

  public MutableLiveData<String> forgotCode = new MutableLiveData<String>();

  public MutableLiveData<String> newPassword = new MutableLiveData<String>();

  public MutableLiveData<String> confirmPassword = new MutableLiveData<String>();

  private MutableLiveData<Boolean> codeVerified = new MutableLiveData<Boolean>();

  private MutableLiveData<Boolean> passwordChanged = new MutableLiveData<Boolean>();

  private AccountRepository repository;

  public MutableLiveData<String> fullName = new MutableLiveData<String>();

  public MutableLiveData<String> identifier = new MutableLiveData<>();

  public MutableLiveData<String> password = new MutableLiveData<>();

  public MutableLiveData<String> referralCode = new MutableLiveData<>();

  private MutableLiveData<String> message = new MutableLiveData<>();

  private MutableLiveData<Boolean> registerSuccess = new MutableLiveData<>();

  private MutableLiveData<Boolean> resetSuccess = new MutableLiveData<>();

  public MutableLiveData<String> verifyCode = new MutableLiveData<>();

  /**
   * Only validateIdentifier writes these two fields. Whichever one it does not match keeps its
   * earlier value.
   */
  private String phoneNumber = "";
  private String email = "";

  public AuthViewModel(Application application) {
    super(application);

    repository = new AccountRepository();
  }

  /**
   * Any "@" in s selects email checking; everything else is checked as a phone number. Returns
   * whether s matches that pattern, and throws NullPointerException when s is null.
   */
  public boolean validateIdentifier(String s) {
    Pattern pattern;

    if (s.contains("@")) {
      email = AppUtils.toEnglishDigits(identifier.e());
      pattern = Patterns.EMAIL_ADDRESS;
    }

    else {
      phoneNumber = AppUtils.toEnglishDigits(identifier.e());
      pattern = Patterns.PHONE;
    }

    return pattern.matcher(s).matches();
  }

  /**
   * Runs only when the code and both password fields are non-empty. Both passwords go through
   * toEnglishDigits before the comparison, so equality is judged on the converted text.
   */
  public void register() {
    if (forgotCode.e() != null &&
        !forgotCode.e().equals("") &&
        newPassword.e() != null &&
        confirmPassword.e() != null &&
        !newPassword.e().equals("") &&
        !confirmPassword.e().equals("")) {

      if (AppUtils.toEnglishDigits(newPassword.e()).equals(AppUtils.toEnglishDigits(confirmPassword.e()))) {
        repository.login(
            AppUtils.toEnglishDigits(mobile.e()),
            forgotCode.e(),
            AppUtils.toEnglishDigits(newPassword.e()),
            passwordChanged,
            a());

      }
      else {
        // Passwords do not match
        Toast.makeText(a(), "پسورد یکسان نیست", Toast.LENGTH_SHORT).show();

      }

    }

  }

  /**
   * Skipped when mobile is null or empty; no request is made then.
   */
  public void sendVerificationCode() {
    if (mobile.e() != null && !mobile.e().equals("")) {
      repository.requestPasswordReset(
          AppUtils.toEnglishDigits(String.valueOf(mobile.e())),
          codeSent,
          forgotPasswordResponse);

    }

  }

  /**
   * Skipped when forgotCode is null or empty; no request is made then.
   */
  public void verifyForgotCode() {
    if (forgotCode.e() != null && !forgotCode.e().equals("")) {
      repository.changePassword(
          AppUtils.toEnglishDigits(mobile.e()),
          forgotCode.e(),
          codeVerified);

    }

  }

  /**
   * Only mobile goes through toEnglishDigits; password is sent exactly as given.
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
   * Checks run in this order: all three fields non-empty, then the password rule, then the
   * identifier split. A password that fails the rule sets message and returns before any request.
   */
  public void registerUser() {
    User user = new User();

    if (fullName.e() != null &&
        identifier.e() != null &&
        password.e() != null &&
        !fullName.e().equals("") &&
        !identifier.e().equals("") &&
        !password.e().equals("")) {
      String value = password.e();
      Objects.requireNonNull(value);
      if (!ValidationUtil.isValidPassword(value)) {
        message.n(App.appContext.getString(R.string.notValidPassword));
        return;
      }

      user.setName(fullName.e());

      String id = AppUtils.toEnglishDigits(identifier.e());
      Objects.requireNonNull(id);

      // Fills phoneNumber or email depending on the identifier's form
      validateIdentifier(id);

      // Reads the fields set by the validateIdentifier call above, so that call must stay first.
      user.setMobile(phoneNumber);
      user.setEmail(email);
      user.setPassword(AppUtils.toEnglishDigits(password.e()));

      // Stays null when no referral code was entered.
      String refCode = null;

      if (referralCode.e() != null) {
        refCode = AppUtils.toEnglishDigits(String.valueOf(referralCode.e()));
      }

      user.setRef_by(refCode);

      SharedPreferences pre = a().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pre.edit();
      editor.putString(AppUtils.toEnglishDigits(identifier.e()), "usernam");

      repository.updateProfile(user, registerSuccess);

    }

    else {
      loading.n(true);

    }

  }

  /**
   * Needs both identifier and verifyCode to be non-empty; otherwise it returns without a request.
   */
  public void resetPassword() {
    if (identifier.e() != null &&
        !identifier.e().equals("") &&
        verifyCode.e() != null &&
        !verifyCode.e().equals("")) {
      repository.verifyOtp(
          AppUtils.toEnglishDigits(identifier.e()),
          verifyCode.e(),
          resetSuccess,
          a());

    }

  }

}
