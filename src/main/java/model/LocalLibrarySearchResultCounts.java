/*
 * Bundles four counts from a local library search, one per result kind, as an immutable value
 * compared field by field. Nothing checks the counts, so zero or negative values are stored as
 * given.
 */
package model;

public final class LocalLibrarySearchResultCounts {
    public final int albums;
    public final int artists;
    public final int genres;
    public final int tracks;

    public LocalLibrarySearchResultCounts(int albums, int artists, int genres, int tracks) {
        this.albums = albums;
        this.artists = artists;
        this.genres = genres;
        this.tracks = tracks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalLibrarySearchResultCounts)) {
            return false;
        }
        LocalLibrarySearchResultCounts localLibrarySearchResultCounts = (LocalLibrarySearchResultCounts) obj;
        return this.albums == localLibrarySearchResultCounts.albums && this.artists == localLibrarySearchResultCounts.artists && this.genres == localLibrarySearchResultCounts.genres && this.tracks == localLibrarySearchResultCounts.tracks;
    }

    @Override
    public final int hashCode() {
        // Folds the counts in the order albums, artists, genres, tracks, multiplying by 31 at each
        // step; for counts 1, 2, 3 and 4 this gives ((1*31+2)*31+3)*31+4 = 31810.
        return Integer.hashCode(this.tracks) + ((Integer.hashCode(this.albums) * 31 + Integer.hashCode(this.artists)) * 31 + Integer.hashCode(this.genres)) * 31;
    }

    @Override
    public final String toString() {
        // Produces text such as LocalLibrarySearchResultCounts(albums=1, artists=2, genres=3,
        // tracks=4).
        StringBuilder sb = new StringBuilder("LocalLibrarySearchResultCounts(albums=");
        sb.append(this.albums);
        sb.append(", artists=");
        sb.append(this.artists);
        sb.append(", genres=");
        sb.append(this.genres);
        sb.append(", tracks=");
        sb.append(this.tracks);
        sb.append(")");
        return sb.toString();
    }
}
