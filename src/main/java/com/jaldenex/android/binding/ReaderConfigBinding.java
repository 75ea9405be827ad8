/*
 * Abstract binding for the reader settings panel: day and night mode buttons, four font choices, a
 * font size seek bar, and vertical and horizontal direction buttons. These are exposed as final
 * public fields. The class declares no variables or setters, so it carries no bound data of its
 * own.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.folioreader.util.StyleableTextView;

public abstract class ReaderConfigBinding extends ViewDataBinding {

    // views
    @NonNull
    public final StyleableTextView mButtonVertical;
    @NonNull
    public final StyleableTextView mButtonHorizontal;
    @NonNull
    public final ConstraintLayout mRoot;
    @NonNull
    public final ImageButton mNightModeButton;
    @NonNull
    public final View mDayModeDivider;
    @NonNull
    public final com.folioreader.ui.view.StyleableTextView mFontAndadaText;
    @NonNull
    public final com.folioreader.ui.view.StyleableTextView mFontLatoText;
    @NonNull
    public final com.folioreader.ui.view.StyleableTextView mFontLoraText;
    @NonNull
    public final com.folioreader.ui.view.StyleableTextView mFontRalewayText;
    @NonNull
    public final SeekBar mFontSizeSeekBar;
    @NonNull
    public final ImageButton mDayModeButton;

    /**
     * Subclasses must pass views in this parameter order. root goes to ViewDataBinding while root2
     * becomes mRoot, and of the three divider parameters only the third becomes mDayModeDivider.
     */
    protected ReaderConfigBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                  @NonNull StyleableTextView buttonVertical,
                                  @NonNull StyleableTextView buttonHorizontal,
                                  @NonNull ConstraintLayout root2,
                                  @NonNull ImageButton nightModeButton,
                                  @NonNull View dayExpDivider,
                                  @NonNull View dayExpDivider2,
                                  @NonNull View dayModeDivider,
                                  @NonNull com.folioreader.ui.view.StyleableTextView fontAndadaText,
                                  @NonNull com.folioreader.ui.view.StyleableTextView fontLatoText,
                                  @NonNull com.folioreader.ui.view.StyleableTextView fontLoraText,
                                  @NonNull com.folioreader.ui.view.StyleableTextView fontRalewayText,
                                  @NonNull SeekBar fontSizeSeekBar,
                                  @NonNull ImageButton dayModeButton,
                                  @NonNull ImageView bigImg,
                                  @NonNull ImageView smallImg) {
        super(bindingComponent, root, localFieldCount);
        this.mButtonVertical = buttonVertical;
        this.mButtonHorizontal = buttonHorizontal;
        this.mRoot = root2;
        this.mNightModeButton = nightModeButton;
        this.mDayModeDivider = dayModeDivider;
        this.mFontAndadaText = fontAndadaText;
        this.mFontLatoText = fontLatoText;
        this.mFontLoraText = fontLoraText;
        this.mFontRalewayText = fontRalewayText;
        this.mFontSizeSeekBar = fontSizeSeekBar;
        this.mDayModeButton = dayModeButton;
    }

}
