package com.bridania.master.navigation;

/**
 * One navigation tab: its title and the screen or fragment class it opens.
 */
public class Tab {

    private final String title;
    private final Class<?> target;

    public Tab(String title, Class<?> target) {
        this.title = title;
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return title;
    }
}
