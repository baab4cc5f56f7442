package app.search;

import app.types.SearchType;

import java.util.Objects;

/**
 * Equality and hash use only titleResId and type, so changing loading or count never moves a
 * Category within a set or map.
 */
public final class Category {
    public boolean loading;
    public final SearchType type;
    public final int titleResId;
    public Integer count;

    /**
     * Loading clears count. setCount(null) ends loading first, so loading must be assigned after it.
     */
    public final void setLoading(boolean loading) {
        if (loading)
            setCount(null);

        this.loading = loading;
    }

    public Category(int titleResId, SearchType type) {
        this.titleResId = titleResId;
        this.type = type;
    }

    /**
     * Setting any count, even null, ends the category's loading.
     */
    public final void setCount(Integer count) {
        setLoading(false);
        this.count = count;
    }

    @Override
    public final String toString() {
        return "Category(titleResId=" + this.titleResId + ", type=" + this.type + ")";
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.titleResId);
        // A null type hashes as 0.
        return (result * 31) + (this.type == null ? 0 : this.type.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Category) {
            Category it = (Category) other;
            return this.titleResId == it.titleResId && Objects.equals(this.type, it.type);
        }
        return false;
    }
}
