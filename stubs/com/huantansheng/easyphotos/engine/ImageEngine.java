// Stand-in for EasyPhotos' ImageEngine (library not served): the image loader an app hands to the album
// (the app's PhotoConfig supplies one). This stand-in's album is the system picker, which draws its own
// thumbnails, so the engine is only carried along.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
