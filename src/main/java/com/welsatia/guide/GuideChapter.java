/*
 * Lists the guide's chapters with their page counts and builds Component texts whose keys come
 * from the lower-cased constant name.
 */
package com.welsatia.guide;

import net.minecraft.network.chat.Component;

public enum GuideChapter {
    INTRO(2),
    NETWORK_INTERFACE(3),
    COLONY_TERMINAL(5),
    WIRELESS_TERMINAL(2),
    TROUBLESHOOTING(3);

    private final int pageCount;

    GuideChapter(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public Component title() {
        return Component.m_237115_("guide.welsatia.chapter." + name().toLowerCase() + ".title");
    }

    public Component page(int index) {
        // index is zero-based while keys are one-based, so page(0) of INTRO uses key
        // guide.welsatia.chapter.intro.page1.
        return Component.m_237115_("guide.welsatia.chapter." + name().toLowerCase() + ".page" + (index + 1));
    }
}
