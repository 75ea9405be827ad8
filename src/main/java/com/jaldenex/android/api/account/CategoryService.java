/*
 * Loads one page of a category with its products, children and banners, skipping as many products
 * as the caller's list already holds. The category goes into categoryLiveData, its products are
 * appended to that list, and threads waiting on the list are woken.
 */
package com.jaldenex.android.api.account;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.ApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryService extends ApiRepository {
	public void loadCategoryProducts(final MutableLiveData<Category> categoryLiveData, List<Product> products, String categorySlug, String psort) {
		Map<String, String> params = new HashMap<>();

		params.put("include", "products,children,banners");
		// For example, a list holding 20 products sends skip=20.
		params.put("skip", String.valueOf(products.size()));
		if (psort != null && !psort.equals(""))
			params.put("psort", psort);
		params.put("v","2");
		authService().getCategory(categorySlug, params).enqueue(new ApiCallback<Category>() {
			@Override
			public void onResponse(Call<Category> call, Response<Category> response) {
				super.onResponse(call, response);
				(categoryLiveData).setValue(response.body());
				if (response.body() != null)
					products.addAll(categoryLiveData.getValue().getProducts());
				// notifyAll needs the list's monitor, so it sits in this block. It runs for a null
				// body too.
				synchronized (products) {
					products.notifyAll();
				}
				super.onResponse(call, response);

			}
		});
	}
}
