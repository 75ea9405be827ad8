/*
 * Static helpers that build Retrofit clients for the backend API, open a url with the session's
 * bearer token, deep-copy objects and edit the shared order held in SessionStore. Every Retrofit
 * builder passes its base url through backendUrl, so one system property redirects all of them.
 * The order helpers read and write SessionStore.orderLiveData.get() directly, so that order must
 * exist before they are called. formatDate turns a dash-separated date into a slash-separated one
 * through DateConverter.
 */
package com.jaldenex.android.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.SerializationFeature;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaldenex.android.api.ApiService;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.model.api.File;
import com.jaldenex.android.model.api.Folder;
import com.jaldenex.android.model.api.Image;
import com.jaldenex.android.model.api.Order;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.model.api.Search;
import com.jaldenex.android.model.api.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utility {
    static {
        // Runs once, when the class is first used; if the native library "keys" cannot be loaded,
        // the UnsatisfiedLinkError propagates and the class cannot be used.
        System.loadLibrary("keys");
    }
    /**
     * The setting jaldenex.backend (a system property such as http://127.0.0.1:8080) points the
     * backend hosts at another server; left unset, the url stays as given.
     */
    public static String backendUrl(String url) {
        String host = System.getProperty("jaldenex.backend");
        return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }
    /**
     * Uses 40-second connect, read and write timeouts and an RxJava3 call adapter; isJsonApi picks
     * the converter, and version goes into the path, so version 2 gives a base url ending in
     * /api/v2/.
     */
    private static Retrofit buildRetrofit(boolean isJsonApi, int version) {
        ObjectMapper objectMapper = new ObjectMapper();
        // The pinner is built here but not attached to the client
        CertificatePinner.Builder certs = new CertificatePinner.Builder();
        certs.add("backend.example", "sha256/h8PAjfCNFAMPOSwJbvnfZyF3zTi4xaEtMn5g6jdsVJY=");
        certs.build();
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(40L, TimeUnit.SECONDS);
        client.readTimeout(40L, TimeUnit.SECONDS);
        client.writeTimeout(40L, TimeUnit.SECONDS);
        OkHttpClient clientF = client.build();
        // Lenient parsing accepts some malformed JSON; this Gson is used only in the non-JSON:API
        // branch.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(clientF)
                .baseUrl(backendUrl("https://backend.example/api/v" + version + "/"));
        if (isJsonApi) {
            // Response fields not declared on the model classes are ignored instead of failing
            // deserialization.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Only the classes listed here are registered as JSON:API resource types for this
            // converter.
            retrofit.addConverterFactory(new JSONAPIConverterFactory(objectMapper, User.class, File.class, Product.class, Image.class, Category.class, Order.class, Search.class,Score.class, Folder.class)).build().create(ApiService.class);
            ResourceConverter converter = new ResourceConverter(User.class, Product.class, Category.class, Search.class, Score.class);
            converter.enableSerializationOption(SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES);
        } else {
            retrofit.addConverterFactory(GsonConverterFactory.create(gson));
        }
        // Added after the converter in either branch, so service methods can return RxJava3 types.
        Retrofit retrofitF = retrofit.addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
        return retrofitF;
    }
    /**
     * The Boolean is unboxed when passed on, so null throws a NullPointerException.
     */
    public static Retrofit buildRetrofitForVersion(Boolean isJsonApi, int version) {
        return buildRetrofit(isJsonApi, version);
    }
    public static Retrofit buildRetrofitV1(Boolean isJsonApi) {
        return buildRetrofit(isJsonApi, 1);
    }
    /**
     * Uses 30-second timeouts, a default non-lenient Gson converter and no RxJava adapter, so
     * services built from it cannot return RxJava types; it always targets version 1.
     */
    public static Retrofit buildDefaultRetrofit() {
        OkHttpClient.Builder clientS = new OkHttpClient.Builder();
        clientS.connectTimeout(30L,TimeUnit.SECONDS);
        clientS.readTimeout(30L,TimeUnit.SECONDS);
        clientS.writeTimeout(30L,TimeUnit.SECONDS);
        OkHttpClient clientF = clientS.build();
        return new Retrofit.Builder()
                .baseUrl(backendUrl("https://backend.example/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientF)
                .build();
    }
    public static void openUrlWithAuth(FragmentActivity fragment, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle bundle = new Bundle();
        // The token travels as a header extra for the viewing app to send; if decryptPref returns
        // null, string concatenation makes the value "Bearer null".
        bundle.putString("Authorization", "Bearer " + SessionStore.decryptPref(SessionStore.authTokenKey, fragment));
        intent.putExtra(Browser.EXTRA_HEADERS, bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
    /**
     * Copies by writing the object through Java serialization and reading it back, so the whole
     * reachable object graph must be Serializable.
     */
    public static Object deepCopy(Object object) {
        try {
            ByteArrayOutputStream outputStream= new ByteArrayOutputStream();
            (new ObjectOutputStream(outputStream)).writeObject(object);
            ByteArrayInputStream inputStream= new ByteArrayInputStream(outputStream.toByteArray());
            return (new ObjectInputStream(inputStream)).readObject();
        } catch (Exception E) {
            // Any failure, such as a NotSerializableException from a field type that is not
            // Serializable, yields null instead of an exception, so callers must check for null.
            return null;
        }
    }
    /**
     * Clears the product's scores and category before adding it, and fills any missing order
     * fields with defaults: status "new", the currency string below, and a user holding only the
     * current user's id.
     */
    public static void addProductToOrder(Product p) {
        List<Product> products = new ArrayList<>();
        if (p.getScores() != null) {
            p.setScores(null);
        }
        if (p.getCategories() != null) {
            p.setCategory(null);
        }
        if (SessionStore.orderLiveData.get().getProducts() == null) {
            SessionStore.orderLiveData.get().setProducts(products);
        }
        if (SessionStore.orderLiveData.get().getStatus() == null) {
            SessionStore.orderLiveData.get().setStatus("new");
        }
        if (SessionStore.orderLiveData.get().getCurrency() == null) {
            SessionStore.orderLiveData.get().setCurrency("toman");
        }
        if (SessionStore.orderLiveData.get().getUser() == null) {
            User tempUser = new User();
            // Reads userLiveData, so a current user must be present the first time a product is
            // added to an order without a user.
            tempUser.setId(SessionStore.userLiveData.get().getId());
            SessionStore.orderLiveData.get().setUser(tempUser);
        }
        // Duplicates are not checked here.
        SessionStore.orderLiveData.get().addProductToProducts(p);
    }
    /**
     * Removes every product whose id equals productId, not just the first one.
     */
    public static void removeProductFromOrder(String productId) {
        List<Product> products = SessionStore.orderLiveData.get().getProducts();
        // Works on a copy and then sets it, so the list object the order held before is left
        // unmodified; a null product list throws NullPointerException here.
        List<Product> updatedProducts = new ArrayList<>(products);
        // Walking backwards keeps unvisited indices valid after a removal: for ids A, B, A with
        // target A, index 2 is removed, index 1 kept and index 0 removed, leaving [B].
        for (int i = updatedProducts.size() - 1; i >= 0; i--) {
            // A product with a null id throws NullPointerException.
            if (updatedProducts.get(i).getId().equals(productId)) {
                updatedProducts.remove(i);
            }
        }
        SessionStore.orderLiveData.get().setProducts(updatedProducts);
    }
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        String[] splited = date.split("-");
        DateConverter pDate = new DateConverter();
        try {
            // Expects year-month-day numbers: "2020-03-05" passes 2020, 3, 5 to setDate, and parts
            // after the third are ignored.
            pDate.setDate(Integer.parseInt(splited[0]),Integer.parseInt(splited[1]),Integer.parseInt(splited[2]));
            return pDate.getYear() + "/" + pDate.getMonth() + "/" + pDate.getDay();
        } catch (Exception e) {
            // Any parse failure gives an empty string; "2020-3" lacks a third part, and the third
            // part of "2020-03-05T10:00" is not a number.
            return "";
        }
    }
}
