/*
 * Shows a list of categories in a bottom sheet and forwards the tapped one to the caller's
 * listener. The sheet registers itself as the adapter's listener, so each tap goes through
 * onCategorySelected, which passes the category on and then dismisses. The list and the listener
 * only arrive through the two-argument constructor.
 */
package com.jaldenex.android.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.CategoryListBinding;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.ui.adapter.CategoryMenuAdapter;
import com.jaldenex.android.util.listeners.OnCategoryListener;

import java.util.List;

/**
 * Lists a product's categories; a tap passes the category on and closes the sheet.
 */
public class CategoryBottomSheet extends BottomSheetDialogFragment implements OnCategoryListener {

    private CategoryListBinding binding;
    private List<Category> categories;
    private OnCategoryListener categorySelectListener;

    /**
     * The framework rebuilds fragments through an empty constructor; such an instance has neither
     * list nor listener and closes itself in onViewCreated.
     */
    public CategoryBottomSheet() {
    }

    public CategoryBottomSheet(List<Category> categories, OnCategoryListener categorySelectListener) {
        this.categories = categories;
        this.categorySelectListener = categorySelectListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.category_bottom_sheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setLifecycleOwner(this);

        // Without categories or a listener there is nothing to show or report, so the sheet closes
        // instead of going on.
        if (categories == null || categorySelectListener == null) {
            dismiss();
            return;
        }

        RecyclerView recyclerView = view.findViewById(R.id.category_recycler);
        // The adapter gets this sheet, not the caller's listener, so a selection also closes the
        // sheet.
        recyclerView.setAdapter(new CategoryMenuAdapter(categories, this));
    }

    @Override
    public void onCategorySelected(Category category) {
        categorySelectListener.onCategorySelected(category);
        dismiss();
    }
}
