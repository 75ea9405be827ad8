/*
 * Forwards a view's click, and the clicked view, to the Callback along with the position fixed
 * when the listener was built.
 */
package com.jaldenex.android.ui.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	final Callback callback;
	final int position;

	public ItemClickListener(Callback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		callback.onItemClick(position, v);
	}

	public interface Callback {
		void onItemClick(int position, View view);
	}
}
