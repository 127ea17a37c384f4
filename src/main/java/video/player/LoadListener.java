/*
 * Defines the callbacks a loading process reports through: a start, a progress and a finish hook,
 * each handed one int code. It also holds a nested table of named int codes and one string
 * constant. Nothing here calls the hooks or says which code goes with which stage. The constants
 * are fields of interfaces, so they are implicitly public, static and final, and any class can
 * read them without implementing anything.
 */
package video.player;

public interface LoadListener {
	/**
	 * As a compile-time constant this string is copied into each class that uses it, so a change
	 * only takes effect once those classes are rebuilt; the same holds for every StatusCode value.
	 */
	public final static String LOAD_ERROR = "loaderror";

	/**
	 * The code parameter is a plain int; the interface does not restrict it to the StatusCode
	 * values, so implementations should cope with any number.
	 */
	void onLoadStart(int code);

	void onLoadProgress(int code);

	void onLoadFinish(int code);

	/**
	 * 状态码常量.
	 */
    interface StatusCode {
        /**
         * This value equals STATUS_100 but is declared separately, so the two can't both be case
         * labels in one switch, and changing one leaves the other as it is.
         */
        int STATUS_100_ALT = 100;
        int STATUS_200_ALT = 200;
        int STATUS_100 = 100;
        int STATUS_101 = 101;
        int STATUS_102 = 102;
        int STATUS_103 = 103;
        int STATUS_104 = 104;
        int STATUS_105 = 105;
        int STATUS_106 = 106;
        int STATUS_107 = 107;
        int STATUS_108 = 108;
        int STATUS_109 = 109;
        int STATUS_110 = 110;
        int STATUS_111 = 111;
        int STATUS_112 = 112;
        int STATUS_113 = 113;
        int STATUS_120 = 120;
        int STATUS_121 = 121;
        int STATUS_122 = 122;
        int STATUS_123 = 123;
        int STATUS_124 = 124;
        int STATUS_125 = 125;
        int STATUS_126 = 126;
        int STATUS_127 = 127;
        int STATUS_128 = 128;
        /**
         * Defined as STATUS_200_ALT rather than as a literal, so it follows that constant if its
         * value is changed.
         */
        int STATUS_200 = STATUS_200_ALT;
        int STATUS_201 = 201;
        int STATUS_202 = 202;
        int STATUS_203 = 203;
        int STATUS_204 = 204;
        int STATUS_205 = 205;
        int STATUS_206 = 206;
        int STATUS_207 = 207;
        int STATUS_208 = 208;
        int STATUS_209 = 209;
        int STATUS_210 = 210;
        int STATUS_211 = 211;
        int STATUS_212 = 212;
        int STATUS_213 = 213;
        int STATUS_214 = 214;
        int STATUS_215 = 215;
        /**
         * The four-digit codes sit between the 2xx entries but are ordinary separate values; their
         * order here has no effect.
         */
        int STATUS_4121 = 4121;
        int STATUS_216 = 216;
        int STATUS_4122 = 4122;
        int STATUS_217 = 217;
        int STATUS_4131 = 4131;
        int STATUS_218 = 218;
        int STATUS_4132 = 4132;
        int STATUS_219 = 219;
        int STATUS_220 = 220;
        int STATUS_221 = 221;
        int STATUS_222 = 222;
        int STATUS_223 = 223;
        int STATUS_224 = 224;
        int STATUS_225 = 225;
        int STATUS_226 = 226;
        int STATUS_227 = 227;
        int STATUS_228 = 228;
        int STATUS_229 = 229;
        int STATUS_230 = 230;
        int STATUS_231 = 231;
        int STATUS_300 = 300;
        int STATUS_302 = 302;
        int STATUS_303 = 303;
        int STATUS_304 = 304;
        int STATUS_306 = 306;
        int STATUS_307 = 307;
        int STATUS_308 = 308;
        int STATUS_312 = 312;
        int STATUS_313 = 313;
        int STATUS_314 = 314;
        int STATUS_318 = 318;
        int STATUS_319 = 319;
        int STATUS_321 = 321;
        int STATUS_322 = 322;
        int STATUS_323 = 323;
        int STATUS_325 = 325;
        int STATUS_326 = 326;
        int STATUS_327 = 327;
        int STATUS_328 = 328;
        int STATUS_329 = 329;
        int STATUS_330 = 330;
        int STATUS_331 = 331;
        int STATUS_400 = 400;
        int STATUS_401 = 401;
        int STATUS_402 = 402;
        int STATUS_403 = 403;
        int STATUS_404 = 404;
        int STATUS_405 = 405;
        int STATUS_406 = 406;
        int STATUS_407 = 407;
        int STATUS_408 = 408;
        int STATUS_409 = 409;
        int STATUS_410 = 410;
        int STATUS_411 = 411;
        int STATUS_412 = 412;
        int STATUS_413 = 413;
        int STATUS_414 = 414;
        int STATUS_415 = 415;
        int STATUS_416 = 416;
        int STATUS_417 = 417;
        int STATUS_418 = 418;
        int STATUS_500 = 500;
        int STATUS_501 = 501;
        int STATUS_502 = 502;
        int STATUS_503 = 503;
        int STATUS_504 = 504;
        int STATUS_505 = 505;
        int STATUS_506 = 506;
        int STATUS_507 = 507;
        int STATUS_508 = 508;
        int STATUS_509 = 509;
        int STATUS_510 = 510;
        int STATUS_511 = 511;
        int STATUS_700 = 700;
        int STATUS_701 = 701;
        int STATUS_702 = 702;
        int STATUS_703 = 703;
        int STATUS_704 = 704;
    }
}
