package com.braroto.oss.barista.tabs

/** One tab of [ANTabBar]: the name its view shows and the slug that tags the view. Tabs match by identity. */
class ANTabBarItem(val name: String, val slug: String)
