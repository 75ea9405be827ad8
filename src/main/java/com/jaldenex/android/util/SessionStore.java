/*
 * Holds session state in static fields and persists part of it in SharedPreferences.
 * saveLoginResponse is the main entry point: it stores the encrypted auth token and rebuilds the
 * Bearer header, then fills the observable user, credit, folders and order fields, saves the raw
 * offline product document and records purchased and viewed product ids. Comma-separated id lists
 * live in the downloaded and id preference files and grow by read, split, append and rewrite.
 * getOfflineProducts parses the stored document back into Product objects, and values written with
 * saveEncryptedPref are read back with decryptPref, which builds the same cipher.
 */
package com.jaldenex.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.SerializationFeature;
import com.jaldenex.android.model.api.Folder;
import com.jaldenex.android.model.api.LoginResponse;
import com.jaldenex.android.model.api.Order;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.User;

import com.fasterxml.jackson.databind.DeserializationFeature;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SessionStore {

    public static String                 orderLiveDataHolder;
    /**
     * Null until a login response carries a token longer than five characters; after that it holds
     * Bearer followed by the decrypted stored token.
     */
    public static String                 authorizationHeader          = null;
    public static String                 authTokenKey                 = "AUTH_TOKEN";
    public static ObservableField<User>           userLiveData                 = new ObservableField<>();
    public static ObservableField<Order>          orderLiveData                = new ObservableField<>();
    public static MutableLiveData<List<Folder>>      foldersLiveData              = new MutableLiveData<>();
    /**
     * Starts at 0.0; saveLoginResponse changes it only when the response includes a credit value.
     */
    public static ObservableDouble                creditObservable             = new ObservableDouble(0.0);
    public static boolean                offline                     = false;
    /**
     * Kept in memory only; saveLoginResponse replaces it from the user meta entry
     * purchased_products.
     */
    public static String                 purchasedProducts            = "";
    public static String                 viewedProducts               = "";
    public static MutableLiveData<Boolean>              loadingState                 = new MutableLiveData<>();
    public static MutableLiveData<Boolean>              errorState                   = new MutableLiveData<>();
    public static MutableLiveData<Boolean>              connectionState              = new MutableLiveData<>();
    public static MutableLiveData<List<com.github.jasminb.jsonapi.models.errors.Error>> errorsLiveData = new MutableLiveData<>();
    public static MutableLiveData<Boolean>              downloadState                = new MutableLiveData<>();
    public static MutableLiveData<Boolean>              reviewedState                = new MutableLiveData<>();

    public static ObservableField<Order> getOrderLiveData() {
        return orderLiveData;
    }

    public static ObservableField<User> getUserLiveData() {
        return userLiveData;
    }

    /**
     * Returns the comma-joined id list written by addDownloadedId, or an empty string if nothing
     * has been stored.
     */
    public static String getDownloadedIds() {
        return App.getAppContext().getSharedPreferences("downloaded", Context.MODE_PRIVATE).getString(
            "downloaded", "");
    }

    public static boolean isOffline() {
        return offline;
    }

    /**
     * Reads the JSON:API document saved by saveOfflineProducts and converts it with a Jackson
     * mapper that ignores unknown and ignored properties, so extra server fields do not fail the
     * parse.
     */
    public static List<Product> getOfflineProducts() {
        String offlineProductString = App.getAppContext().getSharedPreferences("offilneProducts",
                                                                     Context.MODE_PRIVATE
        ).getString("offilneProducts", "");
        com.fasterxml.jackson.databind.ObjectMapper mapper  = new com.fasterxml.jackson.databind.ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                                              DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES
        );
        ResourceConverter      resourceConverter = new ResourceConverter(mapper, Product.class);
        resourceConverter.enableSerializationOption(SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES);
        return (List<Product>) resourceConverter.readDocumentCollection(offlineProductString.getBytes(),
                                                         Product.class
                ).get();
    }

    public static String getPurchasedProducts() {
        return purchasedProducts;
    }

    public static String getReviewedIds() {
        return App.getAppContext().getSharedPreferences("id", Context.MODE_PRIVATE).getString(
            "reviewed", "");
    }

    /**
     * Uses the same cipher setup and the same shared preference file as saveEncryptedPref, so a
     * value stored there decrypts here.
     */
    public static String decryptPref(String prefName, Context activity) {
        SharedPreferences preferences = activity.getSharedPreferences("shared", Context.MODE_PRIVATE);
        AesCipher         aesCipher   = AesCipher.create("SECRET_PLACEHOLDER_1", "SECRET_PLACEHOLDER_2",
                                                         new byte[16]
        );
        return aesCipher.decrypt(preferences.getString(prefName, ""));
    }

    @SuppressLint("SuspiciousIndentation")
    public static void saveLoginResponse(Response<LoginResponse> response, Context context) {
        // The token is stored only when it is longer than five characters; the header is then
        // rebuilt by reading it back, which works because apply updates the in-memory preferences
        // at once.
        if (response.body() != null && response.body().getToken() != null &&
            response.body().getToken().length() > 5) {
            saveEncryptedPref(authTokenKey, response.body().getToken(), context);
            authorizationHeader = "Bearer " + decryptPref(authTokenKey, context);
        }

        // The null check comes after the token step, so a response without a body changes nothing.
        if (response.body() == null) {
            return;
        }
        userLiveData.set(response.body().getUser());
        if (response.body().getCredit() != null) {
            creditObservable.set(response.body().getCredit());
        }
        // postValue allows this to run off the main thread; observers receive the folders later.
        foldersLiveData.postValue(response.body().getFolders());
        saveOfflineProducts(response.body().getProducts());
        // If setting the order throws, the field is reassigned to itself and keeps its previous
        // order.
        try {
            orderLiveData.set(response.body().getOrder());
        }
        catch (Exception ignore) {
            setOrderLiveData(orderLiveData);
        }
        saveEncryptedPref("BASE_BANNER", response.body().getBanner_url(), context);
        // Both meta values are cast to String; the viewed list is appended to the stored reviewed
        // ids as a single entry, commas included.
        setPurchasedProducts((String) response.body().getUser().getMeta().get("purchased_products"));
        addReviewedId((String) response.body().getUser().getMeta().get("viewed_products"));
    }

    /**
     * Overwrites the whole reviewed list; commit writes synchronously, unlike the apply used for
     * encrypted values.
     */
    public static void setReviewedIds(String reviewedIds) {
        SharedPreferences appSharedPrefs = App.getAppContext().getSharedPreferences("id",
                                                                                    Context.MODE_PRIVATE
        );
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("reviewed", reviewedIds);
        prefsEditor.commit();
    }

    public static void setOrderLiveData(ObservableField<Order> orderLiveData) {
        SessionStore.orderLiveData = orderLiveData;
    }

    public static void addDownloadedId(String id) {
        SharedPreferences appSharedPrefs = App.getAppContext().getSharedPreferences("downloaded",
                                                                                    Context.MODE_PRIVATE
        );
        List<String>      ids            = new ArrayList<>();
        // Splitting an empty string yields one empty element, so adding id 5 to an empty store
        // saves ,5; with 3 stored it becomes 3,5. Duplicates are not filtered.
        String[]          current        = getDownloadedIds().split(",");
        for (String item : current) {
            ids.add(item);
        }
        ids.add(id);
        String itemsList = TextUtils.join(",", ids);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("downloaded", itemsList);
        prefsEditor.commit();
    }

    public static void setOffline(boolean offline) {
        SessionStore.offline = offline;
    }

    /**
     * Stores the raw document string unchanged; getOfflineProducts parses it later.
     */
    public static void saveOfflineProducts(String offlineProductString) {
        SharedPreferences appSharedPrefs = App.getAppContext().getSharedPreferences("offilneProducts",
                                                                                    Context.MODE_PRIVATE
        );
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("offilneProducts", offlineProductString);
        prefsEditor.commit();
    }

    public static void setPurchasedProducts(String purchasedProducts) {
        SessionStore.purchasedProducts = purchasedProducts;
    }

    public static void addReviewedId(String id) {
        SharedPreferences appSharedPrefs = App.getAppContext().getSharedPreferences("id",
                                                                                    Context.MODE_PRIVATE
        );
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        List<String>            ids          = new ArrayList();
        // Same read, append and rewrite as addDownloadedId, applied to the reviewed key of the id
        // file.
        String[]                current      = getReviewedIds().split(",");
        for (String item : current) {
            ids.add(item);
        }
        ids.add(id);
        String itemsList = TextUtils.join(",", ids);
        prefsEditor.putString("reviewed", itemsList);
        prefsEditor.commit();
    }

    /**
     * For the input a,b this calls addReviewedId twice, reading and committing the file each time.
     */
    public static void addReviewedIds(String ids) {
        String[] strings = ids.split(",");
        for (String str : strings) {
            addReviewedId(str);
        }
    }

    public static void saveEncryptedPref(String key, String value, Context activity) {

        AesCipher              aesCipher   = AesCipher.create("SECRET_PLACEHOLDER_1", "SECRET_PLACEHOLDER_2",
                                                              new byte[16]
        );
        SharedPreferences      preferences = activity.getSharedPreferences("shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor      = preferences.edit();
        // A null or empty key removes that key instead of storing; any other key gets the
        // encrypted value, written asynchronously by apply.
        if (key == null || key.length() == 0) {
            editor.remove(key);
        }
        else {
            editor.putString(key, aesCipher.encrypt(value));
        }
        editor.apply();
    }
}
