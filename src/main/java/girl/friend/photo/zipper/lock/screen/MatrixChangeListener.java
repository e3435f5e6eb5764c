/*
 * Called by the drag and pinch handlers after the image matrix changes.
 */
package girl.friend.photo.zipper.lock.screen;

public interface MatrixChangeListener {
    void onMatrixChanged();
}
