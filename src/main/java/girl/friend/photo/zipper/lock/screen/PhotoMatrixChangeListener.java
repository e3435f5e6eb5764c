/*
 * Matrix-change callback for Act_MyPhoto; its onMatrixChanged is empty, so image moves and zooms
 * trigger nothing.
 */
package girl.friend.photo.zipper.lock.screen;

class PhotoMatrixChangeListener implements MatrixChangeListener {
    final Act_MyPhoto activity;

    PhotoMatrixChangeListener(Act_MyPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onMatrixChanged() {
    }
}
