/*
 * Fixes the generic result callback to deliver a single string result.
 */
package com.prirara.pay.callback;

public interface StringCallback extends ResultCallback<String> {

}
