/*
 * Holds one int resource id constant, assigned once in a static initializer; neither class can be
 * instantiated.
 */
package app.viewmodel;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class ViewModelStoreOwnerId {
        public static final int view_tree_view_model_store_owner;

        private ViewModelStoreOwnerId() {
        }

        static {
            view_tree_view_model_store_owner = 2131364598;
        }
    }
}
