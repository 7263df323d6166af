/*
 * Holds one permission request's data as public mutable fields: the rationale, granted-flag and
 * denied-entry lists start empty and, being final, are never replaced, while fallback, policy and
 * description start null until assigned.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequest {
    @NonNull
    public final List<PermissionRationale> rationales = new ArrayList<>();
    @NonNull
    public final List<PermissionFlag> granted = new ArrayList<>();
    @NonNull
    public final List<PermissionEntry> denied = new ArrayList<>();
    @Nullable
    public PermissionCount fallback;
    public PermissionPolicy policy;
    public String description;

    public PermissionRequest() {
        super();
    }

    public static final class PermissionCount {
        public int count;
    }

    public static final class PermissionFlag {
        public boolean enabled;
    }

    public static final class PermissionEntry {
        public String name;
        public String value;
    }

    public static final class PermissionPolicy {
        public boolean required;
    }

    public static final class PermissionRationale {
        public int minSdk;
        public int maxSdk;
        public String message;
    }
}
