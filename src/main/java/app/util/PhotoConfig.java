package app.util;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to the photo album; one shared instance under all its names.
 */
public class PhotoConfig implements ImageEngine {

    private static PhotoConfig instance;

    public static PhotoConfig getInstance() {
        if (instance == null) {
            instance = new PhotoConfig();
        }
        return instance;
    }

    public static PhotoConfig getConfig() {
        return getInstance();
    }

    public static PhotoConfig getEngine() {
        return getInstance();
    }

    public static PhotoConfig defaultConfig() {
        return getInstance();
    }

    public static PhotoConfig create() {
        return getInstance();
    }
}
