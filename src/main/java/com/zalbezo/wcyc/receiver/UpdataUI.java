/*
 * Single-method callback that hands an integer result code to its implementer.
 */
package com.zalbezo.wcyc.receiver;

public interface UpdataUI {
    void doUpdate(int resultCode);
}
