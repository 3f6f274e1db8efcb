/*
 * Wraps a single integral total as a read-only string.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class TotalIntegralObj implements Serializable {

    private String integral;

    public String getIntegral() {
        return integral;
    }
}
