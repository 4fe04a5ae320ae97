package BriveTo;

import java.util.ArrayDeque;

/** The query locators of the pages still to be fetched with queryMore, in the order they came. */
class PageProvider {
    private final ArrayDeque<String> locators = new ArrayDeque<>();

    /** An empty locator (the last page's) is not kept. */
    void addLocator(String locator) {
        if (!PlatformUtils.isNullOrEmpty(locator)) {
            locators.add(locator);
        }
    }

    /** The next locator, or null when every page is fetched. */
    String nextLocator() {
        return locators.poll();
    }
}
