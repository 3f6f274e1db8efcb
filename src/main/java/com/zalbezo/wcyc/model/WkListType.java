/*
 * Lets mixed entries share one list, each reporting an int type code.
 */
package com.zalbezo.wcyc.model;

public interface WkListType {
	public int getType();
}
