/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation,
 * resolves each path against its base URL, and turns the annotated parameters into headers, form
 * fields, path segments, query parameters, or JSON and multipart bodies. Authenticated endpoints
 * take the Authorization header value as a plain string argument, so callers must supply it on
 * every call. Every method except one returns a Call, which does nothing until it is executed or
 * enqueued. search returns an RxJava Observable instead, which needs an RxJava 3 call adapter
 * registered on the Retrofit instance.
 */
package com.jaldenex.android.api;

import com.jaldenex.android.auth.model.TokenResponse;
import com.jaldenex.android.model.api.AllCategory;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.model.api.Folder;
import com.jaldenex.android.model.api.ForgotPasswordResponse;
import com.jaldenex.android.model.api.Image;
import com.jaldenex.android.model.api.LoginResponse;
import com.jaldenex.android.model.api.Order;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.model.api.Search;
import com.jaldenex.android.model.api.User;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

	/**
	 * The first argument is sent as the Accept header, not as a language header. The argument
	 * named authToken is sent as the cloud_token form field, and the server answers with a
	 * LoginResponse.
	 */
	@FormUrlEncoded
    @POST("init")
    Call<LoginResponse> initApp(@Header("Accept") String acceptLanguage,
                                @Header("Authorization") String token,
                                @Field("app_version") String appVersion,
                                @Field("app_sdk") String appSdk,
                                @Field("app_packagename") String appPackageName,
                                @Field("cloud_token") String authToken
    );

	@FormUrlEncoded
	@POST("otp_update_user")
	Call<TokenResponse> updateUserOtp(@Header("Authorization") String token,
									  @Field("username") String username,
									  @Field("field_to_update") String fieldToUpdate);


	/**
	 * The response body is converted straight to an Integer, so the converter must accept a bare
	 * number rather than a JSON object.
	 */
	@FormUrlEncoded
	@POST("min-version")
	Call<Integer> getMinVersion(@Field("package_id") String packageId);

	/**
	 * Credentials are sent as form fields, together with both captcha fields, and no Authorization
	 * header is sent.
	 */
	@FormUrlEncoded
	@POST("login")
	Call<LoginResponse> login(@Field("username") String username,
							  @Field("password") String password,
							  @Field("captchaText") String captchaText,
							  @Field("captchaRand") String captchaRand
	);

	/**
	 * Each map entry becomes one query parameter on the GET request, so the caller decides which
	 * sign-in values are sent.
	 */
	@GET("sing_in_with_google")
	Call<LoginResponse> signInWithGoogle(@QueryMap Map<String, String> options);

	/**
	 * Call<Void> discards any response body, so only the status reaches the caller.
	 */
	@GET("logout")
	Call<Void> logout(@Header("Authorization") String authorization);

	/**
	 * The key is placed in the URL path and percent-encoded by Retrofit, so a search term is never
	 * sent as a query string.
	 */
	@GET("search/{key}")
	Observable<Search> search(@Path("key") String key);

	@GET("all_categories")
	Call<List<AllCategory>> getAllCategories(@Header("Authorization") String authorization);

	@GET("categories/{id}")
	Call<Category> getCategory(@Path("id") String id, @QueryMap Map<String, String> options);


	/**
	 * This is the first of the four forgotpass steps. The endpoint paths number them step1 to
	 * step4, while the methods below are declared in the order step4, step2, step3.
	 */
	@FormUrlEncoded
	@POST("forgotpass/step1")
	Call<ForgotPasswordResponse> requestPasswordReset(@Field("username") String email);

	@FormUrlEncoded
    @POST("forgotpass/step4")
    Call<LoginResponse> resetPassword(
			@Field("username") String username,
			@Field("password") String password,
			@Field("sms_token") String resetKey
	);

	/**
	 * Step 2 sends the username with the reset key as the key form field and returns a
	 * TokenResponse.
	 */
	@FormUrlEncoded
	@POST("forgotpass/step2")
	Call<TokenResponse> verifyResetKey(
			@Field("username") String username,
			@Field("key") String resetKey
	);

	/**
	 * Step 3 returns Call<Object>, so the converter yields an untyped structure that the caller
	 * must inspect itself.
	 */
	@FormUrlEncoded
	@POST("forgotpass/step3")
	Call<Object> verifyResetToken(
            @Field("username") String username,
            @Field("sms_token") String smsToken
    );

	/**
	 * Each map entry is sent as a separate form field, so one call can change any set of user
	 * fields.
	 */
	@FormUrlEncoded
	@POST("update_user")
	Call<TokenResponse> updateUser(@Header("Authorization") String token, @FieldMap Map<String, String> userFields);

	@FormUrlEncoded
	@POST("remove_user_field")
	Call<TokenResponse> removeUserField(@Header("Authorization") String token,
										@Field("field_to_delete") String fieldToDelete);

	/**
	 * No Authorization header is sent, so the account is identified only by the username and
	 * sms_token fields.
	 */
	@FormUrlEncoded
	@POST("users/verify")
	Call<LoginResponse> verifyUser(@Field("sms_token") String smsToken, @Field("username") String username);

	/**
	 * The converter serializes the whole User object into the request body, with no Authorization
	 * header.
	 */
	@POST("users")
	Call<User> registerUser(@Body User user);

	@FormUrlEncoded
    @POST("send_gift")
    Call<User> sendGift(@Header("Authorization") String token, @Field("mobile") String userMobile, @Field("product_id") String productId);

	/**
	 * The server's result is converted directly from the response body into a Double.
	 */
	@FormUrlEncoded
	@POST("submit_gift_code")
	Call<Double> submitGiftCode(@Header("Authorization") String authToken, @Field("gift_code") String code);

	/**
	 * Both order_id and status are sent as strings in the form body, and the result is again a
	 * bare Double.
	 */
	@FormUrlEncoded
	@POST("decrease_credit")
	Call<Double> decreaseCredit(@Header("Authorization") String authToken,
								@Field("order_id") String orderId,
								@Field("status") String status);


	@FormUrlEncoded
	@POST("submit_coupon")
	Call<Order> submitCoupon(@Header("Authorization") String token, @Field("coupon") String coupon, @Field("order_id") String orderId);

	/**
	 * createOrder posts a full Order body. updateOrder below sends a PATCH to orders/{id}, with
	 * the id placed in the path.
	 */
	@POST("orders")
    Call<Order> createOrder(@Header("Authorization") String authorization, @Body Order order);

	@PATCH("orders/{id}")
    Call<Order> updateOrder(@Header("Authorization") String authorization,
							   @Path("id") String id,
							   @Body Order order);

	@GET("orders/{id}")
	Call<Order> getOrder(@Header("Authorization") String authorization,
						 @Path("id") String id,
						 @QueryMap Map<String, String> options
	);



	/**
	 * Uses the same products path as getProductList below but sends no Authorization header, and
	 * the map supplies every query parameter.
	 */
	@GET("products")
	Call<List<Product>> getProducts(@QueryMap Map<String, String> params);

	@GET("products/{id}")
	Call<Product> getProduct(@Header("Authorization") String authorization, @Path("id") String productId, @QueryMap Map<String, String> options);

	@GET("products/{id}/other-versions")
	Call<List<Product>> getOtherVersions(@Header("Authorization") String token, @Path("id") String productId);

	@POST("folders")
	Call<Folder> createFolder(@Header("Authorization") String authToken, @Body Folder folder);

	@FormUrlEncoded
	@POST("product/add_to_folder")
	Call<String> addProductToFolder(@Header("Authorization") String authToken, @Field("product_id") String productId, @Field("folder_id") String folderId);

	/**
	 * This is a POST with no body, so the product id travels only in the path.
	 */
	@POST("users/save_product/{id}")
    Call<String> saveProduct(@Header("Authorization") String authToken, @Path("id") String productId);

	@GET("users/{id}/saved-products")
	Call<List<Product>> getSavedProducts(@Header("Authorization") String authToken, @Path("id") String userId);

	@GET("folder/{id}/products")
	Call<List<Product>> getFolderProducts(@Header("Authorization") String authToken, @Path("id") String folderId);

	@POST("scores")
	Call<Score> submitScore(@Header("Authorization") String authorization, @Body Score score);

	@GET("scores/{id}/score-replies")
	Call<List<Score>> getScoreReplies(@Header("Authorization") String authorization, @Path("id") String parentScoreId);

	/**
	 * liked is an int form field, so the caller encodes like or dislike as a number.
	 */
	@FormUrlEncoded
	@POST("score_like_dislike")
	Call<String> likeScore(@Header("Authorization") String token, @Field("score_id") String scoreId, @Field("liked") int isLike);


	@GET("products")
	Call<List<Product>> getProductList(@Header("Authorization") String token, @QueryMap Map<String, String> options);

	/**
	 * Multipart upload in which each map key names a part and its RequestBody supplies that part's
	 * content and media type.
	 */
	@Multipart
	@POST("profile_image_upload")
	Call<Image> uploadProfileImage(@Header("Authorization") String token, @PartMap Map<String, RequestBody> imageMap);

	@FormUrlEncoded
	@POST("product/done_reading")
	Call<String> markProductRead(@Header("Authorization") String token, @Field("product_id") String productId);

}
