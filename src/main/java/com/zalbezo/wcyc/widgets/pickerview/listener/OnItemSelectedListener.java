/*
 * Callback that receives the index of a picker item once it is selected.
 */
package com.zalbezo.wcyc.widgets.pickerview.listener;

public interface OnItemSelectedListener {
	
	void onItemSelected(int index);
}
