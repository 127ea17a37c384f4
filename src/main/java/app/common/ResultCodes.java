/*
 * Defines 0 as the response code that marks a successful request.
 */
package app.common;

public class ResultCodes {
    /**
     * 请求成功
     */
    public static final int SUCCESS_CODE = 0;
}
