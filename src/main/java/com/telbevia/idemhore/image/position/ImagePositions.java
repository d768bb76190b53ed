/*
 * Looks up an image of the currently selected location by its URL and pairs it with that URL's
 * index in the location's camera thumbnail list. The nested value class holds the pair. The
 * companion reads the shared selected-location state on each call, so results follow whichever
 * location is current at that moment.
 */
package com.telbevia.idemhore.image.position;

import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.location.Image;

import java.util.ArrayList;
import java.util.Objects;

public final class ImagePositions {
    public static final Companion Companion = new Companion();

    public static final class ImagePosition {
        private Image image;
        private int positionInList;

        public ImagePosition(Image image, int positionInList) {
            this.image = image;
            this.positionInList = positionInList;
        }

        public final Image getImage() {
            return image;
        }

        public final int getPositionInList() {
            return positionInList;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ImagePosition) {
                    ImagePosition other = (ImagePosition) o;
                    if (Objects.equals(image, other.image) && positionInList == other.positionInList) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses a 31-based combination where a null image counts as 0, so ImagePosition(null,
            // 3) hashes to 3.
            return (image != null ? image.hashCode() : 0) * 31 + positionInList;
        }

        @Override
        public String toString() {
            return "ImagePosition(image=" + image + ", positionInList=" + positionInList + ")";
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Returns -1 when the URL is not among the thumbnail URLs, and that -1 is passed on
         * unchanged as the position.
         */
        private int indexOfUrl(String url) {
            return SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraThumbsList().indexOf(url);
        }

        /**
         * Scans the image list in order and returns the first image whose URL equals the given
         * one, or null if none does. The url must not be null, because equals is called on it.
         */
        public final ImagePosition findImagePosition(String url) {
            ArrayList<Image> imageList = SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getImages();
            for (Image image : imageList) {
                if (url.equals(image.getUrl())) {
                    return new ImagePosition(
                            image,
                            indexOfUrl(url)
                    );
                }
            }
            return null;
        }
    }
}
