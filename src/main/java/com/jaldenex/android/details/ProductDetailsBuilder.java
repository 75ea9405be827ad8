/*
 * Turns a Product into an ordered list of label and value pairs, with one method each for audio,
 * print, movie and course products. Each method walks a fixed sequence of optional fields and
 * appends a CredentialPair with a Persian label only when the field is present. Strings must be
 * non-null, the release date must be positive, and only the first category is used. The order of
 * the if-blocks is the display order, so reordering them reorders the output.
 */
package com.jaldenex.android.details;

import com.jaldenex.android.auth.model.CredentialPair;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsBuilder {
    /**
     * Expects a non-null product with a non-null category list, since size() is called without a
     * check. An empty category list just skips the category row.
     */
    public List<CredentialPair> audioDetails(Product product) {
        List<CredentialPair> result = new ArrayList<>();

        if (product.getCategories().size() > 0)
            result.add(new CredentialPair("دسته بندی", product.getCategories().get(0).getName()));

        if (product.getVoice_actor() != null)
            result.add(new CredentialPair("صدا پیشه", product.getVoice_actor()));

        if (product.getFile_time() != null)
            result.add(new CredentialPair("مدت زمان", product.getFile_time()));

        if (product.getFile_volume() != null)
            result.add(new CredentialPair("حجم", product.getFile_volume()));

        if (product.getAge_range() != null)
            result.add(new CredentialPair("گروه سنی", product.getAge_range()));

        // A non-null language whose name is null still adds a row, and that row's value is null.
        if (product.getLanguage() != null)
            result.add(new CredentialPair("زبان", product.getLanguage().getName()));

        if (product.getAudio_publisher() != null)
            result.add(new CredentialPair("ناشر صوتی", product.getAudio_publisher()));

        // Zero or a negative value means no date: 0 adds nothing, while 2019 adds the text "2019".
        if (product.getRelease_date() > 0)
            result.add(new CredentialPair("سال انتشار", String.valueOf(product.getRelease_date())));

        if (product.getPublisher_string() != null)
            result.add(new CredentialPair("ناشر", product.getPublisher_string()));

        return result;
    }

    /**
     * Unlike the other three methods, this one returns an empty list for a null product instead of
     * failing.
     */
    public List<CredentialPair> printDetails(Product product) {
        List<CredentialPair> result = new ArrayList<>();

        if(product!=null) {
            if (product.getCategories().size() > 0)
                result.add(new CredentialPair("دسته بندی", product.getCategories().get(0).getName()));

            // Only a price above zero adds a row. AppUtils.formatPriceOrFree formats it, with the
            // print price passed as both amounts.
            if (product.getPrint_price() > 0f)
                result.add(new CredentialPair("قیمت نسخه چاپی", AppUtils.formatPriceOrFree(product.getPrint_price(), product.getPrint_price(), true)));

            if (product.getFile_page_count() != null)
                result.add(new CredentialPair("تعداد صفحات", product.getFile_page_count()));

            if (product.getFile_volume() != null)
                result.add(new CredentialPair("حجم", product.getFile_volume()));

            if (product.getLanguage() != null)
                result.add(new CredentialPair("زبان", product.getLanguage().getName()));

            if (product.getPublisher_string() != null)
                result.add(new CredentialPair("ناشر", product.getPublisher_string()));

            if (product.getRelease_date() > 0)
                result.add(new CredentialPair("سال انتشار", String.valueOf(product.getRelease_date())));
        }

        return result;
    }
    /**
     * Uses the actor field for the presenter row, and labels the date as production year rather
     * than release year.
     */
    public List<CredentialPair> movieDetails(Product product) {
        List<CredentialPair> result = new ArrayList<>();

        if (product.getCategories().size() > 0)
            result.add(new CredentialPair("دسته بندی", product.getCategories().get(0).getName()));

        if (product.getActor() != null)
            result.add(new CredentialPair("مجری", product.getActor()));

        if (product.getFile_time() != null)
            result.add(new CredentialPair("مدت زمان", product.getFile_time()));

        if (product.getAge_range() != null)
            result.add(new CredentialPair("گروه سنی", product.getAge_range()));

        if (product.getFile_volume() != null)
            result.add(new CredentialPair("حجم", product.getFile_volume()));

        if (product.getPublisher_string() != null)
            result.add(new CredentialPair("ناشر", product.getPublisher_string()));

        if (product.getProducer() != null)
            result.add(new CredentialPair("تولید کننده", product.getProducer()));

        if (product.getRelease_date() > 0)
            result.add(new CredentialPair("سال تولید", String.valueOf(product.getRelease_date())));

        return result;
    }
    public List<CredentialPair> courseDetails(Product product) {
        List<CredentialPair> result = new ArrayList<>();

        if (product.getCategories().size() > 0)
            result.add(new CredentialPair("دسته بندی", product.getCategories().get(0).getName()));

        // files_count is shown as the number of episodes, and the date is again labelled as
        // production year.
        if (product.getFiles_count() != null)
            result.add(new CredentialPair("تعداد قسمت ها", product.getFiles_count()));

        if (product.getFile_time() != null)
            result.add(new CredentialPair("مدت زمان", product.getFile_time()));

        if (product.getAge_range() != null)
            result.add(new CredentialPair("گروه سنی", product.getAge_range()));

        if (product.getFile_volume() != null)
            result.add(new CredentialPair("حجم", product.getFile_volume()));

        if (product.getLanguage() != null)
            result.add(new CredentialPair("زبان", product.getLanguage().getName()));

        if (product.getRelease_date() > 0)
            result.add(new CredentialPair("سال تولید", String.valueOf(product.getRelease_date())));

        if (product.getProducer() != null)
            result.add(new CredentialPair("تولید کننده", product.getProducer()));

        return result;
    }

}
