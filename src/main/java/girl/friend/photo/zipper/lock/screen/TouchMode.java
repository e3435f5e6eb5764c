/*
 * Gesture states for TouchImageView; drag panning runs only in NONE, DRAG or FLING.
 */
package girl.friend.photo.zipper.lock.screen;

enum TouchMode {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
