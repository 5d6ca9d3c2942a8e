package com.braroto.oss.barista.tabs

import android.view.View

/** One tag of [ANTagListView]: its name, its slug and the view the list built for it, selected while it is chosen. */
class ANTagItem(val name: String, val slug: String) {
    var view: View? = null

    fun select() {
        view?.isSelected = true
    }

    fun unselect() {
        view?.isSelected = false
    }
}
