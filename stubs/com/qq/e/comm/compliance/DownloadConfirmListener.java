// Stands in for the Tencent ad SDK's DownloadConfirmListener: asks the app to confirm a download
// started from an ad. The stand-in has no ads, so it never calls it.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {

    void onDownloadConfirm(Activity activity, int type, String message, DownloadConfirmCallBack callBack);
}
