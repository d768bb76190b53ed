/*
 * Groups a location's camera data as five lists held by reference: names, thumbnails, video URLs,
 * website URLs and Image entries. Equality and hashing cover all five lists, comparing them
 * element by element through the lists' own equals and hashCode.
 */
package com.telbevia.idemhore.location;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class Cameras {
    private ArrayList<String> cameraNamesList;
    private ArrayList<String> cameraThumbsList;
    private ArrayList<String> cameraVideoUrlList;
    private ArrayList<Image> images;
    private ArrayList<String> originalWebsiteUrlList;


    /**
     * Stores each list as given, with no copying and no size check, so the caller and this object
     * share the same lists.
     */
    public Cameras(@NotNull ArrayList<String> cameraNamesList, @NotNull ArrayList<String> cameraThumbsList, @NotNull ArrayList<String> cameraVideoUrlList, ArrayList<Image> images, @NotNull ArrayList<String> originalWebsiteUrlList) {
        this.cameraNamesList = cameraNamesList;
        this.cameraThumbsList = cameraThumbsList;
        this.cameraVideoUrlList = cameraVideoUrlList;
        this.images = images;
        this.originalWebsiteUrlList = originalWebsiteUrlList;
    }

    @NotNull
    public ArrayList<String> getCameraNamesList() {
        return cameraNamesList;
    }

    @NotNull
    public ArrayList<String> getCameraThumbsList() {
        return cameraThumbsList;
    }

    @NotNull
    public ArrayList<String> getCameraVideoUrlList() {
        return cameraVideoUrlList;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    @NotNull
    public ArrayList<String> getOriginalWebsiteUrlList() {
        return originalWebsiteUrlList;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first list.
     * Two instances holding distinct but element-equal lists are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Cameras)) {
            return false;
        }
        Cameras other = (Cameras) o;
        return Intrinsics.areEqual(cameraNamesList, other.cameraNamesList)
                && Intrinsics.areEqual(cameraThumbsList, other.cameraThumbsList)
                && Intrinsics.areEqual(cameraVideoUrlList, other.cameraVideoUrlList)
                && Intrinsics.areEqual(images, other.images)
                && Intrinsics.areEqual(originalWebsiteUrlList, other.originalWebsiteUrlList);
    }

    /**
     * Folds the five list hashes with factor 31 and uses 0 for a null list. The lists are mutable
     * and shared, so changing one after this object goes into a hash set or map changes its hash.
     */
    @Override
    public int hashCode() {
        int result = cameraNamesList != null ? cameraNamesList.hashCode() : 0;
        result = result * 31 + (cameraThumbsList != null ? cameraThumbsList.hashCode() : 0);
        result = result * 31 + (cameraVideoUrlList != null ? cameraVideoUrlList.hashCode() : 0);
        result = result * 31 + (images != null ? images.hashCode() : 0);
        result = result * 31 + (originalWebsiteUrlList != null ? originalWebsiteUrlList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Cameras(cameraNamesList=" + cameraNamesList + ", cameraThumbsList=" + cameraThumbsList + ", cameraVideoUrlList=" + cameraVideoUrlList + ", images=" + images + ", originalWebsiteUrlList=" + originalWebsiteUrlList + ")";
    }

}
