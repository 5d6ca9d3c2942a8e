/*
 * Contract the drawer adapter passes to every bound item view so items can call back to the drawer
 * host.
 */
package com.fenretec.common.drawer;

import java.util.ArrayList;

public interface DrawerCallback {
    void isLogin(boolean isLogin);

    void expandItems(int groupIndex, int position, ArrayList list);

    void collapseItems(boolean isUserTouch);

    boolean getLogin();
    void finish();

    void afterLogout();
}
