/*
 * Shows a bottom sheet listing users grouped by string key and reports the one picked. The caller
 * passes the grouped map and an OnUserListener; onViewCreated binds the activity-scoped
 * ProductViewModel, then hands the map to a UserGroupAdapter with this sheet as its listener. A
 * tap therefore flows through onUserSelected to the caller's listener and closes the sheet.
 */
package com.jaldenex.android.util;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.AbstractListBinding;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.ui.adapter.UserGroupAdapter;
import com.jaldenex.android.util.listeners.OnUserListener;
import com.jaldenex.android.viewmodel.ProductViewModel;

import java.util.List;

public class ProductBottomSheet extends BottomSheetDialogFragment implements OnUserListener {

    private AbstractListBinding binding;
    private ArrayMap<String, List<User>> items;
    private ProductViewModel        viewModel;
    private OnUserListener          userSelectListener;

    /**
     * Leaves the map and the listener null, which makes onViewCreated dismiss the sheet.
     */
    public ProductBottomSheet() {
    }

    public ProductBottomSheet(ArrayMap<String, List<User>> items, OnUserListener userSelectListener) {
        this.items = items;
        this.userSelectListener = userSelectListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_bottom_sheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the host activity, so the sheet and the activity see the same ProductViewModel
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
        binding.setItems(viewModel);
        binding.setLifecycleOwner(this);

        // Both are needed: without the map there is nothing to list, and without the listener a
        // selection would have nowhere to go.
        if (items == null || userSelectListener == null) {
            dismiss();
            return;
        }

        binding.recyclerView.setAdapter(new UserGroupAdapter(items, this));
    }

    @Override
    public void onUserSelected(User item) {
        // Each selection is forwarded once and then closes the sheet.
        userSelectListener.onUserSelected(item);
        dismiss();
    }
}
