package girl.friend.photo.zipper.lock.screen;

/**
 * Marks the picture source a photo screen was created with; nothing is called on it.
 */
interface ImageSource {
}
