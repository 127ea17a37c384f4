package app.idcard.auth;

import android.app.Application;

import com.pelrofen.nativelib.ExpScanner;

/**
 * Base of the native recognizer: starting it checks the licence (IdCardAuthenticator, which also
 * starts the native engine) and stopping it frees the native engine.
 */
public class ScannerBase {

    /** 0 when the licence is accepted and the engine started, otherwise the error code. */
    public int initEngine(Application application, String licence) {
        return new IdCardAuthenticator().authenticate(application, licence);
    }

    public void releaseEngine() {
        ExpScanner.Destroy();
    }
}
