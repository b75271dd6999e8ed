package com.bridania.master.map;

/**
 * The kinds of festival map; each names the configuration it is set up from.
 */
public enum MapType {
    SimpleFest("simple_fest");

    private final String configType;

    MapType(String configType) {
        this.configType = configType;
    }

    public String getConfigType() {
        return configType;
    }
}
