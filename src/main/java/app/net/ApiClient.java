package app.net;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Uploads one image part with its form fields through the Retrofit upload/image call and hands
 * the reply text, unparsed, to an UploadListener on the main thread.
 */
public class ApiClient {

    public interface UploadListener {
        void onSuccess(String response);

        void onError(String msg);
    }

    public static ApiClient instance = null;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public Upload upload(Map<String, Object> params, MultipartBody.Part part) {
        return new Upload(app.network.ApiClient.getInstance().uploadImage(params, part));
    }

    public Upload uploadImage(Map<String, Object> params, MultipartBody.Part part) {
        return upload(params, part);
    }

    /**
     * The request starts when a listener is given.
     */
    public static class Upload {
        public final Observable<ResponseBody> call;

        public Upload(Observable<ResponseBody> call) {
            this.call = call;
        }

        public void subscribe(UploadListener listener) {
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(body -> listener.onSuccess(body.string()), e -> listener.onError(e.getMessage()));
        }

        public void setUploadListener(UploadListener listener) {
            subscribe(listener);
        }
    }
}
