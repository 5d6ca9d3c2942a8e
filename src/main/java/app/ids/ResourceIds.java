/*
 * Holds integer view-id constants in nested holders whose private constructors prevent creating
 * instances.
 */
package app.ids;

public final class ResourceIds {
    private ResourceIds() {}
    
    public static final class ViewIds {
        public static final int view_tree_lifecycle_owner = 2131364595;
        private ViewIds() {}
    }
}
