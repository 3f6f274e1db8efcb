/*
 * Top of a three-level tree: a named group holding TrainEvaluateSecondObj items, each of which
 * holds TrainEvaluateThirdObj targets.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainEvaluateFirstObj implements Serializable {

    private String name;
    private ArrayList<TrainEvaluateSecondObj> items;

    public String getName() {
        return name;
    }

    public ArrayList<TrainEvaluateSecondObj> getItems() {
        return items;
    }
}
