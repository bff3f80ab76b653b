/*
 * Integer codes for the four load-layout states; LoadLayout uses STATE_LOADING to retry.
 */
package com.calsalia.baseproject.view.loadlayout;

public interface State {
    int STATE_LOADING = 1;
    int STATE_FAILED = 2;
    int STATE_NO_DATA = 3;
    int STATE_CONTENT = 4;
}
