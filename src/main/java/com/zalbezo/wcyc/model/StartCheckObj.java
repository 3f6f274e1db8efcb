/*
 * Carries a single read-only message string, null on a fresh instance.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class StartCheckObj implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }
}
