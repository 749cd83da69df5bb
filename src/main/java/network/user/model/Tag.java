package network.user.model;

import android.text.TextUtils;

/**
 * A customer tag; two tags with the same name are the same tag.
 */
public class Tag {
    public String name;

    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && TextUtils.equals(name, ((Tag) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
