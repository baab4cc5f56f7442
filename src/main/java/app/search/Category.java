package app.search;

import app.types.SearchType;

import java.util.Objects;

/**
 * Equality and hash use only titleResId and type, so changing checked or value never moves a
 * Category within a set or map.
 */
public final class Category {
    public boolean checked;
    public final SearchType type;
    public final int titleResId;
    public Integer value;

    /**
     * Checking clears value. setValue(null) unchecks first, so checked must be assigned after it.
     */
    public final void setChecked(boolean checked) {
        if (checked)
            setValue(null);

        this.checked = checked;
    }

    public Category(int titleResId, SearchType type) {
        this.titleResId = titleResId;
        this.type = type;
    }

    /**
     * Setting any value, even null, unchecks the category.
     */
    public final void setValue(Integer value) {
        setChecked(false);
        this.value = value;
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
