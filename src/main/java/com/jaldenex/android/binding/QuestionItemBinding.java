/*
 * Binds a question card: a CardView root holding two justified text views, found by the
 * text_question and text_answer ids and passed to the superclass. There are no variables or
 * observables, so the single dirty bit only marks the pending first pass, which executeBindings
 * clears.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;

import icegroup.textviewjustify.TextViewJustify;

public class QuestionItemBinding extends JustifiedTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final CardView cardView;
    private long mDirtyFlags;

    public QuestionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the CardView root, 1 is text_question and 2 is text_answer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: the answer view from slot 2 goes first and the question view from slot 1
        // second.
        super(bindingComponent, root, 0, (TextViewJustify)  bindings[2], (TextViewJustify)  bindings[1]);
        this.mDirtyFlags = -1;
        this.cardView = (CardView)  bindings[0];
        this.cardView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because nothing else is tracked; executeBindings resets it to
            // zero.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Takes no variables; every id is reported as handled and then ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_question, 1);
        sViewsWithIds.put(R.id.text_answer, 2);
    }
}
