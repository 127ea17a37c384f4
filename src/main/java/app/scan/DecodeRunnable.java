package app.scan;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Decode loop: takes the newest frame from the handler's queue and decodes it, until the end
 * marker (width -1) arrives.
 */
public class DecodeRunnable implements Runnable {
    public final BarcodeDecodeHandler handler;

    public DecodeRunnable(BarcodeDecodeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ArrayBlockingQueue<BarcodeDecodeHandler.Frame> queue = BarcodeDecodeHandler.getFrameQueue(handler);
        try {
            while (true) {
                BarcodeDecodeHandler.Frame frame = queue.take();
                if (frame.width == -1) {
                    return;
                }
                BarcodeDecodeHandler.handleFrame(handler, frame.data, frame.width, frame.height);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
