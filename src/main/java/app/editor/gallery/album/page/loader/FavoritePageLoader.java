package app.editor.gallery.album.page.loader;

import java.util.List;
import java.util.Set;

/**
 * The favourite photos that are still on the device, newest first.
 */
public class FavoritePageLoader extends AlbumPageLoader {
    @Override
    public List<String> loadItems() {
        List<String> photos = mediaLoader.loadPhotos(null);
        Set<String> favourites = getFavourites();
        // Keeps only favourites still on the device, in newest-first order.
        photos.retainAll(favourites);
        return photos;
    }
}
