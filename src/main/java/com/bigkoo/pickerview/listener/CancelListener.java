/*
 * Single no-argument callback that an implementer receives when something is cancelled.
 */
package com.bigkoo.pickerview.listener;

/**
 *  取消回调
 */
public interface CancelListener {
    void onCancel();
}
