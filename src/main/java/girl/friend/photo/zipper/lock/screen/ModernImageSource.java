/*
 * Another ImageSource marker with no members; only its type matters.
 */
package girl.friend.photo.zipper.lock.screen;

class ModernImageSource implements ImageSource {
}
