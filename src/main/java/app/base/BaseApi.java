package app.base;

import app.common.ApiService;
import app.network.ApiClient;

/**
 * Base of ApiRepository: hands out the Retrofit service that ApiClient builds.
 */
public class BaseApi {

    public ApiService getApiService() {
        return ApiClient.getInstance();
    }
}
