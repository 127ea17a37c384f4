// Stand-in for UMeng push's IUmengRegisterCallback (vendor SDK, not served): the result of registering
// the device for push (its device token, or the failure's code and detail).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String detail);
}
