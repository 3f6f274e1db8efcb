/*
 * Holds one integer, lastsort, which defaults to 0 when never set.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class ExercisesLastSortObj implements Serializable {

    private int lastsort;

    public int getLastsort() {
        return lastsort;
    }

    public void setLastsort(int lastsort) {
        this.lastsort = lastsort;
    }
}
