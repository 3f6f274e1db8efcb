/*
 * Pairs a boolean status, false by default, with a rate string.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class TakedObj implements Serializable {

    private boolean status;
    private String rate;

    public boolean isStatus() {
        return status;
    }

    public String getRate() {
        return rate;
    }
}
