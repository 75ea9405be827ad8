/*
 * Backs the profile and account screens with a bindable copy of the session user and several
 * LiveData outputs. Each action passes its inputs, together with the LiveData or field that should
 * receive the outcome, to UserRepository. Observers watch statusText, errorText and noticeText
 * through their getters. The public result, loading2 and user fields are read directly.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.UserRepository;
import com.jaldenex.android.auth.fragments.RegistrationMethod;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.Utility;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ProfileViewModel extends BaseViewModel {
    public ObservableField<User> user = new ObservableField<>();

    /**
     * Holds named multipart bodies; syncRequests hands the whole map to uploadAvatar along with
     * the user field.
     */
    public Map<String, RequestBody> pendingRequests = new HashMap<>();

    public String email=null,password=null,phoneNumber=null,address=null,title;
    private UserRepository repository;

    public MutableLiveData<RegistrationMethod> result =new MutableLiveData<>() ;
    public MutableLiveData<Boolean> loading2 = new MutableLiveData<>() ;
    private MutableLiveData<String> errorText = new MutableLiveData<>() ;
    private MutableLiveData<String> noticeText = new MutableLiveData<>() ;
    private MutableLiveData<String> statusText = new MutableLiveData<>() ;

    public ProfileViewModel(Application application) {
        super(application);
        repository = new UserRepository();

        // Bind a deep copy of the session user.
        user.set((User)Utility.deepCopy(SessionStore.getUserLiveData().get()));
    }

    /**
     * Sends the code to fetchUserId, which reports its outcome through statusText.
     */
    public void verifyCode(String verificationCode) {
        repository.fetchUserId(verificationCode, statusText);
    }

    public MutableLiveData<String> getStatusText() { return statusText; }

    public MutableLiveData<String> getErrorText() { return errorText; }

    public MutableLiveData<String> getNoticeText() { return noticeText; }

    /**
     * Calls resetPassword with the code and new password. Progress goes to loading2 and any
     * message goes to noticeText.
     */
    public void login(String verificationCode, String password) {
        repository.resetPassword(verificationCode, password, loading2, noticeText);
    }

    /**
     * Gives the repository the user field itself, so the repository can write the updated user
     * back into the bound field. Failures go to errorText.
     */
    public void updateProfile(Map<String, String> data) {
        repository.updateUserProfile(data, user, errorText);
    }
    /**
     * Sends whatever is in pendingRequests when this is called, so callers should fill the map
     * first.
     */
    public void syncRequests() {
        repository.uploadAvatar(pendingRequests, user);
    }
}
