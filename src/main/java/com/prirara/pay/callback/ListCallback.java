/*
 * Fixes the generic result callback to deliver a list of strings.
 */
package com.prirara.pay.callback;

import java.util.ArrayList;

public interface ListCallback extends ResultCallback<ArrayList<String>> {

}
