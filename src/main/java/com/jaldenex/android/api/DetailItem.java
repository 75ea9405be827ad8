/*
 * Plain data holder for one text entry with integer weight and order values.
 */
package com.jaldenex.android.api;

public final class DetailItem {
	public String text;
	public int weight;
	public int order;
}
